/*
 * Serializable holder for one row of the preload table, filled by DatabaseHelper.taskState.
 */
package com.velralio.android.home.hotel.glentity.preload;

import java.io.Serializable;

public class PreLoadListData implements Serializable{
    public int auto_id;
    /**
     * 请求的key
     */
    public String req_key;
    /**
     * 请求结果
     */
    public String result;
    /**
     * 状态0：正在请求 1：请求成功 2：请求失败
     */
    public int state;
    /**
     * 请求状态更新的时间
     */
    public long request_time;
}
