/*
 * Read-only order record: four ints, one double, eight strings and a list of Product. Each getter
 * returns its field as stored, with no setters.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;
import java.util.List;

public class Orders implements Serializable {

    private int id;
    private int flag;
    private int paymet;
    private int tflag;
    /**
     * zprice is a double while price and cprice are strings, so comparing or summing them needs
     * the string fields parsed first.
     */
    private double zprice;
    private String ordernum;
    private String orderstate;
    private String zhifustate;
    private String addtime;
    private String uname;
    private String xtitle;
    private String price;
    private String cprice;
    /**
     * getProducts returns this field itself, so it is null when the answer had no products, and a
     * caller's changes alter this order's own list.
     */
    private List<Product> products;

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public int getPaymet() {
        return paymet;
    }

    public int getTflag() {
        return tflag;
    }

    public double getZprice() {
        return zprice;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public String getZhifustate() {
        return zhifustate;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUname() {
        return uname;
    }

    public String getXtitle() {
        return xtitle;
    }

    public String getPrice() {
        return price;
    }

    public String getCprice() {
        return cprice;
    }

    public List<Product> getProducts() {
        return products;
    }
}
