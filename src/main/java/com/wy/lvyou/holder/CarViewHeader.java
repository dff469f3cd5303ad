/*
 * List header that shows a car's title and an auto-scrolling, looping carousel of its six images,
 * with a button that pushes the review list. The constructor gets the API service and a WeChat API
 * handle. Once views are bound, init() sizes the pager from the screen width and builds the image
 * options. setData, which needs the bound views, builds the image URLs, installs the adapter and
 * starts scrolling. Instances come from CarViewHeader_, which inflates the layout and binds the
 * views.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.ImagePagerAdapter;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Car;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.fragment.PingjiaListFragment_;
import com.wy.lvyou.provider.ConfigProvider_;
import com.wy.lvyou.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.lv_header_car)
public class CarViewHeader extends LinearLayout {
    private ApiService api;
    private ProgressDialog pd;
    private Context c;
    private Activity act;
    private IWXAPI wxapi;

    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;

    @ViewById(R.id.cn05)
    TextView cn05;


    private static final int THUMB_SIZE = 150;
    private int quantity = 1;
    private static final String SDCARD_ROOT = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * WeChat sharing defaults to the timeline scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    private String[] str_arr, type_arr;
    private DisplayImageOptions displayImageOptions;

    /**
     * setData appends six URLs on each call and never clears the list, so a second call leaves
     * twelve.
     */
    ArrayList<String> imageIdList = new ArrayList<String>();

    private List<Section> sections;
    private Car car;

    @Pref
    ConfigProvider_ configProvider;

    public CarViewHeader(Context context) {
        super(context);
        this.c = context;
        // The context must be an Activity, and order1 further requires it to be an ActMain;
        // otherwise the cast throws ClassCastException.
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        initData();
    }


    @AfterViews
    void init() {
        int[] WH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        viewPager.getLayoutParams().width= ViewGroup.LayoutParams.FILL_PARENT;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Integer division happens before the multiply, giving about a 3:2 area: a width of 1080
        // gives 120*6 = 720, and 1000 gives 111*6 = 666.
        int height =wm.getDefaultDisplay().getWidth()/9*6;
        viewPager.getLayoutParams().height = height;

        // The same placeholder image appears while loading, on failure, and for an empty URI.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();// 构建完成
    }

    private String buildTransaction(final String type) {
        // Builds a per-request id from the current millis, prefixed by type when one is given, for
        // example "img" followed by the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private void initData() {

    }

    public int getQuantity() {
        return quantity;
    }

    public void setData(Car car, List<Section> sections) {
        this.sections = sections;
        this.car = car;
        // Each image name is appended to BASE_URL plus "/uppic/". String concatenation turns a
        // null name into the text "null".
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg());
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg2());
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg3());
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg4());
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg5());
        imageIdList.add(ApiClient.BASE_URL + "/uppic/"+car.getImg6());

        cn05.setText(car.getTitle());
        // str_arr and type_arr are never assigned in this class, so both reach the adapter as
        // null.
        viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, str_arr, type_arr, 1).setInfiniteLoop(true));

        // Pages advance every 10000 ms, and two pages on each side stay loaded.
        viewPager.setInterval(10000);
        viewPager.setOffscreenPageLimit(2);
        // Auto-scroll starts, then the next line jumps to the middle of the loop minus its
        // remainder. With six images, 1073741823 % 6 = 3, so the pager lands on item 1073741820,
        // which maps to image 0.
        viewPager.startAutoScroll();
        // start in the middle of the infinite loop, aligned to the first image
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
    }

    @Click(R.id.yh_pingjia)
    void order1(){
        // The review list is pushed onto ActMain's fragment stack.
        ActMain activity = (ActMain) act;
        activity.pushFragment(PingjiaListFragment_.builder().build());
    }

}
