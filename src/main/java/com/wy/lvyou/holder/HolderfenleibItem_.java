/*
 * Concrete date row that inflates holder_fenleib_item into itself and looks up the single title
 * view bind() writes. The constructor registers the instance with its private notifier. build()
 * then runs onFinishInflate() at once, so the field is set before the first bind.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderfenleibItem_
		extends HolderfenleibItem
		implements HasViews, OnViewChangedListener
{

	/**
	 * Ensures inflation happens only on the first onFinishInflate() call.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderfenleibItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderfenleibItem build(Context context) {
		HolderfenleibItem_ instance = new HolderfenleibItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_fenleib_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registration is aimed at this instance's notifier by making it current briefly; then the
		// prior notifier is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
	}
}
