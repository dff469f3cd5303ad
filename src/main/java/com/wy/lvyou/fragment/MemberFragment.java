/*
 * Account screen: it shows the logged-in user's id, points and avatar, or a login prompt, and
 * sends taps on menu rows to other fragments. init runs once the views are bound. It subscribes to
 * EventBus, builds the image options and fills the header through initItems, and each LoginEvent
 * delivered on the main thread fills the header again. Most row handlers check LoginProvider and
 * open the login fragment instead of their target when nobody is logged in. The logout row asks
 * for confirmation before clearing the login and the shopping cart.
 */
package com.wy.lvyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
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

//我的界面

@EFragment(R.layout.frag_member)
public class MemberFragment extends BaseFragment {

    /**
     * The view fields are assigned by MemberFragment_ before init runs and set to null when the
     * view is destroyed.
     */
    @ViewById(R.id.gomen)
    TextView gomen;

    @ViewById(R.id.gotel)
    TextView gotel;

    @ViewById(R.id.avatar)
    RoundedImageView avatar;

    @AfterViews
    void init() {

        // Registering here is what lets onEventMainThread receive LoginEvent. It is undone in
        // onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);

        // One loading image serves as the placeholder for an empty URI, a failed load and a load
        // still in progress.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // Kept in a field so the logout confirmation can empty the cart.
        shopcartDao = ShopCartDao.getInstance();

        initItems();
    }

    private ShopCartDao shopcartDao;

    /**
     * EventBus runs this handler on the main thread, so initItems may change views directly.
     */
    public void onEventMainThread(LoginEvent event) {
        initItems();
    }

    private void initItems() {
        // When logged in, this shows the id, a points label and the avatar, and makes the logout
        // row visible. Otherwise it shows a login prompt, empty points and the default avatar, and
        // hides the logout row.
        if (LoginProvider.getInstance().isLogin()) {
            gomen.setText(LoginProvider.getInstance().getUser().getUid());
            gotel.setText("当前积分:"+LoginProvider.getInstance().getUser()
                    .getZscore());

            // The picture path is used only when it is non-null and non-empty. It is appended
            // under the upfile folder of the server base URL, so a value of a.jpg loads BASE_URL +
            // "/upfile/a.jpg".
            if (LoginProvider.getInstance().getUser().getPic() != null
                    && !LoginProvider.getInstance().getUser().getPic()
                    .equals("")) {
                ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/upfile/"+LoginProvider.getInstance().getUser()
                        .getPic(), avatar,
                        displayImageOptions);
            } else {
                avatar.setImageResource(R.drawable.user);
            }
            logout.setVisibility(View.VISIBLE);
        } else {
            gomen.setText("请登录");
            gotel.setText("");

            avatar.setImageResource(R.drawable.user);


            logout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        // Constant label returned for the BaseFragment analytics hook.
        return "关于我们页";
    }


    /**
     * Stored, unlike the other rows, because initItems switches its visibility.
     */
    @ViewById(R.id.logout)
    LinearLayout logout;

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }



    @Click(R.id.myorderche)
    void myorderche() {
        // The order, coupon, review and password handlers share this pattern: the target opens
        // only when logged in, and the login fragment opens otherwise.
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersCheManagerFragment_.builder()
                    .build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click({ R.id.myorder, R.id.myordertxt })
    void myorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click({ R.id.myorderxl, R.id.myorderxltxt })
    void myorderxl() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersxlManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }


    @Click({ R.id.youhuiquan, R.id.youhuiquantxt })
    void youhuiquan() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(KaquanListFragment_.builder().flag(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }


    @Click(R.id.rengong)
    void gorengong() {
        // The chat, favorites, about, refund and contact rows open with no login check.
        startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(), true);
    }

    @Click(R.id.shoucang)
    void shoucang() {
        startFragment(CangManagerFragment_.builder().build(), false);
    }

    @Click(R.id.mypingjia)
    void myjifen() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(PingjiamyListFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.about)
    void about() {
        // Both info pages use one server page and differ only in the id query parameter, which is
        // absent here and 89 for the refund page.
        startFragment(WebAdFragment_.builder().url(ApiClient.BASE_URL + "/mobile/aboutus.php?f=1").title("关于我们").build(), true);
    }



    @Click(R.id.refund)
    void refund() {
        startFragment(WebAdFragment_.builder().url(ApiClient.BASE_URL + "/mobile/aboutus.php?f=1&id=89").title("退款流程").build(), true);
    }

    @Click(R.id.mylipei)
    void mylipei() {
        startFragment(ContactUSFragment_.builder().build(), true);
    }

    @Click(R.id.guanli)
    void guanli() {
        if (LoginProvider.getInstance().isLogin()) {
            // Two-level check. Without a login the login fragment opens; a logged-in user whose
            // mendianid is zero or below gets a no-permission toast and stays on this screen.
            if (LoginProvider.getInstance().getUser().getMendianid() > 0) {
                startFragment(Member2Fragment_.builder().build(), true);
            } else {
                Toast.makeText(getActivity(), "无权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.avatar)
    void gotoLogin() {
        // The avatar and the name label act as login shortcuts only while logged out; when logged
        // in, a tap does nothing.
        if (LoginProvider.getInstance().isLogin()) {
            return;
        }
        startFragment(LoginFrament_.builder().build(), false);
    }

    @Click(R.id.gomen)
    void login2() {
        if(LoginProvider.getInstance().isLogin()) {
            return;
        }
        startFragment(LoginFrament_.builder().build(), false);
    }


    @Click({R.id.modpwdtxt,R.id.modpwd})
    void gomodpwd(){
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(PwdModFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }


    @Click(R.id.logout)
    void logout() {
        // Nothing changes until the positive button is pressed; the negative button only closes
        // the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("是否退出当前账户？")
                .setPositiveButton("退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // Clears the login and empties the local cart. This method does
                                // not call initItems, so the header changes only when a LoginEvent
                                // arrives.
                                LoginProvider.getInstance().logout();
                                shopcartDao.clear();

                                Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();

    }

    /**
     * Built in init and used only when the user has a picture path.
     */
    private DisplayImageOptions displayImageOptions;

}
