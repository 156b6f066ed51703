/*
 * Request options for the red-envelope query: an int channel and a text user id, both set by the
 * caller before the request goes out.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 查询红包来了
 */
public class ReqHongbaoComeInfo extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 if never set.
     */
    private int channel;

    /**
     * The card number of a logged-in user, else "".
     */
    private String userId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
