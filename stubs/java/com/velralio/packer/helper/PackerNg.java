package com.velralio.packer.helper;

import stubs.StubSettings;

/**
 * Stand-in for the packer's channel reader: the install channel comes from the setting
 * stubs.channel (default "official"; a channel starting with "ihotel", or "eg-ihotel-android",
 * counts as a global channel for the home module).
 */
public class PackerNg {

    public static String getChannel() {
        return StubSettings.get("stubs.channel", "official");
    }
}
