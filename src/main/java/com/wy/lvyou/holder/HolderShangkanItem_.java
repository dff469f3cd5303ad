/*
 * Concrete row that inflates holder_shangkan_item into itself and looks up the image and
 * description views that bind() writes. The constructor first registers this object with its
 * private notifier. build() then runs onFinishInflate(), which inflates and fires the notifier, so
 * the fields are filled before the adapter calls bind().
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShangkanItem_ extends HolderShangkanItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen once, even if onFinishInflate() is called again after build().
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShangkanItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderShangkanItem build(Context context) {
        HolderShangkanItem_ instance_ = new HolderShangkanItem_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shangkan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is replaced only long enough to register this listener on the
        // instance's own notifier, then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.findViewById(R.id.img));
        tvshuoming = ((TextView) hasViews.findViewById(R.id.tv_shuoming));
    }

}
