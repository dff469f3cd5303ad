/*
 * Read-only record of an int id and four strings, title, addtime, pic and content, each behind a
 * plain getter.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class News implements Serializable {

    private int id;
    private String title;
    private String addtime;
    private String pic;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
