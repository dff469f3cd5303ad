/*
 * Subclass of KehuaddFragment that carries out its annotations. It reads the serialized ordersxl
 * argument during onCreate and inflates frag_kehuadd2 when the base returns no view. After
 * onViewCreated it binds the three form fields and four click targets, then calls init. gaddAsync
 * and getEnqueue are re-run on BackgroundExecutor, while showGaddResult, showResultInUi and
 * showSuccess are posted through UiThreadExecutor, the last with a 300 ms delay. FragmentBuilder_
 * stores an Ordersxl under the ordersxl key and builds this subclass.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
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

public final class KehuaddFragment_ extends KehuaddFragment implements HasViews, OnViewChangedListener {


    public static final String ORDERSXL_ARG = "ordersxl";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lets init_ register this fragment with its own notifier and inject
        // ordersxl before the base onCreate runs. The previous notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before the view is created or after it is destroyed, which is why onViewChanged
        // null-checks each clickable view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The form layout is inflated only when the base class supplies no view. It is not
            // attached to the container, since the fragment manager adds the view.
            contentView_ = inflater.inflate(R.layout.frag_kehuadd2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old view tree be freed while the fragment instance is
        // kept.
        contentView_ = null;
        ettitle = null;
        etcontent = null;
        etfl = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so view binding and the call to init happen once per new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ettitle = (TextView) hasViews.findViewById(R.id.et_title);
        etcontent = (TextView) hasViews.findViewById(R.id.et_content);
        etfl = (Spinner) hasViews.findViewById(R.id.et_fl);
        View btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // The tv_save view is held in a local named back. Its click calls save, not back.
        View back = hasViews.findViewById(R.id.tv_save);
        View uppic = hasViews.findViewById(R.id.uppic);
        View upmap = hasViews.findViewById(R.id.upmap);
        if (btn_top_out != null) {
            btn_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KehuaddFragment_.this.back();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KehuaddFragment_.this.save();
                }
            });
        }
        if (uppic != null) {
            uppic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KehuaddFragment_.this.uppic();
                }
            });
        }
        if (upmap != null) {
            upmap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KehuaddFragment_.this.upmap();
                }
            });
        }
        // init runs last, so the category load starts only after etfl is bound for showResultInUi
        // to fill.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ORDERSXL_ARG)) {
                // A missing key leaves ordersxl null, and save then sends order id 0.
                ordersxl = ((Ordersxl) args.getSerializable(ORDERSXL_ARG));
            }
        }
    }

    @Override
    void showGaddResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                KehuaddFragment_.super.showGaddResult(response, e);
            }
        }, 0);
    }

    @Override
    void showResultInUi(final String json) {
        // showResultInUi is reached from OkHttp's callback threads, so posting here moves the
        // spinner update onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                KehuaddFragment_.super.showResultInUi(json);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay matches the delay set on the base method's annotation.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                KehuaddFragment_.super.showSuccess();
            }
        }, 300/* ms */);
    }

    @Override
    void gaddAsync(final int tid, final int id, final String content) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    KehuaddFragment_.super.gaddAsync(tid, id, content);
                } catch (Throwable e) {
                    // Throwables from the base body go to the default uncaught handler rather than
                    // being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // The base body only enqueues the OkHttp call, so this background task ends
                    // before the response arrives.
                    KehuaddFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, KehuaddFragment> {


        @Override
        public KehuaddFragment build() {
            // Building the subclass rather than KehuaddFragment is what makes argument injection
            // and thread dispatch apply.
            KehuaddFragment_ fragment_ = new KehuaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ ordersxl(Ordersxl ordersxl) {
            args.putSerializable("ordersxl", ordersxl);
            return this;
        }

    }

}
