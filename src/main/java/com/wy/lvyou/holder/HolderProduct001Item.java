/*
 * Shows a product row whose look depends on flag. Flag 1 shows the title, the price in cn02 and
 * the text_02 line; flag 2 hides those two and prefixes the title with 座位; flag 0 or below hides
 * the cang_del button. Tapping cang_del asks for confirmation, then calls api.delshoucang in the
 * background; the UI step either reports failure or removes the product from the list and
 * refreshes the adapter. Tapping the onclick view opens a product or car detail fragment through
 * ActMain.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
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
import com.wy.lvyou.fragment.CarDetailFragment;
import com.wy.lvyou.fragment.CarDetailFragment_;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.fragment.ProductDetailFragment_;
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

@EViewGroup(R.layout.holder_product001_item)
public class HolderProduct001Item extends MyBaseAdapterHolder<Product> {
    /**
     * Set once in the constructor; bind and click both branch on it, so one holder shows one kind
     * of row.
     */
    private int flag = 0;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    @ViewById(R.id.img)
    ImageView img;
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
    @ViewById(R.id.didiver)
    View divider;

    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    protected ApiService api;
    private Object extra;
    protected Activity act;

    public HolderProduct001Item(Context context, int flag) {
        super(context);
        this.flag = flag;
        // The cast requires an Activity context, else ClassCastException here; click further casts
        // it to ActMain.
        act = (Activity) context;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> items, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.item = item;
        this.adapter = adapter;
        this.list = items;
        // Positive flags hide the text_02 line, zero or negative ones hide cang_del; flag 1 shows
        // text_02 again further down.
        if (flag > 0) {
            tvText02.setVisibility(View.GONE);
        } else {
            cangdel.setVisibility(View.GONE);
        }

        if (flag == 1) {
            img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            img.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Sizes are pixels taken from the screen width: on a 1080 px wide screen flag 1 gives
            // a 540 by 270 image.
            img.getLayoutParams().width = wm.getDefaultDisplay().getWidth() / 2;
            img.getLayoutParams().height = (wm.getDefaultDisplay().getWidth() / 4);
        } else if (flag == 2) {
            img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            img.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            img.getLayoutParams().width = wm.getDefaultDisplay().getWidth() / 2;
            // Integer division runs before the multiply: 1080 / 10 * 3 is 324, so flag 2 gives 540
            // by 324 on that screen.
            img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 10 * 3;
        }

        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" +
                item.getPic(), img, displayImageOptions);
        if (flag == 1) {
            cn02.setVisibility(View.VISIBLE);
            tvText02.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        }
        // Flag 2 hides cn02 and text_02, leaving only the title with the 座位 prefix.
        if (flag == 2) {
            cn02.setVisibility(View.GONE);
            tvText02.setVisibility(View.GONE);
            tvTitle.setText("座位" + item.getTitle());
        }
        // Both texts are set for every flag, even when the view is hidden: a price of 99 reads
        // ￥99.
        cn02.setText("￥" + item.getPrice());
        tvText02.setText("销量" + item.getXiaoliang());
        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.cang_del)
    void cang_del() {
        // A click before the first bind finds item null and is ignored.
        if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                deleteItemAsync(item);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).create().show();
    }

    @Background
    void deleteItemAsync(Product it) {
        // The third argument 1 names a product favourite.
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e1) {
            e = e1;
        }
        // The product goes along so the UI step can remove that entry from list.
        showDeleteItemResult(r, e, it);
    }

    /**
     * Runs on the UI thread 2000 ms later and removes the product the user confirmed.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Product it) {
        if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
            return;
        }
        // Removes the first entry equal to it; with no match the list is unchanged and only the
        // refresh runs.
        list.remove(it);
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.onclick)
    void click() {

        // Flag 1 opens ProductDetailFragment for the item's id with its flag set to 2, flag 2
        // opens CarDetailFragment for the same id, and other flags ignore the tap; both go through
        // ActMain.pushFragment.
        if (flag == 1) {
            ProductDetailFragment fragment = ProductDetailFragment_.builder()
                    .productId(item.getId())
                    .flag(2)
                    .build();
            ((ActMain) act).pushFragment(fragment);
        } else if (flag == 2) {
            CarDetailFragment fragment = CarDetailFragment_.builder()
                    .carId(item.getId())
                    .build();
            ((ActMain) act).pushFragment(fragment);
        }
    }
}
