/*
 * Header with eight category buttons that reports choices over the default EventBus instead of
 * acting on them itself. Each click posts a ShopEvent whose first value is the button's number, 1
 * to 8, and whose second value is always 1; subscribers elsewhere decide what to show. setData
 * ignores its argument and posts a CateEvent built from four empty strings. The generated subclass
 * inflates the layout and wires the clicks.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Qianbao;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.ShopEvent;
import com.wy.lvyou.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.lv_header_shoplist)
public class ShopListViewHeader extends LinearLayout {
	private Context c;
	private int flag;
	private Activity act;
	private ApiService api;

	private ProgressDialog pd;
	private DisplayImageOptions displayImageOptions;
	private Qianbao qianbao;
	private List<Section> sections;


	public ShopListViewHeader(Context c, int flag) {
		super(c);
		this.c = c;
		this.flag = flag;
		// The cast fails with ClassCastException unless the Context is an Activity.
		this.act = (Activity) c;
		this.api = ApiClient.getInstance().getService();
	}
	
	@AfterViews
	void init(){
		BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
	}
	

	public void setData(String[] datas){
		// Every CateEvent subscriber receives this on each call, whatever datas holds, even null.
		EventBus.getDefault().post(new CateEvent("", "", "", ""));
	}

	@Click(R.id.goclass01)
	void goclass01(){
		// goclass01 through goclass08 differ only in the first ShopEvent value; for example,
		// tapping goclass03 posts ShopEvent(3, 1).
		EventBus.getDefault().post(new ShopEvent(1, 1));
	}

	@Click(R.id.goclass02)
	void goclass02(){
		EventBus.getDefault().post(new ShopEvent(2, 1));
	}

	@Click(R.id.goclass03)
	void goclass03(){
		EventBus.getDefault().post(new ShopEvent(3, 1));
	}

	@Click(R.id.goclass04)
	void goclass04(){
		EventBus.getDefault().post(new ShopEvent(4, 1));
	}

	@Click(R.id.goclass05)
	void goclass05(){
		EventBus.getDefault().post(new ShopEvent(5, 1));
	}

	@Click(R.id.goclass06)
	void goclass06(){
		EventBus.getDefault().post(new ShopEvent(6, 1));
	}

	@Click(R.id.goclass07)
	void goclass07(){
		EventBus.getDefault().post(new ShopEvent(7, 1));
	}

	@Click(R.id.goclass08)
	void goclass08(){
		EventBus.getDefault().post(new ShopEvent(8, 1));
	}
	
}
