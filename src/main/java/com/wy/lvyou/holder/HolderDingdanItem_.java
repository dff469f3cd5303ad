/*
 * Subclass that inflates holder_kehu_item into the HolderDingdanItem row and assigns its divider.
 * Construction registers the row with a private notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which sets the field in onViewChanged.
 */
package com.wy.lvyou.holder;

import android.content.Context;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderDingdanItem_
    extends HolderDingdanItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderDingdanItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderDingdanItem build(Context context) {
        HolderDingdanItem_ instance = new HolderDingdanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kehu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is swapped for this row's own one just long enough to register
     * the listener, then restored. Registration therefore lands on this instance, and the
     * previously current notifier is left in place.
     */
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
