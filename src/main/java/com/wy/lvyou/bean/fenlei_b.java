/*
 * Serializable read-only record holding a single string, addtime.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class fenlei_b implements Serializable {

    private String addtime;

    public String getAddtime() {
        return addtime;
    }
}
