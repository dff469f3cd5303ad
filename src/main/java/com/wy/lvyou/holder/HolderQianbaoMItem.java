/*
 * Shows one Qianbao record as a table row in one of two column sets chosen by the constructor's
 * flag: flag 1 fills the first table with uname, dengji and fen1 to fen3, and flag 2 fills the
 * second with uname, dengji, fen1 and fen2. bind then tints both tables by the record's f value.
 * The view fields come from the inflating subclass, so bind must run after it has inflated the
 * layout.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Qianbao;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_qianbaom_item)
public class HolderQianbaoMItem extends MyBaseAdapterHolder<Qianbao> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.tv_uname)
    TextView tvuname;

    @ViewById(R.id.tv_dengji)
    TextView tvdengji;

    @ViewById(R.id.tv_fen1)
    TextView tvfen1;

    @ViewById(R.id.tv_fen2)
    TextView tvfen2;

    @ViewById(R.id.tv_fen3)
    TextView tvfen3;


    @ViewById(R.id.tv_uname2)
    TextView tvuname2;

    @ViewById(R.id.tv_dengji2)
    TextView tvdengji2;

    @ViewById(R.id.tv_fen11)
    TextView tvfen11;

    @ViewById(R.id.tv_fen22)
    TextView tvfen22;


    @ViewById(R.id.table1)
    TableLayout table1;


    @ViewById(R.id.table2)
    TableLayout table2;


    @ViewById(R.id.tablesub1)
    TableLayout tablesub1;


    private Qianbao item;
    private Object extra;
    private List<Qianbao> list;

    private BaseAdapter adapter;
    private int position;


    @Override
    public void bind(int position, Qianbao item, List<Qianbao> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // Each value is joined to an empty string, so numbers become text and a null becomes
        // "null". A flag other than 1 or 2 fills neither table and changes no visibility.
        if(flag==1){
            tvuname.setText(""+item.getUname());
            tvdengji.setText(""+item.getDengji());
            tvfen1.setText(""+item.getFen1());
            tvfen2.setText(""+item.getFen2());
            tvfen3.setText(""+item.getFen3());
            table1.setVisibility(View.VISIBLE);
            table2.setVisibility(View.GONE);
        }

        if(flag==2){
            tvuname2.setText(""+item.getUname());
            tvdengji2.setText(""+item.getDengji());
            tvfen11.setText(""+item.getFen1());
            tvfen22.setText(""+item.getFen2());
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
        }

        // Only f equal to 1 gives white; any other value, such as 0, gives both tables the light
        // blue "#ebf9ff", whichever table is visible.
        if(item.getF()==1){
            table1.setBackgroundColor(Color.WHITE);
            table2.setBackgroundColor(Color.WHITE);
        }else{
            table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
            table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
        }
    }

    public HolderQianbaoMItem(Context context, int flag) {
        super(context);

        // flag is fixed per holder, so a recycled row cannot switch column sets when rebound.
        this.flag=flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    protected ApiService api;

    protected int flag;
}
