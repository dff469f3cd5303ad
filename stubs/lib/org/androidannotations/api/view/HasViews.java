/*
 * Stand-in for androidannotations-api 4.2.0's HasViews, compiled ahead of the library's copy.
 * The library declares `View findViewById(int)`; since API 26 View and Activity declare the generic
 * `<T extends View> T findViewById(int)`, so the kept X_ views and activities that rely on the inherited
 * method no longer compile against SDK 35. Both erase to the same method, so the library runs unchanged.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);

}
