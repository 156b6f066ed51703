/*
 * Carries one advertising slot entry read from a fastjson JSONObject: its ID, name, type, image
 * URL, jump type and link, sort order and dimension. The JUMPLINK constants give the link values
 * that jumpLink can be matched against. The constructor is the only place fields are read from
 * JSON; afterwards every field is read or replaced through its getter and setter.
 */
package com.velralio.android.home.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.utils.Utils;

import java.io.Serializable;

public class Stick implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6682154226470154418L;
    public static final String TAG = "Stick";
    private String adId;
    private String adName;
    private int adType;
    /**
     * Not read by the constructor; stays 0 until setClientType is called.
     */
    private int clientType;
    private int jumpType;
    private String jumpLink;
    private String picUrl;
    private int sort;
    private String dimension;
    /**
     * Not read by the constructor; stays 0 until setValidStatus is called.
     */
    private int validStatus;

    public static final String JUMPLINK_TO_HOTEL = "gotohotel";
    public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel";
    public static final String JUMPLINK_TO_FLIGHT = "gotoflight";
    public static final String JUMPLINK_TO_RAILWAY = "gotorailway";
    public static final String JUMPLINK_TO_GROUPON = "gotogroupon";
    public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail";
    public static final String JUMPLINK_TO_CUSTOM = "gotocustom";
    public static final String JUMPLINK_TO_GROUPONDETAIL = "gotogroupondetail";
    /**
     * Unlike the other link values this one ends with a colon and is a prefix: a matching jumpLink
     * starts with it and continues with more text.
     */
    public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:";
    public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel";
    public static final String JUMPLINK_TO_PROMOTION = "gotohoteltopic";
    public static final String JUMPLINK_TO_GROUPON_POI = "gotopoigroupon";


    public Stick(JSONObject jsonObj) {
        super();
        try {
            // When Utils.isEmptyString reports the object empty, the constructor logs and returns,
            // leaving every field at its default (null strings, zero ints).
            if (Utils.isEmptyString(jsonObj)) {
                Log.e(TAG, "Stick is null!");
                return;
            }
            // fastjson's getString gives null for a missing key and getIntValue gives 0, so an
            // absent key leaves the same default as an empty object.
            adId = jsonObj.getString("adId");
            adName = jsonObj.getString("adName");
            adType = jsonObj.getIntValue("adType");
            picUrl = jsonObj.getString("picUrl");
            jumpType = jsonObj.getIntValue("jumpType");
            jumpLink = jsonObj.getString("jumpLink");
            sort = jsonObj.getIntValue("sort");
            dimension = jsonObj.getString("dimension");
        } catch (JSONException e) {
            // A JSONException stops parsing at the failing key: fields read before it keep their
            // values, later ones stay at defaults, and the object is still built.
            LogWriter.logException(TAG, "", e);
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }
}
