/*
 * For tests: one ApiServer (the stand-in for the app's PHP server) per JVM. Call url() before
 * ApiClient is first loaded, since ApiClient.BASE_URL reads the "lvyou.server" property once.
 */
package com.wy.lvyou.stub;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class TestServer {

    private TestServer() {
    }

    /**
     * The server's base URL. The first call starts it on a free port and sets "lvyou.server";
     * later calls, also from Robolectric's other class loaders, reuse the property.
     */
    public static String url() {
        synchronized (System.getProperties()) {
            String url = System.getProperty("lvyou.server");
            if (url == null) {
                try {
                    url = "http://127.0.0.1:" + ApiServer.start(0).getAddress().getPort();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                System.setProperty("lvyou.server", url);
            }
            return url;
        }
    }
}
