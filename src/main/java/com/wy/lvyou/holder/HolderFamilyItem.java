/*
 * Row view that shows one Family entry as three labelled lines of text: name, phone and ID-card
 * number, each after a fixed prefix. The image view is bound, but bind never sets it.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.Family;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_family)
public class HolderFamilyItem extends MyBaseAdapterHolder<Family> {

	@ViewById(R.id.tv_content)
	TextView tvcontent;
	@ViewById(R.id.tv_fraction)
	TextView tvfraction;
	@ViewById(R.id.tv_time)
	TextView tvtime;
	@ViewById(R.id.tv_img)
	ImageView img;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	public HolderFamilyItem(Context context) {
		super(context);

	}

	/**
	 * Every call overwrites all three texts, so a recycled row keeps nothing of the previous
	 * entry. A null item throws at the first getter, and a null field value shows as the text null
	 * after its prefix.
	 */
	public void bind(int position, Family item, List<Family> list,
			final BaseAdapter adapter, Object extra) {
		
		tvcontent.setText("订单用户:"+item.getName());
		tvfraction.setText("用户电话:"+item.getPh());
		tvtime.setText("用户身份证号:"+item.getUnum());
	}
}
