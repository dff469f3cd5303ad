/*
 * Shows one Qianbao record as a table row in one of two column sets chosen by the constructor's
 * flag, without a dengji column: flag 1 fills the first table with uname and fen1 to fen3, and
 * flag 2 fills the second with uname, fen1 and fen2. Both tables are then tinted by the record's f
 * value. The view fields are filled by an inflating subclass, so bind must run after inflation.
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

@EViewGroup(R.layout.holder_qianbaot_item)
public class HolderQianbaoTItem extends MyBaseAdapterHolder<Qianbao> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.tv_uname)
    TextView tvuname;


    @ViewById(R.id.tv_fen1)
    TextView tvfen1;

    @ViewById(R.id.tv_fen2)
    TextView tvfen2;

    @ViewById(R.id.tv_fen3)
    TextView tvfen3;


    @ViewById(R.id.tv_uname2)
    TextView tvuname2;


    @ViewById(R.id.tv_fen11)
    TextView tvfen11;

    @ViewById(R.id.tv_fen22)
    TextView tvfen22;


    @ViewById(R.id.table1)
    TableLayout table1;


    @ViewById(R.id.table2)
    TableLayout table2;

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

        // Joining to an empty string turns each value into text, with a null shown as "null". Any
        // flag other than 1 or 2 leaves both tables' text and visibility as they were.
        if(flag==1){
            tvuname.setText(""+item.getUname());
            tvfen1.setText(""+item.getFen1());
            tvfen2.setText(""+item.getFen2());
            tvfen3.setText(""+item.getFen3());
            table1.setVisibility(View.VISIBLE);
            table2.setVisibility(View.GONE);
        }

        if(flag==2){
            tvuname2.setText(""+item.getUname());
            tvfen11.setText(""+item.getFen1());
            tvfen22.setText(""+item.getFen2());
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
        }

        // f equal to 1 gives white; any other value, such as 0, gives the light blue "#ebf9ff",
        // applied to both tables whichever is visible.
        if(item.getF()==1){
            table1.setBackgroundColor(Color.WHITE);
            table2.setBackgroundColor(Color.WHITE);
        }else{
            table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
            table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
        }
    }

    public HolderQianbaoTItem(Context context, int flag) {
        super(context);

        // The column set is fixed when the holder is created and applies to every record it later
        // binds.
        this.flag=flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    protected ApiService api;

    protected int flag;
}
