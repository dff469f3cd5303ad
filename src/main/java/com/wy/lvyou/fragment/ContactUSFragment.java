/*
 * Shows a fixed list of six phone hotlines and acts on the one the user taps. Once the views are
 * bound, init fills items and wraps them in an Adapter that draws its rows with
 * HolderContactusListItem_. It attaches the adapter to lv, builds image options and then calls the
 * initData hook. onItemClick switches on the tapped entry's action code. It places a call (asking
 * for the call permission first on API 23 and above), opens the value as a web address, or copies
 * it. The back button closes the page through finish.
 */
package com.wy.lvyou.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.holder.HolderContactusListItem_;
import com.wy.lvyou.provider.ConfigProvider_;
import com.wy.lvyou.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 关于我们
 */
@EFragment(R.layout.frag_contactus)
public class ContactUSFragment extends BaseFragment {

    /**
     * Backing list shared with the adapter. initItems rewrites it in place, so the adapter keeps
     * reading the same list object.
     */
    private List<ListItem> items = new ArrayList<>();
    private Adapter adapter;

    @ViewById(R.id.lv)
    ListView lv;

    @Pref
    ConfigProvider_ configProvider;

    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        initItems();
        // Built after initItems so the adapter already holds all six rows when lv first lays out.
        // The null is the adapter's tag.
        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);

        // The same placeholder image is used for an empty address, a failed load and while
        // loading.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        initData();
    }

    private void initItems(){
        // Clearing first keeps the entries from doubling when init runs again after the view is
        // rebuilt.
        items.clear();

        // Argument order is icon, label, value, action code and button text. For a call entry the
        // value is the number that will follow "tel:".
        items.add(new ListItem(R.mipmap.bx_01,"太平保险：", "95589",ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_02,"太平洋保险：", "95500",ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_03,"平安保险：", "95511",ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_04,"PICC：", "95518",ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_05,"阳光保险：", "95510",ListItem.ITEM_ACTION_CALL, "拨打"));
        items.add(new ListItem(R.mipmap.bx_06,"人寿保险：", "95519",ListItem.ITEM_ACTION_CALL, "拨打"));

    }


    void initData(){

    }



    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    /**
     * Binds ListItem rows to the list; each row view comes from HolderContactusListItem_ through
     * getHolder.
     */
    private class Adapter extends MyBaseAdapter<ListItem, MyBaseAdapterHolder<ListItem>> {
        public Adapter(Context context, List<ListItem> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<ListItem> getHolder() {
            return HolderContactusListItem_.build(getContext());
        }
    }

    /**
     * Receives the tapped ListItem itself, which the listener in ContactUSFragment_ takes from the
     * adapter. An action code other than the three constants matches no case and does nothing.
     */
    @ItemClick(R.id.lv)
    void onItemClick(ContactUSFragment.ListItem item) {
        switch (item.getAction()) {
            case ListItem.ITEM_ACTION_CALL:
                // CALL_PHONE is a runtime permission from API 23 on. Older versions skip the check
                // and rely on the manifest grant.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Without the grant, this tap only shows the system request and returns
                        // without dialling. A later tap, once the permission is granted, reaches
                        // the call below.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 222);
                        return;
                    }
                }
                // ACTION_CALL dials straight away rather than opening the dialer. For the first
                // entry the URI is tel:95589.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + item.getValue()));
                startActivity(intent);

                break;
            case ListItem.ITEM_ACTION_OPEN_WEB:
                UIHelper.openSystemWeb(getActivity(), item.getValue());
                break;
            case ListItem.ITEM_ACTION_COPY:
                UIHelper.copy(getActivity(), item.getValue());
                break;
        }



    }


    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    /**
     * A non-static inner class, so every entry holds a reference to its fragment. The static
     * constants are still allowed because they are compile-time constants. Action codes: 1 opens a
     * web address, 2 copies the value, 3 dials it.
     */
    public class ListItem {
        public static final int ITEM_ACTION_OPEN_WEB = 1;
        public static final int ITEM_ACTION_COPY = 2;
        /**
         * 拨打
         */
        public static final int ITEM_ACTION_CALL = 3;
        private int imgId;
        private String title;
        private String value;
        private String actionName;
        private int action;

        /**
         * The parameters take action before actionName, which differs from the field order.
         * Callers must pass the int code fourth and the button text last.
         */
        public ListItem(int imgId, String title, String value,int action, String actionName) {
            this.imgId = imgId;
            this.title = title;
            this.value = value;
            this.action = action;
            this.actionName = actionName;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
    }

}
