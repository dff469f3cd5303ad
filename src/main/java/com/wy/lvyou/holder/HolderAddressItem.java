package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Address;
import com.wy.lvyou.fragment.AddressEditFragment_;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 地址列表
 */
@EViewGroup(R.layout.holder_address_item)
public class HolderAddressItem extends MyBaseAdapterHolder<Address> {
	@ViewById(R.id.tv_uname)
	TextView tvuname;
	@ViewById(R.id.tv_mobile)
	TextView tvmobile;
	@ViewById(R.id.tv_address)
	TextView tvaddress;

	private int position;
	private Address item;
	private BaseAdapter adapter;
	private List<Address> list;
	private Context context;
	protected ApiService api;

	public HolderAddressItem(Context context) {
		super(context);
		this.context = context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Address item, List<Address> list,
			BaseAdapter adapter, Object extra) {
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		tvuname.setText(item.getUname());
		tvmobile.setText(item.getMobile());
		tvaddress.setText(item.getAddress() + item.getAddress2());
	}

	@Click(R.id.btn_mod)
	void mod() {
		((ActMain) (Activity) context)
				.pushFragment(AddressEditFragment_.builder().addressob(item)
						.build());
	}

	@Click(R.id.btn_delete)
	void delete() {
		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定删除该地址吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						deleteItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create().show();
	}

	@Background
	void deleteItemAsync() {
		ApiResponse<Address> r = null;
		RetrofitError e = null;
		try {
			r = api.deladdress(item.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e);
	}

	@UiThread
	void showDeleteItemResult(ApiResponse<Address> r, RetrofitError e) {
		if (e == null && r.isSuccess()) {
			list.remove(position);
			adapter.notifyDataSetChanged();
		} else {
			String msg = null;
			if (e == null) {
				msg = "删除失败: " + r.getMsg();
			} else {
				msg = "网络连接失败，请重试！";
			}
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
