/*
 * Turns QianBaoViewHeader into a ready view: build(context, flag) constructs it, registers it for
 * view-change notification and calls onFinishInflate. That inflates lv_header_qianbao once, looks
 * up the three labels and two tables by id, then calls init.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoViewHeader_
        extends QianBaoViewHeader
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip the inflate and only run the
     * parent's version.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoViewHeader_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static QianBaoViewHeader build(Context context, int flag) {
        QianBaoViewHeader_ instance = new QianBaoViewHeader_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_qianbao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static registration goes to whichever notifier is current, so this one is made current
     * for that call and the previous one is then restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerLabel1 = ((TextView) hasViews.findViewById(R.id.tv_ttt01));
        headerLabel2 = ((TextView) hasViews.findViewById(R.id.tv_ttt02));
        headerLabel3 = ((TextView) hasViews.findViewById(R.id.tv_ttt03));

        table1 = ((TableLayout) hasViews.findViewById(R.id.table1));
        table2 = ((TableLayout) hasViews.findViewById(R.id.table2));
        // Called only after the fields are set, so setData can use them once build returns.
        init();
    }

}
