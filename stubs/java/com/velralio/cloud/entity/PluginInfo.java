package com.velralio.cloud.entity;

/**
 * Stand-in for the cloud config module's plug-in record: name (package), version code, and the
 * flags the tiles show (disabled, go to an H5 page instead, update needed).
 */
public class PluginInfo {

    private final String name;
    private final int code;
    private final boolean disable;
    private final boolean isGoH5;
    private final String goH5Url;
    private boolean isNeedUpdate;

    public PluginInfo(String name, int code, boolean disable, boolean isGoH5, String goH5Url, boolean isNeedUpdate) {
        this.name = name;
        this.code = code;
        this.disable = disable;
        this.isGoH5 = isGoH5;
        this.goH5Url = goH5Url;
        this.isNeedUpdate = isNeedUpdate;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean getDisable() {
        return disable;
    }

    public boolean getIsGoH5() {
        return isGoH5;
    }

    public String getGoH5Url() {
        return goH5Url;
    }

    public boolean getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(boolean isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }
}
