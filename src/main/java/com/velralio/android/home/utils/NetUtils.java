/*
 * Reports the device's connection state through static helpers built on Android's
 * ConnectivityManager, WifiManager and TelephonyManager. getNetworkInfo reads the active network
 * into a NetworkEntity. It marks a mobile connection as WAP, with a proxy host, when the network's
 * extra info names one of the three WAP types. isWap, getWapProxyIP, getNetworkType and
 * getCarrierNetworkType each build on a fresh call to it, using the context from Globals, while
 * the Context-taking checks query the Wi-Fi and mobile interfaces directly. isNetworkReady also
 * stores the Wi-Fi MAC address in the shared s_macAddress field, and showNetworkUnavailableDialog
 * offers a jump to system settings.
 */
package com.velralio.android.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dp.android.elong.Globals;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.R;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.infrastructure.net.NetworkEntity;

public class NetUtils {

	/**
	 * Codes of this class's own, returned by getNetworkType and turned into text by
	 * getCarrierNetworkType; they are not ConnectivityManager or TelephonyManager constants.
	 */
	public static final int NETWORK_TYPE_3G = 0;
	public static final int NETWORK_TYPE_2G = 1;
	public static final int NETWORK_TYPE_WIFI = 2;
	public static final int NETWORK_TYPE_4G = 3;

	public static final String TAG = "NetUtils";

	/**
	 * Matched as substrings of the lowercased mobile extra info in getNetworkInfo, tried in this
	 * order.
	 */
	public static final String WAPTYPE_CMWAP = "cmwap";
	public static final String WAPTYPE_CTWAP = "ctwap";
	public static final String WAPTYPE_UNIWAP = "uniwap";

	public static final String WAP3G_SYMBOL = "3gwap";

	public static final String CMWAP_XHOST = "X-Online-Host";

	public static final String CMWAP_IP = "10.0.0.172";

	/**
	 * Same host as CMWAP_IP, so a uniwap connection reports the same proxy as a cmwap one.
	 */
	public static final String UNIWAP_IP = CMWAP_IP;

	public static final String CTWAP_IP = "10.0.0.200";

	public static final int CMWAP_PORT = 80;

	/**
	 * CMWAP_IP and CMWAP_PORT joined as host:port.
	 */
	public static final String CMWAP_GATEWAY = CMWAP_IP + ":" + CMWAP_PORT;

	/**
	 * Overwritten with the Wi-Fi MAC address each time isNetworkReady finds Wi-Fi connected; until
	 * then it keeps its initial value.
	 */
	public static String s_macAddress = "00:00:00:00:00:00";

	/**
	 * Each call queries the active network anew, so separate calls to isWap and getWapProxyIP may
	 * see different networks; read both from one getNetworkInfo result when they must agree.
	 */
	public static final boolean isWap() {
		NetworkEntity net = getNetworkInfo();
		return net.isWap;
	}

	/**
	 * Unlike isNetworkReady, a mobile link that is still CONNECTING counts here; a missing service
	 * or mobile interface gives false.
	 */
	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			NetworkInfo mobile = cManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null) {
				State state = mobile.getState();
				return State.CONNECTED == state || State.CONNECTING == state;
			}
		}
		return false;
	}

	/**
	 * Returns the empty string unless Wi-Fi is connected, and any exception is logged with the
	 * value reached so far returned; s_macAddress is not touched here.
	 */
	public static final String getMacAddress(Context context) {
		String mac = "";
		try {
			ConnectivityManager connectionManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectionManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null
					&& networkInfo.getState() == State.CONNECTED) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				mac = wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		return mac;
	}

	public static void showNetworkUnavailableDialog(final Activity activity) {
		DialogUtils.showConfirmDialog(activity,
				activity.getString(R.string.network_unavailable),
				activity.getString(R.string.network_unavailable_prompt),
				R.string.network_setting, R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button acts; any other button does nothing in this
						// listener.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent = null;
							// SDK levels above 10 open the general settings screen and older ones
							// the wireless settings, so level 10 lands on wireless settings.
							if(Build.VERSION.SDK_INT > 10) {
								intent = new Intent(Settings.ACTION_SETTINGS);
							} else {
								intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							}
							
							activity.startActivity(intent);
						}
					}
				});
	}

	/**
	 * Wi-Fi is checked first and, when connected, also refreshes s_macAddress; mobile counts only
	 * when fully CONNECTED, and any exception is logged and reported as not ready.
	 */
	public static final boolean isNetworkReady(Context context) {
		boolean ready = false;
		try {
			ConnectivityManager connectionManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectionManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null
					&& networkInfo.getState() == State.CONNECTED) {
				ready = true;
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				s_macAddress = wifiInfo.getMacAddress();
			} else {
				networkInfo = connectionManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (networkInfo != null
						&& networkInfo.getState() == State.CONNECTED) {
					ready = true;
				}
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			ready = false;
		}

		return ready;
	}

	public static final int getNetworkType() {
		NetworkEntity net = getNetworkInfo();
		// Anything but Wi-Fi, including no active network, is classed by subtype: 1xRTT, CDMA,
		// EDGE or GPRS give NETWORK_TYPE_2G, LTE gives NETWORK_TYPE_4G, and every other subtype
		// gives NETWORK_TYPE_3G. For example an LTE connection returns 3 and Wi-Fi returns 2; with
		// no active network the result rests on the values NetworkEntity starts with.
		return net.networkType != ConnectivityManager.TYPE_WIFI ? (net.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT
				|| net.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA
				|| net.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE || net.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS ? NETWORK_TYPE_2G
				: (net.networkSubType  == TelephonyManager.NETWORK_TYPE_LTE ? NETWORK_TYPE_4G : NETWORK_TYPE_3G))
				: NETWORK_TYPE_WIFI;
	}

	public static final String getWapProxyIP() {
		NetworkEntity net = getNetworkInfo();
		return net.wapProxyServer;
	}

	public static final NetworkEntity getNetworkInfo() {
		NetworkEntity data = new NetworkEntity();
		ConnectivityManager connectivityMaanger = (ConnectivityManager) Globals
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null here, meaning no active network, returns the entity as constructed.
		NetworkInfo info = connectivityMaanger.getActiveNetworkInfo();

		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = info.getExtraInfo();
			if (extraInfo != null) {
				// Lowercasing lets an extra info such as CMWAP match; the first of cmwap, ctwap
				// and uniwap found sets isWap and the proxy, and extra info with none of them
				// leaves the WAP fields untouched.
				extraInfo = extraInfo.toLowerCase();
				if (extraInfo.contains(WAPTYPE_CMWAP)) {
					data.isWap = true;
					data.wapProxyServer = CMWAP_IP;
				} else if (extraInfo.contains(WAPTYPE_CTWAP)) {
					data.isWap = true;
					data.wapProxyServer = CTWAP_IP;
				} else if (extraInfo.contains(WAPTYPE_UNIWAP)) {
					data.isWap = true;
					data.wapProxyServer = UNIWAP_IP;
				}
			}
			// Type and subtype are recorded for every mobile connection, WAP or not.
			data.networkType = ConnectivityManager.TYPE_MOBILE;
			data.networkSubType = info.getSubtype();
		}

		// Wi-Fi records only the type, so networkSubType keeps its initial value.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
			data.networkType = ConnectivityManager.TYPE_WIFI;

		return data;
	}

	// 获得运营商
	public static final String getCarrier() {
		String carrier = null;
		try {
			TelephonyManager telManager = (TelephonyManager) Globals
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// The telephony service's answer is passed through as is; only an exception turns the
			// result into unknown.
			carrier = telManager.getNetworkOperatorName();
		} catch (Exception e) {
			LogWriter.logException(TAG, "No carrier found", e);
			carrier = "unknown";
		}

		return carrier;
	}

	public static final String getCarrierNetworkType() {
		String carrierNetType = null;
		try {
			TelephonyManager telManager = (TelephonyManager) Globals
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String op = telManager.getNetworkOperatorName();

			// getNetworkType yields one of the four codes handled below, so each case maps to 2G,
			// 3G, WIFI or 4G.
			int netWorkType = getNetworkType();
			String network = "unknown";
			switch (netWorkType) {
			case NETWORK_TYPE_2G:
				network = "2G";
				break;
			case NETWORK_TYPE_3G:
				network = "3G";
				break;
			case NETWORK_TYPE_WIFI:
				network = "WIFI";
				break;
			case NETWORK_TYPE_4G:
				network = "4G";
				break;
			}

			// The operator name and the network label are joined by a semicolon, so on Wi-Fi the
			// result is the operator name followed by ;WIFI.
			carrierNetType = new StringBuilder().append(op).append(";").append(network)
					.toString();
		} catch (Exception e) {
			LogWriter.logException(TAG, "No carrier found", e);
			carrierNetType = "unknown";
		}

		return carrierNetType;
	}
}
