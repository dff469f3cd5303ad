/*
 * Wires the refund row's views, click and threading at run time. build() constructs the row and
 * inflates holder_refund into it once. onViewChanged then stores the three text views and sets the
 * eva_del click. deleteItemAsync and showDeleteItemResult are overridden to change threads: the
 * first runs the superclass request on a background executor, and the second posts the superclass
 * result handling to the UI thread after 2000 ms.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Refund;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderRefundItem_
		extends HolderRefundItem
		implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderRefundItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderRefundItem build(Context context) {
		HolderRefundItem_ instance = new HolderRefundItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_refund, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
		tvcontent = ((TextView) hasViews.findViewById(R.id.tv_content));
		tvtime = ((TextView) hasViews.findViewById(R.id.tv_time));
		View view_eva_del = hasViews.findViewById(R.id.eva_del);
		// If the layout has no eva_del view, no click is wired and the delete dialog can't be
		// opened.
		if (view_eva_del != null) {
			view_eva_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					eva_del();
				}
			});
		}
	}

	@Override
	void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Refund it) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// The two-second wait comes before list or adapter change, so the row stays
				// visible during it.
				HolderRefundItem_.super.showDeleteItemResult(r, e, it);
			}
		}, 2000);
	}

	@Override
	void deleteItemAsync(final Refund it) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					HolderRefundItem_.super.deleteItemAsync(it);
				} catch (Throwable e) {
					// Any throwable other than the RetrofitError the superclass catches goes to
					// the default uncaught-exception handler instead of being lost on the
					// executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
