/*
 * Extends LoginFrament with view lookup, click wiring and thread switching. onCreate registers
 * this object on its own OnViewChangedNotifier; once the view is created, onViewChanged looks up
 * the button and both inputs, attaches listeners to the four clickable ids and only then calls
 * init. The overridden loginAsync, showLoginResult and loginSuccess send the parent methods to a
 * background executor or the UI thread. Instances come from builder(), whose build() creates a
 * LoginFrament_ carrying the builder's arguments.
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

public final class LoginFrament_
    extends LoginFrament
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent's onCreate, so
        // registerOnViewChangedListener attaches this fragment to its own notifier; whatever
        // notifier was active before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent supplied no view, and it is not attached to
        // container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent runs first, which unregisters from EventBus, before the view references are
        // cleared.
        super.onDestroyView();
        contentView_ = null;
        btnLogin = null;
        editAccount = null;
        editPwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, which binds the fields and
        // ends by calling init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFrament_.FragmentBuilder_ builder() {
        return new LoginFrament_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnLogin = ((Button) hasViews.findViewById(R.id.btn_login));
        editAccount = ((EditText) hasViews.findViewById(R.id.edit_account));
        editPwd = ((EditText) hasViews.findViewById(R.id.edit_pwd));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btn_top_register = hasViews.findViewById(R.id.btn_top_register);
        View view_btn_top_findpw = hasViews.findViewById(R.id.btn_top_findpw);
        // Each missing view is skipped, so a layout without one of these ids simply gets no
        // listener for it.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_btn_top_register!= null) {
            view_btn_top_register.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gotoRegister();
                }

            }
            );
        }
        if (view_btn_top_findpw!= null) {
            view_btn_top_findpw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gotoFindpw();
                }

            }
            );
        }
        if (btnLogin!= null) {
            btnLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    login();
                }

            }
            );
        }
        // init runs last, so the loading dialog and EventBus registration happen after all fields
        // are bound and listeners set.
        init();
    }

    @Override
    void showLoginResult(final ApiResponse<User> data, final RetrofitError e) {
        // Posted with zero delay, so the parent's dialog and Toast handling run on the UI thread
        // even when called from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFrament_.super.showLoginResult(data, e);
            }

        }


        , 0L);
    }

    @Override
    void loginSuccess() {
        // Posted 300 ms later, matching the delay declared on the parent method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFrament_.super.loginSuccess();
            }

        }


        , 300L);
    }

    @Override
    void loginAsync(final String account, final String pwd) {
        // The network call runs on the background executor; the parent catches RetrofitError
        // itself.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LoginFrament_.super.loginAsync(account, pwd);
                } catch (Throwable e) {
                    // Any other Throwable is handed to the default uncaught-exception handler
                    // along with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFrament_.FragmentBuilder_, LoginFrament>
    {



        @Override
        public LoginFrament build() {
            // Building this subclass keeps the wiring above active; the builder's arguments are
            // attached to the new fragment.
            LoginFrament_ fragment_ = new LoginFrament_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
