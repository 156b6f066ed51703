/*
 * Request options for an upload: a fixed Type of 4, a userAction that defaults to 2, a user id,
 * and a nested Params holding a status and a city name. setParamsData builds a new Params on each
 * call and replaces any earlier one, while setParams attaches one supplied by the caller.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

public class UploadDMPLogReq extends RequestOption {

    private static final long serialVersionUID = -1908285652871431985L;

    /**
     * No setter exists, so Type always stays 4.
     */
    private int Type = 4;

    private String userId;

    /**
     * Public, so callers can change it directly, unlike Type.
     */
    public int userAction = 2;

    private Params params;

    public int getType() {
        return Type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setParamsData(String Status, String CityName) {
        params = new Params();

        params.Status = Status;
        params.CityName = CityName;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    /**
     * Must be Serializable because the outer request is serializable and holds a Params field.
     */
    public static class Params implements Serializable {

        public String Status;
        public String CityName;
    }

}
