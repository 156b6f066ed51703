/*
 * Holds the server's reply to an ad request. It has an error flag with a code and message, and
 * single ads for three fixed slots. It also has ad lists grouped under page keys and a flat ad
 * list for another listing page. Every ad, wherever it sits, is a ClientAdvInfo, and PageResult
 * pairs one key with its list of ads.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
* 广告信息获取结果
*/

public class ClientAdsResult extends BaseResponse {

    private static final long serialVersionUID = 1L;
    /**
     * The error flag, code and message are declared here in addition to whatever BaseResponse
     * already holds.
     */
    public boolean IsError;
    public String ErrorCode;// ErrorCode
    public String ErrorMessage;// ErrorMessage
    // 类似酒店管家
    public ClientAdvInfo hotelStick;
    // 类似机票管家
    public ClientAdvInfo flightStick;
    // 团购管家
    public ClientAdvInfo tuanStick;

    // 搜索页 key 可能为关键字或者固定的key("key":"autoComplete")，下同
    public List<ClientAdsResult.PageResult> pages;
    // 周边游列表页 key：key
    public List<ClientAdvInfo> arounds;

    /**
     * 广告信息对象
     */
    public static class ClientAdvInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        // 开始日期
        public Date putStartDate;
        // 结束日期
        public Date putEndDate;
        // 跳转链接
        public String jumpLink;
        // 图片链接
        public String picUrl;
        // 版本号
        public String version;
        // 窗口大小
        public String dimension;
        // 显示顺序
        public int sort;
        /**
         * A newly built ad has adType 0 until something sets it.
         */
        public int adType = 0;
        public String channelId;
        // 跳转方式
        public java.lang.Integer jumpType;
        /** 广告ID */
        public int adId;
        /** 广告分组Id */
        public String adGroup;
        /** 广告子组名称 */
        public String adName;
        /** 是否是默认广告 */
        public int isDefault;
        /** 页面类型 1：和合作伙伴一致 2：集中配置所有页面的广告信息 */
        public int pageType;
    }

    /**
     * 搜索页结果对象 {"key":"autoComplete","infos":[]}
     * 
     */
    public static class PageResult implements Serializable {

        /**
         * Each nested Serializable class fixes its own id at 1, so its serialized form stays
         * readable while its fields remain compatible.
         */
        private static final long serialVersionUID = 1L;
        // 分组主键
        public String key;
        // 广告列表
        public List<ClientAdvInfo> infos;
    }

}
