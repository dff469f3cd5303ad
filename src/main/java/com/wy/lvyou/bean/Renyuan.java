/*
 * Serializable read-only record of an int id and four strings: uname, utel, unum and typesname.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Renyuan implements Serializable {

    private int id;
    private String uname;
    private String utel;
    private String unum;
    private String typesname;

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getUtel() {
        return utel;
    }

    public String getUnum() {
        return unum;
    }

    public String getTypesname() {
        return typesname;
    }
}
