package com.dp.android.elong;

import stubs.StubSettings;

/**
 * Stand-in for the host app's build configuration: the debug and auto-test switches (settings
 * stubs.debug and stubs.autoTest, both off by default) and where the log is written.
 */
public interface IConfig {

    /** Where the crash log writes: 0, the app's own files. */
    int WRITE_LOG_TO_WHERE = 0;

    static boolean getAutoTestOn() {
        return StubSettings.getBoolean("stubs.autoTest", false);
    }

    static boolean getDebugOn() {
        return StubSettings.getBoolean("stubs.debug", false);
    }
}
