package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Address;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderAddressItem_
		extends HolderAddressItem
		implements HasViews, OnViewChangedListener
{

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
	}

	@Override
	void showDeleteItemResult(final ApiResponse<Address> r, final RetrofitError e) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderAddressItem_.super.showDeleteItemResult(r, e);
			}
		}, 0L);
	}

	@Override
	void deleteItemAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					HolderAddressItem_.super.deleteItemAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}
}
