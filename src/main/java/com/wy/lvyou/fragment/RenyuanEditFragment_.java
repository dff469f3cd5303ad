/*
 * Adds argument injection, view binding, building and thread hops to the person edit form.
 * onCreate installs this fragment's notifier, registers it and reads renyuanob from the arguments
 * before super.onCreate runs. onViewCreated triggers onViewChanged, which binds the fields, wires
 * the save and top buttons and calls init, so init sees both the bound views and the argument.
 * showRenyuanResult and showSuccess are reposted to the UI thread, with showSuccess delayed 100
 * ms, and renyuanAsync runs on a background executor.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Renyuan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class RenyuanEditFragment_
    extends RenyuanEditFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the record to edit; injectFragmentArguments_ and the builder's renyuanob
     * setter use the same literal.
     */
    public static final String RENYUANOB_ARG = "renyuanob";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only this fragment
        // registers on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, lookups return null and listener wiring
        // is skipped.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when present; otherwise the layout is inflated without
        // attaching, since the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_renyuanedit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every view reference so the destroyed tree can be collected; onViewChanged
        // rebinds them for the next view.
        contentView_ = null;
        etuname = null;
        etutel = null;
        etunum = null;
        rgtypes = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so renyuanob is set before any later lifecycle step or init
        // reads it.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RenyuanEditFragment_.FragmentBuilder_ builder() {
        return new RenyuanEditFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etuname = ((EditText) hasViews.findViewById(R.id.et_uname));
        etutel = ((EditText) hasViews.findViewById(R.id.et_utel));
        etunum = ((EditText) hasViews.findViewById(R.id.et_unum));
        rgtypes = ((RadioGroup) hasViews.findViewById(R.id.rg_types));
        btnSave = ((TextView) hasViews.findViewById(R.id.btnSave));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // Each listener is attached only when its view exists in the layout.
        if (btnSave!= null) {
            btnSave.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RenyuanEditFragment_.this.save();
    }

}
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RenyuanEditFragment_.this.back();
    }

}
            );
        }
        // Called after binding, so init can fill the fields when renyuanob is set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no key, renyuanob stays null and the form creates a new record.
        if (args!= null) {
            if (args.containsKey("renyuanob")) {
                renyuanob = ((Renyuan) args.getSerializable("renyuanob"));
            }
        }
    }

    @Override
    void showRenyuanResult(final ApiResponse<Renyuan> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Calling through super runs the superclass body on the UI thread instead of
                // reposting this override again.
                RenyuanEditFragment_.super.showRenyuanResult(ar, e);
            }

        }
, 0);
    }

    @Override
    void showSuccess() {
        // The 100 ms delay applies before the event is posted and the screen closes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RenyuanEditFragment_.super.showSuccess();
            }

        }
, 100);
    }

    @Override
    void renyuanAsync(final String uname, final String utel, final String unum) {
        // The superclass body, which makes the blocking network call, runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RenyuanEditFragment_.super.renyuanAsync(uname, utel, unum);
                } catch (Throwable e) {
                    // Throwables are sent to the default uncaught handler so they are not lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RenyuanEditFragment_.FragmentBuilder_, RenyuanEditFragment>
    {


        @Override
        public RenyuanEditFragment build() {
            // Creates the subclass so argument injection and binding apply, then passes it the
            // accumulated bundle.
            RenyuanEditFragment_ fragment_ = new RenyuanEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RenyuanEditFragment_.FragmentBuilder_ renyuanob(Renyuan renyuanob) {
            // The record goes in as a Serializable under "renyuanob"; injectFragmentArguments_
            // casts it back to Renyuan.
            args.putSerializable("renyuanob", renyuanob);
            return this;
        }

    }

}
