/*
 * Concrete popup content. build constructs the view, registers it with a private notifier and
 * inflates popup_hongbao into it once. The notification then wires btn_close's click to close().
 * Calling onFinishInflate again does not inflate a second time.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupHongbao_
		extends PopupHongbao
		implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public PopupHongbao_(Context context) {
		super(context);
		init_();
	}

	public static PopupHongbao build(Context context) {
		PopupHongbao_ instance = new PopupHongbao_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.popup_hongbao, this);
			// Fires onViewChanged on this view, which is where the close button gets its listener.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The previous notifier is restored so that registrations made elsewhere are not sent to
		// this view's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		View view_btn_close = hasViews.findViewById(R.id.btn_close);
		// A layout without btn_close gets no listener, and close is then never reached.
		if (view_btn_close != null) {
			view_btn_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					close();
				}
			});
		}
	}
}
