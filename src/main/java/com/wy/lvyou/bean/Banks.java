/*
 * Read-only record of five string fields exposed through getters only; with no setter, the values
 * come from deserialisation alone.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Banks implements Serializable {

    private String uname;
    private String bank;
    private String bankno;
    private String bankarea;
    private String bankbranch;

    public String getUname() {
        return uname;
    }

    public String getBank() {
        return bank;
    }

    public String getBankno() {
        return bankno;
    }

    public String getBankarea() {
        return bankarea;
    }

    public String getBankbranch() {
        return bankbranch;
    }
}
