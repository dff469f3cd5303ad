/*
 * Shows one Product as a list row with a fixed-size picture, title, price and either the departure
 * place or a cancel-favorite button, and lets the user drop the product from favorites or open its
 * detail page. The favorite-removal path works as in the other product row: bind stores item, list
 * and adapter; a confirmed tap runs the server call on a background thread; a successful reply
 * removes the product from the list on the UI thread. Tapping the onclick1 view pushes a detail
 * fragment through the hosting activity, so the context must be that activity.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluDetailFragment_;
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

@EViewGroup(R.layout.holder_productidx_item)
public class HolderProductidxItem extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.tv_title)
    TextView tvTitle;

    @ViewById(R.id.text_02)
    TextView tvText02;

    @ViewById(R.id.cang_del)
    TextView cangdel;


    @ViewById(R.id.cn01)
    TextView cn01;

    @ViewById(R.id.cn02)
    TextView cn02;


    @ViewById(R.id.img)
    ImageView img;

    private Product item;
    private Object extra;
    private List<Product> list;

    private BaseAdapter adapter;
    private int flag = 0;
    /**
     * Taken from the constructor's context; the cast there throws ClassCastException if that
     * context is not an Activity.
     */
    protected Activity act;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // A positive flag keeps the cancel button and hides the departure text; any other value
        // hides the button.
        if (flag > 0) {
            tvText02.setVisibility(View.GONE);
        } else {
            cangdel.setVisibility(View.GONE);
        }

        // Layout params are in pixels, so the picture is 185 by 120 pixels whatever the screen
        // density.
        img.getLayoutParams().width = 185;
        img.getLayoutParams().height = 120;
        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + item.getPic(), img, displayImageOptions);

        tvTitle.setText(item.getTitle());
        cn02.setText("￥" + item.getPrice());

        // The label is "departure:" followed by the product's location.
        tvText02.setText("出发地:" + item.getWeizhi());
        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.cang_del)
    void cang_del() {
        // With no item bound yet, no dialog opens.
        if (item == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogi, int whichButton) {
                        // item is read when OK is pressed, so a rebind while the dialog is open
                        // changes which product is deleted.
                        deleteItemAsync(item);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogi, int whichButton) {
                        dialogi.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * Runs on a background thread through the subclass, for the product the user confirmed. A
     * RetrofitError is handed on in e.
     */
    @Background
    void deleteItemAsync(Product it) {
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            // r stays null when a RetrofitError is caught, and the error travels on in e.
            r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e1) {
            e = e1;
        }
        showDeleteItemResult(r, e, it);
    }

    /**
     * This runs on the UI thread after 2000 ms and removes the confirmed product from list.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Product it) {
        // A true return leaves the list untouched; otherwise the first entry equal to it is
        // removed and the adapter refreshed.
        if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
            return;
        }
        list.remove(it);
        adapter.notifyDataSetChanged();
    }

    public HolderProductidxItem(Context context, int flag) {
        super(context);

        this.flag = flag;
        // Kept for click1, which casts it again to ActMain; any other Activity fails there with
        // ClassCastException.
        act = (Activity) context;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }


    protected ApiService api;


    @Click(R.id.onclick1)
    void click1() {
        // Builds the detail fragment for the bound product's id with flag 1 and hands it to
        // ActMain.pushFragment; item is read directly, so bind must have run first.
        XianluDetailFragment fragment = XianluDetailFragment_.builder().xianluId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(fragment);
    }

}
