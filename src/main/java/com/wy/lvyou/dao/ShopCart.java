/*
 * Mutable holder for the seven values ShopCartDao reads from and writes to the shopcart table,
 * with one getter and setter per column. ShopCartDao matches rows by productID alone; the other
 * fields are just copied in and out.
 */
package com.wy.lvyou.dao;

/**
 * One cart row, one per product.
 */
public class ShopCart {

    /**
     * Key used by ShopCartDao.save and delete to find the row; changing it points those calls at a
     * different row.
     */
    private int productID;
    private String productName;
    /**
     * Stored as the absolute count, replacing the old value on save.
     */
    private int productNum;
    private String productPic;
    private double productPrice;
    private double productPrice2;
    private double productScore;

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getProductPrice2() {
        return productPrice2;
    }

    public void setProductPrice2(double productPrice2) {
        this.productPrice2 = productPrice2;
    }

    public double getProductScore() {
        return productScore;
    }

    public void setProductScore(double productScore) {
        this.productScore = productScore;
    }
}
