/*
 * Connects HolderOrdersCheItem to its layout and to its threads. build inflates
 * holder_ordersche_item once, and onViewChanged fills the five text views and hooks btn_delete to
 * delete. The two method overrides move deleteItemAsync onto a background executor and post
 * showDeleteItemResult to the UI thread after a 2000 ms delay. The listener registration in init_
 * must come before onFinishInflate, and build ensures this by constructing first.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersche;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderOrdersCheItem_ extends HolderOrdersCheItem
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersCheItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderOrdersCheItem build(Context context) {
        HolderOrdersCheItem_ instance_ = new HolderOrdersCheItem_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a later framework call of onFinishInflate skips
        // straight to super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_ordersche_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current, so this instance's
        // notifier is made current for just that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_ );
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
        tvchexianname = ((TextView) hasViews.findViewById(R.id.tv_chexianname));
        tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvbaoriqi = ((TextView) hasViews.findViewById(R.id.tv_baoriqi));
        View view_btn_delete = hasViews.findViewById(R.id.btn_delete);
        // The click listener is set only when the layout has a btn_delete view; otherwise the row
        // never triggers delete.
        if (view_btn_delete!= null) {
            view_btn_delete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderOrdersCheItem_.this.delete();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Ordersche it) {
        // The runnable runs the superclass body, which touches the list, adapter and a Toast, on
        // the UI thread once the delay has passed.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderOrdersCheItem_.super.showDeleteItemResult(r, e, it);
            }

        }
        , 2000 + 0);
    }

    @Override
    void deleteItemAsync(final Ordersche it) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Any Throwable from the delete, not only RetrofitError, goes to the default
                    // uncaught exception handler instead of being lost on the executor thread.
                    HolderOrdersCheItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
