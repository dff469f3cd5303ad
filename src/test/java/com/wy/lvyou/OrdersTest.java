/*
 * Robolectric tests that drive the app's order screens from the Me page against the live api():
 * product orders, route orders with refund requests and reviews, the user's own review list, and
 * car orders. Most tests create a fresh user with newUser(), seed orders on the server through
 * order() or booking(), and open a screen with open(), which finds the list of tab 1 through
 * tab(). They then check row texts, visible buttons, toasts and dialogs, and finally read the
 * server again to see what each action changed. The user and address fields are shared by the
 * helpers within one test.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Ordersche;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.KehuaddFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.OrdersCheManagerFragment;
import com.wy.lvyou.fragment.OrdersDetailFragment;
import com.wy.lvyou.fragment.OrdersDetailFragment_;
import com.wy.lvyou.fragment.OrdersManagerFragment;
import com.wy.lvyou.fragment.OrdersxlManagerFragment;
import com.wy.lvyou.fragment.PingjiamyListFragment;
import com.wy.lvyou.fragment.PinglunaddFragment;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.provider.LoginProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product and car orders; refund requests, reviews and the user's reviews of route orders. */
@Config(qualifiers = "h3000dp") // every order row laid out at once
public class OrdersTest extends AppTestBase {

    /**
     * Static, so it keeps counting across tests; it is added to ten times the clock so that two
     * users made in the same millisecond still get different numbers.
     */
    private static int accounts;
    private User user;
    /**
     * Id of the user's delivery address; 0 until order() first needs one, then reused for every
     * later order of the test.
     */
    private int address;

    private void newUser() {
        // Builds an 11-digit phone as "136" plus 8 digits taken modulo 10^8; for example millis
        // 1000 and counter 3 give 10003, formatted as "13600010003".
        user = newUser(String.format("136%08d", (System.currentTimeMillis() * 10 + accounts++) % 100000000L));
    }

    /** A product order of the user for one product, then set to flag on the api(). */
    private Orders order(int product, int paymet, int flag) {
        // The address is posted once and its id kept, so several orders of one test share it.
        if (address == 0) {
            address = api().postaddress("钱八", "13912345678", "北京市", "朝阳区1号", user.getId()).getResults().get(0).getId();
        }
        // The first result is taken as the newly created order; product goes in as a string and
        // paymet as the last argument.
        Orders o = api().postorder(user.getId(), product + "", "1", "", "", "", 0, address, 0, paymet).getResults().get(0);
        // The state is set in a second call after creation. In these tests 0 shows as waiting for
        // payment, 1 as waiting for shipping, and 4 is listed under tab 2.
        api().setorder(o.getId(), flag);
        return o;
    }

    /** Opens a Me entry that shows manager and returns the list of its tab 1. */
    private ListView open(int entry, Class<? extends Fragment> manager) {
        // Starts from the Me page each time, so the entry is clicked on a fresh main screen.
        startOnMe();
        clickMe(entry);
        awaitTop(manager);
        return tab(1);
    }

    /** The list of the top manager's tab built with flag. */
    private ListView tab(int flag) {
        // A one-slot array, because the lambda given to await cannot assign a local variable.
        ListView[] lv = new ListView[1];
        await("tab " + flag, () -> {
            // Checks every child fragment of the top manager and keeps the one whose "flag"
            // argument matches. A fragment with no view yet is skipped, so the loop is repeated
            // until its list exists.
            for (Fragment f : top().getChildFragmentManager().getFragments()) {
                if (f != null && f.getView() != null && f.getArguments().getInt("flag") == flag) {
                    lv[0] = f.getView().findViewById(R.id.lsv_content);
                }
            }
            // False until the tab's list is found, so await keeps retrying.
            return lv[0] != null;
        });
        return lv[0];
    }

    /** Sends the app's OkHttp reads (reason and date lists) to a stand-in that answers with an HTTP 500 page. */
    private static ProxySelector errorPages() throws IOException {
        // Port 0 lets the system choose a free port; the server listens only on loopback, with a
        // backlog of 50.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket c = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                    // Reads and discards the request header up to the blank line before writing,
                    // so the client has sent its request before the reply comes.
                    for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine()) {
                    }
                    // Content-Length 21 is the byte count of "<h1>Server Error</h1>". With
                    // Connection: close and the try block, each request gets its own socket, which
                    // is then closed.
                    c.getOutputStream().write(("HTTP/1.1 500 Internal Server Error\r\nContent-Type: text/html\r\n"
                            + "Content-Length: 21\r\nConnection: close\r\n\r\n<h1>Server Error</h1>").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // Any I/O error ends the loop and the thread.
                    return;
                }
            }
        });
        // A daemon thread, so its endless accept loop does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        // The selector comes from okHttpVia, given an HTTP proxy at this server's loopback
        // address.
        return okHttpVia(new Proxy(Proxy.Type.HTTP, server.getLocalSocketAddress()));
    }

    @Test
    public void orderScreensOpenLoginWhenLoggedOut() {
        startOnMe();
        // Each entry is clicked while logged out; popping back to MainFragment before the next one
        // keeps every click on the main screen.
        for (int id : new int[]{R.id.myorder, R.id.myorderxl, R.id.myorderche, R.id.mypingjia}) {
            clickMe(id);
            awaitTop(LoginFrament.class);
            act.popFragment();
            awaitTop(MainFragment.class);
        }
    }

    @Test
    public void productOrderRowsShowPayAndDeleteByStateAndDeleteOnTheServer() {
        newUser();
        // Unpaid with payment 0, unpaid with payment 5, paid, and finished: one order for each row
        // layout the test checks.
        Orders unpaid = order(1, 0, 0);
        Orders alipay = order(2, 5, 0);
        Orders paid = order(3, 5, 1);
        Orders done = order(3, 5, 4);
        ListView current = open(R.id.myorder, OrdersManagerFragment.class);
        // The finished order appears in tab 2 and not in the current list.
        row(tab(2), done);
        assertNull(find(current, R.id.tv_title, "订单号：" + done.getOrdernum()));

        View row = row(current, unpaid);
        // The row's own total sits beside its buttons (its product rows have a tv_price too).
        assertEquals("总计：￥" + unpaid.getZprice(), text((View) row.findViewById(R.id.btn_pay).getParent(), R.id.tv_price));
        assertEquals("待付款", text(row, R.id.tv_state));
        assertTrue(shown(row, R.id.btn_pay) && shown(row, R.id.btn_delete));
        row = row(current, alipay);
        // An unpaid order with payment 5 offers delete but not pay.
        assertTrue(!shown(row, R.id.btn_pay) && shown(row, R.id.btn_delete));
        row = row(current, paid);
        assertEquals("待发货", text(row, R.id.tv_state));
        assertTrue(!shown(row, R.id.btn_pay) && !shown(row, R.id.btn_delete));

        // Paying opens GsetFragment for that order number; leaving it returns to the list.
        row(current, unpaid).findViewById(R.id.btn_pay).performClick();
        awaitTop(GsetFragment.class);
        assertEquals("订单号：" + unpaid.getOrdernum(), text(top().getView(), R.id.tv_ordernum));
        click(R.id.btn_top_out);
        awaitTop(OrdersManagerFragment.class);

        // With no network the order stays and the user is told.
        offline(row(current, unpaid), true);
        confirm(row(current, unpaid), R.id.btn_delete, "您确定删除该订单吗？");
        awaitToast("网络连接失败，请重试！");
        // The order still exists on the server after the failed delete.
        assertTrue(api().getOrders(unpaid.getId()).isSuccess());
        offline(row(current, unpaid), false);

        // Two orders deleted within the 2 s before the list changes: each removes its own row.
        confirm(row(current, alipay), R.id.btn_delete, "您确定删除该订单吗？");
        // Waits until the first delete has reached the server before starting the second one, so
        // both requests are sent before the list changes.
        await("the first delete on the server", () -> !api().getOrders(alipay.getId()).isSuccess());
        confirm(row(current, unpaid), R.id.btn_delete, "您确定删除该订单吗？");
        awaitToast("删除成功");
        awaitLater("both rows removed", () -> find(current, R.id.tv_title, "订单号：" + unpaid.getOrdernum()) == null
                && find(current, R.id.tv_title, "订单号：" + alipay.getOrdernum()) == null);
        // The paid order's row is still found after both deletes.
        row(current, paid);
        assertFalse(api().getOrders(unpaid.getId()).isSuccess());
    }

    @Test
    public void productOrderDetailPaysConfirmsReceiptAndAsksForAReturnOnce() throws Exception {
        newUser();
        Orders unpaid = order(1, 0, 0);
        Orders paid = order(2, 5, 1);
        ListView current = open(R.id.myorder, OrdersManagerFragment.class);

        row(current, unpaid).findViewById(R.id.tv_title).performClick();
        awaitTop(OrdersDetailFragment.class);
        // Waits until the detail has loaded, shown by its order number matching.
        await("unpaid detail", () -> unpaid.getOrdernum().equals(text(top().getView(), R.id.ordernums)));
        assertEquals("待付款", text(top().getView(), R.id.orderstate));
        click(R.id.tv_pay);
        awaitTop(GsetFragment.class);
        assertEquals("订单号：" + unpaid.getOrdernum(), text(top().getView(), R.id.tv_ordernum));
        assertEquals("支付金额：￥" + unpaid.getZprice(), text(top().getView(), R.id.tv_price));
        click(R.id.btn_top_out);
        // The server refuses a return of an unpaid order, and the detail says so.
        confirm(top().getView(), R.id.tv_tuihuo, "您确定退货吗？");
        awaitToast("失败: 订单未付款");
        click(R.id.btn_top_out);

        row(current, paid).findViewById(R.id.tv_title).performClick();
        awaitTop(OrdersDetailFragment.class);
        View detail = top().getView();
        await("paid detail", () -> "待发货".equals(text(detail, R.id.orderstate)));
        assertEquals("已支付", text(detail, R.id.zhifutate));
        // The expected price is read back from the server rather than from the order created
        // earlier.
        assertEquals("￥" + api().getOrders(paid.getId()).getResults().get(0).getPrice(), text(detail, R.id.orderprice));
        assertFalse(shown(detail, R.id.tv_pay));
        assertEquals(1, ((ListView) detail.findViewById(R.id.all)).getCount());
        // 取消收藏 on the order's product cancels that product's favourite, not the route's of the same id.
        api().shoucang(2, user.getId(), 1, 1);
        api().shoucang(2, user.getId(), 1, 2);
        confirm(row((ListView) detail.findViewById(R.id.all), 0), R.id.star2, "您确定取消收藏吗？");
        // Checks the product's favourite through getProduct and the route's through getXianlu.
        awaitLater("the product's favourite cancelled", () -> api().getProduct(2, 2, user.getId()).getResults().get(0).getIscang() == 0);
        assertEquals(1, api().getXianlu(2, user.getId()).getResults().get(0).getIscang());
        // Tapping the product row opens ProductDetailFragment; back() returns to the detail.
        tapRow(detail.findViewById(R.id.all), 0);
        awaitTop(ProductDetailFragment.class);
        back();

        // With the network down the receipt is not confirmed, and the detail says so.
        setApi(top(), down());
        confirm(detail, R.id.tv_queren, "您确定收货吗？");
        awaitToast("网络连接失败，请重试！");
        setApi(top(), ApiClient.getInstance().getService());
        confirm(detail, R.id.tv_queren, "您确定收货吗？");
        awaitToast("已确认收货");
        // Confirming receipt sets the state to 4 on the server, and the return request then sets
        // tflag to 1.
        assertEquals(4, api().getOrders(paid.getId()).getResults().get(0).getFlag());
        confirm(detail, R.id.tv_tuihuo, "您确定退货吗？");
        awaitToast("申请退货,等待客服确认");
        assertEquals(1, api().getOrders(paid.getId()).getResults().get(0).getTflag());

        // Opened again, the detail knows the return is asked for and ignores the button.
        click(R.id.btn_top_out);
        row(current, paid).findViewById(R.id.tv_title).performClick();
        awaitTop(OrdersDetailFragment.class);
        await("reloaded detail", () -> "退货审核中".equals(text(top().getView(), R.id.orderstate)));
        // Resetting first means any dialog seen afterwards must come from this click.
        ShadowAlertDialog.reset();
        click(R.id.tv_tuihuo);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Left within the two seconds, the answer comes to a closed screen.
        confirm(top().getView(), R.id.tv_queren, "您确定收货吗？");
        // Leaves while the receipt request is running; waiting 2100 ms runs past the two-second
        // delay, so a late answer reaches the closed screen and the test fails only if that
        // throws.
        leave();
        settle();
        idleFor(2100);

        // A detail that failed to load ignores its buttons.
        push(OrdersDetailFragment_.builder().orderId(99999).build());
        awaitToast("订单不存在");
        ShadowAlertDialog.reset();
        click(R.id.tv_queren);
        click(R.id.tv_tuihuo);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refundRequestChecksContentAndLoginAndIsMadeOnce() throws IOException {
        newUser();
        // Two paid route orders: one for the error and success paths, the other for leaving
        // mid-request.
        Orders paid = booking(user, 5, 1);
        Orders other = booking(user, 5, 1);
        ListView current = open(R.id.myorderxl, OrdersxlManagerFragment.class);
        // The reasons answered with a server error page: the form says so, and the server asks for one.
        ProxySelector was = ProxySelector.getDefault();
        ProxySelector.setDefault(errorPages());
        try {
            row(current, paid).findViewById(R.id.btn_shentui).performClick();
            awaitTop(KehuaddFragment.class);
            awaitToast("网络连接失败，请重试！");
        } finally {
            ProxySelector.setDefault(was);
        }
        ((EditText) view(R.id.et_content)).setText("身体不适，无法出行");
        click(R.id.tv_save);
        awaitToast("提交失败：请选择退款原因");
        click(R.id.btn_top_out);

        // Left before its reasons come, then while it sends: the answers come to a closed screen.
        row(current, other).findViewById(R.id.btn_shentui).performClick();
        leave();
        settle();
        row(current, other).findViewById(R.id.btn_shentui).performClick();
        awaitTop(KehuaddFragment.class);
        // Four entries means the reason list has loaded.
        await("refund reasons", () -> ((Spinner) view(R.id.et_fl)).getCount() == 4);
        ((EditText) view(R.id.et_content)).setText("行程有变");
        view(R.id.tv_save).performClick();
        leave();
        // The request sent before leaving still reaches the server.
        awaitLater("the refund", () -> "退款审核中".equals(api().getOrdersxl(other.getId()).getResults().get(0).getR_status_str()));

        row(current, paid).findViewById(R.id.btn_shentui).performClick();
        awaitTop(KehuaddFragment.class);
        Spinner reasons = view(R.id.et_fl);
        await("refund reasons", () -> reasons.getCount() == 4);
        ShadowToast.reset();
        click(R.id.tv_save);
        // An empty content is refused at once, with no request, so the toast is read straight
        // away.
        assertEquals("请输入内容", toast());
        // Index 1 picks a real reason.
        reasons.setSelection(1);
        ((EditText) view(R.id.et_content)).setText("身体不适，无法出行");
        click(R.id.tv_save);
        awaitToast("提交成功，等待审核");
        awaitTop(OrdersxlManagerFragment.class);
        assertEquals("退款审核中", api().getOrdersxl(paid.getId()).getResults().get(0).getR_status_str());
        // The saved content is read back from the user's refund list.
        assertEquals("身体不适，无法出行", api().getRefund(1, 10, 2, user.getId()).getResults().get(0).getContent());

        // The list is not reloaded: its button asks again and the server refuses.
        row(current, paid).findViewById(R.id.btn_shentui).performClick();
        awaitTop(KehuaddFragment.class);
        await("refund reasons", () -> ((Spinner) view(R.id.et_fl)).getCount() == 4);
        ((EditText) view(R.id.et_content)).setText("再次申请");
        click(R.id.tv_save);
        // The list row still offers the button, but the server refuses a second refund for the
        // same order.
        awaitToast("提交失败：该订单已申请退款");

        LoginProvider.getInstance().logout();
        click(R.id.tv_save);
        // After logout, saving shows a SweetAlertDialog asking to log in, not a toast.
        assertEquals("您还没登录!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void reviewNeedsStarsAndTextThenHidesTheButtonAndIsListed() {
        newUser();
        Orders paid = booking(user, 5, 1);
        ListView current = open(R.id.myorderxl, OrdersxlManagerFragment.class);
        row(current, paid).findViewById(R.id.btn_pingjia).performClick();
        awaitTop(PinglunaddFragment.class);
        // The form shows the title of the first route returned by getXianlu.
        assertEquals(api().getXianlu(1, 0).getResults().get(0).getTitle(), text(top().getView(), R.id.tv_title));

        ShadowToast.reset();
        // Checks run in order: stars first, then text; each refusal is a toast that appears at
        // once.
        click(R.id.btnSave);
        assertEquals("请进行评星", toast());
        ((RatingBar) view(R.id.rat_comment)).setRating(4);
        click(R.id.btnSave);
        assertEquals("请输入评价内容", toast());
        ((EditText) view(R.id.et_comment)).setText("导游热情，行程紧凑");
        click(R.id.btnSave);
        awaitToast("评价成功");
        awaitTop(OrdersxlManagerFragment.class);
        // After saving, the list row no longer shows the review button.
        await("review button gone", () -> !shown(row(current, paid), R.id.btn_pingjia));
        List<Pingjia> mine = api().getPingjia(1, 10, 0, 0, null, null, user.getId()).getResults();
        assertEquals("导游热情，行程紧凑", mine.get(0).getContent());
        // The rating is stored as a string, so it is parsed before comparing with 4.
        assertEquals(4, Double.parseDouble(mine.get(0).getFraction()), 0.001);
    }

    @Test
    public void myReviewsListTheUsersReviewsAndDeleteOne() {
        newUser();
        Orders paid = booking(user, 5, 1);
        // Seeds the review on the server so that the list has one row to show and delete.
        api().postpinglun(5, "干净整洁，值得推荐", "", user.getId(), paid.getId(), 1);
        startOnMe();
        clickMe(R.id.mypingjia);
        awaitTop(PingjiamyListFragment.class);
        assertEquals("我的评价", text(top().getView(), R.id.tv_title));
        ListView lv = view(R.id.lsv_content);
        View row = row(lv, R.id.tv_content, "干净整洁，值得推荐");
        // The row shows the route's title in tv_lid.
        assertEquals(api().getXianlu(1, 0).getResults().get(0).getTitle(), text(row, R.id.tv_lid));

        confirm(row, R.id.eva_del, "您确定取消评价吗？");
        await("review removed", () -> {
            // Idles inside the wait so the delete and the reload can run between checks.
            idleFor(100);
            return find(lv, R.id.tv_content, "干净整洁，值得推荐") == null;
        });
        assertTrue(api().getPingjia(1, 10, 0, 0, null, null, user.getId()).getResults().isEmpty());
    }

    @Test
    public void carOrdersAreSplitIntoTabsAndDeleted() {
        // A fixed account that already has car orders in both states.
        user = login("zhangsan", "123456");
        // State 1 gives the current orders and state 2 the finished ones; the finished one must
        // appear only in tab 2.
        Ordersche first = api().getOrdersche(1, 10, 1, user.getId(), 1).getResults().get(0);
        Ordersche finished = api().getOrdersche(1, 10, 2, user.getId(), 1).getResults().get(0);
        ListView current = open(R.id.myorderche, OrdersCheManagerFragment.class);
        row(tab(2), R.id.tv_ordernum, finished.getOrdernum());
        assertNull(find(current, R.id.tv_ordernum, finished.getOrdernum()));
        View row = row(current, R.id.tv_ordernum, first.getOrdernum());
        assertEquals(first.getChexianname(), text(row, R.id.tv_chexianname));
        assertEquals("投保人：" + first.getUname(), text(row, R.id.tv_uname));
        assertEquals("投保时间：" + first.getTbriqi(), text(row, R.id.tv_title));
        assertEquals("联系电话：" + first.getMobile(), text(row, R.id.tv_baoriqi));

        confirm(row, R.id.btn_delete, "您确定删除该订单吗？");
        awaitToast("删除成功");
        assertNull(find(current, R.id.tv_ordernum, first.getOrdernum()));
        // None of the orders still in state 1 on the server has the deleted order's id.
        for (Ordersche o : api().getOrdersche(1, 10, 1, user.getId(), 1).getResults()) {
            assertFalse(o.getId() == first.getId());
        }
    }
}
