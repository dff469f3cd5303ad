/*
 * Order-line row that puts nothing into views. bind only records the position, order line, list,
 * adapter and extra in fields. The constructor keeps the hosting Activity and an ApiService taken
 * from ApiClient, so the context passed in must be an Activity or the cast throws.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Ordersxm;
import com.wy.lvyou.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.holder_ordersche_item)
public class HolderOrdersChe2Item extends MyBaseAdapterHolder<Ordersxm> {
	
	private List<Product> products = new ArrayList<Product>();
	private Object extra;
	private int position;
	private Ordersxm item;
	private BaseAdapter adapter;
	private List<Ordersxm> list;
	protected Activity act;
	protected ApiService api;
	
	public HolderOrdersChe2Item(Context context) {
		super(context);
		act = (Activity) context;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int p, Ordersxm item, List<Ordersxm> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = p;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
	}

}
