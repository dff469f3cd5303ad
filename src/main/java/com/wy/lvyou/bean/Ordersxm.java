/*
 * Serializable read-only record of nine strings, including ordernum, zprice, status and ispay.
 * Because even zprice, status and ispay are strings, callers compare them as text or parse them
 * first.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Ordersxm implements Serializable {

    private String ordernum;
    private String xiangmuname;
    private String addtime;
    private String zprice;
    private String uname;
    private String mobile;
    /**
     * status and ispay are text, so equality needs equals(), not ==.
     */
    private String status;
    private String ispay;
    private String beizhu;

    public String getOrdernum() {
        return ordernum;
    }

    public String getXiangmuname() {
        return xiangmuname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getZprice() {
        return zprice;
    }

    public String getUname() {
        return uname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getIspay() {
        return ispay;
    }

    public String getBeizhu() {
        return beizhu;
    }
}
