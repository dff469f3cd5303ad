/*
 * Serializable read-only record of an int id and five strings: title, content, time, fraction and
 * pic.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Pingjia implements Serializable {

    private int id;
    private String title;
    private String content;
    private String time;
    /**
     * fraction is a string; parse it before treating it as a number.
     */
    private String fraction;
    private String pic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getFraction() {
        return fraction;
    }

    public String getPic() {
        return pic;
    }
}
