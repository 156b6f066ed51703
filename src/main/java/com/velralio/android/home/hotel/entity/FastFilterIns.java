/*
 * Serializable node of a quick-filter tree. Each node holds a type id, a Chinese keyword, a count
 * and a description, and it can nest child nodes of the same type in subFastFilterIns. TypeId,
 * KeyWord_cn and Count are bound to fixed fastjson keys through annotated accessors. The other
 * properties carry no key annotation.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FastFilterIns implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * TypeId is public and also exposed through annotated accessors, so both paths touch the same
     * value.
     */
    public int TypeId;
    private String KeyWord_cn;
    private int Count;
    private String desc;
    /**
     * hasSubNode is a separate flag. Nothing here derives it from subFastFilterIns, so callers
     * must keep the two consistent.
     */
    private boolean hasSubNode;
    private boolean selectMode;
    /**
     * Stays null until set. The getter returns the stored list itself, so changes made through it
     * show in this node.
     */
    private List<FastFilterIns> subFastFilterIns;
    /**
     * Has no accessor, so it is read and written only as a field.
     */
    public boolean isSelected;

    @JSONField(name = "TypeId")
    public int getTypeId() {
        return TypeId;
    }

    @JSONField(name = "TypeId")
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @JSONField(name = "KeyWord_cn")
    public String getKeyWord_cn() {
        return KeyWord_cn;
    }

    @JSONField(name = "KeyWord_cn")
    public void setKeyWord_cn(String keyWord_cn) {
        KeyWord_cn = keyWord_cn;
    }

    @JSONField(name = "Count")
    public int getCount() {
        return Count;
    }

    @JSONField(name = "Count")
    public void setCount(int count) {
        Count = count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHasSubNode() {
        return hasSubNode;
    }

    public void setHasSubNode(boolean hasSubNode) {
        this.hasSubNode = hasSubNode;
    }

    public List<FastFilterIns> getSubFastFilterIns() {
        return subFastFilterIns;
    }

    public void setSubFastFilterIns(List<FastFilterIns> subFastFilterIns) {
        this.subFastFilterIns = subFastFilterIns;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
