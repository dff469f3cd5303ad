/*
 * Record with an int id, a title and six image strings, img to img6, each returned unchanged by
 * its getter.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Car implements Serializable {

    private int id;
    private String title;
    private String img;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;

    public int getId() {
        return id;
    }

    /**
     * setId is the only setter, so the id is the one value callers can change after parsing.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }
}
