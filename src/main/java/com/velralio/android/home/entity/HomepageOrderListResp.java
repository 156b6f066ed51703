/*
 * Serializable response that pairs an error flag, code and message with a list of order entries.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.List;

public class HomepageOrderListResp implements Serializable{
    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;
    public List<HomepageOrderListDetailResp> VaildOrderList;
}
