/*
 * Builds, shows and dismisses a dialog from a layout whose view ids come in an int array indexed
 * by the ID_ constants. The constructor inflates the layout, caches the title, message, content
 * and button views, routes every button click to this builder's onClick, then reset hides all
 * parts. Callers fill in only the parts they need and call show, which sizes the window from the
 * width type. onClick asks the optional Validator, calls the stored DialogInterface listener for
 * that button and then dismisses, and both show and dismiss do nothing while an Observer reports
 * the owner as not alive.
 */
package com.velralio.android.home.dialogutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.IConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.infrastructure.concurrent.ICustomDialog;

/**
 * 
 * Dialog builder
 * 对话框工厂，负责对话框的创建，显示，dialog生成规则
 */
public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {
	/**
	 * Log tag for the init trace.
	 */
	private static final String TAG = "CustomDialogBuilder";
	/**
	 * Holder for a caller's custom view; setContentView swaps its children.
	 */
	private ViewGroup m_contentView;

	/**
	 * Created in init and shown, sized and dismissed by this builder.
	 */
	private Dialog m_dialog;

	private DialogInterface.OnClickListener m_positiveButtonListener;
	private DialogInterface.OnClickListener m_negativeButtonListener;
	private DialogInterface.OnClickListener m_closeButtonListener;

	private TextView m_message;

	private View m_mainView;

	private Context m_context;

	private View m_negativeButton;

	private View m_closeButton;

	private View m_positiveButton;

	private TextView m_title;

	private View m_titleContainer;

	/**
	 * Ten entries, each the same string resource.
	 */
	public static final int[] LOADINGDYNAMICTIPS = {

	R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
			R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
			R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
			R.string.loadingDynamicTips10

	};

	/**
	 * Same index layout as DIALOG_IDS, with loading_dialog as the root layout.
	 */
	public static final int[] LOADING_DIALOG_IDS = {

			R.layout.loading_dialog, R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
			R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button };

	/**
	 * 标准标题+内容.
	 */
	public static final int[] DIALOG_IDS = {

			R.layout.dialog, R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
			R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button };

	/**
	 * Indexes into a component id array; index 0 is the layout, the rest are view ids.
	 * ID_COLSE_BUTTON and ID_ELONGLOGOANIM both read index 7.
	 */
	public static final int ID_MAINVIEW = 0;
	public static final int ID_MESSAGE = 3;
	public static final int ID_TITLE = 2;
	public static final int ID_TITLE_CONTAINER = 1;
	public static final int ID_CONTENTVIEW = 4;
	public static final int ID_POSITIVEBUTTON = 5;
	public static final int ID_NEGATIVEBUTTON = 6;
	public static final int ID_COLSE_BUTTON = 7;
	public static final int ID_ELONGLOGOANIM = 7;

	/**
	 * Null means show and dismiss always go ahead; otherwise isAlive gates them.
	 */
	private Observer m_observer;
	/**
	 * When set, a false from validate cancels that button's click, including the dismiss after it.
	 */
	private Validator m_validator;
	/**
	 * This holds the constructor's wtype until setWidthType is called.
	 */
	private int m_widthType;

	/**
	 * Values passed to Validator.validate and getButton, not the DialogInterface constants handed
	 * to listeners.
	 */
	public static final int BUTTON_POSITIVE = 0;
	public static final int BUTTON_NEGATIVE = 1;
	public static final int BUTTON_CLOSE = 2;

	/**
	 * Width types read by show; any other value leaves the window width untouched.
	 */
	public static final int WIDTH_FIXED = 0;
	public static final int WIDTH_FILLPARENT = 1;
	public static final int WIDTH_WRAPCONTENT = 2;

	/**
	 * 
	 * @param context
	 * @param compoentIds
	 * @param wtype
	 *            窗口宽度，0：宽度固定=parent视图-40 1：宽度=parent视图 2：宽度=wrap_content
	 */
	public CustomDialogBuilder(Context context, int[] compoentIds, int wtype) {
		// reset runs after init so every part starts hidden until a setter shows it.
		init(context, compoentIds, wtype);
		reset();
	}

	/**
	 * 初始化.
	 * 
	 * @param context
	 */
	private void init(Context context, int[] compoentIds, int wtype) {
		m_context = context;
		m_widthType = wtype;
		Log.v(TAG, "CustomDialogBuilder==init");
		// The dialog's window belongs to the static home activity, while the passed context is
		// used for resources, strings and inflation.
		m_dialog = new Dialog(RevisionHomeActivity.homeActivity);

		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = m_dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(m_context.getResources().getColor(android.R.color.transparent)));

		LayoutInflater inflater = DialogUtils.getLayoutInflater(context);
		// A null parent means no layout params from a parent are applied to the root view.
		m_mainView = inflater.inflate(m_context.getResources().getLayout(compoentIds[ID_MAINVIEW]), null);

		m_dialog.setContentView(m_mainView);

		// findViewById returns null when the layout lacks an id; the button blocks check for that,
		// but the title setter and the content-view setter do not.
		m_titleContainer = m_mainView.findViewById(compoentIds[ID_TITLE_CONTAINER]);
		m_title = (TextView) m_mainView.findViewById(compoentIds[ID_TITLE]);
		m_message = (TextView) m_mainView.findViewById(compoentIds[ID_MESSAGE]);
		m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[ID_CONTENTVIEW]);

		m_positiveButton = m_mainView.findViewById(compoentIds[ID_POSITIVEBUTTON]);
		if (m_positiveButton != null) {
			// The class implements View.OnClickListener, so this check always picks the
			// OnClickListenerAgent wrapper around this builder.
			m_positiveButton
					.setOnClickListener(this instanceof View.OnClickListener ? new OnClickListenerAgent(
							(View.OnClickListener) this, "com.velralio.android.home") : this);

		}
		m_negativeButton = m_mainView.findViewById(compoentIds[ID_NEGATIVEBUTTON]);
		if (m_negativeButton != null) {
			m_negativeButton
					.setOnClickListener(this instanceof View.OnClickListener ? new OnClickListenerAgent(
							(View.OnClickListener) this, "com.velralio.android.home") : this);

		}

		m_closeButton = m_mainView.findViewById(compoentIds[ID_COLSE_BUTTON]);
		if (m_closeButton != null) {
			m_closeButton
					.setOnClickListener(this instanceof View.OnClickListener ? new OnClickListenerAgent(
							(View.OnClickListener) this, "com.velralio.android.home") : this);
		}

		// Swallows the search key; returning false for every other key leaves back and the rest to
		// the dialog's default handling.
		m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 屏蔽搜索键
				if (keyCode == KeyEvent.KEYCODE_SEARCH)
				{
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * Hides the title, message, content and the positive and negative buttons, and drops their
	 * listeners; the close button and its listener are left as they are.
	 */
	private void reset() {
		if (m_titleContainer != null) {
			m_titleContainer.setVisibility(View.GONE);
		}

		if (m_title != null) {
			m_title.setVisibility(View.GONE);
			m_title.setText(null);
		}

		if (m_message != null) {
			m_message.setVisibility(View.GONE);
			m_message.setText(null);
		}

		if (m_contentView != null) {
			m_contentView.setVisibility(View.GONE);
		}

		if (m_positiveButton != null) {
			m_positiveButton.setVisibility(View.GONE);
		}

		if (m_negativeButton != null) {
			m_negativeButton.setVisibility(View.GONE);
		}

		m_positiveButtonListener = null;
		m_negativeButtonListener = null;
	}

	public Context getContext() {
		return m_context;
	}

	/**
	 * 设置dialog标题.
	 * 
	 * @param title
	 */
	@Override
	public void setTitle(String title) {
		// A null title is ignored and leaves the title hidden; both the container and the title
		// view are made visible.
		if (title != null) {
			m_titleContainer.setVisibility(View.VISIBLE);
			m_title.setVisibility(View.VISIBLE);
			m_title.setText(title);
		}

	}

	/**
	 * 设置dialog标题.
	 * 
	 * @param resId
	 */
	@Override
	public void setTitle(int resId) {
		// A resource id that does not exist makes getString throw before anything is shown.
		setTitle(m_context.getString(resId));
	}

	/**
	 * 设置dialog内容.
	 * 
	 * @param message
	 */
	@Override
	public void setMessage(String message) {
		// Null text or a layout without a message view leaves the message hidden.
		if (message != null && m_message != null) {
			m_message.setVisibility(View.VISIBLE);
			// In debug builds long messages become scrollable inside the text view.
			if (IConfig.getDebugOn()) {
				m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
			}
			m_message.setText(message);
		}
	}

	/**
	 * 设置dialog内容.
	 * 
	 * @param resId
	 */
	@Override
	public void setMessage(int resId) {
		setMessage(m_context.getString(resId));
	}

	@Override
	public void setContentView(View view) {
		// Replaces any view added earlier, so only one custom view is shown at a time.
		if (view != null) {
			m_contentView.setVisibility(View.VISIBLE);
			m_contentView.removeAllViews();
			m_contentView.addView(view);
		}
	}

	@Override
	public ViewGroup getContentContainer() {
		return m_contentView;
	}

	/**
	 * 设置确认按钮显示文字.
	 * 
	 * @param label
	 */
	@Override
	public void setPositiveButton(String label, DialogInterface.OnClickListener listener) {
		// The button view must be a TextView for the label cast to work.
		m_positiveButton.setVisibility(View.VISIBLE);
		((TextView) m_positiveButton).setText(label);
		m_positiveButtonListener = listener;
	}

	/**
	 * 设置确认按钮显示文字.
	 * 
	 * @param resId
	 */
	@Override
	public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(m_context.getString(resId), listener);
	}

	/**
	 * 设置取消按钮显示文字.
	 * 
	 * @param label
	 */
	@Override
	public void setNegativeButton(String label, DialogInterface.OnClickListener listener) {
		m_negativeButton.setVisibility(View.VISIBLE);
		((TextView) m_negativeButton).setText(label);
		m_negativeButtonListener = listener;
	}

	public void setCloseButton(DialogInterface.OnClickListener listener) {

		// Only shows the button; it has no label setter.
		m_closeButton.setVisibility(View.VISIBLE);

		m_closeButtonListener = listener;

	}

	/**
	 * 设置取消按钮显示文字.
	 * 
	 * @param resId
	 */
	public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(m_context.getString(resId), listener);
	}

	public void setObserver(Observer observer) {
		m_observer = observer;
	}

	@Override
	public Dialog getDialog() {

		return m_dialog;
	}

	@Override
	public void setWidthType(int wtype) {
		// Read again on every show, so it can change between shows.
		m_widthType = wtype;
	}

	/**
	 * 获取按钮
	 * */
	public View getButton(int which) {
		// The close button is not reachable here; BUTTON_CLOSE and unknown values return null.
		switch (which) {
		case BUTTON_POSITIVE:
			return m_positiveButton;
		case BUTTON_NEGATIVE:
			return m_negativeButton;
		default:
			return null;
		}
	}

	@Override
	public void setGravity(int param) {
		m_dialog.getWindow().setGravity(param);
	}

	/**
	 * 显示dialog.
	 */
	@Override
	public void show() {
		// Nothing happens while an observer reports its owner as not alive; a second show while
		// visible is a no-op.
		if (m_observer == null || m_observer.isAlive()) {
			if (m_dialog.isShowing()) {
				return;
			}
			Window win = m_dialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();

			// Example: a 1080-pixel wide display gives a width of 1040 for WIDTH_FIXED and 1080
			// for WIDTH_FILLPARENT.
			switch (m_widthType) {
			case WIDTH_FIXED:
			case WIDTH_FILLPARENT:
				win = m_dialog.getWindow();
				lp = win.getAttributes();
				lp.width = win.getWindowManager().getDefaultDisplay().getWidth() - (m_widthType == WIDTH_FIXED ? 40 : 0);
				win.setAttributes(lp);
				break;
			case WIDTH_WRAPCONTENT:
				// 不做特殊处理
				break;
			}

			// An exception from showing is printed and not rethrown, so the caller carries on with
			// the dialog not visible.
			try {
				m_dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 消失dialog.
	 */
	public void dismiss() {
		if (m_observer == null || m_observer.isAlive()) {
			// Skipped when the context is a finishing Activity; any exception from dismiss is
			// dropped without a log.
			if (m_dialog.isShowing() && !(m_context instanceof Activity && ((Activity) m_context).isFinishing())) {
				try {
					m_dialog.dismiss();
				} catch (Exception e) {

				}

			}

		}

	};

	@Override
	public void onClick(View v) {
		// Each branch asks the validator first; a veto returns before the listener runs and before
		// dismiss.
		if (v == m_positiveButton) {
			if (m_validator != null && !m_validator.validate(BUTTON_POSITIVE)) {
				return;
			}
			if (m_positiveButtonListener != null) {
				m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);

			}

		} else if (v == m_negativeButton) {
			if (m_validator != null && !m_validator.validate(BUTTON_NEGATIVE)) {
				return;
			}
			if (m_negativeButtonListener != null) {
				m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
			}

		}  else if (v == m_closeButton) {
			if (m_validator != null && !m_validator.validate(BUTTON_CLOSE)) {
				return;
			}
			if (m_closeButtonListener != null) {
				// The close button reports DialogInterface.BUTTON_NEGATIVE, so a shared listener
				// can't tell it from the negative button.
				m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
			}

		}
		// Every button click that passes validation dismisses the dialog after its listener, even
		// when no listener was set.
		dismiss();

	}

	/**
	 * Lets a caller stop show and dismiss once its owner is gone.
	 */
	public interface Observer {
		/**
		 * 是否存活.
		 */
		public boolean isAlive();
	}

	/**
	 * which is one of BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_CLOSE.
	 */
	public interface Validator {
		/**
		 * 是否可点击.
		 */
		public boolean validate(int which);
	}

	public void setValidator(Validator validator) {
		m_validator = validator;
	}

	public void setCancelable(boolean flag) {
		// The null check matters only if init failed to create the dialog.
		if (m_dialog != null) {
			m_dialog.setCancelable(flag);
		}
	}

	public boolean isShowing() {
		return m_dialog.isShowing();
	}

}
