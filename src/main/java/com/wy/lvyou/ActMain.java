package com.wy.lvyou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Config;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.MainFragment_;
import com.wy.lvyou.provider.ConfigProvider_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

/**
 * The one host activity. MainFragment (the tabs) is the root screen; every other screen is pushed
 * over it with add + hide + back stack, so the screens below keep their views. The back key pops
 * one screen (FragmentActivity does so while the back stack is not empty); the root is never
 * popped. Start it as ActMain_.
 */
@EActivity(R.layout.act_main)
public class ActMain extends FragmentActivity {

    private static final String TAG_MAIN = "main";
    /** MainFragment has the tabs 0, 1 and 2. */
    private static final int TAB_COUNT = 3;

    @Pref
    ConfigProvider_ configProvider;

    @AfterViews
    void init() {
        // After a recreation the fragment manager has restored the root already.
        if (getSupportFragmentManager().findFragmentByTag(TAG_MAIN) == null) {
            loadConfig();
        }
    }

    /**
     * The home screen reads its banner and notices from ConfigProvider: fill it before showing it.
     */
    @Background
    void loadConfig() {
        try {
            ApiResponse<Config> ar = ApiClient.getInstance().getService().getConfig();
            if (ar.isSuccess() && ar.getResults().size() > 0) {
                Config c = ar.getResults().get(0);
                configProvider.edit().ad1().put(c.getAd1()).ad2().put(c.getAd2()).ad3().put(c.getAd3())
                        .ad4().put(c.getAd4()).ad5().put(c.getAd5()).adurl().put(c.getAdurl())
                        .adtype().put(c.getAdtype()).returnurl().put(c.getReturnurl()).apply();
            }
        } catch (RetrofitError e) {
            // The last stored config stays.
        }
        showMain();
    }

    @UiThread
    void showMain() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, MainFragment_.builder().build(), TAG_MAIN).commitAllowingStateLoss();
    }

    /**
     * Switches MainFragment to tab index; an index with no tab is ignored.
     */
    public void showtab(int index) {
        if (index < 0 || index >= TAB_COUNT) {
            return;
        }
        MainFragment main = (MainFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        main.showTab(index);
    }

    /**
     * showPlayer is unused: there is no player.
     */
    public void pushFragment(Fragment fragment, boolean showPlayer) {
        pushFragment(fragment);
    }

    public void pushFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.main_container);
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        ft.add(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Pops the top screen; with only the root left it does nothing.
     */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }
}
