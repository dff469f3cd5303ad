/*
 * Concrete view for ScoreViewHeader. build creates it and then calls onFinishInflate, which
 * inflates lv_header_score into this view, looks up tvzscore and runs init, so the score text is
 * set before build returns.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScoreViewHeader_ extends ScoreViewHeader implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call, such as one from the framework, does not
     * inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScoreViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    private void init_() {
        // Makes this view's notifier the current one just long enough to register this view as its
        // listener, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ScoreViewHeader build(Context context, int flag) {
        ScoreViewHeader_ instance = new ScoreViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_score, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvzscore = ((TextView) hasViews.findViewById(R.id.tv_zscore));
        init();
    }

}
