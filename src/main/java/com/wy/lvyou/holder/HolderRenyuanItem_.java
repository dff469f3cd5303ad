/*
 * Wires the traveller row. build() makes it and inflates holder_renyuan_item once. onViewChanged
 * stores the five views and sets the click handlers for edit, delete and the check box. init_ runs
 * inside the constructor, after the superclass constructor, and creates the CityProvider
 * preferences there, so they exist before any bind reads them. The delete request runs on a
 * background executor, and its result is handled on the UI thread 2000 ms later.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderRenyuanItem_
		extends HolderRenyuanItem
		implements HasViews, OnViewChangedListener
{

	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderRenyuanItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderRenyuanItem build(Context context) {
		HolderRenyuanItem_ instance = new HolderRenyuanItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_renyuan_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Created with this view's context before the listener registers, so checkBox() and bind
		// can both read the stored names and ids.
		CityProvider = new CityProvider_(getContext());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
		tvutel = ((TextView) hasViews.findViewById(R.id.tv_utel));
		tvtypes = ((TextView) hasViews.findViewById(R.id.tv_types));
		checkBox1 = ((CheckBox) hasViews.findViewById(R.id.checkBox1));
		tvunum = ((TextView) hasViews.findViewById(R.id.tv_unum));
		View view_btn_mod = hasViews.findViewById(R.id.btn_mod);
		View view_btn_delete = hasViews.findViewById(R.id.btn_delete);
		if (view_btn_mod != null) {
			view_btn_mod.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mod();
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
		if (checkBox1 != null) {
			// This is a click listener rather than a checked-change listener, so setChecked in
			// bind doesn't call it and rebinding a row never rewrites the stored choice. By the
			// time it runs, the box already shows its new state, which checkBox() reads.
			checkBox1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					checkBox();
				}
			});
		}
	}

	@Override
	void showDeleteItemResult(final ApiResponse<Renyuan> r, final RetrofitError e, final Renyuan it) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderRenyuanItem_.super.showDeleteItemResult(r, e, it);
			}
		}, 2000);
	}

	@Override
	void deleteItemAsync(final Renyuan it) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					HolderRenyuanItem_.super.deleteItemAsync(it);
				} catch (Throwable e) {
					// Throwables from the request that the superclass doesn't catch reach the
					// default uncaught-exception handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
