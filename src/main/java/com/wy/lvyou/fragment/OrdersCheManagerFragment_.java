/*
 * Subclass that wires OrdersCheManagerFragment to its layout. onCreate registers this object with
 * a private OnViewChangedNotifier, and onCreateView inflates frag_ordersche_manager when the
 * parent returns no view. onViewCreated then fires that notifier, so onViewChanged can look up the
 * tab indicator and pager, attach the back button's click handler and call init. onDestroyView
 * clears the view references again, and the nested builder creates instances that carry an
 * arguments bundle.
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

public final class OrdersCheManagerFragment_
    extends OrdersCheManagerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ and super.onCreate run, so the
        // registration inside init_ goes to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No content view exists before onCreateView or after onDestroyView, so lookups return
        // null then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordersche_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These references point into the destroyed view; the next onViewChanged binds them again.
        contentView_ = null;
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

    public static OrdersCheManagerFragment_ .FragmentBuilder_ builder() {
        return new OrdersCheManagerFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs last, so the pager and indicator fields are already bound when it uses them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersCheManagerFragment_ .FragmentBuilder_, OrdersCheManagerFragment>
    {


        @Override
        public OrdersCheManagerFragment build() {
            OrdersCheManagerFragment_ fragment_ = new OrdersCheManagerFragment_ ();
            // The builder's argument bundle becomes the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
