/*
 * Shows one points record as a list row: its type, a signed score and the time it was added.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.Integral;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_score_item)
public class HolderScoreItem extends
		MyBaseAdapterHolder<Integral> {
	@ViewById(R.id.tv_type)
	TextView tvtype;
	@ViewById(R.id.tv_score)
	TextView tvscore;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	public HolderScoreItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, Integral item,
			List<Integral> list, BaseAdapter adapter, final Object extra) {
		tvtype.setText(""+item.getType());
		// Flag 1 gives a plus sign and flag 2 a minus sign, so score 30 with flag 2 reads "-30";
		// any other flag leaves tvscore as an earlier bind set it.
		if(item.getFlag()==1){
			tvscore.setText("+"+item.getScore());
		} if(item.getFlag()==2){
			tvscore.setText("-"+item.getScore());
		}
		tvaddtime.setText(item.getAddtime());
	}

}
