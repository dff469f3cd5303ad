/*
 * Subclass that inflates holder_fenqi_item into the HolderFenqiItem row, assigns its button and
 * routes the button's clicks to sel01. Construction registers the row with its own notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderFenqiItem_
    extends HolderFenqiItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderFenqiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderFenqiItem build(Context context) {
        HolderFenqiItem_ instance = new HolderFenqiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_fenqi_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bttitle = ((Button) hasViews.findViewById(R.id.bt_title));
        // If the layout has no bt_title view, the field stays null and no click listener is set.
        if (bttitle!= null) {
            bttitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	
                    // Calls the inherited handler, which reads the item and position saved by the
                    // most recent bind.
                    HolderFenqiItem_.this.sel01();
                }
            }
            );
        }
    }

}
