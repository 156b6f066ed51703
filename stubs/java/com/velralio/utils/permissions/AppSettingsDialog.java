/*
 * A Builder collects a title, a rationale, an optional theme (0 means the default) and button
 * texts that default to the platform's OK and Cancel; show() then displays an AlertDialog whose
 * positive button opens this app's system details settings page and whose negative button only
 * dismisses it.
 */
package com.velralio.utils.permissions;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the host app's "open the settings to grant a permission" dialog: a plain
 * AlertDialog whose positive button opens the system's page of this app's details.
 */
public class AppSettingsDialog {

    private final Fragment mFragment;
    private final String mTitle;
    private final String mRationale;
    private final int mThemeResId;
    private final int mPositiveButton;
    private final int mNegativeButton;

    private AppSettingsDialog(Builder builder) {
        mFragment = builder.mFragment;
        mTitle = builder.mTitle;
        mRationale = builder.mRationale;
        mThemeResId = builder.mThemeResId;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
    }

    public void show() {
        final Context context = mFragment.getActivity();
        AlertDialog.Builder builder = mThemeResId != 0 ? new AlertDialog.Builder(context, mThemeResId)
                : new AlertDialog.Builder(context);
        builder.setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        mFragment.startActivity(intent);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    public static class Builder {

        private final Fragment mFragment;
        private String mTitle;
        private String mRationale;
        private int mThemeResId;
        private int mPositiveButton = android.R.string.ok;
        private int mNegativeButton = android.R.string.cancel;

        public Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            mThemeResId = themeResId;
            return this;
        }

        public Builder setPositiveButton(int textResId) {
            mPositiveButton = textResId;
            return this;
        }

        public Builder setNegativeButton(int textResId) {
            mNegativeButton = textResId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
