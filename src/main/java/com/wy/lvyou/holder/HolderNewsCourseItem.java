/*
 * Shows one news entry as a list row: bind writes the title and add time into text views and
 * passes the picture URL to the shared ImageLoader, which fills the image view. The view fields
 * stay null until HolderNewsCourseItem_ inflates the layout and assigns them, so bind needs an
 * instance built through that subclass.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_news_course_item)
public class HolderNewsCourseItem extends MyBaseAdapterHolder<News> {

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;
	@ViewById(R.id.didiver)
	View divider;
	
	private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

	/**
	 * The same placeholder image is set for the loading state, for an empty URL and for a failed
	 * load, so each of those three cases shows the same picture in the row.
	 */
	private DisplayImageOptions displayImageOptions =
			MyApplication.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading)
			.build();
	
	public HolderNewsCourseItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int p, News item, List<News> list, BaseAdapter adapter, Object extra) {
		tvtitle.setText(item.getTitle());
		tvaddtime.setText(item.getAddtime());
		
		WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        ImageLoader.getInstance().displayImage(item.getPic(), img, displayImageOptions);
	}
}
