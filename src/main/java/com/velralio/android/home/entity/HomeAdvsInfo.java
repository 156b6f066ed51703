/*
 * Tracks one home-screen ad per placement type and keeps its show history in the HomeAdvsInfo
 * SharedPreferences file. create builds an entry from an ad Info and parses its skin template into
 * a HomeAdsTemplate. getSavedHomeAdvsInfo reads the stored JSON for a type, and mergeAndPersist
 * copies the stored count and last-show time into the fresh entry when the ad id matches, then
 * saves it. onShow records each display and saves at once, while hasRemainActiveCount and
 * isShownToday read that history to decide whether to show the ad again. Entries are stored as
 * fastjson JSON keyed by type, so one record exists per type.
 */
package com.velralio.android.home.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.utils.ValueUtils;

import java.util.Calendar;

public class HomeAdvsInfo {

    private static final String TAG = "HomeAdvsInfo";

    private static final String SP_HOMEADVSINFO_NAME = "HomeAdvsInfo";

    // 弹窗
    public static final String INDEX_POPLAYER = "indexPopLayer";
    // 浮窗
    public static final String INDEX_FLOATWINDOW = "indexfloatWindow";
    // 红包页
    public static final String INDEX_HONGBAOPAGE = "indexHongbaoPage";
    // 蛋蛋广告页
    public static final String INDEX_DANDANPAGE = "ReservePageEleven";
    // 支出现金红包规则页
    public static final String INDEX_ZHICHONGPAGE = "ReservePageTen";
    // 无法进入指定城市支持红包
    public static final String INDEX_ZHICHONGPAGE_UNABLE = "ReservePageTenUnable";

    private String type; //广告类型

    private int id; //广告id

    private int count; //累计投放次数

    /**
     * Epoch milliseconds of the latest onShow. It is 0 until the ad has been shown, which
     * isShownToday treats as not shown today.
     */
    private long lastShowTimestamp;

    private HomeAdsTemplate template;

    private Info advInfo;

    /**
     * Returns null when the type is empty, the info is null, or building the entry throws.
     * Otherwise count and lastShowTimestamp start at 0, and the template is never null because
     * parseHomeAdsTemplate always returns an object.
     */
    public static HomeAdvsInfo create(String type , Info advInfo){
        if(TextUtils.isEmpty(type) || advInfo == null){
            return null;
        }

        try {
            HomeAdvsInfo result = new HomeAdvsInfo();
            result.type = type;
            result.id = advInfo.getAdId();
            result.advInfo = advInfo;
            result.template = parseHomeAdsTemplate(advInfo.getSkinTemplate());
            return result;
        }catch(Exception e){
            Log.e(TAG,"",e);
            return null;
        }
    }

    public Info getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(Info advInfo) {
        this.advInfo = advInfo;
    }

    public HomeAdsTemplate getTemplate() {
        return template;
    }

    public void setTemplate(HomeAdsTemplate template) {
        this.template = template;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Always returns true. It is marked serialize=false, so it is not written into the stored
     * JSON.
     */
    @JSONField(serialize=false)
    public boolean isActive(){
        //TODO 是否需要有效期
        return true;
    }

    /**
     * Returns null when nothing is stored for the type or the stored text fails to parse; a parse
     * failure is only logged.
     */
    public static HomeAdvsInfo getSavedHomeAdvsInfo(Context context,String type){
        SharedPreferences sp = context.getSharedPreferences(SP_HOMEADVSINFO_NAME,Context.MODE_PRIVATE);

        String jHomeAdvInfo = sp.getString(type,null);
        if(!TextUtils.isEmpty(jHomeAdvInfo)) {
            try {
                return JSON.parseObject(jHomeAdvInfo, HomeAdvsInfo.class);
            }catch(Exception e){
                Log.e(TAG,"",e);
            }
        }
        return null;
    }

    /**
     * Overwrites any earlier entry of the same type. commit writes synchronously, so the calling
     * thread waits until the file is written.
     */
    public static void saveHomeAdvsInfo(Context context, HomeAdvsInfo homeAdvsInfo){
        SharedPreferences sp = context.getSharedPreferences(SP_HOMEADVSINFO_NAME,Context.MODE_PRIVATE);
        sp.edit().putString(homeAdvsInfo.getType(),JSON.toJSONString(homeAdvsInfo)).commit();
    }

    /**
     * Keeps the show history only when the stored entry has the same ad id. If id 12 replaces id
     * 7, count and lastShowTimestamp keep this object's values, and the new entry replaces the old
     * one on save.
     */
    public void mergeAndPersist(Context context,HomeAdvsInfo localHomeAdvInfo){

        if(	localHomeAdvInfo!=null && this.id == localHomeAdvInfo.getId()){
            this.count = localHomeAdvInfo.getCount();
            this.lastShowTimestamp = localHomeAdvInfo.getLastShowTimestamp();
        }

        saveHomeAdvsInfo(context,this);
    }

    /**
     * Call once per display. A count of 2 becomes 3, and the new count and time are saved
     * immediately so they survive restarts.
     */
    public void onShow(Context context){
        this.count++;
        this.setLastShowTimestamp(System.currentTimeMillis());
        saveHomeAdvsInfo(context,this);
    }

    /**
     * An activeMaxValue of 0 means unlimited. With a cap of 3, the ad has shows left while count
     * is 0, 1 or 2, and none at 3. Requires a non-null template.
     */
    @JSONField(serialize=false)
    public boolean hasRemainActiveCount(){
        return template.getActiveMaxValue() == 0 || count < template.getActiveMaxValue();
    }

    /**
     * True only when lastShowTimestamp falls in the current local calendar day, from midnight
     * today up to midnight tomorrow in the default time zone.
     */
    @JSONField(serialize=false)
    public boolean isShownToday(){
        Calendar cTodayStart = Calendar.getInstance();
        cTodayStart.set(Calendar.HOUR_OF_DAY, 0);
        cTodayStart.set(Calendar.MINUTE, 0);
        cTodayStart.set(Calendar.SECOND, 0);
        Calendar cTomorrowStart = Calendar.getInstance();
        cTomorrowStart.add(Calendar.DATE, 1);
        cTomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
        cTomorrowStart.set(Calendar.MINUTE, 0);
        cTomorrowStart.set(Calendar.SECOND, 0);

        return (this.getLastShowTimestamp() >= cTodayStart.getTimeInMillis()) &&
                (this.getLastShowTimestamp() < cTomorrowStart.getTimeInMillis());
    }

    /**
     * Never returns null. The raw text is stored first, then each known key present in the JSON is
     * copied to the template, and absent keys keep their defaults. hightRatio and activeMaxValue
     * are read as strings and converted with ValueUtils, with 0 passed as the fallback. Any
     * exception, such as malformed text or a null value unboxed into an int, stops parsing at that
     * key and is ignored; fields set before it remain.
     */
    public static HomeAdsTemplate parseHomeAdsTemplate(String template){

        HomeAdsTemplate homeAdsTemplate = new HomeAdsTemplate();
        homeAdsTemplate.setTemplateJSON(template);

        try{
            if(!TextUtils.isEmpty(template)){

                JSONObject jTemplate = JSON.parseObject(template);

                if(jTemplate!=null){

                    if (jTemplate.containsKey("locationBorder")) {
                        homeAdsTemplate.setLocationBorder(jTemplate.getString("locationBorder"));
                    }

                    if (jTemplate.containsKey("hightRatio")) {
                        homeAdsTemplate.setHightRatio(ValueUtils.floatValueOf(jTemplate.getString("hightRatio"), 0));
                    }

                    if (jTemplate.containsKey("activeMaxValue")) {
                        homeAdsTemplate.setActiveMaxValue(ValueUtils.intValueOf(jTemplate.getString("activeMaxValue"), 0));
                    }

                    // 预留的自定义
                    if (jTemplate.containsKey("BonusPageUrl")) {
                        homeAdsTemplate.setBonusPageUrl(jTemplate.getString("BonusPageUrl"));
                    }

                    if (jTemplate.containsKey("CustomerType")) {
                        homeAdsTemplate.setCustomerType(jTemplate.getInteger("CustomerType"));
                    }

                    if (jTemplate.containsKey("ErrorCode")) {
                        homeAdsTemplate.setErrorCode(jTemplate.getString("ErrorCode"));
                    }

                    if (jTemplate.containsKey("ErrorMessage")) {
                        homeAdsTemplate.setErrorMessage(jTemplate.getString("ErrorMessage"));
                    }
                    // 预留的自定义
                    if (jTemplate.containsKey("GetBonusPageUrl")) {
                        homeAdsTemplate.setGetBonusPageUrl(jTemplate.getString("GetBonusPageUrl"));
                    }
                    // 预留的自定义
                    if (jTemplate.containsKey("HasShowedPopupBonus")) {
                        homeAdsTemplate.setHasShowedPopupBonus(jTemplate.getBooleanValue("HasShowedPopupBonus"));
                    }

                    if (jTemplate.containsKey("IsError")) {
                        homeAdsTemplate.setIsError(jTemplate.getBooleanValue("IsError"));
                    }

                    if (jTemplate.containsKey("total")) {
                        homeAdsTemplate.setTotal(jTemplate.getInteger("total"));
                    }

                    if (jTemplate.containsKey("activity_id")) {
                        homeAdsTemplate.setActivity_id(jTemplate.getInteger("activity_id"));
                    }

                    if (jTemplate.containsKey("newMemberAmount")) {
                        homeAdsTemplate.setNewMemberAmount(jTemplate.getInteger("newMemberAmount"));
                    }

                    if (jTemplate.containsKey("hongBaoList")) {
                        homeAdsTemplate.setHongBaoList(jTemplate.getJSONArray("hongBaoList"));
                    }

                    if(jTemplate.containsKey("isQualify")){
                        homeAdsTemplate.setQualify(jTemplate.getBoolean("isQualify"));
                    }

                    if(jTemplate.containsKey("deadLine")){
                        homeAdsTemplate.setDeadLine(jTemplate.getLong("deadLine"));
                    }

                    if(jTemplate.containsKey("activityDocument")){
                        homeAdsTemplate.setActivityDocument(jTemplate.getString("activityDocument"));
                    }

                    if(jTemplate.containsKey("adContent")){
                        homeAdsTemplate.setAdContent(jTemplate.getString("adContent"));
                    }

                }
            }
        }catch(Exception e){

        }

        return homeAdsTemplate;
    }

    public long getLastShowTimestamp() {
        return lastShowTimestamp;
    }

    public void setLastShowTimestamp(long lastShowTimestamp) {
        this.lastShowTimestamp = lastShowTimestamp;
    }


}
