/*
 * Serializable read-only record of one int, f, and five strings: uname, dengji, fen1, fen2 and
 * fen3.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Qianbao implements Serializable {

    private int f;
    private String uname;
    private String dengji;
    /**
     * fen1 to fen3 are strings; parse them before summing or comparing numerically.
     */
    private String fen1;
    private String fen2;
    private String fen3;

    public int getF() {
        return f;
    }

    public String getUname() {
        return uname;
    }

    public String getDengji() {
        return dengji;
    }

    public String getFen1() {
        return fen1;
    }

    public String getFen2() {
        return fen2;
    }

    public String getFen3() {
        return fen3;
    }
}
