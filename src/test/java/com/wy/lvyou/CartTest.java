/*
 * Robolectric tests that drive the cart tab, the checkout form, the delivery-address pages, the
 * coupon list and the payment page. They check on-screen text and toasts against records read back
 * through api() and ShopCartDao. Each test seeds its state before start(): cart rows with put,
 * contact or address fields through the user prefs, addresses and coupons through api() calls, and
 * a fresh random account where the server keeps per-user data. The tests then move between screens
 * with taps and back presses. Where the server answers later, they wait with await or awaitLater
 * before asserting.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.lvyou.bean.Address;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Youhuiquan;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.fragment.AddressFragment;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.KaquanListFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.fragment.ProductFragment;
import com.wy.lvyou.fragment.ShopOrderFragment;
import com.wy.lvyou.fragment.ShopOrderFragment_;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Cart, checkout, delivery address, coupon pick and payment page. */
public class CartTest extends AppTestBase {

    /** The cart tab's rows change their counts, are deleted, and the total follows. */
    @Test
    public void cartRowsChangeCountsAndTheTotalFollows() {
        // Product 2 is saved after product 1 and is listed as row 0, as the title check below
        // shows. The starting total is 40×1 + 50×2 = 140.
        put(1, "故宫博物院门票", 40.0, 1);
        put(2, "八达岭长城门票", 50.0, 2);
        start();
        View cart = mainTab(1).getView();
        ListView lv = cart.findViewById(R.id.lsv_content);
        TextView total = cart.findViewById(R.id.cart_count_price_tv);
        assertEquals("应付金额:￥140.0", total.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.ccc).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.btn_top_out).getVisibility());
        assertEquals("八达岭长城门票", text(row(lv, 0), R.id.tv_title));

        // Adding on row 0 raises product 2 from 2 to 3, so the total becomes 40 + 3×50 = 190.
        tap(row(lv, 0), R.id.cart_single_product_num_add);
        assertEquals("3", text(row(lv, 0), R.id.cart_single_product_et_num));
        assertEquals("应付金额:￥190.0", total.getText().toString());
        // Reducing a row already at 1 leaves it at 1 and the total unchanged. The change in row 0
        // is already written to ShopCartDao, whose first entry now holds 3.
        tap(row(lv, 1), R.id.cart_single_product_num_reduce);
        assertEquals("1", text(row(lv, 1), R.id.cart_single_product_et_num));
        assertEquals("应付金额:￥190.0", total.getText().toString());
        assertEquals(3, ShopCartDao.getInstance().getLastestCart(100).get(0).getProductNum());

        // Deleting needs the confirm dialog. Removing the 40 item leaves 3×50 = 150, and reducing
        // row 0 to 2 then gives 100, with the stored count following.
        tap(row(lv, 1), R.id.btn_delete);
        confirm("您确定删除该商品吗？");
        assertEquals(1, lv.getCount());
        assertEquals("应付金额:￥150.0", total.getText().toString());
        tap(row(lv, 0), R.id.cart_single_product_num_reduce);
        assertEquals("应付金额:￥100.0", total.getText().toString());
        List<ShopCart> saved = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getProductNum());

        // With the last row gone the total is 0, and checkout is refused with a toast while
        // MainFragment stays on top.
        tap(row(lv, 0), R.id.btn_delete);
        confirm("您确定删除该商品吗？");
        assertEquals("应付金额:￥0.0", total.getText().toString());
        tap(cart, R.id.cart04);
        assertEquals("当前购物车没有任何商品", toast());
        assertTrue(top() instanceof MainFragment);
        // After switching to tab 2 and back, the reloaded cart tab shows the empty-cart view ccc,
        // and the DAO holds no rows.
        mainTab(2);
        cart = mainTab(1).getView();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ccc).getVisibility());
        assertTrue(ShopCartDao.getInstance().getLastestCart(100).isEmpty());

        // 去逛逛 → a product → 加入购物车: back on the main screen, the Cart tab shows it.
        tap(cart, R.id.btn_go_home);
        awaitTop(ProductFragment.class);
        ListView products = view(R.id.lsv_content);
        // The product list loads asynchronously, so the first item is read only once the count is
        // above zero. p is kept to compare the detail page and the cart row with it.
        await("the products", () -> products.getCount() > 0);
        Product p = (Product) products.getItemAtPosition(0);
        tapRow(products, 0);
        awaitTop(ProductDetailFragment.class);
        await("the product", () -> p.getTitle().equals(text(view(R.id.head_frame), R.id.tv_title)));
        // cart03 on the detail page adds one unit of p, and the two back presses return to
        // MainFragment. There the lv and total views found earlier now show that single row, so
        // the total equals p's price.
        click(R.id.cart03);
        back();
        back();
        assertTrue(top() instanceof MainFragment);
        assertEquals(1, lv.getCount());
        assertEquals(p.getTitle(), text(row(lv, 0), R.id.tv_title));
        assertEquals("应付金额:￥" + p.getPrice(), total.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.ccc).getVisibility());
    }

    /** The login, contact and empty-cart checks, and an order the server refuses. */
    @Test
    public void checkoutGuardsAndARefusedOrder() {
        // Without a login, checkout goes to the login screen even with a cart row and a stored
        // mobile number.
        put(4, "西湖游船票", 70.0, 1);
        // A stored mobile number lets the later checkout pass the contact check, so the order
        // reaches the server.
        prefs().edit().mobile().put("13900000000").apply();
        start();
        tap(mainTab(1).getView(), R.id.cart04);
        assertTrue(top() instanceof LoginFrament);
        back();

        // Logged in, with a contact number but no address of the user's, the server refuses the order.
        User user = newUser();
        // Once logged in, checkout opens the order form with the row's total of 1×70.
        tap(mainTab(1).getView(), R.id.cart04);
        assertTrue(top() instanceof ShopOrderFragment);
        assertEquals("总计:￥70.0", text(top().getView(), R.id.cart_count_price_tv));
        click(R.id.cart04);
        // The refusal comes back later, so the test waits for its toast. The form stays open and
        // the cart row is kept.
        await("the refusal", () -> "失败：请选择收货地址".equals(toast()));
        assertTrue(top() instanceof ShopOrderFragment);
        assertEquals(1, ShopCartDao.getInstance().getLastestCart(100).size());

        // Clearing the stored mobile makes checkout stop at the contact check, with an immediate
        // toast.
        prefs().edit().mobile().put("").apply();
        click(R.id.cart04);
        assertEquals("请填写联系人", toast());
        // After the DAO is cleared, a new ShopOrderFragment is pushed so it loads the now empty
        // cart. Its checkout is then refused with the empty-cart toast.
        ShopCartDao.getInstance().clear();
        push(ShopOrderFragment_.builder().build());
        click(R.id.cart04);
        assertEquals("当前购物车没有任何商品", toast());
        // None of these attempts created an order for this account.
        assertTrue(api().getOrders(1, 10, 1, user.getId(), 1).getResults().isEmpty());
    }

    /** A new address from the form (region from CitiesActivity) is saved, listed and picked for the order. */
    @Test
    public void addressAddedWithTheCityPickerIsPickedForTheOrder() {
        User user = newUser();
        put(5, "灵隐寺门票", 80.0, 1);
        start();
        tap(mainTab(1).getView(), R.id.cart04);
        click(R.id.rl_address);
        assertTrue(top() instanceof AddressFragment);
        Fragment addresses = top();
        // btn_order on the address list opens a blank form. Saving with fields missing gives one
        // toast per failed check, in the order receiver, phone, then phone format.
        click(R.id.btn_order);
        click(R.id.btnSave);
        assertEquals("请输入收货人", toast());
        this.<EditText>view(R.id.clientName).setText("王五");
        click(R.id.btnSave);
        assertEquals("请输入手机号", toast());
        // The first number is refused as malformed and is then replaced by one the form accepts.
        this.<EditText>view(R.id.tel).setText("12912345678");
        click(R.id.btnSave);
        assertEquals("请输入正确的手机号", toast());
        this.<EditText>view(R.id.tel).setText("13912345678");

        click(R.id.txtaddress);
        // Clicking txtaddress starts an activity for result from act. The shadow hands back that
        // intent, so CitiesActivity can be built and set up with it directly.
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        ActivityController<CitiesActivity> cities = Robolectric.buildActivity(CitiesActivity.class, started.intent).setup();
        ListView list = cities.get().findViewById(R.id.cities_list);
        // Each name is searched in the list as it stands after the previous click, so province,
        // city and district are picked in turn. A name that is not found is skipped, and the
        // address assertion below then fails.
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // CitiesActivity's result code and intent are fed back to act as the answer to that same
        // request. idle lets the form apply them before its text is read.
        shadowOf(act).receiveResult(started.intent, shadowOf(cities.get()).getResultCode(),
                shadowOf(cities.get()).getResultIntent());
        idle();
        assertEquals("广东省广州市天河区", text(top().getView(), R.id.txtaddress));
        this.<EditText>view(R.id.address).setText("天河路1号");
        // Saving returns to the address list, which reloads later; awaitLater waits until it holds
        // the single new row.
        click(R.id.btnSave);
        awaitLater("the address list reloaded", () -> top() instanceof AddressFragment
                && ((ListView) view(R.id.lsv_content)).getCount() == 1);

        // The region from the picker and the street line are stored as two separate fields of the
        // address.
        Address saved = api().getAddress(user.getId()).getResults().get(0);
        assertEquals("广东省广州市天河区", saved.getAddress());
        assertEquals("天河路1号", saved.getAddress2());

        // A row's edit button opens the form filled in; saving changes that address.
        ListView lv = view(R.id.lsv_content);
        tap(row(lv, 0), R.id.btn_mod);
        assertEquals("王五", text(top().getView(), R.id.clientName));
        this.<EditText>view(R.id.clientName).setText("王小五");
        click(R.id.btnSave);
        // The list reloads after the edit, and the server still has one address for the user, now
        // renamed. So editing updates the address rather than adding another.
        awaitLater("the edited address listed", () -> top() instanceof AddressFragment
                && "王小五".equals(text(row(lv, 0), R.id.tv_uname)));
        List<Address> all = api().getAddress(user.getId()).getResults();
        assertEquals(1, all.size());
        assertEquals("王小五", all.get(0).getUname());
        // Left while saving, the answer comes to a closed form; the list still shows the change.
        tap(row(lv, 0), R.id.btn_mod);
        this.<EditText>view(R.id.clientName).setText("王大五");
        view(R.id.btnSave).performClick();
        // leave closes the form while its save is still pending. settle, idleFor and awaitLater
        // then give the late answer and the list reload time to arrive.
        leave();
        settle();
        idleFor(200);
        awaitLater("the list reloaded", () -> "王大五".equals(text(row(lv, 0), R.id.tv_uname)));

        // Picking a row returns to the order form and stores the address id as rid in the user
        // prefs. The form then shows the name, the phone, and the region joined to the street.
        lv.performItemClick(row(lv, 0), 0, 0);
        idle();
        assertTrue(top() instanceof ShopOrderFragment);
        assertEquals(saved.getId(), prefs().rid().get().intValue());
        assertEquals("王大五", text(top().getView(), R.id.tv_name));
        assertEquals("13912345678", text(top().getView(), R.id.tv_tel));
        assertEquals("广东省广州市天河区天河路1号", text(top().getView(), R.id.tv_address));
        // The closed list no longer reloads on the events that later screens post.
        assertFalse(EventBus.getDefault().isRegistered(addresses));
    }

    /**
     * A picked coupon lowers the total (a second pick replaces it); the order is made with it,
     * the cart is cleared and the payment page shows the order, whose pay button leaves it unpaid.
     */
    @Test
    public void checkoutWithACouponMakesAnUnpaidOrder() {
        // The account gets an address and two postCommon records through api(). The address fields
        // and id are copied into the user prefs, so the order form opens with that address filled
        // in.
        User user = newUser();
        Address a = api().postaddress("赵六", "13712345678", "北京市", "东城区1号", user.getId()).getResults().get(0);
        api().postCommon(0, 5, 9, user.getId());
        api().postCommon(0, 5, 10, user.getId());
        prefs().edit().uname().put(a.getUname()).mobile().put(a.getMobile()).address1().put(a.getAddress())
                .address2().put(a.getAddress2()).rid().put(a.getId()).apply();
        put(3, "上海迪士尼乐园门票", 60.0, 2);
        start();
        tap(mainTab(1).getView(), R.id.cart04);
        assertEquals("赵六", text(top().getView(), R.id.tv_name));
        // Two units at 60 give 120 before any coupon. The coupon line is hidden while none is
        // chosen.
        assertEquals("总计:￥120.0", text(top().getView(), R.id.cart_count_price_tv));
        ListView rows = view(R.id.lsv_content);
        assertEquals("上海迪士尼乐园门票", text(row(rows, 0), R.id.tv_title));
        assertEquals("x2", text(row(rows, 0), R.id.tv_num));
        assertEquals(View.GONE, view(R.id.tv_coupon).getVisibility());
        // No coupon chosen, its empty value another String (as read back from the prefs file): event 4 changes nothing.
        new CityProvider_(act).edit().coupon().put("5").apply();
        new CityProvider_(act).edit().coupon().put(new String("")).apply();
        EventBus.getDefault().post(new CateEvent("", "", "4", ""));
        assertEquals(View.GONE, view(R.id.tv_coupon).getVisibility());

        Youhuiquan picked = null;
        // The coupon list is opened twice, picking row 0 and then row 1. Each pick returns to the
        // order form, and the second replaces the first, so couponid ends up holding the later
        // coupon's id.
        for (int i = 0; i < 2; i++) {
            click(R.id.yhquan);
            assertTrue(top() instanceof KaquanListFragment);
            assertEquals("选择优惠券", text(top().getView(), R.id.tv_title));
            ListView lv = view(R.id.lsv_content);
            // The coupon list fills asynchronously and is expected to hold the account's two
            // coupons.
            await("the coupons", () -> lv.getCount() == 2);
            picked = (Youhuiquan) lv.getItemAtPosition(i);
            tap(row(lv, i), R.id.bt_send);
            assertTrue(top() instanceof ShopOrderFragment);
        }
        assertEquals(picked.getId(), new CityProvider_(act).couponid().get().intValue());
        assertEquals("5", new CityProvider_(act).coupon().get());
        assertEquals("优惠券5元", text(top().getView(), R.id.tv_coupon));
        assertEquals(View.VISIBLE, view(R.id.tv_coupon).getVisibility());
        // The chosen coupon of 5 lowers 120 to 115. Payment option 5 starts selected, and clicking
        // option 6 moves the selection to it.
        assertEquals("总计:￥115.0", text(top().getView(), R.id.cart_count_price_tv));
        assertTrue(view(R.id.img_pay_wap5).isSelected());
        click(R.id.ll_pay_wap6);
        assertTrue(view(R.id.img_pay_wap6).isSelected());
        assertFalse(view(R.id.img_pay_wap5).isSelected());

        // Placing the order opens GsetFragment and clears the cart. It records one order of 115
        // with payment 6, and the account's coupons drop from two to one.
        click(R.id.cart04);
        await("the payment page", () -> top() instanceof GsetFragment);
        assertEquals("下单成功", toast());
        assertTrue(ShopCartDao.getInstance().getLastestCart(100).isEmpty());
        List<Orders> orders = api().getOrders(1, 10, 1, user.getId(), 1).getResults();
        assertEquals(1, orders.size());
        Orders order = orders.get(0);
        assertEquals(115.0, order.getZprice(), 0.001);
        assertEquals(6, order.getPaymet());
        assertEquals(1, api().getYouhuiquan(1, 10, user.getId(), null, null).getResults().size());
        // The payment page shows the order's number, the product name as its content, and the
        // coupon-reduced price.
        assertEquals("订单号：" + order.getOrdernum(), text(top().getView(), R.id.tv_ordernum));
        assertEquals("订单内容：上海迪士尼乐园门票", text(top().getView(), R.id.tv_content));
        assertEquals("支付金额：￥115.0", text(top().getView(), R.id.tv_price));

        // The pay button leaves the stored order with flag 0 and the unpaid state.
        click(R.id.btn_pay);
        Orders after = api().getOrders(order.getId()).getResults().get(0);
        assertEquals(0, after.getFlag());
        assertEquals("未支付", after.getZhifustate());
        // Leaving the payment page returns to the order form. Checking out again opens
        // GsetFragment with the same order number and adds no second order.
        click(R.id.btn_top_out);
        assertTrue(top() instanceof ShopOrderFragment);
        click(R.id.cart04);
        assertTrue(top() instanceof GsetFragment);
        assertEquals("订单号：" + order.getOrdernum(), text(top().getView(), R.id.tv_ordernum));
        assertEquals(1, api().getOrders(1, 10, 1, user.getId(), 1).getResults().size());

        // Back on the main screen the Cart tab is empty.
        back();
        back();
        assertTrue(top() instanceof MainFragment);
        View cart = mainTab(1).getView();
        // After the two back presses reach MainFragment, the cart tab shows no rows, a zero total
        // and the empty-cart view.
        assertEquals(0, ((ListView) cart.findViewById(R.id.lsv_content)).getCount());
        assertEquals("应付金额:￥0.0", text(cart, R.id.cart_count_price_tv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ccc).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** A new account of this test alone (its orders, coupons, addresses and favourites), logged in. */
    private static User newUser() {
        // The number is 166 followed by a random value zero-padded to eight digits; for example,
        // 42 gives 16600000042. Each run is therefore likely to get an unused account.
        return newUser(String.format("166%08d", ThreadLocalRandom.current().nextInt(100000000)));
    }

    /**
     * Saves one cart row straight through ShopCartDao, with a picture name built from the id (id 3
     * gives sp3.jpg). Tests call it before start so the cart tab loads the row.
     */
    private static void put(int id, String name, double price, int num) {
        ShopCart cart = new ShopCart();
        cart.setProductID(id);
        cart.setProductName(name);
        cart.setProductPrice(price);
        cart.setProductNum(num);
        cart.setProductPic("sp" + id + ".jpg");
        ShopCartDao.getInstance().save(cart);
    }

    /**
     * A prefs provider over the application context, used to set or read the stored contact,
     * address and rid values.
     */
    private static UserPrefsProvider_ prefs() {
        return new UserPrefsProvider_(RuntimeEnvironment.getApplication());
    }

}
