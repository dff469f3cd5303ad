/*
 * Read-only record of an int id and seven string fields, from owner to jzpicpath, each returned
 * unchanged by its getter. No setters are declared, so the values come from deserialisation and
 * stay as parsed.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Cheliang implements Serializable {

    private int id;
    private String owner;
    private String chehao;
    private String model;
    private String chesbdh;
    private String enginenum;
    private String chepicpath;
    private String jzpicpath;

    public int getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getChehao() {
        return chehao;
    }

    public String getModel() {
        return model;
    }

    public String getChesbdh() {
        return chesbdh;
    }

    public String getEnginenum() {
        return enginenum;
    }

    public String getChepicpath() {
        return chepicpath;
    }

    public String getJzpicpath() {
        return jzpicpath;
    }
}
