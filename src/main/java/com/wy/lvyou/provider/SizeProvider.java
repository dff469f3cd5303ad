package com.wy.lvyou.provider;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class SizeProvider {

    private static final SizeProvider instance = new SizeProvider();

    public static SizeProvider getInstance() {
        return instance;
    }

    /**
     * Header image size in px: the screen width, and half of it as the height.
     */
    public int[] getCourseSectionHeaderImageWH() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.widthPixels / 2};
    }
}
