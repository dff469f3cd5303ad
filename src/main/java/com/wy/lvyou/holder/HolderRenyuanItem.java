package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.fragment.RenyuanEditFragment_;
import com.wy.lvyou.provider.CityProvider_;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

/**
 * 人员列表
 * 
 * 
 */
@EViewGroup(R.layout.holder_renyuan_item)
public class HolderRenyuanItem extends
		MyBaseAdapterHolder<Renyuan> {
	@ViewById(R.id.tv_uname)
	TextView tvuname;
	@ViewById(R.id.tv_utel)
	TextView tvutel;
	@ViewById(R.id.tv_types)
	TextView tvtypes;
	/**
	 * Preferences helper created in the generated subclass's init_. zuyuan holds comma-terminated
	 * names and zid the matching ids, kept in the same order.
	 */
	@Pref
	CityProvider_ CityProvider;
@ViewById(R.id.checkBox1)
	CheckBox checkBox1;

	@ViewById(R.id.tv_unum)
	TextView tvunum;
	private Renyuan item;
	private BaseAdapter adapter;
	private List<Renyuan> list;
	String name="",xname="",xsname="";
	String nid="",xnid="",xsnid="";
	private Object extra;
private Context context;
	protected ApiService api;

	public HolderRenyuanItem(Context context) {
		super(context);
		this.context=context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int position, Renyuan item,
                     List<Renyuan> list, BaseAdapter adapter, final Object extra) {
		this.extra=extra;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		// The box shows whether this traveller's id is among the stored ids, so a row bound again
		// (for example after a scroll) keeps the choice made on it.
		checkBox1.setChecked(("," + CityProvider.zid().get()).contains("," + item.getId() + ","));
		tvuname.setText(item.getUname());
		tvutel.setText(item.getUtel());
		// Concatenation turns a non-String value into text, and a null becomes "null".
		tvtypes.setText(""+item.getTypesname());
		tvunum.setText(item.getUnum());
	}

	/**
	 * The context must be the ActMain activity, or the cast throws.
	 */
	@Click(R.id.btn_mod)
	void mod() {
		((ActMain) context)
				.pushFragment(RenyuanEditFragment_.builder().renyuanob(item)
						.build());
	}

	@Click(R.id.btn_delete)
	void delete() {

		// Before the first bind there is no item, so the click does nothing.
		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定删除该人员吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						deleteItemAsync(item);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create().show();
	}
	@Click(R.id.checkBox1)
	void checkBox() {

		if (item == null) {
			return;
		}
		// Checked means append "name," and "id," to the stored lists. For example, "A," and "3,"
		// become "A,B," and "3,7," for B with id 7.
		if(checkBox1.isChecked()){

			// 将值存入preference
			name=item.getUname()+",";
			nid=item.getId()+",";
			xname=CityProvider.zuyuan().get();
			xnid=CityProvider.zid().get();
			xname=xname+name;
			xnid=xnid+nid;
			CityProvider.edit().zuyuan().put(xname).saved().put(true).apply();
			CityProvider.edit().zid().put(xnid).saved().put(true).apply();
			Log.d("a+", xname);
			Log.d("a+", xnid);
		}
		else{

			xname=CityProvider.zuyuan().get();
			xnid=CityProvider.zid().get();
			// Unchecked means rebuild both lists without the entry whose id equals this item's id,
			// dropping the name at the same index, so another person of the same name stays
			// chosen. The lists must stay aligned. Split drops the trailing empty part, so "A,B,"
			// gives two entries, but an empty list gives one empty entry and becomes ",".
			String[] names = xname.split(",");
			String[] ids = xnid.split(",");
			xsname = "";
			xsnid = "";
			for (int i = 0; i < names.length; i++) {

				if (!ids[i].equals(item.getId() + "")) {
					xsname = xsname + names[i] + ",";
					xsnid = xsnid + ids[i] + ",";
				}
			}
			CityProvider.edit().zuyuan().put(xsname).saved().put(true).apply();
			CityProvider.edit().zid().put(xsnid).saved().put(true).apply();
		}}
	@Background
	void deleteItemAsync(Renyuan it) {
		// A RetrofitError leaves r null and is handed on in e. Other exceptions propagate.
		ApiResponse<Renyuan> r = null;
		RetrofitError e = null;
		try {
			r = api.delrenyuan(it.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult(ApiResponse<Renyuan> r,
			RetrofitError e, Renyuan it) {
		// Success needs no error, a success flag and at least one result. With e null, r is
		// expected to be non-null.
		if (e == null && r.isSuccess()
				&& r.getResults().size() >= 1) {
			// Removes the person the user confirmed, wherever it now is in list. The stored choice
			// is emptied so it names no deleted person; the rows then show nobody chosen.
			list.remove(it);
			CityProvider.edit().zuyuan().put("").saved().put(true).apply();
			CityProvider.edit().zid().put("").saved().put(true).apply();
			adapter.notifyDataSetChanged();
		} else {
			String msg = null;
			if (e == null) {
				msg = "删除失败: " + r.getMsg();
			} else {
				msg = "网络连接失败，请重试！";
			}
			Toast.makeText(context, msg,
					Toast.LENGTH_SHORT).show();
		}
	}
}
