/*
 * Serializable record with int id and iscang, doubles price, price2 and integral, and strings for
 * the rest. Only id has a setter; every other field is read-only once filled.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Product implements Serializable {

    private int id;
    private int iscang;
    private String title;
    private String summary;
    private String pic;
    private double price;
    private double price2;
    private double integral;
    /**
     * xiaoliang and num are strings, unlike the double prices, so they need parsing for
     * arithmetic.
     */
    private String xiaoliang;
    private String num;
    private String weizhi;

    public int getId() {
        return id;
    }

    /**
     * Lets callers assign the id after construction; no other field can be changed this way.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getIscang() {
        return iscang;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice2() {
        return price2;
    }

    public double getIntegral() {
        return integral;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getNum() {
        return num;
    }

    public String getWeizhi() {
        return weizhi;
    }
}
