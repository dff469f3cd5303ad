/*
 * Eight string fields, ad1 to ad5, adurl, adtype and returnurl, read by ActMain.loadConfig. That
 * method copies each of them into ConfigProvider_ within one edit and applies them together.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Config implements Serializable {

    private String ad1;
    private String ad2;
    private String ad3;
    private String ad4;
    private String ad5;
    private String adurl;
    private String adtype;
    private String returnurl;

    public String getAd1() {
        return ad1;
    }

    public String getAd2() {
        return ad2;
    }

    public String getAd3() {
        return ad3;
    }

    public String getAd4() {
        return ad4;
    }

    public String getAd5() {
        return ad5;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getReturnurl() {
        return returnurl;
    }
}
