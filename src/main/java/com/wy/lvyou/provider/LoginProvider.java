/*
 * Process-wide holder of the current user. init builds the single instance and reads any stored
 * user back from the "user" key. login and logout update memory and the store together, then post
 * a LoginEvent on the default EventBus. getInstance returns null until init has run.
 */
package com.wy.lvyou.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.LoginEvent;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user, kept as JSON in shared preferences so it survives a restart.
 * MyApplication calls init once with the app context.
 */
public class LoginProvider {

    private static LoginProvider instance;

    private SharedPreferences prefs;
    private User user;

    private LoginProvider(Context context) {
        prefs = context.getSharedPreferences("LoginProvider", 0);
        // With no stored user the field stays null, which every accessor treats as logged out.
        String json = prefs.getString("user", null);
        if (json != null) {
            user = new Gson().fromJson(json, User.class);
        }
    }

    public static void init(Context context) {
        // Uses the application context so the singleton does not keep an activity alive. Calling
        // init again replaces the instance and rereads the store.
        instance = new LoginProvider(context.getApplicationContext());
    }

    public static LoginProvider getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    public int getUserId() {
        // 0 stands for no logged-in user.
        return user == null ? 0 : user.getId();
    }

    public void login(User user) {
        this.user = user;
        // apply writes in the background. The user field is already set, so reads that follow at
        // once still see the new user.
        prefs.edit().putString("user", new Gson().toJson(user)).apply();
        EventBus.getDefault().post(new LoginEvent(true));
    }

    public void logout() {
        user = null;
        prefs.edit().remove("user").apply();
        // The event is posted after the state is cleared, so handlers already see isLogin() as
        // false.
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
