/*
 * Fills one read-only list row for an Ordersxm record: bind copies the order number, item name,
 * price and add time into four text views located by the view-injection annotations.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Ordersxm;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_orderssj_item)
public class HolderOrdersSjItem extends MyBaseAdapterHolder<Ordersxm> {

    protected Activity act;
    protected ApiService api;

    @ViewById(R.id.tv_ordernum)
    TextView tvordernum;
    @ViewById(R.id.tv_xiangmuname)
    TextView tvxiangmuname;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;

    public HolderOrdersSjItem(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    private int position;
    private BaseAdapter adapter;
    private Ordersxm item;
    private List<Ordersxm> list;
    private Object extra;

    @Override
    public void bind(int position, Ordersxm item, List<Ordersxm> list, BaseAdapter adapter,
                     Object extra) {
        // Arguments are stored on the holder; the text views must already be injected, so bind has
        // to come after inflation.
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvordernum.setText(item.getOrdernum());
        tvxiangmuname.setText(item.getXiangmuname());
        // The price is prefixed with the yuan sign, so a zprice of 128 shows as "￥128".
        tvzprice.setText("￥"+item.getZprice());

        tvaddtime.setText(item.getAddtime());
    }
}
