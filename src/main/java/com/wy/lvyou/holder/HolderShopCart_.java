/*
 * Concrete cart row that inflates holder_shopcart into itself and looks up the picture, name,
 * price and quantity views. It connects the plus, minus and delete buttons to add(), reduce() and
 * delete(). The constructor registers this object with its private notifier. build() then triggers
 * inflation, so views and listeners are ready before the adapter binds an entry.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShopCart_
		extends HolderShopCart
		implements HasViews, OnViewChangedListener
{

	/**
	 * Set on the first inflation; later onFinishInflate() calls only reach the superclass.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderShopCart_(Context context) {
		super(context);
		init_();
	}

	public static HolderShopCart build(Context context) {
		HolderShopCart_ instance = new HolderShopCart_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_shopcart, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The current notifier is swapped for this instance's own just long enough to register,
		// then put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		img = ((ImageView) hasViews.findViewById(R.id.img));
		tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
		tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
		count = ((TextView) hasViews.findViewById(R.id.cart_single_product_et_num));
		View view_cart_single_product_num_add = hasViews.findViewById(R.id.cart_single_product_num_add);
		View view_cart_single_product_num_reduce = hasViews.findViewById(R.id.cart_single_product_num_reduce);
		View view_btn_delete = hasViews.findViewById(R.id.btn_delete);
		// Each button is wired only if the layout has it; a missing one leaves its handler
		// unreachable rather than throwing.
		if (view_cart_single_product_num_add != null) {
			view_cart_single_product_num_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					add();
				}
			});
		}
		if (view_cart_single_product_num_reduce != null) {
			view_cart_single_product_num_reduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					reduce();
				}
			});
		}
		if (view_btn_delete != null) {
			view_btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					delete();
				}
			});
		}
	}
}
