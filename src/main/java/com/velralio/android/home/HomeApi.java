/*
 * Defines the home module's server endpoints as IHusky constants, each holding an API name, a path
 * fragment, a ReqType and a request-queue level. Callers read an endpoint through the getters, and
 * getUrl joins AppConstants.SERVER_URL with the stored fragment on each call. Most constants use
 * the three-argument constructor, which supplies queue level 2, and every field can be changed
 * through its setter.
 */
package com.velralio.android.home;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * @description: 在此枚举新的api定义
 */
public enum HomeApi implements IHusky {
    AdvInfos("advInfos", "adv/", ReqType.JAVA_GET),
    // 查询易龙红包
    ReqBonus("checkEligibleForBonus", "myelong/", ReqType.JAVA_GET),
    // 假期
    GetStatutoryHoliday("getStatutoryHoliday", "hotel/", ReqType.JAVA_GET),
    // 获取预付卡余额
    CashAmountByBizType("cashAmountByBizType", "myelong/", ReqType.JAVA_GET),
    getSkipGlobalHotelCityList("getSkipGlobalHotelCityList", HomeConstants.SERVER_URL_NEWHOTEL, ReqType.JAVA_GET),
    getCityIdByNameOrLongLng("getCityIdByNameOrLongLng",  HomeConstants.SERVER_URL_NEWHOTEL, ReqType.JAVA_GET),

    /**
     * Shares the name "advInfos" with AdvInfos but uses a different path fragment, so the name
     * alone does not identify an endpoint.
     */
    clientAdRequest("advInfos",  HomeConstants.SERVER_URL_ADV, ReqType.JAVA_GET),

    /**
     * Passes level 2 explicitly, which is the same value the three-argument constructor supplies.
     */
    hotCityList("hotCityList",  HomeConstants.SERVER_URL_IHOTEL, ReqType.JAVA_GET,2),

    toPageListTypeInfo("toPageListTypeInfo",  HomeConstants.SERVER_URL_IHOTEL, ReqType.JAVA_GET),

    getHotelUntripOrders("getHotelUntripOrders", "myelong/",  ReqType.JAVA_GET),

    getBalanceCount("getBalanceCount", "myelong/",  ReqType.JAVA_GET),

    getHongbaoCome(
            "appNewCustomerBonus",
            "mtools/",
            ReqType.JAVA_POST_BODY ),

    getDiscoveryHotelList("getDiscoveryHotelList", "hotel/", ReqType.JAVA_GET),
    getHotelOrder("getHotelOrder", "myelong/", ReqType.JAVA_GET),

    getHomepageOrderList("getHomepageOrderList", "hotel/", ReqType.JAVA_GET),
    urgeConfirmOrder("urgeConfirmOrder", "myelong/", ReqType.JAVA_GET),     // 催单
    uploadDMPLog("uploadDMPLog", "hotel/", ReqType.JAVA_GET),   //增加dmp日志的接口
    getRecommendHotelList("getRecommendHotelList", "hotel/", ReqType.JAVA_GET), //获取推荐酒店列表
    AdvInfos2("advInfos2", "adv/", ReqType.JAVA_GET),    // 首页弹层广告（红包、浮窗、弹层）
    showActivity("showActivity", "myelong/", ReqType.JAVA_GET),    // 是否有最新活动
    ignoreComment("ignoreComment", "myelong/", ReqType.JAVA_GET),  // 忽略评论
    iHotelListV2Req("iHotelListV2", HomeConstants.SERVER_URL_IHOTEL, ReqType.JAVA_GET),  // 国际酒店列表预加载
    getTcGlobalRes("getTcGlobalRes", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),    // 机票公共配置
    /**
     * Uses the same name, "getCityList", as getCityListGlobal below; the two differ only in their
     * path fragment.
     */
    getCityListDemostic("getCityList", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),  // 国内机票城市列表
    getCityListGlobal("getCityList", AppConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),   // 国际机票城市列表
    checkNewUser("checkNewUser", AppConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),        // 是否为机票新用户
    ;
    /**
     * API名称
     */
    private String name;

    /**
     * 请求地址
     */
    private String url;

    /**
     * 请求类型
     */
    private ReqType type;

    /**
     * 请求队列等级
     */
    private int queneLev;

    private HomeApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private HomeApi(String name, String url, ReqType type, int queneLev) {
        // Each enum constant is one shared instance, so any later setter call changes this
        // endpoint for every caller.
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        // The prefix is added here rather than stored, so AdvInfos yields SERVER_URL followed by
        // "adv/", and a new fragment set through setUrl takes effect on the next call.
        return AppConstants.SERVER_URL + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Reads the url field directly rather than calling getUrl, so the text shows the fragment
        // without the SERVER_URL prefix.
        sb.append(name).append(" ").append(url).append(" ").append(type)
                .append(" queneLev:").append(getQueneLev());
        return sb.toString();
    }
}
