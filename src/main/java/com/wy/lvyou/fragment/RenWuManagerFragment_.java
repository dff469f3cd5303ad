/*
 * Adds view binding and building to the task tabs screen. onCreate registers this object on its
 * own notifier while that notifier is installed. onCreateView keeps the superclass view or
 * inflates the layout. onViewCreated triggers onViewChanged, which binds the indicator and pager,
 * wires the top button to back and then calls init, so init always sees bound views.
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

public final class RenWuManagerFragment_
    extends RenWuManagerFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, then restored, so the
        // registration attaches to this fragment alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view, every lookup returns null, which makes onViewChanged leave the back
        // listener unset.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null superclass view is kept; otherwise the layout is inflated without attaching,
        // since the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_renwu_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references releases the destroyed view tree; the next onViewChanged binds
        // them again.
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
        // Fires only after contentView_ is set, so onViewChanged finds the views inside it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RenWuManagerFragment_.FragmentBuilder_ builder() {
        return new RenWuManagerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(
       new View.OnClickListener() {


    @Override
    public void onClick(View view) {
        RenWuManagerFragment_.this.back();
    }

}
            );
        }
        // init comes last because it calls setAdapter on the pager bound just above.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RenWuManagerFragment_.FragmentBuilder_, RenWuManagerFragment>
    {


        @Override
        public RenWuManagerFragment build() {
            // Creates this subclass, so builder users get the binding, and hands it the builder's
            // argument bundle.
            RenWuManagerFragment_ fragment_ = new RenWuManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
