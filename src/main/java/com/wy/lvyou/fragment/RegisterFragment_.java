/*
 * Extends the fragment with view binding, click wiring, argument-backed building and thread hops
 * for the register screen. onCreate registers this object on its own notifier. onCreateView keeps
 * or inflates the layout. onViewCreated then fires onViewChanged, which looks up the buttons and
 * fields, attaches clicks to getyzmmsg, register and back, and finally calls init. The result
 * callbacks are reposted to the UI thread: loginSuccess and showSuccess after 300 ms, and
 * showRegisterResult with no delay. registerAsync runs the superclass body on a background
 * executor.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class RegisterFragment_
    extends RegisterFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier as the current one, so the
        // registration inside init_ attaches to it; the previous notifier is put back afterwards
        // so later registrations land where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // onViewChanged skips the listener wiring.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds it to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references stops the fragment from holding a destroyed view tree;
        // onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        btnRegister = null;
        getyzm = null;
        tvusername = null;
        yzm = null;
        tvpwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so the findViewById calls in onViewChanged resolve
        // against the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterFragment_.FragmentBuilder_ builder() {
        return new RegisterFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the layout; the listener blocks below
        // check for that before attaching.
        btnRegister = ((Button) hasViews.findViewById(R.id.btn_register));
        getyzm = ((Button) hasViews.findViewById(R.id.getyzm));
        tvusername = ((EditText) hasViews.findViewById(R.id.tv_username));
        yzm = ((EditText) hasViews.findViewById(R.id.yzm));
        tvpwd = ((EditText) hasViews.findViewById(R.id.tv_pwd));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (getyzm != null) {
            getyzm.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RegisterFragment_.this.getyzmmsg();
    }

}
            );
        }
        if (btnRegister!= null) {
            btnRegister.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RegisterFragment_.this.register();
    }

}
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RegisterFragment_.this.back();
    }

}
            );
        }
        // init is called only after every field is bound and every listener is attached, so it can
        // use all of them.
        init();
    }

    @Override
    void loginSuccess() {
        // Calling RegisterFragment_.super runs the superclass body rather than this override,
        // which would otherwise repost itself without end; here it runs after a 300 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RegisterFragment_.super.loginSuccess();
            }

        }
, 300);
    }

    @Override
    void showRegisterResult(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RegisterFragment_.super.showRegisterResult(ar, e);
            }

        }
, 0);
    }

    @Override
    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RegisterFragment_.super.showSuccess();
            }

        }
, 300);
    }

    @Override
    void registerAsync(final String phone, final String pwd) {
        // The superclass body runs off the main thread, so the network call in it does not block
        // the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RegisterFragment_.super.registerAsync(phone, pwd);
                } catch (Throwable e) {
                    // A throwable would otherwise vanish inside the executor; passing it to the
                    // default handler treats it like an uncaught crash on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RegisterFragment_.FragmentBuilder_, RegisterFragment>
    {


        @Override
        public RegisterFragment build() {
            // Builds the subclass rather than RegisterFragment, so the binding and thread hops
            // above apply; the builder's argument bundle becomes the fragment's arguments.
            RegisterFragment_ fragment_ = new RegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
