/*
 * Subclass that inflates holder_family into the HolderFamilyItem row and fills its view fields.
 * The constructor registers the row with a private notifier. build then calls onFinishInflate,
 * which inflates the layout once and fires that notifier so onViewChanged looks up the four views
 * by id. bind relies on this having run; otherwise its text views are still null.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderFamilyItem_
    extends HolderFamilyItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderFamilyItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderFamilyItem build(Context context) {
        HolderFamilyItem_ instance = new HolderFamilyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate call from adding the layout's children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_family, this);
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
        tvcontent = ((TextView) hasViews.findViewById(R.id.tv_content));
        tvfraction = ((TextView) hasViews.findViewById(R.id.tv_fraction));
        tvtime = ((TextView) hasViews.findViewById(R.id.tv_time));
        // In this layout the ImageView sits under the tv_img id.
        img = ((ImageView) hasViews.findViewById(R.id.tv_img));
    }

}
