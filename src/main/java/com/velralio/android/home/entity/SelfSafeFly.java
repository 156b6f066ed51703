/*
 * Serializable set of title, description, footer texts and an int price for one insurance offer,
 * filled through public fields.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 易安行保险
 */

public class SelfSafeFly implements Serializable {
    /**
     * 易安行保险
     */
    public String selfSafeFlyWapperTitle;
    /**
     * 易安行保险描述
     */
    public String selfSafeFlyDescTitle;
    /**
     * 保险包含的子险种
     */
    public String selfSafeFlyDesc;
    /**
     * 保险提示
     */
    public String selfSafeFlyFooter;
    /**
     * 保险价格
     */
    public int selfSafeFlyInsurancePrice;

    public int insuranceContain;
}
