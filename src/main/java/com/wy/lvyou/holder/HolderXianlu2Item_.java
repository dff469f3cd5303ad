/*
 * Generated AndroidAnnotations subclass that makes HolderXianlu2Item usable. It inflates the row
 * layout once and copies the found views into the view fields. It also wires the star2 click and
 * reroutes deleteItemAsync to a background executor and showDeleteItemResult to the UI thread
 * after 2000 ms. Callers get instances from build(), which inflates at once so bind can use the
 * views.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Xianlu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderXianlu2Item_ extends HolderXianlu2Item implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXianlu2Item_(Context context) {
        super(context);
        init_();
    }

    /**
     * A plain constructor call leaves the views unfound until the framework calls onFinishInflate;
     * this method runs it straight away.
     */
    public static HolderXianlu2Item build(Context context) {
        HolderXianlu2Item_ instance = new HolderXianlu2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, even when onFinishInflate is called by build() and
        // again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xianlu2_item, this);
            // Calls onViewChanged on the listener registered in init_, which fills the view fields
            // and wires the click.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only while registering, then restores the
        // previous one, so the registration lands on this holder's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = ((View) hasViews.findViewById(R.id.didiver));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvNum = ((TextView) hasViews.findViewById(R.id.tv_num));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        View view_star2 = hasViews.findViewById(R.id.star2);
        // A layout without star2 leaves the click unwired.
        if (view_star2!= null) {
            view_star2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderXianlu2Item_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // Posts the base method to the UI thread with a 2000 ms delay, which starts when the
        // background call finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderXianlu2Item_.super.showDeleteItemResult(r, e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync(final Xianlu it) {
        // Runs the base method on the AndroidAnnotations background executor with no delay; the
        // caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderXianlu2Item_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Hands any throwable to the default uncaught-exception handler instead of
                    // letting it vanish in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
