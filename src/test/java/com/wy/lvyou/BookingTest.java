/*
 * Exercises booking a route and the user's route orders end to end against the test server. Each
 * test makes a fresh account with newUser, seeds routes, travellers, coupons and orders through
 * api() directly, and then starts ActMain_. It drives the screens by clicks and checks their
 * texts, toasts and the server's stored data. Traveller choices pass between screens through the
 * CityProvider_ prefs, whose zuyuan and zid values the tests read and write. The helpers refused,
 * clickFor and row wrap AppTestBase calls for the network-down case, toasts and the top screen's
 * list.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.bean.Family;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.bean.fenlei_b;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.fragment.FamilyListFragment;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.KaquanListFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.OrdersxlDetailFragment;
import com.wy.lvyou.fragment.OrdersxlDetailFragment_;
import com.wy.lvyou.fragment.OrdersxlManagerFragment;
import com.wy.lvyou.fragment.RenyuanEditFragment;
import com.wy.lvyou.fragment.RenyuanFragment;
import com.wy.lvyou.fragment.RenyuanFragment_;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluDetailFragment_;
import com.wy.lvyou.fragment.XianluYuyueFrament;
import com.wy.lvyou.fragment.XianluYuyueFrament_;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Booking a route, choosing, adding and editing travellers, and the user's route orders. */
@Config(qualifiers = "h3000dp") // every order row laid out at once
public class BookingTest extends AppTestBase {

    /**
     * Counter mixed into each generated phone number, so accounts made in the same millisecond
     * still differ.
     */
    private static int accounts;
    private User user;

    private void newUser() {
        // For example, a clock of 1700000000123 and accounts 0 give 17000000001230 % 100000000 =
        // 1230, padded by %08d to 00001230, which yields "13700001230". The phone number always
        // has 11 digits.
        user = newUser(String.format("137%08d", (System.currentTimeMillis() * 10 + accounts++) % 100000000L));
    }

    private Renyuan traveller(String name) {
        // Adds a traveller for the current user straight on the server, with a fixed phone and ID
        // number, and returns the stored record.
        return api().postrenyuan(name, "13912345678", "110105199901011111", user.getId()).getResults().get(0);
    }

    /** Me → my route orders; the list of its first tab ("当前订单"). */
    private ListView openRouteOrders() {
        startOnMe();
        clickMe(R.id.myorderxl);
        awaitTop(OrdersxlManagerFragment.class);
        // A one-slot array, because the lambda cannot assign a local variable.
        ListView[] tab = new ListView[1];
        await("tab 当前订单", () -> {
            for (Fragment f : top().getChildFragmentManager().getFragments()) {
                // Child entries can be null or not yet have a view while the tabs are being
                // created, so those are skipped until the flag-1 page is ready.
                if (f != null && f.getView() != null && f.getArguments().getInt("flag") == 1) {
                    tab[0] = f.getView().findViewById(R.id.lsv_content);
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** Sends the app's OkHttp reads (reason and date lists) to a closed port, as with the network down. */
    private static ProxySelector refused() throws IOException {
        // Binding port 0 gets a free loopback port. Closing it at once leaves an address that
        // refuses connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, closed.getLocalSocketAddress());
        closed.close();
        // Only requests made on OkHttp threads go to that dead address; the Retrofit calls still
        // reach the server.
        return okHttpVia(nowhere);
    }

    /** Clicks id and waits for the toast it should give. */
    private void clickFor(int id, String toast) {
        // Clearing the last toast first stops awaitToast from matching a toast with the same text
        // left by an earlier step.
        ShadowToast.reset();
        click(id);
        awaitToast(toast);
    }

    /** A row of the top screen's list. */
    private View row(int id, String text) {
        // Waits until the row is laid out in the top screen's lsv_content before returning it.
        return row(view(R.id.lsv_content), id, text);
    }

    @Test
    public void bookingARouteChecksDateAndTravellersThenMakesARouteOrder() throws IOException {
        newUser();
        traveller("王五");
        assertTrue(api().postCommon(0, 5, 1, user.getId()).isSuccess()); // a red packet: the user's one coupon
        // Route 2 is read here so that its title and price can be compared with the detail and
        // form opened below.
        Xianlu route = api().getXianlu(2, user.getId()).getResults().get(0);
        start();
        // With the network down the form says so, and confirming asks for a date.
        ProxySelector was = ProxySelector.getDefault();
        // The default ProxySelector is global to the JVM, so the finally block restores it.
        // Otherwise later date and reason reads would also fail.
        ProxySelector.setDefault(refused());
        try {
            push(XianluYuyueFrament_.builder().xianlu(route).build());
            awaitToast("网络连接失败，请重试！");
        } finally {
            ProxySelector.setDefault(was);
        }
        // Even after the failed load the form stays open, and saving checks the date first.
        clickFor(R.id.btnSave, "请选择出行日期！");
        back();

        push(XianluDetailFragment_.builder().xianluId(2).build());
        // The price text appears only once the detail has loaded from the server.
        await("route detail", () -> ("￥" + route.getPrice()).equals(text(R.id.cn03)));
        click(R.id.gobuy2);
        awaitTop(XianluYuyueFrament.class);
        assertEquals(route.getTitle(), text(R.id.tv_name));
        assertEquals("￥" + route.getPrice(), text(R.id.tv_zprice));
        Spinner dates = view(R.id.et_fl);
        // The dates come from an OkHttp read. Until one is selected, saving is still refused for
        // the missing date.
        await("travel dates", () -> dates.getCount() > 1);

        clickFor(R.id.btnSave, "请选择出行日期！");
        dates.setSelection(2);
        idle();

        // A traveller ticked, then one added: the reloaded list still shows the tick; unticked, nobody is sent.
        click(R.id.xxrenyuan);
        awaitTop(RenyuanFragment.class);
        // Ticks 王五 before a new traveller is added, so the reload after the save has to keep that
        // choice.
        row(R.id.tv_uname, "王五").findViewById(R.id.checkBox1).performClick();
        click(R.id.add_newad);
        awaitTop(RenyuanEditFragment.class);
        type(R.id.et_uname, "赵六");
        type(R.id.et_utel, "13912340006");
        type(R.id.et_unum, "110105199906061234");
        click(R.id.btnSave);
        awaitTop(RenyuanFragment.class);
        row(R.id.tv_uname, "赵六");
        ListView travellers = view(R.id.lsv_content);
        for (int i = 0; i < travellers.getChildCount(); i++) {
            View v = travellers.getChildAt(i);
            // Only 王五 is ticked: the newly added 赵六 starts unticked.
            assertEquals("王五".equals(text(v, R.id.tv_uname)), ((CheckBox) v.findViewById(R.id.checkBox1)).isChecked());
        }
        row(R.id.tv_uname, "王五").findViewById(R.id.checkBox1).performClick();
        click(R.id.btn_top_out);
        awaitTop(XianluYuyueFrament.class);
        assertEquals("", text(R.id.tv_zuyuan));
        // Nobody and no coupon chosen, the empty values other Strings (as read back from the prefs file): a reload event
        // changes nothing and confirming asks for travellers.
        new CityProvider_(act).edit().coupon().put("5").zid().put("5,").apply();
        new CityProvider_(act).edit().coupon().put(new String("")).zid().put(new String("")).apply();
        // The event makes the form reload its traveller and coupon fields from CityProvider_.
        EventBus.getDefault().post(new CateEvent("", "", "", ""));
        assertEquals(View.GONE, view(R.id.tv_coupon).getVisibility());
        clickFor(R.id.btnSave, "请选择人员！");

        click(R.id.xxrenyuan);
        awaitTop(RenyuanFragment.class);
        row(R.id.tv_uname, "赵六").findViewById(R.id.checkBox1).performClick();
        click(R.id.btn_top_out);
        awaitTop(XianluYuyueFrament.class);
        // Chosen names are joined, each followed by a comma, so a single traveller reads "赵六,".
        assertEquals("赵六,", text(R.id.tv_zuyuan));

        click(R.id.yhquan);
        awaitTop(KaquanListFragment.class);
        // The send button of the 红包券 row applies that coupon and returns to the form.
        row(R.id.tv_title, "红包券").findViewById(R.id.bt_send).performClick();
        awaitTop(XianluYuyueFrament.class);
        assertEquals("优惠券5元", text(R.id.tv_coupon));
        // The total drops by the coupon's 5: a route price of 299.0 would show ￥294.0.
        assertEquals("￥" + (route.getPrice() - 5), text(R.id.tv_zprice));

        click(R.id.ll_pay_wap6);
        // Choosing one payment row deselects the other.
        assertTrue(view(R.id.img_pay_wap6).isSelected());
        assertFalse(view(R.id.img_pay_wap5).isSelected());
        clickFor(R.id.btnSave, "提交成功");
        awaitTop(GsetFragment.class);
        List<Ordersxl> mine = api().getOrdersxl(1, 10, 1, user.getId(), 1).getResults();
        // Exactly one order on the server shows that this save created it.
        assertEquals(1, mine.size());
        Ordersxl order = mine.get(0);
        assertEquals("订单号：" + order.getOrdernum(), text(R.id.tv_ordernum));
        assertEquals("支付金额：￥" + (route.getPrice() - 5), text(R.id.tv_price));
        // The stored departure is the addtime of the date entry chosen at index 2.
        assertEquals(((fenlei_b) dates.getItemAtPosition(2)).getAddtime(), order.getGo_time());
        assertEquals("1", order.getNump());
        assertEquals("微信支付", order.getPay_type_str());
        assertEquals(route.getPrice() - 5, order.getS_price(), 0.001);
        List<Family> sent = api().getFamily(1, 10, order.getId(), user.getId()).getResults();
        assertEquals(1, sent.size());
        // Only 赵六 is sent, because 王五 was unticked earlier.
        assertEquals("赵六", sent.get(0).getName());

        // Back on the form the used coupon is still chosen: the server refuses it.
        click(R.id.btn_top_out);
        awaitTop(XianluYuyueFrament.class);
        clickFor(R.id.btnSave, "失败: 优惠券不可用");
        // Logged out, the form opens the login screen instead of submitting.
        LoginProvider.getInstance().logout();
        idle();
        click(R.id.btnSave);
        awaitTop(LoginFrament.class);
        // Still one order: the logged-out save sent nothing.
        assertEquals(1, api().getOrdersxl(1, 10, 1, user.getId(), 1).getResults().size());
    }

    @Test
    public void travellersAreAddedEditedChosenAndDeleted() {
        newUser();
        Renyuan zhao = traveller("赵六");
        start();
        push(RenyuanFragment_.builder().build());
        row(R.id.tv_uname, "赵六");

        click(R.id.add_newad);
        awaitTop(RenyuanEditFragment.class);
        // The checks run in order: name, then an 11-digit phone (a 10-digit number and one
        // containing a comma both fail), then an 18-digit ID number.
        clickFor(R.id.btnSave, "请输入姓名");
        type(R.id.et_uname, "孙七");
        type(R.id.et_utel, "1391234567");
        clickFor(R.id.btnSave, "请输入11位手机号码");
        type(R.id.et_utel, "1,912345678");
        clickFor(R.id.btnSave, "请输入11位手机号码");
        type(R.id.et_utel, "13912340007");
        clickFor(R.id.btnSave, "请输入18位身份证号");
        type(R.id.et_unum, "110105199907071234");
        click(R.id.btnSave);
        awaitTop(RenyuanFragment.class);
        row(R.id.tv_uname, "孙七");
        Renyuan sun = null;
        // Finds the new traveller by name. If it is missing, sun stays null and the next line
        // fails.
        for (Renyuan r : api().getRenyuan(user.getId()).getResults()) {
            if (r.getUname().equals("孙七")) {
                sun = r;
            }
        }
        assertEquals("13912340007", sun.getUtel());

        row(R.id.tv_uname, "孙七").findViewById(R.id.btn_mod).performClick();
        awaitTop(RenyuanEditFragment.class);
        assertEquals("13912340007", text(R.id.et_utel));
        type(R.id.et_utel, "13812340008");
        click(R.id.btnSave);
        awaitTop(RenyuanFragment.class);
        // The list reloads after the save, so the new phone number is awaited rather than read at
        // once.
        await("edited phone", () -> "13812340008".equals(text(row(R.id.tv_uname, "孙七"), R.id.tv_utel)));

        // Checked rows add "name," and "id," to CityProvider; unchecking drops that pair.
        CityProvider_ chosen = new CityProvider_(act);
        ((CheckBox) row(R.id.tv_uname, "赵六").findViewById(R.id.checkBox1)).performClick();
        ((CheckBox) row(R.id.tv_uname, "孙七").findViewById(R.id.checkBox1)).performClick();
        // The strings grow in tick order, here 赵六 then 孙七.
        assertEquals("赵六,孙七,", chosen.zuyuan().get());
        assertEquals(zhao.getId() + "," + sun.getId() + ",", chosen.zid().get());
        // A row bound again (as on a scroll) keeps the choice and shows it.
        ListView lv = view(R.id.lsv_content);
        // A row rebuilt for position 0 is already checked, so binding reads the stored choice.
        assertTrue(((CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.checkBox1)).isChecked());
        assertEquals("赵六,孙七,", chosen.zuyuan().get());
        ((CheckBox) row(R.id.tv_uname, "赵六").findViewById(R.id.checkBox1)).performClick();
        assertEquals("孙七,", chosen.zuyuan().get());
        assertEquals(sun.getId() + ",", chosen.zid().get());

        // confirm clicks the row's delete button, checks the dialog's message and presses its
        // positive button.
        confirm(row(R.id.tv_uname, "赵六"), R.id.btn_delete, "您确定删除该人员吗？");
        await("row removed", () -> {
            idleFor(100);
            return find(view(R.id.lsv_content), R.id.tv_uname, "赵六") == null;
        });
        assertEquals(1, api().getRenyuan(user.getId()).getResults().size());

        // Editing a traveller that is gone on the server shows its refusal.
        api().delrenyuan(sun.getId());
        row(R.id.tv_uname, "孙七").findViewById(R.id.btn_mod).performClick();
        awaitTop(RenyuanEditFragment.class);
        clickFor(R.id.btnSave, "提交失败：人员不存在");

        // Two people of one name: unticking one keeps the other. Both deleted within the 2 s delay leave the list.
        click(R.id.btn_top_out);
        awaitTop(RenyuanFragment.class);
        traveller("孙七");
        traveller("孙七");
        // The event makes the list reload with the two same-named travellers.
        EventBus.getDefault().post(new CateEvent("", "", "", ""));
        await("the two", () -> lv.getCount() == 2);
        // The clicks tick row 0, then row 1, then untick row 0, so only row 1's id may remain.
        for (int i : new int[]{0, 1, 0}) {
            row(lv, i).findViewById(R.id.checkBox1).performClick();
        }
        // Rows with the same name are told apart by id, so unticking the first keeps the second's
        // id.
        assertEquals(((Renyuan) lv.getItemAtPosition(1)).getId() + ",", chosen.zid().get());
        confirm(row(lv, 0), R.id.btn_delete, "您确定删除该人员吗？");
        // The first delete must reach the server before the second is confirmed.
        await("the first deleted on the server", () -> api().getRenyuan(user.getId()).getResults().size() == 1);
        confirm(row(lv, 1), R.id.btn_delete, "您确定删除该人员吗？");
        // awaitLater runs the looper clock forward, so the delayed reload after both deletes can
        // run.
        awaitLater("both rows removed", () -> lv.getCount() == 0);

        // Left while a new traveller is saved: the list below still reloads with it.
        click(R.id.add_newad);
        awaitTop(RenyuanEditFragment.class);
        type(R.id.et_uname, "周八");
        type(R.id.et_utel, "13912340008");
        type(R.id.et_unum, "110105199908081234");
        // Clicked without idling and then left at once, so the save is still in flight when the
        // edit screen closes.
        view(R.id.btnSave).performClick();
        click(R.id.btn_top_out);
        await("the saved traveller", () -> api().getRenyuan(user.getId()).getResults().size() == 1);
        // settle lets the background save return, and idleFor runs the delayed reload it posts.
        settle();
        idleFor(200);
        assertTrue(top() instanceof RenyuanFragment);
        row(R.id.tv_uname, "周八");
        // The closed list no longer reloads on the events that later screens post.
        Object list = top();
        click(R.id.btn_top_out);
        // Closing the list unregisters it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(list));
    }

    @Test
    public void routeOrderRowsShowTheirActionsAndOpenDetailTravellersAndPayment() {
        newUser();
        // Four orders that differ in pay type and status, plus a refund request and a review on
        // the last, so that each row state appears once.
        Orders unpaid = booking(user, 0, 0);
        Orders alipay = booking(user, 5, 0);
        Orders paid = booking(user, 5, 1);
        Orders handled = booking(user, 5, 1);
        api().postgadd2(1, handled.getId(), "行程有变", user.getId());
        api().postpinglun(5, "很好", "", user.getId(), handled.getId(), 1);
        ListView current = openRouteOrders();

        View row = row(current, unpaid);
        assertEquals("待付款", text(row, R.id.tv_state));
        // An unpaid row offers pay and delete but no refund.
        assertTrue(shown(row, R.id.btn_pay) && shown(row, R.id.btn_delete) && !shown(row, R.id.btn_shentui));
        row = row(current, alipay);
        assertTrue(!shown(row, R.id.btn_pay) && shown(row, R.id.btn_delete) && !shown(row, R.id.btn_pingjia));
        row = row(current, paid);
        assertEquals("已付款", text(row, R.id.tv_state));
        assertTrue(!shown(row, R.id.btn_pay) && !shown(row, R.id.btn_delete));
        // A paid row offers refund and review. The refund-pending label is hidden until a refund
        // is asked for.
        assertTrue(shown(row, R.id.btn_shentui) && shown(row, R.id.btn_pingjia) && !shown(row, R.id.btn_tuiing));
        row = row(current, handled);
        assertTrue(!shown(row, R.id.btn_shentui) && !shown(row, R.id.btn_pingjia));
        // With a refund asked for, the row shows the pending label in place of the refund and
        // review buttons.
        assertEquals("退款审核中", text(row, R.id.btn_tuiing));

        // Each order row holds its own nested list of routes, and clicking its first item opens
        // that route's detail.
        ListView routes = row.findViewById(R.id.all);
        routes.performItemClick(routes.getChildAt(0), 0, 0);
        awaitTop(XianluDetailFragment.class);
        // ￥299.0 is the price that booking stored.
        await("its route", () -> "￥299.0".equals(text(R.id.cn03)));
        click(R.id.btn_top_out);

        row(current, paid).findViewById(R.id.tv_title).performClick();
        awaitTop(OrdersxlDetailFragment.class);
        View detail = top().getView();
        await("route order detail", () -> paid.getOrdernum().equals(text(detail, R.id.tv_ddhao)));
        // The traveller count is followed by a trailing space.
        assertEquals("1人 ", text(detail, R.id.tv_renyuan));
        assertEquals("已付款", text(detail, R.id.tv_ddzhuangtai));
        assertEquals("支付宝支付", text(detail, R.id.tv_zhifu));
        assertEquals("2027-01-04", text(detail, R.id.tv_cfshijian));
        assertEquals("￥299.0", text(detail, R.id.tv_shifu));
        // The pay link stays hidden for a paid order.
        assertFalse(shown(detail, R.id.tv_pay));
        click(R.id.tv_rychakan);
        awaitTop(FamilyListFragment.class);
        row(R.id.tv_content, "订单用户:王五");
        click(R.id.btn_top_out);
        // Two back clicks: first the traveller list closes, then the detail.
        click(R.id.btn_top_out);

        row(current, unpaid).findViewById(R.id.tv_title).performClick();
        awaitTop(OrdersxlDetailFragment.class);
        await("unpaid detail", () -> shown(top().getView(), R.id.tv_pay));
        click(R.id.tv_pay);
        awaitTop(GsetFragment.class);
        assertEquals("订单号：" + unpaid.getOrdernum(), text(top().getView(), R.id.tv_ordernum));
        assertEquals("支付金额：￥299.0", text(top().getView(), R.id.tv_price));
        click(R.id.btn_top_out);
        click(R.id.btn_top_out);

        confirm(row(current, alipay), R.id.btn_delete, "您确定删除该订单吗？");
        awaitToast("删除成功");
        assertNull(find(current, R.id.tv_title, "订单号：" + alipay.getOrdernum()));
        // The row is gone from the list, and the server no longer finds the order.
        assertFalse(api().getOrdersxl(alipay.getId()).isSuccess());

        // A detail that failed to load ignores its travellers link.
        push(OrdersxlDetailFragment_.builder().orderxlId(alipay.getId()).build());
        awaitToast("订单不存在");
        click(R.id.tv_rychakan);
        // The link leaves the detail on top instead of opening the traveller list.
        assertTrue(top() instanceof OrdersxlDetailFragment);
    }

    @Test
    public void routeOrdersLoadTheNextPageAtTheEndOfTheList() {
        newUser();
        // The oldest order is made first, then ten more, for eleven in all. The first page holds
        // ten.
        Orders oldest = booking(user, 5, 0);
        for (int i = 0; i < 10; i++) {
            booking(user, 5, 0);
        }
        ListView current = openRouteOrders();
        await("first page", () -> current.getCount() == 10);
        // Selecting the last loaded row reaches the end of the list and triggers the next page.
        current.setSelection(9);
        await("second page", () -> current.getCount() == 11);
        // The eleventh item is the oldest order, so the list runs newest first.
        assertEquals(oldest.getId(), ((Ordersxl) current.getItemAtPosition(10)).getId());

        // The detail's picture shows its placeholder while it loads and when it can't be had.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        // With both caches empty and network downloads denied, the picture cannot be fetched. The
        // finally block lifts this global setting again.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        try {
            Ordersxl shown = (Ordersxl) current.getItemAtPosition(current.getFirstVisiblePosition());
            row(current, current.getFirstVisiblePosition()).findViewById(R.id.tv_title).performClick();
            awaitTop(OrdersxlDetailFragment.class);
            View detail = top().getView();
            await("route order detail", () -> shown.getOrdernum().equals(text(detail, R.id.tv_ddhao)));
            settle();
            // The image keeps the placeholder resource, since no download could replace it.
            assertEquals(R.mipmap.expansion_loading, shadowOf(((ImageView) detail.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        } finally {
            ImageLoader.getInstance().denyNetworkDownloads(false);
        }
    }
}
