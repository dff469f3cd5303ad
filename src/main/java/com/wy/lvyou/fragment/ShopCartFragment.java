/*
 * Shows the locally stored cart as a list with its total, and sends the user home, back, or on to
 * ordering. initDatas does the reload. It runs when the view is built, when the fragment is shown
 * again, and when a LoginEvent arrives. Each run loads up to 100 rows from ShopCartDao and
 * recomputes totalPrice through calculate. It then binds a new adapter and shows or hides the back
 * button and the empty-cart panel. doorder reads totalPrice as it stood after the last reload.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.holder.HolderShopCart_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车页面
 * 
 */
@EFragment(R.layout.frag_shopcart)
public class ShopCartFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	@ViewById(R.id.lsv_content)
	ListView lv;
	
	@ViewById(R.id.cart_count_price_tv)
	TextView txt_total_price;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	//简单Fragment传值
	@FragmentArg
	int flagger = 0;
	@ViewById(R.id.ccc)
	RelativeLayout emptyCart;
	
	private ShopCartDao shopcartDao;
	private Adapter adapter;
	/** 总价格 */
	private double totalPrice = 0.0;
	private List<ShopCart> shopcarts = new ArrayList<>();

	@AfterViews
	void init() {
		// This is registered here and unregistered in onDestroyView, so LoginEvent reloads only
		// arrive while the views that initDatas writes to exist.
		EventBus.getDefault().register(this);
		initDatas();
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(LoginEvent event) {
		initDatas();
	}
	
	@Click({R.id.btn_top_out})
	void back() {
		if (getActivity() instanceof ActMain)
			((ActMain)getActivity()).popFragment();
	}
	
	@Click({R.id.btn_go_home})
	void go_home() {
		startFragment(ProductFragment_.builder().build(), false);
	}
	
	@Click({R.id.cart04})
	void doorder() {
		// A zero or negative total blocks ordering. For example, an empty cart sums to 0 and shows
		// the toast.
		if(totalPrice <= 0){
			Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
			return;
		}
		if(LoginProvider.getInstance().isLogin()){
			startFragment(ShopOrderFragment_.builder().build(), false);
		}else{
			startFragment(LoginFrament_.builder().build(), false);
		}
	}

	private void initDatas() {
			shopcartDao = ShopCartDao.getInstance();
			shopcarts.clear();
			// The DAO's list replaces the field, so the adapter built below holds that new list,
			// not the one just cleared.
			shopcarts = shopcartDao.getLastestCart(100);
			Log.d("dddd=-==", "cccccccccccc");
			calculate();
		
			adapter = new Adapter(getActivity(),shopcarts,null);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
			if(flagger==1){
				btntopout.setVisibility(View.GONE);
			}else{
				btntopout.setVisibility(View.VISIBLE);
			}
			
		if(totalPrice <= 0){
			emptyCart.setVisibility(View.VISIBLE);
		}else{
			emptyCart.setVisibility(View.GONE);
		}
	}

	public void calculate(){
		totalPrice = 0;
		for (ShopCart cart : shopcarts) {
			// Adds price times quantity for each row. For example, rows (12.5 × 2) and (3 × 1)
			// give 28.0, which is passed to StringUtils.round with 3 for display.
			totalPrice += (cart.getProductPrice()) * (double)cart.getProductNum();
            }
		txt_total_price.setText("应付金额:￥"+StringUtils.round(totalPrice,3));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			// Hiding and showing does not rebuild the view, so the cart is reloaded here each time
			// the fragment becomes visible.
			initDatas();
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}
	
	/**
	 * List adapter over the cart rows. Each row view comes from HolderShopCart_.build.
	 */
	private class Adapter extends MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>>{

		public Adapter(Context context, List<ShopCart> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			return HolderShopCart_.build(getContext());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("删除开始","mmmm"+position);


		
	}


}
