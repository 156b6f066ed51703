/*
 * Holds the string keys for a set of hotel screens: search, list, detail, order filling, order
 * confirmed, new detail, room detail, booking and picture pages. Each group is a page name
 * followed by CLICK_ and INFO_ keys. Every key is a plain literal, and the same literal often
 * appears under several names, such as "hid", "lat", "lng" and "back", so a receiver that sees
 * only the value cannot tell which name produced it. Every field except the first is public,
 * static and non-final, so any code can reassign it at run time without affecting other fields
 * that hold the same text.
 */
package com.velralio.android.home.hotel.utils;

public class MVTConstants {

    /**
     * The only final field, so it alone cannot be reassigned; its name keeps the mixed-case prefix
     * as written.
     */
    public static final String Unsigned_HOTELLIST_CLICK_HOTELITEM = "outofservicehotel";

    /**
     * Search page keys. The page value is mixed case, and any equals comparison on these values is
     * case-sensitive.
     */
    public static String HOTELSEARCHPAGE = "hotelSearchPage";// -	视图
    public static String HOTELSEARCH_CLICK_SEARCH = "search";// - 视图
    public static String HOTELSEARCH_CLICK_CITY = "city";// -	视图
    public static String HOTELSEARCH_CLICK_MYLOCATION = "mylocation";// -视图
    public static String HOTELSEARCH_CLICK_DATE = "date";// 视图
    public static String HOTELSEARCH_CLICK_CHECKIN_DATE = "checkindate";// - 视图
    public static String HOTELSEARCH_CLICK_CHECKOUT_DATE = "checkoutdate";// -视图
    public static String HOTELSEARCH_CLICK_ENTRYBAR = "entrybar";// -视图
    public static String HOTELSEARCH_CLICK_PRICEANDSTAR = "priceandstar";// -视图
    public static String HOTELSEARCH_CLICK_MYCOLLECTION = "mycollection";// -视图
    /**
     * Repeats the value of HOTELSEARCH_CLICK_SEARCH, so only the field name separates the click
     * key from the info key.
     */
    public static String HOTELSEARCH_INFO_SEARCH = "search";// -	视图
    public static String HOTELSEARCH_INFO_SKEY = "skey";// -	视图
    public static String HOTELSEARCH_INFO_SKEYT = "skeyt";// -	视图
    public static String HOTELSEARCH_INFO_SDT = "sdt";// -	视图
    public static String HOTELSEARCH_INFO_OCIT = "ocit";// -	视图
    public static String HOTELSEARCH_INFO_OCOT = "ocot";// -	视图
    public static String HOTELSEARCH_INFO_SPIC = "spic";// -	视图
    /**
     * The field name says STAR but the value is "ssts"; search for the value, not the name, when
     * tracing where this key is read.
     */
    public static String HOTELSEARCH_INFO_STAR = "ssts";// ssts -	视图
    public static String HOTELSEARCH_INFO_UCTY = "ucty";// -	视图
    public static String HOTELSEARCH_INFO_ISPOS = "ispos";// -	视图
    public static String HOTELSEARCH_INFO_LAT = "lat";// -	视图
    public static String HOTELSEARCH_INFO_LNG = "lng";// -	视图
    public static String HOTELSEARCH_INFO_ELEV = "elev";// -	视图
    public static String HOTELSEARCH_INFO_RADIUS = "radius";// -	视图

    /**
     * List page keys. "mycollection" and "priceandstar" share values with the search page keys,
     * and "mycollection" recurs in both detail groups.
     */
    public static String HOTELLISTPAGE = "hotelListPage";// -	视图
    public static String HOTELLIST_CLICK_FILTER = "filter";// -视图
    public static String HOTELLIST_CLICK_HOTELITEM = "hotelItem";// - 视图
    public static String HOTELLIST_CLICK_MYCOLLECTION = "mycollection";// -视图
    public static String HOTELLIST_CLICK_SPECTIAL = "spectial";// -视图
    public static String HOTELLIST_CLICK_SEARCHBAR = "searchbar";// 视图
    public static String HOTELLIST_CLICK_PRICEANDSTAR = "priceandstar";// - 视图
    public static String HOTELLIST_CLICK_SORT = "sort";// -视图
    public static String HOTELLIST_CLICK_MAP = "map";// -视图
    public static String HOTELLIST_CLICK_HOTELPOSITION = "hotelposition";// -视图
    public static String HOTELLIST_CLICK_OFFPRICE = "offprice";// -视图
    public static String HOTELLIST_CLICK_DISCOUNT = "discount";// -视图
    /**
     * Its value "back" is also held by NEWHOTELDETAIL_CLICK_BACK, NEWBOOKHOTEL_CLICK_BACK and
     * NEWHOTELPICTUREDETAIL_CLICK_BACK.
     */
    public static String HOTELLIST_CLICK_BACK="back";

    /**
     * Holds the same "hotelItem" value as HOTELLIST_CLICK_HOTELITEM.
     */
    public static String HOTELLIST_INFO_HOTELITEM = "hotelItem";// -视图
    public static String HOTELLIST_INFO_SCROLL = "scroll";
    public static String HOTELLIST_INFO_HID = "hid";// -视图
    public static String HOTELLIST_INFO_LINE = "line";// -视图
    public static String HOTELLIST_INFO_HSTR = "hstr";// -视图
    public static String HOTELLIST_INFO_HIDS = "hids";// -视图
    public static String HOTELLIST_INFO_LAT = "lat";// -视图
    public static String HOTELLIST_INFO_LNG = "lng";// -视图

    /**
     * Detail page keys. The page value "hotelDetailPage" is reused by NEWHOTELDETAILPAGE, so both
     * names produce identical text.
     */
    public static String HOTELDETAILPAGE = "hotelDetailPage";// -	视图
    public static String HOTELDETAIL_CLICK_MYCOLLECTION = "mycollection";// -视图
    public static String HOTELDETAIL_CLICK_PHONENUMBER = "phonenumber";// -视图
    public static String HOTELDETAIL_CLICK_HOTELDETAIL = "hoteldetail";// 视图
    public static String HOTELDETAIL_CLICK_COMMENT = "comment";// - 视图
    public static String HOTELDETAIL_CLICK_IMAGE = "image";// -视图
    public static String HOTELDETAIL_CLICK_HOTELLOCATION = "hotellocation";// -视图
    public static String HOTELDETAIL_CLICK_CHECKTIME = "checktime";// -视图
    public static String HOTELDETAIL_CLICK_BOOKHOTEL = "bookhotel";// - 视图
    public static String HOTELDETAIL_CLICK_ROOMDETAIL = "roomdetail";// -视图
    public static String HOTELDETAIL_CLICK_HOTELSHARE = "hotelshare";// -视图
    public static String HOTELDETAIL_CLICK_MOREPRICE = "moreprice";// -视图
    /**
     * The only value in this class that starts with a capital letter, so matching it with equals
     * needs "ConnectHotel" exactly.
     */
    public static String HOTELDETAIL_CLICK_CONNECTHOTEL = "ConnectHotel";// -视图
    public static String HOTELDETAIL_CLICK_SELECTION = "selection";// 机酒组合价按钮 -视图
    public static String HOTELDETAIL_CLICK_PRICESWITCH = "priceswitch";// 平台切换按钮 -视图

    /**
     * Most of these values (hid, lat, lng, rvt, ocit, ocot, rpid, prmt) appear again in the order
     * filling, order confirmed and booking groups under their own field names.
     */
    public static String HOTELDETAIL_INFO_BOOKHOTEL = "bookhotel";// -	视图
    public static String HOTELDETAIL_INFO_HID = "hid";// -	视图
    public static String HOTELDETAIL_INFO_LAT = "lat";// -	视图
    public static String HOTELDETAIL_INFO_LNG = "lng";// -	视图
    public static String HOTELDETAIL_INFO_HSN = "hsn";// -	视图
    public static String HOTELDETAIL_INFO_HSTR = "hstr";// -	视图
    public static String HOTELDETAIL_INFO_PRMT = "prmt";// -	视图
    public static String HOTELDETAIL_INFO_RVT = "rvt";// -	视图
    public static String HOTELDETAIL_INFO_OCIT = "ocit";// -	视图
    public static String HOTELDETAIL_INFO_OCOT = "ocot";// -	视图
    public static String HOTELDETAIL_INFO_OAT = "oat";// -	视图
    public static String HOTELDETAIL_INFO_RPID = "rpid";// -	视图
    public static String HOTELDETAIL_INFO_RPNM = "rpnm";// -	视图
    public static String HOTELDETAIL_INFO_RID = "rid";// -	视图-
    public static String HOTELDETAIL_INFO_RNM = "rnm";// -	视图
    public static String HOTELDETAIL_INFO_RNUM = "rnum";// -	视图

    public static String HOTELFILLINGORDERPAGE = "hotelFillingOrderPage";
    public static String HOTELFILLINGORDER_CLICK_NEXTSTEP = "nextstep";// 酒店订单提交页面 视图
    public static String HOTELFILLINGORDER_CLICK_ROOMNUMBER = "roomnumber";// 酒店订单提交页面 视图
    public static String HOTELFILLINGORDER_CLICK_TIMERESERVE = "timereserve";// 酒店订单提交页面 视图
    public static String HOTELFILLINGORDER_CLICK_CHECKINMAN = "checkinman";// 酒店订单提交页面 视图
    public static String HOTELFILLINGORDER_CLICK_CONTACTS = "contacts";// 酒店订单提交页面- 视图
    public static String HOTELFILLINGORDER_CLICK_SPECIALNEEDS = "specialneeds";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_INVOICE = "invoice";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_PREPAYRULE = "prepayrule";// 酒店订单提交页面- 视图
    public static String HOTELFILLINGORDER_CLICK_BACKHOME = "backhome";// 酒店订单提交页面 视图
    public static String HOTELFILLINGORDER_CLICK_USECOUPON = "usecoupon";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_HOWTOGETCASHBACK = "howtogetcashback";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_VOUCHRULE = "vouchrule";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_CREDITCARD = "creditcard";// 酒店订单提交页面 -视图
    public static String HOTELFILLINGORDER_CLICK_CASHBACK = "cashback";// 酒店订单提交页面- 视图

    /**
     * This info group repeats many detail-page values and adds oc, orc, onb, snum and ssvc.
     */
    public static String HOTELFILLINGORDER_INFO_NEXTSTEP = "nextstep";
    public static String HOTELFILLINGORDER_INFO_HID = "hid";
    public static String HOTELFILLINGORDER_INFO_LAT = "lat";
    public static String HOTELFILLINGORDER_INFO_LNG = "lng";
    public static String HOTELFILLINGORDER_INFO_RVT = "rvt";
    public static String HOTELFILLINGORDER_INFO_OCIT = "ocit";
    public static String HOTELFILLINGORDER_INFO_OCOT = "ocot";
    public static String HOTELFILLINGORDER_INFO_OAT = "oat";
    public static String HOTELFILLINGORDER_INFO_RPID = "rpid";
    public static String HOTELFILLINGORDER_INFO_RID = "rid";
    public static String HOTELFILLINGORDER_INFO_RNUM = "rnum";
    public static String HOTELFILLINGORDER_INFO_PRMT = "prmt";
    public static String HOTELFILLINGORDER_INFO_OC = "oc";
    public static String HOTELFILLINGORDER_INFO_ORC = "orc";
    /**
     * Two names here use lower-case "info", HOTELFILLINGORDER_info_onb and
     * HOTELFILLINGORDER_info_ssvc, and must be referenced with that casing because Java
     * identifiers are case-sensitive.
     */
    public static String HOTELFILLINGORDER_info_onb = "onb";
    public static String HOTELFILLINGORDER_INFO_SNUM = "snum";
    public static String HOTELFILLINGORDER_info_ssvc = "ssvc";

    public static String ORDERCONFIRMEDPAGE = "orderConfirmedPage";
    public static String ORDERCONFIRMED_CLICK_CHECKORDER = "checkOrder";// 酒店订单提交成功 视图
    public static String ORDERCONFIRMED_CLICK_SHAREORDER = "shareOrder";// 酒店订单提交成功 视图

    /**
     * Holds the same "orderConfirmedPage" value as ORDERCONFIRMEDPAGE, so the page name doubles as
     * an info key.
     */
    public static String ORDERCONFIRMED_INFO_ORDERCONFIRMEDPAGE = "orderConfirmedPage";
    public static String ORDERCONFIRMED_INFO_HID = "hid";// -酒店id
    public static String ORDERCONFIRMED_INFO_LAT = "lat";
    public static String ORDERCONFIRMED_INFO_LNG = "lng";
    public static String ORDERCONFIRMED_INFO_RVT = "rvt";
    public static String ORDERCONFIRMED_INFO_RPID = "rpid";
    public static String ORDERCONFIRMED_INFO_PRMT = "prmt";
    /**
     * oid and orst appear only in this group.
     */
    public static String ORDERCONFIRMED_INFO_OID = "oid";
    public static String ORDERCONFIRMED_INFO_ORST = "orst";

    /**
     * Reuses the "hotelDetailPage" value of HOTELDETAILPAGE and several of its click values
     * (mycollection, hotelshare, hoteldetail, comment, image, hotellocation), so values alone do
     * not show which group a key came from.
     */
    public static String NEWHOTELDETAILPAGE = "hotelDetailPage";// -	视图
    public static String NEWHOTELDETAIL_CLICK_MYCOLLECTION = "mycollection";// -视图
    public static String NEWHOTELDETAIL_CLICK_HOTELSHARE = "hotelshare";// -视图
    public static String NEWHOTELDETAIL_CLICK_HOTELDETAIL = "hoteldetail";// -视图
    public static String NEWHOTELDETAIL_CLICK_COMMENT = "comment";// -视图
    public static String NEWHOTELDETAIL_CLICK_IMAGE = "image";// -视图
    public static String NEWHOTELDETAIL_CLICK_ROOMIMAGE = "roomimage";// -视图
    public static String NEWHOTELDETAIL_CLICK_HOTELLOCATION = "hotellocation";// -视图
    public static String NEWHOTELDETAIL_CLICK_TIME = "time";// -视图
    public static String NEWHOTELDETAIL_CLICK_BACK = "back";// -视图
    public static String NEWHOTELDETAIL_CLICK_MOREROOM = "moreroom";// -视图
    public static String NEWHOTELDETAIL_CLICK_SURROUNDINGHOTEL = "surroundinghotel";// -视图
    public static String NEWHOTELDETAIL_CLICK_HOTELDETAILCHANGE = "hoteldetailchange";// -视图
    public static String NEWHOTELDETAIL_CLICK_RECOMMENDEDREASONCHANGE = "recommendedreasonchange";// -视图

    /**
     * The room detail page has only a page name, with no click or info keys.
     */
    public static String NEWHOTELROOMDETAILPAGE = "hotelRoomDetailPage";// -	视图

    /**
     * "bookhotelPage" and "hotelpictureDetailPage" are the two page values that do not capitalise
     * every word after the first.
     */
    public static String NEWBOOKHOTELPAGE = "bookhotelPage";
    public static String NEWBOOKHOTEL_CLICK_BACK = "back";// 酒店订单提交页面 视图
    public static String NEWBOOKHOTEL_CLICK_IMAGE = "image";//  -视图
    public static String NEWBOOKHOTEL_CLICK_BOOKHOTEL = "bookhotel";// -视图
    public static String NEWBOOKHOTEL_CLICK_MOREROOMDETAIL = "moreroomdetail";// -视图
    public static String NEWBOOKHOTEL_CLICK_HIDEROOMDETAIL = "hideroomdetail";// -视图
    public static String NEWBOOKHOTEL_CLICK_ROOMDETAIL = "roomdetail";// -视图

    /**
     * Holds the same values as the HOTELDETAIL_INFO group, except lat, lng and oat, which this
     * group lacks.
     */
    public static String NEWBOOKHOTEL_INFO_BOOKHOTEL = "bookhotel";// -视图
    public static String NEWBOOKHOTEL_INFO_HID = "hid";// -视图
    public static String NEWBOOKHOTEL_INFO_HSN = "hsn";// -视图
    public static String NEWBOOKHOTEL_INFO_HSTR = "hstr";// -视图
    public static String NEWBOOKHOTEL_INFO_PRMT = "prmt";// -视图
    public static String NEWBOOKHOTEL_INFO_RVT = "rvt";// -视图
    public static String NEWBOOKHOTEL_INFO_OCIT = "ocit";// -视图
    public static String NEWBOOKHOTEL_INFO_OCOT = "ocot";// -视图
    public static String NEWBOOKHOTEL_INFO_RPID = "rpid";// -视图
    public static String NEWBOOKHOTEL_INFO_RPNM = "rpnm";// -视图
    public static String NEWBOOKHOTEL_INFO_RID = "rid";// -视图
    public static String NEWBOOKHOTEL_INFO_RNM = "rnm";// -视图
    public static String NEWBOOKHOTEL_INFO_RNUM = "rnum";// -视图

    public static String NEWHOTELPICTUREDETAILPAGE = "hotelpictureDetailPage";// -	视图
    /**
     * streetview, uploadpicture and picturepackagechange appear only in this group, while "back"
     * is shared with three other groups.
     */
    public static String NEWHOTELPICTUREDETAIL_CLICK_BACK = "back";// -视图
    public static String NEWHOTELPICTUREDETAIL_CLICK_STREETVIEW = "streetview";// -视图
    public static String NEWHOTELPICTUREDETAIL_CLICK_UPLOADPICTURE = "uploadpicture";// -视图
    public static String NEWHOTELPICTUREDETAIL_CLICK_PICTUREPACKAGECHANGE = "picturepackagechange";// -视图


}
