/*
 * A LinearLayout that acts as a Checkable by forwarding isChecked, setChecked and toggle to the
 * first Checkable view among its descendants. The target is searched again on every call, so
 * children added or replaced later are picked up. With no Checkable descendant, isChecked returns
 * false and the other two calls do nothing.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableContainer extends LinearLayout implements Checkable {
	@SuppressWarnings("UnusedDeclaration")
    public CheckableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean isChecked() {
        Checkable checkable = findFirstCheckable(this);
        return (checkable != null) ? checkable.isChecked() : false;
    }

    @Override
    public void setChecked(boolean checked) {
        Checkable checkable = findFirstCheckable(this);
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        Checkable checkable = findFirstCheckable(this);
        if (checkable != null) {
            checkable.toggle();
        }
    }

    /**
     * Depth-first search in child order: children [TextView, LinearLayout[CheckBox], RadioButton]
     * yield the CheckBox. A child that is itself Checkable is returned at once even if it is also
     * a ViewGroup, so its own children are never searched.
     */
    private static final Checkable findFirstCheckable(ViewGroup group) {
        Checkable result = null;
        final int len = group.getChildCount();
        for (int i=0;i<len;i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                result = (Checkable)child;
                break;
            } else if (child instanceof ViewGroup) {
                result = findFirstCheckable((ViewGroup)child);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }
}
