/*
 * Shows a home-page list of featured hotels with a title, a description and a "more" link, and
 * sends taps to hotel detail, hotel list or theme pages. The host sets bizLine, the hotel data and
 * the header text after the view exists, because setHotelInfos and setBoutiqueHotelTitleAndDesc
 * use the adapter and views created in onCreateView. Each tap records analytics through MVTTools
 * before it navigates. When bizLine is 0, domestic screens open through a plugin intent or
 * TabHomeActivity; any other value goes to the global hotel screens through
 * TabHomeActivity.s_instance.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.HomeBoutiqueHotelAdapter;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.home.ui.BoutiqueHotelListView;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class BoutiqueHotelFragment extends Fragment implements View.OnClickListener {

	private BoutiqueHotelListView mHomeBoutiqueHotelListV;

	private TextView mHomeBoutiqueHotelMoreV;

	/**
	 * Created in initEvent, so it is null until onCreateView has run.
	 */
	private HomeBoutiqueHotelAdapter mHotelsAdapter;
	private TextView home_boutique_hotel_title;
	private TextView home_boutique_hotel_desc;
	/**
	 * 0 selects the domestic hotel flows and any other value selects the global ones; it stays 0
	 * until setBizLine is called.
	 */
	public int bizLine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Inflates with the plugin context's inflater and resources rather than the inflater
		// passed in, and with a null parent, so no layout params from container are applied.
		view = RevisionHomeActivity.pluginContext.getInflater().inflate(
				RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.boutique_hotel), null);
		mHomeBoutiqueHotelListV = (BoutiqueHotelListView) view.findViewById(R.id.home_boutique_hotel_list);
		mHomeBoutiqueHotelMoreV = (TextView) view.findViewById(R.id.home_boutique_more);
		home_boutique_hotel_title = (TextView) view.findViewById(R.id.home_boutique_hotel_title);
		home_boutique_hotel_desc = (TextView) view.findViewById(R.id.home_boutique_hotel_desc);
		// Must run after the findViewById calls, because it attaches the adapter and listeners to
		// those views.
		initEvent();
		return view;
	}

	/**
	 * Creates the adapter with the theme click listener and attaches it to the list. It then
	 * installs the item and "more" click listeners, each wrapped in an OnClickListenerAgent or
	 * OnItemClickListenerAgent together with the package name.
	 */
	private void initEvent() {
		mHotelsAdapter = new HomeBoutiqueHotelAdapter(RevisionHomeActivity.pluginContext,
				new HomeBoutiqueHotelClickListenerImpl());
		mHomeBoutiqueHotelListV.setAdapter(mHotelsAdapter);
		mHomeBoutiqueHotelListV.setFocusable(false);
		mHomeBoutiqueHotelListV.setOnItemClickListener(new OnItemClickListenerAgent(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<DiscoveryHotelInfo> hotelInfos = mHotelsAdapter.getData();
				// Ignores taps that arrive before data is set or that point past the current list;
				// for example, position 3 in a 3-item list returns at once.
				if (hotelInfos == null || hotelInfos.size() <= position) {
					return;
				}
				DiscoveryHotelInfo hotelInfo = mHotelsAdapter.getData().get(position);
				if (hotelInfo == null) {
					return;
				}

				/*
				 * 当前选中模块相关信息 hid: 酒店ID spic: 酒店卡片里下方价格 sthm: 酒店主题 hcty: 城市名称
				 */
				InfoEvent infoEvent = new InfoEvent();
				infoEvent.put("hid", hotelInfo.HotelId);
				infoEvent.put("spic", hotelInfo.HotelPrice);
				infoEvent.put("sthm", hotelInfo.HotelLabel);
				if (TabHomeActivity.s_instance != null) {
					infoEvent.put("hcty", TabHomeActivity.s_instance.getSelectedCityName());
				}

				MVTTools.recordInfoEvent("homePage", "perfectHotelItem", infoEvent);

				// The channel and entry id are set on MVTTools before the click event is recorded.
				MVTTools.setCH("perfecthotelTop");
				MVTTools.IF = "11009";
				MVTTools.recordClickEvent("homePage", "perfectHotelItem");

				// Domestic line: builds the hotel details plugin intent. If the plugin package
				// cannot be resolved, the stack trace is printed and the tap does nothing more.
				if (bizLine == 0) {
					Intent intent = null;
					try {
						intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelDetailsActivity.getPackageName(), ActivityConfig.HotelDetailsActivity.getAction());
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						return;
					}
					HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
					refreshParams.HotelId = hotelInfo.HotelId;
					// Check-in and check-out come from the fragment registered under the tag
					// "RevisionHomeActivity" in this fragment manager, so that fragment must be
					// present when a tap happens.
					refreshParams.CheckInDate = ((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).in;
					refreshParams.CheckOutDate = ((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).out;
					refreshParams.setSearchEntranceId("hoteldiscovery_list");
					refreshParams.setSearchActivityId("");
					// The request parameters travel as their toString() form under the
					// "HotelInfoRequestParam" key.
					intent.putExtra("HotelInfoRequestParam", refreshParams.toString());
					getActivity().startActivity(intent);
				} else {
					// Global line: navigation is handed to TabHomeActivity. If s_instance is null,
					// nothing happens and IF is left unchanged.
					if (TabHomeActivity.s_instance != null) {
						TabHomeActivity.s_instance.gotoGlobalHotelDetail(hotelInfo.HotelId);
						MVTTools.setIF("11009");
					}
				}
			}
		}, "com.velralio.android.home"));
		// The "more" label is routed to this fragment's own onClick.
		mHomeBoutiqueHotelMoreV.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.home_boutique_more:
			MVTTools.setCH("perfecthotelTop");
			MVTTools.setIF("11009");
			MVTTools.recordClickEvent("homePage", "perfectHotelMore");

			if (bizLine == 0) {
				if (TabHomeActivity.s_instance != null) {
					TabHomeActivity.s_instance.boutiqueToFindhotel();
				}
			} else {
				gotoGlobalHotelList();
				MVTTools.setIF("11009");
			}
			break;
		default:
			break;
		}

	}

	private void gotoGlobalHotelList() {
		if (TabHomeActivity.s_instance != null) {
			TabHomeActivity.s_instance.gotoGlobalHotelList();
		}
	}

	/**
	 * 
	 * 设置酒店列表需要展示的数据
	 * 
	 * @param hotelInfos
	 */
	public void setHotelInfos(List<DiscoveryHotelInfo> hotelInfos) {
		// Replaces the adapter data; call this only after onCreateView, because the adapter is
		// created there.
		mHotelsAdapter.setData(hotelInfos);
	}

	/**
	 * 
	 * 设置周末酒店标题和描述
	 * 
	 * @param extendParams
	 */
	public void setBoutiqueHotelTitleAndDesc(Map<String, String> extendParams) {
		// Title and description fall back to their built-in text independently, whenever the map
		// is null or the entry is missing or empty. For example, a map with only "title" set shows
		// that title with the default description.
		if (extendParams == null || TextUtils.isEmpty(extendParams.get("title"))) {
			home_boutique_hotel_title.setText("周末酒店");
		} else {
			home_boutique_hotel_title.setText(extendParams.get("title"));
		}
		if (extendParams == null || TextUtils.isEmpty(extendParams.get("desc"))) {
			home_boutique_hotel_desc.setText("花一样的钱，住点有特色的酒店");
		} else {
			home_boutique_hotel_desc.setText(extendParams.get("desc"));
		}
	}

	/**
	 * 
	 * 周末酒店点击事件
	 * 
	 */
	public class HomeBoutiqueHotelClickListenerImpl implements HomeBoutiqueHotelAdapter.HomeBoutiqueHotelClickListener {

		@Override
		public void onClickHotelTheme(DiscoveryHotelInfo hotelInfo) {
			if (bizLine == 0) {

				// Opens the React Native page when the AB flag is 0 and the API level is 16 or
				// higher; otherwise it opens the H5 web page.
				if (AppConstants.pluginReactNativeABTest == 0 && android.os.Build.VERSION.SDK_INT >= 16) {

					Log.v("hotel9999", "reactnative发现酒店");
					try {
						// The label id is stored in shared AppConstants fields before the intent
						// is built, and is read back from there when the params are filled.
						AppConstants.pluginReactNative_Intent = "ppage";
						AppConstants.pluginReactNative_Labelid = hotelInfo.HotelLabelId;
						Intent intent = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.rn", "com.velralio.android.rn.MainActivity");
						// pluginRNPageABTest chooses the "business" extra: 0 gives "rndiscover"
						// and any other value gives "findhotel2".
						if (AppConstants.pluginRNPageABTest == 0) {
							intent.putExtra("business", "rndiscover");
						} else {
						  intent.putExtra("business", "findhotel2");
						}
						intent.putExtra("page", "list");

						JSONObject params = new JSONObject();
						if (AppConstants.pluginReactNative_Labelid != null && !AppConstants.pluginReactNative_Labelid.equals("")) {
							params.put("labelid", AppConstants.pluginReactNative_Labelid);
						}
						String cityName = null;    
						if (TabHomeActivity.s_instance != null) {
							cityName = TabHomeActivity.s_instance.getSelectedCityName();
						}
						// A fixed default city name is used when no city is selected or s_instance
						// is null.
						if (cityName != null && !cityName.equals("")) {
							params.put("cityname", cityName);
						} else {
							params.put("cityname", "北京");
						}

						// Dates are formatted as yyyy-MM-dd. A missing check-in falls back to the
						// current CalendarUtils instance, and a missing check-out falls back to
						// that instance plus one day.
						SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
						sdf.applyPattern("yyyy-MM-dd");
						String indate = null;
						String outdate = null;
						if (((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).in != null) {
							indate = sdf.format(((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).in.getTime());
						} else {
							indate = sdf.format(CalendarUtils.getCalendarInstance().getTime());
						}
						if (((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).out != null) {
							outdate = sdf.format(((RevisionHomeActivity) getFragmentManager().findFragmentByTag("RevisionHomeActivity")).out.getTime());
						} else {
							Calendar checkoutdate = CalendarUtils.getCalendarInstance();
							checkoutdate.add(Calendar.DATE, 1);
							outdate = sdf.format(checkoutdate.getTime());
						}
						params.put("indate", indate);
						params.put("outdate", outdate);

						// Longitude, latitude and address from BDLocationManager are added without
						// any fallback.
						params.put("lng", BDLocationManager.getInstance().getLocation().longitude);
						params.put("lat", BDLocationManager.getInstance().getLocation().latitude);
						params.put("address", BDLocationManager.getInstance().mAddressName);

						intent.putExtra("params", params.toJSONString());
						getActivity().startActivity(intent);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

				} else {
					Log.v("hotel9999", "H5发现酒店");
					Intent intent = new Intent(getActivity(), DiscoveryHotelWebViewActivity.class);
					// The label URL goes through MVTTools.checkUrl with fixed ids before it is
					// loaded. The click and theme events are recorded after the activity starts,
					// and IF ends as "10000" rather than "11009".
					intent.putExtra("url", MVTTools.checkUrl(hotelInfo.HotelLabelUrl, "11009", "20000", "perfecthotelTop"));
					getActivity().startActivity(intent);
					MVTTools.recordClickEvent("homePage", "perfectHotelTheme");
					InfoEvent infoEvent = new InfoEvent();
					infoEvent.put("sthm", hotelInfo.HotelLabel);
					MVTTools.recordInfoEvent("homePage", "perfectHotelTheme", infoEvent);

					MVTTools.setCH("perfecthotelTop");
					MVTTools.setIF("10000");
				}

			}
		}
	}

	/**
	 * bizLine is read at tap time, so a change here applies to every later tap.
	 */
	public void setBizLine(int bizLine) {
		this.bizLine = bizLine;

	}
}
