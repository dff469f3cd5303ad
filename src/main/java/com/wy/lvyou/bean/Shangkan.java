/*
 * Serializable read-only record of two strings, pic and shuoming.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Shangkan implements Serializable {

    private String pic;
    private String shuoming;

    public String getPic() {
        return pic;
    }

    public String getShuoming() {
        return shuoming;
    }
}
