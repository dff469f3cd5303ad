/*
 * Row for one contact entry: an icon from a drawable resource id, the entry's title and value on
 * one line, and its action label; nothing is kept between binds.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.fragment.ContactUSFragment;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 联系我们列表
 */
@EViewGroup(R.layout.holder_contact_us_list_item)
public class HolderContactusListItem extends MyBaseAdapterHolder<ContactUSFragment.ListItem> {
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_action)
	TextView tvAction;
	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.ll_msg)
	LinearLayout llmsg;

	public HolderContactusListItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, ContactUSFragment.ListItem item,
			List<ContactUSFragment.ListItem> list, BaseAdapter adapter, Object extra) {
		// getImgId() must be a valid drawable resource id, since setImageResource loads it
		// directly.
		img.setImageResource(item.getImgId());
		// Title and value are joined with no separator, e.g. "Tel: " and "123" show as "Tel: 123".
		tvTitle.setText(item.getTitle() + item.getValue());
		tvAction.setText(item.getActionName());
	}
}
