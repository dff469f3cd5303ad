/*
 * Subclass that carries out the annotations of AddressFragment. It creates the preferences helper,
 * binds the list and two buttons, and sends getDatas to a background executor and the result
 * handler to the UI thread. onCreate installs its own notifier while init_ registers this
 * instance, then restores the previous one. onViewCreated later fires onViewChanged, which binds
 * views and ends by calling init. builder() gives a new instance with no arguments.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Address;
import com.wy.lvyou.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class AddressFragment_
    extends AddressFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_ and later signals that views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the span of init_ and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView, lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_address when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_address, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // lv is bound again on the next onViewChanged, while the adapter and the address list are
        // kept.
        lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate, so userPrefsProvider is ready before init or onItemClick
        // can use it.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes onViewChanged bind views and run init, which starts the first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The buttons are looked up locally; only lv is kept in a field.
        lv = ((ListView) hasViews.findViewById(R.id.lsv_content));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btn_order = hasViews.findViewById(R.id.btn_order);
        // A listener is set only when its view exists in the layout.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressFragment_.this.back();
                }

            }
            );
        }
        if (view_btn_order!= null) {
            view_btn_order.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressFragment_.this.doorder();
                }

            }
            );
        }
        // Runs after binding so init can set the adapter on lv.
        init();
    }

    @Override
    void showGetAddressResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        // Queued for the UI thread with no delay, so the list and adapter are only touched there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressFragment_.super.showGetAddressResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    protected void getDatas() {
        // The fetch runs on the background executor. Any Throwable escaping the base body goes to
        // the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFragment_.super.getDatas();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AddressFragment>
    {


        @Override
        public AddressFragment build() {
            // args holds nothing here, since this builder adds no setters.
            AddressFragment_ fragment_ = new AddressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
