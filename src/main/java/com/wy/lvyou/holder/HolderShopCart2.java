/*
 * Read-only order-confirmation row for a cart entry: picture from the server's uppic folder,
 * product name, price with the yuan sign, and quantity with an "x" prefix. It keeps no state
 * between binds and has no buttons.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.dao.ShopCart;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 确认订单商品列表
 */
@EViewGroup(R.layout.holder_shopcart2)
public class HolderShopCart2 extends MyBaseAdapterHolder<ShopCart> {

	/**
	 * Built once per holder; the same loading picture shows for an empty URI, on failure and while
	 * loading.
	 */
	private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();
	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_price)
	TextView tvPrice;
	@ViewById(R.id.tv_num)
	TextView tvNum;

	public HolderShopCart2(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, ShopCart item, List<ShopCart> list,
			BaseAdapter adapter, Object extra) {
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"
				+ item.getProductPic(), img, displayImageOptions);
		tvTitle.setText(item.getProductName());
		tvPrice.setText("￥" + item.getProductPrice());
		// Quantity is shown with an "x" prefix, e.g. 3 becomes "x3".
		tvNum.setText("x" + item.getProductNum());
	}
}
