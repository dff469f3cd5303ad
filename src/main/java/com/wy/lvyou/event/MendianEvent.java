/*
 * Holds two int values, mcid and morder, which the constructor sets and the setters can replace.
 * It has no other logic.
 */
package com.wy.lvyou.event;

public class MendianEvent {
    private int mcid,morder;

    public MendianEvent(int mcid, int morder) {
        this.mcid = mcid;
        this.morder = morder;
    }

    public int getMcid() {
        return mcid;
    }

    public void setMcid(int mcid) {
        this.mcid = mcid;
    }

    public int getMorder() {
        return morder;
    }

    public void setMorder(int morder) {
        this.morder = morder;
    }
}
