/*
 * Drives the route and product detail screens in the running app and compares what they show with
 * the same data fetched from the backend through api(). The route test walks through the header
 * fields, the quantity stepper, the share sheet and the review list. The product tests check the
 * ShopCartDao table and the cart badge, then the refusal paths for a product or route that is
 * absent, empty or unreachable. withApi replaces a screen's api field before the screen is pushed,
 * so that screen alone gets a fixed reply or a network error. The referral test logs in, reads the
 * QR bitmap back with ZXing and compares the decoded text with the user's id.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.fragment.BaseFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.PingjiaListFragment;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.fragment.ProductDetailFragment_;
import com.wy.lvyou.fragment.ShopCartFragment;
import com.wy.lvyou.fragment.TuijianFragment;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluDetailFragment_;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import retrofit.RetrofitError;

/** Route and product detail pages, the cart from a product, reviews, sharing, the referral QR. */
public class BrowseDetailTest extends AppTestBase {

    /**
     * The detail pages keep their title, price, stepper, share and review buttons inside
     * head_frame, so most lookups in these tests go through this view.
     */
    private View header() {
        return view(R.id.head_frame);
    }

    /** A stand-in connection for one screen: every read answers with the given reply, or fails when it is null. */
    private static Fragment withApi(Fragment screen, ApiResponse<?> reply) throws Exception {
        // The field is declared on BaseFragment, so getDeclaredField must be called on that class
        // and not on the generated subclass. setAccessible lets the write go through whatever the
        // field's access modifier is.
        Field f = BaseFragment.class.getDeclaredField("api");
        f.setAccessible(true);
        // The dynamic proxy routes every ApiService method to this one handler and ignores the
        // arguments. Whatever call the screen makes gets the same object back, so the reply has to
        // suit the return type of the method the screen actually calls.
        f.set(screen, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    if (reply == null) {
                        // A null reply becomes a Retrofit network error, the same kind of failure
                        // a dropped connection raises. The screen therefore takes its error path,
                        // and the test expects the connection-failure toast.
                        throw RetrofitError.networkError("http://test", new IOException("down"));
                    }
                    return reply;
                }));
        return screen;
    }

    @Test
    public void routePageShowsTheRouteItsShareSheetAndItsReviews() {
        int id = 1;
        // The expected values come from the backend for the same id, so the assertions follow
        // whatever data the server holds instead of fixed literals.
        Xianlu x = api().getXianlu(id, 0).getResults().get(0);
        start();
        push(XianluDetailFragment_.builder().xianluId(id).build());
        await("the route", () -> x.getTitle().equals(text(header(), R.id.tv_title)));
        // Fetched with a page size of 100, so the count in the header label is compared against
        // all the reviews as long as there are at most 100.
        List<Pingjia> reviews = api().getPingjia(1, 100, 0, id, null, "", 0).getResults();
        assertEquals(x.getTitle_fu(), text(header(), R.id.cn02));
        assertEquals("￥" + x.getPrice(), text(header(), R.id.cn03));
        assertEquals("销量：" + x.getXiaoliang(), text(header(), R.id.cn05));
        assertEquals("出发地：" + x.getWeizhi(), text(header(), R.id.cn06));
        assertEquals("用户评价(" + reviews.size() + ")", text(header(), R.id.pingjia));
        WebView web = view(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/tuan2.php?act=viewxlinfo&id=" + id));

        // The stepper starts at 1, and two adds take it to 3. Three reduces bring it back to 1 and
        // not to 0, which shows that the reduce button stops at 1.
        for (int i = 0; i < 2; i++) {
            header().findViewById(R.id.cart_single_product_num_add).performClick();
        }
        assertEquals("3", text(header(), R.id.cart_single_product_et_num));
        for (int i = 0; i < 3; i++) {
            header().findViewById(R.id.cart_single_product_num_reduce).performClick();
        }
        assertEquals("1", text(header(), R.id.cart_single_product_et_num));

        header().findViewById(R.id.fenxiang).performClick();
        // The share button shows a dialog, not a new page, so the sheet is found as Robolectric's
        // latest dialog. It is dismissed afterwards so it does not cover later clicks.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("微信好友", text(sheet.getWindow().getDecorView(), R.id.zzz01));
        assertEquals("微信朋友圈", text(sheet.getWindow().getDecorView(), R.id.zzz02));
        sheet.dismiss();

        header().findViewById(R.id.yh_pingjia).performClick();
        idle();
        awaitTop(PingjiaListFragment.class);
        // The review list loads its first page with a size of 10. The row count is compared with
        // that page, not with the full total shown in the header label.
        List<Pingjia> page1 = api().getPingjia(1, 10, 0, id, null, "", 0).getResults();
        ListView lv = view(R.id.lsv_content);
        await("the reviews", () -> lv.getCount() == page1.size());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(page1.get(0).getContent(), text(row, R.id.tv_content));
        assertEquals("评分:" + page1.get(0).getFraction(), text(row, R.id.tv_fraction));

        // Leaving the route page destroys its WebView; a load error that still comes is ignored.
        back();
        // The first back leaves the review list and the second leaves the route page. Calling
        // onReceivedError on the destroyed WebView checks that a late error is handled without
        // throwing.
        back();
        assertTrue(shadowOf(web).wasDestroyCalled());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", "http://x/");
    }

    @Test
    public void productPageAddsToTheCartAndBuyNowOpensTheCart() {
        // The cart table outlives a single test, so it is cleared first. This makes the badge
        // start at "0" and the cart hold only the rows this test adds.
        ShopCartDao.getInstance().clear();
        Product p = api().getProduct(3, 2, 0).getResults().get(0);
        start();
        push(ProductDetailFragment_.builder().productId(3).flag(2).build());
        await("the product", () -> p.getTitle().equals(text(header(), R.id.tv_title)));
        WebView web = view(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("act=viewinfo&id=3&flag=2"));
        BGABadgeImageView badge = view(R.id.cart01);
        assertEquals("0", badge.getBadgeViewHelper().getBadgeText());

        // One add moves the quantity to 2, so the first add-to-cart stores a row with 2 items.
        header().findViewById(R.id.cart_single_product_num_add).performClick();
        click(R.id.cart03);
        assertEquals("该商品加入购物车", toast());
        assertEquals("1", badge.getBadgeViewHelper().getBadgeText());
        List<ShopCart> cart = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getProductID());
        assertEquals(2, cart.get(0).getProductNum());
        assertEquals(p.getTitle(), cart.get(0).getProductName());
        assertEquals(p.getPrice(), cart.get(0).getProductPrice(), 0.001);

        // A second add-to-cart with the stepper still at 2 merges into the existing row (2 + 2 =
        // 4) and does not create a new one. The badge counts rows, so it stays at "1".
        click(R.id.cart03);
        assertEquals(4, ShopCartDao.getInstance().getLastestCart(100).get(0).getProductNum());
        assertEquals("1", badge.getBadgeViewHelper().getBadgeText());

        // Buy now keeps the quantity of a row already in the cart, then shows the cart.
        click(R.id.cart04);
        // Buy now is checked by the page it leads to and by the table: the row count and quantity
        // are unchanged from before the click.
        awaitTop(ShopCartFragment.class);
        cart = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, cart.size());
        assertEquals(4, cart.get(0).getProductNum());
    }

    @Test
    public void detailPageShowsOnlyANonEmptyAnswer() throws Exception {
        start();
        // No product with id 99999 exists on the server, so the page gets a refusal and not a
        // product.
        push(ProductDetailFragment_.builder().productId(99999).flag(2).build());
        await("the refusal", () -> "商品不存在".equals(toast()));
        assertEquals("", text(header(), R.id.tv_title));
        // Without the product, adding to the cart and buying are ignored.
        click(R.id.cart03);
        click(R.id.cart04);
        assertTrue(top() instanceof ProductDetailFragment);
        assertEquals("商品不存在", toast());

        // Gson builds a successful reply whose results list is empty. The screen must treat this
        // the same as a missing product and leave the title blank.
        ApiResponse<?> empty = new Gson().fromJson("{\"success\":true,\"msg\":\"空\",\"results\":[]}", ApiResponse.class);
        push(withApi(ProductDetailFragment_.builder().productId(1).flag(2).build(), empty));
        settle();
        // The toast still holds the same text from the first refusal, so the toast check alone
        // cannot tell the two cases apart. The blank title is the check that shows the empty reply
        // was not displayed.
        assertEquals("", text(header(), R.id.tv_title));
        assertEquals("商品不存在", toast());

        push(withApi(ProductDetailFragment_.builder().productId(1).flag(2).build(), null));
        await("the failure", () -> "网络连接失败，请重试！".equals(toast()));
        assertEquals("", text(header(), R.id.tv_title));

        // Without the route, booking is ignored.
        push(XianluDetailFragment_.builder().xianluId(99999).build());
        await("the route's refusal", () -> "线路不存在".equals(toast()));
        // The booking button on a route page without a route must not navigate, so the route page
        // stays on top.
        click(R.id.gobuy2);
        assertTrue(top() instanceof XianluDetailFragment);
    }

    @Test
    public void referralPageNeedsALoginAndShowsTheUsersCode() throws Exception {
        start();
        // Logged out, the referral button leads to the login page. Going back returns to the home
        // screen for the second attempt.
        click(R.id.gowyc);
        awaitTop(LoginFrament.class);
        back();

        User user = login("lisi", "123456");
        click(R.id.gowyc);
        awaitTop(TuijianFragment.class);
        assertEquals("我的推荐ID：" + user.getId(), text(top().getView(), R.id.mid));
        // The QR code is read from the ImageView's bitmap drawable, and its pixels are copied into
        // an int array in row order for ZXing.
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(R.id.img)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the luminance values into black and white, and MultiFormatReader
        // finds and decodes the code. The assertion checks that the user's id is the final query
        // parameter.
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("http://www.referral.example/mobile/reg.php?id=" + user.getId(), code);
    }
}
