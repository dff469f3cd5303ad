/*
 * Question-and-answer row that shows an entry's title, content and time text as given, with no
 * formatting and no state kept between binds.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.Wenda;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 问答列表
 */
@EViewGroup(R.layout.holder_wenda_item)
public class HolderWendaItem extends MyBaseAdapterHolder<Wenda> {
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.tv_content)
	TextView tvcontent;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;

	public HolderWendaItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, Wenda item, List<Wenda> list,
			BaseAdapter adapter, Object extra) {
		tvtitle.setText(item.getTitle());
		tvcontent.setText(item.getContent());
		// The time is shown as the string the entry holds; no date parsing happens here.
		tvaddtime.setText(item.getAddtime());
	}
}
