/*
 * Serializable read-only record holding an int id and five strings: ordernum, chexianname, uname,
 * tbriqi and mobile. With no setters, fields keep their defaults (0 or null) unless set by
 * reflection or deserialization.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Ordersche implements Serializable {

    private int id;
    private String ordernum;
    private String chexianname;
    private String uname;
    private String tbriqi;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getChexianname() {
        return chexianname;
    }

    public String getUname() {
        return uname;
    }

    public String getTbriqi() {
        return tbriqi;
    }

    public String getMobile() {
        return mobile;
    }
}
