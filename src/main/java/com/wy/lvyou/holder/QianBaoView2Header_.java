/*
 * Makes QianBaoView2Header usable: build(context, flag) constructs it, registers it for
 * view-change notification and calls onFinishInflate. That inflates lv_header_qianbao2 once, fills
 * the seven view fields by id and calls init so the spinner listeners are attached.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QianBaoView2Header_
        extends QianBaoView2Header
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public QianBaoView2Header_(Context context, int flag) {
        super(context,flag);
        init_();
    }

    public static QianBaoView2Header build(Context context, int flag) {
        QianBaoView2Header_ instance = new QianBaoView2Header_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_qianbao2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier is swapped in only for the registration call and then restored, so
     * registrations made by other views are unaffected.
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
        gyear = ((Spinner) hasViews.findViewById(R.id.g_year));
        gyear2 = ((Spinner) hasViews.findViewById(R.id.g_year2));
        table1 = ((TableLayout) hasViews.findViewById(R.id.table1));
        table2 = ((TableLayout) hasViews.findViewById(R.id.table2));
        // Runs after every field is set, because init uses the gyear and gyear2 spinners right
        // away.
        init();
    }

}
