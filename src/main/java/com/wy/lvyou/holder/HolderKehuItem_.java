/*
 * Wires HolderKehuItem to holder_kehu_item and assigns its divider field. build constructs the
 * holder and calls onFinishInflate, so the layout exists as soon as build returns. init_ registers
 * the holder with its own notifier, which onFinishInflate then fires once.
 */
package com.wy.lvyou.holder;

import android.content.Context;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKehuItem_ extends HolderKehuItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKehuItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderKehuItem build(Context context) {
        HolderKehuItem_ instance = new HolderKehuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation, so the layout is added to the holder only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kehu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
    }
}
