/*
 * Concrete confirmation row that inflates holder_shopcart2 into itself and looks up the four views
 * bind() writes. The constructor registers this object with its private notifier. build() runs
 * onFinishInflate() right after, so the fields exist before the first bind.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShopCart2_
		extends HolderShopCart2
		implements HasViews, OnViewChangedListener
{

	/**
	 * Stops a second onFinishInflate() call from inflating the layout again.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderShopCart2_(Context context) {
		super(context);
		init_();
	}

	public static HolderShopCart2 build(Context context) {
		HolderShopCart2_ instance = new HolderShopCart2_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_shopcart2, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier so the registration attaches to it, then restores the
		// previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		img = ((ImageView) hasViews.findViewById(R.id.img));
		tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
		tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
		tvNum = ((TextView) hasViews.findViewById(R.id.tv_num));
	}
}
