package com.velralio.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.CloudDataChangeListener;
import com.velralio.cloud.listener.StartDownloadListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.StubSettings;

/**
 * Stand-in for the host app's cloud config manager. The config it would fetch is read from data
 * files at each call:
 * - the extend params (the home tiles' order, {"order":[...],"order8":[...]}) from
 *   stubs/data/cloud_extend_params.json, or the file the setting stubs.cloud.extendParams names;
 * - the plug-in list ([{"name","code","disable","isGoH5","goH5Url","isNeedUpdate"}, ...]) from
 *   stubs/data/cloud_plugins.json, or the file the setting stubs.cloud.plugins names.
 * Registering a data-change listener reports the data as arrived once, on the main thread. A
 * download completes at once with success.
 */
public class ElongCloudManager {

    private static final String KEY_EXTEND_PARAMS = "stubs.cloud.extendParams";
    private static final String KEY_PLUGINS = "stubs.cloud.plugins";
    private static final String DEFAULT_EXTEND_PARAMS = "stubs/data/cloud_extend_params.json";
    private static final String DEFAULT_PLUGINS = "stubs/data/cloud_plugins.json";

    private static ElongCloudManager sInstance;

    private CloudDataChangeListener mDataChangeListener;

    private ElongCloudManager() {
    }

    public static synchronized ElongCloudManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ElongCloudManager();
        }
        return sInstance;
    }

    /**
     * The extend params config. This stand-in stores one config, whatever the type and id.
     */
    public String getExtendParams(int type, int id) {
        return readFile(StubSettings.get(KEY_EXTEND_PARAMS, DEFAULT_EXTEND_PARAMS));
    }

    public List<PluginInfo> listPlugins() {
        JSONArray array = JSON.parseArray(readFile(StubSettings.get(KEY_PLUGINS, DEFAULT_PLUGINS)));
        List<PluginInfo> plugins = new ArrayList<PluginInfo>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            plugins.add(new PluginInfo(item.getString("name"), item.getIntValue("code"),
                    item.getBooleanValue("disable"), item.getBooleanValue("isGoH5"),
                    item.getString("goH5Url"), item.getBooleanValue("isNeedUpdate")));
        }
        return plugins;
    }

    /**
     * The version code of the named plug-in, or 0 when the plug-in list does not hold it.
     */
    public int getPluginCode(String name) {
        for (PluginInfo plugin : listPlugins()) {
            if (plugin.getName().equals(name)) {
                return plugin.getCode();
            }
        }
        return 0;
    }

    /**
     * The plug-ins' versions for the logs, as a JSON object of name to version code.
     */
    public String listPluginVersions() {
        JSONObject versions = new JSONObject(true);
        for (PluginInfo plugin : listPlugins()) {
            versions.put(plugin.getName(), plugin.getCode());
        }
        return versions.toJSONString();
    }

    public void setDataChangeListener(final CloudDataChangeListener listener) {
        mDataChangeListener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mDataChangeListener == listener) {
                        listener.onDataChange();
                    }
                }
            });
        }
    }

    public void startDownload(StartDownloadListener listener, PluginInfo info) {
        listener.onDownloadComplete(null, info.getName(), true);
    }

    private static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cloud config data file " + path, e);
        }
    }
}
