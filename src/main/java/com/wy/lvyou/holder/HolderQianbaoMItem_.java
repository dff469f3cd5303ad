/*
 * Subclass that makes a HolderQianbaoMItem usable by inflating its layout into itself and filling
 * each view field by id; it adds no click handling. The constructor registers the instance as a
 * view-change listener, and build then calls onFinishInflate, whose single inflation fires
 * onViewChanged. Until that runs every view field is null, and bind would throw a
 * NullPointerException.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderQianbaoMItem_
    extends HolderQianbaoMItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderQianbaoMItem build(Context context, int flag) {
        HolderQianbaoMItem_ instance = new HolderQianbaoMItem_(context, flag);
        // Inflating before returning lets the caller bind the row at once.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbaom_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public HolderQianbaoMItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    private void init_() {
        // The registration goes to this instance's notifier; the previously current notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
        tvdengji = ((TextView) hasViews.findViewById(R.id.tv_dengji));
        tvfen1 = ((TextView) hasViews.findViewById(R.id.tv_fen1));
        tvfen2 = ((TextView) hasViews.findViewById(R.id.tv_fen2));
        tvfen3 = ((TextView) hasViews.findViewById(R.id.tv_fen3));
        tvuname2 = ((TextView) hasViews.findViewById(R.id.tv_uname2));
        tvdengji2 = ((TextView) hasViews.findViewById(R.id.tv_dengji2));
        tvfen11 = ((TextView) hasViews.findViewById(R.id.tv_fen11));
        tvfen22 = ((TextView) hasViews.findViewById(R.id.tv_fen22));
        table1 = ((TableLayout) hasViews.findViewById(R.id.table1));
        table2 = ((TableLayout) hasViews.findViewById(R.id.table2));
        tablesub1 = ((TableLayout) hasViews.findViewById(R.id.tablesub1));
    }

}
