/*
 * Static helpers that each build a PopupWindow from an inflated layout, give it a transparent
 * background and the shared popout animation, and show it centered on the activity's decor view.
 * Two variants show a single-choice ListView and send the chosen index, with the caller's id, to
 * an IValueSelectorListener. Another reads text from an EditText and passes it to
 * Utils.setServerURL. The last loads an image with ImageLoader and checks a text input. Calls
 * share no state: each popup lives in locals that its click handlers capture.
 */
package com.velralio.android.home.dialogutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.elong.Utils;
import com.velralio.android.home.R;
import com.velralio.android.home.utils.IValueSelectorListener;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PopupWindowUtils {

    /**
     * Shows a full-screen single-choice list. Its confirm and cancel buttons are hidden, so the
     * user picks by tapping a row, and the close icon or a tap on the list window dismisses
     * without a result. Only -1 skips pre-selection; any other value goes straight to
     * setItemChecked and should be a valid adapter position.
     */
    public static final void popupValueSingleCheckList(final Activity context, final int id, CharSequence title,
            final BaseAdapter adapter, int preSelectedIndex, final IValueSelectorListener listener) {

        final LayoutInflater inflater = DialogUtils.getLayoutInflater(context);
        View parent = inflater.inflate(context.getResources().getLayout(R.layout.popup_multicheck_list), null);
        // MATCH_PARENT both ways makes the popup cover the window, and the final true makes it
        // focusable, so it receives touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        //没有确定和取消栏
        parent.findViewById(R.id.bottom_popup_cancel).setVisibility(View.GONE);
        parent.findViewById(R.id.bottom_popup_confirm).setVisibility(View.GONE);
        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        // A background drawable, here fully transparent, lets the PopupWindow handle back presses
        // and outside touches on platform versions that need one for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // A null title keeps whatever text the layout already has.
        if (title != null) {
            ((TextView) parent.findViewById(R.id.bottom_popup_title)).setText(title);
        }

        final ListView list = (ListView) parent.findViewById(R.id.popup_multicheck_list);
        // Single choice mode is what lets getCheckedItemPosition report one checked row.
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        if (preSelectedIndex != -1) {
            list.setItemChecked(preSelectedIndex, true);
            // setSelection also scrolls the list so the pre-selected row is in view.
            list.setSelection(preSelectedIndex);
        }

        // Dismisses first, then reports getCheckedItemPosition, which is ListView.INVALID_POSITION
        // (-1) when no row is checked.
        OnClickListener confirm = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null)
                    listener.onValueSelected(id, list.getCheckedItemPosition());
            }
        };
        if (confirm instanceof OnClickListener) {
            // Each handler is installed wrapped in an OnClickListenerAgent, together with the
            // package string.
            parent.findViewById(R.id.bottom_popup_confirm).setOnClickListener(
                    new OnClickListenerAgent(confirm, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.bottom_popup_confirm).setOnClickListener(confirm);
        }

        // Reports the tapped position arg2 directly, so tapping the third row sends 2 even if a
        // different row was pre-checked.
        OnItemClickListener listener1 = new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                popupWindow.dismiss();
                if (listener != null)
                    listener.onValueSelected(id, arg2);
            }
        };
        if (listener1 instanceof OnItemClickListener) {
            list.setOnItemClickListener(new OnItemClickListenerAgent(listener1, "com.velralio.android.home"));
        } else {
            list.setOnItemClickListener(listener1);
        }

        OnClickListener cancel = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        if (cancel instanceof OnClickListener) {
            parent.findViewById(R.id.bottom_popup_cancel).setOnClickListener(
                    new OnClickListenerAgent(cancel, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.bottom_popup_cancel).setOnClickListener(cancel);
        }
        // The close icon is made visible here. Like the list window handler below, it only
        // dismisses and never calls the listener.
        parent.findViewById(R.id.popup_multicheck_close).setVisibility(View.VISIBLE);

        OnClickListener close = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        if (close instanceof OnClickListener) {
            parent.findViewById(R.id.popup_multicheck_close).setOnClickListener(
                    new OnClickListenerAgent(close, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.popup_multicheck_close).setOnClickListener(close);
        }

        OnClickListener listRoot = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        if (listRoot instanceof OnClickListener) {
            parent.findViewById(R.id.popup_multicheck_list_window).setOnClickListener(
                    new OnClickListenerAgent(listRoot, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.popup_multicheck_list_window).setOnClickListener(listRoot);
        }

        // Shown last, after every handler is attached. The decor view must already have a window
        // token, so calling this before the activity window is attached fails.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Variant with its own layout and no confirm or cancel buttons. It always starts with one row
     * checked, and a row tap reports getCheckedItemPosition.
     */
    public static final void popupValueSingleCheckListAutoSelect(final Activity context, final int id,
            CharSequence title, final BaseAdapter adapter, int preSelectedIndex, final IValueSelectorListener listener) {

        final LayoutInflater inflater = DialogUtils.getLayoutInflater(context);
        View parent = inflater.inflate(context.getResources()
                .getLayout(R.layout.popup_multicheck_list_auto_select), null);
        final PopupWindow popupWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        if (title != null) {
            ((TextView) parent.findViewById(R.id.bottom_popup_title)).setText(title);
        }

        final ListView list = (ListView) parent.findViewById(R.id.popup_multicheck_list);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        // Any negative index falls back to the first row. For example, -1 checks and scrolls to
        // row 0.
        if (preSelectedIndex > -1) {
            list.setItemChecked(preSelectedIndex, true);
            list.setSelection(preSelectedIndex);
        } else {
            list.setItemChecked(0, true);
            list.setSelection(0);
        }

        // Shown before the handlers are attached. Both happen within this one call on the UI
        // thread, so no tap can arrive in between.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        OnItemClickListener listener1 = new OnItemClickListener() {

            // By the time onItemClick runs, the ListView's single-choice handling has normally
            // moved the checked position to the tapped row.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                popupWindow.dismiss();
                if (listener != null)
                    listener.onValueSelected(id, list.getCheckedItemPosition());
            }
        };
        if (listener1 instanceof OnItemClickListener) {
            list.setOnItemClickListener(new OnItemClickListenerAgent(listener1, "com.velralio.android.home"));
        } else {
            list.setOnItemClickListener(listener1);
        }

        ImageView autoSelectClose = (ImageView) parent.findViewById(R.id.bottom_popup_auto_select_close);
        autoSelectClose.setVisibility(View.VISIBLE);

        OnClickListener close = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        if (close instanceof OnClickListener) {
            autoSelectClose.setOnClickListener(new OnClickListenerAgent(close, "com.velralio.android.home"));
        } else {
            autoSelectClose.setOnClickListener(close);
        }

        OnClickListener listRoot = new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        if (listRoot instanceof OnClickListener) {
            // The listener sits on the inflated root itself, so a tap on the root outside any
            // clickable child dismisses the popup.
            parent.setOnClickListener(new OnClickListenerAgent(listRoot, "com.velralio.android.home"));
        } else {
            parent.setOnClickListener(listRoot);
        }
    }

    /**
     * 弹出输入域数据
     *
     * @param context
     *            上下文
     * @param id
     *            弹窗ID
     * @param title
     *            弹窗提示
     */
    public static final void popupValueInputWindow(final Activity context, final int id, CharSequence title) {

        // Builds a popup whose EditText is prefilled with a fixed default. Confirm hides the
        // keyboard, dismisses, and hands the entered text to Utils.setServerURL. Cancel only hides
        // the keyboard and dismisses.
        final LayoutInflater inflater = DialogUtils.getLayoutInflater(context);
        View parent = inflater.inflate(context.getResources().getLayout(R.layout.popup_value_input), null);
        // WRAP_CONTENT height sizes the popup to the input layout instead of covering the whole
        // window.
        final PopupWindow popupWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                true);

        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        if (title != null) {
            ((TextView) parent.findViewById(R.id.bottom_popup_title)).setText(title);
        }

        final EditText text = (EditText) parent.findViewById(R.id.input_value_text);
        text.setText("192.168.14.51");
        OnClickListener confirm = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, while the EditText is still attached.
                // After removal, its window token would be null.
                hidenputKeyboardImmediately(context, text);
                popupWindow.dismiss();
                String serverIp = "http://" + text.getText().toString() + "/";
                Utils.setServerURL(serverIp);
            }
        };
        if (confirm instanceof OnClickListener) {
            parent.findViewById(R.id.bottom_popup_confirm).setOnClickListener(
                    new OnClickListenerAgent(confirm, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.bottom_popup_confirm).setOnClickListener(confirm);
        }

        OnClickListener cancel = new OnClickListener() {

            @Override
            public void onClick(View v) {
                hidenputKeyboardImmediately(context, text);
                popupWindow.dismiss();
            }
        };
        if (cancel instanceof OnClickListener) {
            parent.findViewById(R.id.bottom_popup_cancel).setOnClickListener(
                    new OnClickListenerAgent(cancel, "com.velralio.android.home"));
        } else {
            parent.findViewById(R.id.bottom_popup_cancel).setOnClickListener(cancel);
        }

        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Hides the soft keyboard for v's window. HIDE_NOT_ALWAYS leaves the keyboard up if it was
     * opened with SHOW_FORCED.
     */
    private static final void hidenputKeyboardImmediately(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Inflates the caller's layout resId, which must contain verify_code_image, verify_code_input
     * and confirm_button, and shows it full screen. Tapping the image reloads it. Confirm
     * dismisses only when the trimmed input is non-empty; otherwise it shows a toast.
     */
    public static final void popupNeedVerifyCodeDialog(final Activity context, int resId, final String imageURL) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(resId, null);
        final ImageView verifyCodeImage = (ImageView) view.findViewById(R.id.verify_code_image);
        // The no_verify_code drawable is shown both while loading and when imageURL is empty.
        // cacheInMemory keeps the decoded image in the memory cache, which is why a refresh clears
        // that cache first.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.no_verify_code))
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.no_verify_code))
                .cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);
        final TextView inputTextView = (TextView) view.findViewById(R.id.verify_code_input);
        OnClickListener getNewCode = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the whole memory cache forces displayImage to load the URL again
                // instead of reusing the cached image. Every other image the loader held in memory
                // is dropped too.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);
            }
        };
        if (getNewCode instanceof OnClickListener) {
            verifyCodeImage.setOnClickListener(new OnClickListenerAgent(getNewCode, "com.velralio.android.home"));
        } else {
            verifyCodeImage.setOnClickListener(getNewCode);
        }

        View confirmButton = view.findViewById(R.id.confirm_button);

        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);

        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Shown before the confirm handler is attached, which is fine because both happen in this
        // one call on the UI thread.
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        OnClickListener confirm = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input made only of whitespace becomes empty after trim. For example, two spaces
                // show the input_check_code toast and leave the popup open.
                String inputString = inputTextView.getText().toString().trim();
                if (TextUtils.isEmpty(inputString)) {
                    Toast.makeText(context, R.string.input_check_code, Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                }
            }
        };
        if (confirm instanceof OnClickListener) {
            confirmButton.setOnClickListener(new OnClickListenerAgent(confirm, "com.velralio.android.home"));
        } else {
            confirmButton.setOnClickListener(confirm);
        }
    }
}
