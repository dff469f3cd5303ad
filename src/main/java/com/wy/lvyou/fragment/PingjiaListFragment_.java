/*
 * Wires the annotated PingjiaListFragment into the fragment lifecycle and its threads. onCreate
 * registers it for view callbacks and copies the xid argument into its field. onViewCreated fires
 * onViewChanged, which binds the back button and calls init. getCourseAsync is overridden to run
 * the parent's fetch on a background executor, and showGetCourseResultInUi to run the parent's
 * handler on the main thread. builder() creates instances and can store xid in the arguments.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Pingjia;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PingjiaListFragment_
    extends PingjiaListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * One key shared by the builder setter and injectFragmentArguments_, so both sides read and
     * write the same bundle entry.
     */
    public final static String XID_ARG = "xid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only while init_ registers this fragment, then the previous one
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pingjialist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This subclass assigns no view fields, so only the content view reference needs dropping.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied during onCreate, before the view exists, so xid is already set when
        // init triggers the first fetch.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PingjiaListFragment_.FragmentBuilder_ builder() {
        return new PingjiaListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no xid entry, xid keeps its default of 0.
        if (args_!= null) {
            if (args_.containsKey(XID_ARG)) {
                xid = args_.getInt(XID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Pingjia> response, final RetrofitError e) {
        // The parent's handler is queued on the main thread with no delay, so UI updates never run
        // on the background thread that produced the result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PingjiaListFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent's fetch runs on a background executor, with an empty id, no delay and an
        // empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PingjiaListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything the fetch throws besides the RetrofitError it catches itself, such
                    // as a runtime exception, goes to the default uncaught-exception handler
                    // instead of vanishing with the background task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PingjiaListFragment_.FragmentBuilder_, PingjiaListFragment>
    {


        @Override
        public PingjiaListFragment build() {
            PingjiaListFragment_ fragment_ = new PingjiaListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the same builder so calls can be chained, for example builder().xid(5).build().
         */
        public PingjiaListFragment_.FragmentBuilder_ xid(int xid) {
            args.putInt(XID_ARG, xid);
            return this;
        }

    }

}
