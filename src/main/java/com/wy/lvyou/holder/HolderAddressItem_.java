/*
 * Concrete address row that inflates holder_address_item into itself once, fills the three text
 * fields and routes btn_mod clicks to mod(). The constructor registers this object with its own
 * notifier. build() then runs onFinishInflate(), so the views exist before any bind() call.
 * Creating a row with the constructor alone leaves the view fields null until onFinishInflate()
 * runs.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderAddressItem_
		extends HolderAddressItem
		implements HasViews, OnViewChangedListener
{

	/**
	 * Guards against inflating twice, since build() calls onFinishInflate() and it may be called
	 * again later.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderAddressItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderAddressItem build(Context context) {
		HolderAddressItem_ instance = new HolderAddressItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_address_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static current notifier is swapped for this instance's own so
		// registerOnViewChangedListener attaches here, then the previous one is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
		tvmobile = ((TextView) hasViews.findViewById(R.id.tv_mobile));
		tvaddress = ((TextView) hasViews.findViewById(R.id.tv_address));
		View view_btn_mod = hasViews.findViewById(R.id.btn_mod);
		// A layout without btn_mod leaves mod() unreachable instead of throwing.
		if (view_btn_mod != null) {
			view_btn_mod.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mod();
				}
			});
		}
	}
}
