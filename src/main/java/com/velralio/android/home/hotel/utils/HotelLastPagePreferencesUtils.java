/*
 * Saves and restores the hotel booking flow's last page and its refresh data in the private
 * preferences file "saveLastPageAndData", and opens the hotel detail plugin screen from restored
 * parameters. Saving and clearing happen only when the user is logged in and isActionMVT returns
 * true, while getLastPageData reads unconditionally and falls back to defaults. On read, a
 * check-in date that is already past is moved to the current date, and the check-out date is
 * recomputed when needed. Also holds dp/px conversions based on screen density.
 */
package com.velralio.android.home.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.hotel.entity.LastPageDataEntity;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.Calendar;

public class HotelLastPagePreferencesUtils {
	public static final String TAG = "HotelLastPagePreferencesUtils";
//	pageName:由哪个页面来刷新数据，
//	取值范围：HotelDetailsActivity；HotelBookActivity；HotelOrderActivity
//	说明：
//	HotelDetailsActivity：表示由酒店详情页面提供刷新数据
//	HotelBookActivity：表示由预定页面提供刷新数据
//	HotelOrderActivity：表示由填写订单页面提供刷新数据
	public static final String HOTEL_LASTPAGE_DATABASE_NAME = "saveLastPageAndData";

	public static final String HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME = "PageName";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME_DETAIL = "HotelDetailsActivity";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME_BOOK = "HotelBookActivity";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME_FILLIN = "HotelOrderActivity";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_CARDNO = "CardNo";
	
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_HOTELNAME = "HotelName";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_HOTELID = "HotelID";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_CITYID = "CityID";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_CITYNAME = "CityName";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_CHECKINDATE = "CheckInDate";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_CHECKOUTDATE = "CheckOutDate";
	
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_COMMENTSCORE = "CommentScore";
	public static final String HOTEL_LASTPAGE_DATABASE_KEY_COMMENTDES = "CommentDes";
	
	/**
	 * 读取上次保存的页面及刷新数据
	 * @param activity
	 */
	public static LastPageDataEntity getLastPageData(Activity activity) {
		// Missing keys give "" for strings, -1 for the card number and 0 for both dates, so an
		// empty store yields epoch-zero dates that the adjustment below replaces.
		SharedPreferences preferences = activity.getSharedPreferences(HOTEL_LASTPAGE_DATABASE_NAME, Context.MODE_PRIVATE);
		
		LastPageDataEntity entity = new LastPageDataEntity();
		
		String pageName = preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME, "");
		entity.setPageName(pageName);
		long cardNo = preferences.getLong(HOTEL_LASTPAGE_DATABASE_KEY_CARDNO, -1);
		entity.setCardNo(cardNo);
		String hotelName= preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_HOTELNAME, "");
		entity.setHotelName(hotelName);
		String commentScore= preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_COMMENTSCORE, "");
		entity.setCommentScore(commentScore);
		String commentDes= preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_COMMENTDES, "");
		entity.setCommentDes(commentDes);
		
		HotelInfoRequestParam requestParams = new HotelInfoRequestParam();
		String hotelId = preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_HOTELID, "");
		String cityId = preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_CITYID, "");
		String cityName = preferences.getString(HOTEL_LASTPAGE_DATABASE_KEY_CITYNAME, "");		
		// Dates are stored as epoch milliseconds by saveLastPageAndData.
		long  checkInDateLong = preferences.getLong(HOTEL_LASTPAGE_DATABASE_KEY_CHECKINDATE, 0);
		long checkOutDateLong = preferences.getLong(HOTEL_LASTPAGE_DATABASE_KEY_CHECKOUTDATE, 0);
		
		requestParams.HotelId = hotelId;
		requestParams.CityID = cityId;
		requestParams.CityName = cityName;
		Calendar currentCalendar = DateTimeUtils.getCurrentDateTime();
		Calendar checkInCalendar = Calendar.getInstance();
		checkInCalendar.setTimeInMillis(checkInDateLong);
		Calendar checkOutCalendar = Calendar.getInstance();
		checkOutCalendar.setTimeInMillis(checkOutDateLong);
		
		// Worked case: on an empty store check-in is epoch 0, earlier than now, so check-in
		// becomes the current calendar; check-out is also epoch 0, not later than now, so it
		// becomes getDateAdd(current, 1).
		int resultInDate = DateTimeUtils.compareCalendar(currentCalendar, checkInCalendar);
		if(resultInDate == 1){//当前时间晚于入住时间：入住时间改为当前时间；离店时间不晚于当前时间时也重新计算
			int resultOutDate = DateTimeUtils.compareCalendar(currentCalendar, checkOutCalendar);
			// The current calendar object itself becomes the check-in, and any recomputed
			// check-out is derived from it.
			requestParams.CheckInDate = currentCalendar;
			if(resultOutDate == 0 || resultOutDate == 1){
				Calendar add1Calendar = DateTimeUtils.getDateAdd(currentCalendar, 1);
				requestParams.CheckOutDate = add1Calendar;
			}else{
				requestParams.CheckOutDate = checkOutCalendar;
			}	
		}else{//没错误 直接赋值
			requestParams.CheckInDate = checkInCalendar;
			requestParams.CheckOutDate = checkOutCalendar;
		}
		
		entity.setRefreshParams(requestParams);
		return entity;
	}
	/**
	 * Requires entity.getRefreshParams() and both of its dates to be non-null, since their
	 * millisecond values are written. The card number comes from the logged-in User, not from the
	 * entity; commit writes synchronously.
	 */
	public static void saveLastPageAndData(Activity activity, LastPageDataEntity entity) {
		if (User.getInstance().isLogin() && isActionMVT()) {
			SharedPreferences preferences = activity.getSharedPreferences(HOTEL_LASTPAGE_DATABASE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			HotelInfoRequestParam requestParams = entity.getRefreshParams();
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_PAGENAME, entity.getPageName());
			editor.putLong(HOTEL_LASTPAGE_DATABASE_KEY_CARDNO, User.getInstance().getCardNo());
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_HOTELID, requestParams.getHotelId());
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_HOTELNAME, entity.getHotelName());
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_CITYID, requestParams.CityID);
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_CITYNAME, requestParams.CityName);
			editor.putLong(HOTEL_LASTPAGE_DATABASE_KEY_CHECKINDATE, requestParams.CheckInDate.getTimeInMillis());
			editor.putLong(HOTEL_LASTPAGE_DATABASE_KEY_CHECKOUTDATE, requestParams.CheckOutDate.getTimeInMillis());
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_COMMENTSCORE, entity.getCommentScore());	
			editor.putString(HOTEL_LASTPAGE_DATABASE_KEY_COMMENTDES, entity.getCommentDes());	
			editor.commit();
		}
	}
	public static void removeLastPageAndData(Activity activity) {
		if (User.getInstance().isLogin() && isActionMVT()) {
			SharedPreferences preferences = activity.getSharedPreferences(HOTEL_LASTPAGE_DATABASE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Removes every key in this preferences file, not only the ones written above.
			editor.clear();
			editor.commit();
		}
	}
	/**
	 * 判断 AB测试
	 */
	public static boolean isActionMVT() {
		// True when the experiment variable MVTTools returns is "0"; "0" is also the fallback
		// passed in.
		boolean isAction = MVTTools.getMvtExpVarValue("413", "404","0").equals("0");
		return isAction;
	}
	
	/**
	 * Serializes params to JSON for the detail screen; if the plugin package cannot be found the
	 * exception is printed and no activity is started.
	 */
	public static void gotoHotelDetail(Activity activity,HotelInfoRequestParam params){
        try {
			Intent intent = null;

				intent = Mantis.getPluginMainIntent(activity, ActivityConfig.HotelDetailsActivity.getPackageName(),
						ActivityConfig.HotelDetailsActivity.getAction());


			intent.putExtra("HotelInfoRequestParam",JSONObject.toJSONString(params));
			intent.putExtra("orderEntrance",1003);	
			intent.putExtra(AppConstants.SEARCH_FROM_ID, HotelSearchTraceIDConnected.getIdWithHotelDetailByLastPage.getStrEntraceId());
			intent.putExtra(AppConstants.SEARCH_HUODONG_ID, HotelSearchTraceIDConnected.getIdWithHotelDetailByLastPage.getStrActivityId());
			activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * px = dp * density + 0.5, truncated, which rounds to nearest for positive values: 15dp at
	 * density 1.5 gives 22.5 + 0.5 = 23.
	 */
	public static int dip2px(Context context, float dpValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (dpValue * scale + 0.5f);
	} 
	
	/**
	 * Inverse of dip2px with the same rounding: 23px at density 1.5 gives 15.33 + 0.5, truncated
	 * to 15.
	 */
	public static int px2dip(Context context, float pxValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (pxValue / scale + 0.5f); 
	}

}
