/*
 * Shows a wallet header of three labelled figures and one of two tables, chosen by the flag given
 * at construction. The underscore subclass inflates lv_header_qianbao and fills the fields before
 * init runs. The host then passes the figures to setData.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Qianbao;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_qianbao)
public class QianBaoViewHeader extends LinearLayout {
    @ViewById(R.id.tv_ttt01)
    TextView headerLabel1;
    @ViewById(R.id.tv_ttt02)
    TextView headerLabel2;
    @ViewById(R.id.tv_ttt03)
    TextView headerLabel3;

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
     * The context is cast to Activity, so only an Activity can host this header. The flag passed
     * here decides which layout setData produces.
     */
    public QianBaoViewHeader(Context context, int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();

    }

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
    }


    /**
     * With flag 1 the array needs at least three entries and table1 is shown. With flag 2 only the
     * first two are read, the third label is hidden and table2 is shown. Any other flag leaves the
     * views unchanged, and too short an array throws ArrayIndexOutOfBoundsException.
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
