/*
 * Shows one coupon row in a list and lets the user either use it or give it to a friend by phone
 * number. bind copies the row's item, list and adapter into fields and fills the texts. The two
 * click handlers read those fields, ask for confirmation, then start a background request whose
 * outcome is handled on the main thread two seconds later. On success the item is removed from the
 * shared list and the adapter is refreshed, so the list must be the same instance the adapter
 * displays.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Youhui;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * The action buttons cn001 and cn002 appear only for items whose flag is 0, and never when the
 * holder was built with flag 3.
 */
@EViewGroup(R.layout.holder_kaquan_item)
public class HolderKabaoItem extends MyBaseAdapterHolder<Youhui> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.cn001)
    TextView cn001;
    @ViewById(R.id.cn002)
    TextView cn002;


    @ViewById(R.id.yhmoban)
    TextView yhmoban;
    @ViewById(R.id.yxdate)
    TextView yxdate;
    @ViewById(R.id.shuoming)
    TextView shuoming;
    @ViewById(R.id.price)
    TextView price;
    @ViewById(R.id.btn_delete)
    TextView btndelete;

    /**
     * Set by bind so the click handlers act on the row that was bound last; a confirmed action
     * passes item on to its background and delayed steps.
     */
    private Object extra;
    private Youhui item;
    /**
     * Adapter and list belong to the caller; both result handlers remove from list and then notify
     * this adapter so the rows match the data.
     */
    private BaseAdapter adapter;
    private List<Youhui> list;

    protected ApiService api;
    
    /**
     * Holder-wide mode taken from the constructor. The value 3 hides both action buttons in bind,
     * whatever the item's own flag says.
     */
    private int flag=0;

    public HolderKabaoItem(Context context,int f) {
        super(context);
        this.flag = f;
        if(api==null){
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * Price gets the 元 suffix and the expiry date gets the 到期时间 prefix, so a price of 20 shows as
     * 20元.
     */
    @Override
    public void bind(int position, Youhui item, List<Youhui> list, BaseAdapter adapter, Object extra) {

        this.extra = extra;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        yhmoban.setText(item.getYhmoban());
        price.setText(item.getPrice()+"元");
        shuoming.setText(item.getShuoming());
        yxdate.setText("到期时间:"+item.getYxdate());

        // Visibility is set in both branches because the same holder can be bound again to another
        // item and must not keep the previous row's buttons.
        if(item.getFlag()==0){
            cn001.setVisibility(View.VISIBLE);
            cn002.setVisibility(View.VISIBLE);
        }else{
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);
        }


        // Checked after the item flag so that it wins: with holder flag 3 and item flag 0 the
        // buttons still end up GONE.
        if(this.flag==3){
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);
        }


    }
    /**
     * Uses the coupon after a confirm dialog. The positive button reads the item field when it is
     * pressed, not when the dialog opened.
     */
    @Click(R.id.cn001)
    void delete(){
        if(this.item==null){
            return;
        }
        new AlertDialog.Builder(this.getContext()).setTitle("提示").setMessage("您确定要使用该卡券吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItemAsync(item);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Runs off the main thread. RetrofitError is caught and handed to the result method with the
     * response of modyouhui.
     */
    @Background
    void deleteItemAsync(Youhui it) {
        // 请求url
        ApiResponse<Common> ar = null;
        RetrofitError e = null;
        try {
            // Only RetrofitError is caught here; any other exception escapes to the background
            // wrapper.
            ar = api.modyouhui(it.getBid());
        } catch (RetrofitError error) {
            e = error;
        }
        showDeleteItemResult(ar, e, it);
    }

    /**
     * Runs on the main thread 2000 ms later. The coupon is removed from the list only when the
     * server has used it; otherwise a toast says why not.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> ar, RetrofitError e, Youhui it) {
        // When showFailure returns true the method stops, so the list and adapter stay unchanged.
        if (UIHelper.showFailure(this.getContext(), ar, e, "失败: ")) {
            return;
        }
        // remove drops the first element equal to it and does nothing if the row is already gone.
        this.list.remove(it);
        new SweetAlertDialog(this.getContext())
                .setTitleText("温馨提示")
                .setContentText("卡券已经使用!")
                .show();
        adapter.notifyDataSetChanged();
    }

    /**
     * Transfers the coupon to the phone number typed into the dialog. The text is passed on as
     * typed, even when it is empty.
     */
    @Click(R.id.cn002)
    void delete2(){
        if(this.item==null){
            return;
        }
        final  EditText inputServer = new EditText(this.getContext());
        inputServer.setHint("请输入好友手机号");
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this.getContext())
                .setTitle("提示")
                .setMessage("您确定要转赠当前卡券吗？")
                .setView(inputServer)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String s = inputServer.getText().toString();
                        delete2ItemAsync(s, item);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    @Background
    void delete2ItemAsync(String tel, Youhui it) {
        // 请求url
        ApiResponse<Common> ar = null;
        RetrofitError e = null;
        try {
            ar = api.zhuanyouhui(it.getBid(),tel);

        } catch (RetrofitError error) {
            e = error;
        }

        showDelete2ItemResult(ar, e, it);
    }

    @UiThread(delay = 2000)
    void showDelete2ItemResult(ApiResponse<Common> ar, RetrofitError e, Youhui it) {

        // Success needs no network error, ar.isSuccess() and at least one result; only then is the
        // row removed and the server's message toasted.
        if (e == null) {
            if (ar.isSuccess()) {

                List<Common> result = ar.getResults();
                if (result.size() >= 1) {

                    this.list.remove(it);

                    adapter.notifyDataSetChanged();

                    Toast.makeText(this.getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();

                    return;

                }
            }
        }

        // A network error gives a fixed retry message; otherwise the server's message gets the 失败
        // prefix. For example, isSuccess true with an empty result list lands here.
        String message = e == null?("失败: " + ar.getMsg()):"网络连接失败，请重试！";

        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();

    }

}
