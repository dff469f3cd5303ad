package com.wy.lvyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.fragment.WebAdFragment_;

import java.util.List;

/**
 * Banner pages: one image per URL. With the infinite loop on, the page count is
 * Integer.MAX_VALUE and page n shows image n % size. Tapping image i opens urls[i] in a web
 * page when that link exists (urls may be null or shorter than the image list). types and flag
 * are accepted as the callers pass them and not used.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageIdList;
    private String[] urls;
    private boolean isInfiniteLoop;
    private DisplayImageOptions displayImageOptions;

    public ImagePagerAdapter(Context context, List<String> imageIdList, String[] urls, String[] types, int flag) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.urls = urls;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    private int getPosition(int position) {
        return isInfiniteLoop ? position % imageIdList.size() : position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int i = getPosition(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(imageIdList.get(i), imageView, displayImageOptions);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urls != null && i < urls.length && !TextUtils.isEmpty(urls[i]) && context instanceof ActMain) {
                    ((ActMain) context).pushFragment(WebAdFragment_.builder().url(urls[i]).build());
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
