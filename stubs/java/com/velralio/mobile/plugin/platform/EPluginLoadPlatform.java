package com.velralio.mobile.plugin.platform;

import android.content.pm.PackageInfo;

import stubs.StubSettings;

/**
 * Stand-in for the plug-in platform's loader: for each plug-in package it gives a worker whose
 * plug-in item reports the loaded plug-in's PackageInfo. The version code comes from the setting
 * stubs.plugin.&lt;packageName&gt;.versionCode (default 99900101, newer than every version the home
 * module checks for), read on each call.
 */
public class EPluginLoadPlatform {

    private static final EPluginLoadPlatform INSTANCE = new EPluginLoadPlatform();

    public static EPluginLoadPlatform getInstance() {
        return INSTANCE;
    }

    public EPluginPlatformWorker getWorker(String packageName) {
        return new EPluginPlatformWorker(packageName);
    }

    /**
     * The platform's handle on one plug-in.
     */
    public static class EPluginPlatformWorker {

        private final String packageName;

        EPluginPlatformWorker(String packageName) {
            this.packageName = packageName;
        }

        public EPluginItem getPluginItem() {
            return new EPluginItem(packageName);
        }
    }

    /**
     * A loaded plug-in.
     */
    public static class EPluginItem {

        private final String packageName;

        EPluginItem(String packageName) {
            this.packageName = packageName;
        }

        public PackageInfo getPackageInfo() {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.versionCode = StubSettings.getInt("stubs.plugin." + packageName + ".versionCode", 99900101);
            return info;
        }
    }
}
