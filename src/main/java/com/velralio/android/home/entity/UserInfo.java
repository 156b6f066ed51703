/*
 * Serializable holder of the signed-in user's phone, mail, device model and brand, card number and
 * level; fields are public and start null or 0.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 客户端登录者的一些信息
 *
 */
public class UserInfo implements Serializable {
    /**
     * 联系电话
     */
    public String phoneNo;

    /**
     * 邮件地址
     */
    public String mail;

    /**
     * 手机型号
     */
    public String phoneModel;

    /**
     * 手机品牌
     */
    public String phoneBrand;

    /**
     * 会员卡号
     */
    public String cardNo;
    public int level;
}
