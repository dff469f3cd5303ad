/*
 * A list row for a Xianlu item that shows its picture, its title, its price with a ￥ prefix and
 * its getWeizhi text. The row can also delete the item through the cang_del view. The flag given
 * at construction decides which of tv_weizhi and cang_del stays visible. A confirmed delete goes
 * from the dialog to a background delshoucang call, then to a UI-thread callback 2000 ms later
 * that removes that item from the bound list and refreshes the adapter. Instances come from
 * HolderXianluItem_.build, which inflates the layout before bind.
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

@EViewGroup(R.layout.holder_xianlu_item)
public class HolderXianluItem extends MyBaseAdapterHolder<Xianlu>{
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	protected ApiService api;
	
	
	private Object extra;
	private Xianlu item;
	private BaseAdapter adapter;
	private List<Xianlu> list;
	
	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.cang_del)
	TextView cangdel;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_price)
	TextView tvprice;
	@ViewById(R.id.tv_weizhi)
	TextView tvweizhi;
	@ViewById(R.id.img)
	ImageView img;
	
	/**
	 * Fixed per holder: positive values keep cang_del, and zero or below keeps tv_weizhi.
	 */
	private int flag=0;
	
	public HolderXianluItem(Context context,int flag) {
		super(context);
		this.flag=flag;
		imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		displayImageOptions=MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading)
				.build();
		// Always true here, since api has no initializer, so each holder takes the shared service.
		if(api==null)
			api = ApiClient.getInstance().getService();
	}

	@Override
	public void bind(int position, Xianlu item, List<Xianlu> list, BaseAdapter adapter,
			Object extra) {
		// Kept so the delete flow uses the row last bound; a confirmed delete passes item on.
		this.extra = extra;
		this.item = item ;
		this.adapter = adapter;
		this.list = list;
		// Same URL scheme: BASE_URL, then /uppic/, then the item's pic value.
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"+item.getPic(),img, displayImageOptions);
		tvTitle.setText(item.getTitle());
		// The ￥ prefix is joined by string concatenation with whatever getPrice returns.
		tvprice.setText("￥"+item.getPrice());
		tvweizhi.setText(item.getWeizhi());
		// Neither view is made visible again here. Since flag never changes, a recycled holder
		// hides the same one on every bind. With flag 1, only tv_weizhi is gone. With flag 0,
		// cang_del is gone and the delete click cannot be reached.
		if(flag>0){
			tvweizhi.setVisibility(View.GONE);
		}else{
			cangdel.setVisibility(View.GONE);
		}
	}
	
	@Click(R.id.cang_del)
	void cang_del(){
		// Guards a click that comes before the first bind.
		if (item==null)
			return;
		
		
		new AlertDialog.Builder(getContext())  
	    .setTitle("提示")  
	    .setMessage("您确定取消收藏吗？")  
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  

	        @Override  
	        public void onClick(DialogInterface di, int which) {  
	            // Reads item at the moment the confirm button is tapped and passes it on, and the
	            // background and UI steps carry it along.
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
		// A RetrofitError becomes e with r left null; other throwables escape to the generated
		// wrapper.
		try {
			r = api.delshoucang(it.getId(), LoginProvider.getInstance().getUserId(),0);
		} catch (RetrofitError e1) {
			e = e1;
		}
		// Passes it on so the UI step removes the same object whose id was sent.
		showDeleteItemResult(r, e, it);
	}
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Xianlu it)
	{
		// Stops when UIHelper.showFailure returns true, leaving list untouched.
		if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
			return;
		}
		// Removes the confirmed route. list must be the adapter's backing list for the row to
		// vanish.
		list.remove(it);
		// Rebinds the visible rows after the removal.
		adapter.notifyDataSetChanged();
	}
		

}
