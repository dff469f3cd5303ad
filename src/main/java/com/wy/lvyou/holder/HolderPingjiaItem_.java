/*
 * Builds a list row from the holder_pingjia layout and fills the parent class's content, fraction,
 * time and image view fields. The constructor registers this object with its own notifier;
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look the views up by id.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderPingjiaItem_
    extends HolderPingjiaItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPingjiaItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A row created in code gets no inflate callback from the framework, so build calls
     * onFinishInflate itself; skipping it leaves every view field null.
     */
    public static HolderPingjiaItem build(Context context) {
        HolderPingjiaItem_ instance = new HolderPingjiaItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_pingjia, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this row's notifier only long enough to register the listener, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        tvcontent = (TextView) hasViews.findViewById(R.id.tv_content);
        tvfraction = (TextView) hasViews.findViewById(R.id.tv_fraction);
        tvtime = (TextView) hasViews.findViewById(R.id.tv_time);
        img = (ImageView) hasViews.findViewById(R.id.tv_img);
    }

}
