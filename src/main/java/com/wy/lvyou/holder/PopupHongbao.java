/*
 * Content view for a popup window. The owner hands it the window through attachPopup, and a tap on
 * btn_close dismisses that window.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wy.lvyou.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

/**
 * 红包弹窗
 */
@EViewGroup(R.layout.popup_hongbao)
public class PopupHongbao extends LinearLayout {
	private PopupWindow popup;

	public PopupHongbao(Context context) {
		super(context);
	}

	public void attachPopup(PopupWindow popup) {
		this.popup = popup;
	}

	@Click(R.id.btn_close)
	void close() {
		// Requires attachPopup to have been called first, or popup is null here.
		popup.dismiss();
	}
}
