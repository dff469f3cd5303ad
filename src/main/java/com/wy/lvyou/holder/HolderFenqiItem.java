/*
 * Selectable row that shows a Fenqi title on a button, with one selection shared across all rows
 * through the application object. bind paints the button red when the stored selection matches
 * this row and black otherwise. A click stores this row as the selection and asks the adapter to
 * redraw, so the previously red row turns black.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Fenqi;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_fenqi_item)
public class HolderFenqiItem extends MyBaseAdapterHolder<Fenqi> {

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	@ViewById(R.id.bt_title)
	Button bttitle;

	private List<Fenqi> list;
	private BaseAdapter adapter;
	private Object extra;
	private Fenqi item;
	private int position;

	protected Activity act;
	MyApplication app;
	protected ApiService api;

	public HolderFenqiItem(Context context) {
		super(context);
		// The context must be an Activity; otherwise this cast throws ClassCastException and the
		// row cannot be built.
		act = (Activity) context;
		app = (MyApplication) act.getApplication();
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}

	}

	public void bind(int position, Fenqi item, List<Fenqi> list,
			final BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		bttitle.setText(item.getTitle());
		Log.d("xxxxxx+++++++++++++", ""+app.getChecked());
		// The stored selection is one-based: the row at position 2 is red when getChecked returns
		// 3, and a value of 0 matches no row.
		if (app.getChecked() == position+1) {
			bttitle.setTextColor(Color.RED);
		}else{
			bttitle.setTextColor(Color.BLACK);
		}

	}

	@Click(R.id.bt_title)
	void sel01() {
		// Clicks that arrive before the first bind do nothing.
		if (item == null) {
			return;
		}
		app.setChecked(position+1);
		adapter.notifyDataSetChanged();
	}
}
