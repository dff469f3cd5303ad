/*
 * Serializable read-only record with int id and mendianid plus seven strings, among them uid, ph,
 * ordernums and zscore.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class User implements Serializable {

    private int id;
    private int mendianid;
    /**
     * uid is a string while id is an int; the two are separate fields and neither is derived from
     * the other.
     */
    private String uid;
    private String name;
    private String ph;
    private String address;
    private String pic;
    private String ordernums;
    private String zscore;

    public int getId() {
        return id;
    }

    public int getMendianid() {
        return mendianid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPh() {
        return ph;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getOrdernums() {
        return ordernums;
    }

    public String getZscore() {
        return zscore;
    }
}
