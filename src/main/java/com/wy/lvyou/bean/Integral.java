/*
 * Read-only record of an int flag and three strings, type, score and addtime; score is text, not a
 * number.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Integral implements Serializable {

    private int flag;
    private String type;
    private String score;
    private String addtime;

    public int getFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getAddtime() {
        return addtime;
    }
}
