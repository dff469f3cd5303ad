package com.wy.lvyou.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last good response of each cached read in memory, by key.
 */
public class ApiCacheTool {

    private static final Map<String, Object> cache = new HashMap<String, Object>();

    public static synchronized void saveResultToCache(String key, Object response) {
        cache.put(key, response);
    }

    public static synchronized Object getResultFromCache(String key) {
        return cache.get(key);
    }
}
