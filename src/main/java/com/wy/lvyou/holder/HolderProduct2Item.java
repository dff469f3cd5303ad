/*
 * Shows one product line with picture, title, price and count, and lets the user cancel its
 * favourite. bind stores the row state, fixes the image at 200 by 200 pixels and fills the texts.
 * Tapping star2 opens a confirm dialog. Confirming calls api.delshoucang in the background, then
 * showDeleteItemResult on the UI thread either reports the failure or refreshes the adapter.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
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

@EViewGroup(R.layout.holder_product2_item)
public class HolderProduct2Item extends MyBaseAdapterHolder<Product>{

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    /**
     * The expansion_loading image stands in while loading, for an empty URI and after a failed
     * load.
     */
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
    		.showImageForEmptyUri(R.mipmap.expansion_loading)
    		.showImageOnFail(R.mipmap.expansion_loading)
    		.showImageOnLoading(R.mipmap.expansion_loading)
    		.build();
    @ViewById(R.id.img) ImageView img;
    @ViewById(R.id.tv_title)TextView tvTitle;
    @ViewById(R.id.tv_num) TextView tvNum;
    @ViewById(R.id.tv_price)TextView tvPrice;
    @ViewById(R.id.didiver) View divider;

    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    protected ApiService api;
    private Object extra;

	public HolderProduct2Item(Context context) {
		super(context);
		 // deleteItemAsync calls api, so it is set here from ApiClient's instance.
		 if (api == null) {
	            api = ApiClient.getInstance().getService();
	        }
	}

    @Override
    public void bind(int position, Product item, List<Product> items,BaseAdapter adapter, Object extra) {

    	// These are raw pixel values, not dp, so the image's on-screen size changes with screen
    	// density; they are set on every bind before the image loads.
    	img.getLayoutParams().width=200;
    	img.getLayoutParams().height=200;
    	this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = items;

		// The URL is BASE_URL, then /uppic/, then the picture name.
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"+
				item.getPic(), img, displayImageOptions);
  		tvTitle.setText(item.getTitle());
  		tvPrice.setText("￥"+item.getPrice());
  		// Fixed prefixes: a count of 3 reads x3 and a price of 12 reads ￥12.
  		tvNum.setText("x"+item.getNum());
  		UIHelper.setTextViewSoftLayer(tvTitle);
    }
    
    @Click(R.id.star2)
    void star2(){
    	// Before the first bind item is null and the tap is ignored.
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
                                // Only the positive button starts the request; the negative one
                                // just closes the dialog.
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
        // The third argument 1 names a product favourite, as in HolderProduct001Item.
        ApiResponse<Common> r = null;
        // r holds the response or e the caught RetrofitError; the other stays null and both go to
        // the UI step.
        RetrofitError e = null;
        try {
            r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e1) {
            e = e1;
        }
        // Called from the background thread; the override of this method moves the work to the UI
        // thread.
        showDeleteItemResult(r, e);
    }

    /**
     * Runs on the UI thread 2000 ms later. This method only refreshes the adapter and leaves list
     * unchanged: the rows are an order's products, which stay when a favourite is cancelled.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e) {
        // showFailure returning true ends the method, so the adapter refreshes only after a
        // successful call.
        if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
