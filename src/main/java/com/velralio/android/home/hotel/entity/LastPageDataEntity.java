/*
 * A mutable holder with paired getters and setters that do not check the values they store. The
 * strings start empty and CardNo starts at -1, so a fresh instance returns "" and -1 rather than
 * null or 0. refreshParams is the one field that stays null until it is set.
 */
package com.velralio.android.home.hotel.entity;

import com.velralio.android.home.entity.HotelInfoRequestParam;

/**
 * 用于存放主列表用户浏览位置的保存信息
 */
public class LastPageDataEntity {
    /**
     * The no-argument constructor leaves every field at its initializer.
     */
    public LastPageDataEntity() {

    }

    private String PageName = "";
    private long CardNo = -1L;
    private String HotelName = "";
    private String CommentScore = "";
    private String CommentDes = "";
    private HotelInfoRequestParam refreshParams;

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public long getCardNo() {
        return CardNo;
    }

    public void setCardNo(long cardNo) {
        CardNo = cardNo;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getCommentScore() {
        return CommentScore;
    }

    public void setCommentScore(String commentScore) {
        CommentScore = commentScore;
    }

    public String getCommentDes() {
        return CommentDes;
    }

    public void setCommentDes(String commentDes) {
        CommentDes = commentDes;
    }

    /**
     * @return the refreshParams
     */
    public HotelInfoRequestParam getRefreshParams() {
        return refreshParams;
    }

    /**
     * @param refreshParams
     *            the refreshParams to set
     */
    public void setRefreshParams(HotelInfoRequestParam refreshParams) {
        // Stores the reference as given, so later changes to that HotelInfoRequestParam show
        // through getRefreshParams.
        this.refreshParams = refreshParams;
    }
}
