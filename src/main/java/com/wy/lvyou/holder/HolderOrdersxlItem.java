/*
 * Shows one route order with its nested list of routes and the actions its state allows. bind
 * stores the order, list, adapter and extra, sets the texts, picks button visibility from status,
 * pay_type, r_status_num and pid, refills the nested ListView and sizes the container to fit it.
 * Click handlers push fragments onto ActMain, or confirm and then run receipt or delete on a
 * background thread, whose result is shown on the UI thread after 2000 ms and refreshes the outer
 * adapter.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.GsetFragment_;
import com.wy.lvyou.fragment.KehuaddFragment;
import com.wy.lvyou.fragment.KehuaddFragment_;
import com.wy.lvyou.fragment.OrdersxlDetailFragment;
import com.wy.lvyou.fragment.OrdersxlDetailFragment_;
import com.wy.lvyou.fragment.PinglunaddFragment;
import com.wy.lvyou.fragment.PinglunaddFragment_;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluDetailFragment_;
import com.wy.lvyou.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_ordersxl_item)
public class HolderOrdersxlItem extends MyBaseAdapterHolder<Ordersxl>
        implements AdapterView.OnItemClickListener{

    /**
     * Used for toasts and fragment pushes; each push casts it to ActMain, so the host must be that
     * activity.
     */
    protected Activity act;
    protected ApiService api;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_state)
    TextView tvstate;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.btn_delete)
    TextView btndelete;
    @ViewById(R.id.btn_pay)
    TextView btnpay;
    @ViewById(R.id.btn_queren)
    TextView btnqueren;
    @ViewById(R.id.btn_shentui)
    TextView btnshentui;
    @ViewById(R.id.btn_tuiing)
    TextView btntuiing;

    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.ordersitem)
    LinearLayout ordersitem;
    @ViewById(R.id.all)
    ListView all;

    @ViewById(R.id.btn_pingjia)
    TextView btnpingjia;

    /**
     * Backing list of the nested adapter; it is cleared and refilled in place on every bind.
     */
    private List<Xianlu> xianlus = new ArrayList<Xianlu>();
    private Adapter adapter2;

    public HolderOrdersxlItem(Context context){

        super(context);
        // Throws ClassCastException when the context is not an Activity.
        this.act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    private BaseAdapter adapter;
    private Ordersxl item;
    private List<Ordersxl> list;
    private Object extra;

    @Override
    public void bind(int position, Ordersxl item, List<Ordersxl> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText("订单号：" + item.getOrdernum());
        tvPrice.setText("总计：￥" + item.getS_price());
        tvstate.setText(item.getStatus_str());
        // Pay and delete are hidden first so a rebind never keeps them from an earlier order.
        // Status other than 0 keeps both hidden; status 0 with pay_type 0 shows both; status 0
        // with any other pay_type shows only delete.
        btnpay.setVisibility(View.GONE);
        btndelete.setVisibility(View.GONE);
        if(item.getStatus()!=0){
                btndelete.setVisibility(View.GONE);
                btnpay.setVisibility(View.GONE);
        }else{
            if(item.getStatus()==0&&item.getPay_type()!=0){
                btndelete.setVisibility(View.VISIBLE);
                btnpay.setVisibility(View.GONE);
            }else if(item.getStatus()==0&&item.getPay_type()==0){
                btndelete.setVisibility(View.VISIBLE);
                btnpay.setVisibility(View.VISIBLE);
            }
        }
            // For status 1 or 3, r_status_num 1 shows shentui and any other value shows tuiing
            // with r_status_str; separately, a pid of 0 or less shows pingjia. Other statuses
            // leave all three hidden.
            btnshentui.setVisibility(View.GONE);
            btntuiing.setVisibility(View.GONE);
            btnpingjia.setVisibility(View.GONE);
            if(item.getStatus() == 1 || item.getStatus() == 3){
                if(item.getR_status_num()==1){
                    btnshentui.setVisibility(View.VISIBLE);
                }else{
                    btntuiing.setText(item.getR_status_str());
                    btntuiing.setVisibility(View.VISIBLE);
                }

                if(item.getPid()<=0){
                    btnpingjia.setVisibility(View.VISIBLE);
                }
            }

        // The queren button ends up hidden for every status.
        btnqueren.setVisibility(View.GONE);

        if(item.getStatus() == 2){
        }

        xianlus.clear();

        // getXianlus must not return null, or addAll throws NullPointerException; a new Adapter
        // wraps the shared list and this holder takes the nested list's clicks.
        xianlus.addAll(item.getXianlus());
        adapter2 = new Adapter(getContext(), xianlus, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
        // Height in pixels is 245 per route plus 240, so two routes give 2 * 245 + 240 = 730 and
        // no routes give 240.
        linearParams.height = xianlus.size() * 245 + 240;

        ordersitem.setLayoutParams(linearParams);

    }


    /**
     * Opens the review form for this order, or returns at once if bind has not set item.
     */
    @Click(R.id.btn_pingjia)
    void pingjia() {
       if(item==null){
           return ;
       }

        if (item != null) {
            PinglunaddFragment fragment = PinglunaddFragment_.builder().ordersxl(item).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Opens the order detail screen by the order's id.
     */
    @Click(R.id.tv_title)
    void detail() {
        if(item==null){
            return ;
        }

        if (item != null) {
            OrdersxlDetailFragment fragment = OrdersxlDetailFragment_.builder().orderxlId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Opens the payment screen with the order's total, title and number; it reads item directly,
     * so bind must have run.
     */
    @Click(R.id.btn_pay)
    void btnpay() {
        GsetFragment fragment = GsetFragment_.builder().zzprice(item.getS_price()).content(item.getXtitle()).ordernum(item.getOrdernum()).build();
        ((ActMain) act).pushFragment(fragment);
    }

    /**
     * Asks for confirmation before marking the order received; cancel only closes the dialog.
     */
    @Click(R.id.btn_queren)
    void shouhuo() {
        if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定收货该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        shouhuoItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Calls setorder with the order id and 4 and ignores its result; if the call throws, the
     * result method is never reached, so no toast appears.
     */
    @Background
    void shouhuoItemAsync() {
        api.setorder(item.getId(), 4);
        showShouhuoItemResult();
    }

    /**
     * notifyDataSetChanged makes the outer adapter rebind its rows from the list.
     */
    @UiThread(delay = 2000)
    void showShouhuoItemResult() {
        Toast.makeText(act, "收货成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirms before deleting; item is read when the confirm button is pressed, not when the
     * dialog opens.
     */
    @Click(R.id.btn_delete)
    void delete() {

        if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteItemAsync(item);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Click(R.id.btn_shentui)
    void shentui() {
        if (item == null) {
            return;
        }

        if (item != null) {
            KehuaddFragment fragment = KehuaddFragment_.builder().ordersxl(item).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Only RetrofitError is caught and passed on with a null response; any other exception leaves
     * without calling showDeleteItemResult.
     */
    @Background
    void deleteItemAsync(Ordersxl it) {
        ApiResponse<Common> r = null;
        RetrofitError e = null;
        try {
            r = api.delorder(it.getId());
        } catch (RetrofitError e1) {
            e = e1;
        }
        showDeleteItemResult(r, e, it);
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Ordersxl it) {
        // A true result from showFailure ends the method, so the list is left unchanged on
        // failure.
        if (UIHelper.showFailure(act, r, e, "删除失败: ")) {
            return;
        }
        // Removes the order the user confirmed, not the index of the last bind.
        list.remove(it);
        // The list is the one bind received, so notifying the adapter drops the removed row.
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    /**
     * The clicked route is taken from the nested list's own adapter by position; a null route
     * opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Xianlu xianlu = (Xianlu) parent.getAdapter().getItem(position);
        if (xianlu != null) {
            XianluDetailFragment fragment = XianluDetailFragment_.builder().xianluId(xianlu.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Nested adapter for one order's routes; every row holder comes from HolderXianlu2Item_.build.
     */
    private class Adapter extends MyBaseAdapter<Xianlu, MyBaseAdapterHolder<Xianlu>> {
        public Adapter(Context context, List<Xianlu> list, Object data) {
            super(context, list, data);
        }

        @Override
        public MyBaseAdapterHolder<Xianlu> getHolder() {
            return HolderXianlu2Item_.build(getContext());
        }
    }

}
