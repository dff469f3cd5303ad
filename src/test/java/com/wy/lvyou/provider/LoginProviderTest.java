/*
 * Checks that a login made through LoginProvider is still there after a fresh init, as after an
 * app restart, and that logout clears it. The test registers itself on the default EventBus, so
 * each posted LoginEvent lands in events. init runs before any getInstance call.
 */
package com.wy.lvyou.provider;

import com.google.gson.Gson;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.LoginEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginProviderTest {

    /**
     * onEvent fills this in posting order. JUnit makes a new instance for each test, so index 0 is
     * this test's login and index 1 its logout.
     */
    private final List<LoginEvent> events = new ArrayList<LoginEvent>();

    @Before
    public void setUp() {
        LoginProvider.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this by its onEvent name and LoginEvent parameter, so it must stay public
     * under this name.
     */
    public void onEvent(LoginEvent event) {
        events.add(event);
    }

    @Test
    public void loginIsKeptAcrossRestartAndLogoutClearsIt() {
        LoginProvider lp = LoginProvider.getInstance();
        assertFalse(lp.isLogin());
        assertEquals(0, lp.getUserId());
        assertNull(lp.getUser());

        lp.login(new Gson().fromJson("{\"id\":7,\"uid\":\"tom\"}", User.class));
        assertEquals(1, events.size());
        assertTrue(events.get(0).isLogin());

        // A second init stands in for a restart, so the user with id 7 and uid "tom" must be read
        // back.
        LoginProvider.init(RuntimeEnvironment.getApplication());
        lp = LoginProvider.getInstance();
        assertTrue(lp.isLogin());
        assertEquals(7, lp.getUserId());
        assertEquals("tom", lp.getUser().getUid());

        lp.logout();
        assertEquals(2, events.size());
        assertFalse(events.get(1).isLogin());
        assertNull(lp.getUser());
        assertEquals(0, lp.getUserId());

        LoginProvider.init(RuntimeEnvironment.getApplication());
        assertFalse(LoginProvider.getInstance().isLogin());
    }
}
