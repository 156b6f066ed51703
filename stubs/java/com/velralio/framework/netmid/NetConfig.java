package com.velralio.framework.netmid;

import android.app.Application;

import com.velralio.framework.netmid.process.ISessionClient;

/**
 * Stand-in for the maker's network framework: the settings the app gives it once at start. The
 * session client supplies the headers that RequestExecutor adds to every request.
 */
public class NetConfig {

    private static Application application;

    private static String apiKey;

    private static ISessionClient sessionClient;

    public static void init(Application app) {
        application = app;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setSessionClient(ISessionClient client) {
        sessionClient = client;
    }

    public static ISessionClient getSessionClient() {
        return sessionClient;
    }
}
