/*
 * Holds one bookable room rate, parsed from JSON through the annotated setters, and derives
 * booking rules from it. Guarantee logic combines the nested VouchSet with HoldingTimeOptions:
 * needVouch decides whether a guarantee applies, getVouchMoneyByArriveTime prices it through
 * getRoomTotalPrice or getRoomFirstDayPrice, and isNoContidionVouch and isRoomCountVouch test
 * single conditions. The AdditionInfoList key/content pairs feed the bed, network and breakfast
 * lookups and the cached RoomAdditionDetails. getCurrency writes a default back into Currency, so
 * calling it changes what needExchang sees afterwards.
 */
package com.velralio.android.home.hotel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.home.utils.MathUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class RoomType implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int INVOICE_MODE_ELONG = 1;
    public static final int INVOICE_MODE_HOTEL = 2;

    /**
     * PayType values; only PAYTYPE_PREPAY is tested, by isPrepayRoom and by
     * getVouchMoneyByArriveTime, where a prepaid room's guarantee equals its full total.
     */
    public static final int PAYTYPE_PAYATHOTEL = 0;
    public static final int PAYTYPE_PREPAY = 1;

    public int CustomerLevel;
    public String SHotelID;// 酒店Id
    public int RatePlanId;
    public String RoomTypeId; // 房型Id
    public String RoomTypeName; // 房型名字
    public String Description;// 房型描述
    public String PicUrl;// 图片地址
    /**
     * These three are private and read through getters near the end of the class; their setters
     * there carry the JSON keys.
     */
    private boolean IsOnTimeConfirm;// 立即确认
    private int OnTimeConfirmAmount = 0;// 立即确认数
    private String ImmediatelyPrompt;// 立即确认提示
    public double OriginalPrice;// 原价
    /**
     * Per-room amount that getRoomTotalPrice multiplies by the room count; it is the guarantee for
     * prepaid, room-count and full-stay cases.
     */
    public double TotalPrice; // 结算价格
    public HotelCoupon hotelCoupon;// 优惠券
    public HotelCoupon hotelHongbao;// 红包
    public List<PrepayRule> PrepayRules;// 预付规则列表
    public VouchAddedInfo VouchAdded;// 满房担保
    public double ExchangeRate;// 汇率
    /**
     * Cache for getRoomAdditionDetails; it has no setter, so only that method writes it.
     */
    private RoomAdditionDetails AdditionDetails;
    /**
     * Keys matched in this class are lower-case names such as bed, breakfast and network, compared
     * case-sensitively.
     */
    public List<RoomAdditionInfo> AdditionInfoList;// 房型附加信息列表
    /**
     * needVouch reads only element 0, while getVouchMoneyByArriveTime reads the element at the
     * caller's index.
     */
    public List<HoldingTimeItem> HoldingTimeOptions;// 保留的到店时间
    public String Currency;// 房型价格币种
    /**
     * Read only by isRoomAvailable, which also requires MinCheckinRooms between 1 and 10.
     */
    private boolean IsAvailable;// 是否有房(客人)
    public int MinRoomStocks;// 最小房间预警数
    public double LongCuiOriginalPrice;
    public boolean IsTimeLimit;// 是否限时抢
    public String GiftDescription;// 赠送项目
    public boolean IsPhoneOnly;// 手机端专享
    public int InvoiceMode;// 发票取值
    public String CancelDesc;// 房型的取消条款
    public int CancelType;// 取消类型
    private List<RoomTips> tipsList;

    /**
     * 支付类型 0 前台现付 1 预付
     */
    public int PayType;
    /**
     * 最低订房间数
     */
    public int MinCheckinRooms;
    /**
     * 入住人类型 0 代表中文 1 代表英文
     */
    public String GuestType;
    public boolean IsLastMinutesRoom;
    public boolean IsCustomerNameEn;
    /**
     * Per-room first-night amount used by getRoomFirstDayPrice for first-night guarantees.
     */
    public double FirstDayPrice;
    public double AveragePrice;
    /**
     * 担保设置
     */
    public VouchSet vouchSet;

    /**
     * The JSON key is TipsList while the field is lower-case, so the annotation on both accessors
     * binds them.
     */
    @JSONField(name = "TipsList")
    public List<RoomTips> getTipsList() {
        return tipsList;
    }

    @JSONField(name = "TipsList")
    public void setTipsList(List<RoomTips> tipsList) {
        this.tipsList = tipsList;
    }

    @JSONField(name = "HotelHongbao")
    public HotelCoupon getHotelHongbao() {
        return hotelHongbao;
    }

    @JSONField(name = "HotelHongbao")
    public void setHotelHongbao(HotelCoupon hotelHongbao) {
        this.hotelHongbao = hotelHongbao;
    }

    /**
     * Public fields still get annotated setters, so each JSON key is bound through its setter and
     * matches the field name exactly.
     */
    @JSONField(name = "SHotelID")
    public void setSHotelID(String sHotelID) {
        SHotelID = sHotelID;
    }

    @JSONField(name = "RoomTypeId")
    public void setRoomTypeId(String roomTypeId) {
        RoomTypeId = roomTypeId;
    }

    @JSONField(name = "RoomTypeName")
    public void setRoomTypeName(String roomTypeName) {
        RoomTypeName = roomTypeName;
    }

    @JSONField(name = "FirstDayPrice")
    public void setFirstDayPrice(double firstDayPrice) {
        FirstDayPrice = firstDayPrice;
    }

    @JSONField(name = "AveragePrice")
    public void setAveragePrice(double averagePrice) {
        AveragePrice = averagePrice;
    }

    @JSONField(name = "TotalPrice")
    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    @JSONField(name = "IsAvailable")
    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    @JSONField(name = "HotelCoupon")
    public void setHotelCoupon(HotelCoupon hotelCoupon) {
        this.hotelCoupon = hotelCoupon;
    }

    @JSONField(name = "Description")
    public void setDescription(String description) {
        Description = description;
    }

    @JSONField(name = "PicUrl")
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @JSONField(name = "RatePlanId")
    public void setRatePlanId(int ratePlanId) {
        RatePlanId = ratePlanId;
    }

    @JSONField(name = "VouchSet")
    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }

    @JSONField(name = "PrepayRules")
    public void setPrepayRules(List<PrepayRule> prepayRules) {
        PrepayRules = prepayRules;
    }

    @JSONField(name = "VouchAdded")
    public void setVouchAdded(VouchAddedInfo vouchAdded) {
        VouchAdded = vouchAdded;
    }

    @JSONField(name = "PayType")
    public void setPayType(int payType) {
        PayType = payType;
    }

    @JSONField(name = "MinCheckinRooms")
    public void setMinCheckinRooms(int minCheckinRooms) {
        MinCheckinRooms = minCheckinRooms;
    }

    @JSONField(name = "GuestType")
    public void setGuestType(String guestType) {
        GuestType = guestType;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String currency) {
        Currency = currency;
    }

    @JSONField(name = "IsLastMinutesRoom")
    public void setIsLastMinutesRoom(boolean isLastMinutesRoom) {
        IsLastMinutesRoom = isLastMinutesRoom;
    }

    @JSONField(name = "OriginalPrice")
    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    @JSONField(name = "ExchangeRate")
    public void setExchangeRate(double exchangeRate) {
        ExchangeRate = exchangeRate;
    }

    @JSONField(name = "IsCustomerNameEn")
    public void setIsCustomerNameEn(boolean isCustomerNameEn) {
        IsCustomerNameEn = isCustomerNameEn;
    }

    @JSONField(name = "AdditionInfoList")
    public void setAdditionInfoList(List<RoomAdditionInfo> additionInfoList) {
        AdditionInfoList = additionInfoList;
    }

    @JSONField(name = "CustomerLevel")
    public void setCustomerLevel(int customerLevel) {
        CustomerLevel = customerLevel;
    }

    @JSONField(name = "HoldingTimeOptions")
    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        HoldingTimeOptions = holdingTimeOptions;
    }

    @JSONField(name = "LongCuiOriginalPrice")
    public void setLongCuiOriginalPrice(double longCuiOriginalPrice) {
        LongCuiOriginalPrice = longCuiOriginalPrice;
    }

    @JSONField(name = "MinRoomStocks")
    public void setMinRoomStocks(int minRoomStocks) {
        MinRoomStocks = minRoomStocks;
    }

    @JSONField(name = "IsTimeLimit")
    public void setIsTimeLimit(boolean isTimeLimit) {
        IsTimeLimit = isTimeLimit;
    }

    @JSONField(name = "GiftDescription")
    public void setGiftDescription(String giftDescription) {
        GiftDescription = giftDescription;
    }

    @JSONField(name = "IsPhoneOnly")
    public void setIsPhoneOnly(boolean isPhoneOnly) {
        IsPhoneOnly = isPhoneOnly;
    }

    @JSONField(name = "InvoiceMode")
    public void setInvoiceMode(int invoiceMode) {
        InvoiceMode = invoiceMode;
    }

    @JSONField(name = "CancelDesc")
    public void setCancelDesc(String cancelDesc) {
        CancelDesc = cancelDesc;
    }

    @JSONField(name = "CancelType")
    public void setCancelType(int cancelType) {
        CancelType = cancelType;
    }

    /**
     * 判断该房间是否需要担保
     */
    public boolean needVouch() {
        // Starts false, so a null vouchSet, or an arrival-time rule whose HoldingTimeOptions is
        // null or empty, gives no guarantee.
        boolean need = false;
        if (vouchSet != null) {
            // Branches are tried in order: with neither flag set the guarantee is unconditional; a
            // room-count rule counts here only when its RoomCount threshold is 1 or less, since no
            // booked count is passed in; otherwise an arrival-time rule follows the first holding
            // option. Example: IsRoomCountVouch true with RoomCount 3 plus IsArriveTimeVouch true
            // falls through to the holding-option branch.
            if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch) {
                // 没有条件担保
                need = true;
            } else if (vouchSet.IsRoomCountVouch && 1 >= vouchSet.RoomCount) {
                // 满房担保
                need = true;
            } else if (vouchSet.IsArriveTimeVouch && null != HoldingTimeOptions) {
                int size = HoldingTimeOptions.size();
                // Only element 0 is consulted here, unlike getVouchMoneyByArriveTime, which looks
                // at the index the caller picked.
                if (size >= 1) {
                    // 按到店时间担保
                    need = HoldingTimeOptions.get(0).NeedVouch;
                }
            }

        }
        return need;
    }

    /**
     * 判断该房间是否需要兑换
     *
     * @return true : 需要, false：不需要
     */
    public boolean needExchang() {
        // Reads the field directly instead of getCurrency, so a null Currency gives false without
        // being defaulted. Example: USD with ExchangeRate 6.5 gives true; USD with 0 gives false;
        // RMB always gives false.
        return Currency != null && !"RMB".equals(Currency) && ExchangeRate > 0;
    }

    public String getCurrency() {
        // A null or empty Currency is replaced in the field itself by RMB, so later direct reads,
        // including needExchang, see RMB as well.
        if (TextUtils.isEmpty(Currency)) {
            Currency = "RMB";
        }
        return Currency;
    }

    public boolean isPrepayRoom() {
        return PayType == PAYTYPE_PREPAY;
    }

    public boolean isRoomBedSelectable() {
        if (AdditionInfoList == null || AdditionInfoList.isEmpty()) {
            return false;
        }

        int size = AdditionInfoList.size();
        for (int i = 0; i < size; i++) {
            RoomAdditionInfo roomAdditionInfo = AdditionInfoList.get(i);
            // The bed entry's content must contain both 大 and 双; the first such entry ends the
            // scan with true.
            if ("bed".equals(roomAdditionInfo.Key) && !TextUtils.isEmpty(roomAdditionInfo.Content)
                    && roomAdditionInfo.Content.contains("大") && roomAdditionInfo.Content.contains("双")) {
                return true;
            }
        }
        return false;
    }

    public boolean canUseCoupon() {
        // A coupon object alone is not enough; its TrueUpperlimit must be positive.
        // canUseRedPacket applies the same test to hotelHongbao.
        return (hotelCoupon != null && hotelCoupon.TrueUpperlimit > 0);
    }

    public boolean canUseRedPacket() {
        return (hotelHongbao != null) && (hotelHongbao.TrueUpperlimit > 0);
    }

    /**
     * 无条件担保
     *
     * @return true - 无条件担保
     */
    public boolean isNoContidionVouch() {
        // Same condition as the first branch of needVouch: a VouchSet with neither conditional
        // flag set.
        return null != vouchSet && !vouchSet.IsArriveTimeVouch && !vouchSet.IsRoomCountVouch;
    }

    /**
     * 满房担保
     *
     * @return true - 满房担保
     */
    public boolean isRoomCountVouch(int roomCount) {
        // Unlike needVouch, compares the caller's room count with the threshold. Example: with
        // RoomCount 3, booking 2 rooms gives false and 3 or more gives true.
        return null != vouchSet && vouchSet.IsRoomCountVouch && roomCount >= vouchSet.RoomCount;
    }

    public RoomAdditionDetails getRoomAdditionDetails() {
        // With a non-empty list the details are built once and cached; later calls return the
        // cached object even if AdditionInfoList has been replaced since.
        if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
            if (AdditionDetails != null) {
                return AdditionDetails;
            } else {
                AdditionDetails = new RoomAdditionDetails();
                int c = AdditionInfoList.size();
                for (int i = 0; i < c; i++) {
                    RoomAdditionInfo item = AdditionInfoList.get(i);
                    // Unknown keys are ignored, so Window and BedWithoutSize keep their empty
                    // defaults; for a repeated key the last entry wins, and a null Content
                    // overwrites the empty default with null.
                    if ("bed".equals(item.Key)) {
                        AdditionDetails.Bed = item.Content;
                    } else if ("breakfast".equals(item.Key)) {
                        AdditionDetails.Breakfast = item.Content;
                    } else if ("area".equals(item.Key)) {
                        AdditionDetails.Area = item.Content;
                    } else if ("floor".equals(item.Key)) {
                        AdditionDetails.Floor = item.Content;
                    } else if ("network".equals(item.Key)) {
                        AdditionDetails.Network = item.Content;
                    } else if ("roomtype".equals(item.Key)) {
                        AdditionDetails.RoomType = item.Content;
                    } else if ("personnum".equals(item.Key)) {
                        AdditionDetails.PersonNum = item.Content;
                    } else if ("other".equals(item.Key)) {
                        AdditionDetails.Other = item.Content;
                    }
                }
                return this.AdditionDetails;
            }
        } else {
            // A null or empty list yields a fresh all-empty object on every call, replacing any
            // earlier cache.
            AdditionDetails = new RoomAdditionDetails();
            return this.AdditionDetails;
        }
    }

    /**
     * 通过到店下标、房间数计算担保金额
     */
    public double getVouchMoneyByArriveTime(int index, int roomCount) {
        // Cases are checked in priority order: a prepaid room always pays the total; a missing
        // vouchSet gives 0; an unconditional rule pays the first night or the full stay by
        // VouchMoneyType; a met room-count threshold pays the total; an arrival-time rule follows
        // the chosen holding option.
        double vouchAmount = 0.0;
        // 判断是否是预付房型
        if (PayType == RoomType.PAYTYPE_PREPAY) {
            vouchAmount = getRoomTotalPrice(roomCount);
        } else if (vouchSet != null) {

            // With neither flag set and a VouchMoneyType other than 1 or 2, neither later branch
            // can match, so the result stays 0.
            if (!vouchSet.IsRoomCountVouch && !vouchSet.IsArriveTimeVouch) {
                if (vouchSet.VouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH) {
                    return getRoomFirstDayPrice(roomCount);

                } else if (vouchSet.VouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FULL_NIGHT_VOUCH) {
                    return getRoomTotalPrice(roomCount);
                }
            }

            // Room-count guarantees charge the full total whatever VouchMoneyType says. Example:
            // RoomCount 2, 3 rooms at TotalPrice 300 gives 900.
            if (vouchSet.IsRoomCountVouch && roomCount >= vouchSet.RoomCount) {
                // 满房担保
                vouchAmount = getRoomTotalPrice(roomCount);

            } else if (vouchSet.IsArriveTimeVouch) {

                if (HoldingTimeOptions != null && HoldingTimeOptions.size() >= 1) {
                    // index must lie within HoldingTimeOptions, or get throws
                    // IndexOutOfBoundsException.
                    HoldingTimeItem holdingTimeItem = HoldingTimeOptions.get(index);
                    if (holdingTimeItem.NeedVouch) {
                        // An unrecognized VouchMoneyType leaves the amount at 0 even though this
                        // option needs a guarantee.
                        if (vouchSet.VouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH) {
                            // 首日价担保
                            vouchAmount = getRoomFirstDayPrice(roomCount);
                        } else if (vouchSet.VouchMoneyType == VouchSet.VOUCH_MONEY_TYPE_FULL_NIGHT_VOUCH) {
                            // 全流程担保
                            vouchAmount = getRoomTotalPrice(roomCount);
                        }
                    } else {
                        vouchAmount = 0.0;
                    }

                } else {
                    // 按到店时间担保，预留时间列表为空，所有时间都进行担保
                    vouchAmount = getRoomTotalPrice(roomCount);
                }

            }
        }
        return vouchAmount;
    }

    /**
     * 获取总价
     */
    public double getRoomTotalPrice(int roomCount) {
        // Multiplies the per-room TotalPrice by roomCount and passes the product with 2 to
        // MathUtils.roudingDouble. Example: 199.5 for 3 rooms gives 598.5.
        return MathUtils.roudingDouble(TotalPrice * roomCount, 2);
    }

    /**
     * 获取首日价
     */
    public double getRoomFirstDayPrice(int roomCount) {
        // Same as getRoomTotalPrice but from FirstDayPrice; 0 rooms gives 0.
        return MathUtils.roudingDouble(FirstDayPrice * roomCount, 2);
    }

    /**
     * 获取房型床型信息
     */
    public String getRoomBedType() {
        // Returns the first bed entry's content, or an empty string when the list is null, empty
        // or has no bed key; a null Content comes back as null. Unlike getRoomAdditionDetails, the
        // first of repeated keys wins.
        String bedStr = "";
        if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
            for (RoomAdditionInfo item : AdditionInfoList) {
                if ("bed".equals(item.Key)) {
                    bedStr = item.Content;
                    break;
                }
            }
        }
        return bedStr;
    }

    /**
     * 获取房型宽带信息
     */
    public String getNetworkInfo() {
        // Same first-match lookup as getRoomBedType, for the network key.
        String network = "";
        if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
            for (RoomAdditionInfo info : AdditionInfoList) {
                if ("network".equals(info.Key)) {
                    network = info.Content;
                    break;
                }
            }
        }
        return network;
    }

    /**
     * 获取房型早餐信息
     */
    public String getBreakfastInfo() {
        // Same first-match lookup, for the breakfast key.
        String breakFast = "";
        if (AdditionInfoList != null && AdditionInfoList.size() != 0) {
            for (RoomAdditionInfo info : AdditionInfoList) {
                if ("breakfast".equals(info.Key)) {
                    breakFast = info.Content;
                    break;
                }
            }
        }
        return breakFast;
    }

    public boolean isRoomAvailable() {
        // MinCheckinRooms must lie between 1 and 10 and IsAvailable must be true. Example: an
        // available room with MinCheckinRooms 0 or 12 counts as unavailable.
        return IsAvailable && MinCheckinRooms > 0 && MinCheckinRooms <= 10;
    }

    /**
     * The getter name repeats the Is prefix; only the setter carries the JSON key.
     */
    public boolean isIsOnTimeConfirm() {
        return IsOnTimeConfirm;
    }

    @JSONField(name = "IsOnTimeConfirm")
    public void setIsOnTimeConfirm(boolean isOnTimeConfirm) {
        IsOnTimeConfirm = isOnTimeConfirm;
    }

    public int getOnTimeConfirmAmount() {
        return OnTimeConfirmAmount;
    }

    @JSONField(name = "OnTimeConfirmAmount")
    public void setOnTimeConfirmAmount(int onTimeConfirmAmount) {
        OnTimeConfirmAmount = onTimeConfirmAmount;
    }

    public String getImmediatelyPrompt() {
        return ImmediatelyPrompt;
    }

    @JSONField(name = "ImmediatelyPrompt")
    public void setImmediatelyPrompt(String immediatelyPrompt) {
        ImmediatelyPrompt = immediatelyPrompt;
    }
}
