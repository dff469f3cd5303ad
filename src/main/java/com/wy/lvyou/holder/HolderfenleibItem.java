/*
 * Dropdown row for a travel-date choice: it shows the entry's date text, or a prompt to pick a
 * date when the date is empty.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.fenlei_b;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 出行日期下拉项
 */
@EViewGroup(R.layout.holder_fenleib_item)
public class HolderfenleibItem extends MyBaseAdapterHolder<fenlei_b> {
	@ViewById(R.id.tv_title)
	TextView tvtitle;

	public HolderfenleibItem(Context context) {
		super(context);
	}

	/**
	 * The literal-first equals check cannot throw on a null date; a null takes the else branch and
	 * is passed to setText as is.
	 */
	@Override
	public void bind(int position, fenlei_b item, List<fenlei_b> list,
			BaseAdapter adapter, Object extra) {
		// An empty date is the "not chosen" entry, which XianluYuyueFrament refuses on submit.
		if ("".equals(item.getAddtime())) {
			tvtitle.setText("请选择出行日期");
		} else {
			tvtitle.setText(item.getAddtime());
		}
	}
}
