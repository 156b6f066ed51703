package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.api.IHusky;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's network framework: one request's data and settings. A subclass
 * declares its data as public fields or getters; process() turns them, plus the object given to
 * setJsonParam, into the request's JSON (fastjson's mapping, so @JSONField formats apply and null
 * values are left out). The settings below are kept out of that JSON.
 */
public class RequestOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private IHusky husky;

    private Integer tag;

    private JSONObject jsonParam;

    private Map<String, String> httpHeader;

    private Class<?> beanClass;

    private transient String requestJson;

    public RequestOption() {
    }

    /**
     * Builds the request's JSON from the current values: the subclass's data first, then the
     * entries of jsonParam, which win on a shared key. Can be called again after a change.
     */
    public RequestOption process() {
        JSONObject json = JSON.parseObject(JSON.toJSONString(this));
        if (json == null) {
            json = new JSONObject();
        }
        if (jsonParam != null) {
            json.putAll(jsonParam);
        }
        requestJson = json.toJSONString();
        return this;
    }

    /**
     * The JSON built by the last process() call, or null before one.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getRequestJson() {
        return requestJson;
    }

    @JSONField(serialize = false, deserialize = false)
    public IHusky getHusky() {
        return husky;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    @JSONField(serialize = false, deserialize = false)
    public Integer getTag() {
        return tag;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The queue level of the request's API; 0 while no API is set.
     */
    @JSONField(serialize = false, deserialize = false)
    public int getQueneLev() {
        return husky != null ? husky.getQueneLev() : 0;
    }

    @JSONField(serialize = false, deserialize = false)
    public JSONObject getJsonParam() {
        return jsonParam;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    /**
     * The request's own headers, sent after the session headers. Never null: the map can be
     * filled in place.
     */
    @JSONField(serialize = false, deserialize = false)
    public Map<String, String> getHttpHeader() {
        if (httpHeader == null) {
            httpHeader = new HashMap<String, String>();
        }
        return httpHeader;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setHttpHeader(Map<String, String> httpHeader) {
        this.httpHeader = httpHeader;
    }

    /**
     * The reply's type. Every caller asks for StringResponse (BaseNetFragment falls back to
     * BaseResponse), and RequestExecutor answers with a StringResponse in every case.
     */
    @JSONField(serialize = false, deserialize = false)
    public void setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
    }
}
