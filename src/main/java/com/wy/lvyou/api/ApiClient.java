package com.wy.lvyou.api;

import retrofit.RestAdapter;

public class ApiClient {

    public static final String BASE_URL = System.getProperty("lvyou.server", "http://www.shop.example");

    private static ApiClient instance;

    // Package-private so a test can put a fake service in before making an ApiCachedService.
    ApiService rawService;
    private ApiService service;

    private ApiClient() {
        rawService = new RestAdapter.Builder().setEndpoint(BASE_URL).build().create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getRawService() {
        return rawService;
    }

    // Made on first use: ApiCachedService's constructor itself calls getInstance().
    public synchronized ApiService getService() {
        if (service == null) {
            service = new ApiCachedService();
        }
        return service;
    }
}
