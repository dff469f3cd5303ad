/*
 * Fills a car row with the title text and loads the picture named by the car's img field from the
 * server's uppic folder through Universal Image Loader.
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
import com.wy.lvyou.bean.Car;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row view for one Car: its first picture and its title.
 */
@EViewGroup(R.layout.holder_car_item)
public class HolderCarItem extends MyBaseAdapterHolder<Car> {

	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.tv_title)
	TextView tvtitle;

	/**
	 * Built once per holder from the app-wide defaults. The same loading picture stands in while
	 * loading, when the URI is empty, and when loading fails.
	 */
	private DisplayImageOptions displayImageOptions =
			MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();

	public HolderCarItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int p, Car item, List<Car> list, BaseAdapter adapter, Object extra) {
		tvtitle.setText(item.getTitle());
		// The URL is BASE_URL + "/uppic/" + name, so an img of "a.jpg" loads BASE_URL/uppic/a.jpg
		// while the placeholder shows.
		ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + item.getImg(), img, displayImageOptions);
	}
}
