/*
 * Subclass of Member2Fragment that ties the frag_member2 layout to the fragment lifecycle through
 * the AndroidAnnotations runtime. onCreate registers this object on its own notifier. onCreateView
 * keeps the parent's view, or inflates the layout, and stores it in contentView_. onViewCreated
 * fires the notifier, and onViewChanged then looks up views by id, binds click handlers to the
 * parent's methods and calls init. onDestroyView drops the view references, and instances are
 * built through builder(), which passes the builder's argument bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.widget.RoundedImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Member2Fragment_ extends Member2Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It holds the listener registered in init_ and is fired once for each
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView,
     * and findViewById searches only inside it.
     */
    private View contentView_;

    public Member2Fragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // init_ registers with whichever notifier is current through a static call, so this
        // instance's notifier is swapped in first and the previous one is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id)
    {
        // Outside the view lifecycle this returns null instead of throwing, which is why every
        // lookup in onViewChanged is null-checked.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A non-null view from the parent wins, and the layout is inflated only as a fallback.
        // attachToRoot is false because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.frag_member2, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing these keeps no views from the destroyed hierarchy; onViewChanged reassigns them
        // after the next onViewCreated.
        contentView_ = null;
        gomen = null;
        gotel = null;
        avatar = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super, so the parent's own setup has already run when the views are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews)
    {
        // The casts assume these ids have these view types. A wrong type throws ClassCastException
        // here, while a missing id only leaves null.
        gomen = (TextView)hasViews.findViewById(R.id.gomen);
        gotel = (TextView)hasViews.findViewById(R.id.gotel);
        avatar = (RoundedImageView)hasViews.findViewById(R.id.avatar);
        View view_tongji = hasViews.findViewById(R.id.tongji);
        View view_myorder = hasViews.findViewById(R.id.myorder);
        View view_myshangpin = hasViews.findViewById(R.id.myshangpin);
        View view_logout = hasViews.findViewById(R.id.logout);
        if (view_tongji != null)
        {
            view_tongji.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    tongji();
                }

            });
        }
        if (view_myorder != null)
        {
            view_myorder.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myorder();
                }

            });
        }
        if (view_myshangpin != null)
        {
            view_myshangpin.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myshangpin();
                }

            });
        }
        // avatar and gomen are stored fields and also click targets, so their own references are
        // reused rather than extra locals.
        if (avatar != null)
        {
            avatar.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    gotoLogin();
                }

            });
        }
        if (gomen != null)
        {
            gomen.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    login2();
                }

            });
        }
        if (view_logout != null)
        {
            view_logout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    logout();
                }

            });
        }
        // Called last, so init can rely on every field and listener already being set.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Member2Fragment>
    {

        /**
         * Returns the concrete subclass typed as Member2Fragment, so callers get the view binding
         * without naming this class. args is the bundle the builder collected.
         */
        public Member2Fragment build()
        {
            Member2Fragment_ fragment_ = new Member2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
