/*
 * Builds a home screen from stored config values and four server-fetched product lists, and routes
 * taps to other screens or tabs of ActMain. init first reads config through initData to fill the
 * ad pager and scrolling text views, then starts the four background fetches through intmain and
 * binds each list view to its adapter. Each fetch hands its response to a matching @UiThread
 * method that refills a shared list and notifies the adapter that wraps it. The fragment listens
 * on EventBus from init until onDestroy, and each CateEvent or LoginEvent reruns intmain to
 * refresh the login label and refetch all four lists. Category and search taps post a CateEvent
 * and then switch ActMain's tab.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.ImagePagerAdapter;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.holder.HolderProduct001Item_;
import com.wy.lvyou.holder.HolderProductidxItem_;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.ConfigProvider_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.widget.AutoScrollTextView;
import com.wy.lvyou.widget.UpDownTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_maintwo)
public class MainTwoFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @ViewById(R.id.lv)
    ListView lv;
    @ViewById(R.id.lv2)
    GridView lv2;
    @ViewById(R.id.lv002)
    GridView lv002;
    @ViewById(R.id.scrollview2)
    ScrollView scrollview2;
    @ViewById(R.id.lv001)
    ListView lv001;
    /**
     * Each of these four lists is the same instance handed to its adapter in the int* methods, and
     * the show* methods refill it in place. Reassigning a field would leave its adapter showing
     * the old list.
     */
    private List<Product> items = new ArrayList<Product>();
    private List<Product> items001 = new ArrayList<Product>();
    private List<Product> items2 = new ArrayList<Product>();
    private List<Product> items002 = new ArrayList<Product>();

    private Adapter adapters;
    private Adapter001 adapters001;
    private Adapter2 adapters2;
    private Adapter002 adapters002;

    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    /**
     * Filled by initData with exactly five entries, ad1 to ad5, before the pager adapter is
     * created, so the list size used in init is 5.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();
    @ViewById(R.id.tv_cate)
    TextView tvcate;
    @ViewById(R.id.et_search)
    EditText etsearch;

    @ViewById(R.id.sss)
    UpDownTextView mSampleView;
    @ViewById(R.id.tv_cname)
    TextView tvcname;

    private int i = -1;
    private String[] str_arr;
    private String[] type_arr;
    MyApplication app;

    @Pref
    ConfigProvider_ configProvider;
    @Pref
    CityProvider_ cityProvider;

    @ViewById(R.id.tv_gonggao)
    AutoScrollTextView tvgonggao;
    @ViewById(R.id.tv_gonggao2)
    AutoScrollTextView tvgonggao2;

    private DisplayImageOptions displayImageOptions;

    /**
     * Intent extra keys read in onActivityResult to get the scanned content and bitmap.
     */
    private final static String DECODED_CONTENT_KEY = "codedContent";
    private final static String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Runs once the injected views exist. The order matters: initData must fill str_arr, type_arr
     * and imageIdList before the pager adapter is built from them.
     */
    @AfterViews
    void init() {
        // Returning false lets Enter keep its normal handling. The typed text goes out as the
        // fourth CateEvent argument with the other three empty, and ActMain then shows tab 1.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && getActivity() instanceof ActMain) {
                    ActMain main = (ActMain) getActivity();
                    EventBus.getDefault().post(new CateEvent("", "", "", etsearch.getText().toString()));
                    main.showtab(1);
                }
                return false;
            }
        });
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

        // Registration pairs with the unregister in onDestroy. This fragment also receives the
        // CateEvents it posts itself, which rerun intmain.
        EventBus.getDefault().register(this);
        app = (MyApplication) getActivity().getApplication();
        initData();
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageIdList, str_arr, type_arr, 1).setInfiniteLoop(true));
        viewPager.setInterval(10000);
        viewPager.setOffscreenPageLimit(2);
        viewPager.startAutoScroll();
        // Starts the looping pager near the middle of the int range so it can scroll both ways, on
        // a multiple of the list size. With 5 ads, 1073741823 - 1073741823 % 5 gives 1073741823 -
        // 3 = 1073741820, and 1073741820 % 5 is 0.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
        // The fetches started here deliver their results through @UiThread methods that use the
        // adapters. The UI thread is busy running this method until it returns, so the adapters
        // created just below already exist when those results arrive.
        intmain();
        intGridView();
        intGridView2();
        intListView();
        intListView2();
        // The ScrollView takes focus and the two ListViews are made unfocusable so neither list
        // grabs focus and scrolls the page. The page is then forced back to the top.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        lv001.setFocusable(false);
        scrollview2.fullScroll(ScrollView.FOCUS_UP);
        scrollview2.scrollTo(0, 0);
    }

    /**
     * Called from init and from both event handlers. Each call sets the label from the current
     * login state and starts all four fetches again.
     */
    void intmain() {

        // Logged in, the label shows the user's name; otherwise the login text.
        if (LoginProvider.getInstance().isLogin()) {
            tvcate.setText(LoginProvider.getInstance().getUser().getName());
        } else {
            tvcate.setText(R.string.login);
        }
        getDatas();
        getDatas001();
        getDatas2();
        getDatas002();
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so intmain can touch views here.
     */
    public void onEventMainThread(CateEvent event) {
        intmain();
    }

    public void onEventMainThread(LoginEvent event) {
        intmain();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads config values that are stored as strings. The pipe is escaped because split takes a
     * regex, where a bare "|" means alternation.
     */
    private void initData() {

        str_arr = configProvider.adurl().get().split("\\|");
        type_arr = configProvider.adtype().get().split("\\|");
        imageIdList.add(configProvider.ad1().get());
        imageIdList.add(configProvider.ad2().get());
        imageIdList.add(configProvider.ad3().get());
        imageIdList.add(configProvider.ad4().get());
        imageIdList.add(configProvider.ad5().get());
        List<String> ss_ = new ArrayList<String>();
        // An empty returnurl splits into one empty element, so the list below still gets one line.
        String[] ss = configProvider.returnurl().get().split("\\|");
        // 每两条合并为一行显示
        for (int i = 0; i < ss.length; i++) {
            if (i + 1 < ss.length) {
                ss_.add(ss[i] + "\n" + ss[i + 1]);
                i++;
            } else {
                ss_.add(ss[i]);
            }
        }
        mSampleView.setTextList(ss_);
        mSampleView.startAutoScroll();
        // Both scrolling text views need init with the window manager before startScroll is
        // called.
        tvgonggao.setText("123123123123");
        tvgonggao.init(getActivity().getWindowManager());
        tvgonggao.startScroll();

        tvgonggao2.setText("123123123123");
        tvgonggao2.init(getActivity().getWindowManager());
        tvgonggao2.startScroll();
    }

    void intListView() {
        // The third constructor argument is null for all four adapters.
        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);
        lv.setOnItemClickListener(this);
    }

    void intListView2() {
        adapters001 = new Adapter001(getActivity(), items001, null);
        lv001.setAdapter(adapters001);
        lv001.setOnItemClickListener(this);
    }

    void intGridView() {
        adapters2 = new Adapter2(getActivity(), items2, null);
        lv2.setAdapter(adapters2);
        lv2.setNumColumns(2);// 这行设置列数
        lv2.setOnItemClickListener(this);
    }

    void intGridView2() {
        adapters002 = new Adapter002(getActivity(), items002, null);
        lv002.setAdapter(adapters002);
        lv002.setNumColumns(2);// 这行设置列数
        lv002.setOnItemClickListener(this);
    }

    /**
     * Both list-view adapters build rows with HolderProductidxItem_ and argument 0. The two grid
     * adapters below use HolderProduct001Item_ with 1 and 2.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> items, Object event) {
            super(context, items, event);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProductidxItem_.build(getContext(), 0);
        }

    }

    private class Adapter001 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter001(Context context, List<Product> items, Object event) {
            super(context, items, event);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProductidxItem_.build(getContext(), 0);
        }

    }

    private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> items, Object event) {
            super(context, items, event);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct001Item_.build(getContext(), 1);
        }

    }

    private class Adapter002 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter002(Context context, List<Product> items, Object event) {
            super(context, items, event);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct001Item_.build(getContext(), 2);
        }

    }

    /**
     * Tapping the vertical text view switches ActMain to tab 2. Nothing happens if the host is
     * another activity.
     */
    @Click(R.id.sss)
    void gosss() {
        if (getActivity() instanceof ActMain) {
            ActMain main = (ActMain) getActivity();
            main.showtab(2);
        }
    }

    /**
     * These four wrappers only forward to the background methods, giving intmain one entry point
     * per list.
     */
    protected void getDatas() {
        getCourseAsync();
    }

    protected void getDatas001() {
        getCourseAsync001();
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    protected void getDatas002() {
        getCourseAsync002();
    }

    /**
     * Runs off the UI thread because the api call blocks. A RetrofitError is passed on as a null
     * response, so the UI method leaves the list as it was.
     */
    @Background
    void getCourseAsync() {
        try {
            ApiResponse<Product> result;
            result = api.getProducthot(1);
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError retrofitError) {
            showGetCourseResultInUi(null, retrofitError);
        }
    }

    @Background
    void getCourseAsync001() {
        try {
            ApiResponse<Product> result;
            result = api.getProducthot(2);
            showGetCourseResultInUi001(result, null);
        } catch (RetrofitError retrofitError) {
            showGetCourseResultInUi001(null, retrofitError);
        }
    }

    /**
     * Each fetch goes to a different endpoint or argument: getProducthot(1), getProducthot(2),
     * getProducthot2(2) and getProducthot3(2), for lv, lv001, lv2 and lv002 in that order.
     */
    @Background
    void getCourseAsync2() {
        try {
            ApiResponse<Product> result;
            result = api.getProducthot2(2);
            showGetCourseResultInUi2(result, null);
        } catch (RetrofitError retrofitError) {
            showGetCourseResultInUi2(null, retrofitError);
        }
    }

    @Background
    void getCourseAsync002() {
        try {
            ApiResponse<Product> result;
            result = api.getProducthot3(2);
            showGetCourseResultInUi002(result, null);
        } catch (RetrofitError retrofitError) {
            showGetCourseResultInUi002(null, retrofitError);
        }
    }

    /**
     * A null response means the fetch failed, and the old rows stay. Otherwise the list is cleared
     * and refilled before notifyDataSetChanged, so the adapter never sees a half-built list.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> response, RetrofitError error) {
        if (response == null) {
            return;
        }
        items.clear();
        items.addAll(response.getResults());
        adapters.notifyDataSetChanged();
    }

    @UiThread
    void showGetCourseResultInUi001(ApiResponse<Product> response, RetrofitError error) {
        if (response == null) {
            return;
        }
        items001.clear();
        items001.addAll(response.getResults());
        adapters001.notifyDataSetChanged();
    }

    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> response, RetrofitError error) {
        if (response == null) {
            return;
        }
        items2.clear();
        items2.addAll(response.getResults());
        adapters2.notifyDataSetChanged();
    }

    @UiThread
    void showGetCourseResultInUi002(ApiResponse<Product> response, RetrofitError error) {
        if (response == null) {
            return;
        }
        items002.clear();
        items002.addAll(response.getResults());
        adapters002.notifyDataSetChanged();
    }

    /**
     * Each click handler is bound to both an icon id and a text id, so tapping either opens the
     * same screen.
     */
    @Click({R.id.chexian, R.id.chexiantx})
    void goshop() {
        startFragment(XianluFragment_.builder().build(), false);
    }

    @Click({R.id.gowenda, R.id.gowendatx})
    void gowenda() {
                // Opens the news list with category id 21 and the given keyword.
                startFragment(NewsListFragment_.builder().cid(21).keyword("行业资讯").build(), true);
    }

    @Click({R.id.goscore, R.id.goscoretx})
    void goscore() {
        // Opens the web page built by godetail for id 20.
        godetail(20, "贷款");
    }

    @Click({R.id.tiyandian, R.id.tiyandiantx})
    void gotiyandian() {
        startFragment(ProductFragment_.builder().build(), false);
    }

    /**
     * Logged-in users go to TuijianFragment_, and everyone else goes to the login fragment.
     */
    @Click({R.id.gowyc, R.id.gowyctxt})
    void gowyc() {
        if (LoginProvider.getInstance().isLogin())
            startFragment(TuijianFragment_.builder().build(), false);
        else startFragment(LoginFrament_.builder().build(), false);
    }

    /**
     * The two scrolling text views open the same list fragment with cid 1 and cid 2.
     */
    @Click(R.id.tv_gonggao)
    void gonggao() {
        startFragment(RufundListFragment_.builder().cid(1).build(), false);
    }

    @Click(R.id.tv_gonggao2)
    void gonggao2() {
        startFragment(RufundListFragment_.builder().cid(2).build(), false);
    }

    @Click({R.id.goqcfw, R.id.goqcfwtxt})
    void goqcfw() {
        startFragment(ProductFragment_.builder().cid(2).build(), false);
    }

    @Click(R.id.gomore)
    void gomore() {
        startFragment(XianluFragment_.builder().build(), false);
    }

    /**
     * gomore2 and gomore22 differ from gomore only by passing s as "1" or "2" to XianluFragment_.
     */
    @Click(R.id.gomore2)
    void gomore2() {
        startFragment(XianluFragment_.builder().s("1").build(), false);
    }

    @Click(R.id.gomore22)
    void gomore22() {
        startFragment(XianluFragment_.builder().s("2").build(), false);
    }

    @Click(R.id.gomore33)
    void gomore3() {
        startFragment(ProductFragment_.builder().build(), false);
    }

    @Click({R.id.rengong, R.id.rengongtx})
    void gorengong() {
        startFragment(CarListFragment_.builder().build(), false);
    }

    //更多品牌
    @Click({R.id.ppp01, R.id.ppp02, R.id.ppp03, R.id.ppp04, R.id.ppp05})
    void goppp(View v) {
        if (getActivity() instanceof ActMain) {
            ActMain main = (ActMain) getActivity();
            if (v.getId() == R.id.ppp01) {
                EventBus.getDefault().post(new CateEvent("10", "", "", ""));
            }
            if (v.getId() == R.id.ppp02) {
                EventBus.getDefault().post(new CateEvent("29", "", "", ""));
            }
            if (v.getId() == R.id.ppp03) {
                EventBus.getDefault().post(new CateEvent("49", "", "", ""));
            }
            if (v.getId() == R.id.ppp04) {
                EventBus.getDefault().post(new CateEvent("118", "", "", ""));
            }
            if (v.getId() == R.id.ppp05) {
                EventBus.getDefault().post(new CateEvent("119", "", "", ""));
            }
            main.showtab(1);
        }
    }

    //品牌
    @Click({R.id.pp01, R.id.pp02, R.id.pp03, R.id.pp04})
    void gopp(View v) {
        if (getActivity() instanceof ActMain) {
            ActMain main = (ActMain) getActivity();
            if (v.getId() == R.id.pp01) {
                EventBus.getDefault().post(new CateEvent("", "", "10", ""));
            }
            if (v.getId() == R.id.pp02) {
                EventBus.getDefault().post(new CateEvent("", "", "29", ""));
            }
            if (v.getId() == R.id.pp03) {
                EventBus.getDefault().post(new CateEvent("", "", "49", ""));
            }
            if (v.getId() == R.id.pp04) {
                EventBus.getDefault().post(new CateEvent("", "", "58", ""));
            }
            main.showtab(1);
        }
    }

    /**
     * Same pattern with the codes 1 to 4 placed in the second CateEvent field.
     */
    @Click({R.id.p01, R.id.p02, R.id.p03, R.id.p04})
    void gop(View v) {
        if (getActivity() instanceof ActMain) {
            ActMain main = (ActMain) getActivity();
            if (v.getId() == R.id.p01) {
                EventBus.getDefault().post(new CateEvent("", "1", "", ""));
            }
            if (v.getId() == R.id.p02) {
                EventBus.getDefault().post(new CateEvent("", "2", "", ""));
            }
            if (v.getId() == R.id.p03) {
                EventBus.getDefault().post(new CateEvent("", "3", "", ""));
            }
            if (v.getId() == R.id.p04) {
                EventBus.getDefault().post(new CateEvent("", "4", "", ""));
            }
            main.showtab(1);
        }
    }

    /**
     * Logged-in users see ActMain's tab 4, and everyone else gets the login fragment. If logged in
     * but hosted outside ActMain, the tap does nothing.
     */
    @Click(R.id.tv_cate)
    void gocate() {
        if (LoginProvider.getInstance().isLogin()) {
            if (getActivity() instanceof ActMain) {
                ActMain main = (ActMain) getActivity();
                main.showtab(4);

            }
        } else startFragment(LoginFrament_.builder().build(), false);
    }

    /**
     * 扫描二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 2 and a non-null Intent are handled. The scanned string
        // is opened as the url of a WebAdFragment_. An exception while reading the extras leaves
        // the screen unchanged, and super is called in every case.
        if (requestCode == 2 && data != null) {

            try {
                // 处理扫描结果（在界面上显示）
                // 显示扫描到的内容
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                startFragment(WebAdFragment_.builder().url(content).title("扫描结果").build(), true);
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the page address from ApiClient.BASE_URL. For godetail(20, title) the url is BASE_URL
     * + "/mobile/aboutus.php?f=1&id=20".
     */
    private void godetail(int id, String title) {
        startFragment(WebAdFragment_.builder().url(ApiClient.BASE_URL + "/mobile/aboutus.php?f=1&id=" + id).title(title).build(), true);
    }

    /**
     * Shared by all four list and grid views. It only writes a debug log.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("123123", "123123");
    }

    /**
     * Whenever the fragment becomes visible again it jumps back to the top. onResume below does
     * the same when the fragment resumes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            scrollview2.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);
    }

    /**
     * Returns a fixed label for the analytics hook declared by BaseFragment.
     */
    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }
}
