/*
 * Supplies layout inflation and view lookup for HolderNewsCourseItem. build constructs the row and
 * then calls onFinishInflate, which inflates the layout once and fires this instance's own
 * notifier. The listener that init_ registered on that notifier then fills the annotated view
 * fields in onViewChanged. Construction has to finish before onFinishInflate so the listener is
 * already registered when the notifier fires.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderNewsCourseItem_ extends HolderNewsCourseItem
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderNewsCourseItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderNewsCourseItem build(Context context) {
        HolderNewsCourseItem_ instance_ = new HolderNewsCourseItem_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call of onFinishInflate from the framework from inflating the
        // layout again and adding duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_news_course_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier makes the static register call attach this listener
        // to it, and the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
    }

}
