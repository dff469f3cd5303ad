/*
 * Holder for News rows whose bind shows nothing; the only view it looks up is the divider.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.News;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_kehu_item)
public class HolderKehuItem extends MyBaseAdapterHolder<News> {

    @ViewById(R.id.didiver)
    View divider;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderKehuItem(Context context) {
        super(context);
    }

    /**
     * Leaves the inflated layout as it is and ignores every argument.
     */
    @Override
    public void bind(int position, News item, List<News> list, BaseAdapter adapter, Object extra) {

    }

}
