/*
 * Subclass that turns GuanggaoMyViewHeader into a self-inflating view wired by the
 * AndroidAnnotations runtime. The constructor registers it with its own notifier. The first call
 * to onFinishInflate, from build() or from XML inflation, inflates the layout and fires
 * onViewChanged, which binds the header's views, attaches three click handlers and calls init().
 * deleteItemAsync is moved to a background executor, and showDeleteItemResult runs on the main
 * thread after a 2000 ms delay.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanggaoMyViewHeader_
    extends GuanggaoMyViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, so the layout is added once whether onFinishInflate comes
     * from build() or from XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoMyViewHeader_(Context context) {
        super(context);
        init_();
    }

    public static GuanggaoMyViewHeader build(Context context) {
        GuanggaoMyViewHeader_ instance = new GuanggaoMyViewHeader_(context);
        // Calling onFinishInflate here is what inflates the children for instances made in code;
        // without it the view fields would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated with this view as its root.
            inflate(getContext(), R.layout.lv_header_guanggaomy, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The constructor registers with its own notifier only for this call and then restores the
        // global one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.findViewById(R.id.img));
        tvstate = ((TextView) hasViews.findViewById(R.id.tv_state));
        tvadggfl = ((TextView) hasViews.findViewById(R.id.tv_adggfl));
        tvadtype = ((TextView) hasViews.findViewById(R.id.tv_adtype));
        tvadtime = ((TextView) hasViews.findViewById(R.id.tv_adtime));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
        tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
        tvadtitle = ((TextView) hasViews.findViewById(R.id.tv_adtitle));
        tvadmi = ((TextView) hasViews.findViewById(R.id.tv_admi));
        tvarea = ((TextView) hasViews.findViewById(R.id.tv_area));
        // tvtitle is bound to tv_title2, not tv_title.
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title2));
        tvadprice = ((TextView) hasViews.findViewById(R.id.tv_adprice));
        cn04 = ((TextView) hasViews.findViewById(R.id.cn04));
        cn05 = ((TextView) hasViews.findViewById(R.id.cn05));
        cn03 = ((TextView) hasViews.findViewById(R.id.cn03));
        cn02 = ((TextView) hasViews.findViewById(R.id.cn02));
        cn01 = ((TextView) hasViews.findViewById(R.id.cn01));
        btnmmm01 = ((Button) hasViews.findViewById(R.id.btn_mmm01));
        // btnSave and btndelete are cast to TextView.
        btnSave = ((TextView) hasViews.findViewById(R.id.btnSave));
        btndelete = ((TextView) hasViews.findViewById(R.id.btn_delete));
        if (btnmmm01 != null) {
            btnmmm01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoMyViewHeader_.this.mmm01();
                }
            }
            );
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoMyViewHeader_.this.zhifu();
                }
            }
            );
        }
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoMyViewHeader_.this.deleteorder();
                }
            }
            );
        }
        // init() runs only after all twenty views are bound and the listeners are attached.
        init();
    }

    @Override
    void showDeleteItemResult() {
        // The superclass result handler runs on the main thread 2000 ms after this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GuanggaoMyViewHeader_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Throwables from the background body reach the default uncaught-exception handler
                // instead of being swallowed.
                try {
                    GuanggaoMyViewHeader_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
