/*
 * Subclass of MemberFragment that binds its views and click handlers through the
 * AndroidAnnotations runtime, and inflates frag_member when the parent supplies no view. Calls run
 * in lifecycle order: onCreate registers this object on its own notifier, onCreateView stores the
 * root view and onViewCreated fires the notifier. onViewChanged then assigns the four stored
 * fields, attaches a listener to each row id and calls init. Several ids share one handler; for
 * example, myorder and myordertxt both call myorder. onDestroyView sets the stored views to null,
 * and builder() creates instances with arguments.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.widget.RoundedImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberFragment_ extends MemberFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that links the registration in init_ to the notification in
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the live hierarchy, or null when no view exists. findViewById depends on it.
     */
    private View contentView_;

    public MemberFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The static register call in init_ targets the current notifier, so this one is made
        // current for the duration of super.onCreate and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id)
    {
        // Null here makes every lookup return null, which the null checks in onViewChanged
        // tolerate.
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
        // A view returned by the parent is kept; otherwise frag_member is inflated, not attached,
        // because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.frag_member, container, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        gomen = null;
        gotel = null;
        avatar = null;
        // logout is cleared as well, since initItems stores and uses it, unlike Member2Fragment_,
        // which has no such field.
        logout = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        // Adds this object to the notifier that onCreate made current, so onViewChanged runs when
        // that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated so that binding, and therefore init, comes after
        // any setup there.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews)
    {
        // A layout id whose view has another type throws ClassCastException here; a missing id
        // leaves the field null and would fail later in initItems.
        gomen = (TextView)hasViews.findViewById(R.id.gomen);
        gotel = (TextView)hasViews.findViewById(R.id.gotel);
        avatar = (RoundedImageView)hasViews.findViewById(R.id.avatar);
        logout = (LinearLayout)hasViews.findViewById(R.id.logout);
        // Rows that are only click targets are held in locals, because MemberFragment never reads
        // them.
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_myorderche = hasViews.findViewById(R.id.myorderche);
        View view_myorder = hasViews.findViewById(R.id.myorder);
        View view_myordertxt = hasViews.findViewById(R.id.myordertxt);
        View view_myorderxl = hasViews.findViewById(R.id.myorderxl);
        View view_myorderxltxt = hasViews.findViewById(R.id.myorderxltxt);
        View view_youhuiquan = hasViews.findViewById(R.id.youhuiquan);
        View view_youhuiquantxt = hasViews.findViewById(R.id.youhuiquantxt);
        View view_rengong = hasViews.findViewById(R.id.rengong);
        View view_shoucang = hasViews.findViewById(R.id.shoucang);
        View view_mypingjia = hasViews.findViewById(R.id.mypingjia);
        View view_about = hasViews.findViewById(R.id.about);
        View view_refund = hasViews.findViewById(R.id.refund);
        View view_mylipei = hasViews.findViewById(R.id.mylipei);
        View view_guanli = hasViews.findViewById(R.id.guanli);
        View view_modpwd = hasViews.findViewById(R.id.modpwd);
        View view_modpwdtxt = hasViews.findViewById(R.id.modpwdtxt);
        // Each listener is attached only when its view exists, so a layout lacking a row simply
        // has no handler for it.
        if (view_btn_top_out != null)
        {
            view_btn_top_out.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    back();
                }

            });
        }
        if (view_myorderche != null)
        {
            view_myorderche.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myorderche();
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
        // The text label repeats the icon's handler, so both parts of the row open the orders
        // screen.
        if (view_myordertxt != null)
        {
            view_myordertxt.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myorder();
                }

            });
        }
        if (view_myorderxl != null)
        {
            view_myorderxl.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myorderxl();
                }

            });
        }
        if (view_myorderxltxt != null)
        {
            view_myorderxltxt.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myorderxl();
                }

            });
        }
        if (view_youhuiquan != null)
        {
            view_youhuiquan.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    youhuiquan();
                }

            });
        }
        if (view_youhuiquantxt != null)
        {
            view_youhuiquantxt.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    youhuiquan();
                }

            });
        }
        if (view_rengong != null)
        {
            view_rengong.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    gorengong();
                }

            });
        }
        if (view_shoucang != null)
        {
            view_shoucang.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    shoucang();
                }

            });
        }
        if (view_mypingjia != null)
        {
            view_mypingjia.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    myjifen();
                }

            });
        }
        if (view_about != null)
        {
            view_about.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    about();
                }

            });
        }
        if (view_refund != null)
        {
            view_refund.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    refund();
                }

            });
        }
        if (view_mylipei != null)
        {
            view_mylipei.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    mylipei();
                }

            });
        }
        if (view_guanli != null)
        {
            view_guanli.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    guanli();
                }

            });
        }
        // avatar and gomen reuse their stored fields instead of a second lookup.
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
        if (view_modpwd != null)
        {
            view_modpwd.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    gomodpwd();
                }

            });
        }
        if (view_modpwdtxt != null)
        {
            view_modpwdtxt.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    gomodpwd();
                }

            });
        }
        // The logout row both receives a click handler and is shown or hidden by initItems.
        if (logout != null)
        {
            logout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    logout();
                }

            });
        }
        // init comes last because it reads gomen, gotel, avatar and logout through initItems and
        // needs them all assigned.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MemberFragment>
    {

        public MemberFragment build()
        {
            // Creates the binding subclass but returns it as MemberFragment; args carries whatever
            // the builder collected.
            MemberFragment_ fragment_ = new MemberFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
