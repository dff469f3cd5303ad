/*
 * Wires HolderKabaoItem to its layout and threads. build constructs the holder, whose constructor
 * registers it for view callbacks, then calls onFinishInflate, which inflates holder_kaquan_item
 * and triggers onViewChanged to fill the view fields and click listeners. The two request methods
 * run their parent bodies on BackgroundExecutor. The two result methods post their parent bodies
 * to the main thread with a 2000 ms delay, so a result always appears two seconds after its
 * request ends.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Youhui;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderKabaoItem_ extends HolderKabaoItem implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKabaoItem_(Context context, int f) {
        super(context, f);
        init_();
    }

    /**
     * A holder made in code is not inflated by the framework, so onFinishInflate is called here to
     * fill the view fields before bind uses them.
     */
    public static HolderKabaoItem build(Context context, int f) {
        HolderKabaoItem_ instance = new HolderKabaoItem_(context, f);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The holder's own notifier is swapped in only while registering, so this listener
        // attaches to it and not to whichever notifier was active. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        yhmoban = ((TextView) hasViews.findViewById(R.id.yhmoban));
        yxdate = ((TextView) hasViews.findViewById(R.id.yxdate));
        shuoming = ((TextView) hasViews.findViewById(R.id.shuoming));
        price = ((TextView) hasViews.findViewById(R.id.price));
        btndelete = ((TextView) hasViews.findViewById(R.id.btn_delete));
        cn001 = ((TextView) hasViews.findViewById(R.id.cn001));
        cn002 = ((TextView) hasViews.findViewById(R.id.cn002));
        
        // Listeners are set only for views the layout actually contains.
        if (cn001 != null) {
            cn001.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderKabaoItem_.this.delete();
                }
            });
        }
        
        if (cn002 != null) {
            cn002.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderKabaoItem_.this.delete2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> ar, final RetrofitError e, final Youhui it) {
        // Posts the parent method to the main thread after 2000 ms instead of running it at once.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDeleteItemResult(ar, e, it);
            }
        }, 2000);
    }

    @Override
    void showDelete2ItemResult(final ApiResponse<Common> ar, final RetrofitError e, final Youhui it) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDelete2ItemResult(ar, e, it);
            }
        }, 2000);
    }

    @Override
    void deleteItemAsync(final Youhui it) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // A Throwable from the request goes to the default uncaught exception handler
                    // rather than being left inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void delete2ItemAsync(final String tel, final Youhui it) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.delete2ItemAsync(tel, it);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
