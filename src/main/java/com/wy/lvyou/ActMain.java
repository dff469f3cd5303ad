package com.wy.lvyou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.MainFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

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

    @AfterViews
    void init() {
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the root already.
        if (fm.findFragmentByTag(TAG_MAIN) == null) {
            fm.beginTransaction().add(R.id.main_container, MainFragment_.builder().build(), TAG_MAIN).commit();
        }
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
