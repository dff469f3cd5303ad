/*
 * Concrete form of CarViewHeader that inflates lv_header_car into itself and binds the pager, the
 * title and the review button. build() is the entry point: the constructor registers this view
 * through a briefly swapped notifier, then onFinishInflate inflates and notifies, which runs
 * onViewChanged and then the parent's init().
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.lvyou.R;
import com.wy.lvyou.provider.ConfigProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarViewHeader_
    extends CarViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate when onFinishInflate is invoked again after build() has
     * already called it.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CarViewHeader_(Context context) {
        super(context);
        init_();
    }

    public static CarViewHeader build(Context context) {
        CarViewHeader_ instance = new CarViewHeader_(context);
        // A view created in code is not inflated from XML, so the framework never calls
        // onFinishInflate; build() calls it to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_car, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The preferences helper is created while this instance's notifier is active, before the
        // view registers for binding.
        configProvider = new ConfigProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.view_pager));
        cn05 = ((TextView) hasViews.findViewById(R.id.cn05));
        View view_yh_pingjia = hasViews.findViewById(R.id.yh_pingjia);
        if (view_yh_pingjia!= null) {
            view_yh_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    order1();
                }
            });
        }
        // Called after the fields are assigned, so init() can size viewPager.
        init();
    }
}
