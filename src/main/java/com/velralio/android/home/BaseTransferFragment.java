package com.velralio.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.BaseFragment;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home page's fragments. It holds the content view (parentView) and the plug-in
 * context, checks JSON replies, and hands activity results and transfer intents between
 * fragments.
 */
public abstract class BaseTransferFragment extends BaseFragment implements View.OnClickListener, ITransferFragment, FragmentOnRestartListener {

	/**
	 * Lets the host supply the fragment's content view. RevisionHomeActivity asks it for
	 * parentView before onCreateView(Bundle) builds the page.
	 */
	public interface CreateViewListener {
		View createViewForFragment();
	}

	/**
	 * Taps closer together than this are dropped by isWindowLocked, as in FunctionModuleFragment.
	 */
	private static final long WINDOW_LOCK_MILLIS = 700;

	/**
	 * ErrorCode of a reply whose session has expired. With a user logged in, the user must log in
	 * again; without one, there is nothing to log in to.
	 */
	private static final String ERROR_CODE_SESSION_TIMEOUT = "session_timeout";

	/**
	 * Fragments that listen for activity results, in the order they registered.
	 */
	private static final List<BaseTransferFragment> resultFragments = new ArrayList<BaseTransferFragment>();

	/**
	 * The intent handed from one fragment to the one selected next; see setCurSelected.
	 */
	private static Intent transferIntent;

	protected View parentView;

	public CreateViewListener createViewListener;

	protected Object m_refreshParams;

	private EPluginContextWrapper contextPlugin;

	private long windowLockedUntil;

	/**
	 * High halves (requestCode >>> 16) of the request codes this fragment listens for.
	 */
	private final List<Integer> resultPrefixes = new ArrayList<Integer>();

	protected abstract void initContentView();

	protected abstract void onTabRestart();

	/**
	 * Builds the page into parentView, which must already be set: local data first, then the
	 * views, then the views are filled from the data.
	 */
	protected void onCreateView(Bundle savedInstanceState) {
		initLocalData(savedInstanceState);
		initContentView();
		initViewByLocalData();
	}

	protected void initLocalData(Bundle savedInstanceState) {
	}

	protected void initViewByLocalData() {
	}

	public View findViewById(int id) {
		return parentView.findViewById(id);
	}

	public View getRootView() {
		return parentView;
	}

	/**
	 * The plug-in context over this fragment's activity, made once per activity. Null while the
	 * fragment has never been attached.
	 */
	public EPluginContextWrapper getContextPlugin() {
		Activity activity = getActivity();
		if (activity != null && (contextPlugin == null || contextPlugin.getBaseContext() != activity)) {
			contextPlugin = new EPluginContextWrapper(activity);
		}
		return contextPlugin;
	}

	/**
	 * True while the fragment is added to an activity that is not finishing.
	 */
	public boolean isAlive() {
		Activity activity = getActivity();
		return isAdded() && activity != null && !activity.isFinishing();
	}

	/**
	 * True for a tap within WINDOW_LOCK_MILLIS of the last accepted one; an accepted tap starts a
	 * new lock.
	 */
	public boolean isWindowLocked() {
		long now = SystemClock.elapsedRealtime();
		if (now < windowLockedUntil) {
			return true;
		}
		windowLockedUntil = now + WINDOW_LOCK_MILLIS;
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRestart() {
		onTabRestart();
	}

	/**
	 * True when the reply exists and IsError is false. On IsError the reply's ErrorMessage is
	 * shown, or R.string.unknown_error when it is empty; a session time-out of a logged-in user
	 * also starts login, as BaseNetFragment.handleServerIsError does.
	 */
	public boolean checkJSONResponse(JSONObject response) {
		if (response == null) {
			return false;
		}
		if (!response.getBooleanValue("IsError")) {
			return true;
		}
		if (isLoginForSessionTimeout(response)) {
			loginForSessionTimeout();
		}
		if (isAlive()) {
			String message = response.getString("ErrorMessage");
			if (TextUtils.isEmpty(message)) {
				message = getString(R.string.unknown_error);
			}
			DialogUtils.showInfo(getContextPlugin(), null, message);
		}
		return false;
	}

	/**
	 * The same check on a StringResponse's JSON; any other reply fails it.
	 */
	public boolean checkJSONResponse(IResponse<?> response) {
		if (!(response instanceof StringResponse)) {
			return false;
		}
		return checkJSONResponse(JSON.parseObject(((StringResponse) response).getContent()));
	}

	public boolean checkJSONResponseNoDialog(JSONObject response) {
		return response != null && !response.getBooleanValue("IsError");
	}

	/**
	 * The session expired while a user is logged in: the user has to log in again.
	 */
	public boolean isLoginForSessionTimeout(JSONObject response) {
		return isSessionTimeout(response) && User.getInstance().isLogin();
	}

	/**
	 * The session expired with no user logged in.
	 */
	public boolean isNoLoginForSessionTimeout(JSONObject response) {
		return isSessionTimeout(response) && !User.getInstance().isLogin();
	}

	private boolean isSessionTimeout(JSONObject response) {
		return response != null && response.getBooleanValue("IsError")
				&& ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode"));
	}

	public void loginForSessionTimeout() {
		if (isAlive()) {
			getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}

	/**
	 * Registers this fragment for the results of the request codes whose high half is that of
	 * prefix (0x33330000 takes 0x33330002). The fragments start their pages through the activity,
	 * which passes each result to dispatchActivityResult.
	 */
	public void listenOnActivityResult(int prefix) {
		Integer high = prefix >>> 16;
		if (!resultPrefixes.contains(high)) {
			resultPrefixes.add(high);
		}
		if (!resultFragments.contains(this)) {
			resultFragments.add(this);
		}
	}

	/**
	 * Hands an activity result to every added fragment listening for its request code, in the
	 * order they registered. Returns whether one took it.
	 */
	public static boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		Integer high = requestCode >>> 16;
		boolean handled = false;
		for (BaseTransferFragment fragment : new ArrayList<BaseTransferFragment>(resultFragments)) {
			if (fragment.isAdded() && fragment.resultPrefixes.contains(high)) {
				fragment.onActivityResult(requestCode, resultCode, data);
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public void onDestroy() {
		resultFragments.remove(this);
		super.onDestroy();
	}

	@Override
	public Intent getTransferIntent() {
		return transferIntent;
	}

	/**
	 * Keeps the intent for the fragment selected next.
	 */
	@Override
	public void setFragmentResult(Intent intent) {
		transferIntent = intent;
	}

	/**
	 * Called when this fragment becomes the selected one: it takes the intent kept by
	 * setFragmentResult, if any, through onSelectedGetFragmentBundle.
	 */
	public void setCurSelected() {
		Intent intent = transferIntent;
		transferIntent = null;
		onSelectedGetFragmentBundle(intent);
	}

	/**
	 * The intent handed over on selection, or null.
	 */
	public void onSelectedGetFragmentBundle(Intent intent) {
	}
}
