/*
 * Shows one Youhuiquan row with title, price and time, and reacts to its send button according to
 * the flag given at construction. With flag 1 the button pushes a new XianluFragment_ onto
 * ActMain. With flag 2 it stores the item's price and id as the chosen coupon in CityProvider
 * preferences, posts a CateEvent and pops the current fragment. The context must be an Activity,
 * and for either flag an ActMain, because both are cast.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Youhuiquan;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.fragment.XianluFragment_;
import com.wy.lvyou.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.holder_kaquan_item)
public class HolderKaquanItem extends MyBaseAdapterHolder<Youhuiquan> {

    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_price)
    TextView tvprice;
    @ViewById(R.id.tv_time)
    TextView tvtime;
    @ViewById(R.id.bt_send)
    Button btsend;

    private Object extra;
    private int position;
    private Youhuiquan item;
    private BaseAdapter adapter;
    private List<Youhuiquan> list;

    protected Activity act;
    protected ApiService api;

    int flag = 0;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    @Pref
    CityProvider_ CityProvider;

    public HolderKaquanItem(Context context, int f) {
        super(context);
        this.flag = f;
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Youhuiquan item, List<Youhuiquan> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvtitle.setText(item.getTitle());

        tvprice.setText("\uffe5"+item.getPrice());

        tvtime.setText(item.getTime());
    }

    @Click(R.id.bt_send)
    void send(){
        if (this.item == null) {
            return;
        }

        // Any flag other than 1 or 2 makes the click do nothing.
        if (this.flag == 1) {
            ActMain actMain = (ActMain) act;
            actMain.pushFragment(XianluFragment_.builder().build());
        } else if(flag==2){
            String price = String.valueOf(this.item.getPrice());
            // The price is stored as a string next to the id, and saved is set to true in the same
            // edit.
            CityProvider.edit().coupon().put(price).couponid().put(this.item.getId()).saved().put(true).apply();
            Log.d("123213","123");
            EventBus.getDefault().post(new CateEvent("", "", "4", ""));
            ((ActMain)act).popFragment();
        }

    }

    /**
     * Calls setyouhuiquan for the bound item off the main thread, then shows the success toast two
     * seconds later whatever the reply; nothing is caught here.
     */
    @Background
    void sendItemAsync() {
        // 请求url

        api.setyouhuiquan(this.item.getId());

        showItemResult();
    }

    @UiThread(delay = 2000)
    void showItemResult() {
        Toast.makeText(act, "使用成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

}
