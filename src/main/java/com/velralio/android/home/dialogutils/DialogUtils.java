/*
 * Static helpers that build and show common dialogs and toasts. Most dialog helpers create a
 * CustomDialogBuilder with the standard title and message layout and full-parent width, fill in
 * title, message, buttons and sometimes an inflated custom view, set cancelability and call show.
 * Each dialog helper first checks that the context is not a finishing Activity; contexts that are
 * not activities always pass. Helpers that return a builder return null when the check fails, so
 * callers must handle null.
 */
package com.velralio.android.home.dialogutils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velralio.android.home.R;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

/**
 * 类描述： 通用对话框工具类
 */
public class DialogUtils {

	/**
	 * 显示网络异常的弹窗.
	 */
	public static void showNetErrorUnavailableDialog(final Context context) {

		// The returned dialog is dropped here.
		showNetErrorConfirmDialog(context);

	}

	/**
	 * 显示网络异常的弹窗.
	 * 
	 * @param context
	 * @return NetErrorDialog
	 */
	public static final NetErrorDialog showNetErrorConfirmDialog(Context context) {

		final NetErrorDialog builder;
		// A finishing Activity gets no dialog and the result is null.
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			builder = new NetErrorDialog(context);

			builder.setErrorMsg();
			builder.setErrorPositive();

			builder.setCancelable(false);

			builder.show();
		} else {
			builder = null;
		}

		return builder;
	}

	/**
	 * 弹一个带有确定按钮的对话框，取消对话框则跳过
	 * */
	public static void showConfirmDialogNoDail(Context context, String title, String message,
			DialogInterface.OnClickListener listenerYes) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			// Width type 1 is WIDTH_FILLPARENT.
			CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);

			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.go_on, listenerYes);
			// With a listener the dialog can't be cancelled by back or an outside touch, so the
			// callback only runs from a button press.
			builder.setCancelable(listenerYes == null);
			builder.show();
		}
	}

	/**
	 * show the yes or no dialog
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String message,
			int positiveResId, int negativeResId, DialogInterface.OnClickListener listener) {
		final CustomDialogBuilder builder;
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(message);
			// A resource id of 0 leaves that button hidden; both buttons share one listener, which
			// tells them apart by the which argument.
			if (positiveResId != 0) {
				builder.setPositiveButton(positiveResId, listener);
			}
			if (negativeResId != 0) {
				builder.setNegativeButton(negativeResId, listener);
			}
			builder.setCancelable(false);
			builder.show();
		} else {
			builder = null;
		}

		return builder;
	}

	/**
	 * show the yes or no dialog.
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String message,
			int positiveResId, int negativeResId, boolean cancelable, DialogInterface.OnClickListener listener) {
		final CustomDialogBuilder builder;
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(message);
			if (positiveResId != 0) {
				builder.setPositiveButton(positiveResId, listener);
			}
			if (negativeResId != 0) {
				builder.setNegativeButton(negativeResId, listener);
			}
			// Same as the overload above except that the caller chooses cancelability instead of
			// it always being false.
			builder.setCancelable(cancelable);
			builder.show();
		} else {
			builder = null;
		}

		return builder;
	}

	/**
	 * show the yes or no dialog.
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context context, String title, int messageId,
			int positiveResId, int negativeResId, boolean cancelable, DialogInterface.OnClickListener listener) {
		// messageId is resolved with the caller's context before delegating.
		return showConfirmDialog(context, title, context.getString(messageId), positiveResId, negativeResId,
				cancelable, listener);
	}

	/**
	 * show the simple dailog.
	 */
	public static void showInfo(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.confirm, listener);
			// Cancellable only when no listener is given; a null listener still gives a button
			// that just dismisses.
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * 带有自定义视图.
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param contentResId
	 * @param listener
	 */
	public static void showInfo(Context context, String title, String message, int contentResId,
			View.OnClickListener listener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			LayoutInflater inflater = getLayoutInflater(context);
			View v = inflater.inflate(contentResId, null);
			// A null listener fails the instanceof check and is set as is; a non-null one is
			// wrapped in OnClickListenerAgent.
			v.setOnClickListener(listener instanceof View.OnClickListener ? new OnClickListenerAgent(
					(View.OnClickListener) listener, "com.velralio.android.home") : listener);
			CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setContentView(v);
			// The positive button has no listener, so pressing it only dismisses.
			builder.setPositiveButton(R.string.goon_fillin, null);
			// Cancelability follows the View listener on the custom view, not a button listener.
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * show the simple dailog.
	 */
	public static void showNoCancelInfo(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.confirm, listener);
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * show the simple dailog.
	 */
	public static void showInfo(Context context, int titleid, int messageid, DialogInterface.OnClickListener listener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {

			CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			// A title id of -1 or 0 leaves the title hidden, and a message id of 0 leaves the
			// message hidden.
			if (titleid != -1 && titleid != 0) {
				builder.setTitle(context.getString(titleid));
			}
			if (messageid != 0) {
				builder.setMessage(context.getString(messageid));
			}

			builder.setPositiveButton(R.string.confirm, listener);
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * show the info
	 * 
	 * @param titleid
	 * @param messageid
	 */
	public static void showInfo(Context context, int titleid, int messageid) {

		// Only -1 means no title here; 0 is passed to getString like any other id, and the message
		// id is always resolved.
		if (titleid != -1) {
			showInfo(context, context.getString(titleid), context.getString(messageid));
		} else {
			showInfo(context, null, context.getString(messageid));
		}

	}

	/**
	 * show the info
	 * 
	 * @param title
	 * @param message
	 */
	public static void showInfo(Context context, String title, String message) {
		showInfo(context, title, message, null);
	}

	/**
	 * 对话框的信息提醒，但按钮类型可以由调用者传递。 show the yes or no dialog .
	 * 
	 * @param title
	 * @param message
	 * @param listener
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener, Object... args) {

		final CustomDialogBuilder builder;
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(message);
			int positiveResId = R.string.confirm;
			int negaviteResId = R.string.cancel;
			// Only the first extra argument is read, converted with a fallback of 0. Example: 1
			// gives yes and no, 2 gives go on and dial, and anything else keeps confirm and
			// cancel.
			if (args.length > 0) {
				int confrimId = Utils.convertToInt(args[0], 0);
				if (confrimId == 1) {
					positiveResId = R.string.yes;
					negaviteResId = R.string.no;
				}
				if (confrimId == 2) {
					positiveResId = R.string.go_on;
					negaviteResId = R.string.dial;
				}
			}
			// Both buttons are always shown and share the listener.
			builder.setPositiveButton(positiveResId, listener);
			builder.setNegativeButton(negaviteResId, listener);
			builder.setCancelable(false);
			builder.show();
		} else {
			builder = null;
		}

		return builder;
	}

	/**
	 * 没有联网时提示点击设置.
	 * 
	 * @param activity
	 * @param context
	 */
	public static void showNetworkUnavailableDialog(final Activity activity, Context context) {
		// Only the positive button opens settings; the cancel button just dismisses.
		showConfirmDialog(context, context.getString(R.string.network_unavailable),
				context.getString(R.string.network_unavailable_prompt), R.string.network_setting, R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent;
							// API levels above 10 open the general settings screen, older ones the
							// wireless settings screen.
							if (Build.VERSION.SDK_INT > 10) {
								intent = new Intent(Settings.ACTION_SETTINGS);
							} else {
								intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							}
							// The activity argument starts the settings screen, while the context
							// supplies the strings and the dialog.
							activity.startActivity(intent);
						}
					}
				});
	}

	/**
	 * 显示toast.
	 * 
	 * @param context
	 * @param tipID
	 * @param center
	 */
	public static void showToast(Context context, int tipID, boolean center) {
		// A tip id of 0 shows nothing; any other id is resolved and shown for the long duration.
		if (tipID != 0) {
			Toast toast = Toast.makeText(context, context.getString(tipID), Toast.LENGTH_LONG);
			if (center) {
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
			toast.show();
		}
	}

	/**
	 * 显示toast.
	 * 
	 * @param context
	 * @param tip
	 * @param center
	 */
	public static void showToast(Context context, String tip, boolean center) {
		// With center set, the toast sits in the middle of the screen with no offset.
		Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	/**
	 * 弹一个带有自定义视图的确认对话框
	 * */
	public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String message,
			int negativeResId, int positiveResId, int contentResId, boolean cancelable,
			DialogInterface.OnClickListener listener) {

		final CustomDialogBuilder builder;

		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			LayoutInflater inflater = getLayoutInflater(context);
			
			// The content layout is inflated before the builder exists, with the plugin-aware
			// inflater.
			View v = inflater.inflate(context.getResources().getLayout(contentResId), null);
			// negativeResId comes before positiveResId in this overload's parameter list, unlike
			// the other showConfirmDialog overloads.
			builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(message);
			builder.setContentView(v);
			// As in the other overloads, a resource id of 0 leaves that button hidden.
			if (positiveResId != 0) {
				builder.setPositiveButton(positiveResId, listener);
			}
			if (negativeResId != 0) {
				builder.setNegativeButton(negativeResId, listener);
			}
			builder.setCancelable(cancelable);
			builder.show();
		} else {
			builder = null;
		}

		return builder;
	}

	public static LayoutInflater getLayoutInflater(Context context) {

		LayoutInflater inflater;
		// Plugin contexts supply their own inflater; any other context uses LayoutInflater.from.
		// CustomDialogBuilder inflates its layout through this method too.
		if (context instanceof EPluginContextWrapper) {
			inflater = ((EPluginContextWrapper) context).getInflater();
		} else {
			inflater = LayoutInflater.from(context);
		}
		return inflater;
	}
}
