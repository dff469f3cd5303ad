/*
 * Serializable read-only record holding six int fields, one double, fourteen strings and a nested
 * list of Xianlu records. With no setters, every value comes from reflection or deserialization,
 * and unset fields stay 0, 0.0 or null.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;
import java.util.List;

public class Ordersxl implements Serializable {

    private int id;
    private int status;
    private int pay_type;
    private int pid;
    private int r_status_num;
    private int xid;
    /**
     * s_price is the only numeric price here; t_price and c_price are strings and must be parsed
     * before any arithmetic.
     */
    private double s_price;
    private String status_str;
    private String r_status_str;
    private String xtitle;
    private String xpic;
    private String xl_pic;
    private String ordernum;
    private String nump;
    private String pay_type_str;
    private String ordertime;
    private String go_time;
    private String t_price;
    private String c_price;
    private String go_content;
    private String xl_title;
    /**
     * Nested Xianlu entries; null when never filled, so callers should check before iterating.
     */
    private List<Xianlu> xianlus;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getPid() {
        return pid;
    }

    public int getR_status_num() {
        return r_status_num;
    }

    public int getXid() {
        return xid;
    }

    public double getS_price() {
        return s_price;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getR_status_str() {
        return r_status_str;
    }

    public String getXtitle() {
        return xtitle;
    }

    public String getXpic() {
        return xpic;
    }

    public String getXl_pic() {
        return xl_pic;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getNump() {
        return nump;
    }

    public String getPay_type_str() {
        return pay_type_str;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getGo_time() {
        return go_time;
    }

    public String getT_price() {
        return t_price;
    }

    public String getC_price() {
        return c_price;
    }

    public String getGo_content() {
        return go_content;
    }

    public String getXl_title() {
        return xl_title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public List<Xianlu> getXianlus() {
        return xianlus;
    }
}
