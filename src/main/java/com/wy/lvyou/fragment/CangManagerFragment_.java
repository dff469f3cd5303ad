/*
 * Subclass of CangManagerFragment that applies its annotations: it inflates frag_cang_manager,
 * binds the indicator and pager, wires the back button to back(), and then calls init. onCreate
 * registers this instance with its own OnViewChangedNotifier, onViewCreated fires it, and
 * onViewChanged assigns the fields before init uses them. Instances come from builder(), which
 * attaches the argument bundle.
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

public final class CangManagerFragment_ extends CangManagerFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public CangManagerFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap directs init_'s registration to this instance; the previous notifier
        // is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout itself when the parent chain returns no view; attachToRoot is
            // false because the fragment manager adds the view.
            contentView_ = inflater.inflate(R.layout.frag_cang_manager, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not kept alive; onViewChanged assigns them again for
        // the next view.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CangManagerFragment_.FragmentBuilder_ builder() {
        return new CangManagerFragment_.FragmentBuilder_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        View view_top = hasViews.findViewById(R.id.btn_top_out);
        if (view_top != null) {
            view_top.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CangManagerFragment_.this.back();
                }

            }
            );
        }
        // init sets the adapter on pager, so it has to come after the fields are assigned above.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CangManagerFragment_.FragmentBuilder_, CangManagerFragment>
    {


        public CangManagerFragment build() {
            CangManagerFragment_ fragment_ = new CangManagerFragment_();
            // Attaches the Bundle collected by the builder before the fragment is handed out.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
