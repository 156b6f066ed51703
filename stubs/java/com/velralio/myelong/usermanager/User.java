package com.velralio.myelong.usermanager;

import android.app.Application;

import stubs.StubSettings;

/**
 * Stand-in for the host app's signed-in user: the sign-in state and the account's values come
 * from settings, read on each call, so both the signed-in and the signed-out cases can be run.
 * stubs.user.login (default false) says whether a user is signed in; the other values default to
 * empty (0) when signed out and to a plain test account when signed in.
 */
public class User {

    private static final User INSTANCE = new User();

    private Application application;

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public static User getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return StubSettings.getBoolean("stubs.user.login", false);
    }

    public int getCardNo() {
        return StubSettings.getInt("stubs.user.cardNo", isLogin() ? 190000001 : 0);
    }

    public String getSessionToken() {
        return StubSettings.get("stubs.user.sessionToken", isLogin() ? "stub-session-token" : "");
    }

    public String getPhoneNo() {
        return StubSettings.get("stubs.user.phoneNo", isLogin() ? "13000000000" : "");
    }

    public String getEmail() {
        return StubSettings.get("stubs.user.email", isLogin() ? "user@example.com" : "");
    }

    /** The member level; the same setting as getUserLever. */
    public int getNewMemelevel() {
        return StubSettings.getInt("stubs.user.level", isLogin() ? 1 : 0);
    }

    public int getUserLever() {
        return StubSettings.getInt("stubs.user.level", isLogin() ? 1 : 0);
    }
}
