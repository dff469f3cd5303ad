/*
 * Connects OrdersManagerFragment to the fragment lifecycle. During onCreate it registers with its
 * own notifier. After onViewCreated, onViewChanged looks up tab_indicator, pager and btn_top_out,
 * sets the back click and then calls init, so init sees both views bound. There are no arguments
 * to inject, so the builder only attaches its Bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrdersManagerFragment_
    extends OrdersManagerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this listener with onViewChangedNotifier_, and the
        // previous notifier is restored afterwards so other objects being created are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups never reach a
        // destroyed view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class returns no view; attachToRoot is false because the
            // fragment manager attaches the view.
            contentView_ = inflater.inflate(R.layout.frag_orders_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the view fields stops this fragment from holding destroyed views; onViewChanged
        // looks them up again for the next view.
        tabPageIndicator = null;
        pager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersManagerFragment_ .FragmentBuilder_ builder() {
        return new OrdersManagerFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // The click listener is set only when the layout contains btn_top_out.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersManagerFragment_ .FragmentBuilder_, OrdersManagerFragment>
    {


        @Override
        public OrdersManagerFragment build() {
            OrdersManagerFragment_ fragment_ = new OrdersManagerFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
