/*
 * Base for the app's fragments: it supplies the shared api service and application object, turns
 * visibility changes into onFirstShow, onShow and onHide hooks, and routes navigation through
 * ActMain when that is the host. onFirstShow depends on two events whose order varies, the view
 * being created and the fragment becoming visible to the user, and fires when the later of the two
 * arrives.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;

public abstract class BaseFragment extends Fragment {

    private boolean isVisibleToUser;

    /**
     * Set lazily in onCreateView, so it is null until the view is first created; subclasses call
     * it only from methods that run after that.
     */
    protected ApiService api;
    MyApplication app;
    /**
     * Counts setUserVisibleHint(true) calls; a value of 1 means the current showing is the first.
     */
    private int showTimes = 0;
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
        if (app == null) {
            app = (MyApplication) getActivity().getApplication();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers the case where the visible hint came before the view existed; e.g. a ViewPager
        // marks a page visible (showTimes becomes 1) and the hook waits until here.
        if (isFirstShow() && isVisibleToUser){
            onFirstShow();
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser){
            showTimes ++;

            // Covers the other order, where the view already exists when the page first becomes
            // visible; on a second showing showTimes is 2, so the hook does not run again.
            if (isFirstShow() && isViewCreated){
                onFirstShow();
            }
            onShow();
            
        } else {
            onHide();
        }
    }
    
    protected boolean isFirstShow(){
        return showTimes == 1;
    }
    
    protected void onFirstShow(){
        
    }
    
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);

        if (isHidden){
            onHide();
        } else {
            onShow();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(getAnalyticsName())){

        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if(!TextUtils.isEmpty(getAnalyticsName())){

        }
    }

    
    protected void onShow() {

        if (getActivity() instanceof ActMain){
            ActMain activity = (ActMain) getActivity();

        }
        
    }

    protected void onHide() {
        
    }

    /**
     * Inside ActMain the fragment is popped from its stack; in any other host the whole activity
     * is finished.
     */
    protected void finish() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        } else {
            getActivity().finish();
        }
    }
    
    protected void startFragment(Fragment fragment, boolean showPlayer) {
        // Outside ActMain this does nothing.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).pushFragment(fragment, showPlayer);
        }
    }

    protected boolean isHidePlayer() {
        return true;
    }

    protected abstract String getAnalyticsName();
}
