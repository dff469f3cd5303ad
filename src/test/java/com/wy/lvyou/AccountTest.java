/*
 * Robolectric tests that drive the account screens through the UI. Each test calls startOnMe, then
 * taps buttons, types into fields and checks toasts, the fragment on top, LoginProvider's state
 * and the server's answers. They cover login, registration and password recovery, pages loaded
 * from the server, the call-permission flow, access to the merchant centre, password change, and
 * logout with the cart cleared.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.fragment.ContactUSFragment;
import com.wy.lvyou.fragment.FindPwdFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.Member2Fragment;
import com.wy.lvyou.fragment.PwdModFragment;
import com.wy.lvyou.fragment.RegisterFragment;
import com.wy.lvyou.fragment.WebAdFragment;
import com.wy.lvyou.provider.LoginProvider;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

public class AccountTest extends AppTestBase {

    @Test
    public void loginChecksInputAndClosesOnSuccess() {
        startOnMe();
        assertEquals("请登录", ((TextView) me(R.id.gomen)).getText().toString());
        clickMe(R.id.gomen);
        assertTrue(top() instanceof LoginFrament);

        click(R.id.btn_login);
        assertEquals("请输入账号", toast());
        type(R.id.edit_account, "zhangsan");
        click(R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(R.id.edit_pwd, "wrong");
        click(R.id.btn_login);
        awaitToast("登录失败: 密码错误");
        // A refused login leaves LoginProvider logged out and the login screen on top.
        assertFalse(LoginProvider.getInstance().isLogin());
        assertTrue(top() instanceof LoginFrament);

        type(R.id.edit_pwd, "123456");
        click(R.id.btn_login);
        awaitTop(MainFragment.class);
        // Success closes the login screen and shows the account's uid on the page below.
        assertEquals("zhangsan", LoginProvider.getInstance().getUser().getUid());
        assertEquals("zhangsan", ((TextView) me(R.id.gomen)).getText().toString());
        assertEquals(View.VISIBLE, me(R.id.logout).getVisibility());
    }

    @Test
    public void registeredUserLogsInAndFindPwdSetsANewPassword() {
        // Each test uses its own fixed phone number, so a registration in one test does not
        // collide with another.
        String phone = "13911110001";
        startOnMe();
        clickMe(R.id.gomen);
        click(R.id.btn_top_register);
        assertTrue(top() instanceof RegisterFragment);
        click(R.id.btn_register);
        assertEquals("请输入手机号", toast());
        type(R.id.tv_username, "12345");
        click(R.id.btn_register);
        // A five-digit number fails the phone check before the password is looked at.
        assertEquals("请输入正确的手机号", toast());
        type(R.id.tv_username, phone);
        click(R.id.btn_register);
        assertEquals("请输入密码", toast());
        type(R.id.tv_pwd, "first1");
        click(R.id.btn_register);
        // The new user is logged in; register and login screens both close.
        awaitTop(MainFragment.class);
        assertEquals("注册成功", toast());
        assertEquals(phone, ((TextView) me(R.id.gomen)).getText().toString());

        // Logs out directly through LoginProvider, which posts a LoginEvent; idle then runs the
        // pending work before the next tap.
        LoginProvider.getInstance().logout();
        idle();
        clickMe(R.id.gomen);
        click(R.id.btn_top_register);
        type(R.id.tv_username, phone);
        type(R.id.tv_pwd, "other");
        click(R.id.btn_register);
        // The same phone a second time is refused by the server, whatever the password.
        awaitToast("注册失败: 该手机号已注册");
        click(R.id.btn_top_out);

        click(R.id.btn_top_findpw);
        assertTrue(top() instanceof FindPwdFragment);
        click(R.id.btnSave);
        assertEquals("请输入账号", toast());
        // An unknown account passes the local checks and is refused only by the server.
        type(R.id.et_account, "13900000000");
        click(R.id.btnSave);
        assertEquals("请输入新密码", toast());
        type(R.id.et_pwd, "second2");
        type(R.id.et_repwd, "second3");
        click(R.id.btnSave);
        assertEquals("新密码和确认密码不一致！", toast());
        type(R.id.et_repwd, "second2");
        click(R.id.btnSave);
        awaitToast("找回密码失败: 账号不存在");
        type(R.id.et_account, phone);
        click(R.id.btnSave);
        awaitToast("密码已重置");
        awaitTop(LoginFrament.class);
        // The reset replaced the old password, so logging in with it through the API now fails.
        assertFalse(api().login(phone, "first1").isSuccess());

        type(R.id.edit_account, phone);
        type(R.id.edit_pwd, "second2");
        click(R.id.btn_login);
        awaitTop(MainFragment.class);
        assertEquals(phone, LoginProvider.getInstance().getUser().getUid());
    }

    @Test
    public void serviceAboutAndRefundPagesLoadTheServersPages() throws Exception {
        startOnMe();
        // Each button opens a WebAdFragment whose title matches the button and whose WebView URL
        // lies under ApiClient.BASE_URL.
        View[] buttons = {me(R.id.about), me(R.id.refund), view(R.id.goscore)};
        String[] titles = {"关于我们", "退款流程", "贷款"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            idle();
            assertTrue(top() instanceof WebAdFragment);
            assertEquals(titles[i], ((TextView) view(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(ApiClient.BASE_URL + "/"));
            // Fetches the page over the network, so the server at BASE_URL must answer. The HTML
            // has to carry the same title as the screen.
            try (InputStream in = new URL(url).openStream()) {
                String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                assertTrue(html, html.contains("<title>" + titles[i] + "</title>"));
            }
            click(R.id.btn_top_out);
            assertTrue(top() instanceof MainFragment);
        }
        // rengong leads to an outside page, so only the https scheme is checked.
        clickMe(R.id.rengong);
        assertTrue(top() instanceof WebAdFragment);
        assertTrue(shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void insurerRowAsksForCallPermissionThenCalls() {
        startOnMe();
        clickMe(R.id.mylipei);
        assertTrue(top() instanceof ContactUSFragment);
        ListView lv = view(R.id.lv);
        assertEquals(6, lv.getAdapter().getCount());
        ShadowActivity shadow = shadowOf(act);

        // Without the permission the tap only requests CALL_PHONE, with request code 222.
        tapRow(lv, 2);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(222, asked.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Drains every started activity to show that none of them is a call.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the same row starts the call straight away.
        tapRow(lv, 2);
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:95511", call.getDataString());
    }

    @Test
    public void merchantCentreOpensOnlyForAShop() {
        // Logged out, the button leads to the login screen. An account without merchant rights
        // gets a toast and stays on MainFragment. Only shop01 reaches Member2Fragment.
        startOnMe();
        clickMe(R.id.guanli);
        assertTrue(top() instanceof LoginFrament);
        click(R.id.btn_top_out);

        login("lisi", "123456");
        idle();
        clickMe(R.id.guanli);
        assertEquals("无权限", toast());
        assertTrue(top() instanceof MainFragment);

        login("shop01", "888888");
        idle();
        clickMe(R.id.guanli);
        assertTrue(top() instanceof Member2Fragment);
        assertEquals("shop01", ((TextView) view(R.id.gomen)).getText().toString());
        assertTrue(((TextView) view(R.id.gotel)).getText().toString().startsWith("当前积分:"));

        // Logging out here also closes the merchant centre.
        click(R.id.logout);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("退出登录成功", toast());
        assertFalse(LoginProvider.getInstance().isLogin());
        assertTrue(top() instanceof MainFragment);
        assertEquals("请登录", ((TextView) me(R.id.gomen)).getText().toString());
    }

    @Test
    public void passwordChangeChecksInputAndTheOldPasswordStopsWorking() {
        String phone = "13911110002";
        startOnMe();
        clickMe(R.id.modpwd);
        assertTrue(top() instanceof LoginFrament);
        click(R.id.btn_top_out);

        newUser(phone);
        idle();
        clickMe(R.id.modpwd);
        assertTrue(top() instanceof PwdModFragment);
        View save = view(R.id.btnSave);
        // Save stays disabled until both new-password fields have text. "abc" and "abC" are enough
        // to enable it, even though they differ in case.
        assertFalse(save.isEnabled());
        type(R.id.ET_newpass, "abc");
        assertFalse(save.isEnabled());
        type(R.id.ET_renewpass, "abC");
        assertTrue(save.isEnabled());

        click(R.id.btnSave);
        // With save enabled, the checks run in order: old password present, new passwords equal,
        // and then the server verifies the old password.
        assertEquals("请输入旧密码", toast());
        type(R.id.ET_oldpass, "nope");
        click(R.id.btnSave);
        assertEquals("新密码和确认密码不一致！", toast());
        type(R.id.ET_renewpass, "abc");
        click(R.id.btnSave);
        awaitToast("修改密码失败！ 旧密码不正确");
        // 123456 is the password newUser is expected to leave on the account.
        type(R.id.ET_oldpass, "123456");
        click(R.id.btnSave);
        awaitToast("修改密码成功！");
        awaitTop(MainFragment.class);
        // After the change only the new password logs in through the API.
        assertFalse(api().login(phone, "123456").isSuccess());
        assertTrue(api().login(phone, "abc").isSuccess());
    }

    @Test
    public void logoutAsksThenClearsTheCartAndShowsLogin() {
        login("zhangsan", "123456");
        startOnMe();
        ShopCart cart = new ShopCart();
        cart.setProductID(1);
        cart.setProductName("故宫博物院门票");
        cart.setProductNum(2);
        // A cart row saved before logout, which confirming the logout must delete.
        ShopCartDao.getInstance().save(cart);

        clickMe(R.id.logout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出当前账户？", shadowOf(dialog).getMessage().toString());
        // Cancelling keeps the session.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(LoginProvider.getInstance().isLogin());

        clickMe(R.id.logout);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("退出登录成功", toast());
        assertFalse(LoginProvider.getInstance().isLogin());
        // Confirming the logout empties the local cart as well as the session, and hides the
        // logout button.
        assertTrue(ShopCartDao.getInstance().getLastestCart(10).isEmpty());
        assertEquals("请登录", ((TextView) me(R.id.gomen)).getText().toString());
        assertEquals(View.GONE, me(R.id.logout).getVisibility());
    }
}
