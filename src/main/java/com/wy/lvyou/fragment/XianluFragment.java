/*
 * Shows a paged list of routes whose query comes from the fragment arguments plus a typed keyword.
 * init() sets page 1, attaches the adapter over the shared xianlus list and calls getDatas.
 * getDatas fetches on a background thread and hands either the response or the network error to
 * showGetDataResult on the UI thread. onGetDataSuccess replaces the rows for page 1 and appends
 * them for later pages.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.holder.HolderXianluItem_;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Paged travel-route list filtered by the builder arguments, with a keyword search. With flag > 0
 * it is a tab inside the favourites screen, so its own title bar is hidden.
 */
@EFragment(R.layout.frag_xianlu)
public class XianluFragment extends RefreshListViewFragment<Xianlu> implements AdapterView.OnItemClickListener {

    @FragmentArg
    String keyword;
    @FragmentArg
    int sid;
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;
    @FragmentArg
    int uid;
    @FragmentArg
    String s;
    @FragmentArg
    String c;
    @FragmentArg
    String p;
    @FragmentArg
    String cn;

    @ViewById(R.id.tv_cname)
    TextView tvCname;
    @ViewById(R.id.pview)
    LinearLayout pview;
    @ViewById(R.id.bt_search)
    Button btsearch;
    @ViewById(R.id.p_head)
    RelativeLayout p_head;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private List<Xianlu> xianlus = new ArrayList<Xianlu>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // Any positive flag hides the header bar; 0, which the field keeps when no flag is passed,
        // leaves it visible.
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }
        // With no city argument the query falls back to the app's current city.
        if (c == null) {
            c = app.getCity();
        }
        if (cn != null) {
            tvCname.setText(cn);
        }
        // page is reset before the first fetch so onGetDataSuccess clears the list rather than
        // appending to it.
        page = 1;
        adapter = new Adapter(getActivity(), xianlus, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.tv_cate)
    void cate(View v) {
        // No category list exists in the API or the code, so there is nothing to choose from here.
    }

    @Click(R.id.bt_search)
    void search() {
        // A new keyword restarts paging at 1, so the results replace the current rows instead of
        // being added to them.
        keyword = etsearch.getText().toString();
        page = 1;
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Xianlu> list, boolean hasMore, String[] params) {
        super.onGetDataSuccess(list, hasMore, params);
        // Page 1 means a fresh query: for example, a search after loading three pages clears the
        // old rows before adding the new ones.
        if (page == 1) {
            xianlus.clear();
        }
        xianlus.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Every filter argument is sent on each request, with null strings and zero ints
            // passed as they stand.
            ApiResponse<Xianlu> response = api.getXianlu(page, pageSize, sid, cid, keyword, uid, flag, s, c, p, cn);
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Xianlu> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the view's own adapter, and positions that map to no item are
        // ignored.
        Xianlu item = (Xianlu) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(XianluDetailFragment_.builder().xianluId(item.getId()).build(), true);
        }
    }

    private class Adapter extends MyBaseAdapter<Xianlu, MyBaseAdapterHolder<Xianlu>> {

        public Adapter(Context context, List<Xianlu> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<Xianlu> getHolder() {
            // Each row holder is built with this fragment's flag value.
            return HolderXianluItem_.build(getContext(), flag);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "线路列表页";
    }
}
