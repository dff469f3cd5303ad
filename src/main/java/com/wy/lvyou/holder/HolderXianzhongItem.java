/*
 * A checkable list row for a Xianzhong item. The selection lives in MyApplication.getXianzhongs
 * and is shared by all rows. The summed price of that selection is shown in the hosting activity's
 * tv_zprice view. Tapping the check box flips the item's check flag, adds or removes the item from
 * that selection by id, rebinds the rows and recomputes the total. A star2 click confirms, calls
 * delshoucang in the background and refreshes the adapter 2000 ms later.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Xianzhong;
import com.wy.lvyou.fragment.ChexianOrderTwoFragment;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.StringUtils;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_xianzhong_item)
public class HolderXianzhongItem extends MyBaseAdapterHolder<Xianzhong>{
	private int[] imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions=MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();
	protected Activity act;
	protected ChexianOrderTwoFragment act2;
	MyApplication app;
	TextView txt_total_price;
	protected ApiService api;
	
	
	private Object extra;
	private int position;
	private Xianzhong item;
	private BaseAdapter adapter;
	private List<Xianzhong> list;
	
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.tv_price)
	TextView tvprice;
	@ViewById(R.id.cbox)
	CheckBox cb01;
	
	private boolean hasChecked;

	public HolderXianzhongItem(Context context) {
		super(context);
		// The context must be an Activity or this cast throws ClassCastException. tv_zprice is
		// looked up in that activity only once, here, so it must already be in its layout.
		act=(Activity) context;
		app = (MyApplication) act.getApplication();
		txt_total_price= (TextView) act.findViewById(R.id.tv_zprice);
		if(api==null)
			api = ApiClient.getInstance().getService();
	}

	@Override
	public void bind(int position, Xianzhong item, List<Xianzhong> list, BaseAdapter adapter,
			Object extra) {
		this.extra = extra;
		this.position = position ;
		this.item = item ;
		this.adapter = adapter;
		this.list = list;

		tvtitle.setText(item.getTitle());
		tvprice.setText(""+item.getPrice());
		// A null check flag counts as unchecked.
		cb01.setChecked(this.item.getCheck()!=null&&this.item.getCheck());
	}
	
	@Click(R.id.cbox)
	void cbox2(){
		if (item==null){
			return;
		}
		// Flips the item's flag; setSelected changes only the selected state, while the check mark
		// comes from setChecked in bind after the refresh below.
		if(item.getCheck()!=null&&item.getCheck()){
			item.setCheck(false);
			cb01.setSelected(false);
		}else{
			item.setCheck(true);
			cb01.setSelected(true);
		}
		//已选列表中有相同id的险种则移除，否则加入
		boolean contains = false;
		// Scans the whole shared selection and matches on getId, so membership is decided by id.
		for (Xianzhong xian : app.getXianzhongs()) {
			if (xian.getId()==item.getId()) {
				contains=true;
			}
		}

		if (contains) {
			// The change goes to the shared list, so every row and the total see the same
			// selection.
			app.getXianzhongs().remove(item);
		}else {
			app.getXianzhongs().add(item);
		}
		// Rebinds all rows so each check box again reflects its item's flag.
		adapter.notifyDataSetChanged();
		//更新总积分显示
		calculate();
	}

	public void calculate() {
		// Sums getPrice over the shared selection, not over this adapter's list. For example, with
		// 12.5 and 30 selected the total is 42.5, which is passed to StringUtils.round with 1 and
		// shown after the label. An empty selection gives 0.
		double total = 0;
		for (Xianzhong xian : app.getXianzhongs()) {
			total += xian.getPrice();
		}
		txt_total_price.setText("积分:"+ StringUtils.round(total, 1));
	}
	@Click(R.id.star2)
	void star2(){
		if (item==null)
			return;
		
		
		new AlertDialog.Builder(getContext())  
	    .setTitle("提示")  
	    .setMessage("您确定取消收藏吗？")  
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  

	        @Override  
	        public void onClick(DialogInterface di, int which) {  
	            // No argument is passed; the background step reads the item field when it runs.
	            deleteItemAsync();  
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
	void deleteItemAsync()
	{		
		// Uses item as it is when the task runs. The response is not checked, and an exception
		// from the call goes to the generated wrapper, so showDeleteItemResult is skipped.
		api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId(),0);
		showDeleteItemResult();
	}
	@UiThread(delay=2000)
	void showDeleteItemResult()
	{
		// Refreshes the rows only; neither list is changed.
		adapter.notifyDataSetChanged();
	}
		

}
