/*
 * Subclass of BankaddFragment that carries out its annotations at run time: it inflates
 * frag_bankadd, binds the annotated views, attaches the click handlers and moves the @Background
 * and @UiThread methods onto their threads. Binding goes through an OnViewChangedNotifier:
 * onCreate registers this fragment with it, and onViewCreated fires it, which runs onViewChanged
 * and then init. Each thread override wraps the parent method in a task, so the parent body still
 * runs, only on another thread. Instances come from builder(), which attaches the argument bundle.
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
import com.wy.lvyou.bean.Banks;
import com.wy.lvyou.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class BankaddFragment_ extends BankaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; registration in init_ goes to whichever notifier is current, so
     * onCreate swaps this one in first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;

    public BankaddFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one, which is
        // restored after super.onCreate so the registration does not spill into other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            // Lookups before the view exists or after it is destroyed return null, so
            // onViewChanged's null checks then skip the listeners.
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the parent chain supplies no view; attachToRoot
        // is false because the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_bankadd, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected while the
        // fragment instance lives on, e.g. on a back stack; onViewChanged assigns them again for
        // the next view.
        contentView_ = null;
        etuname = null;
        etbank = null;
        etbankarea = null;
        etbankno = null;
        etbankbranch = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BankaddFragment_.FragmentBuilder_ builder() {
        return new BankaddFragment_.FragmentBuilder_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent onViewCreated, so field binding and init come last.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        etuname = ((EditText) hasViews.findViewById(R.id.et_uname));
        etbank = ((EditText) hasViews.findViewById(R.id.et_bank));
        etbankarea = ((EditText) hasViews.findViewById(R.id.et_bankarea));
        etbankno = ((EditText) hasViews.findViewById(R.id.et_bankno));
        etbankbranch = ((EditText) hasViews.findViewById(R.id.et_bankbranch));
        btnSave = ((Button) hasViews.findViewById(R.id.btnSave));
        View view_top = hasViews.findViewById(R.id.btn_top_out);
        // A listener is attached only when its view exists in the layout.
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BankaddFragment_.this.save();
                }

            }
            );
        }
        if (view_top != null) {
            view_top.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BankaddFragment_.this.back();
                }

            }
            );
        }
        // init, the @AfterViews method, runs only after every view field above is assigned.
        init();
    }

    void showGetDataInUiThread(final ApiResponse<Banks> response, final RetrofitError e) {
        // Posts the parent method to the UI thread with no delay; calling through super reaches
        // the real body instead of this override again.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BankaddFragment_.super.showGetDataInUiThread(response, e);
            }

        }
        , 0);
    }

    void showBankResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BankaddFragment_.super.showBankResult(response, e);
            }

        }
        , 0);
    }

    void showSuccess() {
        // The 300 ms delay here is what @UiThread(delay = 300) on the parent method asks for.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BankaddFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    void getDataAsync() {
        // Runs the parent body on the background executor instead of the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BankaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Anything the parent body does not catch, such as a non-Retrofit exception,
                    // is handed to the thread's default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void bankAsync(final String uname, final String bank, final String bankno, final String bankarea, final String bankbranch) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BankaddFragment_.super.bankAsync(uname, bank, bankno, bankarea, bankbranch);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BankaddFragment_.FragmentBuilder_, BankaddFragment>
    {


        public BankaddFragment build() {
            BankaddFragment_ fragment_ = new BankaddFragment_();
            // args is the Bundle collected by the FragmentBuilder; it has to be set before the
            // fragment is attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
