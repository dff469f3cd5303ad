/*
 * Application object that initialises the image loader, the login provider and the shopping-cart
 * store at process start. It also holds in-memory state for the process: a city string, a checked
 * index and a list of Xianzhong items.
 */
package com.wy.lvyou;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wy.lvyou.bean.Xianzhong;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private String city = "";
    private int checked = 0;
    private List<Xianzhong> xianzhongs = new ArrayList<Xianzhong>();

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity is created, so later ImageLoader.displayImage calls find
        // the loader initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        LoginProvider.init(this);
        ShopCartDao.init(this);
    }

    /**
     * A new builder each call; callers add their placeholders and build.
     */
    public static DisplayImageOptions.Builder getDefaultImageOptions() {
        // A fresh builder keeps one caller's placeholders from reaching another caller's options.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public String getCity() {
        return city;
    }

    /** The chosen Fenqi row, one-based; 0 = none. */
    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /** The selected Xianzhong items, shared by every screen. */
    public List<Xianzhong> getXianzhongs() {
        // The live list is returned, not a copy, so a change made by one caller is seen by all.
        return xianzhongs;
    }
}
