/*
 * Fills a row with the record's description text and loads its picture from the server's uppic
 * folder with Universal Image Loader.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.bean.Shangkan;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row view for one Shangkan (an ad placement record): its picture and its description.
 */
@EViewGroup(R.layout.holder_shangkan_item)
public class HolderShangkanItem extends MyBaseAdapterHolder<Shangkan> {

	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.tv_shuoming)
	TextView tvshuoming;

	/**
	 * One options object per holder, from the app defaults, with the same loading picture shown
	 * for an empty URI, on failure and while loading.
	 */
	private DisplayImageOptions displayImageOptions =
			MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();

	public HolderShangkanItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int p, Shangkan item, List<Shangkan> list, BaseAdapter adapter, Object extra) {
		tvshuoming.setText(item.getShuoming());
		// The URL is BASE_URL + "/uppic/" + pic, so a pic of "b.png" loads BASE_URL/uppic/b.png.
		// The loader fetches asynchronously, so the placeholder shows until the picture arrives.
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + item.getPic(), img, displayImageOptions);
	}
}
