/*
 * Serializable read-only record with int bid and flag and four strings: yhmoban, shuoming, price
 * and yxdate.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Youhui implements Serializable {

    private int bid;
    private int flag;
    private String yhmoban;
    private String shuoming;
    /**
     * price is a string here; parse it before any arithmetic.
     */
    private String price;
    private String yxdate;

    public int getBid() {
        return bid;
    }

    public int getFlag() {
        return flag;
    }

    public String getYhmoban() {
        return yhmoban;
    }

    public String getShuoming() {
        return shuoming;
    }

    public String getPrice() {
        return price;
    }

    public String getYxdate() {
        return yxdate;
    }
}
