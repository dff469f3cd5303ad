/*
 * Tests how ApiCachedService falls back on cached answers. setUp puts a dynamic proxy in place of
 * ApiClient's rawService; each call records its method name and either returns the answer field or
 * throws a network RetrofitError when that field is null. Each test first makes successful reads,
 * then sets answer to null and checks which reads return the stored response instance and which
 * rethrow. tearDown puts the real service back.
 */
package com.wy.lvyou.api;

import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.bean.Youhui;

import org.junit.After;
import org.junit.Before;
import com.wy.lvyou.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ApiCachedServiceTest extends AppTestBase {

    /** What the fake server answers next; null means a network error. */
    private Object answer;
    /**
     * Name of every method that reached the proxy, in call order.
     */
    private final List<String> calls = new ArrayList<String>();
    private ApiService cached;
    private ApiService real;

    @Before
    public void setUp() {
        // Saved so that tearDown can restore it.
        real = ApiClient.getInstance().rawService;
        ApiClient.getInstance().rawService = (ApiService) Proxy.newProxyInstance(
                ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName());
                        if (answer == null) {
                            // The same kind of error Retrofit raises when the connection fails.
                            throw RetrofitError.networkError("http://test", new IOException("down"));
                        }
                        return answer;
                    }
                });
        // Created after rawService is replaced, so its calls go to the proxy.
        cached = new ApiCachedService();
    }

    @After
    public void tearDown() {
        // The client is one per class loader: the other tests use the real service.
        ApiClient.getInstance().rawService = real;
    }

    private static void assertFails(Runnable call) {
        try {
            call.run();
            // fail throws an AssertionError, which the RetrofitError catch does not stop, so a
            // call that succeeds fails the test.
            fail("expected a RetrofitError");
        } catch (RetrofitError expected) {
        }
    }

    @Test
    public void detailReadIsServedFromCacheAfterError() {
        ApiResponse<Xianlu> stored = new ApiResponse<Xianlu>();
        answer = stored;
        cached.getXianlu(101, 1);

        answer = null;
        // Served from the cache even though the second argument changed from 1 to 2; id 102 was
        // never read, so its error is passed on.
        assertSame(stored, cached.getXianlu(101, 2));
        assertFails(new Runnable() {
            public void run() {
                cached.getXianlu(102, 1);
            }
        });
    }

    @Test
    public void readsOfOtherBeanTypesDoNotShareEntries() {
        answer = new ApiResponse<Xianlu>();
        // Every bean type is read with 201 in one of its arguments; none of the later reads may be
        // served from these entries.
        cached.getXianlu(201, 1);
        answer = new ApiResponse<Orders>();
        cached.getOrders(201);
        cached.getOrders(1, 10, 0, 201, 0);

        answer = new ApiResponse<Product>();
        cached.getProduct(1, 10, 0, 201, null, 1, 0, null, null, null, 0, 0, null);
        answer = new ApiResponse<Youhui>();
        cached.getYouhui(1, 10, 201, 0, null, null, 0, 0, 1, null);
        cached.getYouhuiMy(1, 10, 1, 0, "7");

        answer = null;
        assertFails(new Runnable() {
            public void run() {
                // The 11-argument getProduct overload misses, although the 13-argument one was
                // read with the same values.
                cached.getProduct(1, 10, 0, 201, null, 1, 0, null, null, null, null);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getYouhuiMy(1, 10, 1, 0, "201");
            }
        });
        assertFails(new Runnable() {
            public void run() {
                // A different third argument misses the entry made by the getYouhuiMy read of "7".
                cached.getYouhuiMy(1, 10, 2, 0, "7");
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getCar(201, 1);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getOrdersxl(201);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getOrdersxm(201);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getOrdersche(201);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                cached.getOrdersxl(1, 10, 0, 201, 0);
            }
        });
    }

    @Test
    public void onlyFirstPageIsCached() {
        ApiResponse<Orders> first = new ApiResponse<Orders>();
        answer = first;
        cached.getOrders(1, 10, 0, 301, 0);
        // Page 2 is answered during the first pass, yet it is not served once the network fails.
        cached.getOrders(2, 10, 0, 301, 0);

        answer = null;
        assertSame(first, cached.getOrders(1, 10, 0, 301, 0));
        assertFails(new Runnable() {
            public void run() {
                cached.getOrders(2, 10, 0, 301, 0);
            }
        });
        assertFails(new Runnable() {
            public void run() {
                // The same first page for user 302 misses, so the user id is part of the key.
                cached.getOrders(1, 10, 0, 302, 0);
            }
        });
    }

    @Test
    public void writesPassStraightThrough() {
        ApiResponse<Common> ok = new ApiResponse<Common>();
        answer = ok;
        assertSame(ok, cached.delorder(401));

        answer = null;
        assertFails(new Runnable() {
            public void run() {
                cached.delorder(401);
            }
        });
        // Both calls reached rawService: the failed second delete was not answered from the result
        // of the first.
        assertEquals(2, calls.size());
    }
}
