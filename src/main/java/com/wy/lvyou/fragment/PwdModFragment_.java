/*
 * Attaches the annotated PwdModFragment to its layout and threads. onViewChanged assigns the three
 * password fields and the save button, binds back and changePwd to their clicks, then calls init.
 * changePwdAsync runs the parent's password change on a background executor with the two password
 * strings. showChangePwdResult runs the parent's result handler on the main thread. The fragment
 * takes no arguments, so builder() only creates the instance.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PwdModFragment_
    extends PwdModFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so init_ registers with this fragment's notifier, and the
        // previous one is put back after super.onCreate.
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
        // The layout is inflated only if the parent supplied no view, and it is not attached here
        // because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pwdmod, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The three edit fields and the button are cleared with the view, and onViewChanged
        // reassigns them when the next view is created.
        contentView_ = null;
        EToldpass = null;
        ETnewpass = null;
        ETrenewpass = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PwdModFragment_.FragmentBuilder_ builder() {
        return new PwdModFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups of ids missing from the layout leave the matching field null; btnSave also
        // serves as the save click target below.
        EToldpass = ((EditText) hasViews.findViewById(R.id.ET_oldpass));
        ETnewpass = ((EditText) hasViews.findViewById(R.id.ET_newpass));
        ETrenewpass = ((EditText) hasViews.findViewById(R.id.ET_renewpass));
        btnSave = ((Button) hasViews.findViewById(R.id.btnSave));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // The back listener is attached only if btn_top_out exists.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PwdModFragment_.this.back();
                }
            }
            );
        }
        // If the layout has no btnSave, the field stays null and saving cannot be triggered from a
        // click.
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PwdModFragment_.this.changePwd();
                }
            }
            );
        }
        // init runs after the fields and listeners are set, so it can read the edit fields.
        init();
    }

    @Override
    void showChangePwdResult(final ApiResponse<Void> result, final RetrofitError e) {
        // The parent's handler is queued on the main thread with no delay, so it may update views
        // safely from a result produced in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PwdModFragment_.super.showChangePwdResult(result, e);
            }
        }
        , 0L);
    }

    @Override
    void changePwdAsync(final String oldpassword, final String newpassword) {
        // The parent's password change runs on a background executor with an empty id, no delay
        // and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PwdModFragment_.super.changePwdAsync(oldpassword, newpassword);
                } catch (final Throwable e) {
                    // Anything the parent's method throws is forwarded to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PwdModFragment_.FragmentBuilder_, PwdModFragment>
    {


        @Override
        public PwdModFragment build() {
            // No argument setters exist, so the builder's bundle is attached as is.
            PwdModFragment_ fragment_ = new PwdModFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
