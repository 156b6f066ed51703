/*
 * Parses bonus data into HongbaoEntity with fastjson and keeps one boolean for the red-dot change
 * indicator in the File_HongbaoUtils preferences. The getter returns false until a value is saved.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.velralio.android.home.entity.HongbaoEntity;

public class HongbaoUtils {

    public static HongbaoEntity handleBonus(Object bonusStr) {
        // Parses bonusStr.toString(), so any object whose string form is the JSON text works; a
        // null argument throws before parsing.
        return JSON.parseObject(bonusStr.toString(), HongbaoEntity.class);
    }

    /**
     * 保存小红点变化
     *
     * @param context
     * @param hasChange
     */
    public static void saveHongBaoActivedAmtChange(Context context, boolean hasChange) {
        SharedPreferences mPreferences = context.getSharedPreferences("File_HongbaoUtils", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("HongBaoActivedAmtChange", hasChange);
        editor.commit();
    }

    /**
     * 获取小红点变化
     *
     * @param context
     * @return true,有变化
     */
    public static boolean getHongBaoActivedAmtChange(Context context) {
        return context.getSharedPreferences("File_HongbaoUtils", Context.MODE_PRIVATE).getBoolean("HongBaoActivedAmtChange", false);
    }

    // 红包状态标志位，代表可选择状态。
    public static final int FLAG_ALL = 0;
    // 红包状态标志位，代表可激活状态。
    public static final int FLAG_NO_ACTIVE = 1;
    // 红包状态标志位，已经激活状态。
    public static final int FLAG_HAS_ACTIVED = 2;

}
