/*
 * Wraps one Item reference, given at construction and replaceable through setIt.
 */
package com.wy.lvyou.event;

import com.wy.lvyou.bean.Item;

public class SelPriceEvent {

    private Item it;

    public SelPriceEvent(Item it) {
        this.it = it;
    }

    public Item getIt() {
        return it;
    }

    public void setIt(Item it) {
        this.it = it;
    }

}
