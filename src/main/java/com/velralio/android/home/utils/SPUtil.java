/*
 * Keeps a few app settings in one private SharedPreferences file named by FILE_NAME, reached
 * through a lazily created shared instance. Each public getter and setter maps one setting to a
 * fixed key and passes it to a private typed helper. Each helper opens the file again from the
 * given Context. Writes go through an editor and commit. Reads return a default when a key was
 * never written.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    /**
     * SharedPrefrences文件名称
     */
    private static final String FILE_NAME = "SPUtil";

    /**
     * 是否担保
     */
    private static final String IsVouchKey = "SPUtil.IsVouch";
    /**
     * 是否富时价
     */
    private static final String IsInstant = "SPUtil.IsInstant";
    /**
     * 验证方式
     */
    private static final String AuthorizeType = "SPUtil.AuthorizeType";

    /**
     * 是否新团
     */
    private static final String SP_KEY_IS_NEW_GROUP = "sp_key_is_new_group";
    /**
     * Set on the first getInstance call; the object holds no other state, since all values live in
     * the preferences file.
     */
    private static SPUtil instance;

    private SPUtil() {
    }

    /**
     * 获取当前的实例
     */
    public static SPUtil getInstance() {
        // Returns the cached instance when one exists, otherwise creates and caches it so later
        // calls share the same object.
        if (instance != null) {
            return instance;
        } else {
            instance = new SPUtil();
            return instance;
        }
    }

    // ---------------------------------验证方式相关--------------------------------------//

    /**
     * 保存验证方式
     */
    public void saveAuthorizeType(Context context, int authorizeType) {
        // Stored as an int under AuthorizeType; getAuthorizeType returns 0 until a value has been
        // saved.
        saveInt(context, AuthorizeType, authorizeType);
    }

    /**
     * 获取验证方式
     */
    public int getAuthorizeType(Context context) {
        return getInt(context, AuthorizeType);
    }

    // ---------------------------------是否富时价相关--------------------------------------//

    /**
     * @param isInstant 富时价
     */
    public void saveIsInstant(Context context, boolean isInstant) {
        saveBoolean(context, IsInstant, isInstant);
    }

    public boolean getIsInstant(Context context) {
        return getBoolean(context, IsInstant);
    }

    // ---------------------------------是否担保相关--------------------------------------//

    /**
     * @param isVouch 担保
     */
    public void saveIsVouch(Context context, boolean isVouch) {
        saveBoolean(context, IsVouchKey, isVouch);
    }

    public boolean getIsVouch(Context context) {
        return getBoolean(context, IsVouchKey);
    }

    public boolean isNewGroup(Context ctx) {
        // Unlike the other boolean flags this one defaults to true, so it reads true until
        // setIsNewGroup(ctx, false) has been saved.
        return getBoolean(ctx, SP_KEY_IS_NEW_GROUP, true);
    }

    public void setIsNewGroup(Context ctx, boolean isNewGroup) {
        saveBoolean(ctx, SP_KEY_IS_NEW_GROUP, isNewGroup);
    }

    private void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes, so a
        // following read sees the new value.
        editor.commit();
    }

    private boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return shared.getBoolean(key, defValue);
    }

    private boolean getBoolean(Context context, String key) {
        // Supplies false as the default, which is what getIsInstant and getIsVouch return before
        // anything is saved.
        return getBoolean(context, key, false);
    }

    private int getInt(Context context, String key, int defValue) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return shared.getInt(key, defValue);
    }

    private int getInt(Context context, String key) {
        // Supplies 0 as the default for int keys that were never written.
        return getInt(context, key, 0);
    }

    private void saveInt(Context context, String key, int value) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private String getString(Context context, String key, String defValue) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return shared.getString(key, defValue);
    }

    private String getString(Context context, String key) {
        // Supplies null as the default when the key is absent.
        return getString(context, key, null);
    }

    private void saveString(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        // Like the other save helpers, this commits a single key per call, so saving several
        // values opens an editor and writes once each.
        editor.commit();
    }
}
