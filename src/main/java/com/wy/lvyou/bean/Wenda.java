/*
 * Serializable read-only record of three strings: title, content and addtime.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Wenda implements Serializable {

    private String title;
    private String content;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
