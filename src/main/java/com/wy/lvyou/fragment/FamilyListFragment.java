/*
 * Pages through Family entries for oid and the logged-in user and lists them; unlike
 * DingdanListFragment, it sets no row click. init attaches the adapter, requests the first page
 * and registers with EventBus, and a CateEvent restarts at page 1. getCourseAsync loads on a
 * worker thread and passes the response or error to showGetCourseResultInUi, which hands it to the
 * parent's showGetDataResult. onGetDataSuccess replaces rows on page 1 and appends them otherwise.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Family;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderFamilyItem_;
import com.wy.lvyou.provider.LoginProvider;

import de.greenrobot.event.EventBus;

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

@EFragment(R.layout.frag_familylist)
public class FamilyListFragment extends RefreshListViewFragment<Family> {
    @FragmentArg
    String keyword;
    @FragmentArg
    int oid;

    private List<Family> courses = new ArrayList<>();
    private Adapter adapter;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @AfterViews
    void init() {
        // courses is shared with the adapter, so notifyDataSetChanged in onGetDataSuccess shows
        // whatever was added to it.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
        // Registered on each init and unregistered only in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread for each posted CateEvent. Resetting page to 1 makes the next
     * success clear the old rows.
     */
    public void onEventMainThread(CateEvent event) {
        this.page = 1;
        this.getDatas();
    }

    private class Adapter extends MyBaseAdapter<Family, MyBaseAdapterHolder<Family>> {
        public Adapter(Context context, List<Family> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Family> getHolder() {
            return HolderFamilyItem_.build(getContext());
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Family> datas, boolean isEnd, String[] words) {
        super.onGetDataSuccess(datas, isEnd, words);

        // Page 1 replaces the list and later pages append; for example, pages of 10 and 4 give 14
        // rows.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // The user id is read from LoginProvider at request time, so each load uses whoever is
            // logged in at that moment.
            ApiResponse<Family> result = api.getFamily(page, pageSize, oid, LoginProvider.getInstance().getUserId());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Family> response, RetrofitError e) {
        // From getCourseAsync exactly one of response and e is non-null, and both go to the same
        // parent handler.
        showGetDataResult(response, e);
    }


    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

}
