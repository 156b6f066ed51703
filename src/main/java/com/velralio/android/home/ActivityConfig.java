/*
 * Names a fixed set of screens and payment counters, pairing each with two strings: a module
 * package name and an action string, which in most entries is a fully qualified class name. Each
 * constant passes the package first and the action second to the single constructor, which stores
 * them for getPackageName and getAction to return. The two strings are not derived from each
 * other: many classes sit outside their package prefix, and a few actions are bare class names.
 * The enum does no lookup or checking, so callers pick a constant by name and read its strings.
 */
package com.velralio.android.home;

public enum ActivityConfig {
	/**
	 * The only entry in this enum's own package; its class is the same RevisionHomeActivity that
	 * HomeActivity creates directly as its home fragment.
	 */
	RevisionHomeActivity("com.velralio.android.home",
			"com.velralio.android.home.RevisionHomeActivity"),

	// 机票
	FlightOrderDetailslActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.FlightOrderDetailslActivity"),
	/**
	 * International flight classes keep the flight package name but sit one level deeper, in an
	 * international subpackage of the activity package.
	 */
	InternationalFlightOrderDetailActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.international.InternationalFlightOrderDetailActivity"),
	InternationalFlightOrderListActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.international.InternationalFlightOrderListActivity"),
	/**
	 * Flight classes live under com.velralio.flight rather than under their package name
	 * com.velralio.android.flight, so the action cannot be built by appending to getPackageName().
	 */
	FlightsSearchActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.FlightsSearchActivity"),
	/**
	 * These four flight entries carry only a simple class name with no package, unlike the fully
	 * qualified actions around them; getAction returns exactly this short string.
	 */
	FlightCitySelectActivity("com.velralio.android.flight", "FlightCitySelectActivity"),
	FlightDatePickerActivity("com.velralio.android.flight", "FlightDatePickerActivity"),
	GlobalFlightListActivity("com.velralio.android.flight", "GlobalFlightListActivity"),
	FlightListActivity("com.velralio.android.flight", "FlightListActivity"),
	// 火车票
	RailwaySearchActicvity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.RailwaySearchActivity"),
	/**
	 * Unlike flight, railway actions are qualified under the package name itself
	 * (com.velralio.android.railway.activity), so package and action share a prefix here.
	 */
	RailwaySearchListActivity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.RailwaySearchListActivity"),
	Railway12306LoginActivity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.Railway12306LoginActivity"),
	/**
	 * Despite the MyElong prefix, these order screens belong to the railway package and its
	 * myelong subpackage, not to the com.velralio.android.myelong module further down.
	 */
	MyElongRailwayOrderDetailsActivity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MyElongRailwayOrderDetailsActivity"),
	MyElongRailwayOrderDetails12306Activity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MFlightCitySelectActivityyElongRailwayOrderDetails12306Activity"),
	MyElongRailwayOrderListActivity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MyElongRailwayOrderListActivity"),
	/**
	 * Payment counters are listed like screens: this action points into a payment subpackage
	 * rather than activity, and the enum makes no distinction between the two kinds.
	 */
	RailwayPaymentCounterImpl("com.velralio.android.railway",
			"com.velralio.android.railway.payment.RailwayPaymentCounterImpl"),
	// 机票订单填写
	FlightsOrderFillinActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.FlightsOrderFillinActivity"),
	/**
	 * The order fill-in pair mirrors the earlier split: the domestic class sits in activity, the
	 * international one in activity.international.
	 */
	IFlightOrderFillinActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.international.IFlightOrderFillinActivity"),
	// 机票订单管理
	FlightOrderManageActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.FlightOrderManageActivity"),
	// 汽车票
	BUSMainFragmentActivity("com.velralio.android.bus",
			"com.velralio.android.bus.activity.fragment.MainFragmentActivity"),
	/**
	 * The bus constant names differ from the classes at the end of their actions
	 * (BUSMainFragmentActivity maps to MainFragmentActivity, BUSOrderListActivity to
	 * OrderListActivity), so a class name cannot be taken from the constant name.
	 */
	BUSOrderListActivity("com.velralio.android.bus",
			"com.velralio.android.bus.activity.OrderListActivity"),
	BusOrderDetailActivity("com.velralio.android.bus",
			"com.velralio.android.bus.activity.OrderDetailActivity"),
	BusPaymentCounterImpl("com.velralio.android.bus",
			"com.velralio.android.bus.payment.BusPaymentCounterImpl"),
	// 用车
	UseCarActivity("com.velralio.android.car",
			"com.velralio.others.usecar.activity.CarHomeActicvity"),
	/**
	 * Car entries use the package com.velralio.android.car while both classes live under
	 * com.velralio.others.usecar; UseCarActivity above resolves to CarHomeActicvity.
	 */
	TaxiCallActivity("com.velralio.android.car",
			"com.velralio.others.usecar.activity.TaxiCallActivity"),
	// 我的艺龙
	MyElongActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongUserPersonalCenterActivity"),
	/**
	 * MyElongActivity above resolves to MyElongUserPersonalCenterActivity; from here on the
	 * myelong constant names match the last segment of their actions.
	 */
	MyElongCashHomeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashHomeActivity"),
	MyElongHotelCommentFillinActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongHotelCommentFillinActivity"),
	MyElongCashWhatPrepaidActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashWhatPrepaidActivity"),
	MyElongInvoiceAddressAddActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressAddActivity"),
	MyElongInvoiceAddressListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressListActivity"),
	MyElongInvoiceTitleAddActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleAddActivity"),
	MyElongInvoiceTitleListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleListActivity"),
	MyElongPersonEventActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongPersonEventActivity"),
	MyElongDiscountCodeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongDiscountCodeActivity"),
	/**
	 * This comment page belongs to the myelong module, while HotelCommentActivity further down
	 * belongs to the hotel module under activity.myelong.
	 */
	HotelCommentNewActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.HotelCommentNewActivity"),
	MyElongHotelCommentListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongHotelCommentListActivity"),
	FeedbackActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.FeedbackActivity"),
	MyElongCashSetPwdActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashSetPwdActivity"),
	MyElongCashRechargeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashRechargeActivity"),
	// 客户服务
	CustomServiceActivity("com.velralio.android.customer",
			"com.velralio.customer.activity.CustomerServiceHomeActivity"),
	/**
	 * These two refund entries follow the customer service heading but use the myelong package and
	 * classes; the customer package resumes with the complaint entry after them.
	 */
	MyElongApplyFullRefundFillInActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundFillInActivity"),
	MyElongApplyFullRefundProcessListActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundProcessListActivity"),
	CustomerServiceComplaintProgressDetailActivity(
			"com.velralio.android.customer",
			"com.velralio.customer.activity.CustomerServiceComplaintProgressDetailActivity"),
	// 国内酒店
	HotelSearchActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSearchActivity"),
	HotelListActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelListActivity"),
	HotelDetailsActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDetailsActivity"),
	HotelDetailsMapActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDetailsMapActivity"),
	/**
	 * Hotel classes are split between the activity package and its myelong subpackage, all under
	 * the one hotel package name.
	 */
	OrderManagerHotelListLoginActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.OrderManagerHotelListLoginActivity"),
	HotelFavoritesActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelFavoritesActivity"),
	HotelHongBaoListActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelHongBaoListActivity"),
	HotelOrderActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelOrderActivity"),
	HotelOrderFlowActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderFlowActivity"),
	HotelOrderTradeFlowActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderTradeFlowActivity"),
	HotelIntroductionActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelIntroductionActivity"),
	HotelOrderFillinUnloginActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelOrderFillinUnloginActivity"),
	HotelSpecialOfferTipActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSpecialOfferTipActivity"),
	HotelSpecialPriceListActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSpecialPriceListActivity"),
	HongbaoInstructionActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HongbaoInstructionActivity"),
	HotelCommentActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelCommentActivity"),
	OrderManagerHotelListActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity"),
	/**
	 * These MyElong-prefixed invoice entries belong to the hotel module, while the
	 * MyElongInvoiceAddress and MyElongInvoiceTitle entries belong to myelong, so the prefix does
	 * not tell the module.
	 */
	MyElongInVoiceFillinActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInVoiceFillinActivity"),
	MyElongInvoiceOrderActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInvoiceOrderActivity"),
	MyElongInvoiceRecordActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInvoiceRecordActivity"),
	HotelOrderDetailsActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity"),
	// 国内酒店 支付
	PreHotelPaymengCounterImpl("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl"),
	/**
	 * Hotel payment counters sit in an activity.payment subpackage of the hotel classes; the
	 * constant names keep the spelling of their class names.
	 */
	VouchHotelPaymengCounterImpl("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl"),
	PreHotelPaymengXYZ("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.PreHotelPaymengXYZ"),
	PreHotelPaymengFlashLive("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.PreHotelPaymengFlashLive"),
	PreHotelPaymengFlashLiveGuarantee("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee"),
	BookingHotelPaymentCounter("com.velralio.android.hotel",
			"com.velralio.hotel.activity.payment.BookingHotelPaymentCounter"),
	// 国际酒店
	GlobalHotelRestructSearchActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructSearchActivity"),
	GlobalHotelRestructDetailsActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructDetailsActivity"),
	GlobalHotelOrderDetailActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelOrderDetailActivity"),
	GlobalHotelOrderListActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelOrderListActivity"),
	/**
	 * The class lies under com.velralio.paymentimpl while the package is globalhotel, another case
	 * where the two values are independent.
	 */
	GlobalHotelRestructPaymentCounterImpl(
			"com.velralio.android.globalhotel",
			"com.velralio.paymentimpl.GlobalHotelRestructPaymentCounterImpl"),
	/**
	 * This class lies in a view subpackage rather than activity, unlike the other international
	 * hotel entries.
	 */
	GlobalHotelOrderListUnLoginActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.view.GlobalHotelOrderListUnLoginActivity"),
	GlobalHotelListActivity("com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelListActivity"),
	/**
	 * These group entries come after the international hotel heading but use their own
	 * com.velralio.android.group package.
	 */
	GroupOnWebViewActivity("com.velralio.android.group",
			"com.velralio.android.group.activity.GroupOnWebViewActivity"),
	/**
	 * Shares the group package with the web view entry above; its class name does not mention
	 * group.
	 */
	MyOrderActivity("com.velralio.android.group",
			"com.velralio.android.group.activity.MyOrderActivity"),
	// 度假公寓
	ApartmentSearchActivity("com.velralio.android.apartment",
			"com.velralio.android.apartment.activity.ApartmentSearchActivity"),
	// 城市选择页（国内酒店）
	HotelCitySelectActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelCitySelectActivity"),
	// 关键字城市选择页（国内酒店）
	HotelSearchKeyWordSelectActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSearchKeyWordSelectActivity"),
	// 入住时间选择页（国内酒店）
	HotelDatePickerActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDatePickerActivity"),
	/**
	 * Both date pickers stay listed as separate entries; in the international hotel entries that
	 * follow, the constant names drop the Restruct part of their class names, e.g.
	 * GlobalHotelCitySelectActivity maps to GlobalHotelRestructCitySelectActivity.
	 */
	HotelDatePickerNewActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDatePickerNewActivity"),
	// 城市选择页（国际酒店）
	GlobalHotelCitySelectActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructCitySelectActivity"),
	// 入住时间选择页（国际酒店）
	GlobalHotelDatePickerActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructDatePickerNewActivity"),
	// 入住时间选择弹出页（国际酒店）
	GlobalHotelDatePickerNewPopActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructDatePickerPopActivity"),
	// 关键字城市选择页（国际酒店）
	GlobalHotelSearchKeyWordSelectActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructSearchKeyWordSelectActivity"),
	/**
	 * The last constant ends with a semicolon; new entries go before it, each followed by a comma.
	 */
	// 门票
	TicketHomeActivity("com.velralio.android.ticket",
			"com.velralio.android.ticket.activity.TicketHomeActivity"),
	/**
	 * Although placed after the ticket heading, this entry uses the myelong package.
	 */
	MyElongRedPacketsActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongRedPacketsActivity");

	/**
	 * Holds the second constructor argument; only the constructor assigns it, so it keeps its
	 * value for the app's lifetime.
	 */
	private String action;
	/**
	 * Holds the first constructor argument, the module package string.
	 */
	private String packageName;

	/**
	 * The parameter order is package then action, the reverse of the field order above; swapping
	 * the two strings in a new entry would compile and silently store a class path as the package.
	 */
	ActivityConfig(String packageName, String action) {
		this.action = action;
		this.packageName = packageName;
	}

	/**
	 * Returns the package string exactly as given in the constant.
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Returns the action string as given, which may be a bare class name for the four short flight
	 * entries.
	 */
	public String getAction() {
		return action;
	}

}
