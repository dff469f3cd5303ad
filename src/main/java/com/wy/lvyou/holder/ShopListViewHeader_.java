/*
 * Concrete view for ShopListViewHeader. build constructs it and calls onFinishInflate, which
 * inflates lv_header_shoplist into this view once and then fires onViewChanged. That callback
 * looks up the eight goclass views, gives each one it finds a click listener that forwards to the
 * matching goclass method, and finally runs init. The constructor registers this view on its own
 * notifier, so the lookup happens only when that notifier reports the view changed.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListViewHeader_ extends ShopListViewHeader implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the listeners are attached
     * only once, even when the framework calls onFinishInflate again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopListViewHeader_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaces. Swapping it back right after
        // registering keeps other views' setup on their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ShopListViewHeader build(Context context, int flag) {
        // This call is what builds the view tree; an instance made with the constructor alone has
        // no children and no listeners.
        ShopListViewHeader_ instance = new ShopListViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_shoplist, this);
            // Notifying after inflate means findViewById in onViewChanged sees the freshly added
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight lookups run before any listener is set. A lookup returns null when the id is
        // absent from the layout.
        View view_goclass01 = hasViews.findViewById(R.id.goclass01);
        View view_goclass02 = hasViews.findViewById(R.id.goclass02);
        View view_goclass03 = hasViews.findViewById(R.id.goclass03);
        View view_goclass04 = hasViews.findViewById(R.id.goclass04);
        View view_goclass05 = hasViews.findViewById(R.id.goclass05);
        View view_goclass06 = hasViews.findViewById(R.id.goclass06);
        View view_goclass07 = hasViews.findViewById(R.id.goclass07);
        View view_goclass08 = hasViews.findViewById(R.id.goclass08);
        // A missing button is skipped without error, so its category can never be posted.
        if (view_goclass01!= null) {
            view_goclass01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards to goclass01 in the superclass, which posts ShopEvent(1, 1); the
                    // blocks below repeat this for ids 2 to 8.
                    ShopListViewHeader_.this.goclass01();
                }

            }
            );
        }
        if (view_goclass02!= null) {
            view_goclass02.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass02();
                }

            }
            );
        }
        if (view_goclass03!= null) {
            view_goclass03.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass03();
                }

            }
            );
        }
        if (view_goclass04!= null) {
            view_goclass04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass04();
                }

            }
            );
        }
        if (view_goclass05!= null) {
            view_goclass05.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass05();
                }

            }
            );
        }
        if (view_goclass06!= null) {
            view_goclass06.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass06();
                }

            }
            );
        }
        if (view_goclass07!= null) {
            view_goclass07.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass07();
                }

            }
            );
        }
        if (view_goclass08!= null) {
            view_goclass08.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopListViewHeader_.this.goclass08();
                }

            }
            );
        }
        // init runs last, after every listener is attached.
        init();
    }

}
