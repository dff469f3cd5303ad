/*
 * Subclass of ShopCartFragment that binds its annotated fields, argument and clicks by hand.
 * onCreate reads the flagger argument and registers this object for view callbacks. onCreateView
 * inflates frag_shopcart when the parent returns no view. onViewCreated triggers onViewChanged,
 * which looks up the views, attaches the back, go_home and doorder listeners, then calls init.
 * onDestroyView drops the view references. Instances are made through builder(), which stores
 * flagger in the argument Bundle that is read back on creation.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCartFragment_
    extends ShopCartFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    public final static String FLAGGER_ARG = "flagger";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups then return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates with attachToRoot false, so the view is not added to container here.
            contentView_ = inflater.inflate(R.layout.frag_shopcart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so ShopCartFragment unregisters from EventBus before the view fields
        // are cleared.
        super.onDestroyView();
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        btntopout = null;
        emptyCart = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super so the view exists. The notifier then calls onViewChanged, where the
        // fields are bound and init runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The Fragment builder for the {@link ShopCartFragment} Fragment.
     * <p>
     * <em>For Fragment support, you must use this builder to create the
     * instance of the Fragment. DO NOT set the arguments programmatically.</em>
     * </p>
     * 
     */
    public static ShopCartFragment_ .FragmentBuilder_ builder() {
        return new ShopCartFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = ((ListView) hasViews.findViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.findViewById(R.id.cart_count_price_tv));
        btntopout = ((Button) hasViews.findViewById(R.id.btn_top_out));
        emptyCart = ((RelativeLayout) hasViews.findViewById(R.id.ccc));
        View view_btn_go_home = hasViews.findViewById(R.id.btn_go_home);
        View view_cart04 = hasViews.findViewById(R.id.cart04);
        // Each listener is attached only if its view exists in the layout. A missing id leaves
        // that action unbound instead of throwing.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ShopCartFragment_.this.back();
                }

            }
            );
        }
        if (view_btn_go_home!= null) {
            view_btn_go_home.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ShopCartFragment_.this.go_home();
                }

            }
            );
        }
        if (view_cart04 != null) {
            view_cart04 .setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ShopCartFragment_.this.doorder();
                }

            }
            );
        }
        // init runs last, so initDatas finds lv, txt_total_price, btntopout and emptyCart already
        // bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // flagger keeps its default 0 when there is no Bundle or no flagger key.
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopCartFragment_ .FragmentBuilder_, ShopCartFragment>
    {


        @Override
        public ShopCartFragment build() {
            // The builder's args Bundle becomes the fragment's arguments, so any flagger set
            // earlier is what injectFragmentArguments_ reads on creation.
            ShopCartFragment_ fragment_ = new ShopCartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShopCartFragment_ .FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

    }

}
