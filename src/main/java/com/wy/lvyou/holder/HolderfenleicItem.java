/*
 * A list row that shows one fenlei_c item's title. The adapter base calls bind for each position;
 * the title view it writes to is looked up by HolderfenleicItem_ once the row's layout has been
 * inflated.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.fenlei_c;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 退款原因下拉项
 */
@EViewGroup(R.layout.holder_fenleic_item)
public class HolderfenleicItem extends MyBaseAdapterHolder<fenlei_c> {
	/**
	 * Null until HolderfenleicItem_ has inflated the layout and found tv_title, so bind must not
	 * run before that.
	 */
	@ViewById(R.id.tv_title)
	TextView tvtitle;

	public HolderfenleicItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, fenlei_c item, List<fenlei_c> list,
			BaseAdapter adapter, Object extra) {
		tvtitle.setText(item.getTitle());
	}
}
