/*
 * Subclass of the vehicle-entry fragment that sets up its view and threading. Before the parent's
 * onCreate runs, it reads a Cheliang from the arguments and registers itself for view
 * notifications. After onViewCreated it binds five text inputs and two image views, attaches the
 * back, save and two image click handlers, and ends with init(). postCheliang is moved to a
 * background thread, while loginSuccess and showResult are posted to the main thread.
 * FragmentBuilder_ makes instances and puts the Cheliang argument on them.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Cheliang;
import com.wy.lvyou.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class cheliangaddFragment_
    extends cheliangaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key that the builder writes and injectFragmentArguments_ reads.
     */
    public final static String CHELIANG_ARG = "cheliang";
    /**
     * Root view that findViewById searches; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that registerOnViewChangedListener in init_
        // binds to it. The previous notifier is restored right after, so other components keep
        // their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so cheliang is already injected when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view every lookup yields null, which the null checks in onViewChanged
        // tolerate.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence, and the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_wscheliang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // All view references are dropped so the fragment instance does not hold the destroyed
        // hierarchy if it outlives its view.
        super.onDestroyView();
        contentView_ = null;
        etowner = null;
        etchehao = null;
        etmodel = null;
        etchesbdh = null;
        etenginenum = null;
        IMG_upchepic = null;
        IMG_upjzpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, and through the notifier registered in onCreate
        // it calls onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id, so the listeners below are attached
        // only to views that were found.
        etowner = ((EditText) hasViews.findViewById(R.id.et_owner));
        etchehao = ((EditText) hasViews.findViewById(R.id.et_chehao));
        etmodel = ((EditText) hasViews.findViewById(R.id.et_model));
        etchesbdh = ((EditText) hasViews.findViewById(R.id.et_chesbdh));
        etenginenum = ((EditText) hasViews.findViewById(R.id.et_enginenum));
        IMG_upchepic = ((ImageView) hasViews.findViewById(R.id.upchepic));
        IMG_upjzpic = ((ImageView) hasViews.findViewById(R.id.upjzpic));
        View view_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_save = hasViews.findViewById(R.id.btnSave);
        if (view_top_out!= null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (IMG_upchepic!= null) {
            IMG_upchepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upchepic();
                }
            });
        }
        if (IMG_upjzpic!= null) {
            IMG_upjzpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upjzpic();
                }
            });
        }

        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateProfile();
                }
            });
        }

        // init() runs last so every field above is already bound when it executes.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(CHELIANG_ARG)) {
                // Set only when the key is present, so a fragment built without cheliang keeps the
                // field's default.
                cheliang = ((Cheliang) args_.getSerializable(CHELIANG_ARG));
            }
        }
    }

    @Override
    void loginSuccess() {
        // Whatever thread calls this, the parent's loginSuccess runs on the main thread 300 ms
        // later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                cheliangaddFragment_.super.loginSuccess();
            }
        }, 300L);
    }

    @Override
    void showResult(ApiResponse<Common> ar, RetrofitError ex) {
        // The parent's showResult is handed to the main thread with no delay, so this can be
        // called from background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                cheliangaddFragment_.super.showResult(ar, ex);
            }
        }, 0L);
    }

    @Override
    void postCheliang(String owner, String chehao, String model, String chesbdh, String enginenum) {
        // The parent's postCheliang runs on a background executor thread, not the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    cheliangaddFragment_.super.postCheliang(owner, chehao, model, chesbdh, enginenum);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught handler, because on the
                    // executor thread nothing else would see it.
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    handler.uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in a Bundle and returns them attached to a new cheliangaddFragment_.
     */
    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, cheliangaddFragment>
    {


        @Override
        public cheliangaddFragment build() {
            cheliangaddFragment_ fragment_ = new cheliangaddFragment_();
            // Arguments are attached before the fragment is added, so injectFragmentArguments_
            // finds them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ cheliang(Cheliang cheliang) {
            // Stored with putSerializable, so Cheliang must be Serializable, and the fragment gets
            // the deserialized object back.
            args.putSerializable(CHELIANG_ARG, cheliang);
            return this;
        }

    }

}
