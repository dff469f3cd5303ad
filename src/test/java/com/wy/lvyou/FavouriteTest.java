/*
 * Robolectric tests of the red-packet popup, the user's coupon list, favourites on the product and
 * route pages, and rows of holders that no screen shows, which are driven through a small adapter
 * built here. Most tests log in a fresh random account so that server-side claims and favourites
 * start empty. They then act on screens and wait for late answers with await or awaitLater before
 * checking the UI and api() records. Network failure is simulated either by swapping a fragment's
 * service for down() or by setting one row offline. Each failure is followed by a successful retry
 * on the same control.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.bean.Guanggao;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.bean.Youhui;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.fragment.CangManagerFragment;
import com.wy.lvyou.fragment.KaquanListFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.ProductDetailFragment_;
import com.wy.lvyou.fragment.ProductFragment;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluDetailFragment_;
import com.wy.lvyou.fragment.XianluFragment;
import com.wy.lvyou.holder.HolderGuanggaoItem_;
import com.wy.lvyou.holder.HolderKabaoItem_;
import com.wy.lvyou.holder.PopupHongbao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Red packets, my coupons and favourites. */
public class FavouriteTest extends AppTestBase {

    /** A red packet is claimed once per item (popup, then the server's refusal) and shows among my coupons. */
    @Test
    public void redPacketClaimedOnceAndListedAmongMyCoupons() {
        // Before login, the coupons entry in tab 2 opens the login screen. After newUser, idle
        // runs the pending work.
        start();
        tap(mainTab(2).getView(), R.id.youhuiquan);
        assertTrue(top() instanceof LoginFrament);
        back();
        newUser();
        idle();

        // The route detail page is pushed directly, and its title is awaited because the route
        // loads asynchronously.
        push(XianluDetailFragment_.builder().xianluId(3).flag(1).build());
        await("the route", () -> "线路详情".equals(text(top().getView(), R.id.tv_title)));
        // The first claim opens a PopupHongbao popup sized 300 by 500, and its close button
        // dismisses it.
        click(R.id.hongbao);
        await("the red packet popup", () -> popup() != null && popup().isShowing());
        PopupWindow popup = popup();
        assertTrue(popup.getContentView() instanceof PopupHongbao);
        assertEquals(300, popup.getWidth());
        assertEquals(500, popup.getHeight());
        popup.getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());
        // A second claim on the same route is refused by the server, and the refusal is shown as a
        // toast.
        click(R.id.hongbao);
        await("the second claim's answer", () -> "登录失败: 您已领取过该红包".equals(toast()));
        // Left before a claim's answer: it comes to a closed screen.
        view(R.id.hongbao).performClick();
        leave();
        settle();

        // The product page's claim shows a new popup, told apart from the route's popup by
        // identity. A further claim is then left pending as the screen closes.
        push(ProductDetailFragment_.builder().productId(7).flag(2).build());
        await("the product", () -> "商品详情".equals(text(top().getView(), R.id.tv_title)));
        click(R.id.hongbao);
        await("the product's red packet popup", () -> popup() != popup && popup().isShowing());
        popup().dismiss();
        view(R.id.hongbao).performClick();
        leave();
        settle();

        // Two claims succeeded, one per item, so the coupon list holds two rows. Row 0 is a
        // red-packet coupon of 5, and its use button opens the route list.
        tap(mainTab(2).getView(), R.id.youhuiquan);
        assertTrue(top() instanceof KaquanListFragment);
        assertEquals("我的优惠券", text(top().getView(), R.id.tv_title));
        ListView lv = view(R.id.lsv_content);
        await("my coupons", () -> lv.getCount() == 2);
        assertEquals("红包券", text(row(lv, 0), R.id.tv_title));
        assertEquals("￥5", text(row(lv, 0), R.id.tv_price));
        tap(row(lv, 0), R.id.bt_send);
        assertTrue(top() instanceof XianluFragment);
    }

    /** Favourites set on the product and route pages are listed in 我的收藏 and removed from there and from a detail page. */
    @Test
    public void favouritesAddedOnDetailPagesAreListedAndRemoved() throws Exception {
        User user = newUser();
        start();
        push(ProductDetailFragment_.builder().productId(8).flag(2).build());
        await("the product", () -> "商品详情".equals(text(top().getView(), R.id.tv_title)));
        // The product's favourite icon starts as cart03 and becomes cart04 once the favourite is
        // saved.
        assertEquals(R.mipmap.cart03, icon(R.id.cart05));
        // With the network down the page says so.
        setApi(top(), down());
        click(R.id.cart05);
        confirm("您确定收藏吗？");
        awaitToast("网络连接失败，请重试！");
        // After the real service is restored, confirming again marks the favourite; the icon
        // change shows up later.
        setApi(top(), ApiClient.getInstance().getService());
        click(R.id.cart05);
        confirm("您确定收藏吗？");
        awaitLater("the favourite icon", () -> icon(R.id.cart05) == R.mipmap.cart04);
        back();

        // On the route page, the header's iv_shoucang sets the favourite with no confirm dialog
        // and switches to wd_73x.
        push(XianluDetailFragment_.builder().xianluId(6).flag(1).build());
        await("the route", () -> "线路详情".equals(text(top().getView(), R.id.tv_title)));
        click(R.id.iv_shoucang);
        await("the header's answer", () -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.wd_73x, icon(R.id.iv_shoucang));
        back();

        tap(mainTab(2).getView(), R.id.shoucang);
        assertTrue(top() instanceof CangManagerFragment);
        ListView routes = null;
        ListView products = null;
        // The favourites page holds its route and product lists as child fragments. Each is found
        // by type and its list view taken.
        for (Fragment page : top().getChildFragmentManager().getFragments()) {
            if (page instanceof XianluFragment) {
                routes = page.getView().findViewById(R.id.lsv_content);
            } else if (page instanceof ProductFragment) {
                products = page.getView().findViewById(R.id.lsv_content);
            }
        }
        // The loop variables are reassigned, so effectively final copies are needed for the
        // lambdas.
        ListView r = routes;
        ListView p = products;
        await("both tabs", () -> r.getCount() == 1 && p.getCount() == 1);
        assertEquals(8, ((Product) p.getItemAtPosition(0)).getId());
        assertEquals(6, ((Xianlu) r.getItemAtPosition(0)).getId());

        // Removing the product row needs a confirm. The row goes later, and the server then
        // reports the product as not favoured.
        tap(row(p, 0), R.id.cang_del);
        confirm("您确定取消收藏吗？");
        awaitLater("the product row removed", () -> p.getCount() == 0);
        assertEquals(0, api().getProduct(8, 2, user.getId()).getResults().get(0).getIscang());

        // The route row opens its detail page, whose cart05 icon shows the favourite. Removal
        // fails once with the network down, then succeeds, switching the icon back to cart03 and
        // clearing the server flag.
        r.performItemClick(row(r, 0), 0, 0);
        idle();
        assertTrue(top() instanceof XianluDetailFragment);
        await("the route", () -> icon(R.id.cart05) == R.mipmap.cart04);
        setApi(top(), down());
        click(R.id.cart05);
        confirm("您确定取消收藏吗？");
        awaitToast("网络连接失败，请重试！");
        setApi(top(), ApiClient.getInstance().getService());
        click(R.id.cart05);
        confirm("您确定取消收藏吗？");
        awaitLater("the route's icon", () -> icon(R.id.cart05) == R.mipmap.cart03);
        assertEquals(0, api().getXianlu(6, user.getId()).getResults().get(0).getIscang());
    }

    /** Favourites removed within the 2 s before the list changes each take their own row; with no network none goes. */
    @Test
    public void favouritesRemovedTogetherTakeTheirOwnRows() {
        // Three products are made favourites through api() before start, so the list loads all
        // three.
        User user = newUser();
        for (int id : new int[]{7, 8, 9}) {
            api().shoucang(id, user.getId(), 1, 1);
        }
        start();
        tap(mainTab(2).getView(), R.id.shoucang);
        // A one-element array holds the list view found by type; it is then copied to p for use in
        // the lambdas.
        ListView[] tab = new ListView[1];
        for (Fragment page : top().getChildFragmentManager().getFragments()) {
            if (page instanceof ProductFragment) {
                tab[0] = page.getView().findViewById(R.id.lsv_content);
            }
        }
        ListView p = tab[0];
        await("the favourites", () -> p.getCount() == 3);
        // With row 0 offline, the removal fails with a toast and all three rows stay.
        offline(row(p, 0), true);
        confirm(row(p, 0), R.id.cang_del, "您确定取消收藏吗？");
        awaitToast("网络连接失败，请重试！");
        offline(row(p, 0), false);
        assertEquals(3, p.getCount());

        // row(p, 1) is taken after the first removal reached the server but before the list
        // changed, so it is still the second of the original three. Both rows go and the same last
        // object remains, showing each removal took out its own row.
        Product first = (Product) p.getItemAtPosition(0);
        Product last = (Product) p.getItemAtPosition(2);
        confirm(row(p, 0), R.id.cang_del, "您确定取消收藏吗？");
        await("the first on the server", () -> api().getProduct(first.getId(), 2, user.getId()).getResults().get(0).getIscang() == 0);
        confirm(row(p, 1), R.id.cang_del, "您确定取消收藏吗？");
        awaitLater("two rows removed", () -> p.getCount() == 1);
        assertSame(last, p.getItemAtPosition(0));

        // A Guanggao favourite row (no screen shows one) leaves its list when the favourite is cancelled.
        api().shoucang(6, user.getId(), 1, 2);
        // singletonList is fixed-size, so it is copied into an ArrayList that the row can remove
        // from. The Guanggao needs only its id, parsed from JSON.
        List<Guanggao> ads = new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"id\":6}", Guanggao.class)));
        // The adapter builds row 0 with a null parent, and the star2 cancel is confirmed on that
        // row.
        confirm(adapter(ads, () -> HolderGuanggaoItem_.build(act)).getView(0, null, null), R.id.star2, "您确定取消收藏吗？");
        awaitLater("the row removed", ads::isEmpty);
    }

    /** A card coupon row uses the coupon confirmed on it, and keeps it when the server refuses or the network is down. */
    @Test
    public void cardCouponRowsUseTheirOwnCoupon() {
        // Each Youhui row is built from JSON holding only a bid. The third, with bid 0, is refused
        // as unusable.
        start();
        Gson gson = new Gson();
        List<Youhui> coupons = new ArrayList<>();
        for (int bid : new int[]{601, 602, 0}) {
            coupons.add(gson.fromJson("{\"bid\":" + bid + "}", Youhui.class));
        }
        BaseAdapter adapter = adapter(coupons, () -> HolderKabaoItem_.build(act, 0));
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = adapter.getView(i, null, null);
        }
        // The refusal and the offline failure both leave all three coupons in the list.
        confirm(rows[2], R.id.cn001, "您确定要使用该卡券吗？");
        awaitToast("失败: 优惠券不可用");
        offline(rows[0], true);
        confirm(rows[0], R.id.cn001, "您确定要使用该卡券吗？");
        awaitToast("网络连接失败，请重试！");
        offline(rows[0], false);
        assertEquals(3, coupons.size());

        // unused is kept to check that, once rows 0 and 1 are used, the one left is the same bid 0
        // object.
        Youhui unused = coupons.get(2);
        confirm(rows[0], R.id.cn001, "您确定要使用该卡券吗？");
        // A transfer to no account changes nothing; it is refused as unusable once the coupon is used.
        await("the first used on the server", () -> "优惠券不可用".equals(api().zhuanyouhui(601, "0").getMsg()));
        // settle runs pending work before row 1 is confirmed, and awaitLater then waits for both
        // removals.
        settle();
        confirm(rows[1], R.id.cn001, "您确定要使用该卡券吗？");
        awaitLater("two coupons used", () -> coupons.size() == 1);
        assertSame(unused, coupons.get(0));
    }

    // ------------------------------------------------------------------ helpers

    /** An adapter over items whose rows are made by holder, for holders no screen uses. */
    private static <T> BaseAdapter adapter(List<T> items, Supplier<MyBaseAdapterHolder<T>> holder) {
        // An anonymous MyBaseAdapter whose getHolder asks the supplier for a new holder on each
        // call. items is the same list the test later checks for removals.
        return new MyBaseAdapter<T, MyBaseAdapterHolder<T>>(RuntimeEnvironment.getApplication(), items, null) {
            @Override
            public MyBaseAdapterHolder<T> getHolder() {
                return holder.get();
            }
        };
    }

    /** A new account of this test alone (its coupons and favourites), logged in. */
    private static User newUser() {
        // The number is 167 followed by a random value zero-padded to eight digits; for example, 7
        // gives 16700000007.
        return newUser(String.format("167%08d", ThreadLocalRandom.current().nextInt(100000000)));
    }

    /**
     * Returns the resource id that the ImageView's current drawable was created from, read through
     * its Robolectric shadow, so icons can be compared with R.mipmap ids.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The application's latest popup window, or null before any is shown, which is why the popup
     * waits check for null first.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

}
