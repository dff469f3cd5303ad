/*
 * Shows one saved address as a row (recipient name, phone, and the two address parts joined) and
 * opens the edit screen for it. mod() reads the address that bind() stored, so the edit button
 * only carries data after a bind. The Context given at construction must be an ActMain, because
 * mod() casts it to push the edit fragment.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.Address;
import com.wy.lvyou.fragment.AddressEditFragment_;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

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

	private Address item;
	/**
	 * Kept so mod() can cast it to ActMain for fragment navigation.
	 */
	private Context context;

	public HolderAddressItem(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void bind(int position, Address item, List<Address> list,
			BaseAdapter adapter, Object extra) {
		this.item = item;
		tvuname.setText(item.getUname());
		tvmobile.setText(item.getMobile());
		// The two parts are joined with no separator, so "Road 5" and "Unit 2" show as "Road 5Unit
		// 2".
		tvaddress.setText(item.getAddress() + item.getAddress2());
	}

	/**
	 * Builds the edit fragment with the bound Address as its argument and hands it to
	 * ActMain.pushFragment; a click before any bind passes null.
	 */
	@Click(R.id.btn_mod)
	void mod() {
		((ActMain) context)
				.pushFragment(AddressEditFragment_.builder().addressob(item)
						.build());
	}
}
