/*
 * Fills one review row: bind writes a Pingjia's content, score and time into three text views
 * located by the view-injection annotations.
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
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_pingjia)
public class HolderPingjiaItem extends MyBaseAdapterHolder<Pingjia> {

    @ViewById(R.id.tv_content)
    TextView tvcontent;
    @ViewById(R.id.tv_fraction)
    TextView tvfraction;
    @ViewById(R.id.tv_time)
    TextView tvtime;
    @ViewById(R.id.tv_img)
    ImageView img;
    /**
     * Both values are built for each holder as it is constructed, from the shared SizeProvider and
     * the app's default image options.
     */
    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading)
            .build();

    public HolderPingjiaItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, final Pingjia item, List<Pingjia> list, BaseAdapter adapter, Object extra) {
       tvcontent.setText(item.getContent());
        // The score is prefixed with its label, so a fraction of 5 shows as "评分:5"; bind leaves
        // the image view as the layout sets it.
        tvfraction.setText("评分:"+item.getFraction());
        tvtime.setText(item.getTime());
    }


}
