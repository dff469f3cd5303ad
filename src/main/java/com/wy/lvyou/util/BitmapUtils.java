/*
 * Measures a drawable resource without drawing it.
 */
package com.wy.lvyou.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapUtils {

    /**
     * The drawable's width and height in px.
     */
    public static int[] getDrawableWH(Context context, int resId) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        // The intrinsic width and height are -1 for drawables that have no size of their own, such
        // as a plain colour.
        return new int[]{d.getIntrinsicWidth(), d.getIntrinsicHeight()};
    }
}
