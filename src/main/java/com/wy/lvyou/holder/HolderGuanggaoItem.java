/*
 * Row view for a saved Guanggao entry: bind loads its picture and fills four text views. Tapping
 * the star2 view asks for confirmation before removing the entry from the user's saved list. After
 * confirmation, deleteItemAsync makes the server call, which is marked to run off the UI thread,
 * and passes the response or the RetrofitError to showDeleteItemResult. That method either shows
 * the failure or removes the entry from the list given to bind and refreshes the adapter. bind
 * must run before any click, because the handlers read the fields it stores.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Guanggao;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_guanggao_item)
public class HolderGuanggaoItem extends MyBaseAdapterHolder<Guanggao> {

	@ViewById(R.id.didiver)
	View divider;
	
	@ViewById(R.id.tv_title2)
	TextView tvTitle2;
	
	@ViewById(R.id.cn01)
	TextView cn01;
	@ViewById(R.id.cn02)
	TextView cn02;
	@ViewById(R.id.cn03)
	TextView cn03;
	@ViewById(R.id.img)
	ImageView img;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	private List<Guanggao> list;
	private BaseAdapter adapter;
	private Object extra;
	private int position;
	private Guanggao item;

	protected ApiService api;

	public HolderGuanggaoItem(Context context) {
		super(context);
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}

	}

	public void bind(int position, Guanggao item, List<Guanggao> list,
			final BaseAdapter adapter, Object extra) {
		// The image fills the row's width and takes its height from the second value of the
		// SizeProvider pair, both set before the picture loads.
		img.getLayoutParams().width=LayoutParams.MATCH_PARENT;
		img.getLayoutParams().height=imgWH[1];
		// The row keeps the last bound item, list and adapter so the click and delete callbacks
		// can act on them later.
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		ImageLoader.getInstance().displayImage("http://images.example/upfile/"+ item.getPic(),
				img, displayImageOptions);
		tvTitle2.setText(item.getContent());
		cn01.setText(item.getAdtype());
		cn02.setText("￥"+item.getHit());
		cn03.setText("积分:"+item.getJuli());
		
		UIHelper.setTextViewSoftLayer(tvTitle2);
	}

	@Click(R.id.star2)
	void star2() {
		// A click that arrives before the first bind does nothing.
		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("您确定取消收藏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The item field is read when the confirm button is pressed, and that
						// value is then passed along, so the server call and the later removal
						// both use the same entry.
						deleteItemAsync(item);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();

	}

	@Background
	void deleteItemAsync(Guanggao it) {
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// Only a RetrofitError is caught, leaving either r or e null; both go to
			// showDeleteItemResult, which decides what to show.
			r = api.delshoucang(it.getId(), LoginProvider
					.getInstance().getUserId(), 0);
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}

	/**
	 * Runs on the UI thread 2000 ms after the delete call returns, drops the entry and redraws
	 * the rows.
	 */
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Guanggao it) {
		if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
			return;
		}
		list.remove(it);
		adapter.notifyDataSetChanged();
	}
}
