/*
 * Read-only record of three strings, name, ph and unum, behind getters.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Family implements Serializable {

    private String name;
    private String ph;
    private String unum;

    public String getName() {
        return name;
    }

    public String getPh() {
        return ph;
    }

    public String getUnum() {
        return unum;
    }
}
