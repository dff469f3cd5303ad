/*
 * Subclass of HolderContactusListItem that inflates its row layout into itself and fills the four
 * view fields. The constructor registers the instance with its own notifier through init_.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to look up each view by id. Rows created in code should go through build, because the plain
 * constructor leaves the fields null until onFinishInflate runs.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderContactusListItem_
    extends HolderContactusListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once, whether that call comes
     * from build or from the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderContactusListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderContactusListItem build(Context context) {
        HolderContactusListItem_ instance = new HolderContactusListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_contact_us_list_item, this);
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
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvAction = ((TextView) hasViews.findViewById(R.id.tv_action));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        llmsg = ((LinearLayout) hasViews.findViewById(R.id.ll_msg));
    }

}
