/*
 * Row view for a News item bound to the holder_kehu_item layout. Only the divider view is bound by
 * id, and bind leaves the row unchanged for every item.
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
public class HolderDingdanItem extends MyBaseAdapterHolder<News> {


    private int[] imgWH ;

    private DisplayImageOptions displayImageOptions;

    /**
     * Looked up by the didiver id when the layout is inflated, so the name here must match the
     * layout's id.
     */
    @ViewById(R.id.didiver)
    View divider;

    public HolderDingdanItem(Context context) {
        super(context);

    }

    public void bind(int position, News item, List<News> list, final BaseAdapter adapter, Object extra) {

    }
}
