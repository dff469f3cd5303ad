/*
 * Inflates holder_ordersche_item into a HolderOrdersChe2Item. build constructs the row and calls
 * onFinishInflate, which inflates the layout into this view once and notifies the instance's
 * notifier. Because init_ registers no listener, no view fields get assigned.
 */
package com.wy.lvyou.holder;

import android.content.Context;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersChe2Item_ extends HolderOrdersChe2Item
        implements HasViews
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersChe2Item_(Context context) {
        super(context);
        init_();
    }

    public static HolderOrdersChe2Item build(Context context) {
        HolderOrdersChe2Item_ instance_ = new HolderOrdersChe2Item_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_ordersche_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in and straight back out, with nothing registered in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
