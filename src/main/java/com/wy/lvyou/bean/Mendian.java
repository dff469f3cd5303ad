/*
 * Read-only record of six strings, title to pic, each returned as stored; gongli is text as well,
 * so any numeric use needs a parse first.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Mendian implements Serializable {

    private String title;
    private String xiangmu;
    private String address;
    private String biaoqian;
    private String gongli;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getXiangmu() {
        return xiangmu;
    }

    public String getAddress() {
        return address;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public String getGongli() {
        return gongli;
    }

    public String getPic() {
        return pic;
    }
}
