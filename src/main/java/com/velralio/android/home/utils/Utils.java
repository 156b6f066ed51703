/*
 * Static helpers for the home module. handleAdvClick turns a jumpLink string from a home-page item
 * into navigation: it tests exact keywords and prefixes in a fixed order and falls back to the
 * news page. The other helpers store objects and UTF-8 text in files, encrypt and Base64-encode
 * strings with a class-level key and IV, build the header for API requests, and convert, format
 * and measure values. buildRequestHeader shares state with the two channel helpers through the
 * "channelId" SharedPreferences file, which keeps the first channel seen and reuses it on later
 * calls. Most failures are logged and turned into null, empty or default results instead of being
 * thrown.
 */
package com.velralio.android.home.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.IConfig;
import com.velralio.android.home.ActivityConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.groupon.GrouponJumpUtils;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.entity.PersonalInfo;
import com.velralio.android.home.entity.PersonalItem;
import com.velralio.android.home.entity.RequestHeader;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.packer.helper.PackerNg;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.home.utils.CityDataUtils;
import com.velralio.utils.MVTTools;
import com.velralio.android.home.utils.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Every member is static, and the class has no mutable fields of its own; persisted state lives in
 * SharedPreferences and in the files the callers name.
 */
public class Utils {

	/**
	 * Log tag used by the LogWriter and Log calls in this class.
	 */
	private static final String TAG = "Utils_HOME";
	
	/**
	 * 解析jumpLink和广告的事件通知
	 * 
	 * @param activity
	 * @param info
	 * @param jumpLink
	 */
	public static void handleAdvClick(Activity activity, Info info, String jumpLink) {
		// A null or empty link does nothing, so no analytics event is sent and no page opens.
		if (TextUtils.isEmpty(jumpLink)) {
			return;
		}

		// Exact keywords are tested with equals and the rest with startsWith; any non-empty link
		// that matches none of the branches falls through to the news page at the end.
		if ("gotohotel".equals(jumpLink)) {
			HashMap<String, String> params = null;
			try {
				// The link is URL-decoded before it is parsed; if decoding or parsing throws,
				// params stays null and the trace IDs fall back to the defaults below.
				params = com.dp.android.elong.Utils.parseUrlNew(URLDecoder
						.decode(jumpLink, "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			String strEntraceId = "";
			String strActivityId = "";

			if (params != null) {
				if (!TextUtils.isEmpty(params.get(AppConstants.SEARCH_FROM_ID))) {
					strEntraceId = params.get(AppConstants.SEARCH_FROM_ID);
				}
				if (!TextUtils.isEmpty(params
						.get(AppConstants.SEARCH_HUODONG_ID))) {
					strActivityId = params
							.get(AppConstants.SEARCH_HUODONG_ID);
				}
			}
			// When the link carries no entrance ID, both IDs are replaced with the home/H5
			// defaults. A link that sets only SEARCH_HUODONG_ID=5 therefore ends up with the
			// default activity ID, not 5.
			if (StringUtils.isEmpty(strEntraceId)) {
				strEntraceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrEntraceId();
				strActivityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrActivityId();
			}
			// The analytics event is recorded before the hotel page is opened.
			MobclickAgent.onEvent(activity, "Event_Hotel_Enter");
			TabHomeActivity.gotoHotelPage(activity, strEntraceId,
					strActivityId);
		} else if ("gotoflight".equals(jumpLink)) {
			MobclickAgent.onEvent(activity, "Event_Flight_Enter");
			TabHomeActivity.gotoFlightPage(activity);
		} else if ("gotorailway".equals(jumpLink)) {
			TabHomeActivity.gotoRailwayPage(activity);
		} else if ("gotogroupon".equals(jumpLink)) {
			// 团购首页
			GrouponJumpUtils.startGrouponIndexPage(activity);
		} else if (jumpLink.startsWith("gotopoigroupon")) {
			// 点团购
			GrouponJumpUtils.startGrouponIndexPage(activity);
		} else if (jumpLink.startsWith("gotogroupondetail")) {
			// 团购详情
			GrouponJumpUtils.startGrouponIndexPage(activity);
		} else if (jumpLink.startsWith("gotohoteldetail")) {
			// 酒店详情
			HashMap<String, String> params = null;
			try {
				params = com.dp.android.elong.Utils.parseUrlNew(URLDecoder
						.decode(jumpLink, "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			String strEntraceId = "";
			String strActivityId = "";
			if (params != null) {
				if (!TextUtils.isEmpty(params.get(AppConstants.SEARCH_FROM_ID))) {
					strEntraceId = params.get(AppConstants.SEARCH_FROM_ID);
				}
				if (!TextUtils.isEmpty(params
						.get(AppConstants.SEARCH_HUODONG_ID))) {
					strActivityId = params
							.get(AppConstants.SEARCH_HUODONG_ID);
				}
			}
			if (StringUtils.isEmpty(strEntraceId)) {
				strEntraceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrEntraceId();
				strActivityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrActivityId();
			}
			// Skips the 15-character "gotohoteldetail" plus one separator character, so
			// "gotohoteldetail:8801" gives hotelId "8801"; any text after that position is kept as
			// part of the ID.
			String hotelId = jumpLink.substring(16);
			TabHomeActivity.gotoHotelDetailPage(activity, hotelId,
					strEntraceId, strActivityId);
		} else if (jumpLink.startsWith("gotourl:")) {
			// getUriString drops the "gotourl:" prefix and keeps the rest unchanged as the page
			// URL.
			String url = getUriString(jumpLink);
			sendInfoStatisticsInfo(activity, info);
			// info may be null; in that case the session-free page opens and its title is null.
			if (info != null && info.needsession) {
				TabHomeActivity.gotoWebViewMessageNeedSession(activity, url,
						info.getAdName());
			} else {
				TabHomeActivity.gotoWebViewMessage(activity, url,
						info != null ? info.getAdName() : null);
			}
		} else if (jumpLink.startsWith("gotolmhotel")) {
			// 松鼠联盟酒店
			HashMap<String, String> params = null;
			try {
				params = com.dp.android.elong.Utils.parseUrlNew(URLDecoder
						.decode(jumpLink, "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			String strEntraceId = "";
			String strActivityId = "";
			if (params != null) {
				if (!TextUtils.isEmpty(params.get(AppConstants.SEARCH_FROM_ID))) {
					strEntraceId = params.get(AppConstants.SEARCH_FROM_ID);
				}
				if (!TextUtils.isEmpty(params
						.get(AppConstants.SEARCH_HUODONG_ID))) {
					strActivityId = params
							.get(AppConstants.SEARCH_HUODONG_ID);
				}
			}
			if (StringUtils.isEmpty(strEntraceId)) {
				strEntraceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrEntraceId();
				strActivityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrActivityId();
			}
			String city;
			// The city is the located city name when the location manager has one, and a fixed
			// default city otherwise.
			if (BDLocationManager.getInstance().mCityName != null) {
				city = BDLocationManager.getInstance().mCityName;
			} else {
				city = "北京";
			}
			TabHomeActivity.gotoLMHotelPage(activity, city, strEntraceId,
					strActivityId);
		} else if (jumpLink.startsWith("gotocustom")) {
			// 定制旅行
			TabHomeActivity.gotoCustomActivity(activity);
		} else if (jumpLink.startsWith("gotopoihotel")) {
			// 周边酒店
			HashMap<String, String> params = null;
			try {
				params = com.dp.android.elong.Utils.parseUrlNew(URLDecoder
						.decode(jumpLink, "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			String strEntraceId = "";
			String strActivityId = "";
			if (params != null) {
				if (!TextUtils.isEmpty(params.get(AppConstants.SEARCH_FROM_ID))) {
					strEntraceId = params.get(AppConstants.SEARCH_FROM_ID);
				}
				if (!TextUtils.isEmpty(params
						.get(AppConstants.SEARCH_HUODONG_ID))) {
					strActivityId = params
							.get(AppConstants.SEARCH_HUODONG_ID);
				}
			}
			if (StringUtils.isEmpty(strEntraceId)) {
				strEntraceId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrEntraceId();
				strActivityId = HotelSearchTraceIDConnected.getIdWithHomeWithH5
						.getStrActivityId();
			}

			// Values follow the first ':' and are separated by commas. Only the first two are
			// used, and isEmptyString must reject neither: "gotopoihotel:a,b,c" passes "a" and
			// "b", while "gotopoihotel:a" or a link with no ':' passes nulls.
			if (jumpLink.contains(":")) {
				int index = jumpLink.indexOf(":");
				String parmas = jumpLink.substring(index + 1);
				String[] ll = parmas.split(",");
				if (2 <= ll.length && !isEmptyString(ll[0])
						&& !isEmptyString(ll[1])) {
					TabHomeActivity.gotoNearByHotelListPage(activity, ll[0],
							ll[1], strEntraceId, strActivityId);
				} else {
					TabHomeActivity.gotoNearByHotelListPage(activity, null,
							null, strEntraceId, strActivityId);
				}
			} else {
				TabHomeActivity.gotoNearByHotelListPage(activity, null, null,
						strEntraceId, strActivityId);
			}
		} else if (jumpLink.startsWith("gotohoteltopic")) {
			// 酒店推广活动
			try {
				// The link needs exactly one '?' with text after it, because split must return two
				// parts; otherwise nothing opens.
				String[] temp1 = jumpLink.split("\\?");
				if (temp1.length == 2) {
					String[] temp2 = temp1[1].split("&");
					int id = 0;
					String ifStr = "", ofStr = "", chStr = "", chidStr = "";
					for (String param : temp2) {
						if (param.startsWith("activityId")) {// 活动Id
							// Each pair must split on '=' into exactly two parts, so a pair with
							// an empty value or an extra '=' keeps the default.
							String[] t = param.split("=");
							if (t.length == 2) {
								String idStr = URLDecoder.decode(t[1], "UTF-8");
								// A non-numeric activityId throws here; the empty catch below
								// swallows it and no page opens. Example:
								// "gotohoteltopic?activityId=12&ch=app" gives id 12 and chStr
								// "app", with the other values empty.
								id = Integer.valueOf(idStr);
							}
						} else if (param.startsWith("if")) {// if
							String[] t = param.split("=");
							if (t.length == 2) {
								ifStr = URLDecoder.decode(t[1], "UTF-8");
							}
						} else if (param.startsWith("of")) {// of
							String[] t = param.split("=");
							if (t.length == 2) {
								ofStr = URLDecoder.decode(t[1], "UTF-8");
							}
						} else if (param.startsWith("channelID")) {// 渠道id
							String[] t = param.split("=");
							if (t.length == 2) {
								chidStr = URLDecoder.decode(t[1], "UTF-8");
							}
						} else if (param.startsWith("ch")) {// 渠道
							String[] t = param.split("=");
							if (t.length == 2) {
								chStr = URLDecoder.decode(t[1], "UTF-8");
							}
						}
					}
					// Called once after the loop; any key that never appears keeps 0 or "".
					TabHomeActivity.gotoHotelPromotionPage(activity, id, ifStr,
							ofStr, chStr, chidStr);
				}
			} catch (Exception e) {
			}
		} else if ("gotoperson".equals(jumpLink)) {
			// 跳转到酒店列表
			try {
				// Builds the plugin intent for the hotel list; a NameNotFoundException from this
				// lookup is caught below and nothing opens.
				Intent intent = Mantis
						.getPluginMainIntent(
								activity,
								ActivityConfig.HotelListActivity
										.getPackageName(),
								ActivityConfig.HotelListActivity.getAction());
				HotelSearchParam hotelSearchParam = new HotelSearchParam();
				// When info is null, personal is null as well and no activity is started.
				PersonalInfo personal = info != null ? info.getPersonaltrait() : null;
				if (null != personal) {

					// areaname优先于brandname
					if (isSearchPersonalItem(personal.getAreaname())) {
						hotelSearchParam.IntelligentSearchText = personal
								.getAreaname().getValue();
					}

					if (!isSearchPersonalItem(personal.getAreaname())
							&& isSearchPersonalItem(personal.getBrandname())) {
						hotelSearchParam.IntelligentSearchText = personal
								.getBrandname().getValue();
					}

					if (isSearchPersonalItem(personal.getCityname())) {
						hotelSearchParam.CityName = personal.getCityname()
								.getValue();
						// The city ID is looked up by city name through the plugin context held by
						// RevisionHomeActivity.
						hotelSearchParam.CityID = CityDataUtils
								.retriveCityIdByCityName(
										RevisionHomeActivity.pluginContext,
										personal.getCityname().getValue());
					}

					if (null != personal.getPricepair()) {
						int purpose = personal.getPricepair().getPurpose();
						// The price range is applied only for purpose 1 or 7, a narrower test than
						// isSearchPersonalItem, which also accepts 3.
						if (purpose == 1 || purpose == 7) {
							hotelSearchParam.LowestPrice = personal
									.getPricepair().getMin();
							hotelSearchParam.HighestPrice = personal
									.getPricepair().getMax();
						}
					}

					if (isSearchPersonalItem(personal.getStarcode())) {
						hotelSearchParam.StarCode = personal.getStarcode()
								.getValue();
					}
					// In this branch the trace IDs always come from the home/H5 defaults and never
					// from the link.
					hotelSearchParam
							.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeWithH5
									.getStrEntraceId());
					hotelSearchParam
							.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeWithH5
									.getStrActivityId());
					// The search parameters are passed to the hotel list as a JSON string under
					// "HotelSearchParam".
					intent.putExtra("HotelSearchParam", new Gson()
							.toJson(hotelSearchParam));
					intent.putExtra("extra_indexfrom", true);
					// The IF value is written to the global MVTTools.IF before the activity starts
					// and stays set afterwards; an empty IF leaves the previous value in place.
					if (StringUtils.isNotEmpty(personal.getIF())) {
						// 设定IF字段
						MVTTools.IF = personal.getIF();
					}
					activity.startActivity(intent);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Any non-empty link not matched above, including an unknown prefix, opens the news
			// page.
			TabHomeActivity.gotoNewsActivity(activity);
		}
	}

	/**
	 * 判断personaltrait的item是否合法。
	 * 
	 * @param item
	 * @return
	 */
	public static boolean isSearchPersonalItem(PersonalItem item) {
		// Accepts purposes 1, 3 and 7 only. A null item, or an item with purpose 2, is rejected.
		return (item != null && (item.getPurpose() == 1 || item.getPurpose() == 7 || item
				.getPurpose() == 3));
	}

	public static final boolean isEmptyString(Object obj) {
		// True for null, for text that is blank after trimming, and for an object equal to the
		// string "null". For example, "  " and "null" give true, while "0" gives false.
		return obj == null || "".equals(obj.toString().trim())
				|| "null".equals(obj);
	}

	public static String getUriString(String link) {
		// Drops the 8-character "gotourl:" prefix, so "gotourl:abc" gives "abc"; callers reach
		// this only after a startsWith check.
		return link.substring("gotourl:".length(), link.length());
	}

	public static void sendInfoStatisticsInfo(Activity activity, Info info) {
	}

	/**
	 * 介质存储对象 { }.
	 *
	 * @param path
	 *            the path
	 * @param savedObject
	 *            the object
	 */
	public static final void saveObject(String path, Object savedObject) {
		// Writes the object with Java serialization and replaces any existing file. A
		// non-Serializable object makes writeObject throw an IOException, which is logged here and
		// not thrown.
		File f = new File(path);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = new FileOutputStream(f);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(savedObject);
		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			// Errors raised while closing the streams are also logged and not thrown.
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
	}

	/**
	 * 得到介质对象.
	 * 
	 * @param path
	 *            the path
	 * @return the object
	 */
	public static final Object restoreObject(String path) {
		File f = new File(path);
		Object object = null;
		// A missing file returns null without logging, which is the same result as a failed read,
		// so callers cannot tell the two cases apart.
		if (!f.exists()) {
			return object;
		}
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(f);
			ois = new ObjectInputStream(fis);
			// The stored class must be present and compatible; otherwise a ClassNotFoundException
			// or IOException is logged and null is returned.
			object = ois.readObject();
		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} catch (ClassNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
		return object;
	}

	/**
	 * callServerPhone:(给服务电话打电话). void
	 */
	public static void callServerPhone(Context context, String receiverTele) {
		// Returns at once in auto-test mode, so no dialer appears during tests.
		if (IConfig.getAutoTestOn()) {
			return;
		}
		try {

			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + receiverTele));
			// Checks that some activity can handle the intent before starting it, and shows a
			// toast when none can.
			final List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			if (list != null && list.size() > 0) {
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "该机型不支持打电话功能！", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, -2, e);
		}
	}

	public static final int convertToInt(Object value, int option) {
		// Null, blank, or an object equal to "null" returns option directly.
		if (value != null && (!"".equals(value.toString().trim()))
				&& (!"null".equals(value))) {
			try {
				// Tries an integer parse first. On failure the value is parsed as a double and
				// cast, which truncates toward zero: "12.9" gives 12, "-3.7" gives -3,
				// "3000000000" clamps to 2147483647, and "abc" gives option.
				int x = Integer.valueOf(value.toString());

				return x;
			} catch (Exception e) {
				try {
					double x = Double.valueOf(value.toString());
					return (int) x;
				} catch (Exception e1) {
				}
			}
		}
		return option;
	}

	/**
	 * ENCRYPT_CIPHER serves as the AES key and ENCRYPT_IV as the CBC IV for both
	 * encryptAndEncoding and decodingAndDecrypt. Both are 16 bytes, which selects AES-128, and
	 * text encrypted with one pair decrypts only with the same pair.
	 */
	private static final byte[] ENCRYPT_CIPHER = { 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00 };

	private static final byte[] ENCRYPT_IV = { 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	/**
	 * b64文本加密.
	 * 
	 * @param text
	 *            the text
	 * @return the string
	 */
	public static final String encryptAndEncoding(final String text) {
		// Public entry point that uses the class key and IV; it returns null if encryption throws.
		return encryptAndEncoding(text, ENCRYPT_CIPHER, ENCRYPT_IV);
	}

	/**
	 * 文本进行加密 在编码.
	 * 
	 * @param text
	 *            the text
	 * @param cipher
	 *            the cipher
	 * @param IV
	 *            the iv
	 * @return the string
	 */
	private static final String encryptAndEncoding(final String text,
			final byte[] cipher, final byte[] IV) {
		String encryptAndEncodingResult = null;
		try {

			// AES in CBC mode with PaddedBufferedBlockCipher's default PKCS7 padding, so input of
			// any length can be encrypted.
			BufferedBlockCipher bbc = new PaddedBufferedBlockCipher(
					new CBCBlockCipher(new AESFastEngine()));

			CipherParameters cpp = new ParametersWithIV(new KeyParameter(
					cipher), IV);
			bbc.init(true, cpp);

			byte[] src = text.getBytes("utf-8");
			// getOutputSize is an upper bound. The real length is size1 + size2, which is why the
			// bytes are copied into an exact-size array. For example, 5 input bytes pad to one
			// 16-byte block, and 16 input bytes pad to 32.
			byte[] enc = new byte[bbc.getOutputSize(src.length)];

			int size1 = bbc.processBytes(src, 0, src.length, enc, 0);
			int size2 = bbc.doFinal(enc, size1);

			byte[] result = new byte[size1 + size2];
			System.arraycopy(enc, 0, result, 0, result.length);

			// Only the exact-length ciphertext is Base64-encoded, so no spare buffer bytes reach
			// the output.
			encryptAndEncodingResult = Base64.encode(result);
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		return encryptAndEncodingResult;
	}

	/**
	 * 静载B64解码以及解密.
	 * 
	 * @param text
	 *            the b64 text
	 * @return the string
	 */
	public static final String decodingAndDecrypt(String text) {
		String result = null;
		try {
			// A Base64 decode failure is logged and returns null, while a failure inside decrypt
			// returns "", so callers see two different failure values.
			byte[] encryptedBody = Base64.decode(text);

			result = decrypt(encryptedBody, ENCRYPT_CIPHER, ENCRYPT_IV);

		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
		return result;
	}

	/**
	 * 文本解密（已经b64解码的文本）.
	 *
	 * @return the string
	 */
	private static final String decrypt(byte[] content, byte[] encCipher,
			byte[] encIV) {
		// Starts as "" so that a failed decrypt returns an empty string and not null.
		String retString = "";
		try {
			BufferedBlockCipher bbc = new PaddedBufferedBlockCipher(
					new CBCBlockCipher(new AESFastEngine()));
			CipherParameters cpp = new ParametersWithIV(
					new KeyParameter(encCipher), encIV);
			// false selects decryption. A wrong key, IV or padding makes doFinal throw, and the
			// exception is logged below.
			bbc.init(false, cpp);

			byte[] encryptedContent = content;

			byte[] dec = new byte[bbc.getOutputSize(encryptedContent.length)];
			int size1 = bbc.processBytes(encryptedContent, 0,
					encryptedContent.length, dec, 0);
			// doFinal removes the padding, so size1 + size2 is the plaintext length, which is
			// shorter than the buffer.
			int size2 = bbc.doFinal(dec, size1);

			byte[] decryptedContent = new byte[size1 + size2];
			System.arraycopy(dec, 0, decryptedContent, 0,
					decryptedContent.length);

			retString = new String(decryptedContent, "utf-8");
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
		return retString;
	}

	/**
	 * 第一次安装时的channelID。
	 * 
	 * @return
	 */
	private static String getFirstInstalledChannelID() {
		Context context = Globals.getContext();
		// Mode 0 is Context.MODE_PRIVATE. The "channelId" file and key are shared with
		// saveFirstInstalledChannelID, and "" means nothing has been saved yet.
		SharedPreferences data = context.getSharedPreferences("channelId", 0);
		String channelId = data.getString("channelId", "");
		return channelId;
	}

	/**
	 * 文本在指定的路径生成文件.
	 * 
	 * @param path
	 *            the path
	 * @param text
	 *            the text
	 */
	public static void saveStringData(final String path, final String text) {
		try {
			File file = new File(path);
			// Parent directories are created as needed; a path with no parent directory throws
			// here, and the outer catch prints the exception.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			ByteArrayInputStream bai = null;
			FileOutputStream fos = null;
			byte[] buf = new byte[1024];
			int len;

			try {
				bai = new ByteArrayInputStream(text.getBytes("UTF-8"));

				// FileOutputStream replaces any existing content, and the UTF-8 bytes are copied
				// in 1024-byte chunks.
				fos = new FileOutputStream(file);
				while ((len = bai.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
			} catch (FileNotFoundException e) {
				LogWriter.logException(TAG, "", e);
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			} finally {
				try {
					if (fos != null)
						fos.close();
					if (bai != null)
						bai.close();
				} catch (IOException e) {
					LogWriter.logException(TAG, "", e);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 日期.
	 * 
	 * @param c
	 *            the calendar
	 * @return the date string
	 */
	public static final String toJSONDate(Calendar c) {
		// Millis since the epoch plus a fixed "+0800" suffix, whatever the calendar's zone; for
		// example, 1000 ms gives "/Date(1000+0800)/".
		return "/Date(" + c.getTimeInMillis() + "+0800)/";
	}

	/**
	 * 构建接口请求的RequestHeader.
	 * 
	 * @return the header
	 */
	public static RequestHeader buildRequestHeader() {
		RequestHeader header = new RequestHeader();
		try {
			// The channel built into the package is read on every call but used only when no
			// first-install channel has been stored.
			String channelId = PackerNg.getChannel();
			// The version is read before the channel logic. If getPackageInfo throws
			// NameNotFoundException, ChannelId is never set, but the rest of the header is still
			// filled.
			header.Version = Globals
					.getContext()
					.getPackageManager()
					.getPackageInfo(Globals.getContext().getPackageName(), 0).versionName;
			// The first call stores the current channel, and later calls reuse it, so an update
			// with a different channel keeps reporting the first one.
			String firstChannelId = getFirstInstalledChannelID();
			if (TextUtils.isEmpty(firstChannelId)) {
				saveFirstInstalledChannelID(channelId);
			} else {
				channelId = firstChannelId;
			}
			header.ChannelId = channelId;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		header.DeviceId = com.dp.android.elong.Utils
				.getDeviceID(Globals.getContext());
		header.ClientType = 3;
		// Built from the OS release string; for example, release "9" gives "android_9".
		header.OsVersion = "android_" + android.os.Build.VERSION.RELEASE;
		header.PhoneBrand = android.os.Build.BRAND;
		header.PhoneModel = android.os.Build.MODEL;
		return header;
	}

	private static void saveFirstInstalledChannelID(String channelId) {
		Context context = Globals.getContext();
		SharedPreferences data = context.getSharedPreferences("channelId", 0);

		SharedPreferences.Editor editor = data.edit();// 获取编辑器
		editor.putString("channelId", channelId);

		// commit writes synchronously, so the channel is stored before buildRequestHeader returns.
		editor.commit();// 提交修改
	}

	/**
	 * @param bis
	 * @return Object
	 */
	public static final Object restoreObjectByBinarySystem(InputStream bis) {
		Object object = null;
		ObjectInputStream ois = null;
		// The caller's stream is also closed in finally, so the caller cannot use it again after
		// this call.
		InputStream fis = bis;
		try {

			ois = new ObjectInputStream(fis);
			object = ois.readObject();

		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} catch (ClassNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
		return object;
	}

	/**
	 * @return the screenWidth
	 */
	public static int getScreenWidth(Activity tempActivity) {
		// Returns 0 when the activity or its default display is null.
		int result = 0;
		if (tempActivity != null) {
			Display tempd = tempActivity.getWindowManager().getDefaultDisplay();
			if (tempd != null) {
				result = tempd.getWidth();
			}
		}
		return result;
	}

	/**
	 * @return the screenHeight
	 */
	public static int getScreenHeight(Activity tempActivity) {
		// Returns 0 under the same null conditions as getScreenWidth.
		int result = 0;
		if (tempActivity != null) {
			Display tempd = tempActivity.getWindowManager().getDefaultDisplay();
			if (tempd != null) {
				result = tempd.getHeight();
			}
		}
		return result;
	}

	/**
	 * 得到文本文件中的文本(UTF-8).
	 * 
	 * @param path
	 *            the path
	 * @return the string
	 */
	public static String restoreStringData(final String path) {
		FileInputStream fis = null;
		ByteArrayOutputStream bao = null;
		byte[] buf = new byte[1024];
		int len;

		// Any failure, including a missing file, is logged and returns null; the bytes are read in
		// 1024-byte chunks and decoded as UTF-8.
		try {
			File file = new File(path);
			fis = new FileInputStream(file);
			bao = new ByteArrayOutputStream(1024);
			while ((len = fis.read(buf)) != -1) {
				bao.write(buf, 0, len);
			}
			fis.close();
			return bao.toString("UTF-8");
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (bao != null)
					bao.close();
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
		return null;
	}

	public static final double convertToDouble(Object value, double option) {
		// Null, blank, "null" or unparseable values return option; for example, "2.5" gives 2.5
		// and "x" gives option.
		if (value != null && (!"".equals(value.toString().trim()))
				&& (!"null".equals(value))) {
			try {
				double x = Double.parseDouble(value.toString());
				return x;
			} catch (Exception e) {
				return option;
			}
		} else {
			return option;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest integer: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5, and 10 dp gives 15.5, which truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 判断指定Activity界面是否显示在前台
	 * 
	 * @param context
	 * @param activity
	 * @return
	 */
	public static boolean isActivityOnTop(Context context, Activity activity) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Looks at no more than five running tasks, and returns true as soon as one of them has a
		// top activity in this package with exactly the given activity's class.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(5);

		if (task != null) {
			for (ActivityManager.RunningTaskInfo runningTaskInfo : task) {
				if (runningTaskInfo != null) {
					if (runningTaskInfo.topActivity != null) {
						if (runningTaskInfo.topActivity.getPackageName().equals(
								context.getPackageName())) {
							if (runningTaskInfo.topActivity.getClassName()
									.equals(activity.getClass().getName())) {
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * 判断两个Calendar是否是同一天。
	 * 
	 * @param startDay
	 * @param endDay
	 * @return
	 */
	public static boolean isTheSameDay(Calendar startDay, Calendar endDay) {
		// Returns false if either calendar is null. Each calendar's fields are read in its own
		// time zone, so calendars in different zones are compared by their local dates.
		if ((startDay != null) && (endDay != null)) {
			// 验证年份
			if (startDay.get(Calendar.YEAR) == endDay.get(Calendar.YEAR)) {
				// 验证月份
				if (startDay.get(Calendar.MONTH) == endDay.get(Calendar.MONTH)) {
					// 验证日期
					return (startDay.get(Calendar.DAY_OF_MONTH) == endDay
							.get(Calendar.DAY_OF_MONTH));
				}
			}
		}

		return false;

	}

	/**
	 * 获取本机的IMEI.
	 * 
	 * @param context
	 *            应用的上下文
	 * @return String
	 */
	public static final String getIMEI(Context context) {
		String m = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null device ID into the string "null"; if an exception
			// is thrown, the result stays "".
			m = ("" + tm.getDeviceId()).trim();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return m;
	}
	
	/**
	 * 根据日期获得星期
	 * @param departDateTime
	 * @return
	 */
	@SuppressLint("SwitchIntDef")	
	public static String getWeek(Calendar departDateTime) {
		// DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), matching the cases;
		// a null calendar throws.
		int weekDay = departDateTime.get(Calendar.DAY_OF_WEEK);

		String week = "";
		switch (weekDay) {
		case 1:
			week = "周日";
			break;
		case 2:
			week = "周一";
			break;
		case 3:
			week = "周二";
			break;
		case 4:
			week = "周三";
			break;
		case 5:
			week = "周四";
			break;
		case 6:
			week = "周五";
			break;
		case 7:
			week = "周六";
			break;
		}
		return week;
	}
	
	/**
	 * 到内部或者外部浏览器.
	 * 
	 * @param context
	 *            the active
	 * @param url
	 *            the url
	 * @param title
	 *            the tittle
	 * @param isNeedHead 内部外部浏览器界标识
	 */
	public static void gotoWebView(final Context context,
			final String url, final String title, final boolean isNeedHead) {
		try {
			// An empty url does nothing. The title extra is added only when it is non-empty, and
			// isNeedHead is passed to WebViewActivity unchanged.
			if(!StringUtils.isEmpty(url))
			{
				Intent messageIntent = new Intent(context, WebViewActivity.class);
				if (!StringUtils.isEmpty(title)) {
					messageIntent.putExtra("title", title);
				}
				messageIntent.putExtra("isNeedHead",isNeedHead);
				messageIntent.putExtra("url", url);
				context.startActivity(messageIntent);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 到内部或者外部浏览器.(返回)
	 * 
	 * @param activity
	 *            the active
	 * @param url
	 *            the url
	 * @param title
	 *            the tittle
	 * @param isNeedHead 内部外部浏览器界标识
	 */
	public static void gotoWebViewForResult(final Activity activity,
			final String url, final String title, final boolean isNeedHead,int requestCode) {
		try {
			// Sends the same extras as gotoWebView; the result comes back to the activity's
			// onActivityResult with requestCode.
			if(!StringUtils.isEmpty(url))
			{
				Intent messageIntent = new Intent(activity, WebViewActivity.class);
				if (!StringUtils.isEmpty(title)) {
					messageIntent.putExtra("title", title);
				}
				messageIntent.putExtra("isNeedHead",isNeedHead);
				messageIntent.putExtra("url", url);
				activity.startActivityForResult(messageIntent,requestCode);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}


}
