/*
 * Serializable record of an id, title and price plus a mutable check flag, the only field with a
 * setter.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Xianzhong implements Serializable {

    private int id;
    private String title;
    private double price;
    /**
     * Boxed Boolean: getCheck returns null until setCheck runs or the field is filled, and
     * unboxing that null throws NullPointerException.
     */
    private Boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
