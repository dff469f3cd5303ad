/*
 * Generated AndroidAnnotations subclass of HolderXianzhongItem that inflates
 * R.layout.holder_xianzhong_item once and fills the title, price and check-box fields. It routes
 * clicks on cbox to cbox2 and on star2 to star2. It also moves deleteItemAsync to a background
 * executor and showDeleteItemResult to the UI thread after 2000 ms. build() creates and inflates
 * an instance so bind finds its views.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderXianzhongItem_ extends HolderXianzhongItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The base constructor runs first, so the Activity cast and tv_zprice lookup happen before
     * init_.
     */
    public HolderXianzhongItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderXianzhongItem build(Context context) {
        HolderXianzhongItem_ instance = new HolderXianzhongItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs once, even if onFinishInflate is called again after build().
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xianzhong_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only during registration, then puts the previous
        // one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.findViewById(R.id.tv_price));
        cb01 = ((CheckBox) hasViews.findViewById(R.id.cbox));
        View view_star2 = hasViews.findViewById(R.id.star2);
        if (cb01!= null) {
            // The check box still toggles itself on click; this listener then runs cbox2, which
            // keeps the item flag and the shared selection in step.
            cb01.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderXianzhongItem_.this.cbox2();
                }
            });
        }
        // Each listener is attached only when its view exists in the layout.
        if (view_star2!= null) {
            view_star2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderXianzhongItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Posts the base refresh to the UI thread 2000 ms after the background call ends.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderXianzhongItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Exceptions from the server call, which the base method does not catch, land
                    // in the catch below.
                    HolderXianzhongItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
