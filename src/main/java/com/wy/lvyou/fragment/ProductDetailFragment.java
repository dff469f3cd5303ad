/*
 * Product detail screen. It loads one product by productId and flag, shows it in a header with a
 * web page of details below, and offers actions to toggle collection, add to the local cart, open
 * the cart, request the hongbao popup or open a web page. init builds the header, places a
 * WebFragment in child_frame, starts the product load and sets the cart badge from the local cart
 * store. Network calls run in @Background methods, and their results come back through @UiThread
 * methods. The collect and cart-add actions act on the loaded product and return early until it
 * has arrived. Cart changes go through ShopCartDao and then refresh the badge count.
 */
package com.wy.lvyou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.lvyou.ActMain_;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.holder.PopupHongbao;
import com.wy.lvyou.holder.PopupHongbao_;
import com.wy.lvyou.holder.ProductViewHeader;
import com.wy.lvyou.holder.ProductViewHeader_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 商品详情
 */
@EFragment(R.layout.frag_product_detail)
public class ProductDetailFragment extends RefreshFragment<Product> {

    /**
     * Id of the product to show; onGetDataSuccess also writes it into the loaded product, so later
     * calls that use product.getId() send this value.
     */
    @FragmentArg
    int productId;
    @FragmentArg
    int uid = 0;
    /**
     * Passed into both the details page URL and getProduct; it stays 0 when not supplied.
     */
    @FragmentArg
    int flag = 0;

    @ViewById(R.id.tv_title)
    TextView tvTitle;

    /**
     * Cart entry that gobuy found or created most recently; each gobuy call overwrites it.
     */
    private ShopCart cart;
    private ProductViewHeader header;

    protected Activity act;
    private BaseAdapter adapter;
    private ShopCartDao shopcartDao;

    @ViewById(R.id.head_frame)
    FrameLayout head_frame;

    @ViewById(R.id.child_frame)
    FrameLayout child_frame;

    @ViewById(R.id.cart01)
    BGABadgeImageView cart01view;

    @ViewById(R.id.cart05)
    BGABadgeImageView cart05;

    Product product;
    @AfterViews
    void init() {
        shopcartDao = ShopCartDao.getInstance();
        header = ProductViewHeader_.build(getActivity());
        head_frame.addView(header);
        // Builds the details page URL; for example, productId 7 and flag 0 give
        // BASE_URL/api/tuan2.php?act=viewinfo&id=7&flag=0.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame,
                WebFragment_.builder().url(ApiClient.BASE_URL + "/api/tuan2.php?act=viewinfo&id=" + productId+"&flag="+flag).build()).commit();
        getDatas();
        // The badge shows the number of cart entries in the returned list, not the summed
        // quantities.
        List<ShopCart> list = shopcartDao.getLastestCart(100);
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge(list.size() + "");
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Click(R.id.cart05)
    void shoucang() {
        // Ignored until the product has loaded, because the current collect state comes from it.
        if (product == null)
            return;
        // Any value other than 1 counts as not collected and offers to collect with code 1; a
        // value of 1 offers removal with code 2.
        if (product.getIscang()!=1) {
            new AlertDialog.Builder(getContext()).setTitle("提示")
                    .setMessage("您确定收藏吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            shoucangItemAsync(1);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        }else if(product.getIscang()==1) {
            new AlertDialog.Builder(getContext()).setTitle("提示")
                    .setMessage("您确定取消收藏吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            shoucangItemAsync(2);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        }
    }
    @Background
    void shoucangItemAsync(int t) {
        // State is refreshed by reloading the product afterwards.
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            // Sends the product id, the user id, the action code t chosen in shoucang and a fixed
            // 1.
            r = api.shoucang(product.getId(), LoginProvider.getInstance().getUserId(), t,1);
        } catch (RetrofitError e1) {
            e = e1;
        }
        // Either the response or the caught RetrofitError is passed on, never both.
        showShoucangItemResult(r, e);
    }

    /**
     * Waits 2000 ms before reloading the product so the new collect state appears. A failure is
     * shown instead.
     */
    @UiThread(delay = 2000)
    void showShoucangItemResult(ApiResponse<Common> r, RetrofitError e) {
        // The 2-second delay can outlive the screen; without an activity the result is dropped.
        if (getActivity() == null) {
            return;
        }
        // When showFailure returns true, the reload is skipped.
        if (UIHelper.showFailure(getActivity(), r, e, "失败: ")) {
            return;
        }
        getDatas();
    }

    @Click(R.id.tiao)
    void tiaozhuan(){
        Intent intent=new Intent(getActivity(), ActMain_.class);
        // NEW_TASK combined with CLEAR_TASK empties the current task before ActMain_ starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    @Background
    void getDataAsync() {
        try {
            // Sends productId, flag and the current user id; either outcome goes to the base
            // class's showGetDataResult on the UI thread.
            ApiResponse<Product> response = api.getProduct(productId, flag, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Product> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> list, boolean isLoadMore, String[] params) {
        // Only the first item is used, and its id is overwritten with productId.
        product = list.get(0);
        product.setId(productId);
        tvTitle.setText("商品详情");
        header.bind(ApiClient.BASE_URL + "/uppic/" + product.getPic());
        header.setData(product, null);
        // The icon mirrors the collect state: cart03 when not collected, cart04 when collected.
        if(product.getIscang()!=1)
            cart05.setImageResource(R.mipmap.cart03);
        else if(product.getIscang()==1)
            cart05.setImageResource(R.mipmap.cart04);
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.hongbao)
    void hongbao(){
        // Requests type 0, stype 5 for this product; the popup appears only if that call succeeds.
        commonAsync(0, 5, productId);
    }
    @Background
    void commonAsync(int type, int stype, int id) {
        try {
            ApiResponse<Common> response = api.postCommon(type,stype,id, LoginProvider.getInstance().getUserId());
            showCommonResult(response, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> response, RetrofitError e) {
        if (getActivity() == null) {
            return;
        }
        // The popup needs success plus at least one result; anything else, including success with
        // an empty list, shows a toast.
        if (e == null && response.isSuccess() && response.getResults().size() >= 1) {
            PopupHongbao popupView = PopupHongbao_.build(getActivity());
            PopupWindow popup = UIHelper.initPopupWindow(popupView);
            popupView.attachPopup(popup);
            // Fixed size of 300 by 500 pixels, centered over the whole window on a translucent
            // black background.
            popup.setWidth(300);
            popup.setHeight(500);
            popup.setBackgroundDrawable(new ColorDrawable(0xbe000000));
            popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            String msg = (e == null
                    ? "登录失败: " + response.getMsg()
                    : "网络连接失败，请重试！");
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    //购物车
    @Click(R.id.cart01)
    void gobuy1() {
        startFragment(ShopCartFragment_.builder().build(),true);
    }

    @Click(R.id.cart04)
    void gobuy2() {
        if (product == null)
            return;
        // gobuy(2) saves the product without adding to an existing entry's count, and then the
        // cart opens.
        gobuy(2);
        startFragment(ShopCartFragment_.builder().build(),true);
    }
    //加入购物车
    @Click(R.id.cart03)
    void gobuy3() {
        if (product == null)
            return;
        gobuy(1);

    }
    //客服
    @Click(R.id.cart02)
    void cart02() {
        startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(),true);
    }

    /**
     * The parameter shadows the flag field. With flag 1, the header quantity is added to an
     * existing entry: a count of 2 plus a quantity of 3 saves 5, while flag 2 saves 2. A product
     * not yet in the cart gets a new entry with the header quantity.
     */
    void gobuy(int flag) {
        boolean b = false;
        List<ShopCart> list = shopcartDao.getLastestCart(100);
        // The loop continues after a match, so if several entries share the id, each is updated in
        // memory but only the last one is saved.
        for (ShopCart shopCart : list) {
            if (shopCart.getProductID() == product.getId()) {
                cart = shopCart;
                if (flag == 1) {
                    cart.setProductNum(shopCart.getProductNum() + header.getQuantity());
                }
                b = true;
            }
        }
        if (!b) {
            cart = new ShopCart();
            cart.setProductName(product.getTitle());
            cart.setProductID(product.getId());
            cart.setProductNum(header.getQuantity());
            cart.setProductPrice(product.getPrice());
            cart.setProductPic(product.getPic());
            cart.setProductPrice2(product.getPrice2());
            cart.setProductScore(product.getIntegral());
        }
        // Saves both new and existing entries.
        shopcartDao.save(cart);

        // Re-reads the cart so the badge count matches what was just saved.
        List<ShopCart> list2 = shopcartDao.getLastestCart(100);
        cart01view.showTextBadge(list2.size() + "");
        Toast.makeText(getActivity(), "该商品加入购物车", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
