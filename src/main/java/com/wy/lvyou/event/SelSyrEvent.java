/*
 * Pairs an int syrid with a String cname. The constructor sets both and the setters can replace
 * them; there is no other logic.
 */
package com.wy.lvyou.event;

public class SelSyrEvent {
    private int syrid;
    private String cname;

    public SelSyrEvent(int syrid, String cname) {
        this.syrid = syrid;
        this.cname = cname;
    }

    public int getSyrid() {
        return syrid;
    }

    public void setSyrid(int syrid) {
        this.syrid = syrid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
