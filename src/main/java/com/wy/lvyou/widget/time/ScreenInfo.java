/*
 * Reads the default display's height once, from the activity's window manager, when the object is
 * built.
 */
package com.wy.lvyou.widget.time;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {

    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read only once. A later rotation leaves the stored value unchanged.
        height = metrics.heightPixels;
    }

    /**
     * Screen height in pixels.
     */
    public int getHeight() {
        return height;
    }
}
