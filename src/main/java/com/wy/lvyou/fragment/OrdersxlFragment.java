/*
 * Shows a paged list of the logged-in user's Ordersxl orders, filtered by the flag argument. init
 * sets up an adapter over a list the fragment owns, registers the item click listener, loads the
 * first page and subscribes to EventBus. getCourseAsync fetches page and pageSize for the user id
 * on a worker thread. showGetCourseResultInUi passes the result to showGetDataResult, and
 * onGetDataSuccess then replaces or extends the list. A CateEvent resets page to 1 and reloads,
 * and tapping a row opens OrdersxlDetailFragment_ for that order's id.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderOrdersxlItem_;
import com.wy.lvyou.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_order)
public class OrdersxlFragment extends RefreshListViewFragment<Ordersxl>
        implements AdapterView.OnItemClickListener {
    @FragmentArg
    String keyword;
    /**
     * The adapter is given this same list object, so changes here followed by notifyDataSetChanged
     * update the rows.
     */
    private List<Ordersxl> ordersxl = new ArrayList<Ordersxl>();
    private Adapter adapter;
    @FragmentArg
    int flag;

    @AfterViews
    void init() {

        ordersxl.clear();

        adapter = new Adapter(getActivity(), ordersxl, null);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);
        getDatas();
        // Registration here is paired with unregister in onDestroy; events are delivered to
        // onEventMainThread.
        EventBus.getDefault().register(OrdersxlFragment.this);
    }

    @Override
    protected void onGetDataSuccess(List<Ordersxl> datas, boolean isHasNextPage,
                                    String... append) {
        super.onGetDataSuccess(datas, isHasNextPage, append);
        // Page 1 replaces the contents and later pages append, e.g. page 2 adds its rows after
        // page 1's.
        if (page == 1) {
            ordersxl.clear();
        }
        this.ordersxl.addAll(datas);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Resetting page before getDatas makes the reload replace the list instead of appending to it.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }
    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            showGetCourseResultInUi(
                    api.getOrdersxl(page, pageSize, flag,( LoginProvider.getInstance().getUserId()),1) ,
                    null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Ordersxl> apiResponse,
                                 RetrofitError retrofitError) {
        showGetDataResult(apiResponse, retrofitError);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row is read back from the adapter at the tapped position; a null item opens nothing.
        Ordersxl item = (Ordersxl) adapterView.getAdapter().
                getItem(i);
        if (item != null) {
            startFragment(
                    OrdersxlDetailFragment_
                            .builder()
                            .orderxlId(item.getId())
                            .build(), true
            );
        }
    }


    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }
    private class Adapter extends MyBaseAdapter<Ordersxl, MyBaseAdapterHolder<Ordersxl>> {

        public Adapter(Context context, List<Ordersxl> data, Object otherData) {
            super(context, data, otherData);
        }

        @Override
        public MyBaseAdapterHolder<Ordersxl> getHolder() {
            // Every row gets its own holder built from HolderOrdersxlItem_.
            return HolderOrdersxlItem_.build(getContext());
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

}
