/*
 * Builds a wallet header with three labelled figures and one of two tables, with the choice fixed
 * by the flag given at construction. It also has two spinners: each selection is shown as a toast
 * and posted as a YongjinEvent on the default EventBus for whoever subscribes. The underscore
 * subclass inflates lv_header_qianbao2 and fills the fields, after which init attaches the spinner
 * listeners. The host then calls setData with the figures.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Qianbao;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.YongjinEvent;
import com.wy.lvyou.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_qianbao2)
public class QianBaoView2Header extends LinearLayout {
    @ViewById(R.id.tv_ttt01)
    TextView headerLabel1;
    @ViewById(R.id.tv_ttt02)
    TextView headerLabel2;
    @ViewById(R.id.tv_ttt03)
    TextView headerLabel3;

    @ViewById(R.id.g_year)
    Spinner gyear;
    @ViewById(R.id.g_year2)
    Spinner gyear2;

    @ViewById(R.id.table1)
    TableLayout table1;
    @ViewById(R.id.table2)
    TableLayout table2;

    private ProgressDialog progressDialog;

    private List<Section> sections;
    private Qianbao qianbao;


    private DisplayImageOptions displayImageOptions;

    private User user;
    private ApiService api;

    private Context context;

    private int flag = 0;



    private Activity act;


    /**
     * The context must be an Activity because of the cast. flag is set once here and read by
     * setData.
     */
    public QianBaoView2Header(Context context, int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();

    }

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
        //------------------------ 选择监听 --------------------------------------
        gyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                // Uses the item's toString, so the text matches what the spinner's adapter
                // supplies for that position.
                String data = arg0.getItemAtPosition(arg2).toString();
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new YongjinEvent(data));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //------------------------ 选择监听 2 --------------------------------------
        gyear2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                String data = arg0.getItemAtPosition(arg2).toString();
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();

                EventBus.getDefault().post(new YongjinEvent(data));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * With flag 1 the array needs at least three entries and table1 is shown. With flag 2 it needs
     * two, the third label is hidden and table2 is shown; for example {"10","20"} shows "业务员积分:10"
     * and "经理积分:20". Any other flag leaves the views unchanged, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setData(String[] stringArray) {
        if (flag == 1) {
            headerLabel1.setText("业务员:" + stringArray[0]);
            headerLabel2.setText("经理:" + stringArray[1]);
            headerLabel3.setText("合伙人:" + stringArray[2]);
            table1.setVisibility(View.VISIBLE);
            table2.setVisibility(View.GONE);
        }
        if (flag == 2) {
            headerLabel1.setText("业务员积分:" + stringArray[0]);
            headerLabel2.setText("经理积分:" + stringArray[1]);
            headerLabel3.setVisibility(View.GONE);
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
        }
    }

}
