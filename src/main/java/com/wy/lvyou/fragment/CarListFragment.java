/*
 * Loads cars page by page on a background thread and shows them in the inherited list. init wires
 * the adapter and item clicks and starts the first load; getDatas goes through getCourseAsync,
 * whose result or RetrofitError is handed on the UI thread to the base class's showGetDataResult.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Car;
import com.wy.lvyou.holder.HolderCarItem_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * Paged list of cars in the current city. Tapping a row opens that car's detail page.
 */
@EFragment(R.layout.frag_carlist)
public class CarListFragment extends RefreshListViewFragment<Car> implements AdapterView.OnItemClickListener {

    /**
     * Backing list shared with the adapter; onGetDataSuccess mutates it in place, so the adapter
     * must keep this same reference.
     */
    private List<Car> cars = new ArrayList<Car>();
    private Adapter adapter;

    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), cars, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Car> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 replaces the list, later pages append: ten cars on page 1 then ten on page 2
        // leave twenty.
        if (page == 1) {
            cars.clear();
        }
        cars.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Filters by app.getCity(); page and pageSize are inherited fields read at call time.
            ApiResponse<Car> result = api.getCar(page, pageSize, 0, null, app.getCity());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            // Only RetrofitError is caught and passed as a null response with the error; other
            // exceptions escape the method.
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Car> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {
        public Adapter(Context context, List<Car> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderCarItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Car car = (Car) parent.getAdapter().getItem(pos);
        // A null item ends the click without opening anything.
        if (car != null) {
            startFragment(CarDetailFragment_.builder().carId(car.getId()).build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "车辆列表页";
    }

}
