/*
 * Subclass of CarDetailFragment that adds view lookup, argument injection, view binding and thread
 * dispatch around the parent's logic. onCreate reads carId, uid and flag from the arguments;
 * onCreateView keeps the root view; onViewCreated triggers onViewChanged, which binds head_frame,
 * child_frame and tvTitle, attaches click handlers and then calls init. getDataAsync and
 * commonAsync run the parent's bodies on a background executor, and showGetDataInUiThread and
 * showCommonResult post the parent's bodies to the main thread. builder() creates instances with
 * those arguments set.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Car;
import com.wy.lvyou.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class CarDetailFragment_
    extends CarDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by FragmentBuilder_ when writing and injectFragmentArguments_ when
     * reading; renaming one side breaks the other.
     */
    public static final String CAR_ID_ARG = "carId";
    public static final String UID_ARG = "uid";
    public static final String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers with it, then restores the
        // previous one after super.onCreate so later registrations elsewhere are not captured
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so view lookups only succeed while the
        // view exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the parent supplies no view; attachToRoot is false because the
            // fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.frag_car_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound views lets them be collected while the fragment instance
        // lives on, for example on the back stack.
        contentView_ = null;
        head_frame = null;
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

    public static CarDetailFragment_.FragmentBuilder_ builder() {
        return new CarDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts throw ClassCastException if the layout uses other view types; an id absent from
        // the layout yields null.
        head_frame = ((FrameLayout) hasViews.findViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.findViewById(R.id.child_frame));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_tv_favorite_list_allclear = hasViews.findViewById(R.id.tv_favorite_list_allclear);
        // Listeners are attached only if the view exists in the layout.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CarDetailFragment_.this.back();
                }
            }
            );
        }
        if (view_tv_favorite_list_allclear!= null) {
            view_tv_favorite_list_allclear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CarDetailFragment_.this.hongbao();
                }
            }
            );
        }
        // Runs last, once every view field and listener is in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves the field at its current value, 0 by default.
            if (args_.containsKey(CAR_ID_ARG)) {
                carId = args_.getInt(CAR_ID_ARG);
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
    void showGetDataInUiThread(final ApiResponse<Car> response, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay, so callers on the
        // background thread may pass results directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CarDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }
        , 0L);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CarDetailFragment_.super.showCommonResult(response, e);
            }
        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CarDetailFragment_.super.getDataAsync();
                } catch (final Throwable e) {
                    // Any Throwable from the parent's body is passed to the default
                    // uncaught-exception handler, so failures in background work are reported
                    // process-wide.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void commonAsync(final int type, final int count, final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CarDetailFragment_.super.commonAsync(type, count, id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CarDetailFragment_.FragmentBuilder_, CarDetailFragment>
    {


        @Override
        public CarDetailFragment build() {
            // Returns the subclass instance typed as CarDetailFragment, carrying every argument
            // set through the chained calls.
            CarDetailFragment_ fragment_ = new CarDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CarDetailFragment_.FragmentBuilder_ carId(int carId) {
            args.putInt(CAR_ID_ARG, carId);
            return this;
        }

        public CarDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public CarDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
