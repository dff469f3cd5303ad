/*
 * Shows one Product as a list row with a scaled picture, title, price and either a sales count or
 * a cancel-favorite button, and lets the user drop the product from favorites. The constructor's
 * flag picks which of the two is shown. The view fields are filled only after the subclass
 * inflates the layout, so bind must come after that. bind keeps the item, list and adapter; a
 * confirmed tap sends the deletion to the server on a background thread and, on success, removes
 * the product from that same list and refreshes the adapter on the UI thread.
 */
package com.wy.lvyou.holder;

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
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;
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

@EViewGroup(R.layout.holder_product_item)
public class HolderProductItem extends MyBaseAdapterHolder<Product> {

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

    /**
     * Set by each bind call; the click and deletion code read these, so they always describe the
     * row most recently bound.
     */
    private Product item;
    private Object extra;
    private List<Product> list;

    private BaseAdapter adapter;
    private int flag = 0;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // A positive flag hides the sales text and keeps the cancel-favorite button; zero or a
        // negative flag hides the button instead. Nothing here makes either view visible again, so
        // the choice holds for the life of the holder.
        if (flag > 0) {
            tvText02.setVisibility(View.GONE);
        } else {
            cangdel.setVisibility(View.GONE);
        }

        img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        img.getLayoutParams().height = LayoutParams.MATCH_PARENT;

        // Image spans half the screen width at a 2:1 ratio
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Integer division on the display width in pixels: a 1080-pixel-wide screen gives 540 by
        // 270.
        img.getLayoutParams().width = windowManager.getDefaultDisplay().getWidth() / 2;

        img.getLayoutParams().height = windowManager.getDefaultDisplay().getWidth() / 4;
        // The URL is the API base URL, then "/uppic/", then the product's picture name; the
        // options from the constructor show the same placeholder while loading, on failure and for
        // an empty URI.
        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + item.getPic(), img, displayImageOptions);

        tvTitle.setText(item.getTitle());

        cn02.setText("￥" + item.getPrice());

        // The label is "sales" followed by the count.
        tvText02.setText("销量" + item.getXiaoliang());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.cang_del)
    void cang_del() {
        // A click before the first bind finds no item and opens no dialog.
        if (item == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogi, int whichButton) {
                        // item is read when OK is pressed, not when the dialog opened, so a rebind
                        // in between changes which product is deleted.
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
     * The subclass runs this on a background thread, for the product the user confirmed. A
     * RetrofitError is handed on in e.
     */
    @Background
    void deleteItemAsync(Product it) {
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            // The user id is read from LoginProvider at call time; only a RetrofitError is caught,
            // leaving r null and the error in e, and the result step runs either way.
            r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e1) {
            e = e1;
        }
        showDeleteItemResult(r, e, it);
    }

    /**
     * This runs on the UI thread 2000 ms later and removes the confirmed product, wherever it now
     * is in list.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Product it) {
        // When showFailure returns true the list is left unchanged; otherwise the product is
        // removed and the adapter refreshes its rows.
        if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
            return;
        }
        list.remove(it);
        adapter.notifyDataSetChanged();
    }

    public HolderProductItem(Context context, int flag) {
        super(context);

        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        // The service is taken from the ApiClient singleton once, when the holder is created.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    protected ApiService api;
}
