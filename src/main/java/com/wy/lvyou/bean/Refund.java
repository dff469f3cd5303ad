/*
 * Serializable read-only record of an int id plus content, fbtime and ordernum strings; fields
 * stay 0 or null unless filled.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Refund implements Serializable {

    private int id;
    private String content;
    private String fbtime;
    private String ordernum;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFbtime() {
        return fbtime;
    }

    public String getOrdernum() {
        return ordernum;
    }
}
