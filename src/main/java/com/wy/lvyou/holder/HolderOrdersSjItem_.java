/*
 * Gives the read-only order row its layout. The first onFinishInflate inflates
 * holder_orderssj_item into this view and fires the instance's notifier, whose one listener, this
 * view, looks up the four text views. It adds no click handlers or threading, and build creates
 * and inflates an instance in one step.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersSjItem_
        extends HolderOrdersSjItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one pass even if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersSjItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderOrdersSjItem build(Context context) {
        HolderOrdersSjItem_ instance = new HolderOrdersSjItem_(context);
        // Code-built views do not get onFinishInflate from the framework, so build calls it to
        // have the text views set before bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderssj_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the listener is registered with it, then restores
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null for any id absent from the layout, and bind would then fail on it.
        tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
        tvxiangmuname = ((TextView) hasViews.findViewById(R.id.tv_xiangmuname));
        tvzprice = ((TextView) hasViews.findViewById(R.id.tv_zprice));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
    }

}
