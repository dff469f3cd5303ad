/*
 * Serializable read-only record of an int id and a string title.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class fenlei_c implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
