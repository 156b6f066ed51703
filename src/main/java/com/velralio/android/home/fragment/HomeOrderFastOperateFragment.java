/*
 * Drives the home page's horizontal strip of quick order actions. setOrderFastOperateData builds
 * the adapter with an inner listener, and that listener turns taps into order-detail, payment,
 * guarantee, review, urge and ignore-review actions. Payment and guarantee first fetch the full
 * hotel order over the network. onTaskPost parses each string reply as JSON and dispatches on the
 * request's HomeApi key; for getHotelOrder, gotoPayment picks a payment screen and fills its
 * extras. Screens opened with the three request codes, and the urge and ignore replies, end by
 * asking the interaction listener to refresh. onCreateView must run before
 * setOrderFastOperateData, because it binds the list view that the adapter is set on.
 */
package com.velralio.android.home.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.HomeOrderFastOperateAdapter;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.entity.HomepageOrderListDetailResp;
import com.velralio.android.home.hotel.entity.GetHotelOrderResp;
import com.velralio.android.home.hotel.entity.OrderInsurance;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.req.ReqHotelOrderDetail;
import com.velralio.android.home.ui.HorizontalListView;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.MathUtils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.Calendar;
import java.util.List;

/**
 * 更多入口的快速操作显示
 * 
 */
public class HomeOrderFastOperateFragment extends BaseNetFragment<IResponse<?>> {

	private final String TAG = "HomeOrderFastOperateFragment";
	/**
	 * gotoPayment compares paymentFlowType with these values. A value of 1 opens the credit screen
	 * and 2 opens a flash screen. Any other value falls through to the isBooking, prepay and vouch
	 * checks.
	 */
	public static final int PAYMENTFLOWTYPE_NORMAL = 0;
	public static final int PAYMENTFLOWTYPE_CREDIT = 1;
	public static final int PAYMENTFLOWTYPE_FLASH = 2;
	public static final String TYPE_CREDIT_READTIME = "dumiao_dumiaopay";
	/**
	 * insuranceId of the cancellation insurance entry, whose price getCancelInsuranceAmount
	 * returns.
	 */
	private static final String CANCELINSURANCE = "1";

	/**
	 * Base request code passed to listenOnActivityResult in onCreateView. The three codes below
	 * are this value plus 1, 2 and 3, and onActivityResult matches them to trigger a refresh.
	 */
	private static final int RESULTCODE_PREFIX = 1717960704;
	private static final int REQUEST_CODE_HOTEL_ORDER_DETAIL = RESULTCODE_PREFIX + 1;


	private static final int REQUEST_CODE_HOTEL_ORDER_PAY = RESULTCODE_PREFIX + 2;


	private static final int REQUEST_CODE_HOTEL_COMMENT = RESULTCODE_PREFIX + 3;

	/**
	 * 快速显示view
	 */
	private HorizontalListView orderFastOperateView;

	/**
	 * 快速显示data
	 */
	private HomeOrderFastOperateAdapter orderFastOperateAdapter;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initContentView() {

	}

	/**
	 * 刷新订单显示列表
	 * 
	 * @param vaildOrderList
	 */
	public void setOrderFastOperateData(List<HomepageOrderListDetailResp> vaildOrderList) {
		// Each call builds a new adapter and listener, replacing the previous adapter, so the old
		// adapter's countdown timers are no longer reachable through
		// cancelAndClearPayCountDownTimer.
		orderFastOperateAdapter = new HomeOrderFastOperateAdapter(vaildOrderList, RevisionHomeActivity.pluginContext, new OrderFastOperateListenerImpl());
		orderFastOperateView.setAdapter(orderFastOperateAdapter);
		setListViewHeightBasedOnChildren(orderFastOperateView);
	}

	protected void onTabRestart() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated through the plugin context's inflater and resources rather than the inflater
		// argument, with no parent, so nothing is attached to container here.
		parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.home_order_fast_operate_view), null);
		initDialog(getActivity());
		listenOnActivityResult(RESULTCODE_PREFIX);
		orderFastOperateView = (HorizontalListView) parentView.findViewById(R.id.home_order_fast_operate_hview);
		return parentView;
	}

	/**
	 * Height of the first item cached by setListViewHeightBasedOnChildren. It stays 0 until that
	 * method runs with a non-null adapter that yields an item.
	 */
	private int itemHeight = 0;
	/**
	 * listview改变高度
	 *
	 * @param horListView
	 */
	public void setListViewHeightBasedOnChildren(HorizontalListView horListView) {

		// Only position 0 is measured. measure(0, 0) passes unspecified specs, so the item reports
		// its natural height. The strip is then set to exactly that height, on the basis that
		// every item is as tall as the first.
		Adapter listAdapter = horListView.getAdapter();
		if (listAdapter != null) {

			View listItem = listAdapter.getView(0, null, horListView);
			if (listItem != null) {
				listItem.measure(0, 0);
				int height = listItem.getMeasuredHeight();
				ViewGroup.LayoutParams params = horListView.getLayoutParams();
				params.height =height ;
				itemHeight = height ;
				horListView.setLayoutParams(params);
			}

		}
	}

	public int getItemHeight() {
		return itemHeight ;
	}

	@Override
	public void onTaskPost(ElongRequest task, IResponse<?> iResponse) {
		super.onTaskPost(task, iResponse);
		// A null response is dropped. A JSON parse failure is logged under TAG and also dropped,
		// and a parse that yields null returns early.
		if (iResponse == null) {
			return;
		}

		JSONObject response = null;
		try {
			response = (JSONObject) JSONObject.parse(((StringResponse) iResponse).getContent());
			if (response == null) {
				return;
			}
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
			return;
		}
		// A reply is dispatched only when the request carried a husky and checkJSONResponse
		// accepts the body. The husky is cast to HomeApi to pick the branch.
		IHusky husky = task.getRequestOption().getHusky();
		if (husky != null && checkJSONResponse(response)) {
			switch ((HomeApi) husky) {
			case getHotelOrder:
				gotoPayment(response);
				break;
			case urgeConfirmOrder:
				// Shows the server's Message field as a toast, then asks for a refresh.
				DialogUtils.showToast(RevisionHomeActivity.pluginContext, (String) response.get("Message"), true);
				if(interactionListener != null){
					interactionListener.refreshFastOperateOrder();
				}
				break;
			case ignoreComment:
				// After an ignore-review reply, the refresh is delayed 500 ms on a Handler for the
				// current thread's looper. The listener is re-checked when the runnable fires,
				// because it may have been cleared meanwhile.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(interactionListener != null){
							interactionListener.refreshFastOperateOrder();
						}
					}
				}, 500);
				break;
			}
		}
	}

	private void gotoPayment(JSONObject response) {

		// The payment screen is chosen in a fixed order: credit flow, then flash flow (live screen
		// for Payment 1, otherwise guarantee), then isBooking, then the prepay counter for Payment
		// 1, and otherwise the vouch counter. For example, paymentFlowType 0 with isBooking false
		// and Payment 2 opens the vouch counter.
		GetHotelOrderResp hotelOrderResp = JSON.toJavaObject(response, GetHotelOrderResp.class);
		Intent intent = null;
		if (hotelOrderResp != null) {
			try {
				int paytype = hotelOrderResp.Payment;
				int paymentFlowType = hotelOrderResp.paymentFlowType;
				String creditChannelId = hotelOrderResp.creditChannelId;
				if (paymentFlowType == PAYMENTFLOWTYPE_CREDIT) {
					intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.PreHotelPaymengXYZ.getPackageName(), ActivityConfig.PreHotelPaymengXYZ.getAction());
					intent.putExtra("payType", 3);
					intent.putExtra("channelId", creditChannelId);
				} else if (paymentFlowType == PAYMENTFLOWTYPE_FLASH) {
					if (paytype == 1) {
						intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.PreHotelPaymengFlashLive.getPackageName(), ActivityConfig.PreHotelPaymengFlashLive.getAction());
					} else {
						intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.PreHotelPaymengFlashLiveGuarantee.getPackageName(), ActivityConfig.PreHotelPaymengFlashLiveGuarantee.getAction());
					}
				} else if (hotelOrderResp.isBooking) {
					intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.BookingHotelPaymentCounter.getPackageName(), ActivityConfig.BookingHotelPaymentCounter.getAction());
				} else if (paytype == 1) {
					intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.PreHotelPaymengCounterImpl.getPackageName(), ActivityConfig.PreHotelPaymengCounterImpl.getAction());
				} else {
					intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.VouchHotelPaymengCounterImpl.getPackageName(), ActivityConfig.VouchHotelPaymengCounterImpl.getAction());
				}

				// The price remark is added only when a cancellation insurance price is positive.
				// The amount is formatted by MathUtils and prefixed with the yuan sign.
				double insurancePrice = getCancelInsuranceAmount(hotelOrderResp);
				if(insurancePrice > 0){
					String priceRemark = "(含%1$s保险)";
					intent.putExtra("Payment_PriceRemark",String.format(priceRemark,"￥"+ MathUtils.doubleFormat(insurancePrice)));
				}
				intent.putExtra("orderId", String.valueOf(hotelOrderResp.OrderNo));
				intent.putExtra("hotelName", hotelOrderResp.HotelName);
				intent.putExtra("totalPrice", hotelOrderResp.payAmount);
				String weiXinProductName = "艺龙酒店（酒店订单ID：" + String.valueOf(hotelOrderResp.OrderNo) + ")";
				intent.putExtra("weiXinProductName", weiXinProductName);
				intent.putExtra("tradeToken", hotelOrderResp.tradeNo);
				intent.putExtra("notifyUrl", hotelOrderResp.notifyUrl);
				intent.putExtra("isCanback", true);
				// payFrom is 0 for prepay orders (Payment 1) and 5 for all others.
				intent.putExtra("payFrom", paytype == 1 ? 0 : 5);
				// 顶部sview
				intent.putExtra("descTitle", hotelOrderResp.HotelName);
				// RoomCount is cast to int for the subhead, so any fractional part is dropped.
				String shopInfo = hotelOrderResp.MRoomTypeName + "\t" + "（" + (int) (hotelOrderResp.RoomCount) + "间）";
				intent.putExtra("descSubhead", shopInfo);

				String arriveDateStr = HotelUtils.formatJSONDate("MM月dd日", hotelOrderResp.ArriveDate);
				String leaveDateStr = HotelUtils.formatJSONDate("MM月dd日", hotelOrderResp.LeaveDate);
				String date = String.format("%1$s入住    %2$s离店", arriveDateStr, leaveDateStr);

				// Both dates are reformatted to yyyy-MM-dd and parsed into Calendars, so that
				// getIntervalDays can count the nights shown in descInfo.
				Calendar inCal = CalendarUtils.parseCalendar(HotelUtils.formatJSONDate("yyyy-MM-dd", hotelOrderResp.ArriveDate));
				Calendar outCal = CalendarUtils.parseCalendar(HotelUtils.formatJSONDate("yyyy-MM-dd", hotelOrderResp.LeaveDate));

				int intervalDays = DateTimeUtils.getIntervalDays(inCal, outCal);
				String daysInfo = "共" + intervalDays + "晚";
				intent.putExtra("descInfo", date + "\t" + daysInfo);

				String rule = "";
				// 担保单也要取规则
				if (paytype == 1 && !HotelUtils.isEmptyString(hotelOrderResp.PrepayRule)) {
					rule = hotelOrderResp.PrepayRule;
				}else if(!HotelUtils.isEmptyString(hotelOrderResp.VouchRule)){
					rule = hotelOrderResp.VouchRule;
				}
				intent.putExtra("footInfo1",rule);
				// Only the first payTypes entry is sent, as productId.
				if(hotelOrderResp.payTypes != null && hotelOrderResp.payTypes.size() > 0){
					intent.putExtra("productId",hotelOrderResp.payTypes.get(0));
				}

				if (hotelOrderResp.isVouchInsurance) {
					intent.putExtra("bundle_key_4_canceling_coverage", 1);
				}
				intent.putExtra("bundle_key_4_countdown_time", hotelOrderResp.countDown);
				// Started from the fragment itself, so the result comes back to onActivityResult
				// under REQUEST_CODE_HOTEL_ORDER_PAY.
				startActivityForResult(intent, REQUEST_CODE_HOTEL_ORDER_PAY);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the price of the first entry whose insuranceId is "1". Returns 0 when the list is
	 * null or empty, or when no entry matches.
	 */
	private double getCancelInsuranceAmount(GetHotelOrderResp hotelOrderResp){
		double cancelInsuranceAmount = 0;
		List<OrderInsurance> listInsurance = hotelOrderResp.insuranceList;
		if(listInsurance!=null && listInsurance.size() != 0){
			for(OrderInsurance op : listInsurance){
				if(CANCELINSURANCE.equals(op.insuranceId)){
					cancelInsuranceAmount = op.insurancePrice.doubleValue();
					break;
				}
			}
		}
		return cancelInsuranceAmount;
	}

	/**
	 * 获取详细订单，跳转支付
	 *
	 * @param orderNo
	 */
	private void getOrderDetailForPay(long orderNo) {
		// Sends the current user's card number with the order number and shows loading. The reply
		// arrives in onTaskPost under getHotelOrder, which leads to gotoPayment.
		ReqHotelOrderDetail orderDetailReq = new ReqHotelOrderDetail();
		orderDetailReq.cardNo = User.getInstance().getCardNo();
		orderDetailReq.orderNo = orderNo;
		requestHttp(orderDetailReq, HomeApi.getHotelOrder, StringResponse.class, true);
	}

	/**
	 * 跳到评论酒店页面
	 *
	 * @param itemOrderData
	 */
	private void gotoCommentHotel(HomepageOrderListDetailResp itemOrderData) {
		try {
			// The review screen receives hotel and order fields as one JSON string, with
			// isHasDraft false. It is started from the host activity under
			// REQUEST_CODE_HOTEL_COMMENT.
			Intent intent = Mantis.getPluginMainIntent(RevisionHomeActivity.pluginContext, ActivityConfig.MyElongHotelCommentFillinActivity.getPackageName(), ActivityConfig.MyElongHotelCommentFillinActivity.getAction());
			JSONObject obj = new JSONObject();
			obj.put("HotelId", itemOrderData.HotelID);
			obj.put("HotelName", itemOrderData.HotelName);
			obj.put("OrderID", itemOrderData.OrderId);
			obj.put("roomTypeName", itemOrderData.RoomTypeName);
			intent.putExtra("isHasDraft", false);
			intent.putExtra("commentData", obj.toJSONString());
			getActivity().startActivityForResult(intent, REQUEST_CODE_HOTEL_COMMENT);
		} catch (PackageManager.NameNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * 提醒确认
	 *
	 * @param orderNo
	 */
	private void requestUrgeOrder(long orderNo) {
		// The urge request carries only OrderNo. Its reply is toasted in onTaskPost and then
		// triggers a refresh.
		JSONObject jsonOb = new JSONObject();
		jsonOb.put("OrderNo", orderNo);
		RequestOption urgeOption = new RequestOption();
		urgeOption.setJsonParam(jsonOb);
		requestHttp(urgeOption, HomeApi.urgeConfirmOrder, StringResponse.class, true);
	}
	

	
	/**
	 * Receives refresh requests. While it is null, every refresh in this class is skipped.
	 */
	private OnFragmentInteractionListener interactionListener;

	public void setInteractionListener(OnFragmentInteractionListener interactionListener) {
		this.interactionListener = interactionListener;
	}

	/**
	 * 忽略评论
	 *
	 * @param orderNo
	 */
	private void requestIgnoreComment(long orderNo, boolean showLoading) {
		// Sends cardNo as a string with the order number and businessType "H". onIgnoreComment
		// passes showLoading false, so this request runs without a loading indicator.
		RequestOption ignoreCommentOption = new RequestOption();
		JSONObject obj = new JSONObject();
		obj.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
		obj.put("orderNo", orderNo);
		obj.put("businessType", "H");
		ignoreCommentOption.setJsonParam(obj);
		requestHttp(ignoreCommentOption, HomeApi.ignoreComment, StringResponse.class, showLoading);
	}

	public interface OnFragmentInteractionListener {
		//刷新快速订单
		void refreshFastOperateOrder();
	}




	/**
	 * 订单列表的点击事件实现
	 * 
	 * 
	 */
	public class OrderFastOperateListenerImpl implements HomeOrderFastOperateAdapter.OrderFastOperateListener {

		@Override
		public void onOrderDetail(long orderId, int orderType,boolean isBookingKeepRoom) {
			try {
				// The detail screen is opened from the host activity. The analytics below sit
				// outside the try block, so they are recorded even when the screen lookup fails.
				Intent intent = Mantis.getPluginMainIntent(RevisionHomeActivity.pluginContext, ActivityConfig.HotelOrderDetailsActivity.getPackageName(), ActivityConfig.HotelOrderDetailsActivity.getAction());
				intent.putExtra("OrderNo", orderId);
				getActivity().startActivityForResult(intent, REQUEST_CODE_HOTEL_ORDER_DETAIL);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			MVTTools.setCH("hint");
			MVTTools.setIF("10000");
			MVTTools.recordClickEvent("homePage", "orderdetail");
			InfoEvent infoEvent = new InfoEvent();
			// Maps orderType 0 to 4 onto ext codes 2, 3, 4, 1 and 5; for example, orderType 3
			// records ext 1. Any other orderType leaves ext unset.
			switch (orderType) {
			case 0: // 正在入住
				infoEvent.put("ext", 2);
				break;
			case 1: // 点击退房常显
				infoEvent.put("ext", 3);
				break;
			case 2:// 待担保
				infoEvent.put("ext", 4);
				break;
			case 3: // 待点评
				infoEvent.put("ext", 1);
				break;
			case 4:// 预定保留房
				infoEvent.put("ext", 5);
				break;
			}
			MVTTools.recordInfoEvent("homePage", "clickorderdetail", infoEvent);

		}

		@Override
		public void onPay(long orderId) {
			// 1. 更具订单id获取详细订单
			getOrderDetailForPay(orderId);

			MVTTools.setCH("hint");
			MVTTools.setIF("10000");
			MVTTools.recordClickEvent("homePage", "topay");
		}

		@Override
		public void onVouch(long orderId) {
			// 1. 更具订单id获取详细订单
			getOrderDetailForPay(orderId);

			MVTTools.setCH("hint");
			MVTTools.setIF("10000");
			MVTTools.recordClickEvent("homePage", "toguarantee");
		}

		@Override
		public void onCommentOrder(HomepageOrderListDetailResp data) {
			gotoCommentHotel(data);

			MVTTools.setCH("hint");
			MVTTools.recordClickEvent("homePage", "judge");
		}

		@Override
		public void onUrgeOrder(long orderId) {
			requestUrgeOrder(orderId);


			MVTTools.setCH("hint");
			MVTTools.recordClickEvent("homePage", "nexthotel");
		}

		@Override
		public void onIgnoreComment(long orderId) {
			requestIgnoreComment(orderId, false);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any of the three codes triggers a refresh, whatever the resultCode. Other request codes
		// are ignored.
		switch (requestCode){
			case REQUEST_CODE_HOTEL_ORDER_DETAIL:
			case REQUEST_CODE_HOTEL_ORDER_PAY:
			case REQUEST_CODE_HOTEL_COMMENT:
				if(interactionListener != null){
					interactionListener.refreshFastOperateOrder();
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Stops the adapter's countdown timers before the fragment is torn down.
		cancelAndClearPayCountDownTimer();
		super.onDestroy();
	}

	/**
	 * 停止支付倒计时
	 */
	public void cancelAndClearPayCountDownTimer(){
		// Does nothing if setOrderFastOperateData has never run.
		if(orderFastOperateAdapter != null){
			orderFastOperateAdapter.cancelAndClearCountDownTimer();
		}
	}
}
