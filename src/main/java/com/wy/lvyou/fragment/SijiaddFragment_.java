/*
 * Subclass of SijiaddFragment that inflates its layout and wires four click targets to back, save,
 * uppic and upmap. It also reroutes three base methods: the two result methods run on the main
 * thread and gaddAsync runs on a background task. onCreate installs this instance's notifier so
 * that init_ registers the fragment on it. onViewCreated then fires the notifier, which runs
 * onViewChanged and then init(). The nested builder creates the subclass with an arguments bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class SijiaddFragment_
    extends SijiaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * findViewById returns null in those states.
     */
    private View contentView_;
    /**
     * Per-instance notifier; registering this fragment on it ties onViewChanged to this fragment's
     * own view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the duration of init_ and super.onCreate,
        // then restored, so the registration targets this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no tree to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise frag_sijiadd is inflated without
        // attaching, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sijiadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared here because this class keeps no widget fields; the click
        // targets are local to onViewChanged.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super means contentView_ already holds the new tree when onViewChanged
        // looks up the buttons.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SijiaddFragment_.FragmentBuilder_ builder() {
        return new SijiaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The four click targets are only used to attach listeners, so they are kept as locals.
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.findViewById(R.id.btnSave);
        View view_uppic = hasViews.findViewById(R.id.uppic);
        View view_upmap = hasViews.findViewById(R.id.upmap);
        // A view missing from the layout leaves its action unwired instead of causing an
        // exception.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.back();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.save();
                }

            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.uppic();
                }

            }
            );
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.upmap();
                }

            }
            );
        }
        // init() is called once every listener has been attached.
        init();
    }

    @Override
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError error) {
        // The base handler runs on the main thread with no delay; ar and error are final so that
        // the runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SijiaddFragment_.super.showGaddResult(ar, error);
            }

        }
        , 0L);
    }

    @Override
    void showSuccess() {
        // Posts the base showSuccess with a 300 ms delay, so finish() happens after the toast from
        // showGaddResult has appeared.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SijiaddFragment_.super.showSuccess();
            }

        }
        , 300L);
    }

    @Override
    void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String pic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
        // All thirteen strings are captured and passed unchanged to the base method, which runs on
        // a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SijiaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel);
                } catch (Throwable e) {
                    // A Throwable from the background body is forwarded to the default
                    // uncaught-exception handler instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SijiaddFragment_.FragmentBuilder_, SijiaddFragment>
    {


        @Override
        public SijiaddFragment build() {
            // Returns the concrete subclass, so its view wiring and thread handling apply,
            // carrying the arguments collected on the builder.
            SijiaddFragment_ fragment_ = new SijiaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
