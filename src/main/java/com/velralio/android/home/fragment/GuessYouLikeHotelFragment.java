/*
 * Shows a titled list of suggested hotels and opens a hotel's details when a row is tapped. The
 * host passes data in through setHotelInfos, setGuessHotelTitle, setBizLine and setMSearchParam.
 * The first two need onCreateView to have run, because they use the adapter and title view it
 * creates. A row tap checks bounds and requires bizLine 0; goToDetails then builds a plugin intent
 * from the search parameters and the item, records analytics and starts the intent. Theme taps
 * from the adapter go through the inner listener, which opens either a plugin screen or a web
 * view.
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

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.home.hotel.entity.HotelListItem;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.utils.MVTConstants;
import com.velralio.android.home.ui.BoutiqueHotelListView;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.countly.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.android.home.utils.StringUtils;

import java.util.List;

public class GuessYouLikeHotelFragment extends Fragment implements View.OnClickListener{
	//猜你喜欢酒店
	private BoutiqueHotelListView mHomeGuessHotelListV;
	private TextView home_guess_hotel_title;
	public int bizLine;
	private HomeGuessYouLikeHotelAdapter mHotelsAdapter;
	private HotelSearchParam mSearchParam = null;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.guessyoulike_hotel),null );
		
		mHomeGuessHotelListV = (BoutiqueHotelListView)
				view.findViewById(R.id.home_guess_hotel_list);
		home_guess_hotel_title=(TextView)
                view.findViewById(R.id.home_guess_hotel_title);
		// initEvent creates mHotelsAdapter, so setHotelInfos called before this view exists would
		// dereference null.
		initEvent();
		return view;
	}
	
	private void initEvent(){
		mHotelsAdapter = new HomeGuessYouLikeHotelAdapter(RevisionHomeActivity.pluginContext, new GuessYouLikeHotelFragment.HomeBoutiqueHotelClickListenerImpl());
		mHomeGuessHotelListV.setAdapter(mHotelsAdapter);
		mHomeGuessHotelListV.setFocusable(false);
		mHomeGuessHotelListV.setOnItemClickListener(new OnItemClickListenerAgent(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MVTTools.recordClickEvent("homePage", "hotellist");
				List<HotelListItem> hotelInfos =  mHotelsAdapter.getData();
				// The bounds check reads the adapter's current list. With 3 items, for example,
				// position 3 or higher returns without navigating, and a null list returns as
				// well.
				if(hotelInfos == null || hotelInfos.size() <= position) {
					return;
				}
				HotelListItem item = mHotelsAdapter.getData().get(position);
				// Only bizLine 0 opens details; with any other value, a row tap only records the
				// click event.
				if(item == null || bizLine != 0) {
					return;
				}
				goToDetails(item);
			}
		}, "com.velralio.android.home"));
	}
	
	/**
	 * goToDetails dereferences this value inside its try block. Until it is set, a row tap throws,
	 * the exception is printed and no screen opens.
	 */
	public void setMSearchParam(HotelSearchParam mSearchParam) {
		this.mSearchParam = mSearchParam;
	}
	
	/**
	 * 跳转到酒店详情
	 * 
	 * @param item
	 */
	private void goToDetails(HotelListItem item) {
		Intent intent = null;
		try {
			intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelDetailsActivity.getPackageName(), ActivityConfig.HotelDetailsActivity.getAction());
			HotelInfoRequestParam param = new HotelInfoRequestParam();
			// 城市
			param.CityID = mSearchParam.getCityID();
			// 日期
			param.CheckInDate = mSearchParam.CheckInDate;
			param.CheckOutDate = mSearchParam.CheckOutDate;
			param.IsUnsigned = item.isUnsigned();
			param.HotelId = item.getHotelId();
			param.IsAroundSale = item.isIsAroundSale();
			// The card number is copied only for a logged-in user; otherwise CardNo keeps the
			// default of HotelInfoRequestParam.
			if (User.getInstance().isLogin()) {
				param.CardNo = User.getInstance().getCardNo();
			}
			param.SearchTraceID = mSearchParam.SearchTraceID;
			String areaBusiness;
			// The area label joins both parts with a slash when both exist, so district A and
			// business area B give A/B. If one part is empty the other is used alone, and if both
			// are empty no areaBusiness extra is added.
			if (TextUtils.isEmpty(item.getBusinessAreaName())) {
				areaBusiness = item.getDistrictName();
			} else if (TextUtils.isEmpty(item.getDistrictName())) {
				areaBusiness = item.getBusinessAreaName();
			} else {
				areaBusiness = item.getDistrictName() + "/" + item.getBusinessAreaName();
			}
			// 商圈
			if (StringUtils.isNotEmpty(areaBusiness)) {
				intent.putExtra("areaBusiness", areaBusiness);
			}
			
			intent.putExtra("HotelSearchParamToTalentRecommend", mSearchParam.toString());
			// Both parameter objects are passed as the strings their toString methods return.
			intent.putExtra("HotelInfoRequestParam", param.toString());
			intent.putExtra("hotelindex", 0);
			/***************************** MVT交互部分 start ************************************/
			intent.putExtra(AppConstants.SEARCH_FROM_ID, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrEntraceId());
			intent.putExtra(AppConstants.SEARCH_HUODONG_ID, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrActivityId());
			MVTTools.setIF("12437");
			EventReportTools.sendHotelListItemClickEvent(item.getHotelId(), item.getStarCode(), 0);
			
			// Unsigned hotels record an extra click event before the general item click.
			if (param.IsUnsigned) {
				MVTTools.recordClickEvent(MVTConstants.HOTELLISTPAGE, "outofservicehotel");
			}
			MVTTools.recordClickEvent(MVTConstants.HOTELLISTPAGE, MVTConstants.HOTELLIST_CLICK_HOTELITEM);
			
			InfoEvent infoEvent = new InfoEvent();
			infoEvent.put(MVTConstants.HOTELLIST_INFO_HID, item.getHotelId());
			MVTTools.recordInfoEvent(MVTConstants.HOTELLISTPAGE, MVTConstants.HOTELLIST_INFO_HOTELITEM, infoEvent);
			
			/***************************** MVT交互部分 end ***************************************/
			// 增加订单来源标识
			intent.putExtra("orderEntrance", mSearchParam.Filter == 1 ? 1001 : 1003);
		} catch (Exception e) {
			// Any exception while building the intent is printed and ends the method before
			// startActivity, so no details screen opens.
			e.printStackTrace();
			return;
		}
		
		Log.e("traceid", "首页跳转酒店详情：" + mSearchParam.SearchTraceID);
		getActivity().startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		default:
			break;
		}

	}
	
	/**
	 * Replaces the adapter's list and coupon-price flag; mHotelsAdapter must already exist, so
	 * onCreateView has to have run.
	 */
	public void setHotelInfos(List<HotelListItem> hotelInfos,boolean IsShowSubCouponPrice){
		mHotelsAdapter.setData(hotelInfos);
		mHotelsAdapter.setIsShowSubCouponPrice(IsShowSubCouponPrice);
	}
	public void setGuessHotelTitle(String title) {
		// A null or empty title falls back to the fixed default heading.
		if (!TextUtils.isEmpty(title)) {
			home_guess_hotel_title.setText(title);
		} else {
			home_guess_hotel_title.setText("猜你喜欢");
		}

	}
	
	public void setBizLine(int bizline){
		this.bizLine = bizline;
	}
	/**
	 * 精品酒店跳转
	 */
	public class HomeBoutiqueHotelClickListenerImpl implements HomeGuessYouLikeHotelAdapter.HomeBoutiqueHotelClickListener {

		@Override
		public void onClickHotelTheme(DiscoveryHotelInfo dhhotelInfo) {
			// Theme taps, like row taps, do nothing unless bizLine is 0.
			if (bizLine != 0) {
				return;
			}
			// The plugin screen is used only when the static test flag is 0 and the SDK level is
			// above 16; otherwise the web view branch runs.
			if (AppConstants.pluginReactNativeABTest == 0 && Build.VERSION.SDK_INT > 16) {
				Log.v("lsy9999", "reactnative发现酒店");
				try {
					// The static fields are set before the intent is built and started. If the
					// plugin package is not found, the exception is printed and no screen opens.
					AppConstants.pluginReactNative_Intent = "ppage";
					AppConstants.pluginReactNative_Labelid = dhhotelInfo.HotelLabelId;
					Intent intent = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.findhotel", "com.velralio.android.findhotel.MainActivity");
					getActivity().startActivity(intent);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				Log.v("lsy9999", "H5发现酒店");
				Intent intent = new Intent(getActivity(), DiscoveryHotelWebViewActivity.class);
				// The label URL goes through MVTTools.checkUrl with fixed tracking arguments
				// before it is handed to the web view as the url extra.
				intent.putExtra("url", MVTTools.checkUrl(dhhotelInfo.HotelLabelUrl, "11009", "20000", "perfecthotelTop"));
				getActivity().startActivity(intent);
				// In this branch the click and info events are recorded after startActivity, and
				// the channel and IF values are set last.
				MVTTools.recordClickEvent("homePage", "perfectHotelTheme");
				InfoEvent infoEvent = new InfoEvent();
				infoEvent.put("sthm", dhhotelInfo.HotelLabel);
				MVTTools.recordInfoEvent("homePage", "perfectHotelTheme", infoEvent);
				MVTTools.setCH("perfecthotelTop");
				MVTTools.setIF("10000");
			}
		}

	}
	
}
