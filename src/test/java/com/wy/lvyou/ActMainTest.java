/*
 * Drives the home screen of ActMain_ against the test server, step by step in one test. It waits
 * for both home lists to fill and checks the start label of the first route row. It then clicks
 * every tab and checks that only that tab's page is shown. It follows the Home label through a
 * login and a logout, and finally recreates the activity and checks the restored tab pages. The
 * test relies on `act` and `controller` from AppTestBase, which start() sets, so start() must run
 * first.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.User;
import android.support.v4.app.Fragment;

import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.MainTwoFragment;
import com.wy.lvyou.fragment.MemberFragment;
import com.wy.lvyou.fragment.ShopCartFragment;
import com.wy.lvyou.provider.LoginProvider;

import org.junit.Test;

public class ActMainTest extends AppTestBase {

    @Test
    public void homeListsHoldTheServersItemsTheTabsSwitchAndTheLabelFollowsTheLogin() {
        // start() sets act and controller; every lookup below goes through act.
        start();
        MainFragment main = (MainFragment) act.getSupportFragmentManager().findFragmentByTag("main");
        AdapterView<?> hot = main.getView().findViewById(R.id.lv);
        AdapterView<?> grid = main.getView().findViewById(R.id.lv2);
        // Both adapters fill from background calls to the server, so a check made without polling
        // would find them empty.
        await("the home lists", () -> hot.getCount() > 0 && grid.getCount() > 0);
        Product first = (Product) grid.getItemAtPosition(0);
        assertFalse(first.getTitle().isEmpty());
        // The hot list's rows are routes: the label shows where each one starts.
        Product route = (Product) hot.getItemAtPosition(0);
        // getView(0, null, hot) builds a fresh row from the adapter, so the label is read whether
        // or not that row is laid out.
        assertEquals("出发地:" + route.getWeizhi(), text(hot.getAdapter().getView(0, null, hot), R.id.text_02));
        assertFalse(route.getWeizhi().isEmpty());

        ViewGroup tabs = main.getView().findViewById(R.id.tab_container);
        assertEquals(3, tabs.getChildCount());
        Class<?>[] pages = {MainTwoFragment.class, ShopCartFragment.class, MemberFragment.class};
        // The order 1, 2, 0 leaves the start tab and then comes back to it, so tab 0 is also
        // reached by a real switch. Each index picks its page class from pages.
        for (int i : new int[]{1, 2, 0}) {
            tabs.getChildAt(i).performClick();
            idle();
            assertEquals(i, main.getCurrentTab());
            assertTrue(tabs.getChildAt(i).isSelected());
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                // For every child page, visibility must equal "is this tab's class", so exactly
                // the chosen page shows.
                assertEquals(pages[i].isInstance(page), page.isVisible());
            }
        }

        // The Home label shows the logged-in user and asks for tab 4, which MainFragment does not have.
        TextView cate = main.getView().findViewById(R.id.tv_cate);
        User user = login("zhangsan", "123456");
        idle();
        assertEquals(user.getName(), cate.getText().toString());
        cate.performClick();
        idle();
        // The label click must leave the tab at 0 and must not push any screen over MainFragment.
        assertEquals(0, main.getCurrentTab());
        assertTrue(top() instanceof MainFragment);

        LoginProvider.getInstance().logout();
        idle();
        assertEquals("登录", cate.getText().toString());

        // A recreation (rotation) keeps the restored tab pages: none is added twice, one is shown.
        controller.recreate();
        // recreate() builds a new activity, so act and main are fetched again; the old references
        // belong to the destroyed instance.
        act = controller.get();
        idle();
        main = (MainFragment) act.getSupportFragmentManager().findFragmentByTag("main");
        // Three pages means the restored fragments were reused rather than added a second time.
        assertEquals(3, main.getChildFragmentManager().getFragments().size());
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            // The loop above ended on tab 0, whose page is MainTwoFragment, so only that page
            // should be visible after the rebuild.
            assertEquals(page instanceof MainTwoFragment, page.isVisible());
        }
    }
}
