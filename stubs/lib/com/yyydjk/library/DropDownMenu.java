/*
 * Stand-in for com.yyydjk.library.DropDownMenu (dongjunkun's DropDownMenu, not served by any
 * registry). The app only lays it out and binds it, calling none of its members, so it is a
 * plain vertical LinearLayout of its XML children.
 */
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DropDownMenu extends LinearLayout {

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
