package com.velralio.infrastructure.concurrent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the host framework's custom dialog contract, which the home page's
 * CustomDialogBuilder implements.
 */
public interface ICustomDialog {

    void setTitle(String title);

    void setTitle(int resId);

    void setMessage(String message);

    void setMessage(int resId);

    void setContentView(View view);

    ViewGroup getContentContainer();

    void setPositiveButton(String label, DialogInterface.OnClickListener listener);

    void setPositiveButton(int resId, DialogInterface.OnClickListener listener);

    void setNegativeButton(String label, DialogInterface.OnClickListener listener);

    Dialog getDialog();

    void setWidthType(int wtype);

    void setGravity(int gravity);

    void show();
}
