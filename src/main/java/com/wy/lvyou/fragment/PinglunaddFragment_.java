/*
 * Subclass of PinglunaddFragment that carries out its annotations: it injects the ordersxl
 * argument, binds five views and three click handlers, and moves the async and UI methods onto
 * their threads. During onCreate it briefly installs its own OnViewChangedNotifier so that
 * registration lands there, then restores the old one. onViewCreated fires that notifier, and
 * onViewChanged binds the views, attaches listeners and calls init. rateAsync hands the parent's
 * network call to a BackgroundExecutor task. The results reach showBankResult and showSuccess, and
 * both post the parent's code to the UI thread, showSuccess 300 ms later. The nested builder
 * stores ordersxl in the arguments Bundle of a new instance.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersxl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PinglunaddFragment_
    extends PinglunaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument key; injectFragmentArguments_ and the builder use the same literal.
     */
    public final static String ORDERSXL_ARG = "ordersxl";
    /**
     * Set by onCreateView and cleared in onDestroyView; findViewById returns null outside that
     * span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Argument injection runs before super.onCreate, so ordersxl is already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_pinglunadd is inflated only when the parent supplies no view, and it is not
        // attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pinglunadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls every bound view so that no destroyed widgets are held; the next onViewCreated
        // binds them again.
        super.onDestroyView();
        contentView_ = null;
        etcomment = null;
        ratcomment = null;
        tvtitle = null;
        ivgoodsimage = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call triggers onViewChanged, where the views are bound and init() is called.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PinglunaddFragment_.FragmentBuilder_ builder() {
        return new PinglunaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etcomment = ((EditText) hasViews.findViewById(R.id.et_comment));
        ratcomment = ((RatingBar) hasViews.findViewById(R.id.rat_comment));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        ivgoodsimage = ((ImageView) hasViews.findViewById(R.id.iv_goods_image));
        btnSave = ((Button) hasViews.findViewById(R.id.btnSave));
        // The back and upload views are kept only as locals because the parent has no fields for
        // them; each listener is set only when its view is found.
        View view_btntopout = hasViews.findViewById(R.id.btn_top_out);
        View view_uppic = hasViews.findViewById(R.id.uppic);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.save();
                }
            }
            );
        }
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.back();
                }
            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.uppic();
                }
            }
            );
        }
        // init runs after all bindings because it reads ivgoodsimage, tvtitle and ordersxl.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // With no arguments, or without this key, ordersxl stays unset.
            if (args_.containsKey("ordersxl")) {
                ordersxl = ((Ordersxl) args_.getSerializable("ordersxl"));
            }
        }
    }

    @Override
    void showBankResult(final ApiResponse<Common> response, final RetrofitError e) {
        // Posts the parent's result handler to the UI thread with no delay, because rateAsync
        // calls it from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PinglunaddFragment_.super.showBankResult(response, e);
            }
        }
        , 0L);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay comes from the parent's annotation, so the event post and finish() run
        // that long after the success toast.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PinglunaddFragment_.super.showSuccess();
            }
        }
        , 300L);
    }

    @Override
    void rateAsync(final float rating, final String comment) {
        // The parent's rateAsync runs on a background task. Any throwable other than the
        // RetrofitError it catches itself goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PinglunaddFragment_.super.rateAsync(rating, comment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Builder for this fragment; build() creates a fresh instance and gives it the Bundle that
     * ordersxl() filled.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PinglunaddFragment_.FragmentBuilder_, PinglunaddFragment>
    {


        @Override
        public PinglunaddFragment build() {
            PinglunaddFragment_ fragment_ = new PinglunaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PinglunaddFragment_.FragmentBuilder_ ordersxl(Ordersxl ordersxl) {
            // Stored with putSerializable and read back in injectFragmentArguments_ with
            // getSerializable and a cast to Ordersxl.
            args.putSerializable("ordersxl", ordersxl);
            return this;
        }

    }

}
