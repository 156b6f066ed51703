/*
 * Carries the settings read from an ad's skin template: the display ratio and border, a cap on how
 * many times the ad may be shown, and a customer category. It also carries error fields and
 * bonus-activity data such as amounts, a red-packet list, a qualification flag and a deadline.
 * HomeAdvsInfo.parseHomeAdsTemplate fills instances key by key and stores the raw template text in
 * templateJSON. HomeAdvsInfo.hasRemainActiveCount reads activeMaxValue to decide whether the ad
 * can still be shown.
 */
package com.velralio.android.home.entity;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class HomeAdsTemplate {

    /**
     * Values expected in customerType: 1 for new users, 2 for returning users and 404 for the
     * blacklist.
     */
    public static final int CUSTOMER_NEW = 1;

    public static final int CUSTOMER_OLD = 2;

    public static final int CUSTOMER_BLACK = 404;

    private String locationBorder;

    private float hightRatio; //原图比例

    /**
     * Maximum show count for the ad. HomeAdvsInfo treats 0 as no limit, so with a value of 3 the
     * ad stops once its count reaches 3.
     */
    private int activeMaxValue;

    /**
     * Defaults to true, so a template without the HasShowedPopupBonus key reports the popup as
     * already shown.
     */
    private boolean hasShowedPopupBonus = true;// 预留字段

    private String bonusPageUrl;// 预留字段

    private int customerType;// 广告 1=新用户，2=老用户，404=黑名单

    private String errorCode;// 出错码

    private String errorMessage;// 出错信息

    private String getBonusPageUrl;// 预留字段

    /**
     * Both setIsError and setError write this field; it stays false unless the template sets
     * IsError.
     */
    private boolean isError = false;// 预留字段,接口报错

    private int total;


    private int activity_id;

    private int newMemberAmount;

    private List<ActivityHongBaoDetail> hongBaoList;

    private boolean isQualify;//老用户状态码 true：可参与 false：不可参与

    /**
     * Stored exactly as the long parsed from the template's deadLine key; no unit conversion is
     * applied here.
     */
    private long deadLine;

    private String activityDocument;

    public String getLocationBorder() {
        return locationBorder;
    }

    public void setLocationBorder(String locationBorder) {
        this.locationBorder = locationBorder;
    }

    public float getHightRatio() {
        return hightRatio;
    }

    public void setHightRatio(float hightRatio) {
        this.hightRatio = hightRatio;
    }

    public int getActiveMaxValue() {
        return activeMaxValue;
    }

    public void setActiveMaxValue(int activeMaxValue) {
        this.activeMaxValue = activeMaxValue;
    }

    public String getBonusPageUrl() {
        return bonusPageUrl;
    }

    public void setBonusPageUrl(String bonusPageUrl) {
        this.bonusPageUrl = bonusPageUrl;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int type) {
        this.customerType = type;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getGetBonusPageUrl() {
        return getBonusPageUrl;
    }

    public void setGetBonusPageUrl(String getBonusPageUrl) {
        this.getBonusPageUrl = getBonusPageUrl;
    }

    public boolean hasShowedPopupBonus() {
        return hasShowedPopupBonus;
    }

    public void setHasShowedPopupBonus(boolean hasShowedPopupBonus) {
        this.hasShowedPopupBonus = hasShowedPopupBonus;
    }

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getNewMemberAmount() {
        return newMemberAmount;
    }

    public void setNewMemberAmount(int newMemberAmount) {
        this.newMemberAmount = newMemberAmount;
    }

    /**
     * Returns null when no list was set; otherwise returns the stored list cast to ArrayList, so
     * the list given to a setter must be an ArrayList for this cast to succeed.
     */
    public ArrayList<ActivityHongBaoDetail> getHongBaoList() {
        return hongBaoList != null ? (ArrayList<ActivityHongBaoDetail>) hongBaoList : null;
    }

    public void setHongBaoList(List<ActivityHongBaoDetail> hongBaoList) {
        this.hongBaoList = hongBaoList;
    }

    /**
     * Turns a fastjson array into typed ActivityHongBaoDetail entries by writing it back to JSON
     * text and parsing that text with the target class. The array must be non-null because
     * toJSONString is called on it.
     */
    public void setHongBaoList(JSONArray array) {
        this.hongBaoList = (JSONArray.parseArray(array.toJSONString(), ActivityHongBaoDetail.class));
    }

    public boolean isQualify() {
        return isQualify;
    }

    public void setQualify(boolean qualify) {
        isQualify = qualify;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }

    public String getActivityDocument() {
        return activityDocument;
    }

    public void setActivityDocument(String activityDocument) {
        this.activityDocument = activityDocument;
    }

    /**
     * Raw template string given to parseHomeAdsTemplate. It is set before parsing, so it is kept
     * even when the text is empty or fails to parse.
     */
    private String templateJSON;

    public String getTemplateJSON() {
        return templateJSON;
    }

    public void setTemplateJSON(String templateJSON) {
        this.templateJSON = templateJSON;
    }

    private String adContent;

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }


}
