package com.wy.lvyou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.stub.TestServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
    private ActivityController<ActMain_> controller;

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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks due within the next ms of its clock (delayed posts such as @UiThread(delay)). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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
}
