/*
 * Holds one prepayment rule's description. The annotated setter binds the JSON key Description to
 * the public field.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PrepayRule implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Description;

    @JSONField(name = "Description")
    public void setDescription(String description) {
        this.Description = description;
    }

}
