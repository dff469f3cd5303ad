/*
 * A list row for a Xianlu item. bind shows the item's picture, title and getOrdertime text. A
 * click on star2 asks for confirmation and then calls delshoucang in the background. The generated
 * HolderXianlu2Item_ inflates the layout, fills the @ViewById fields and moves the @Background and
 * @UiThread methods onto their threads, so bind can only run after that inflation. The confirmed
 * item goes from the dialog into the background call, and its outcome reaches a UI-thread callback
 * 2000 ms later.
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
import com.wy.lvyou.bean.Xianlu;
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

@EViewGroup(R.layout.holder_xianlu2_item)
public class HolderXianlu2Item extends MyBaseAdapterHolder<Xianlu>{
	private int[] imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	/**
	 * The same placeholder is used for an empty URI, a failure and loading, so a recycled row
	 * shows the placeholder rather than its previous picture while the new one loads.
	 */
	private DisplayImageOptions displayImageOptions=MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();
	
	protected ApiService api;
	
	
	private Object extra;
	private int position;
	private Xianlu item;
	private BaseAdapter adapter;
	private List<Xianlu> list;
			
	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_num)
	TextView tvNum;
	@ViewById(R.id.tv_price)
	TextView tvPrice;
	@ViewById(R.id.img)
	ImageView img;
	
	public HolderXianlu2Item(Context context) {
		super(context);
		// Fields without an initializer are still null when the constructor body runs, so this
		// always fetches the shared service.
		if(api==null)
			api = ApiClient.getInstance().getService();
	}

	@Override
	public void bind(int position, Xianlu item, List<Xianlu> list, BaseAdapter adapter,
			Object extra) {
		// Fixes the picture at 200 by 200 pixels on every bind, before the image request,
		// overriding the layout's own size.
		img.getLayoutParams().width=200;
		img.getLayoutParams().height=200;
		this.extra = extra;
		this.position = position ;
		this.item = item ;
		this.adapter = adapter;
		this.list = list;
		
		// The URL is BASE_URL, then /uppic/, then the item's pic value; a pic of a.jpg gives
		// BASE_URL/uppic/a.jpg.
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"+item.getPic(),img, displayImageOptions);	
			
		tvTitle.setText(item.getTitle());
		// The tv_price view is filled from getOrdertime.
		tvPrice.setText(item.getOrdertime());
		UIHelper.setTextViewSoftLayer(tvTitle);
	}
	
	@Click(R.id.star2)
	void star2(){
		// Guards a click that comes before the first bind.
		if (item==null)
			return;
				
		new AlertDialog.Builder(getContext())  
	    .setTitle("提示")  
	    .setMessage("您确定取消收藏吗？")  
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  

	        @Override  
	        public void onClick(DialogInterface di, int which) {  
	            // Reads item when the confirm button is tapped and passes it as an argument; the
	            // call returns at once and the work runs on a background thread.
	            deleteItemAsync(item);  
	        }  
	    })
	    .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
	
	        @Override  
	        public void onClick(DialogInterface di, int which) {  
	            di.dismiss();  
	        }  
	    })
	    .create().show();  
	}
	
	@Background
	void deleteItemAsync(Xianlu it)
	{		
		// it is the route the user confirmed, whatever this row is bound to when the task runs.
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		// A RetrofitError is kept in e with r left null, so the result step gets either a response
		// or an error; other throwables go to the generated wrapper.
		try {
			r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(),0);
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e);
	}
	/**
	 * Runs 2000 ms later on the UI thread. The list is not changed here: the rows are an order's
	 * routes, which stay when a favourite is cancelled.
	 */
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e)
	{
		// When UIHelper.showFailure returns true the method stops, so the adapter is refreshed
		// only after a call it did not report as failed.
		if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
			return;
		}
		// Rebinds the visible rows from the unchanged list.
		adapter.notifyDataSetChanged();
	}
		

}
