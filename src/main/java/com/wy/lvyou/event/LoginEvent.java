package com.wy.lvyou.event;

/**
 * Posted by LoginProvider: true after login, false after logout.
 */
public class LoginEvent {

    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

}
