/*
 * Subclass that runs YundanDetailFragment through the AndroidAnnotations runtime. onCreate copies
 * the orderId argument into its field. onViewCreated triggers onViewChanged, which attaches the
 * back button and then calls init(). getDataAsync is redirected to a background executor and
 * showGetDataInUiThread to the main thread. The builder creates the fragment with its orderId
 * argument.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class YundanDetailFragment_
    extends YundanDetailFragment
    implements HasViews, OnViewChangedListener
{

    public static final String ORDER_ID_ARG = "orderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap ties listener registration in init_ to this fragment's own notifier
        // and then restores the global one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no view tree, for example after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yundanview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only contentView_ is cleared here, because this subclass binds no view fields.
        contentView_ = null;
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

    public static YundanDetailFragment_.FragmentBuilder_ builder() {
        return new YundanDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // The back listener is attached only when the layout contains the button; init() runs
        // regardless.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    YundanDetailFragment_.this.back();
                }
            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // An absent orderId key leaves the field untouched.
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> response, final RetrofitError e) {
        // Posts to the main thread at once, so the superclass handler can update views even when
        // called from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YundanDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Errors thrown by the superclass body go to the default uncaught-exception
                // handler instead of vanishing in the executor.
                try {
                    YundanDetailFragment_.super.getDataAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<YundanDetailFragment_.FragmentBuilder_, YundanDetailFragment>
    {


        @Override
        public YundanDetailFragment build() {
            // The builder always produces this subclass, so the argument injection and view
            // binding above take effect.
            YundanDetailFragment_ fragment_ = new YundanDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as an int under ORDER_ID_ARG, matching the getInt read in
         * injectFragmentArguments_.
         */
        public YundanDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
