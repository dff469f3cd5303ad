/*
 * Wires HolderMendianItem to holder_mendian and assigns its six view fields; it sets no click
 * listeners. build constructs the holder and calls onFinishInflate, so bind can use the views at
 * once. init_ registers the holder with its own notifier, which fires onViewChanged after
 * inflation.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMendianItem_ extends HolderMendianItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMendianItem_(Context context, int f) {
        super(context, f);
        init_();
    }

    public static HolderMendianItem build(Context context, int f) {
        HolderMendianItem_ instance = new HolderMendianItem_(context, f);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates only on the first call, so the layout is not added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mendian, this);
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
        // bind writes to all six fields, so holder_mendian must contain each of these ids.
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvxiangmu = ((TextView) hasViews.findViewById(R.id.tv_xiangmu));
        tvaddress = ((TextView) hasViews.findViewById(R.id.tv_address));
        tvbiaoqian = ((TextView) hasViews.findViewById(R.id.tv_biaoqian));
        tvgongli = ((TextView) hasViews.findViewById(R.id.tv_gongli));
        img = ((ImageView) hasViews.findViewById(R.id.img));
    }
}
