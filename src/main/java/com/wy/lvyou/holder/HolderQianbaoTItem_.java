/*
 * Builds a row view from the holder_qianbaot_item layout and fills the superclass's view fields
 * from it. The constructor passes context and type on, and init_ then registers this object with
 * its own notifier. build() then calls onFinishInflate, which inflates the layout into this view
 * and fires the notifier, so onViewChanged looks up each child by id. The views can be read only
 * after that inflate step.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderQianbaoTItem_
  extends HolderQianbaoTItem
  implements HasViews, OnViewChangedListener
{

  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderQianbaoTItem_(Context context, int type) {
    super(context, type);
    init_();
  }

  public static HolderQianbaoTItem build(Context context, int type) {
    HolderQianbaoTItem_ instance = new HolderQianbaoTItem_(context, type);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // The alreadyInflated_ flag means that repeated calls to onFinishInflate add the children
      // only once.
      inflate(getContext(), R.layout.holder_qianbaot_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The notifier is swapped in only around the registration and the earlier one is then put
    // back, so this listener is registered on this object's notifier alone.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    divider = hasViews.findViewById(R.id.didiver);
    tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
    tvfen1 = ((TextView) hasViews.findViewById(R.id.tv_fen1));
    tvfen2 = ((TextView) hasViews.findViewById(R.id.tv_fen2));
    tvfen3 = ((TextView) hasViews.findViewById(R.id.tv_fen3));
    table1 = ((TableLayout) hasViews.findViewById(R.id.table1));
    tvuname2 = ((TextView) hasViews.findViewById(R.id.tv_uname2));
    tvfen11 = ((TextView) hasViews.findViewById(R.id.tv_fen11));
    tvfen22 = ((TextView) hasViews.findViewById(R.id.tv_fen22));
    table2 = ((TableLayout) hasViews.findViewById(R.id.table2));
  }
}
