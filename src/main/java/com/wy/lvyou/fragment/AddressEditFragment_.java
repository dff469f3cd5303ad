/*
 * Subclass that carries out the annotations of AddressEditFragment. It reads the addressob
 * argument, binds views and click handlers, and routes the annotated methods onto the right
 * thread. Lifecycle order matters. onCreate registers this instance for view-change callbacks and
 * injects arguments, and onCreateView keeps the root view. onViewCreated then fires onViewChanged,
 * which binds fields and listeners and calls init last. Instances come from builder(), which
 * stores the argument where injectFragmentArguments_ reads it.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Address;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class AddressEditFragment_
    extends AddressEditFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the Address argument; the builder's literal "addressob" must stay equal to
     * it.
     */
    public static final String ADDRESSOB_ARG = "addressob";
    /**
     * Per-instance notifier, told only about listeners registered while it is installed during
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier so the registration in init_ lands on it, and restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // The root is null before onCreateView and after onDestroyView, so lookups in that window
        // return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout only when the base class supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_addressedit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound views keeps destroyed widgets from being reached; the next
        // onViewChanged binds them again.
        contentView_ = null;
        clientName = null;
        tel = null;
        txtaddress2 = null;
        txtaddress = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so addressob is already set when init later
        // runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below, after which init has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Note the mapping: txtaddress2 takes R.id.address and txtaddress takes R.id.txtaddress.
        clientName = ((EditText) hasViews.findViewById(R.id.clientName));
        tel = ((EditText) hasViews.findViewById(R.id.tel));
        txtaddress2 = ((EditText) hasViews.findViewById(R.id.address));
        txtaddress = ((TextView) hasViews.findViewById(R.id.txtaddress));
        btnSave = ((TextView) hasViews.findViewById(R.id.btnSave));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // Each listener is attached only when its view exists in the layout.
        if (txtaddress!= null) {
            txtaddress.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressEditFragment_.this.gocitys();
                }

            }
            );
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressEditFragment_.this.save();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressEditFragment_.this.back();
                }

            }
            );
        }
        // Called last so init sees every field bound.
        init();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves addressob null, which puts the form in add mode.
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(ADDRESSOB_ARG)) {
                addressob = ((Address) args_.getSerializable(ADDRESSOB_ARG));
            }
        }
    }

    @Override
    void showAddressResult(final ApiResponse<Address> ar, final RetrofitError e) {
        // Posts the base body to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressEditFragment_.super.showAddressResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 100 ms delay matches the one on the base method's annotation.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressEditFragment_.super.showSuccess();
            }

        }
        , 100);
    }

    @Override
    void addressAsync(final String uname, final String mobile, final String address, final String address2) {
        // Runs the network call on the background executor. Any Throwable escaping the base body
        // goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressEditFragment_.super.addressAsync(uname, mobile, address, address2);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AddressEditFragment>
    {


        @Override
        public AddressEditFragment build() {
            // Returns this subclass so the wiring above takes effect.
            AddressEditFragment_ fragment_ = new AddressEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored with putSerializable under the key that injectFragmentArguments_ reads with
         * getSerializable.
         */
        public FragmentBuilder_ addressob(Address addressob) {
            args.putSerializable("addressob", addressob);
            return this;
        }

    }

}
