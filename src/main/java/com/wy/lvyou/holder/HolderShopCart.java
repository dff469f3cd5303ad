/*
 * Shopping-cart row showing a product's picture, name, price and quantity, with buttons to change
 * the quantity and to remove the product. bind() stores the position, entry, list and adapter, and
 * the click handlers use them. Each handler writes the change through ShopCartDao and then
 * recomputes the cart total via calculate(). Clicks before the first bind do nothing, because each
 * handler returns while the entry is null.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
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
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.fragment.ShopCartFragment;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车列表
 */
@EViewGroup(R.layout.holder_shopcart)
public class HolderShopCart extends MyBaseAdapterHolder<ShopCart> {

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
	@ViewById(R.id.cart_single_product_et_num)
	TextView count;

	/**
	 * Index in the shared list at the last bind; delete() removes that index.
	 */
	private int position;
	private ShopCart item;
	private BaseAdapter adapter;
	private List<ShopCart> list;
	/**
	 * Shared DAO instance, fetched once in the constructor and used to save and delete entries.
	 */
	private ShopCartDao shopcartDao;

	public HolderShopCart(Context context) {
		super(context);
		shopcartDao = ShopCartDao.getInstance();
	}

	@Override
	public void bind(int position, ShopCart item, List<ShopCart> list,
			BaseAdapter adapter, Object extra) {
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"
				+ item.getProductPic(), img, displayImageOptions);
		tvTitle.setText(item.getProductName());
		// The price gets the yuan sign as a prefix, e.g. 12.5 shows as "￥12.5".
		tvPrice.setText("￥" + item.getProductPrice());
		// Appending "" turns the number into text; a bare int passed to setText would be read as a
		// resource id.
		count.setText(item.getProductNum() + "");
	}

	@Click(R.id.cart_single_product_num_add)
	void add() {
		if (item == null) {
			return;
		}
		// Saves before updating the label, so the stored and shown quantities match; e.g. 3
		// becomes 4, and the total is then recomputed.
		item.setProductNum(item.getProductNum() + 1);
		shopcartDao.save(item);
		count.setText(item.getProductNum() + "");
		calculate();
	}

	@Click(R.id.cart_single_product_num_reduce)
	void reduce() {
		// 数量最少为1
		if (item == null || item.getProductNum() < 2) {
			return;
		}
		// With the guard above, 2 becomes 1, and a further press returns early, leaving 1.
		item.setProductNum(item.getProductNum() - 1);
		shopcartDao.save(item);
		count.setText(item.getProductNum() + "");
		calculate();
	}

	@Click(R.id.btn_delete)
	void delete() {
		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定删除该商品吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Deletes from storage first, then removes the entry from the adapter's
						// list by its bound position. calculate() thus sums the shortened list
						// before the adapter redraws.
						shopcartDao.delete(item);
						list.remove(position);
						calculate();
						adapter.notifyDataSetChanged();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create().show();
	}

	/**
	 * 更新购物车总价: the row sits in ShopCartFragment's ListView, whose item-click listener is
	 * the fragment; its calculate() sums the same list this row edits.
	 */
	private void calculate() {
		((ShopCartFragment) ((AdapterView<?>) getParent()).getOnItemClickListener()).calculate();
	}
}
