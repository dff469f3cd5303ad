/*
 * Checkout screen. It lists and totals the stored cart rows and shows the saved contact and
 * address. The user can pick pay type 5 or 6 and apply a coupon, then submit the order. init
 * resets the coupon, zuyuan and zid preferences, loads the cart through initDatas and calculate,
 * and starts a background user fetch. doorder posts through shoporderAsync on a background thread.
 * showRegisterResult then, on the UI thread, keeps the returned ordernum, clears the local cart
 * and opens GsetFragment. After that, doorder skips posting and goes straight to GsetFragment.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.alipay.ApayClient;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.holder.HolderShopCart2_;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.UserPrefsProvider_;
import com.wy.lvyou.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shoporder)
public class ShopOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@ViewById(R.id.tv_name)
    TextView tvname;
	@ViewById(R.id.tv_tel)
    TextView tvtel;
	@ViewById(R.id.tv_coupon)
    TextView coupon;
    @ViewById(R.id.tv_address)
    TextView tvaddress;
    @ViewById(R.id.lsv_content)
    ListView lv;
	@ViewById(R.id.cart_count_price_tv)
	TextView txt_total_price;

	@ViewById(R.id.cart04)
	TextView cart04;

	@ViewById(R.id.img_pay_wap5)
    View imgPayWap5;
	@ViewById(R.id.img_pay_wap6)
    View imgPayWap6;

	/**
	 * Stays empty until an order is posted successfully. doorder uses it to tell a first submit
	 * from a repeat.
	 */
	public String ordernum="";
	String price;
	double jiage;
	double cprice;
	@Pref
	UserPrefsProvider_ userPrefsProvider;
	@Pref
	CityProvider_ CityProvider;

	private ShopCartDao shopcartDao;
	private Adapter adapter;
	/** 支付方式 */
	private int payType = 5;
	/** 总价格 */
	private double totalPrice = 0.0;
	/** 总价格2*/
	private double totalPrice2 = 0.0;
	private int zscore=0;
	private int zzscore = 0;
	/** 购物车的总积分*/
	private int score = 0;
	/**
	 * sinit sets this from preferences when a user name is stored. Otherwise 0 is sent with the
	 * order.
	 */
	private int rid=0;

	 /**
	  * Coupon id, read from CityProvider on each CateEvent. It is 0 until one arrives and is sent
	  * with the order.
	  */
	 int cid=0;
	private List<ShopCart> shopcarts = new ArrayList<>();

	/**
	 * calculate fills these in cart order, each value followed by a comma. For example, two rows
	 * give "7,9," and "2,1,".
	 */
	String zids="";
	String znums="";
	/**
	 * calculate sets this to totalPrice, and it is sent as the order's price. zzprice starts at
	 * the same value, but the coupon step lowers only zzprice.
	 */
	double zprice=0.0;
	/** 支付总金额*/
	private double zzprice=0.0;
	/** 卡券金额*/
	String couponAmount;
	/** 订单内容名称*/
	public String content;
	/**
	 * JSON text built from zzprice, content, the user name and ordernum. It is built in doorder
	 * and again once the posted order returns its ordernum.
	 */
	public String contents;

	@AfterViews
	void init() {
		EventBus.getDefault().register(this);
		shopcartDao = ShopCartDao.getInstance();
		initDatas();
		adapter = new Adapter(getActivity(),shopcarts,null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Pay type 5 starts selected, matching payType's initial value.
        imgPayWap5.setSelected(true);
		imgPayWap6.setSelected(false);
        //初始化卡券为空
		 CityProvider.edit().coupon().put("").couponid().put(0).saved().put(true).apply();
		//初始化租员id为空
		CityProvider.edit().zuyuan().put("").saved().put(true).apply();

		//发货组织id初始化
		CityProvider.edit().zid().put("").saved().put(true).apply();
		sinit();//初始化客户地址
		// The coupon was just reset to "", so this holds and the coupon label starts hidden.
		if(CityProvider.coupon().get().equals("")){
			coupon.setVisibility(View.GONE);
		}
		// Runs off the UI thread. The response reaches showResultInUi on the UI thread.
		getEnqueue();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	void sinit(){
		// With no stored user name, nothing is filled in and rid keeps its current value.
		if (!userPrefsProvider.uname().get().equals("")) {
			tvname.setText(userPrefsProvider.uname().get());
			tvtel.setText(userPrefsProvider.mobile().get());
			tvaddress.setText(userPrefsProvider.address1().get() + userPrefsProvider.address2().get());
			rid = userPrefsProvider.rid().get();
		}
	}

	public void onEventMainThread(CateEvent event) {
    	cid=CityProvider.couponid().get();
		couponAmount = CityProvider.coupon().get();
		// A getMorder of "5" refreshes the address from preferences. A value of "4" applies the
		// coupon stored in CityProvider.
		if(event.getMorder().equals("5")){
			sinit();//初始化客户地址
		}else if(event.getMorder().equals("4")){
			if(!CityProvider.coupon().get().equals("")) {
				// calculate first resets zzprice to the full total, so the coupon comes off the
				// undiscounted sum. For example, a total of 100.0 and a coupon of "20" give 80.0.
				calculate();
				coupon.setText("优惠券" + couponAmount + "元");
				coupon.setVisibility(View.VISIBLE);
				// couponAmount must be a numeric string here. Otherwise parseDouble throws
				// NumberFormatException.
				cprice = Double.parseDouble(couponAmount);
				zzprice-=cprice;//支付价格等于总价-卡券价格
				txt_total_price.setText("总计:￥" + StringUtils.round(zzprice, 2));
				BigDecimal big = new BigDecimal(jiage);
				big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		}
	}
	public void onEventMainThread(LoginEvent event) {
		// A login event closes this screen only while ApayClient's flag is 0.
		if(ApayClient.getInstance().flag==0) {
			finish();
		}
	}

	@Click(R.id.yhquan)
	void yhquan() {
		startFragment(KaquanListFragment_.builder().flag(2).build(), true);
	}

	
	@Click(R.id.btn_top_out)
	void back() {
		if (getActivity() instanceof ActMain)
			((ActMain)getActivity()).popFragment();
	}

	@Click(R.id.rl_address)
	void toaddress() {
		startFragment(AddressFragment_.builder().build(), false);
	}


	@Click(R.id.cart04)
	void doorder() {
		// A non-empty ordernum means the order already exists, so this reopens payment instead of
		// posting again.
		if(!ordernum.equals("")){
			startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(), false);
		}else{
			// A zero total blocks submission. So does an empty stored mobile number, checked next.
			if(totalPrice <= 0){
				Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
				return;
			}

			if(userPrefsProvider.mobile().get().equals("")) {
				Toast.makeText(getActivity(), "请填写联系人", Toast.LENGTH_SHORT).show();
				return;
			}

		if(LoginProvider.getInstance().isLogin()){
			contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+ zzprice +"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
			int fl=ApayClient.getInstance().flag;
			// Amounts and score are sent as strings. For example, 28.0 becomes "28.0".
			shoporderAsync(zids,znums,zprice+"",zzprice+"",score+"");//生成订单
		}else{
			startFragment(LoginFrament_.builder().build(), false);
		}
		}
	}
	 

	@Background
	void shoporderAsync(String zids,String znums,String zprice,String zzprice,String zscore) {
		ApiResponse<Orders> apires = null;
		Log.d("cccddd=",payType+""); 
		try {
			// A RetrofitError is caught and handed to the UI thread as a network failure. No other
			// exception type is handled here.
			apires = api.postorder(LoginProvider.getInstance().getUserId(),
					zids,znums,zprice,zzprice,zscore, zzscore, rid, cid, payType);			
		} catch (RetrofitError e) {
			showRegisterResult(null, e);
			return;
		}
		showRegisterResult(apires, null);
	}

	@UiThread
	void showRegisterResult(final ApiResponse<Orders> apires, final RetrofitError e) {
			// Success needs both no error and isSuccess. The first result's ordernum is kept so
			// later doorder calls reuse it.
			if (e == null && apires.isSuccess()) {
				Toast.makeText(getActivity(), apires.getMsg(), Toast.LENGTH_SHORT).show();
				ordernum = apires.getResults().get(0).getOrdernum();
				// The local cart is emptied only after the server accepts the order.
				shopcartDao.clear(); 
				// 订单页面
				contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+ zzprice +"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
				startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(), false);
			} else {
				String msg;
				if (e != null) {
					msg = "网络连接异常，请重试！";
				} else {
					msg = "失败：" + apires.getMsg();
				}
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}

	}

	@Click({R.id.ll_pay_wap5,R.id.img_pay_wap5})
	void payWap5() {
		// The two pay handlers keep exactly one of the two images selected, matching payType.
		payType = 5;
		imgPayWap5.setSelected(true);
		imgPayWap6.setSelected(false);
	}
	
	@Click({R.id.ll_pay_wap6,R.id.img_pay_wap6})
	void payWap6() {
		payType = 6;
		imgPayWap6.setSelected(true);
		imgPayWap5.setSelected(false);
	}

	@UiThread(delay=300)
	void showSuccess() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}
	/**
	 * 初始化购物车
	 */
	private void initDatas() {
			shopcarts.clear();
			// Replaces the field with the DAO's list of up to 100 rows. init builds its adapter
			// after this call, so the adapter holds this list.
			shopcarts = shopcartDao.getLastestCart(100);
			calculate();
	}
	/**
	 * 计算购物车商品金额
	 */
	public void calculate(){
		totalPrice = 0;
		totalPrice2 = 0;
		score = 0;
		zids="";
		znums="";
		score=0;
		// For each row, adds price×quantity to totalPrice, price2×quantity to totalPrice2 and
		// score×quantity to score, then appends the id and quantity. content ends as the last
		// row's product name. For example, rows (12.5, ×2) and (3, ×1) give totalPrice 28.0.
		for (ShopCart cart : shopcarts) {
			totalPrice += (cart.getProductPrice()) * (double)cart.getProductNum();
			totalPrice2 += (cart.getProductPrice2()) * (double)cart.getProductNum(); 
			// The compound assignment casts the double product back to int, dropping any fraction.
			score += (cart.getProductScore()) * (double)cart.getProductNum();
			zids+=cart.getProductID()+",";
			znums+=cart.getProductNum()+",";
			content=cart.getProductName();
		}
		zzprice=totalPrice;
		zprice=totalPrice;
		txt_total_price.setText("总计:￥"+StringUtils.round(totalPrice,2));
    }


	private class Adapter extends MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>>{

		public Adapter(Context context, List<ShopCart> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			return HolderShopCart2_.build(getContext());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("删除开始","mmmm"+position);
	}
	@Background
	void getEnqueue() {
		//api接口地址
		try {
			// The user id goes straight into the query string of the address2.php request.
			String apiUrl = ApiClient.BASE_URL + "/api/address2.php?act=getuser&uid=" + LoginProvider.getInstance().getUserId();
			OkHttpClient mOkHttpClient = new OkHttpClient();
			//创建一个Request
			final Request request = new Request.Builder()
					.url(apiUrl)
					.build();

			Call call = mOkHttpClient.newCall(request);
			//请求加入调度
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The body is read once as a string and handed to the UI thread for parsing.
					String json = response.body().string();
					showResultInUi(json);
				}

			});


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@UiThread
	void showResultInUi(final String json) {
		ApiResponse<User> res = null;
		// The TypeToken keeps the generic ApiResponse<User> type at runtime so Gson fills results
		// with User objects. The first one is then read.
		Type t = new TypeToken<ApiResponse<User>>() {}
				.getType();
		Gson gson = new Gson();
		res = gson.fromJson(json, t);
		User user = res.getResults().get(0);
	}

}
