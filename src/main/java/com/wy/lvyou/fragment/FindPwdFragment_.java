/*
 * Extends FindPwdFragment to attach it to the fragment lifecycle. It inflates frag_findpwd when
 * the parent returns no view, binds the three EditText fields and the back and save clicks once
 * the view exists, and then calls init. findpwdAsync is moved onto a BackgroundExecutor task and
 * showFindpwdResult onto the UI thread, and each runs the parent's body there. onCreate makes this
 * fragment's notifier the current one while init_ registers with it, and onViewCreated later fires
 * it, which calls onViewChanged.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiRegisterResponse;
import com.wy.lvyou.api.ApiResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class FindPwdFragment_
    extends FindPwdFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register with this fragment's own notifier. The previous notifier
        // is restored after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups at those
        // times return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it returns one. Otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_findpwd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and its fields lets the old hierarchy be collected while the fragment
        // itself stays alive, for example on the back stack.
        contentView_ = null;
        etaccount = null;
        etpwd = null;
        etrepwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindPwdFragment_.FragmentBuilder_ builder() {
        return new FindPwdFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before init is called at the end, so init and later clicks see the
        // views of the current hierarchy.
        etaccount = ((EditText) hasViews.findViewById(R.id.et_account));
        etpwd = ((EditText) hasViews.findViewById(R.id.et_pwd));
        etrepwd = ((EditText) hasViews.findViewById(R.id.et_repwd));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.findViewById(R.id.btnSave);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    findpwd();
                }

            }
            );
        }
        init();
    }

    @Override
    void showFindpwdResult(final ApiResponse<ApiRegisterResponse> data, final RetrofitError e) {
        // findpwdAsync calls this from a worker thread. Posting with zero delay moves the dialog
        // and toast work onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindPwdFragment_.super.showFindpwdResult(data, e);
            }

        }
        , 0L);
    }

    @Override
    void findpwdAsync(final String account, final String pwd) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindPwdFragment_.super.findpwdAsync(account, pwd);
                } catch (Throwable e) {
                    // The parent catches only RetrofitError, so any other throwable lands here and
                    // goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FindPwdFragment_.FragmentBuilder_, FindPwdFragment>
    {


        @Override
        public FindPwdFragment build() {
            // Returns this subclass, not FindPwdFragment, so the wiring above takes effect.
            FindPwdFragment_ fragment_ = new FindPwdFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
