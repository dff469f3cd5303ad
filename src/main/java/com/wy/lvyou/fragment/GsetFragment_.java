/*
 * Extends GsetFragment so that its arguments and views are filled in before init runs. During
 * onCreate it copies zzprice, content and ordernum from the argument bundle into the parent's
 * fields. After onViewCreated it binds the three TextViews and the back and pay clicks, and only
 * then calls init. The builder stores values under the same keys the injector reads, so a value
 * set through it reaches the field.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GsetFragment_
    extends GsetFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_. Changing a key on
     * one side only would leave the field at its default.
     */
    public final static String ZZPRICE_ARG = "zzprice";
    public final static String CONTENT_ARG = "content";
    public final static String ORDERNUM_ARG = "ordernum";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only for the duration of init_, which ties the
        // registration to it. The previous notifier is put back afterwards.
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent returns no view. attachToRoot is false because the
            // fragment manager attaches the view.
            contentView_ = inflater.inflate(R.layout.frag_gset, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References to the destroyed hierarchy are dropped here. onViewChanged binds new ones if
        // the view is created again.
        contentView_ = null;
        tvordernum = null;
        tvcontent = null;
        tvprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, before any view exists, so init can read them when
        // it formats the texts.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GsetFragment_.FragmentBuilder_ builder() {
        return new GsetFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
        tvcontent = ((TextView) hasViews.findViewById(R.id.tv_content));
        tvprice = ((TextView) hasViews.findViewById(R.id.tv_price));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btn_pay = hasViews.findViewById(R.id.btn_pay);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    pay();
                }

            }
            );
        }
        // init runs after every view is bound, because it writes to all three text views.
        init();
    }

    private void injectFragmentArguments_() {
        // This is null when the fragment was created without setArguments, and all three fields
        // then keep their defaults.
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A key is read only if it is present, so an absent one leaves its field as it was. On
            // a new instance that is 0.0 for zzprice and null for content and ordernum.
            if (args_.containsKey(ZZPRICE_ARG)) {
                zzprice = args_.getDouble(ZZPRICE_ARG);
            }
            if (args_.containsKey(CONTENT_ARG)) {
                content = args_.getString(CONTENT_ARG);
            }
            if (args_.containsKey(ORDERNUM_ARG)) {
                ordernum = args_.getString(ORDERNUM_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GsetFragment_.FragmentBuilder_, GsetFragment>
    {


        @Override
        public GsetFragment build() {
            GsetFragment_ fragment_ = new GsetFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining, for example
         * builder().zzprice(12.5).content(c).ordernum(n).build().
         */
        public GsetFragment_.FragmentBuilder_ zzprice(double zzprice) {
            args.putDouble(ZZPRICE_ARG, zzprice);
            return this;
        }

        public GsetFragment_.FragmentBuilder_ content(String content) {
            args.putString(CONTENT_ARG, content);
            return this;
        }

        public GsetFragment_.FragmentBuilder_ ordernum(String ordernum) {
            args.putString(ORDERNUM_ARG, ordernum);
            return this;
        }

    }

}
