package com.wy.lvyou.fragment;

import android.widget.Toast;

import com.wy.lvyou.api.ApiResponse;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Base for screens that show one loaded object. Subclasses load in getDatas() and pass the answer
 * to showGetDataResult on the UI thread; onGetDataSuccess is called only with a non-empty list.
 */
public abstract class RefreshFragment<T> extends BaseFragment {

    protected void getDatas() {
    }

    protected void onGetDataSuccess(List<T> list, boolean hasMore, String[] params) {
    }

    void showGetDataResult(ApiResponse<T> response, RetrofitError e) {
        // An answer that arrives after the screen was closed has no views left to fill.
        if (getView() == null) {
            return;
        }
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<T> results = response.getResults();
        if (results != null && results.size() > 0) {
            onGetDataSuccess(results, false, null);
        }
    }
}
