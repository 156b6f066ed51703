/*
 * One key/content pair of extra room information; RoomType matches Key against lower-case names
 * such as bed and network and uses Content as the value.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomAdditionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Key;
    public String Desp;
    public String Content;

    /**
     * The fields are public but only the setters carry JSON keys, so parsing binds each field
     * through its setter.
     */
    @JSONField(name = "Key")
    public void setKey(String key) {
        Key = key;
    }

    @JSONField(name = "Desp")
    public void setDesp(String desp) {
        Desp = desp;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        Content = content;
    }

}
