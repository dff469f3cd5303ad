/*
 * Record holding just a title string, readable through one getter.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Fenqi implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
