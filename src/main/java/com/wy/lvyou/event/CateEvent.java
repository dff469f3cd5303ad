/*
 * Holds four strings that the constructor sets together. AddressEditFragment posts one with all
 * four empty after a save. AddressFragment posts one with morder "5" after a pick, and it reloads
 * its list on either.
 */
package com.wy.lvyou.event;

public class CateEvent {
    private String mprice,morder,mkey,mk;

    /**
     * The parameter order differs from the field order: the first argument is mkey, not mprice.
     */
    public CateEvent(String mkey,String mprice, String morder, String mk) {
        this.mprice = mprice;
        this.morder = morder;
        this.mkey = mkey;
        this.mk = mk;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getMorder() {
        return morder;
    }

    public void setMorder(String morder) {
        this.morder = morder;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }

    public String getMk() {
        return mk;
    }

    public void setMk(String mk) {
        this.mk = mk;
    }
}
