/*
 * Subclass of HolderGuanggaoItem that inflates holder_guanggao_item, assigns its views, wires the
 * star2 click and moves the two delete steps onto the right threads. Because deleteItemAsync and
 * showDeleteItemResult are overridden, calls made from the parent's code reach these versions. The
 * dialog's confirm therefore runs the server call on a background executor, and its result is
 * posted to the UI thread after 2000 ms. Construction registers the row with its own notifier, and
 * the first onFinishInflate inflates the layout and fires that notifier.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Guanggao;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderGuanggaoItem_
    extends HolderGuanggaoItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderGuanggaoItem build(Context context) {
        HolderGuanggaoItem_ instance = new HolderGuanggaoItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The inflation runs only once, even if both build and the framework call this method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_guanggao_item, this);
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
        divider = hasViews.findViewById(R.id.didiver);
        tvTitle2 = ((TextView) hasViews.findViewById(R.id.tv_title2));
        cn01 = ((TextView) hasViews.findViewById(R.id.cn01));
        cn02 = ((TextView) hasViews.findViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.findViewById(R.id.cn03));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        View view_star2 = hasViews.findViewById(R.id.star2);
        // Without a star2 view in the layout, no listener is set and the star2 handler is never
        // called.
        if (view_star2 != null) {
            view_star2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderGuanggaoItem_.this.star2();
                }
            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Guanggao it) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The parent's body reads list and adapter when it runs, after the delay, so they
                // belong to whatever bind ran most recently.
                HolderGuanggaoItem_.super.showDeleteItemResult(r, e, it);
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync(final Guanggao it) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderGuanggaoItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Any throwable, not only a RetrofitError, is handed to the default uncaught
                    // handler from the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
