/*
 * Extends ProfileFragment with its Android wiring. onCreate makes its own notifier current while
 * registering, and onCreateView falls back to inflating frag_profile. onViewCreated triggers
 * onViewChanged, which looks up the three text fields, binds the back and save buttons, and then
 * calls init. loginSuccess, showUpdateProfileResult and updateProfileAsync are overridden to run
 * the parent bodies on the main thread or on a background executor. The builder adds no arguments
 * of its own.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProfileFragment_
    extends ProfileFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier only for the span of init_ and super.onCreate,
        // restoring the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups resolve only inside the created view; before onCreateView or after onDestroyView
        // they return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent's teardown, which dismisses the dialog and unregisters from EventBus, runs
        // first; only then are the view references cleared.
        super.onDestroyView();
        contentView_ = null;
        etname = null;
        etmobile = null;
        etaddress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the onViewChanged pass; contentView_ is already set by now, so findViewById
        // resolves.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileFragment_.FragmentBuilder_ builder() {
        return new ProfileFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etname = ((EditText) hasViews.findViewById(R.id.et_name));
        etmobile = ((EditText) hasViews.findViewById(R.id.et_mobile));
        etaddress = ((EditText) hasViews.findViewById(R.id.et_address));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.back();
                }

            }
            );
        }
        View view_btnSave = hasViews.findViewById(R.id.btnSave);
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.updateProfile();
                }

            }
            );
        }
        // init is called only after the fields and listeners are in place, since bind reads the
        // text fields.
        init();
    }

    void loginSuccess() {
        // Posts the parent's loginSuccess to the main thread after 300 ms, matching its declared
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProfileFragment_.super.loginSuccess();
            }

        }
        , 300);
    }

    void showUpdateProfileResult(final ApiResponse<User> result, final RetrofitError e) {
        // Zero-delay post to the main thread, so updateProfileAsync can call this from its
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProfileFragment_.super.showUpdateProfileResult(result, e);
            }

        }
        , 0);
    }

    void updateProfileAsync(final String name, final String mobile, final String address) {
        // The parent body runs on the background executor; a RetrofitError is handled inside it,
        // and any other throwable goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProfileFragment_.super.updateProfileAsync(name, mobile, address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileFragment_.FragmentBuilder_, ProfileFragment>
    {


        @Override
        public ProfileFragment build() {
            // setArguments passes on whatever the base builder collected, though this fragment
            // reads no arguments.
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
