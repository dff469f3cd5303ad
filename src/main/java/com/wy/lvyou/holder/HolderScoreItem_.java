/*
 * Builds the points row by constructing it, inflating holder_score_item into it on the first
 * onFinishInflate, and then having the notifier call onViewChanged. onViewChanged fills the type,
 * score and time text views that bind writes to. Those fields stay null until build() or an
 * inflate has run, so bind must come after.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderScoreItem_
		extends HolderScoreItem
		implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderScoreItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderScoreItem build(Context context) {
		HolderScoreItem_ instance = new HolderScoreItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_score_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Only the registration happens under this object's notifier; the old notifier is restored
		// right after, so other views keep theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvtype = ((TextView) hasViews.findViewById(R.id.tv_type));
		tvscore = ((TextView) hasViews.findViewById(R.id.tv_score));
		tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
	}
}
