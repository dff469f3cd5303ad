/*
 * Shows the logged-in user's id, points and avatar, or a login prompt when nobody is logged in. It
 * refreshes that header whenever a LoginEvent arrives on the main thread. The orders and
 * task-management entries open their pages for a logged-in user and the login page otherwise; the
 * avatar and the name open login only when logged out. Logging out asks for confirmation in a
 * dialog, then ends the session through LoginProvider, empties the ShopCartDao cart and closes the
 * page. The EventBus registration made in init is undone in onDestroyView, so the subscription
 * follows the view's lifetime.
 */
package com.wy.lvyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.widget.RoundedImageView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

//商家管理界面

@EFragment(R.layout.frag_member2)
public class Member2Fragment extends BaseFragment {

    @ViewById(R.id.gomen)
    TextView gomen;

    @ViewById(R.id.gotel)
    TextView gotel;

    @ViewById(R.id.avatar)
    RoundedImageView avatar;

    private ShopCartDao shopcartDao;
    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        // Registering after the views are bound means events arrive only once gomen, gotel and
        // avatar exist. This pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The same loading placeholder is shown for an empty URI, for a failed load and while the
        // image is loading.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        shopcartDao = ShopCartDao.getInstance();
        initItems();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops LoginEvent delivery before the views go
        // away. Without it, the next init would register the same subscriber a second time, which
        // EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread, so
     * it may update the views directly.
     */
    public void onEventMainThread(LoginEvent event) {
        initItems();
    }

    private void initItems() {
        if (LoginProvider.getInstance().isLogin()) {
            gomen.setText(LoginProvider.getInstance().getUser().getUid());
            gotel.setText("当前积分:" + LoginProvider.getInstance().getUser().getZscore());
            // A null or empty pic falls back to the bundled user drawable. Otherwise the image is
            // loaded from BASE_URL plus /upfile/ plus the pic name, so pic a.jpg gives
            // BASE_URL/upfile/a.jpg.
            if (LoginProvider.getInstance().getUser().getPic() != null
                    && !LoginProvider.getInstance().getUser().getPic().equals("")) {
                ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/upfile/" + LoginProvider.getInstance().getUser()
                        .getPic(), avatar, displayImageOptions);
            } else {
                avatar.setImageResource(R.drawable.user);
            }
        } else {
            gomen.setText("请登录");
            gotel.setText("");
            avatar.setImageResource(R.drawable.user);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "商家管理页";
    }

    @Click(R.id.tongji)
    void tongji() {
        Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.myorder)
    void myorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.myshangpin)
    void myshangpin() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(RenWuManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.avatar)
    void gotoLogin() {
        if (LoginProvider.getInstance().isLogin()) {
            // Tapping the avatar while logged in leaves this page as it is; only a logged-out user
            // is sent to login.
            return;
        }
        startFragment(LoginFrament_.builder().build(), false);
    }

    @Click(R.id.gomen)
    void login2() {
        if (LoginProvider.getInstance().isLogin()) {
            return;
        }
        startFragment(LoginFrament_.builder().build(), false);
    }

    @Click(R.id.logout)
    void logout() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否退出当前账户？")
                .setPositiveButton("退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The steps run in this order: end the session, clear the local
                                // cart, confirm with a toast, then close this page.
                                LoginProvider.getInstance().logout();
                                shopcartDao.clear();
                                Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }
}
