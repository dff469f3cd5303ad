/*
 * Concrete ad row that inflates holder_guanggaomy_item, looks up twelve views into the superclass
 * fields and sends btn_delete clicks to deleteorder(). It also moves two superclass steps onto
 * other threads. deleteItemAsync() runs its body on a background executor, and
 * showDeleteItemResult() runs its body on the UI thread two seconds later. Each override runs the
 * superclass body unchanged; only the thread and timing are decided here.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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

public final class HolderGuanggaoMyItem_
    extends HolderGuanggaoMyItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation, so a later onFinishInflate() does not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoMyItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderGuanggaoMyItem build(Context context) {
        HolderGuanggaoMyItem_ instance = new HolderGuanggaoMyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_guanggaomy_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier as the current one so the listener registration
        // attaches here, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        tvUserbanner = ((LinearLayout) hasViews.findViewById(R.id.userbanner));
        btndelete = ((TextView) hasViews.findViewById(R.id.btn_delete));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvstate = ((TextView) hasViews.findViewById(R.id.tv_state));
        tvadtitle = ((TextView) hasViews.findViewById(R.id.tv_adtitle));
        tvadtype = ((TextView) hasViews.findViewById(R.id.tv_adtype));
        tvadggfl = ((TextView) hasViews.findViewById(R.id.tv_adggfl));
        tvadmi = ((TextView) hasViews.findViewById(R.id.tv_admi));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
        tvadtime = ((TextView) hasViews.findViewById(R.id.tv_adtime));
        tvadprice = ((TextView) hasViews.findViewById(R.id.tv_adprice));
        // Only btn_delete gets a click listener; if the layout lacks it, deleteorder() is never
        // triggered from the row.
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderGuanggaoMyItem_.this.deleteorder();
                }
            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Guanggao it) {
        // Posts the result handling to the main thread with a 2000 ms delay, so view updates run
        // on the UI thread. The arguments are final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Qualified super call: calling showDeleteItemResult() plainly would reach this
                // override again and post another delayed task each time.
                HolderGuanggaoMyItem_.super.showDeleteItemResult(r, e, it);
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync(final Guanggao it) {
        // Queues the superclass body on a background thread with no delay, keeping it off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Super is named for the same reason as above, so this override is not
                    // re-entered.
                    HolderGuanggaoMyItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Any Throwable from the background body is handed to the thread's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
