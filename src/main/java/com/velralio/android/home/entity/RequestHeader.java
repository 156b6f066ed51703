/*
 * Carries the client and device fields sent as the header of a request. fastjson writes each field
 * under the key given by its getter's @JSONField. The constructor gives every field except
 * AuthCode a non-null default, mostly empty strings, and callers overwrite the values they know.
 * refreshAccessToken is the only method that reads outside state: it copies the current session
 * token from the User singleton.
 */
package com.velralio.android.home.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;

public class RequestHeader implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are public and mutable, so any code holding a header can change them directly
     * without going through the getters.
     */
    public String ChannelId; // 渠道号
    public String DeviceId; // 设备号
    public String AuthCode; // 授权码
    public String Version; // 应用版本号
    /**
     * ClientType and DeviceType are the only int fields, so they always serialize as numbers and
     * never as empty strings.
     */
    public int ClientType; // 客户端类型
    public String OsVersion; // 操作系统版本
    public String Language; // 语言
    public String Refer; // Referer
    public String Browser; // 浏览器信息
    public String ClientIP; // 客户端ip
    public String Operators; // 客户端运营商信息
    public String Network; // 客户端网络信息
    public String PhoneType; // 手机类型
    public String ScreenSize; // 屏幕尺寸
    public String Guid; // GUID
    public int DeviceType; // 设备类型2 android
    public String Qid; // QID
    public String AccessToken; // 登录产生TOKEN
    public String ActivityType; // 活动类型
    public String ActivityId; // 活动ID
    public String PhoneBrand; // 手机品牌
    public String PhoneModel; // 手机型号
    /**
     * The coordinates are kept as strings, not numbers, and start empty.
     */
    public String Longitude; // 经度
    public String Latitude; // 纬度
    public String CheckCode;

    public RequestHeader() {
        ChannelId = "ewandroid";
        DeviceId = "352993053314219";
        // AuthCode is the one field left null. fastjson leaves null values out by default, so
        // AuthCode is missing from the JSON until it is set, while the empty-string fields are
        // still written.
        AuthCode = null;
        Version = "6.4.0";
        ClientType = 3; // 客户端类型（1: iOS, 2: WindowsPhone, 3: Android）
        OsVersion = "android_4.1.1";
        // Empty strings rather than null give these fields a value in every output and keep string
        // calls on them from throwing.
        Language = "";
        Refer = "";
        Browser = "";
        ClientIP = "";
        Operators = "";
        Network = "";
        PhoneType = "";
        ScreenSize = "";
        Guid = "00000000-0000-0000-0000-000000000000";
        DeviceType = 2; // 设备类型：1：PC；2：Android；3：iOS；4：WP
        Qid = "";
        AccessToken = "";
        ActivityType = "";
        ActivityId = "";
        PhoneBrand = "";
        PhoneModel = "";
        Longitude = "";
        Latitude = "";
        CheckCode = "";
    }

    /**
     * getChannelId
     * 
     * @return ChannelId
     */
    @JSONField(name = "ChannelId")
    public String getChannelId() {
        // Each getter only returns its field. The JSON key comes from the annotation, which here
        // matches the field name.
        return ChannelId;
    }

    /**
     * getDeviceId
     * 
     * @return DeviceId
     */
    @JSONField(name = "DeviceId")
    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * getAuthCode
     * 
     * @return AuthCode
     */
    @JSONField(name = "AuthCode")
    public String getAuthCode() {
        return AuthCode;
    }

    /**
     * getVersion
     * 
     * @return Version
     */
    @JSONField(name = "Version")
    public String getVersion() {
        return Version;
    }

    /**
     * getClientType
     * 
     * @return ClientType
     */
    @JSONField(name = "ClientType")
    public int getClientType() {
        return ClientType;
    }

    /**
     * getOsVersion
     * 
     * @return OsVersion
     */
    @JSONField(name = "OsVersion")
    public String getOsVersion() {
        return OsVersion;
    }

    /**
     * getLanguage
     * 
     * @return Language
     */
    @JSONField(name = "Language")
    public String getLanguage() {
        return Language;
    }

    /**
     * getRefer
     * 
     * @return Refer
     */
    @JSONField(name = "Refer")
    public String getRefer() {
        return Refer;
    }

    /**
     * getBrowser
     * 
     * @return Browser
     */
    @JSONField(name = "Browser")
    public String getBrowser() {
        return Browser;
    }

    /**
     * getClientIP
     * 
     * @return ClientIP
     */
    @JSONField(name = "ClientIP")
    public String getClientIP() {
        return ClientIP;
    }

    /**
     * getOperators
     * 
     * @return Operators
     */
    @JSONField(name = "Operators")
    public String getOperators() {
        return Operators;
    }

    /**
     * getNetwork
     * 
     * @return Network
     */
    @JSONField(name = "Network")
    public String getNetwork() {
        return Network;
    }

    /**
     * getPhoneType
     * 
     * @return PhoneType
     */
    @JSONField(name = "PhoneType")
    public String getPhoneType() {
        return PhoneType;
    }

    /**
     * getScreenSize
     * 
     * @return ScreenSize
     */
    @JSONField(name = "ScreenSize")
    public String getScreenSize() {
        return ScreenSize;
    }

    /**
     * getGuid
     * 
     * @return Guid
     */
    @JSONField(name = "Guid")
    public String getGuid() {
        return Guid;
    }

    /**
     * getDeviceType
     * 
     * @return DeviceType
     */
    @JSONField(name = "DeviceType")
    public int getDeviceType() {
        return DeviceType;
    }

    /**
     * getQid
     * 
     * @return Qid
     */
    @JSONField(name = "Qid")
    public String getQid() {
        return Qid;
    }

    /**
     * getAccessToken
     * 
     * @return AccessToken
     */
    @JSONField(name = "AccessToken")
    public String getAccessToken() {
        return AccessToken;
    }

    /**
     * getCheckCode
     * 
     * @return CheckCode
     */
    @JSONField(name = "CheckCode")
    public String getCheckCode() {
        return CheckCode;
    }

    /**
     * getActivityType
     * 
     * @return ActivityType
     */
    @JSONField(name = "ActivityType")
    public String getActivityType() {
        return ActivityType;
    }

    /**
     * getActivityId
     * 
     * @return ActivityId
     */
    @JSONField(name = "ActivityId")
    public String getActivityId() {
        return ActivityId;
    }

    /**
     * getPhoneBrand
     * 
     * @return PhoneBrand
     */
    @JSONField(name = "PhoneBrand")
    public String getPhoneBrand() {
        return PhoneBrand;
    }

    /**
     * getPhoneModel
     * 
     * @return PhoneModel
     */
    @JSONField(name = "PHONEMODEL")
    public String getPhoneModel() {
        // This getter's annotation uses the key "PHONEMODEL", so that is the spelling under which
        // PhoneModel appears in the serialized header.
        return PhoneModel;
    }

    /**
     * getLatitude
     * 
     * @return Latitude
     */
    @JSONField(name = "Latitude")
    public String getLatitude() {
        return Latitude;
    }

    /**
     * getLongitude
     * 
     * @return Longitude
     */
    @JSONField(name = "Longitude")
    public String getLongitude() {
        return Longitude;
    }

    /**
     * 用当前用户的会话token刷新AccessToken
     */
    public void refreshAccessToken() {
        // Replaces AccessToken with whatever the User singleton returns, so a header made before a
        // session change must be refreshed again. The empty string set by the constructor is only
        // a default.
        AccessToken = User.getInstance().getSessionToken();
    }
}
