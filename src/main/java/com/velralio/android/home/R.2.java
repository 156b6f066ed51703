package com.velralio.android.home;

public final class R {
	public static final class anim {
		public static final int cust_progress_location = 0x7f040000;
		public static final int fadein = 0x7f040001;
		public static final int fadeout = 0x7f040002;
		public static final int home_zoom = 0x7f040003;
		public static final int index_slide_down_out = 0x7f040004;
		public static final int index_slide_up_in = 0x7f040005;

		public static final int progressbar = 0x7f040006;

		public static final int push_left_in = 0x7f040007;
		public static final int push_left_out = 0x7f040009;

		public static final int red_packets_shake = 0x7f04000a;
		public static final int red_packets_shake_cycle = 0x7f04000b;
		public static final int slide_down_out = 0x7f040008;
		public static final int slide_in_from_bottom = 0x7f04000c;
		public static final int slide_in_from_top = 0x7f04000d;

		public static final int slide_out_to_bottom = 0x7f04000e;
		public static final int slide_out_to_top = 0x7f04000f;
		public static final int slide_up_in = 0x7f040010;
	}

	public static final class attr {
		public static final int headerView = 0x7f010023;
		public static final int home_big_module_view_content = 0x7f010002;
		public static final int home_big_module_view_detail = 0x7f010003;
		public static final int home_big_module_view_icon = 0x7f010000;
		public static final int home_big_module_view_title = 0x7f010001;
		public static final int home_small_module_view_icon = 0x7f010004;
		public static final int home_small_module_view_title = 0x7f010005;
		public static final int label_normal_text_size = 0x7f01000b;
		public static final int label_pressed_text_size = 0x7f01000c;
		public static final int label_text_color = 0x7f01000d;
		public static final int label_text_margin = 0x7f01000e;

		public static final int support_zoom = 0x7f01000f;
		public static final int thumb_drawable = 0x7f010009;
		public static final int track_height = 0x7f010006;
		public static final int track_margin = 0x7f01000a;
		public static final int track_selected_color = 0x7f010008;
		public static final int track_unselected_color = 0x7f010007;
		public static final int ptrAdapterViewBackground = 0x7f010020;
		public static final int ptrAnimationStyle = 0x7f01001c;
		public static final int ptrDrawable = 0x7f010016;
		public static final int ptrDrawableBottom = 0x7f010022;
		public static final int ptrDrawableEnd = 0x7f010018;
		public static final int ptrDrawableStart = 0x7f010017;
		public static final int ptrDrawableTop = 0x7f010021;
		public static final int ptrHeaderBackground = 0x7f010011;
		public static final int ptrHeaderSubTextColor = 0x7f010013;
		public static final int ptrHeaderTextAppearance = 0x7f01001a;
		public static final int ptrHeaderTextColor = 0x7f010012;
		public static final int ptrListViewExtrasEnabled = 0x7f01001e;
		public static final int ptrMode = 0x7f010014;
		public static final int ptrOverScroll = 0x7f010019;
		public static final int ptrRefreshableViewBackground = 0x7f010010;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01001f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001d;
		public static final int ptrShowIndicator = 0x7f010015;
		public static final int ptrSubHeaderTextAppearance = 0x7f01001b;

		public static final int zoomView = 0x7f010024;

	}

	public static final class color {
		public static final int bg_disable_layer = 0x7f060000;

		public static final int bg_small_update_layer = 0x7f060002;

		public static final int bg_update_layer = 0x7f060003;

		public static final int black = 0x7f060004;

		public static final int buttom_text_selecter_red = 0x7f060032;

		public static final int center_line = 0x7f060005;

		public static final int common_black = 0x7f060006;

		public static final int common_dark_gray = 0x7f060007;

		public static final int common_gray = 0x7f060008;

		public static final int common_headbuttom_textcolor = 0x7f060009;

		public static final int common_light_black = 0x7f06000a;

		public static final int common_light_blue = 0x7f06000b;

		public static final int common_light_grey = 0x7f06000c;

		public static final int common_lighter_grey = 0x7f06000d;

		public static final int common_transparent = 0x7f06000e;

		public static final int common_white = 0x7f06000f;

		public static final int home_apartment_def = 0x7f060010;

		public static final int home_apartment_press = 0x7f060011;

		public static final int home_boutique_hotel_more_color = 0x7f060033;

		public static final int home_center_bg_a30_press = 0x7f060012;

		public static final int home_center_bg_def = 0x7f060013;

		public static final int home_center_bg_press = 0x7f060014;

		public static final int home_global_hotel_def = 0x7f060015;

		public static final int home_global_hotel_press = 0x7f060016;

		public static final int home_groupon_def = 0x7f060017;

		public static final int home_groupon_press = 0x7f060018;

		public static final int home_hotel_def = 0x7f060019;

		public static final int home_hotel_press = 0x7f06001a;

		public static final int home_hoteltab_text_selecter = 0x7f060034;

		public static final int home_order_bg_press = 0x7f06001b;

		public static final int home_sale_price_def = 0x7f06001c;

		public static final int home_sale_price_press = 0x7f06001d;

		public static final int home_small_module_view_title = 0x7f06001e;

		public static final int home_tabs_textcolor = 0x7f060001;

		public static final int hotel_list_text_gray = 0x7f06001f;

		public static final int hotel_pricstart_pop_blue = 0x7f060020;

		public static final int hotel_search_common_red = 0x7f060021;

		public static final int hotel_search_date_black = 0x7f060022;

		public static final int hotel_search_date_gray = 0x7f060023;

		public static final int hotel_search_listblack = 0x7f060024;

		public static final int range_seek_bar_label_text_color = 0x7f060025;

		public static final int range_seek_bar_track_selected_color = 0x7f060026;

		public static final int range_seek_bar_track_unselected_color = 0x7f060027;

		public static final int sea_red = 0x7f060028;

		public static final int star_price_clear_text_selector = 0x7f060035;

		public static final int star_selected_border_color = 0x7f060029;

		public static final int star_selected_text_color = 0x7f06002a;

		public static final int star_unselected_border_color = 0x7f06002b;

		public static final int star_unselected_text_color = 0x7f06002c;

		public static final int title_back_pressed = 0x7f06002d;

		public static final int touming = 0x7f06002e;

		public static final int transparent = 0x7f06002f;

		public static final int white = 0x7f060030;

		public static final int yellow = 0x7f060031;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f080000;

		public static final int activity_vertical_margin = 0x7f080001;

		public static final int add_channel_item_height = 0x7f080002;

		public static final int add_channel_item_state_margin_left = 0x7f080003;

		public static final int adv_height = 0x7f080004;

		/** 头布局高度 */
		public static final int common_head_height = 0x7f080005;

		public static final int dot_margin = 0x7f080006;

		public static final int header_footer_left_right_padding = 0x7f080007;

		public static final int header_footer_top_bottom_padding = 0x7f080008;

		/** 首页底部广告高度 */
		public static final int home_advs_bottom_hei = 0x7f080009;

		public static final int home_cardhotel_hei = 0x7f08000a;

		/** 首页模块块高度 */
		public static final int home_function_module_hei = 0x7f08000b;

		public static final int homepage_ads_view_height = 0x7f08000c;

		/** feedback item height */
		public static final int hotel_feedback_item_height = 0x7f08000d;

		public static final int hotel_feedback_margin_top = 0x7f08000e;

		public static final int indicator_corner_radius = 0x7f08000f;

		public static final int indicator_internal_padding = 0x7f080010;

		public static final int indicator_right_padding = 0x7f080011;

		public static final int range_seek_bar_label_margin = 0x7f080012;

		public static final int range_seek_bar_label_normal_text_size = 0x7f080013;

		public static final int range_seek_bar_label_pressed_text_size = 0x7f080014;

		public static final int range_seek_bar_slidar_transparent_width = 0x7f080015;

		public static final int range_seek_bar_track_height = 0x7f080016;

		public static final int range_seek_bar_track_height_ = 0x7f080017;

		public static final int range_seek_bar_track_margin = 0x7f080018;

		/** TextSize */
		public static final int star_select_text_size = 0x7f080019;

		/** ViewHeight */
		public static final int star_select_view_height = 0x7f08001a;

		/** Border width */
		public static final int star_selected_border_width = 0x7f08001b;

		public static final int star_unselected_border_width = 0x7f08001c;
	}

	public static final class drawable {
		public static final int alert_dialog_bg = 0x7f020000;

		public static final int alert_dialog_botton_text_selecter = 0x7f020005;

		public static final int arrow_blue = 0x7f020006;

		public static final int arrow_button_right_light = 0x7f020007;

		public static final int banner_dot_normal = 0x7f020008;

		public static final int banner_dot_selected = 0x7f020009;

		public static final int bg_home_module_view_disable_layer = 0x7f02000a;

		public static final int bg_home_module_view_update_layer = 0x7f02000b;

		public static final int bg_home_nights = 0x7f02000c;

		public static final int bg_plugin_module_view_normal = 0x7f02000d;

		public static final int blockbg_hotel_detail = 0x7f02000e;

		public static final int blockbg_hotel_detail_pressed_with_eage = 0x7f02000f;

		public static final int blockbg_width_eage = 0x7f020010;

		public static final int blockbtm_bottom = 0x7f020011;

		public static final int blockbtm_bottom_bg = 0x7f020012;

		public static final int blockbtm_bottom_pressed = 0x7f020013;

		public static final int bottom_ads_default = 0x7f020014;

		public static final int boutique_hotel_blue_bg = 0x7f020015;

		public static final int boutique_hotel_blue_bg_pressed = 0x7f020016;

		public static final int bus_ticket_new = 0x7f020017;

		public static final int button_bg_def = 0x7f020018;

		public static final int button_bg_red = 0x7f020019;

		public static final int button_bg_selecter = 0x7f02001a;

		public static final int close_icon = 0x7f02001b;

		public static final int common_header_bg_sel = 0x7f02001c;

		public static final int coupon = 0x7f02001d;

		public static final int coupon_green = 0x7f02001e;

		public static final int dandan_arraw = 0x7f02001f;

		public static final int dandan_bg = 0x7f020020;

		public static final int dandan_header_1 = 0x7f020021;

		public static final int dandan_header_2 = 0x7f020022;

		public static final int dandan_header_bg = 0x7f020023;

		public static final int dandan_line_left = 0x7f020024;

		public static final int dandan_line_right = 0x7f020025;

		public static final int dandan_more = 0x7f020026;

		public static final int dialog_botton_text_selecter = 0x7f020027;

		public static final int dialog_cancel = 0x7f020028;

		public static final int dialog_cancel_bt = 0x7f020029;

		public static final int dialog_cancel_press = 0x7f02002a;

		public static final int dialog_normal_bg = 0x7f02002b;

		public static final int discover_theme_tag = 0x7f02002c;

		public static final int edittext_bg = 0x7f02002d;

		public static final int edittext_normal = 0x7f02002e;

		public static final int edittext_pressed = 0x7f02002f;

		public static final int flight_top_right = 0x7f020030;

		public static final int g_hotel_detail_pop_cancel = 0x7f020031;

		public static final int global_hotel_clear = 0x7f020032;

		public static final int global_hotel_list_adv = 0x7f020033;

		public static final int global_hotel_restruct_btn = 0x7f020034;

		public static final int global_hotel_restruct_btn_disabled = 0x7f020035;

		public static final int global_hotel_restruct_btn_normal = 0x7f020036;

		public static final int global_hotel_restruct_btn_pressed = 0x7f020037;

		public static final int global_hotel_restruct_checkin_person_grey = 0x7f020038;

		public static final int hb_member = 0x7f020039;

		public static final int hb_new = 0x7f02003a;

		public static final int home_ads_buttom_def = 0x7f02003b;

		public static final int home_apartment_bg_selecter = 0x7f02003c;

		public static final int home_boutique_hotel_bg = 0x7f02003d;

		public static final int home_boutique_hotel_more_bg = 0x7f02003e;

		public static final int home_boutique_item_bg = 0x7f02003f;

		public static final int home_button_active_normal = 0x7f020040;

		public static final int home_button_active_pressed = 0x7f020041;

		public static final int home_button_active_selecter = 0x7f020042;

		public static final int home_center_icon_bg_a30_selecter = 0x7f020043;

		public static final int home_center_icon_bg_selecter = 0x7f020044;

		public static final int home_gift = 0x7f020045;

		public static final int home_global_hotel_bg_selecter = 0x7f020046;

		public static final int home_groupon_bg_selecter = 0x7f020047;

		public static final int home_guess_hotel_bg = 0x7f020048;

		public static final int home_hongbao_count_bg = 0x7f020049;

		public static final int home_hongbao_shadow = 0x7f02004a;

		public static final int home_hotel_bg_selecter = 0x7f02004b;

		public static final int home_hotel_uncomment_icon = 0x7f02004c;

		public static final int home_hotel_untrip_arrow = 0x7f02004d;

		public static final int home_hotel_untrip_icon = 0x7f02004e;

		public static final int home_hotelsearch_icon = 0x7f02004f;

		public static final int home_hotelsearch_location = 0x7f020050;

		public static final int home_hotelsearch_second_close = 0x7f020051;

		public static final int home_hoteltab_bottomline_selecter = 0x7f020052;

		public static final int home_icon_apartment = 0x7f020053;

		public static final int home_icon_boutique = 0x7f020054;

		public static final int home_icon_bus_ticket = 0x7f020055;

		public static final int home_icon_clock_hotel = 0x7f020056;

		/** 首页客服 */
		public static final int home_icon_customer_service_def = 0x7f020057;

		/** 首页客服 */
		public static final int home_icon_customer_service_select = 0x7f020058;

		public static final int home_icon_exrate = 0x7f020059;

		public static final int home_icon_flight = 0x7f02005a;

		public static final int home_icon_gloabl_hotel = 0x7f02005b;

		public static final int home_icon_global_hotel = 0x7f02005c;

		public static final int home_icon_groupon = 0x7f02005d;

		public static final int home_icon_holiday = 0x7f02005e;

		public static final int home_icon_home_def = 0x7f02005f;

		public static final int home_icon_home_select = 0x7f020060;

		public static final int home_icon_hotel = 0x7f020061;

		/** 首页个人中心 */
		public static final int home_icon_personal_center_def = 0x7f020062;

		/** 首页个人中心 */
		public static final int home_icon_personal_center_select = 0x7f020063;

		public static final int home_icon_sale_price = 0x7f020064;

		public static final int home_icon_specialhouse = 0x7f020065;

		/** 门票 */
		public static final int home_icon_ticket = 0x7f020066;

		/** 火车票 */
		public static final int home_icon_train = 0x7f020067;

		/** 旅游 */
		public static final int home_icon_travel = 0x7f020068;

		/** 用车 */
		public static final int home_icon_use_car = 0x7f020069;

		public static final int home_red_packets_icon = 0x7f02006a;

		public static final int home_sale_price_bg_selecter = 0x7f02006b;

		public static final int homecard_bottomline_nor = 0x7f0200e7;

		public static final int homecard_bottomline_sel = 0x7f0200e8;

		public static final int homecard_sepratorline_bg = 0x7f0200e9;

		public static final int hongbao = 0x7f02006c;

		public static final int hotel_confirm = 0x7f02006d;

		public static final int hotel_confirm_normal = 0x7f02006e;

		public static final int hotel_confirm_pressed = 0x7f02006f;

		public static final int hotel_fucous_button_disabled = 0x7f020070;

		public static final int hotel_list_hearbar_clear_icon = 0x7f020071;

		public static final int hotel_morning_checkin = 0x7f020072;

		public static final int hotel_morning_checkout = 0x7f020073;

		public static final int hotel_order_addr = 0x7f020074;

		public static final int hotel_order_city = 0x7f020075;

		public static final int hotel_order_date = 0x7f020076;

		public static final int hotel_search_location_icon = 0x7f020077;

		public static final int hotel_search_top_arrow = 0x7f020078;

		public static final int hotel_star_price = 0x7f020079;

		/** 星级价位筛选状态栏 - 清空按钮背景 */
		public static final int hotel_star_price_select_clear = 0x7f02007a;

		public static final int hotel_star_price_select_clear_normal = 0x7f02007b;

		public static final int hotel_star_price_select_clear_pressed = 0x7f02007c;

		public static final int hotel_starsel_bg_normal = 0x7f02007d;

		public static final int hotel_starsel_bg_pressed = 0x7f02007e;

		public static final int hotel_starsel_leftbg_normal = 0x7f02007f;

		public static final int hotel_starsel_leftbg_pressed = 0x7f020080;

		public static final int hotel_starsel_rightbg_normal = 0x7f020081;

		public static final int hotel_starsel_rightbg_pressed = 0x7f020082;

		public static final int hotel_starselector = 0x7f020083;

		public static final int hotel_starselector_left = 0x7f020084;

		public static final int hotel_starselector_right = 0x7f020085;

		public static final int hotelsearch_item_bg = 0x7f020086;

		public static final int hotelsearch_item_bg_nor = 0x7f0200ea;

		public static final int hotelsearch_item_bg_press = 0x7f0200eb;

		public static final int hotelsearch_locating_progressbar_bg = 0x7f020087;

		public static final int hotelsearch_location_icon = 0x7f020088;

		public static final int hotelsearch_search_bg = 0x7f020089;

		public static final int hotelsearch_search_bg_nor = 0x7f0200ec;

		public static final int hotelsearch_search_bg_press = 0x7f0200ed;

		public static final int ic_floatadv_close = 0x7f02008a;

		public static final int ic_home_oder = 0x7f02008b;

		public static final int ic_home_oder_pressed = 0x7f02008c;

		public static final int icon_adv_location = 0x7f02008d;

		public static final int icon_home_hot_sale = 0x7f02008e;

		public static final int icon_home_qiangpiao = 0x7f02008f;

		public static final int icon_home_sale = 0x7f020090;

		public static final int index_loading = 0x7f020091;

		public static final int index_loading_b0 = 0x7f020092;

		public static final int index_loading_b1 = 0x7f020093;

		public static final int index_loading_b2 = 0x7f020094;

		public static final int index_loading_b3 = 0x7f020095;

		public static final int index_loading_bb = 0x7f020096;

		public static final int index_loading_p1 = 0x7f020097;

		public static final int index_loading_p2 = 0x7f020098;

		public static final int index_loading_p3 = 0x7f020099;

		public static final int index_loading_p4 = 0x7f02009a;

		public static final int index_loading_p5 = 0x7f02009b;

		public static final int lazy_circle = 0x7f02009c;

		public static final int lazyman1 = 0x7f02009d;

		public static final int lazyman2 = 0x7f02009e;

		public static final int lazyman3 = 0x7f02009f;

		public static final int lazyman4 = 0x7f0200a0;

		public static final int lazyman5 = 0x7f0200a1;

		public static final int lazyman6 = 0x7f0200a2;

		public static final int lazyman7 = 0x7f0200a3;

		public static final int lazyman_building = 0x7f0200a4;

		public static final int lazyman_close = 0x7f0200a5;

		public static final int lazyman_cloud = 0x7f0200a6;

		public static final int lazyman_description = 0x7f0200a7;

		public static final int lazyman_enter = 0x7f0200a8;

		public static final int lazyman_entrance = 0x7f0200a9;

		public static final int lazyman_entrance_move = 0x7f0200aa;

		public static final int lazyman_ground = 0x7f0200ab;

		public static final int lazyman_man = 0x7f0200ac;

		public static final int lazyman_new_enter = 0x7f0200ad;

		public static final int lazyman_seaswallow = 0x7f0200ae;

		public static final int lazyman_title = 0x7f0200af;

		public static final int loading = 0x7f0200b0;

		public static final int location_icon_home = 0x7f0200b1;

		public static final int model_dot_normal = 0x7f0200b2;

		public static final int model_dot_selected = 0x7f0200b3;

		public static final int module_corner_discount = 0x7f0200b4;

		public static final int module_corner_new = 0x7f0200b5;

		public static final int module_corner_new_small = 0x7f0200b6;

		public static final int morningbookingtips_bg = 0x7f0200b7;

		public static final int navbg = 0x7f0200b8;

		public static final int new_red = 0x7f0200b9;

		public static final int new_yellow = 0x7f0200ba;

		public static final int no_verify_code = 0x7f0200bb;

		public static final int onsale_100 = 0x7f0200bc;

		public static final int pos_h = 0x7f0200bd;

		public static final int pos_n = 0x7f0200be;

		public static final int pricefilter_flip = 0x7f0200bf;

		public static final int pricefilter_flip_pressed = 0x7f0200c0;

		public static final int pricefilter_point = 0x7f0200c1;

		public static final int progress = 0x7f0200c2;

		public static final int radio_bg = 0x7f0200c3;

		public static final int radio_normal = 0x7f0200c4;

		public static final int radio_selected = 0x7f0200c5;

		public static final int railway_search_emergency_tips = 0x7f0200c6;

		public static final int range_seek_bar_thumb = 0x7f0200c7;

		public static final int range_seek_bar_thumb_drawable = 0x7f0200ee;

		public static final int red_packets_shake_1 = 0x7f0200c8;

		public static final int red_packets_shake_10 = 0x7f0200c9;

		public static final int red_packets_shake_2 = 0x7f0200ca;

		public static final int red_packets_shake_3 = 0x7f0200cb;

		public static final int red_packets_shake_4 = 0x7f0200cc;

		public static final int red_packets_shake_5 = 0x7f0200cd;

		public static final int red_packets_shake_6 = 0x7f0200ce;

		public static final int red_packets_shake_7 = 0x7f0200cf;

		public static final int red_packets_shake_8 = 0x7f0200d0;

		public static final int red_packets_shake_9 = 0x7f0200d1;

		public static final int red_packets_shake_frame = 0x7f0200d2;

		public static final int sanchongli_bg = 0x7f0200d3;

		public static final int save_money = 0x7f0200d4;

		public static final int shape_dandan_button = 0x7f0200d5;

		public static final int shape_dandan_tag_bg = 0x7f0200d6;

		public static final int shape_dandan_text_bg = 0x7f0200d7;

		public static final int shape_dash_view = 0x7f0200d8;

		public static final int shape_zhichong_button_bg = 0x7f0200d9;

		public static final int shape_zhichong_gradient = 0x7f0200da;

		public static final int shape_zhichong_textview_frame = 0x7f0200db;

		public static final int split_line = 0x7f0200dc;

		public static final int tabbar_1 = 0x7f020004;

		public static final int tabbar_2 = 0x7f020003;

		public static final int tabbar_3 = 0x7f020002;

		public static final int tabbar_4 = 0x7f020001;

		public static final int text_view_bg = 0x7f0200dd;

		public static final int tj = 0x7f0200de;

		public static final int top_ads_default = 0x7f0200df;

		public static final int verifycode_popwindow_bg = 0x7f0200e0;

		public static final int zhichong_dialog_bottom_bg = 0x7f0200e1;

		public static final int zhichong_item_bg = 0x7f0200e2;

		public static final int zhichong_title = 0x7f0200e3;

		public static final int zhichong_top_bg = 0x7f0200e4;

		public static final int zhiwang_bg = 0x7f0200e5;

		public static final int zxingicon = 0x7f0200e6;
	}

	public static final class id {
		public static final int adsView = 0x7f0900e2;

		public static final int ads_container = 0x7f0900e4;

		public static final int area2 = 0x7f0900b4;

		public static final int area3 = 0x7f0900b5;

		public static final int area4 = 0x7f0900b6;

		public static final int both = 0x7f090003;

		public static final int bottom_ads = 0x7f090015;

		public static final int bottom_ads_view = 0x7f09002e;

		public static final int bottom_popup_auto_select_close = 0x7f0900db;

		public static final int bottom_popup_cancel = 0x7f090032;

		public static final int bottom_popup_confirm = 0x7f090033;

		public static final int bottom_popup_layout = 0x7f090031;

		public static final int bottom_popup_title = 0x7f090030;

		public static final int boutique_hotel = 0x7f0900cd;

		public static final int btn_dandan_close = 0x7f09001c;

		public static final int btn_zhichong_login = 0x7f090025;

		public static final int cardHotelFragment = 0x7f090011;

		public static final int checklist_item_text = 0x7f09003f;

		public static final int conditionSpan = 0x7f09009d;

		public static final int confirm_button = 0x7f0900e8;

		public static final int container = 0x7f09000d;

		public static final int dandanlayoutAdv = 0x7f090018;

		public static final int default_ads = 0x7f0900e5;

		public static final int dialog_close_button = 0x7f090047;

		public static final int dialog_contentview = 0x7f090043;

		public static final int dialog_message = 0x7f090042;

		public static final int dialog_negative_button = 0x7f090045;

		public static final int dialog_ner_contentview = 0x7f09004b;

		public static final int dialog_ner_line = 0x7f09004c;

		public static final int dialog_ner_message = 0x7f09004a;

		public static final int dialog_ner_negative = 0x7f09004e;

		public static final int dialog_ner_positive = 0x7f09004d;

		public static final int dialog_ner_title = 0x7f090049;

		public static final int dialog_ner_title_container = 0x7f090048;

		public static final int dialog_positive_button = 0x7f090044;

		public static final int dialog_title = 0x7f090041;

		public static final int dialog_title_container = 0x7f090040;

		public static final int disabled = 0x7f090004;

		public static final int dot_position = 0x7f090050;

		public static final int fl_inner = 0x7f0900dd;

		public static final int fl_ninner = 0x7f0900e1;

		public static final int flip = 0x7f09000a;

		public static final int floatAdvImage = 0x7f0900cf;

		public static final int floatAdvView = 0x7f0900ce;

		public static final int floatHongbaoClose = 0x7f09002a;

		public static final int floatHongbaoImage = 0x7f09002b;

		public static final int floatHongbaoView = 0x7f0900d0;

		public static final int floatSanchongliClose = 0x7f09002c;

		public static final int floatSanchongliImage = 0x7f09002d;

		public static final int fragment_block_menu_scroll_view = 0x7f0900ca;

		public static final int fragment_ptr_home_ptr_frame = 0x7f0900c9;

		public static final int frame_tab_fragment = 0x7f09000c;

		public static final int function_module = 0x7f090014;

		public static final int ghotelBottomLine = 0x7f09007a;

		public static final int gridview = 0x7f090000;

		public static final int groupon_pricelayout = 0x7f09005e;

		public static final int guessyoulike_hotel = 0x7f0900cc;

		public static final int homeCardHotelContainer = 0x7f090071;

		public static final int homeTabGHotel = 0x7f090078;

		public static final int homeTabHotel = 0x7f090074;

		public static final int home_boutique_hotel_desc = 0x7f090035;

		public static final int home_boutique_hotel_list = 0x7f090036;

		public static final int home_boutique_hotel_title = 0x7f090034;

		public static final int home_boutique_more = 0x7f090037;

		public static final int home_debug_server = 0x7f090017;

		public static final int home_fast_operate_order_action = 0x7f090099;

		public static final int home_fast_operate_order_action_container = 0x7f090091;

		public static final int home_fast_operate_order_action_vertical_devider = 0x7f09009a;

		public static final int home_fast_operate_order_checkin_nights = 0x7f090097;

		public static final int home_fast_operate_order_checkin_out_date = 0x7f090096;

		public static final int home_fast_operate_order_divider_left = 0x7f09008f;

		public static final int home_fast_operate_order_divider_right = 0x7f090098;

		public static final int home_fast_operate_order_img = 0x7f090092;

		public static final int home_fast_operate_order_info_area = 0x7f090090;

		public static final int home_fast_operate_order_roomname = 0x7f090095;

		public static final int home_fast_operate_order_root_layout = 0x7f09008e;

		public static final int home_fast_operate_order_second_action = 0x7f09009b;

		public static final int home_fast_operate_order_state = 0x7f090093;

		public static final int home_fast_operate_order_state_tip = 0x7f090094;

		public static final int home_gift_notify = 0x7f090016;

		public static final int home_global_hotel_title_tag = 0x7f09007b;

		public static final int home_guess_hotel_list = 0x7f090067;

		public static final int home_guess_hotel_title = 0x7f090066;

		public static final int home_module_apartment = 0x7f090059;

		public static final int home_module_boutique = 0x7f09005a;

		public static final int home_module_bus_ticket = 0x7f090058;

		public static final int home_module_clock_hotel = 0x7f090051;

		public static final int home_module_flight = 0x7f090056;

		public static final int home_module_groupon = 0x7f09005c;

		public static final int home_module_holiday = 0x7f09005d;

		public static final int home_module_sale_price_hotel = 0x7f090053;

		public static final int home_module_specialhouse = 0x7f090054;

		public static final int home_module_ticket = 0x7f090052;

		public static final int home_module_train = 0x7f090057;

		public static final int home_module_travel_guide = 0x7f090055;

		public static final int home_module_user_car = 0x7f09005b;

		public static final int home_order_fast_operate_hview = 0x7f09009c;

		public static final int home_red_packet_count = 0x7f09008d;

		public static final int home_red_packet_icon = 0x7f09008c;

		public static final int home_tab_global_hotel = 0x7f090079;

		public static final int home_tab_internal_hotel = 0x7f090076;

		public static final int homepage = 0x7f09000f;

		public static final int hongbaoView = 0x7f09008b;

		public static final int hotelBottomLine = 0x7f090077;

		public static final int hotelSearchCitySpan = 0x7f09009e;

		public static final int hotelViewPager = 0x7f09007d;

		public static final int hotel_address_desc = 0x7f09006d;

		public static final int hotel_address_icon = 0x7f09006c;

		public static final int hotel_boutique_shadow = 0x7f09003e;

		public static final int hotel_card = 0x7f09007c;

		public static final int hotel_checkin_tag = 0x7f0900a7;

		public static final int hotel_checkout_tag = 0x7f0900ac;

		public static final int hotel_description = 0x7f09003d;

		public static final int hotel_name = 0x7f09003a;

		public static final int hotel_picture = 0x7f090038;

		public static final int hotel_price = 0x7f09003c;

		public static final int hotel_price_qi = 0x7f09003b;

		public static final int hotel_score = 0x7f09006a;

		public static final int hotel_score_back = 0x7f090069;

		public static final int hotel_score_desc = 0x7f09006b;

		public static final int hotel_search = 0x7f090012;

		public static final int hotel_search_morning_book_tips_tv = 0x7f0900b9;

		public static final int hotel_search_morning_booking_tips_ll = 0x7f0900b8;

		public static final int hotel_search_total_days = 0x7f0900aa;

		public static final int hotel_star_level = 0x7f090068;

		public static final int hotel_star_price_linearlayout = 0x7f09005f;

		public static final int hotel_starselect_all = 0x7f0900c4;

		public static final int hotel_starselect_five = 0x7f0900c8;

		public static final int hotel_starselect_four = 0x7f0900c7;

		public static final int hotel_starselect_three = 0x7f0900c6;

		public static final int hotel_starselect_two = 0x7f0900c5;

		public static final int hotel_theme = 0x7f090039;

		public static final int hotel_title_divider = 0x7f090075;

		public static final int hotel_wait_progressbar = 0x7f0900bb;

		public static final int hotel_wait_progressbar_layout = 0x7f0900ba;

		public static final int hotelsearchSpan = 0x7f090072;

		public static final int hotelsearchSpan_title = 0x7f090073;

		public static final int hotelsearch_checkin = 0x7f0900a6;

		public static final int hotelsearch_checkin_checkout = 0x7f0900a5;

		public static final int hotelsearch_checkout = 0x7f0900ab;

		public static final int hotelsearch_checkout_text = 0x7f0900ad;

		public static final int hotelsearch_general_checkindata = 0x7f0900a8;

		public static final int hotelsearch_general_checkindata_istoday = 0x7f0900a9;

		public static final int hotelsearch_general_checkoutdata = 0x7f0900ae;

		public static final int hotelsearch_general_checkoutdata_istoday = 0x7f0900af;

		public static final int hotelsearch_general_city = 0x7f0900a0;

		public static final int hotelsearch_general_city_layout = 0x7f09009f;

		public static final int hotelsearch_general_hotelname = 0x7f0900b0;

		public static final int hotelsearch_general_hotelname_clear = 0x7f0900b1;

		public static final int hotelsearch_general_price = 0x7f0900b2;

		public static final int hotelsearch_general_price_clear = 0x7f0900b3;

		public static final int hotelsearch_general_submit = 0x7f0900b7;

		public static final int hotelsearch_location_iv = 0x7f0900a3;

		public static final int hotelsearch_location_layout = 0x7f0900a2;

		public static final int hotelsearch_location_progressbar = 0x7f0900a1;

		public static final int hotelsearch_location_tv = 0x7f0900a4;

		public static final int image = 0x7f09002f;

		public static final int img_zhichong_close = 0x7f09001f;

		public static final int img_zhichong_title_icon = 0x7f090021;

		public static final int input_value_text = 0x7f0900dc;

		public static final int ivAvds = 0x7f0900d7;

		public static final int lazyman_building = 0x7f090082;

		public static final int lazyman_close = 0x7f090088;

		public static final int lazyman_cloud = 0x7f090081;

		public static final int lazyman_description = 0x7f090086;

		public static final int lazyman_enter = 0x7f090087;

		public static final int lazyman_entrance = 0x7f09007e;

		public static final int lazyman_panel = 0x7f09007f;

		public static final int lazyman_seaswallow = 0x7f090080;

		public static final int lazyman_title = 0x7f090085;

		public static final int lazyman_ground = 0x7f090083;

		public static final int lazyman_man = 0x7f090084;

		public static final int lst_zhichong_hongbao = 0x7f090028;

		public static final int manualOnly = 0x7f090005;

		public static final int module_content = 0x7f0900d3;

		public static final int module_detail = 0x7f0900d4;

		public static final int module_icon = 0x7f0900d1;

		public static final int module_red_packet_mark = 0x7f0900d5;

		public static final int module_title = 0x7f0900d2;

		public static final int order_fast_operate = 0x7f090013;

		public static final int poplayoutAdv = 0x7f0900d6;

		public static final int popup_multicheck_close = 0x7f0900da;

		public static final int popup_multicheck_list = 0x7f0900d9;

		public static final int popup_multicheck_list_window = 0x7f0900d8;

		public static final int price0 = 0x7f0900be;

		public static final int price1 = 0x7f0900bf;

		public static final int price2 = 0x7f0900c0;

		public static final int price3 = 0x7f0900c1;

		public static final int price4 = 0x7f0900c2;

		public static final int price5 = 0x7f0900c3;

		public static final int priceClose = 0x7f090060;

		public static final int price_cancel = 0x7f090064;

		public static final int price_confirm = 0x7f090065;

		public static final int price_range_selected = 0x7f0900bc;

		public static final int progressIv = 0x7f090046;

		public static final int pull_to_refresh_image = 0x7f0900de;

		public static final int pull_to_refresh_progress = 0x7f0900df;

		public static final int pullFromEnd = 0x7f090007;

		public static final int pullFromStart = 0x7f090008;

		public static final int pullUpFromBottom = 0x7f090009;

		public static final int pullad = 0x7f0900e0;

		public static final int pullDownFromTop = 0x7f090006;

		public static final int rangeseekbar = 0x7f0900bd;

		public static final int rangeseekbarlayout = 0x7f090063;

		public static final int real_ads = 0x7f0900e3;

		public static final int rimg_zhichong_top = 0x7f09001e;

		public static final int rotate = 0x7f09000b;

		public static final int scrollview = 0x7f090001;

		public static final int search_module = 0x7f0900cb;

		public static final int star_select_view = 0x7f090061;

		public static final int sv_home_act = 0x7f09000e;

		public static final int textViewPrice = 0x7f090062;

		public static final int top_ads = 0x7f090010;

		public static final int tv_adv_business_layer_1 = 0x7f090070;

		public static final int tv_adv_city_layer_1 = 0x7f09006f;

		public static final int tv_adv_price_layer_1 = 0x7f09006e;

		public static final int txt_dandan_1 = 0x7f090022;

		public static final int txt_dandan_2 = 0x7f090023;

		public static final int txt_dandan_3 = 0x7f090024;

		public static final int txt_dandan_more = 0x7f09001b;

		public static final int txt_dandan_reward = 0x7f090019;

		public static final int txt_dandan_reward_2 = 0x7f09001a;

		public static final int txt_zhichong_item_name = 0x7f0900eb;

		public static final int txt_zhichong_item_price = 0x7f0900ea;

		public static final int txt_zhichong_title_main = 0x7f090020;

		public static final int txt_zhichong_title_total = 0x7f090027;

		public static final int verify_code_image = 0x7f0900e7;

		public static final int verify_code_input = 0x7f0900e6;

		public static final int view_zhichong_item_new = 0x7f090029;

		public static final int view_zhichong_item_price = 0x7f0900e9;

		public static final int view_zhichong_item_sub = 0x7f0900ec;

		public static final int view_zhichong_title = 0x7f09001d;

		public static final int viewpager = 0x7f09004f;

		public static final int webview = 0x7f090002;

		public static final int xinke = 0x7f09008a;

		public static final int xinkel = 0x7f090089;

		public static final int zhiwanglayoutAdv = 0x7f090026;
	}

	public static final class layout {
		public static final int act_home = 0x7f030000;

		public static final int act_new_home = 0x7f030001;

		public static final int activity_dandan_dialog_single = 0x7f030002;

		public static final int activity_dandan_dialog_union_1 = 0x7f030003;

		public static final int activity_dandan_dialog_union_2 = 0x7f030004;

		public static final int activity_dandan_dialog_union_header = 0x7f030005;

		public static final int activity_hongbao_dialog = 0x7f030006;

		public static final int activity_sanchongli_dialog = 0x7f030007;

		public static final int activity_zhiwang_dialog_new = 0x7f030008;

		public static final int activity_zhiwang_dialog_old = 0x7f030009;

		public static final int activity_zhiwang_dialog_unable = 0x7f03000a;

		public static final int bootom_ads = 0x7f03000b;

		public static final int bottom_ads_item = 0x7f03000c;

		public static final int bottom_popup_auto_select_header = 0x7f03000d;

		public static final int bottom_popup_header = 0x7f03000e;

		public static final int boutique_hotel = 0x7f03000f;

		public static final int boutique_hotel_item = 0x7f030010;

		public static final int checklist_item = 0x7f030011;

		public static final int dialog = 0x7f030012;

		public static final int dialog_loading = 0x7f030013;

		public static final int dialog_net_error = 0x7f030014;

		public static final int dialog_normal = 0x7f030015;

		public static final int function_module = 0x7f030016;

		public static final int function_module_1080item1 = 0x7f030017;

		public static final int function_module_1080item2 = 0x7f030018;

		public static final int function_module_1080item3 = 0x7f030019;

		public static final int function_module_item1 = 0x7f03001a;

		public static final int function_module_item2 = 0x7f03001b;

		public static final int global_hotel_star_price_layout = 0x7f03001c;

		public static final int guessyoulike_hotel = 0x7f03001d;

		public static final int guessyoulike_hotel_item = 0x7f03001e;

		public static final int home_ads_item = 0x7f03001f;

		public static final int home_adv_layer_filter_1 = 0x7f030020;

		public static final int home_adv_layer_filter_2 = 0x7f030021;

		public static final int home_adv_layer_filter_3 = 0x7f030022;

		public static final int home_card_hotel = 0x7f030023;

		public static final int home_order_fast_operate_item = 0x7f030024;

		public static final int home_order_fast_operate_view = 0x7f030025;

		public static final int hotel_search = 0x7f030026;

		public static final int hotel_search_general = 0x7f030027;

		public static final int hotel_star_price_layout = 0x7f030028;

		public static final int hotel_starfilter_layout = 0x7f030029;

		public static final int index_fragment_layout = 0x7f03002a;

		public static final int layout_original_home_big_module_view = 0x7f03002b;

		public static final int layout_original_home_small_module_view = 0x7f03002c;

		public static final int loading_dialog = 0x7f03002d;

		public static final int popadvs_fragment_layout = 0x7f03002e;

		public static final int popup_bottom_multicheck_list_auto_select_alphabg = 0x7f03002f;

		public static final int popup_multicheck_list = 0x7f030030;

		public static final int popup_multicheck_list_auto_select = 0x7f030031;

		public static final int popup_value_input = 0x7f030032;

		public static final int pull_to_refresh_header_horizontal = 0x7f030033;

		public static final int pull_to_refresh_header_vertical = 0x7f030034;

		public static final int top_ads = 0x7f030035;

		public static final int verify_code_input_dialog = 0x7f030036;

		public static final int zhiwang_hongbao_item = 0x7f030037;
	}

	public static final class raw {
		public static final int datepicker_holidaynames = 0x7f050000;

		public static final int stringtable = 0x7f050001;

		public static final int stringtablecitylimit = 0x7f050002;
	}

	public static final class string {

		/** 网络受限 */
		public static final int access_unnormal = 0x7f0a0000;

		public static final int apartment_my_near_hotel = 0x7f0a0001;
		public static final int apartment_name_hint = 0x7f0a0002;

		public static final int apartment_reporterror_success = 0x7f0a0003;

		public static final int apartment_search_keyword_save_hotel = 0x7f0a0004;

		public static final int app_name = 0x7f0a0005;

		public static final int bottombar_from_0 = 0x7f0a0006;

		public static final int bottombar_from_150 = 0x7f0a0007;

		public static final int bottombar_from_300 = 0x7f0a0008;

		public static final int bottombar_from_500 = 0x7f0a0009;

		public static final int bottombar_from_700 = 0x7f0a000a;

		public static final int bottombar_from_nolimit = 0x7f0a000b;

		/** 没有限制 */
		public static final int brand_limitless = 0x7f0a000c;

		/** 取消 */
		public static final int cancel = 0x7f0a000d;

		/** 取消弹出的框 */
		public static final int cancel_popup = 0x7f0a000e;

		/** 取消选择 */
		public static final int cancel_selected = 0x7f0a000f;

		public static final int check_date = 0x7f0a0010;

		/** 入住城市 */
		public static final int checkin_city = 0x7f0a0011;

		public static final int checkin_date = 0x7f0a0012;

		public static final int checkout_date = 0x7f0a0013;

		public static final int city = 0x7f0a0014;

		/** 未找到此城市 */
		public static final int city_notfound_indatabase = 0x7f0a0015;

		/** 确定 */
		public static final int confirm = 0x7f0a0016;

		public static final int confirm_bottom_popup = 0x7f0a0017;

		public static final int date_warning_days = 0x7f0a0018;

		/** 测试环境配置 */
		public static final int debug_server = 0x7f0a0019;

		/** 拨打 */
		public static final int dial = 0x7f0a001a;

		/** 入住日期 */
		public static final int field_checkin_date = 0x7f0a001b;

		/** 离店日期 */
		public static final int field_checkout_date = 0x7f0a001c;

		public static final int field_hotel_bookdate = 0x7f0a001d;
		public static final int field_hotel_name = 0x7f0a001e;
		public static final int field_hotel_phone = 0x7f0a001f;

		public static final int flights_search = 0x7f0a0020;

		public static final int flightsearch_warning_60days = 0x7f0a0021;

		public static final int globalhotel_list_searchet_hint = 0x7f0a0022;

		public static final int go_on = 0x7f0a0023;
		public static final int go_on_dial_message = 0x7f0a0024;

		public static final int gonglue_title = 0x7f0a0025;

		/** 继续填写 */
		public static final int goon_fillin = 0x7f0a0026;

		public static final int group_hotel = 0x7f0a0027;
		/** 汇率换算 */
		public static final int home_exrate = 0x7f0a0028;
		/** 团游 */
		public static final int home_group = 0x7f0a0029;
		public static final int hongbaocount = 0x7f0a002a;

		public static final int hotel_city_current_position = 0x7f0a002b;

		public static final int hotel_city_keyword_hit = 0x7f0a002c;

		public static final int hotel_list_searchet_hint = 0x7f0a002d;
		public static final int hotel_map_keyword_hit2 = 0x7f0a002e;

		/** 酒店名称 */
		public static final int hotel_name = 0x7f0a002f;

		/** 国际酒店 */
		public static final int hotel_name_global = 0x7f0a0030;

		public static final int hotel_name_hint2 = 0x7f0a0031;
		public static final int hotel_price_hint = 0x7f0a0032;
		public static final int hotel_red_packet_count = 0x7f0a0033;
		public static final int hotel_reporterror_success = 0x7f0a0034;
		public static final int hotel_search_input_cityname_empty = 0x7f0a0035;
		public static final int hotel_search_input_cityname_limitword = 0x7f0a0036;
		public static final int hotel_search_input_hotelname_limitword = 0x7f0a0037;
		public static final int hotel_search_keyword = 0x7f0a0038;
		public static final int hotel_search_keyword_brand = 0x7f0a0039;

		/** 没有结果 */
		public static final int hotel_search_keyword_noresult = 0x7f0a003a;

		public static final int hotel_search_keyword_save_groupon = 0x7f0a003b;

		public static final int hotel_search_keyword_save_hotel = 0x7f0a003c;

		public static final int hotel_search_keyword_subway = 0x7f0a003d;
		public static final int hotel_search_keyword_transport = 0x7f0a003e;
		public static final int hotel_search_laction = 0x7f0a003f;
		public static final int hotel_search_laction_again = 0x7f0a0040;
		public static final int hotel_search_locate_failed_tip = 0x7f0a0041;
		public static final int hotel_search_locating = 0x7f0a0042;

		public static final int hotel_search_midnight_tips = 0x7f0a0043;

		public static final int hotel_select_checkin = 0x7f0a0044;
		public static final int hotel_select_checkout = 0x7f0a0045;

		public static final int hotelsearch_locate_failed_tip = 0x7f0a0046;

		public static final int hotelsearch_my_near_hotel = 0x7f0a0047;
		public static final int identifier = 0x7f0a0048;

		/** 请输入验证码 */
		public static final int input_check_code = 0x7f0a0049;

		public static final int leave_date = 0x7f0a004a;

		/** 没有限制 */
		public static final int limitless = 0x7f0a004b;

		public static final int limitwords = 0x7f0a004c;

		public static final int loadingDynamicTips10 = 0x7f0a004d;
		public static final int location_fail_tip = 0x7f0a004e;
		public static final int more_apartments = 0x7f0a004f;
		public static final int more_hotels = 0x7f0a0050;
		public static final int near_by = 0x7f0a0051;
		public static final int net_confirm = 0x7f0a0052;
		public static final int net_unavailable = 0x7f0a0053;
		public static final int network_error = 0x7f0a0054;
		public static final int network_setting = 0x7f0a0055;
		public static final int network_timeout_prompt = 0x7f0a0056;
		public static final int network_unavailable = 0x7f0a0057;
		public static final int network_unavailable_prompt = 0x7f0a0058;
		public static final int news = 0x7f0a0059;
		public static final int no = 0x7f0a005a;
		public static final int no_more_hotels = 0x7f0a005b;
		public static final int noevaluate = 0x7f0a005c;
		public static final int plugin_start_error = 0x7f0a005d;
		public static final int priceStar = 0x7f0a005e;
		public static final int price_asc = 0x7f0a005f;

		/** 降序 */
		public static final int price_desc = 0x7f0a0060;

		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a0061;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0062;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a0063;
		public static final int pull_to_refresh_pull_label = 0x7f0a0064;
		public static final int pull_to_refresh_refreshing_label = 0x7f0a0065;
		public static final int pull_to_refresh_release_label = 0x7f0a0066;
		public static final int room_full = 0x7f0a0067;
		public static final int search = 0x7f0a0068;
		public static final int search_nearby_apartment = 0x7f0a0069;
		public static final int search_nearby_hotels2 = 0x7f0a006a;

		/** 已预订天数 */
		public static final int selected_days = 0x7f0a006b;

		public static final int server_error = 0x7f0a006c;
		public static final int tab_home = 0x7f0a006d;
		public static final int time_zone_worning = 0x7f0a006e;

		/** 没有限制 */
		public static final int train_limitless = 0x7f0a006f;

		public static final int train_search_tile = 0x7f0a0070;

		public static final int unknown_error = 0x7f0a0071;
		public static final int use_hongbao_title = 0x7f0a0072;
		public static final int verify_code_tips = 0x7f0a0073;
		public static final int yes = 0x7f0a0074;

	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;

		public static final int button_style_red = 0x7f070002;

		public static final int common_edittext = 0x7f070003;

		public static final int common_separator = 0x7f070004;

		public static final int common_separator_gray_d3 = 0x7f070005;

		public static final int common_separator_hotelsearch = 0x7f070006;

		public static final int common_text_graysmall = 0x7f070007;

		public static final int common_text_whitebold = 0x7f070008;

		/**
		 * Dialog
		 */
		public static final int dialog_home = 0x7f070009;

		/**
		 * popoutwindow
		 */
		public static final int popoutwindow_animation = 0x7f07000a;

		/**
		 * popupwindow
		 */
		public static final int popupwindow_animation = 0x7f07000b;

		/**
		 * shake
		 */
		public static final int red_packets_shake = 0x7f07000c;

		public static final int zhiwang_dialog = 0x7f07000d;
	}

	public static final class styleable {
		public static final int HomeBigModuleView_home_big_module_view_content = 2;
		public static final int HomeBigModuleView_home_big_module_view_detail = 3;
		public static final int HomeBigModuleView_home_big_module_view_icon = 0;
		public static final int HomeBigModuleView_home_big_module_view_title = 1;

		public static final int HomeSmallModuleView_home_small_module_view_icon = 0;
		public static final int HomeSmallModuleView_home_small_module_view_title = 1;

		public static final int PriceRangeSeekBar_label_normal_text_size = 5;
		public static final int PriceRangeSeekBar_label_pressed_text_size = 6;
		public static final int PriceRangeSeekBar_label_text_color = 7;
		public static final int PriceRangeSeekBar_label_text_margin = 8;
		public static final int PriceRangeSeekBar_support_zoom = 9;
		public static final int PriceRangeSeekBar_thumb_drawable = 3;
		public static final int PriceRangeSeekBar_track_height = 0;
		public static final int PriceRangeSeekBar_track_margin = 4;
		public static final int PriceRangeSeekBar_track_selected_color = 2;
		public static final int PriceRangeSeekBar_track_unselected_color = 1;

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int view_headerView = 0;
		public static final int view_zoomView = 1;

		public static final int[] HomeBigModuleView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };

		public static final int[] HomeSmallModuleView = { 0x7f010004, 0x7f010005 };

		public static final int[] PriceRangeSeekBar = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
				0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };

		public static final int[] PullToRefresh = { 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
				0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
				0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022 };

		public static final int[] view = { 0x7f010023, 0x7f010024 };
	}
}
