/*
 * Subclass that connects XianluDetailFragment to the AndroidAnnotations runtime and its thread
 * helpers. The xianluId, uid and flag arguments are copied into fields during onCreate.
 * onViewChanged binds the views and six click handlers before init() runs. The three async methods
 * are moved onto a background executor and the three show methods onto the main thread, so the
 * superclass's network work runs off the main thread and its result handlers run on it.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Xianlu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class XianluDetailFragment_
    extends XianluDetailFragment
    implements HasViews, OnViewChangedListener
{

    public static final String XIANLU_ID_ARG = "xianluId";
    public static final String UID_ARG = "uid";
    public static final String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around init_ ties this fragment's listener registration to
        // its own notifier; restoring it afterwards leaves the global state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView or after onDestroyView, which keeps view lookups from touching
        // a stale tree.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; otherwise the layout is inflated without attaching it
        // to container, since the fragment framework adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_xianlu_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Only the four stored view fields are cleared; the other click targets were locals and
        // need no reset.
        super.onDestroyView();
        contentView_ = null;
        head_frame = null;
        cart05 = null;
        child_frame = null;
        tvTitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static XianluDetailFragment_.FragmentBuilder_ builder() {
        return new XianluDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast view may be null if the layout lacks its id; the other five ids are looked up
        // only to attach listeners.
        head_frame = ((FrameLayout) hasViews.findViewById(R.id.head_frame));
        cart05 = ((BGABadgeImageView) hasViews.findViewById(R.id.cart05));
        child_frame = ((FrameLayout) hasViews.findViewById(R.id.child_frame));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_tiao = hasViews.findViewById(R.id.tiao);
        View view_hongbao = hasViews.findViewById(R.id.hongbao);
        View view_gobuy2 = hasViews.findViewById(R.id.gobuy2);
        View view_cart02 = hasViews.findViewById(R.id.cart02);
        // cart05 is checked through its field, while the others use local lookups; each listener
        // is attached only if its view exists.
        if (cart05!= null) {
            cart05.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.shoucang();
                }
            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.back();
                }
            }
            );
        }
        if (view_tiao!= null) {
            view_tiao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.tiaozhuan();
                }
            }
            );
        }
        if (view_hongbao!= null) {
            view_hongbao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.hongbao();
                }
            }
            );
        }
        if (view_gobuy2!= null) {
            view_gobuy2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.gobuy2();
                }
            }
            );
        }
        if (view_cart02!= null) {
            view_cart02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluDetailFragment_.this.cart02();
                }
            }
            );
        }
        // init() comes after every view and listener is set up, so it can rely on the fields bound
        // above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each value is read only when its key is present, so a missing argument leaves the
            // field with whatever value the superclass gave it.
            if (args_.containsKey(XIANLU_ID_ARG)) {
                xianluId = args_.getInt(XIANLU_ID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Xianlu> response, final RetrofitError e) {
        // Posts the superclass body to the main thread at once, so it can touch views even when
        // called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XianluDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }
        , 0L);
    }

    @Override
    void showShoucangItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // Unlike the other two result methods, this one waits 2000 ms before running on the main
        // thread, so a favourite result is shown two seconds after it arrives.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XianluDetailFragment_.super.showShoucangItemResult(r, e);
            }
        }
        , 2000L);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> respone, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XianluDetailFragment_.super.showCommonResult(respone, e);
            }
        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        // Runs the superclass body on the background executor with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Anything thrown in the background task is handed to the default
                // uncaught-exception handler instead of being swallowed by the executor.
                try {
                    XianluDetailFragment_.super.getDataAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void shoucangItemAsync(final int add) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    XianluDetailFragment_.super.shoucangItemAsync(add);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void commonAsync(final int num, final int nums, final int xianluId2) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    XianluDetailFragment_.super.commonAsync(num, nums, xianluId2);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<XianluDetailFragment_.FragmentBuilder_, XianluDetailFragment>
    {


        @Override
        public XianluDetailFragment build() {
            // build() always creates this subclass, typed as the parent, so callers get the wired
            // fragment with the collected args attached.
            XianluDetailFragment_ fragment_ = new XianluDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters return the builder for chaining; for example builder().xianluId(5).build()
         * leaves uid and flag absent, so injection skips them.
         */
        public XianluDetailFragment_.FragmentBuilder_ xianluId(int xianluId) {
            args.putInt(XIANLU_ID_ARG, xianluId);
            return this;
        }

        public XianluDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public XianluDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
