/*
 * Serializable record with int id and iscang, a double price, and seven strings including rows and
 * xiaoliang. Only id has a setter, so all other values are fixed once the object is filled.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Xianlu implements Serializable {

    private int id;
    private int iscang;
    private double price;
    private String title;
    private String title_fu;
    private String weizhi;
    private String ordertime;
    private String pic;
    /**
     * rows is a string, not a numeric type; parse it before using it as a number.
     */
    private String rows;
    private String xiaoliang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIscang() {
        return iscang;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_fu() {
        return title_fu;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getPic() {
        return pic;
    }

    public String getRows() {
        return rows;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }
}
