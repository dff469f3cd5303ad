/*
 * Read-only record of two ints, one double, fourteen strings and a list of Youhui. Each getter
 * returns its field as stored, and no setters exist, so every value comes from deserialisation.
 * Price-like and count-like values such as adprice, hit and juli arrive as text.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;
import java.util.List;

public class Guanggao implements Serializable {

    private int id;
    private int flag;
    /**
     * hbprice is numeric while adprice is kept as a string, so any arithmetic with adprice needs a
     * parse first.
     */
    private double hbprice;
    private String adtitle;
    private String adtype;
    private String content;
    private String ordernum;
    private String state;
    private String adarea;
    private String admi;
    private String adggfl;
    private String adtime;
    private String addtime;
    private String adprice;
    private String hit;
    private String juli;
    private String pic;
    /**
     * Unlike ApiResponse.getResults, no empty list is put in its place: when the server omits
     * youhui, getYouhui returns null.
     */
    private List<Youhui> youhui;

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public double getHbprice() {
        return hbprice;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getContent() {
        return content;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getState() {
        return state;
    }

    public String getAdarea() {
        return adarea;
    }

    public String getAdmi() {
        return admi;
    }

    public String getAdggfl() {
        return adggfl;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAdprice() {
        return adprice;
    }

    public String getHit() {
        return hit;
    }

    public String getJuli() {
        return juli;
    }

    public String getPic() {
        return pic;
    }

    public List<Youhui> getYouhui() {
        return youhui;
    }
}
