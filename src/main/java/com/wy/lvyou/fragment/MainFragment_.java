/*
 * Extends MainFragment with view lookup and builder construction. onCreate registers this object
 * on its own OnViewChangedNotifier, onViewCreated fires it, and onViewChanged binds tab_container
 * and frame before calling init, so the tab setup runs after those lookups. findViewById reads
 * from the view kept by onCreateView, which inflates frag_main when the parent supplies none.
 * onDestroyView clears those references after the parent's teardown.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFragment_
    extends MainFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and the parent's onCreate makes the listener
        // registration land on this fragment's notifier; the earlier notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent teardown runs while the fields are still set.
        super.onDestroyView();
        contentView_ = null;
        tabContainer = null;
        frameLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainFragment_.FragmentBuilder_ builder() {
        return new MainFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabContainer = ((ViewGroup) hasViews.findViewById(R.id.tab_container));
        frameLayout = ((FrameLayout) hasViews.findViewById(R.id.frame));
        // init needs tabContainer bound, since it reads that view's children to build the tabs.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MainFragment_.FragmentBuilder_, MainFragment>
    {



        @Override
        public MainFragment build() {
            // The builder returns this subclass so view binding happens, and its arguments are
            // copied onto the new fragment.
            MainFragment_ fragment_ = new MainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
