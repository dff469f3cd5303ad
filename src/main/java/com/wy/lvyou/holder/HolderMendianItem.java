/*
 * Shows one Mendian row: five text fields copied straight from the item, plus its picture loaded
 * by the ImageLoader singleton. The constructor builds the image options once per holder, so every
 * bind reuses them.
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
import com.wy.lvyou.bean.Mendian;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_mendian)
public class HolderMendianItem extends MyBaseAdapterHolder<Mendian> {

    private int flag = 0;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;


    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_xiangmu)
    TextView tvxiangmu;
    @ViewById(R.id.tv_address)
    TextView tvaddress;
    @ViewById(R.id.tv_biaoqian)
    TextView tvbiaoqian;
    @ViewById(R.id.tv_gongli)
    TextView tvgongli;



    public HolderMendianItem(Context context, int f) {
        super(context);
        this.flag = f;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The same expansion_loading image is used while loading, on failure and for an empty URI,
        // so a rebound row does not keep showing the previous row's picture while the new one
        // loads.
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
    }

    @Override
    public void bind(int position, Mendian mendian, List<Mendian> list, BaseAdapter adapter, Object extra) {

        tvtitle.setText(mendian.getTitle());
        tvxiangmu.setText(mendian.getXiangmu());
        tvaddress.setText(mendian.getAddress());
        tvbiaoqian.setText(mendian.getBiaoqian());
        tvgongli.setText(mendian.getGongli());

        // Starts an asynchronous load of the item's pic into img using the options built in the
        // constructor.
        ImageLoader.getInstance().displayImage(mendian.getPic(), img, this.displayImageOptions);
    }

}
