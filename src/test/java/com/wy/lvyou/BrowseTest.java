/*
 * Exercises the home page, which is a MainTwoFragment among MainFragment's child fragments, and
 * the paged lists it opens, checking rows against direct api() calls with the same page, size and
 * category arguments. The paging tests scroll a list to its end to ask for the next page. With
 * setApi they switch the list screen to the failing service from down() and back to ApiClient's
 * real service, checking that a short page ends loading while a failed page leaves the rows in
 * place and is requested again. Other tests cover the CateEvent posted on EventBus, the notice
 * tickers with a delete the server refuses, and scan results opened in a web page.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.bean.Config;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.Refund;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.fragment.CarDetailFragment;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.MainTwoFragment;
import com.wy.lvyou.fragment.NewsDetailFragment;
import com.wy.lvyou.fragment.NewsListFragment;
import com.wy.lvyou.fragment.PingjiaListFragment;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.fragment.ProductFragment;
import com.wy.lvyou.fragment.RufundListFragment;
import com.wy.lvyou.fragment.WebAdFragment;
import com.wy.lvyou.fragment.XianluDetailFragment;
import com.wy.lvyou.fragment.XianluFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Home, the paged lists it opens and the list base's paging rules. */
public class BrowseTest extends AppTestBase {

    /**
     * MainFragment is found by its "main" tag, and the home page is searched among its child
     * fragments. The test fails at once if no MainTwoFragment is there.
     */
    private MainTwoFragment home() {
        MainFragment main = (MainFragment) act.getSupportFragmentManager().findFragmentByTag("main");
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof MainTwoFragment) {
                return (MainTwoFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Clicks a view inside the home page itself, then runs idle so the click's navigation and
     * loading can go ahead before the next check.
     */
    private void clickHome(int id) {
        home().getView().findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")

    private ListView awaitList(int atLeast) {
        // Callers pass the row count they expect, so this returns once at least that many rows
        // have arrived. Exact counts are asserted afterwards.
        ListView lv = view(R.id.lsv_content);
        await("list rows", () -> lv.getCount() >= atLeast);
        return lv;
    }

    /**
     * Builds a fresh row with a null convertView, so the text comes from that position's data even
     * when the row is off screen.
     */
    private static String rowText(AdapterView<?> lv, int pos, int id) {
        return text(lv.getAdapter().getView(pos, null, lv), id);
    }

    private static void scrollToEnd(ListView lv) {
        // Selecting the last row puts the list at its end, which is how these tests trigger the
        // next page. idle lets the scroll handling run.
        lv.setSelection(lv.getCount() - 1);
        idle();
    }

    /**
     * EventBus 2 finds handlers by reflection on public methods named onEvent, so the class and
     * method are public. Every CateEvent received while registered is kept in order.
     */
    public static class CateListener {
        final List<CateEvent> events = new ArrayList<>();

        public void onEvent(CateEvent e) {
            events.add(e);
        }
    }

    @Test
    public void homeRowsOpenTheirDetailPagesAndTheLabelNamesTheUser() {
        start();
        MainTwoFragment home = home();
        AdapterView<?> routes = home.getView().findViewById(R.id.lv);
        AdapterView<?> products = home.getView().findViewById(R.id.lv2);
        AdapterView<?> cars = home.getView().findViewById(R.id.lv002);
        await("the home lists", () -> routes.getCount() > 0 && products.getCount() > 0 && cars.getCount() > 0);

        // Items in all three home lists are read as Product, including the route list. The route
        // row's id is what the route page receives as xianluId.
        Product route = (Product) routes.getItemAtPosition(0);
        routes.getAdapter().getView(0, null, routes).findViewById(R.id.onclick1).performClick();
        XianluDetailFragment routePage = awaitTop(XianluDetailFragment.class);
        assertEquals(route.getId(), routePage.getArguments().getInt("xianluId"));
        View header = view(R.id.head_frame);
        await("the route", () -> text(header, R.id.tv_title).equals(route.getTitle()));
        click(R.id.btn_top_out);
        awaitTop(MainFragment.class);

        Product product = (Product) products.getItemAtPosition(0);
        products.getAdapter().getView(0, null, products).findViewById(R.id.onclick).performClick();
        awaitTop(ProductDetailFragment.class);
        assertEquals(product.getId(), top().getArguments().getInt("productId"));
        await("the product", () -> text(view(R.id.head_frame), R.id.tv_title).equals(product.getTitle()));
        click(R.id.btn_top_out);

        Product car = (Product) cars.getItemAtPosition(0);
        // A car row shows its title with a fixed prefix, while the car page's cn05 shows the bare
        // title.
        assertEquals("座位" + car.getTitle(), rowText(cars, 0, R.id.tv_title));
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.onclick).performClick();
        awaitTop(CarDetailFragment.class);
        await("the car", () -> text(view(R.id.head_frame), R.id.cn05).equals(car.getTitle()));
        click(R.id.btn_top_out);

        Config config = api().getConfig().getResults().get(0);
        // returnurl holds notes separated by "|". The label shows the first two joined by a
        // newline, so "a|b|c" is shown as "a\nb".
        String[] notes = config.getReturnurl().split("\\|");
        assertEquals(notes[0] + "\n" + notes[1], text(home.getView(), R.id.sss));
        ViewGroup banner = home.getView().findViewById(R.id.view_pager);
        banner.getChildAt(0).performClick();
        awaitTop(WebAdFragment.class);
        // adurl is also "|"-separated. Tapping the first banner page opens a web page whose url
        // argument is one of those entries.
        assertTrue(Arrays.asList(config.getAdurl().split("\\|")).contains(top().getArguments().getString("url")));
        click(R.id.btn_top_out);

        // After login the home label switches to the user's name. idle lets that update reach the
        // view.
        String name = login("zhangsan", "123456").getName();
        idle();
        assertEquals(name, text(home.getView(), R.id.tv_cate));
    }

    @Test
    public void homeSearchAndCategoryButtonsPostTheChoiceAndShowTab1() {
        start();
        MainFragment main = (MainFragment) top();
        CateListener listener = new CateListener();
        EventBus.getDefault().register(listener);
        try {
            EditText search = home().getView().findViewById(R.id.et_search);
            search.setText("故宫");
            // Pressing Enter in the search field switches MainFragment to tab 1 and posts a
            // CateEvent carrying the typed text as mk.
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            idle();
            assertEquals(1, main.getCurrentTab());
            assertEquals("故宫", listener.events.get(0).getMk());

            ((ViewGroup) main.getView().findViewById(R.id.tab_container)).getChildAt(0).performClick();
            // Tab 0 is clicked first so the return to the home page happens before p02 is tapped.
            // p02 posts a CateEvent whose mprice is "2" and switches to tab 1 again.
            clickHome(R.id.p02);
            assertEquals(1, main.getCurrentTab());
            assertEquals("2", listener.events.get(listener.events.size() - 1).getMprice());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void routeListAppendsTheNextPageStopsAfterAShortPageAndSearches() throws Exception {
        start();
        clickHome(R.id.gomore);
        XianluFragment list = awaitTop(XianluFragment.class);
        ListView lv = awaitList(1);
        // The test relies on the server having exactly one full page of 10 routes plus a short
        // second page of 1 to 9, which the next two asserts check.
        List<Xianlu> page1 = api().getXianlu(1, 10, 0, 0, null, 0, 0, null, "", null, null).getResults();
        List<Xianlu> page2 = api().getXianlu(2, 10, 0, 0, null, 0, 0, null, "", null, null).getResults();
        assertEquals(10, page1.size());
        assertTrue(page2.size() > 0 && page2.size() < 10);
        assertEquals(page1.size(), lv.getCount());

        scrollToEnd(lv);
        await("page 2", () -> lv.getCount() == page1.size() + page2.size());
        for (int i = 0; i < page2.size(); i++) {
            // Page 2's rows are appended after index 10 in server order, and the first row is
            // unchanged, so the list grew and was not replaced.
            assertEquals(page2.get(i).getId(), ((Xianlu) lv.getItemAtPosition(10 + i)).getId());
        }
        assertEquals(page1.get(0).getId(), ((Xianlu) lv.getItemAtPosition(0)).getId());
        assertEquals("￥" + page2.get(0).getPrice(), rowText(lv, 10, R.id.tv_price));

        // Page 2 was short: scrolling to the end again asks for nothing more.
        setApi(list, down());
        // With a failing service, any request would raise the failure toast. A null toast after
        // settling shows that no request was sent after the short page.
        scrollToEnd(lv);
        settle();
        assertEquals(null, toast());

        // The real service is restored before searching, so the search goes to the server.
        setApi(list, ApiClient.getInstance().getService());
        ((EditText) view(R.id.et_search)).setText("迪士尼");
        click(R.id.bt_search);
        // The search is expected to match exactly one route, and its title must contain the search
        // text.
        await("the search result", () -> lv.getCount() == 1);
        Xianlu found = (Xianlu) lv.getItemAtPosition(0);
        assertTrue(found.getTitle().contains("迪士尼"));

        tapRow(lv, 0);
        awaitTop(XianluDetailFragment.class);
        assertEquals(found.getId(), top().getArguments().getInt("xianluId"));
    }

    @Test
    public void aFailedNextPageToastsAndIsAskedForAgain() throws Exception {
        start();
        clickHome(R.id.tiyandian);
        ProductFragment list = awaitTop(ProductFragment.class);
        ListView lv = awaitList(10);

        // Ten rows are a full page, so scrolling to the end asks for page 2. The request fails,
        // the toast appears and the count stays at 10.
        setApi(list, down());
        scrollToEnd(lv);
        await("the failure toast", () -> "网络连接失败，请重试！".equals(toast()));
        assertEquals(10, lv.getCount());

        setApi(list, ApiClient.getInstance().getService());
        // With the service restored, the same scroll asks for page 2 again, so a failed page is
        // retried and not skipped.
        scrollToEnd(lv);
        await("page 2", () -> lv.getCount() > 10);
        List<Product> page2 = api().getProduct(2, 10, 0, 0, null, 0, 0, null, "", null, null).getResults();
        assertEquals(10 + page2.size(), lv.getCount());
        assertEquals(page2.get(0).getId(), ((Product) lv.getItemAtPosition(10)).getId());
    }

    @Test
    public void productListOfCategory2OpensAProduct() {
        start();
        clickHome(R.id.goqcfw);
        awaitTop(ProductFragment.class);
        // The fourth argument selects category 2, the category the goqcfw button opens.
        List<Product> expected = api().getProduct(1, 10, 0, 2, null, 0, 0, null, "", null, null).getResults();
        ListView lv = awaitList(expected.size());
        assertEquals(expected.size(), lv.getCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getTitle(), rowText(lv, i, R.id.tv_title));
        }
        // Row 1 is checked for its sales label, then tapped to show that the detail page loads the
        // same product.
        assertEquals("销量" + expected.get(1).getXiaoliang(), rowText(lv, 1, R.id.text_02));

        tapRow(lv, 1);
        awaitTop(ProductDetailFragment.class);
        await("the product", () -> text(view(R.id.head_frame), R.id.tv_title).equals(expected.get(1).getTitle()));
        assertEquals("￥" + expected.get(1).getPrice(), text(view(R.id.head_frame), R.id.cn03));
    }

    @Test
    public void carListOpensACar() {
        start();
        clickHome(R.id.rengong);
        // The car list's first page of 10 is the expected data, and row 2 is both checked and
        // opened.
        List<com.wy.lvyou.bean.Car> expected = api().getCar(1, 10, 0, null, "").getResults();
        ListView lv = awaitList(expected.size());
        assertEquals(expected.get(2).getTitle(), rowText(lv, 2, R.id.tv_title));

        tapRow(lv, 2);
        awaitTop(CarDetailFragment.class);
        await("the car", () -> expected.get(2).getTitle().equals(text(view(R.id.head_frame), R.id.cn05)));
        WebView web = view(R.id.webview);
        // The car page loads its description from the server by the car's id, so the loaded URL
        // ends with that id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("act=viewcarinfo&id=" + expected.get(2).getId()));

        // The car's reviews: the header opens the review list without a route id, so all reviews.
        view(R.id.head_frame).findViewById(R.id.yh_pingjia).performClick();
        awaitTop(PingjiaListFragment.class);
        // The route id argument is 0 here, matching a review list opened without a route id.
        List<Pingjia> reviews = api().getPingjia(1, 10, 0, 0, null, "", 0).getResults();
        ListView rows = awaitList(reviews.size());
        assertEquals(reviews.get(0).getContent(), rowText(rows, 0, R.id.tv_content));
    }

    @Test
    public void industryNewsListOpensTheArticle() {
        start();
        clickHome(R.id.gowenda);
        awaitTop(NewsListFragment.class);
        assertEquals("行业资讯", text(top().getView(), R.id.tv_title));
        // Category 21 is the one the gowenda button opens, titled as shown on the page.
        List<News> expected = api().getNews(1, 10, 21, null, "").getResults();
        ListView lv = awaitList(expected.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getTitle(), rowText(lv, i, R.id.tv_title));
        }

        tapRow(lv, 3);
        awaitTop(NewsDetailFragment.class);
        News article = expected.get(3);
        assertEquals(article.getTitle(), text(top().getView(), R.id.tv_title));
        await("the article", () -> article.getAddtime().equals(text(top().getView(), R.id.tv_addtime)));
        WebView web = view(R.id.webview);
        // The article body is handed to the WebView as data with a base URL, not loaded from a
        // URL, so the shadow's last loaded data is compared.
        assertEquals(article.getContent(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theTwoTickersOpenTheirNoticeLists() {
        start();
        String[] titles = {"公告", "资讯"};
        int[] tickers = {R.id.tv_gonggao, R.id.tv_gonggao2};
        // cid 1 and 2 are the categories behind the first and second tickers, and each page's
        // title comes from titles[cid - 1].
        for (int cid = 1; cid <= 2; cid++) {
            clickHome(tickers[cid - 1]);
            awaitTop(RufundListFragment.class);
            assertEquals(titles[cid - 1], text(top().getView(), R.id.tv_title));
            List<Refund> expected = api().getRefund(1, 10, cid, 0).getResults();
            assertFalse(expected.isEmpty());
            ListView lv = awaitList(expected.size());
            assertEquals(expected.size(), lv.getCount());
            assertEquals("订单号" + expected.get(0).getOrdernum(), rowText(lv, 0, R.id.tv_ordernum));
            assertEquals(expected.get(0).getContent(), rowText(lv, 0, R.id.tv_content));
            // Logged out, a delete is refused by the server: the row stays and the refusal is shown.
            confirm(row(lv, 0), R.id.eva_del, "您确定取消评价吗？");
            awaitToast("删除失败: 记录不存在");
            // The row count is unchanged after the refused delete, so a failure never removes the
            // row locally.
            assertEquals(expected.size(), lv.getCount());
            click(R.id.btn_top_out);
            awaitTop(MainFragment.class);
        }
    }

    @Test
    public void aScannedLinkOpensInAWebPage() {
        start();
        // A result delivered with request code 0 opens nothing, so MainFragment stays on top.
        home().onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("codedContent", "http://x/"));
        idle();
        assertTrue(top() instanceof MainFragment);

        String url = ApiClient.BASE_URL + "/mobile/aboutus.php?f=1&id=1";
        // The same kind of result with request code 2 opens a web page titled for scan results
        // that loads the scanned URL unchanged.
        home().onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("codedContent", url));
        awaitTop(WebAdFragment.class);
        assertEquals("扫描结果", text(top().getView(), R.id.tv_title));
        WebView web = view(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
