package com.wy.lvyou.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Row view of a MyBaseAdapter. The generated X_ subclass inflates the row layout into it.
 */
public abstract class MyBaseAdapterHolder<T> extends LinearLayout {

    public MyBaseAdapterHolder(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public abstract void bind(int position, T item, List<T> list, BaseAdapter adapter, Object extra);
}
