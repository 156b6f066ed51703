/*
 * Holds app-wide settings: error status, page timeouts, on/off switches for features and floating
 * layers, their URLs, and tip texts for child and infant tickets. The constructor fills in a
 * default child/infant explanation and clears the passenger-phone tip flag, so screens have these
 * values before any other value replaces them.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class CommonConfig implements Serializable {

    /**
     * The four trip-type codes are distinct powers of two (1, 2, 4, 8), so each one occupies its
     * own bit.
     */
    public static final int ONE_WAY_DOMESTIC = 4;
    public static final int ONE_WAY_GLOBAL = 1;

    public static final int ROUND_WAY_DOMESTIC = 8;
    public static final int ROUND_WAY_GLOBAL = 2;
    /**
     * 接口报错字段
     */
    public boolean IsError;
    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 错误信息
     */
    public String ErrorMessage;
    /**
     * 过滤条件
     */
    public int caCondition;
    /**
     * 超时时间
     */
    public int pageOverTimeSec;
    /**
     * 用户状态
     */
    public int userStatus;
    /**
     * 婴儿文案
     */
    public String isBaby;

    /**
     * Created at declaration, before the constructor body runs, so the constructor can set its
     * phone-miss tip flag without a null check.
     */
    public TipShowControl tipShowControl = new TipShowControl();

    /**
     * 儿童全价优惠票订单填写页tip说明
     */
    public String childTicketTipContentInOrderFillPage;
    /**
     * 婴儿票订单填写页tip说明
     */
    public String infantTicketTipContentInOrderFillPage;

    /**
     * 新功能提示
     */
    public FunctionGuide functionGuide;

    /**
     * 儿童/婴儿票说明标题
     **/
    public String babyInfantTicketTipTitlle;
    public String babyInfantTicketTipContent;
    /**
     * 航班动态是否展示开关
     */
    public boolean flightNewsSwitch;
    /**
     * 航班动态URL
     */
    public String flightNewsUrl;
    /**
     * 机票预订须知是否展示开关
     */
    public boolean reservationNoteSwitch;
    /**
     * 机票预订须知URL
     */
    public String reservationNoteUrl;
    /**
     * 舱位列表页的超时文案
     */
    public String cabinListOvertimeDesc;
    /**
     * 航班列表页的超时文案
     */
    public String flightListOvertimeDesc;
    /**
     * 特价机票浮层跳转链接
     */
    public String onSaleTicketUrl;
    /**
     * 特价机票浮层展示开关
     */
    public boolean onSaleTicketSwitch;
    /**
     * 在线选座浮层跳转链接
     */
    public String onlineSeatUrl;
    /**
     * 在线选座浮层展示开关
     */
    public boolean onlineSeatSwitch;
    /**
     * 开启时间区间航班列表过滤tip功能（true:开启 false:关闭）
     */
    public boolean timeIntervalFilterSwitch;
    /**
     *时间区间航班列表过滤说明Url
     */
    public String timeIntervalFlightListGuideUrl;
    /**
     *天气预报是否展示
     */
    public boolean isOpenWeather;

    public CommonConfig(){
        tipShowControl.isShowPassengerPhoneMissTip = 0;
        babyInfantTicketTipTitlle = "儿童/婴儿票说明";
        // The default text is joined with newline escapes. Children aged 2 to under 12 pay 50
        // percent of the adult full fare and get their own seat. Infants aged 14 days to under 2
        // pay 10 percent and get no seat. Two numbered rules follow, on adult company and ID
        // documents.
        babyInfantTicketTipContent = "儿童票 2周岁(含)-12周岁(不含)\n"
                + "按乘机当天实际年龄计算，票价为成人全价票的5折，有单独座位\n"
                + "婴儿票 14天(含)-2周岁(不含)\n"
                + "按乘机当天实际年龄计算，票价为成人全价票的1折，无单独座位\n\n"
                + "1.儿童、婴儿乘机需成人陪同，儿童若单独乘机，请联系航司办理陪护手续进行预订。\n"
                + "2.可持户口簿或者身份证原件等其他民航局规定有效乘机身份证件乘机，乘机所持证件应与预订时所填写证件一致。";
    }
}
