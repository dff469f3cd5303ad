/*
 * Serializable read-only record of an int id and three strings: title, time and price.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Youhuiquan implements Serializable {

    private int id;
    private String title;
    private String time;
    private String price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
