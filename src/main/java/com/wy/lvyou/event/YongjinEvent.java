package com.wy.lvyou.event;

/**
 * Carries the year chosen in the commission header.
 */
public class YongjinEvent {

    private String year;

    public YongjinEvent(String year) {
        this.year = year;
    }

}
