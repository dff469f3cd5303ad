/*
 * Shows one evaluation row with title, content, time and picture, and deletes it on request. bind
 * fills the views and keeps the item, the backing list and the adapter. Tapping eva_del opens a
 * confirm dialog. Confirming runs deleteItemAsync off the UI thread, which calls api.deleva with
 * the item id and the user id from LoginProvider. The outcome goes to showDeleteItemResult, which
 * reports a failure or drops the row.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_pingjiamy)
public class HolderPingjiamyItem extends MyBaseAdapterHolder<Pingjia> {

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    /**
     * The expansion_loading image stands in while a picture loads, when its URI is empty and when
     * loading fails.
     */
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
            .build();

    @ViewById(R.id.tv_lid)
    TextView tvlid;
    @ViewById(R.id.tv_content)
    TextView tvcontent;
    @ViewById(R.id.tv_time)
    TextView tvtime;
    @ViewById(R.id.tv_img)
    ImageView img;

    private Pingjia item;
    private BaseAdapter adapter;
    private List<Pingjia> list;
    protected ApiService api;

    public HolderPingjiamyItem(Context context) {
        super(context);
        // api must be set before any delete, since deleteItemAsync calls it; the service comes
        // from ApiClient's instance.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * Item, list and adapter are kept so a later delete can remove this row's evaluation from
     * list.
     */
    @Override
    public void bind(int position, Pingjia item, List<Pingjia> items, BaseAdapter adapter, Object extra) {

        this.item = item;
        this.adapter = adapter;
        this.list = items;
        tvlid.setText(item.getTitle());
        tvcontent.setText(item.getContent());
        tvtime.setText(item.getTime());
        // The URL is BASE_URL, then /uppic/, then the picture name: pic a.jpg loads
        // BASE_URL/uppic/a.jpg.
        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/"+
                this.item.getPic(), img, displayImageOptions);
    }
    @Click(R.id.eva_del)
    void eva_del(){
        // Before the first bind item is null, so a click then does nothing.
        if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消评价吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                deleteItemAsync(item);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    @Background
    void deleteItemAsync(Pingjia it) {
        // r holds the response when deleva returns and e the RetrofitError when it throws; the
        // other stays null. Exceptions of other types are not caught here.
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            r = api.deleva(it.getId(), LoginProvider.getInstance().getUserId());
        } catch (RetrofitError e1) {
            e = e1;
        }
        // The item goes along so the UI step knows which entry to remove.
        showDeleteItemResult(r, e, it);
    }

    /**
     * This runs on the UI thread 2000 ms after being requested. A failed call only shows a toast.
     * The list must shrink before notifyDataSetChanged so the adapter redraws without the row.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Pingjia it) {
        if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
            return;
        }
        // Removes the first entry equal to it; if none matches, the list stays as it is and the
        // adapter still refreshes.
        list.remove(it);
        adapter.notifyDataSetChanged();
    }
}
