/*
 * Read-only address record: five private fields filled by deserialisation and reached through
 * getters only, with no setters to change them afterwards.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Address implements Serializable {

    private int id;
    private String uname;
    private String mobile;
    private String address;
    private String address2;

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }
}
