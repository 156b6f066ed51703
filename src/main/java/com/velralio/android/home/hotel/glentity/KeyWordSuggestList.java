/*
 * Wraps a list of suggestions; the getter's JSONField name ties it to the capitalised
 * "SuggestList" key in JSON.
 */
package com.velralio.android.home.hotel.glentity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KeyWordSuggestList {

    private List<IHotelSugDataTypeEntity> SuggestList;
    @JSONField(name="SuggestList")
    public List<IHotelSugDataTypeEntity> getSuggestList() {
        return SuggestList;
    }
    public void setSuggestList(List<IHotelSugDataTypeEntity> suggestList) {
        this.SuggestList = suggestList;
    }
    
    
}
