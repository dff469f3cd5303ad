package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Base for paged lists. It binds the ListView lsv_content and loads the next page (page + 1) when
 * the list is scrolled to its end while the last page was full. page holds the page being
 * delivered while onGetDataSuccess runs.
 */
public abstract class RefreshListViewFragment<T> extends BaseFragment {

    protected ListView lv;
    protected int page = 1;
    protected int pageSize = 10;
    private boolean hasMore = false;
    private boolean loadingMore = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = (ListView) view.findViewById(R.id.lsv_content);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && hasMore && !loadingMore) {
                    loadingMore = true;
                    page++;
                    getDatas();
                }
            }
        });
    }

    protected abstract void getDatas();

    protected void onGetDataSuccess(List<T> list, boolean hasMore, String[] params) {
    }

    void showGetDataResult(ApiResponse<T> response, RetrofitError e) {
        boolean more = loadingMore;
        loadingMore = false;
        // An answer that arrives after the screen was closed has no views left to fill.
        if (getView() == null) {
            return;
        }
        if (e != null || !response.isSuccess()) {
            // A failed next page is asked for again on the next scroll to the end.
            if (more) {
                page--;
            }
            Toast.makeText(getActivity(), e != null ? "网络连接失败，请重试！" : response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<T> results = response.getResults();
        if (results == null) {
            results = new ArrayList<T>();
        }
        hasMore = results.size() >= pageSize;
        onGetDataSuccess(results, hasMore, null);
    }
}
