package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.fragment.BaseFragment;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.MemberFragment;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.stub.TestServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit.RetrofitError;

/**
 * The app as the program joins it: ActMain_ against the replacement server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // Before ApiClient is loaded: its BASE_URL reads lvyou.server once.
        TestServer.url();
    }

    protected ActMain_ act;
    protected ActivityController<ActMain_> controller;

    /** Launches ActMain_ and waits for its root screen. */
    protected ActMain_ start() {
        controller = Robolectric.buildActivity(ActMain_.class).setup();
        act = controller.get();
        await("the main screen", () -> act.getSupportFragmentManager().findFragmentByTag("main") != null
                && act.findViewById(R.id.tab_container) != null);
        return act;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Recreates ActMain_ as a rotation does. */
    protected void rotate() {
        act = controller.recreate().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks due within the next ms of its clock (delayed posts such as @UiThread(delay)). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a background read that may have started come back. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs the main looper until the condition holds; background calls go to the server meanwhile. */
    protected static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** The screen on top of ActMain's stack. */
    protected Fragment top() {
        return act.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected void push(Fragment fragment) {
        act.pushFragment(fragment);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) top().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in as LoginFrament does: the server checks the account, LoginProvider keeps the user. */
    protected static User login(String account, String password) {
        User user = ApiClient.getInstance().getRawService().login(account, password).getResults().get(0);
        LoginProvider.getInstance().login(user);
        return user;
    }

    /** Registers a new account on the server with password 123456 and logs it in. */
    protected static User newUser(String phone) {
        User user = ApiClient.getInstance().getRawService().register(phone, "123456", "", "", "", 0, 0, "", "")
                .getResults().get(0);
        LoginProvider.getInstance().login(user);
        return user;
    }

    protected static ApiService api() {
        return ApiClient.getInstance().getRawService();
    }

    /** A route order of user (route 1, one new traveller) paid with ztype (0: none), then set to status. */
    protected static Orders booking(User user, int ztype, int status) {
        int who = api().postrenyuan("王五", "13912345678", "110105199901011111", user.getId()).getResults().get(0).getId();
        Orders o = api().postYuyue(user.getId(), "2027-01-04", who + ",", 1, 0, "299.0", ztype).getResults().get(0);
        api().setorder(o.getId(), status);
        return o;
    }

    /** Starts ActMain_ and shows the Me tab. */
    protected void startOnMe() {
        start();
        ((ViewGroup) view(R.id.tab_container)).getChildAt(2).performClick();
        idle();
    }

    /** A view of the Me page (Home has views with the same ids). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T me(int id) {
        MainFragment main = (MainFragment) act.getSupportFragmentManager().findFragmentByTag("main");
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) {
                return (T) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Me page");
    }

    protected void clickMe(int id) {
        me(id).performClick();
        idle();
    }

    /** Clicks a main tab and returns its page. */
    protected Fragment mainTab(int index) {
        MainFragment main = (MainFragment) act.getSupportFragmentManager().findFragmentByTag("main");
        ((ViewGroup) main.getView().findViewById(R.id.tab_container)).getChildAt(index).performClick();
        idle();
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        throw new AssertionError("no page shown for tab " + index);
    }

    protected void back() {
        act.popFragment();
        idle();
    }

    /** Waits until a screen of this type is on top and resumed, letting delayed closes (@UiThread(delay)) run. */
    protected <T extends Fragment> T awaitTop(Class<T> screen) {
        await(screen.getSimpleName() + " on top", () -> {
            idleFor(50);
            return screen.isInstance(top()) && top().isResumed();
        });
        return screen.cast(top());
    }

    protected static void awaitToast(String text) {
        await("toast " + text, () -> {
            idleFor(100);
            return text.equals(toast());
        });
    }

    /** As await, with the main looper's clock running, for delayed reloads. */
    protected static void awaitLater(String what, Callable<Boolean> condition) {
        await(what, () -> {
            idleFor(200);
            return condition.call();
        });
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected String text(int id) {
        return text(top().getView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks the item at pos of lv, with a row view made by its adapter. */
    protected static void tapRow(AdapterView<?> lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        idle();
    }

    /** The laid-out row at position of lv. */
    protected static View row(ListView lv, int position) {
        idle();
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** The laid-out row of lv whose text view id reads text. */
    protected static View row(ListView lv, int id, String text) {
        await("row " + text, () -> find(lv, id, text) != null);
        return find(lv, id, text);
    }

    protected static View row(ListView lv, Orders o) {
        return row(lv, R.id.tv_title, "订单号：" + o.getOrdernum());
    }

    protected static View find(ListView lv, int id, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (text.equals(text(lv.getChildAt(i), id))) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    /** A connection whose every call fails as with the network down. */
    protected static ApiService down() {
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    throw RetrofitError.networkError("http://test", new IOException("down"));
                });
    }

    /** Gives a list row's holder an api whose every call fails as with no network, or with down false its own again. */
    protected static void offline(View holder, boolean down) {
        try {
            Field api = holder.getClass().getSuperclass().getDeclaredField("api");
            api.setAccessible(true);
            api.set(holder, !down ? ApiClient.getInstance().getService() : down());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Gives screen its own connection to the server. */
    protected static void setApi(Fragment screen, ApiService service) throws Exception {
        Field f = BaseFragment.class.getDeclaredField("api");
        f.setAccessible(true);
        f.set(screen, service);
    }

    /** Closes the top screen at once, before any answer it waits for comes back. */
    protected void leave() {
        act.getSupportFragmentManager().executePendingTransactions();
        act.popFragment();
        act.getSupportFragmentManager().executePendingTransactions();
    }

    /** Sends the app's OkHttp reads (the reason and date lists) through proxy; the rest connects directly. */
    protected static ProxySelector okHttpVia(java.net.Proxy proxy) {
        return new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                return Collections.singletonList(Thread.currentThread().getName().startsWith("OkHttp") ? proxy : java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    /** Checks the latest confirm dialog's message and confirms. */
    protected static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks id in row, checks the confirm dialog's message and confirms. */
    protected static void confirm(View row, int id, String message) {
        row.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
