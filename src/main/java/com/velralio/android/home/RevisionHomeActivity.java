/*
 * Builds and drives a home screen made of child fragments: top and bottom ad strips, a search or
 * card module, function shortcuts, a pending-order strip, and boutique and guess-you-like hotel
 * lists. Ad, order, hotel-list and log requests go out through requestHttp, each keyed by a
 * HomeApi value, and onTaskPost sends each parsed reply to its handler by that key. The second ad
 * reply picks at most one pop-up dialog from its userType and logs why others were skipped. The
 * search fragments call back with city, date and tab changes, which update shared fields
 * (currentPosition, cityId/in/out, cityNum/inG/outG) and per-tab caches. Local broadcasts for
 * login, logout, orders and experiments trigger refetches. A draggable floating ad and a slide-in
 * "last page" toast are also managed here.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.entity.HomeAdsEntity;
import com.velralio.android.home.entity.HomeAdsTemplate;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.home.entity.HomepageOrderListDetailResp;
import com.velralio.android.home.entity.HomepageOrderListResp;
import com.velralio.android.home.entity.HotelInfoRequestParam;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.entity.Page;
import com.velralio.android.home.fragment.BottomAdsFragment;
import com.velralio.android.home.fragment.BoutiqueHotelFragment;
import com.velralio.android.home.fragment.DandanDialogSingleFragment;
import com.velralio.android.home.fragment.DandanDialogUnionFragmentBlock;
import com.velralio.android.home.fragment.DandanDialogUnionFragmentList;
import com.velralio.android.home.fragment.FunctionModuleFragment;
import com.velralio.android.home.fragment.GuessYouLikeHotelFragment;
import com.velralio.android.home.fragment.HomeCardHotelFragment;
import com.velralio.android.home.fragment.HomeOrderFastOperateFragment;
import com.velralio.android.home.fragment.HomeSearchFragment;
import com.velralio.android.home.fragment.HongbaoDialogFragment;
import com.velralio.android.home.fragment.SanchongliDialogFragment;
import com.velralio.android.home.fragment.TopAdsFragment;
import com.velralio.android.home.fragment.ZhiwangDialogFragmentForNew;
import com.velralio.android.home.fragment.ZhiwangDialogFragmentForOld;
import com.velralio.android.home.hotel.entity.DiscoveryHotelInfo;
import com.velralio.android.home.hotel.entity.DiscoveryHotelListResp;
import com.velralio.android.home.hotel.entity.GuessLikeHotelListResp;
import com.velralio.android.home.hotel.entity.HotelListItem;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.entity.LastPageDataEntity;
import com.velralio.android.home.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.req.ReqAdsInfo;
import com.velralio.android.home.req.ReqDiscoveryHotelList;
import com.velralio.android.home.req.ReqHongbaoComeInfo;
import com.velralio.android.home.req.UploadDMPLogReq;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.PluginViewUpdateUtil;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.CloudDataChangeListener;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velralio.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velralio.interfaces.HomeGuessYouLikeListener;
import com.velralio.interfaces.IHomeBoutiqueListener;
import com.velralio.interfaces.TabDataChangeListener;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.home.utils.CityDataUtils;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The three listener interfaces are how the child search and list fragments report tab, city, date
 * and click events back; those callbacks are the only writers of currentPosition and the city and
 * date fields that every hotel-list request reads.
 */
public class RevisionHomeActivity extends BaseNetFragment<IResponse<?>> implements TabDataChangeListener,IHomeBoutiqueListener,HomeGuessYouLikeListener  {
    /**
     * Set in onCreateView from getContextPlugin(); used to inflate the last-page toast and to read
     * dimensions in showGuessLikeAuto. Being static, it holds whichever instance last ran
     * onCreateView.
     */
    public static EPluginContextWrapper pluginContext;

	public static final String TAG = "IndexFragment";

	private boolean isXinkeMvtExp = false;

	/**
	 * Created in initFragment and filled from the "Arounds" list of the first ad reply.
	 */
	private TopAdsFragment topAdsFragment;

	/**
	 * After searchModuleShowMvt, exactly one of searchFragment and homeCardHotelFragment is
	 * non-null, so every method that forwards card or search data null-checks both and reaches
	 * whichever one exists.
	 */
	private HomeSearchFragment searchFragment;

	private HomeCardHotelFragment homeCardHotelFragment;

	/**
	 * Gets the three fixed slots and the HomePage list from the first ad reply, and three blank
	 * entries after any network error.
	 */
	private BottomAdsFragment bottomAdsFragment;

	private FunctionModuleFragment functionModuleFragment;

	/**
	 * Starts hidden; shown only when the order-list reply has at least one valid order, and hidden
	 * again on logout or an empty list.
	 */
	private HomeOrderFastOperateFragment orderFastOperateFragment;

	private GuessYouLikeHotelFragment guessYouLikeFragment;

    private BoutiqueHotelFragment boutiqueHotelFragment;

    /**
     * Bound to the looper of the thread that builds the fragment; used to post plugin refreshes
     * and the 5000 ms delayed refetch after order broadcasts.
     */
    private Handler handler = new Handler();

	/**
	 * Created lazily and reused by every guess-you-like request; its fields are overwritten and
	 * its trace ID refreshed before each send.
	 */
	private HotelSearchParam mSearchParam = null;
	private final int STATE_TEST = 111;
	/**
	 * Codes for mHandler. The two delay codes carry a HomeAdvsInfo in msg.obj so a pop-up can be
	 * shown 2000 ms later, after the guess-you-like toast.
	 */
	private final int STATE_POPINFO_FOR_GUESSTOAST_DELAY = 112;
	private final int STATE_HONGBAO_FOR_GUESSTOAST_DELAY = 114;
	/**
	 * True from the moment showGuessYouLikeToast broadcasts until a toast-over or auto-scroll
	 * broadcast arrives, or until JudgeGuessYouLikeToast decides not to show it. While true,
	 * handleAdvInfos2 defers the userType 3 and 4 pop-ups instead of showing them at once.
	 */
	private boolean isShowToast = false;
    /**
     * Both are created in registerReceiver and unregistered in onDestroy; null before
     * registration, which onDestroy checks for.
     */
    GuessLikeAutoReceiver mGuessAutoReceive;
    GuessLikeToastOverReceiver mGuessToastOverReceive;
	Handler mHandler;

	/**
	 * Extra key read from the tab-home broadcast to learn which tab item is selected.
	 */
	private final String CURRENT_ITEM_KEY = "CURRENT_ITEM_KEY";

	private View indexView;

	/**
	 * Reuses parentView when it already exists, so a recreated view keeps the same hierarchy. The
	 * order of steps matters: homeActivity must be set before registerReceiver, because every
	 * LocalBroadcastManager registration uses it. A DMP log upload goes out first, tagged with
	 * whether a located city name exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (parentView == null && createViewListener != null) {
			parentView = createViewListener.createViewForFragment();
		}
		// Images loaded for the floating ad are cached in both memory and disk with these options.
		m_options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		onCreateView(savedInstanceState);
		pluginContext = getContextPlugin();
		homeActivity = getActivity();

		initDialog(getActivity());

		UploadDMPLogReq req = new UploadDMPLogReq();
		req.setUserId(Utils.getIMEI(getActivity()));
		String cityName = BDLocationManager.getInstance().getCityName();
		// The status tells the log service whether location gave a city: "0" when a name exists,
		// "-1" when it is null or empty. The name itself is sent either way.
		String status = "0";
		if (cityName == null || cityName.equals("")) {
			status = "-1";
		}
		req.setParamsData(status, BDLocationManager.getInstance().getCityName());
		requestHttp(req, HomeApi.uploadDMPLog, StringResponse.class);

		// Registers all eight local receivers; onDestroy unregisters the same eight.
		registerReceiver();
		checkHotelLastPage();
		return parentView;
	}

	
	private FrameLayout mainLayout;
	private View lastPageToast;
	/**
	 * Shows the resume-booking toast only when the user who left a hotel detail, booking or order
	 * page is the same logged-in card number, and the experiment is active. The stored record is
	 * then removed, so the toast appears at most once per saved record.
	 */
	private void checkHotelLastPage(){
		LastPageDataEntity dataEntity = HotelLastPagePreferencesUtils.getLastPageData(getActivity());
		String pageName = dataEntity.getPageName();
		long carNo = dataEntity.getCardNo();
		//登录账号与上个页面登录用户相同时才会弹出提示
		if(User.getInstance().isLogin()
				&&User.getInstance().getCardNo() == carNo
				&&HotelLastPagePreferencesUtils.isActionMVT()
				&&(pageName.equals("HotelDetailsActivity")
						||pageName.equals("HotelBookActivity")
						||pageName.equals("HotelOrderActivity"))){
			
			showToastMessage(dataEntity);
			
			HotelLastPagePreferencesUtils.removeLastPageAndData(getActivity());
		}
	}
	
	/**
	 * Without refresh params the continue button would have nothing to open, so no toast is built
	 * at all. The view is inflated with the plugin's inflater and resources, because the layout
	 * lives in the plugin package.
	 */
	private void showToastMessage(final LastPageDataEntity dataEntity){
		if(dataEntity == null || dataEntity.getRefreshParams() == null) {
			return;
		}
		LayoutInflater inflater = pluginContext.getInflater();
		lastPageToast = inflater.inflate(
				pluginContext.getResources().getLayout(R.layout.hotel_lastpage_toast), null);

		// 设置酒店名称
		TextView hotelNameTextView = (TextView) lastPageToast.findViewById(R.id.toast_hotelname);
		hotelNameTextView.setText(dataEntity.getHotelName());

		// 设置酒店评分信息
		TextView scoreTextView = (TextView) lastPageToast.findViewById(R.id.toast_hotelscore);
		if (HotelUtils.isNotEmpty(dataEntity.getCommentScore())) {
			// The score gets a unit suffix and is hidden completely when empty, instead of showing
			// a bare suffix.
			scoreTextView.setText(dataEntity.getCommentScore() + "分");
			scoreTextView.setVisibility(View.VISIBLE);
		} else {
			scoreTextView.setVisibility(View.GONE);
		}

		// 设置评论信息
		TextView commentDes = (TextView) lastPageToast.findViewById(R.id.toast_hotelcommentdes);
		commentDes.setText(dataEntity.getCommentDes());
		
		// Full width, anchored to the bottom of mainLayout, with 12 dp margins on the sides and
		// top and 18 dp at the bottom, converted to pixels for the current density.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.BOTTOM;
		
		int px1 = HotelLastPagePreferencesUtils.dip2px(homeActivity, 12f);
		int px2 = HotelLastPagePreferencesUtils.dip2px(homeActivity, 18f);
		param.setMargins(px1, px1, px1, px2);
		
		mainLayout.addView(lastPageToast,param);
		
		ImageView close = (ImageView) lastPageToast.findViewById(R.id.toast_close);
		// Acts on ACTION_DOWN rather than on a click and returns true, so the rest of the gesture
		// is consumed and the dismissal starts at the first touch.
		close.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					finishAnim(mainLayout,lastPageToast);
					MVTTools.recordClickEvent("bookhistoryPage", "close");	
				}
				return true;
			}
		});
		
		TextView goonBook = (TextView) lastPageToast.findViewById(R.id.toast_button);
		goonBook.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// The params are read again here; the button only slides the toast out and
					// opens the detail page when they exist, but the click is recorded either way.
					HotelInfoRequestParam refreshParams = dataEntity.getRefreshParams();
					if(refreshParams!=null){
						finishAnim(mainLayout,lastPageToast);
						HotelLastPagePreferencesUtils.gotoHotelDetail(getActivity(),refreshParams);
					}
					MVTTools.recordClickEvent("bookhistoryPage", "continuebook");	
				}
				
				return true;
			}
		});
		// Consumes every touch on the toast body, so taps on it do not reach the scroll content
		// beneath it in the FrameLayout.
		lastPageToast.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		//开始动画
		startAnim(mainLayout,lastPageToast);
		
		MVTTools.recordShowEvent("bookhistoryPage");
	}
	
	private Animation startAnimation;
	private Animation stopAnimation;
	/**
	 * A second call while a slide-in is pending does nothing. A running slide-out is cancelled
	 * first, so the two animations never fight over the view. The slide-in moves from one full
	 * view height below its resting place up to zero over 1000 ms. It also queues message 100 for
	 * 5000 ms later, which dismisses the toast automatically.
	 */
	private void startAnim(FrameLayout mainLayout, View view){
		if(startAnimation!=null){
			return;
		}
		if(stopAnimation!=null&&stopAnimation.hasStarted()&&!stopAnimation.hasEnded()){
			stopAnimation.cancel();
			stopAnimation = null;
		}
		startAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
	                    Animation.RELATIVE_TO_SELF, 0.0f,
	                    Animation.RELATIVE_TO_SELF, 1,
	                    Animation.RELATIVE_TO_SELF, 0.0f);
		
		startAnimation.setDuration(1000);
	    view.setAnimation(startAnimation);
	    startAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing startAnimation is sent to toastHandler instead of being done inside the
				// listener, so the reset runs after this callback returns.
				Message message = new Message();
				message.what = 101;
				toastHandler.sendMessageDelayed(message,0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});
	    startAnimation.start();
	    //5秒后自动结束
	    Message message = new Message();
		message.what = 100;
		toastHandler.sendMessageDelayed(message,5000);
	}
	/**
	 * Mirrors startAnim: a pending slide-out blocks re-entry and a running slide-in is cancelled.
	 * The view moves from rest down by its own height in 300 ms; message 102 then removes it from
	 * mainLayout.
	 */
	private void finishAnim(FrameLayout mainLayout, View view){
		if(stopAnimation!=null){
			return;
		}
		if(startAnimation!=null&&startAnimation.hasStarted()&&!startAnimation.hasEnded()){
			startAnimation.cancel();
			startAnimation = null;
		}
		
		stopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1);

		stopAnimation.setDuration(300);
		view.setAnimation(stopAnimation);
		stopAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Message message = new Message();
				message.what = 102;
				toastHandler.sendMessageDelayed(message,0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
		});
		stopAnimation.start();
	}
	
    /**
     * Runs on the main looper. 100 is the 5-second auto-dismiss, 101 marks the end of the
     * slide-in, and 102 removes the toast once the slide-out ends and clears stopAnimation, so a
     * later toast can animate again.
     */
    private Handler toastHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
        	if(msg.what==100){
        		finishAnim(mainLayout,lastPageToast);
        	}else if(msg.what==101){
        		if(startAnimation!=null){
        			startAnimation.cancel();
        			startAnimation = null;
        		}
        	}else if(msg.what==102){
        		mainLayout.removeView(lastPageToast);
        		if(stopAnimation!=null){
        			stopAnimation.cancel();
        			stopAnimation = null;
        		}
        	}
        }
     };
	 
	private PullToRefreshScrollView prsv;
	/**
	 * Pull-to-refresh reruns fetchIndexData(false), resets the tracking channel to the home page
	 * and broadcasts REFRESH_UNTRIPE to other listeners; any exception is only printed, so a
	 * failed refresh never crashes the screen. The float-ad views and mainLayout are looked up
	 * before initFragment and the first fetch, because the response handlers and the toast code
	 * use them.
	 */
	protected void initContentView() {
		prsv = (PullToRefreshScrollView) findViewById(R.id.fragment_block_menu_scroll_view);
		if (prsv != null) {
			prsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
					try {
						fetchIndexData(false);
						
						// 设置页面标识为主页，记录下拉操作
						MVTTools.setCH("home");
						MVTTools.setIF("10000");
						MVTTools.recordClickEvent("homePage","pulldown");
						
						Intent intent = new Intent(
								"com.velralio.android.home.REFRESH_UNTRIPE");
						LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
								.getInstance(getActivity());
						localBroadcastManager.sendBroadcast(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		// Both stay hidden until handleFloatInfo has loaded an image.
		floatAdvView = (ViewGroup) findViewById(R.id.floatAdvView);
		floatadvImage = (ImageView) findViewById(R.id.floatAdvImage);
		mainLayout = (FrameLayout) findViewById(R.id.fragment_ptr_home_ptr_frame);
        initFragment();
		// Passing true skips hotel lists and card refreshes; those are driven later by the city,
		// date and tab callbacks.
		fetchIndexData(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	protected void onTabRestart() {
	}

    /**
     * The search module goes into the child fragment manager, while the other six fragments share
     * one transaction on getFragmentManager(). The order, guess-you-like and boutique fragments
     * start hidden and are shown only when their data arrives. The cloud listener is registered
     * here, so plugin list changes reach the function module.
     */
    private void initFragment() {
		searchModuleShowMvt();

		FragmentManager fm = getFragmentManager();
		topAdsFragment = new TopAdsFragment();
		bottomAdsFragment = new BottomAdsFragment();
		functionModuleFragment = new FunctionModuleFragment();
		orderFastOperateFragment = new HomeOrderFastOperateFragment();
        boutiqueHotelFragment = new BoutiqueHotelFragment();
		guessYouLikeFragment = new GuessYouLikeHotelFragment();
		orderFastOperateFragment.setInteractionListener(fastOperateListener);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.top_ads, topAdsFragment);
		ft.replace(R.id.bottom_ads, bottomAdsFragment);
		ft.replace(R.id.function_module, functionModuleFragment);
		ft.replace(R.id.order_fast_operate, orderFastOperateFragment);
		ft.hide(orderFastOperateFragment);
		ft.replace(R.id.guessyoulike_hotel, guessYouLikeFragment);
		ft.hide(guessYouLikeFragment);
        ft.replace(R.id.boutique_hotel, boutiqueHotelFragment);
        ft.hide(boutiqueHotelFragment);
		ft.commit();

		ElongCloudManager.getInstance(getActivity()).setDataChangeListener(
				changeListener);

        // For the hard-coded host package with the A/B value 0, both hotel lists are hidden right
        // away; showBoutiqueFragment and showGuessLikeFragment apply the same rule later.
        if(getContextPlugin().getApplicationContext().getPackageName()
                .equals("com.dp.android.elong") && AppConstants.pluginHomePageABTest==0) {
            hideBoutiqueFragment();
            hideGuessLikeFragment();
        }

		// Container visibility is set separately from the fragments' hidden state, so when
		// HomeConUtils' check is true, the lists stay invisible even if their fragments are shown.
		if (HomeConUtils.isElongHotel()) {
			// 艺龙酒店不显示猜你喜欢和精品酒店
			findViewById(R.id.guessyoulike_hotel).setVisibility(View.GONE);
			findViewById(R.id.boutique_hotel).setVisibility(View.GONE);
		} else {
			findViewById(R.id.guessyoulike_hotel).setVisibility(View.VISIBLE);
			findViewById(R.id.boutique_hotel).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An experiment value of "1" selects HomeSearchFragment; any other value, including the
	 * default "0", selects HomeCardHotelFragment. The reference not chosen is set to null so only
	 * one module gets data. The commit tolerates a saved state because receiverMVT can call this
	 * at any time.
	 */
	private void searchModuleShowMvt() {
        FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
        String mvtExpVarValue = MVTTools.getMvtExpVarValue("443", "436","0");
		if("1".equals(mvtExpVarValue)) {
			if(searchFragment==null) {
				searchFragment = new HomeSearchFragment();
			}
			ft.replace(R.id.search_module, searchFragment);

			if(homeCardHotelFragment!=null) {
				homeCardHotelFragment = null;
			}

		} else {
			if(homeCardHotelFragment==null){
				homeCardHotelFragment = new HomeCardHotelFragment();
			}
			ft.replace(R.id.search_module,
                    homeCardHotelFragment);

			if(searchFragment!=null) {
				searchFragment = null;
			}
		}
		ft.commitAllowingStateLoss();
	}

    /**
     * Fires on plugin data changes and re-reads the plugin list into the function module and the
     * active search module.
     */
    CloudDataChangeListener changeListener = new CloudDataChangeListener() {
        public void onDataChange() {
            getPluginInfos();
        }
    };

    /**
     * The list is read on the calling thread, and the fragment updates are posted to handler so
     * they run on its thread. The list reference is final so the runnable can capture it.
     */
    private void getPluginInfos() {
        ElongCloudManager elongCloudManager = ElongCloudManager
                .getInstance(getActivity());
        final List<PluginInfo> listPlugins = elongCloudManager.listPlugins();

        handler.post(new Runnable() {

            @Override
            public void run() {
                functionModuleFragment.refreshPluginInfoList(listPlugins);
                if(homeCardHotelFragment!=null){
                    homeCardHotelFragment.refreshPluginInfo(listPlugins);
                }
                if(searchFragment!=null) {
                    if(searchFragment.getHotelSearchFragment()!=null) {
                        searchFragment.getHotelSearchFragment().refreshPluginInfo(listPlugins);
                    }
                }
            }
        });

    }


	/**
	 * Both ad requests go out on every call. On a later call, a logged-in user's card data is
	 * refreshed, and the hotel lists for the current tab are requested. Tab 0 uses cityId, in and
	 * out; tab 1 uses cityNum, inG and outG. Guess-you-like is asked for only on tab 0, when the
	 * flag is on and this fragment is visible. The pending-order refresh runs last and hides the
	 * strip itself when logged out.
	 */
	private void fetchIndexData(boolean first) {
		fetchIndexADs();

		fetchIndexADs2();

		if (User.getInstance().isLogin() && !first) {
			if (homeCardHotelFragment != null) {
				homeCardHotelFragment.refreshCardData();
			}
			if(searchFragment!=null) {
				if (searchFragment.getHotelSearchFragment() != null) {
					searchFragment.getHotelSearchFragment().refreshCardData();
				}
			}
		}

        if (!first) {
            if (currentPosition == 0) {
                requestBoutiqueHotels(cityId, in, out, currentPosition);
				if (AppConstants.isShowGuessYouLike&&!isHidden()) {
					requestGuessYouLikeHotels(cityId, in, out, currentPosition);
				}
            } else if (currentPosition == 1) {
                requestBoutiqueHotels(cityNum, inG, outG, currentPosition);
            }
        }

		refreshFastOperateOrderData();
	}

	@Deprecated
	private void getHongbaoComeData() {
		ReqHongbaoComeInfo reqHongbaoComeInfo = new ReqHongbaoComeInfo();
		reqHongbaoComeInfo.setChannel(1);
		if (User.getInstance() != null && User.getInstance().isLogin()) {
			reqHongbaoComeInfo
					.setUserId(User.getInstance().getCardNo() + "");
		} else {
			reqHongbaoComeInfo.setUserId("");
		}
		requestHttp(reqHongbaoComeInfo, HomeApi.getHongbaoCome,
				StringResponse.class);
	}

	/**
	 * 发起获取广告调用
	 */
	private void fetchIndexADs() {
		ReqAdsInfo reqAdsInfo = new ReqAdsInfo();
		reqAdsInfo.setPhoneType(android.os.Build.MODEL);
		StringBuilder dimensionBuilder = new StringBuilder();
		dimensionBuilder.append(Utils.getScreenWidth(getActivity()))
				.append("*").append(Utils.getScreenHeight(getActivity()));
		reqAdsInfo.setDimension(dimensionBuilder.toString());
		if (User.getInstance().isLogin()) {
			reqAdsInfo.setCard_number(User.getInstance().getCardNo() + "");
		}
		if (BDLocationManager.getInstance().isLocateSuccess()) {
			BDLocation location = BDLocationManager.getInstance()
					.getCurrentLocation();
			if (location != null) {
				reqAdsInfo.setLatitude(location.getLatitude());
				reqAdsInfo.setLongtitude(location.getLongitude());
			}
			String cityName = BDLocationManager.getInstance().getCityName();
			String cityId = CityDataUtils.retriveCityIdByCityName(
					getActivity(), cityName);
			if (!TextUtils.isEmpty(cityName)) {
				reqAdsInfo.setCity(cityName);
			}
			if (!TextUtils.isEmpty(cityId)) {
				reqAdsInfo.setCityID(cityId);
			}
		} else { // 获取缓存的经纬度和地理位置
			homeActivity = getActivity();
			if (homeActivity != null
					&& homeActivity.getApplicationContext() != null) {
				SharedPreferences loccache = homeActivity
						.getApplicationContext().getSharedPreferences(
								"loccache", Context.MODE_PRIVATE);
				if (loccache != null) {
					// Stored as floats, so cached coordinates keep only float precision when
					// widened to double.
					double latitude = loccache.getFloat("latitude", 0);
					double longitude = loccache.getFloat("longitude", 0);
					String cityName = loccache.getString("city", "");
					if (latitude != 0 && longitude != 0) {
						reqAdsInfo.setLatitude(latitude);
						reqAdsInfo.setLongtitude(longitude);
					}
					String cityId = CityDataUtils.retriveCityIdByCityName(
							getActivity(), cityName);
					if (!TextUtils.isEmpty(cityName)) {
						reqAdsInfo.setCity(cityName);
					}
					if (!TextUtils.isEmpty(cityId)) {
						reqAdsInfo.setCityID(cityId);
					}
				}
			}
		}
		int personaltraitType = 1;
		if (getActivity() != null) {
			SharedPreferences mPref = getActivity().getSharedPreferences(
					"homepage", getActivity().MODE_PRIVATE);
			// Toggle example: absent (-1) gives 1, stored 1 gives 2, stored 2 gives 1, and the
			// result is written back. Any other stored value is sent unchanged. Without an
			// activity, the default 1 is sent and nothing is stored.
			personaltraitType = mPref.getInt("personaltraitType", -1);
			if (personaltraitType < 0) {
				personaltraitType = 1;
			} else if (personaltraitType == 1) {
				personaltraitType = 2;
			} else if (personaltraitType == 2) {
				personaltraitType = 1;
			}
			mPref.edit().putInt("personaltraitType", personaltraitType)
					.commit();
		}
		reqAdsInfo.setPersonaltraitType(personaltraitType);
		requestHttp(reqAdsInfo, HomeApi.AdvInfos, StringResponse.class);
	}
	/**
	 * Same request shape as fetchIndexADs, sent under the AdvInfos2 key. The trait type is read
	 * but never toggled. Because fetchIndexData always calls fetchIndexADs first, this request
	 * carries the value that call has just stored.
	 */
	private void fetchIndexADs2() {
		ReqAdsInfo reqAdsInfo = new ReqAdsInfo();
		reqAdsInfo.setPhoneType(android.os.Build.MODEL);
		StringBuilder dimensionBuilder = new StringBuilder();
		dimensionBuilder.append(Utils.getScreenWidth(getActivity()))
				.append("*").append(Utils.getScreenHeight(getActivity()));
		reqAdsInfo.setDimension(dimensionBuilder.toString());
		if (User.getInstance().isLogin()) {
			reqAdsInfo.setCard_number(User.getInstance().getCardNo() + "");
		}
		if (BDLocationManager.getInstance().isLocateSuccess()) {
			BDLocation location = BDLocationManager.getInstance()
					.getCurrentLocation();
			if (location != null) {
				reqAdsInfo.setLatitude(location.getLatitude());
				reqAdsInfo.setLongtitude(location.getLongitude());
			}
			String cityName = BDLocationManager.getInstance().getCityName();
			String cityId = CityDataUtils.retriveCityIdByCityName(
					getActivity(), cityName);
			if (!TextUtils.isEmpty(cityName)) {
				reqAdsInfo.setCity(cityName);
			}
			if (!TextUtils.isEmpty(cityId)) {
				reqAdsInfo.setCityID(cityId);
			}
		} else { // 获取缓存的经纬度和地理位置
			homeActivity = getActivity();
			if (homeActivity != null
					&& homeActivity.getApplicationContext() != null) {
				SharedPreferences loccache = homeActivity
						.getApplicationContext().getSharedPreferences(
								"loccache", Context.MODE_PRIVATE);
				if (loccache != null) {
					double latitude = loccache.getFloat("latitude", 0);
					double longitude = loccache.getFloat("longitude", 0);
					String cityName = loccache.getString("city", "");
					if (latitude != 0 && longitude != 0) {
						reqAdsInfo.setLatitude(latitude);
						reqAdsInfo.setLongtitude(longitude);
					}
					String cityId = CityDataUtils.retriveCityIdByCityName(
							getActivity(), cityName);
					if (!TextUtils.isEmpty(cityName)) {
						reqAdsInfo.setCity(cityName);
					}
					if (!TextUtils.isEmpty(cityId)) {
						reqAdsInfo.setCityID(cityId);
					}
				}
			}
		}
		int personaltraitType = 1;
		if (getActivity() != null) {
			SharedPreferences mPref = getActivity().getSharedPreferences(
					"homepage", getActivity().MODE_PRIVATE);
			personaltraitType = mPref.getInt("personaltraitType", -1);
			if (personaltraitType < 0) {
				personaltraitType = 1;
			}
		}
		reqAdsInfo.setPersonaltraitType(personaltraitType);
		requestHttp(reqAdsInfo, HomeApi.AdvInfos2, StringResponse.class);
	}

	/**
	 * The refresh spinner stops for every reply before anything else, so even unparseable replies
	 * end a pull. The content is parsed as a JSON object; a null result or a parse failure ends
	 * handling here (failures are logged). The reply is then dispatched on the HomeApi key stored
	 * in the request option.
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		JSON.toJSONString(request.getRequestOption().getHttpHeader());
		if (prsv != null) {
			prsv.onRefreshComplete();
		}
		JSONObject result;
		try {
			result = (JSONObject) JSONObject
					.parse(((StringResponse) t).getContent());
			if (result == null) {
				return;
			}

		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
			return;
		}

		// Only the order-list branch checks IsError here; the hotel-list and ad handlers read
		// their own error flags after parsing.
		boolean isError = result.getBooleanValue("IsError");
		switch ((HomeApi) request.getRequestOption().getHusky()) {
		case getDiscoveryHotelList:
			handleDiscoverHotels(request, result);
			break;
		case getRecommendHotelList:
			MVTTools.setIF(MVTTools.getGuessYouLikeLastIf());
			handleGuessYouLikeHotels(request, result);
			break;
		case getHongbaoCome:
			showHongbaoCome(result);
			break;
		case AdvInfos:
			// The raw first ad reply is broadcast locally under "advInfos" before it is handled
			// here, so other components get the same data.
			Intent intent = new Intent(
					"com.velralio.android.home.advinfos");
			intent.putExtra("advInfos", result);
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
			localBroadcastManager.sendBroadcast(intent);
			handleAdvInfos(result);
			break;
		case AdvInfos2:
			handleAdvInfos2(result);
			break;
		case getHomepageOrderList:
			if (!isError) {
				handleFastOperateOrderResult(result);
			}
			break;
		case uploadDMPLog:
			Log.v("devlog", "uploadDMPLog----" + result.toJSONString());
			break;

		default:
			break;
		}
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		super.onTaskCancel(request);
		if(prsv!=null) {
			prsv.onRefreshComplete();
		}
	}

	/**
	 * Only the second ad request is logged on timeout, as type -2, status 7.
	 */
	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		super.onTaskTimeoutMessage(request);
		if ((HomeApi) request.getRequestOption().getHusky() == HomeApi.AdvInfos2){
			advInfoPoint(-2, 7, "appshouldshow");// 超时
		}
		if(prsv!=null) {
			prsv.onRefreshComplete();
		}
	}

	/**
	 * The second ad request logs status 8. After any failed request, the bottom strip falls back
	 * to placeholders, whichever API failed.
	 */
	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		if ((HomeApi) request.getRequestOption().getHusky() == HomeApi.AdvInfos2){
			advInfoPoint(-2, 8, "appshouldshow");// 服务器错误
		}
		if(prsv!=null) {
			prsv.onRefreshComplete();
		}
		setErrorNetworkBottomads();
	}

	/**
	 * Three blank Info entries keep the bottom-ad layout in its three-slot shape when no real data
	 * can be shown.
	 */
	private void setErrorNetworkBottomads() {
		ArrayList<Info> advs = new ArrayList<Info>();
		advs.add(new Info());
		advs.add(new Info());
		advs.add(new Info());
		bottomAdsFragment.setData(advs);
	}

	/**
	 * The request's tag is the tab that was current when it was sent. Results are shown only if
	 * that tab is still current, but they are always cached by tag (0 to hotelInfos, anything else
	 * to hotelInfosGlobal), so switching back uses the cache. A null or error reply, or an empty
	 * list, hides the boutique fragment.
	 */
	private void handleDiscoverHotels(ElongRequest request, JSONObject result) {
		DiscoveryHotelListResp discoveryHotelListResp = JSON.parseObject(
				result.toString(), DiscoveryHotelListResp.class);
		if (discoveryHotelListResp == null
				|| discoveryHotelListResp.IsError) {
			hideBoutiqueFragment();
			return;
		}
		List<DiscoveryHotelInfo> hotelInfos = discoveryHotelListResp.DiscoveryHotelInfos;
		Map<String,String> params = discoveryHotelListResp.ExtendParams;
		if (hotelInfos != null && hotelInfos.size() > 0) {
            if ((Integer) request.getRequestOption().getTag() == currentPosition) {
                boutiqueHotelFragment.setHotelInfos(hotelInfos);
                boutiqueHotelFragment.setBoutiqueHotelTitleAndDesc(params);
                showBoutiqueFragment();
            }
			if ((Integer) request.getRequestOption().getTag() == 0) {
				this.hotelInfos = hotelInfos;
				this.extendParams = params;
			} else {
				this.hotelInfosGlobal = hotelInfos;
				this.extendParamsGlobal = params;
			}
		} else {
            hideBoutiqueFragment();
		}
	}

	/**
	 * The title and coupon-price flag are stored before the list check, so even an empty reply
	 * changes them. A non-empty list is shown only if its tab is still current, which also runs
	 * the once-a-day toast check; only tab-0 results are cached.
	 */
	private void handleGuessYouLikeHotels(ElongRequest request, JSONObject result){
		GuessLikeHotelListResp guessHotelListResp = JSON.parseObject(
				result.toString(), GuessLikeHotelListResp.class);
		if (guessHotelListResp == null
				|| guessHotelListResp.IsError) {
			hideGuessLikeFragment();
			return;
		}
		List<HotelListItem> hotelGuessInfos1 = guessHotelListResp.HotelList;
		titleOfGuessYouLike = guessHotelListResp.TeJiaTip;
		IsShowSubCouponPrice = guessHotelListResp.IsShowSubCouponPrice;
		if (hotelGuessInfos1 != null && hotelGuessInfos1.size()>0
				) {
			if ((Integer) request.getRequestOption().getTag() == currentPosition) {
				guessYouLikeFragment.setHotelInfos(hotelGuessInfos1,guessHotelListResp.IsShowSubCouponPrice);
				guessYouLikeFragment.setGuessHotelTitle(titleOfGuessYouLike);
				JudgeGuessYouLikeToast();
				showGuessLikeFragment();
			}
			if ((Integer) request.getRequestOption().getTag() == 0) {
				this.hotelGuessInfos = hotelGuessInfos1;
			}
		} else {
			hideGuessLikeFragment();
		}
	}

	@Deprecated
	private void showHongbaoCome(JSONObject result) {
		if (result == null) {
			return;
		}
		String pageUrl = result.getString("BonusPageUrl");
		if (TextUtils.isEmpty(pageUrl)) {
			return;
		}
		showHongbaoComeWebview(pageUrl);
	}

	/**
	 * Opens the web view as a headless, closable overlay flagged "redlayer", and records the show
	 * event and channel before starting it.
	 */
	private void showHongbaoComeWebview(String pageUrl){
		Intent intent = new Intent(homeActivity,WebViewActivity.class);
		intent.putExtra("redlayer", true);
		intent.putExtra("isNeedHead", false);
		intent.putExtra("url",pageUrl);
		intent.putExtra("isDisplayClose", true);
		MVTTools.recordShowEvent("redlayer");
		MVTTools.setCH("redlayer");
		homeActivity.startActivity(intent);
	}

	/**
	 * When IsError is false, a non-empty "Arounds" list is cached to a file with a timestamp in
	 * the "homepage" prefs and given to the top ads. Each page key then routes its list: three
	 * single-item bottom slots, the HomePage bottom list, several string caches, and two object
	 * caches that copy each entry field by field into com.velralio.entity.Info. The wallet and
	 * companion caches are written after the loop even when their pages are absent; they start as
	 * empty lists.
	 */
	private void handleAdvInfos(JSONObject result) {
		HomeAdsEntity mHomeAdsEntity = JSON.parseObject(result.toString(),
                HomeAdsEntity.class);
		boolean isErrorFlag = mHomeAdsEntity.getIsError();
        if(!isErrorFlag){
        	List<Info> homePageAdvs = mHomeAdsEntity.getArounds();
            if(homePageAdvs!=null&&homePageAdvs.size()>0) {
            	Utils.saveObject("/data/data/com.dp.android.elong/cache/arounds_plugin",homePageAdvs);
            	// 保存广告分组信息更新时间
        		if (getActivity() != null) {
        			SharedPreferences mPref = getActivity().getSharedPreferences(
        					"homepage", getActivity().MODE_PRIVATE);
        			mPref.edit()
        					.putLong("advCacheTime",
        							CalendarUtils.getCalendarInstance()
        									.getTimeInMillis()).commit();
        		}
            	topAdsFragment.setData(homePageAdvs);
            }
        	List<Page> pages = mHomeAdsEntity.getPages();
        	List<Info> cacheHomePageBottomAdvs = null;
        	List<Info> cacheWalletAdvs = new ArrayList<Info>();
        	List<Info> cacheCompanionAdvs = new ArrayList<Info>();
            if (pages!=null){
                // Stays true unless a SplashScreen page appears; when still true after the loop,
                // the splash cache is overwritten with null, so a reply without that page removes
                // the old splash ads.
                boolean isActiveOffline = true;
                for (Page page : pages) {
					String key = page.getKey();
					if ("newIndexFirst".equals(key)) {
						List<Info> ifs = page.getInfos();
						// Each of the three fixed bottom slots takes only the first entry of its
						// page; further entries are ignored.
						if (ifs != null && ifs.size() >= 1) {
							bottomAdsFragment.setFirstData(ifs.get(0));
						}
					} else if ("newIndexSecond".equals(key)) {
						List<Info> ifs = page.getInfos();
						if (ifs != null && ifs.size() >= 1) {
							bottomAdsFragment.setSecondData(ifs.get(0));
						}
					} else if ("newIndexThird".equals(key)) {
						List<Info> ifs = page.getInfos();
						if (ifs != null && ifs.size() >= 1) {
							bottomAdsFragment.setThirdData(ifs.get(0));
						}
					} else if ("HomePage".equals(key)) {
						cacheHomePageBottomAdvs = page.getInfos();
					} else if ("HotelList".equals(key)) {
						Utils.saveStringData(
								"/data/data/com.dp.android.elong/cache/hotellistpages",
								JSONArray.toJSONString(page.getInfos()));
					} else if ("NewHotelPicturePage".equals(key)) {
						Utils.saveStringData(
								"/data/data/com.dp.android.elong/cache/Picture",
								JSONArray.toJSONString(page.getInfos()));
					} else if ("ReservePageThree".equals(key)) {
						Utils.saveStringData(
								"/data/data/com.dp.android.elong/cache/ReservePageThree",
								JSONArray.toJSONString(page.getInfos()));
					} else if ("Wallet".equals(key)) {
						cacheWalletAdvs = page.getInfos();
					} else if ("Companion".equals(key)) {
						cacheCompanionAdvs = page.getInfos();
					} else if ("SplashScreen".equals(key)) {// 将闪屏广告缓存
                        // A null page list is replaced by an empty one, so an empty splash cache
                        // is still written and isActiveOffline is still cleared.
                        List<Info> cacheSplashScreenAdvs = page.getInfos() != null ? page.getInfos() : new ArrayList<Info>();
						List<com.velralio.entity.Info> infos = new ArrayList<com.velralio.entity.Info>();
						for (Info i : cacheSplashScreenAdvs) {
							com.velralio.entity.Info info = new com.velralio.entity.Info();
							info.setAdId(i.getAdId());
							info.setAdName(i.getAdName());
							info.setAdType(i.getAdType());
							info.setChannelId(i.getChannelId());
							info.setDimension(i.getDimension());
							info.setIsDefault(i.getIsDefault());
							info.setJumpLink(i.getJumpLink());
							info.setJumpType(i.getJumpType());
							info.setPageType(i.getPageType());
							info.setPicUrl(i.getPicUrl());
							info.setSort(i.getSort());
							info.setAdGroup(i.getAdGroup());
							info.setVersion(i.getVersion());
							info.setPutEndDate(i.getPutEndDate());
							info.setPutStartDate(i.getPutStartDate());
							infos.add(info);
						}
						Utils.saveObject(
								"/data/data/com.dp.android.elong/cache/splashscreenpages",
								infos);
						isActiveOffline = false;
					}else if("FindlHotelIndexPage".equalsIgnoreCase(key)){
						List<Info> cacheDiscoveryHotelAdvs = page.getInfos() != null ? page.getInfos() : new ArrayList<Info>();
						List<com.velralio.entity.Info> infos = new ArrayList<com.velralio.entity.Info>();
						for (Info i : cacheDiscoveryHotelAdvs) {
							com.velralio.entity.Info info = new com.velralio.entity.Info();
							info.setAdId(i.getAdId());
							info.setAdName(i.getAdName());
							info.setAdType(i.getAdType());
							info.setChannelId(i.getChannelId());
							info.setDimension(i.getDimension());
							info.setIsDefault(i.getIsDefault());
							info.setJumpLink(i.getJumpLink());
							info.setJumpType(i.getJumpType());
							info.setPageType(i.getPageType());
							info.setPicUrl(i.getPicUrl());
							info.setSort(i.getSort());
							info.setAdGroup(i.getAdGroup());
							info.setVersion(i.getVersion());
							info.setPutEndDate(i.getPutEndDate());
							info.setPutStartDate(i.getPutStartDate());
							infos.add(info);
						}
						Utils.saveObject(
								"/data/data/com.dp.android.elong/cache/discoveryHotelAdv",
								infos);
					}
                }
				Utils.saveStringData(
						"/data/data/com.dp.android.elong/cache/walletPages",
						JSONArray.toJSONString(cacheWalletAdvs));
				Utils.saveStringData(
						"/data/data/com.dp.android.elong/cache/companionPages",
						JSONArray.toJSONString(cacheCompanionAdvs));
                if (isActiveOffline) {
					Utils.saveObject(
							"/data/data/com.dp.android.elong/cache/splashscreenpages",
							null);
                }
				// The bottom list and its file cache are updated only when the HomePage page has
				// entries, so an empty page leaves the previous bottom ads on screen.
				if (cacheHomePageBottomAdvs != null
						&& cacheHomePageBottomAdvs.size() > 0) {
					bottomAdsFragment.setData(cacheHomePageBottomAdvs);
					Utils.saveObject(
							"/data/data/com.dp.android.elong/cache/pages_plugin",
							cacheHomePageBottomAdvs);
                }
            }
        }
	}

	/**
	 * The stored single-pop template is cleared first, so a reply without one leaves no stale
	 * template. For each pop-up key, only the first entry is kept. The float-window page is
	 * handled at once, gated on MVT being initialized and an experiment value that depends on the
	 * host package name. userType then selects one dialog path, and the card or search fragment
	 * gets refreshed hongbao and new-customer data.
	 */
	private void handleAdvInfos2(JSONObject result) {
		clearDandanCache();
		HomeAdsEntity mHomeAdsEntity = JSON.parseObject(result.toString(),
				HomeAdsEntity.class);
		boolean isErrorFlag = mHomeAdsEntity.getIsError();
		if(!isErrorFlag){
			int userType = mHomeAdsEntity.getUserType();
			List<Page> pages = mHomeAdsEntity.getPages();
			if (pages != null) {
				HomeAdvsInfo homeHongbaoInfo = null, homeSanchongliInfo = null, homeZhichongInfo= null, homeDandanInfo= null;
				for (Page page : pages) {
					final String key = page.getKey();
					if ("indexHongbaoPage".equals(key)) {
						if (page.getInfos() != null && !page.getInfos().isEmpty())
							homeHongbaoInfo = HomeAdvsInfo
									.create("indexHongbaoPage",
											page.getInfos().get(0));
					} else if ("indexfloatWindow".equals(key)) {
						if (page.getInfos() != null && !page.getInfos().isEmpty()) {
							String packageName = parentView.getContext().getApplicationContext().getPackageName();
							if("com.dp.android.elong".equals(packageName)){
								if(AppConstants.isMVTInitialized)
								{
									String mvtExpVarValue = MVTTools.getMvtExpVarValue("359", "346","0");
									if("1".equals(mvtExpVarValue)) {
										handleFloatInfo(HomeAdvsInfo
												.create("indexfloatWindow", page.getInfos().get(0)));
									}
								}
							}else{
								if(AppConstants.isMVTInitialized)
								{
									String mvtExpVarValue = MVTTools.getMvtExpVarValue("313", "300","0");
									if("1".equals(mvtExpVarValue)) {
										handleFloatInfo(HomeAdvsInfo
												.create("indexfloatWindow", page.getInfos().get(0)));
									}
								}
							}
						}
					} else if ("indexPopLayer".equals(key)) {
						if (page.getInfos() != null && !page.getInfos().isEmpty())
							homeSanchongliInfo = HomeAdvsInfo
									.create("indexPopLayer", page.getInfos()
											.get(0));
					} else if ("ReservePageTen".equals(key)) {
						if (page.getInfos() != null && !page.getInfos().isEmpty())
							homeZhichongInfo = HomeAdvsInfo
									.create("ReservePageTen", page.getInfos()
											.get(0));
					} else if ("ReservePageEleven".equals(key)) {
						if (page.getInfos() != null && !page.getInfos().isEmpty())
							homeDandanInfo = HomeAdvsInfo
									.create("ReservePageEleven", page.getInfos().get(0));
					}
				}

				// Any userType other than -1 or 3 to 9 shows no pop-up and leaves the card's
				// pop-up info untouched, but the card refresh below still runs.
				switch (userType) {
					case -1:{
						// 未登录
						advInfoPoint(-1, 0, "appshouldshow");
						setZhiWangAndHongBaoAdvsInfo(null, 7, null);
						break;
					}
					case 3: {
						// 新客：放弹层广告
						if (isShowToast) {
							// When the guess-you-like toast is on screen, the pop-up goes to
							// mHandler 2000 ms later with the info in msg.obj, so the two do not
							// overlap.
							Message msg = mHandler.obtainMessage();
							msg.what = STATE_POPINFO_FOR_GUESSTOAST_DELAY;
							msg.obj = homeSanchongliInfo;
							mHandler.sendMessageDelayed(msg, 2000);
						} else {
							handleSanchongliAdvInfo(homeSanchongliInfo);
						}
						setZhiWangAndHongBaoAdvsInfo(null, 7, null);
						break;
					}
					case 4: {
						// 放红包弹层
						if (isShowToast) {
							Message msg = mHandler.obtainMessage();
							msg.what = STATE_HONGBAO_FOR_GUESSTOAST_DELAY;
							msg.obj = homeHongbaoInfo;
							mHandler.sendMessageDelayed(msg, 2000);
						} else {
							showHongbaoFloatView(homeHongbaoInfo);
						}
						setZhiWangAndHongBaoAdvsInfo(null, 7, homeHongbaoInfo);
						break;
					}
					case 5: {
						// 智网弹层（新）
						handleZhiwangPoplayoutInfo(homeZhichongInfo, 5);
						setZhiWangAndHongBaoAdvsInfo(homeZhichongInfo, 5, null);
						break;
					}
					case 6: {
						// 智网弹层（旧）
						handleZhiwangPoplayoutInfo(homeZhichongInfo, 6);
						setZhiWangAndHongBaoAdvsInfo(homeZhichongInfo, 6, null);
						break;
					}
					case 7: {
						// 弹层红包不可用
						if (homeZhichongInfo != null) {
							homeZhichongInfo.setType("ReservePageTenUnable");
						}
						handleZhiwangUnable(homeZhichongInfo);
						setZhiWangAndHongBaoAdvsInfo(null, 7, null);
						break;
					}
					case 8: { // 单弹
						// Without a template nothing is shown or logged for this case, and the
						// card's pop-up info is left as it was.
						if (homeDandanInfo != null && homeDandanInfo.getTemplate() != null) {
							handleDandanSingle(homeDandanInfo);
							sendBroadcastForDandan(homeDandanInfo.getTemplate().getTemplateJSON());
							setZhiWangAndHongBaoAdvsInfo(null, 8, null);
						}
						break;
					}
					case 9: // 联合弹
						handleDandanUnion(homeZhichongInfo, homeDandanInfo);
						if (homeDandanInfo != null && homeDandanInfo.getTemplate() != null) {
							sendBroadcastForDandan(homeDandanInfo.getTemplate().getTemplateJSON());
						}
						break;
				}

                if (homeCardHotelFragment != null) {
                    if (User.getInstance().isLogin()) {
                        homeCardHotelFragment.refreshCardData();
                    } else {
                        homeCardHotelFragment.updateHongbaoCountView();
                    }
					// Only new customers (type 3) get the raw reply passed as new-customer data;
					// every other type clears it with null.
					if (userType == 3) {
						homeCardHotelFragment.setXinke(result);
					} else {
						homeCardHotelFragment.setXinke(null);
					}
                }
				if (searchFragment!=null&&searchFragment.getHotelSearchFragment() != null) {
					if (User.getInstance().isLogin()) {
						searchFragment.getHotelSearchFragment().refreshCardData();
					} else {
						searchFragment.getHotelSearchFragment().updateHongbaoCountView();
					}
					if(userType==3) {
						searchFragment.getHotelSearchFragment().setXinke(result);
					} else {
						searchFragment.getHotelSearchFragment().setXinke(null);
					}
				}
			}
		}
	}

	/**
	 * 根据不同的种类，将针对卡片区域的数据传递出去
	 */
	private void setZhiWangAndHongBaoAdvsInfo(HomeAdvsInfo zhiwangAdvsInfo, int zhiwangType, HomeAdvsInfo hongbaoAdvsInfo){
		if(homeCardHotelFragment!=null){
			homeCardHotelFragment.setZhiwangAdvsInfo(zhiwangAdvsInfo, zhiwangType);
			homeCardHotelFragment.setHongbaoAdvsInfo(hongbaoAdvsInfo);
		}
		if(searchFragment!=null) {
			if (searchFragment.getHotelSearchFragment() != null) {
				searchFragment.getHotelSearchFragment().setZhiwangAdvsInfo(zhiwangAdvsInfo, zhiwangType);
				searchFragment.getHotelSearchFragment().setHongbaoAdvsInfo(hongbaoAdvsInfo);// 红包
			}
		}
	}

	/**
	 * Runs an ordered chain of checks, logging type 4 with the first failing status: 3 no info,
	 * 302 no template, 304 template error, 15 customer type 404, 4 inactive, 2 already shown.
	 * Status 0 is logged before the dialog is committed onto the back stack, so Back dismisses it.
	 * An IllegalStateException, such as a commit after state save, logs 6 under "appshow". True is
	 * returned only when onShow ran after the commit.
	 */
	private boolean showHongbaoFloatView(HomeAdvsInfo homeHongbaoInfo) {
		boolean success = false;
		if (homeHongbaoInfo == null) {
			advInfoPoint(4, 3, "appshouldshow"); // 应放没有放
		} else if (homeHongbaoInfo.getTemplate() == null) {
			advInfoPoint(4, 302, "appshouldshow"); // 无模板直接不放
		} else if (homeHongbaoInfo.getTemplate().isError()) {
			advInfoPoint(4, 304, "appshouldshow"); // 模板Error不放
		} else if (homeHongbaoInfo.getTemplate().getCustomerType() == 404) {
			advInfoPoint(4, 15, "appshouldshow");
		} else if (!homeHongbaoInfo.isActive()) {
			advInfoPoint(4, 4, "appshouldshow"); // 过期数据直接不放
		} else if (homeHongbaoInfo.getTemplate().hasShowedPopupBonus()) { // 判断是否有显示过弹出红包层
			advInfoPoint(4, 2, "appshouldshow"); // 控制不放
		} else {
			try {
				advInfoPoint(4, 0, "appshouldshow"); // 成功放出
				HongbaoDialogFragment hongbaoFragment = new HongbaoDialogFragment();
				hongbaoFragment.setHomeHongbaoInfo(homeHongbaoInfo);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(HostConfig.getHostConfig().getIndexContainerId(), hongbaoFragment, "poplayouthongbao");
				ft.addToBackStack(null);
				ft.commit();

				homeHongbaoInfo.onShow(getActivity());
				success = true;
			} catch (IllegalStateException e) {
				advInfoPoint(4, 6, "appshow");
			} catch (Exception e) {
				Log.e(TAG, String.valueOf(e.getMessage()));
				advInfoPoint(4, -1, "appshow"); // 其它异常
			}
		}
		return success;
	}

	/**
	 * Inactive or null infos are ignored. The fresh info is merged with its saved copy before the
	 * image loads. The float view becomes visible and is placed only on a successful load;
	 * failures and cancels leave it hidden.
	 */
	private void handleFloatInfo(HomeAdvsInfo homeAdvsInfo) {
		if (homeAdvsInfo != null && homeAdvsInfo.isActive()) {
			homeAdvsInfo.mergeAndPersist(getActivity(),
					HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
							"indexfloatWindow"));
			ImageLoader.getInstance().loadImage(
					homeAdvsInfo.getAdvInfo().getPicUrl(), m_options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String s, View v) {
						}

						@Override
						public void onLoadingFailed(String s, View v,
								FailReason f) {
						}

						@Override
						public void onLoadingComplete(String s, View v, Bitmap b) {
							MVTTools.recordInfoEvent("homePage", "prmfloat", new InfoEvent());
							floatadvImage.setImageBitmap(b);
							floatAdvView.setVisibility(View.VISIBLE);
							updateHomeFloatView(homeAdvsInfo);
						}

						@Override
						public void onLoadingCancelled(String s, View v) {
						}
					});

		}
	}

	/**
	 * The float view is measured with UNSPECIFIED specs to get its natural size. It docks left
	 * when the template says "left", otherwise flush right. Its top is the screen height times the
	 * height ratio (negative ratios count as 0), minus half its height, clamped to the container.
	 * Example: screen 1920, ratio 0.5, float height 200 gives 860; in a 1700 px container the
	 * limit is 1500, so 860 stands.
	 */
	private void updateHomeFloatView(final HomeAdvsInfo homeAdvsInfo) {
		int containerwidth = parentView.getMeasuredWidth();
		int containerHeight = parentView.getMeasuredHeight();
		HomeAdsTemplate template = homeAdvsInfo.getTemplate();
		floatAdvView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
		int floatHeight = floatAdvView.getMeasuredHeight();
		int floatWidth = floatAdvView.getMeasuredWidth();
		floatLayoutParams = (FrameLayout.LayoutParams) floatAdvView
				.getLayoutParams();
		int marginLeft = ("left".equalsIgnoreCase(template.getLocationBorder()))
				? 0
						: (containerwidth - floatWidth);
						int marginTop = Math
								.min(containerHeight - floatHeight, Math.max(0, (int) (Utils
										.getScreenHeight(getActivity()) * Math.max(0.0f,
												template.getHightRatio()) - floatHeight / 2f)));

						floatLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
						floatAdvView.setLayoutParams(floatLayoutParams);

						// On click, an "if=" query value in the jump link becomes the global IF. A
						// link split on "?" must give exactly two parts, so "a?b?c" is skipped.
						// Links starting with "gotourl:" get the session token appended with "?"
						// or "&", e.g. "gotourl:p?a=1" becomes "gotourl:p?a=1&sessiontoken=T";
						// with no token, an empty quoted value is appended.
						View.OnClickListener clickListener = new View.OnClickListener() {
							public void onClick(View v) {
								MVTTools.setCH("prmfloat");
								// 将if值设置到全局
								String url = homeAdvsInfo.getAdvInfo()
										.getJumpLink();
								if (url != null) {
									String[] urlParts = url.split("\\?");
									if (urlParts == null || urlParts.length != 2) {
										// 不做处理
									} else {
										String[] parts = urlParts[1].split("&");
										for (String item : parts) {
											if (item.startsWith("if=")) {
												String[] keyValue = item.split("=");
												if (keyValue.length == 2) {
													MVTTools.setIF(keyValue[1]);
												}
											}
										}
									}
								}

								MVTTools.recordClickEvent("homePage", "prmfloat");
								// 判断是否为内嵌h5，若是，则添加sessiontoken
								String jumpLink = homeAdvsInfo.getAdvInfo().getJumpLink();
								if (null != jumpLink && jumpLink.startsWith("gotourl:")) {
									String specialChar;
									if (!jumpLink.contains("?")) {
										specialChar = "?";
									} else {
										specialChar = "&";
									}
									String sessionToken = User.getInstance().getSessionToken();
									if (sessionToken != null && !sessionToken.equals("")) {
										jumpLink += specialChar + "sessiontoken=" + sessionToken;
									} else {
										jumpLink += specialChar + "sessiontoken=''";
									}
								}

								Utils.handleAdvClick(getActivity(), homeAdvsInfo.getAdvInfo(), jumpLink);
							}
						};

						if(clickListener instanceof View.OnClickListener)
						{
							// The click is wrapped in OnClickListenerAgent with the module package
							// name before it is attached.
							floatAdvView.setOnClickListener(new OnClickListenerAgent(clickListener,"com.velralio.android.home"));
						}
						else
						{
							floatAdvView.setOnClickListener(clickListener);
						}

						// 向左最多滑到的位置
						final int maxMarginLeft = containerwidth - floatWidth;
						// 向下最多滑到的位置
						final int maxMarginTop = containerHeight - floatHeight;

						// While a snap animation runs (floatViewTouchable false) and the view is
						// not yet docked at either edge, touches are swallowed; any other touch
						// re-enables touch. Moves apply the pointer offset from the down position
						// to the margins. A step of 5 px or less on both axes does not count as a
						// drag. On release, an undragged touch is delivered as a click and the
						// view then snaps to an edge.
						floatAdvView.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (!floatViewTouchable
										&& floatLayoutParams.leftMargin != 0
										&& floatLayoutParams.leftMargin != maxMarginLeft) {
									return true;
								}
								floatViewTouchable = true;
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									lastX = event.getX();
									lastY = event.getY();
									moved = false;
									return true;
								case MotionEvent.ACTION_MOVE:
									float offX = event.getX() - lastX;
									float offY = event.getY() - lastY;
									int lastLeft = floatLayoutParams.leftMargin;
									int lastTop = floatLayoutParams.topMargin;
									floatLayoutParams.leftMargin = Math.min(
											Math.max(0, (int) (floatLayoutParams.leftMargin + offX)), maxMarginLeft);
									floatLayoutParams.topMargin = Math.min(
											Math.max(0, (int) (floatLayoutParams.topMargin + offY)), maxMarginTop);
									v.setLayoutParams(floatLayoutParams);
									if (Math.abs(floatLayoutParams.leftMargin - lastLeft) <= 5
											&& Math.abs(floatLayoutParams.topMargin - lastTop) <= 5) {
										return true;
									}
									moved = true;
									return true;
								case MotionEvent.ACTION_UP:
									if (!moved) {
										v.performClick();
									}
									moved = false;
									floatAdvPosRest();
								case MotionEvent.ACTION_CANCEL:
									floatAdvPosRest();
								default:
									return true;
								}
							}
						});
	}

	/**
	 * Returns at once when already docked at either edge. Otherwise it animates to the nearer
	 * edge, comparing against the centred margin. Example: container 1080, float 200 gives a
	 * middle of 440; a margin of 500 snaps right to 880, and 300 snaps to 0.
	 */
	private void floatAdvPosRest() {
		int leftMargin = floatLayoutParams.leftMargin;
		int containerWidth = parentView.getMeasuredWidth();
		int floatviewWidth = floatAdvView.getMeasuredWidth();
		if (floatLayoutParams.leftMargin == containerWidth - floatviewWidth
				|| floatLayoutParams.leftMargin == 0)
			return;
		int middleLeftMargin = (int) (containerWidth / 2.0f - floatviewWidth / 2.0f);
		Animation resetAnim = null;
		if (leftMargin >= middleLeftMargin) {
			resetAnim = new ResetAnimation(floatLayoutParams.leftMargin,
					containerWidth - floatviewWidth);
		} else {
			resetAnim = new ResetAnimation(floatLayoutParams.leftMargin, 0);
		}
		floatAdvView.startAnimation(resetAnim);
	}

	private ViewGroup floatAdvView;
	private ImageView floatadvImage;
	/**
	 * Shared by the drag listener, the snap logic and ResetAnimation, which all change leftMargin
	 * and topMargin in place.
	 */
	private FrameLayout.LayoutParams floatLayoutParams;
	/**
	 * Cleared when a ResetAnimation is built and set again by the next touch the listener accepts.
	 */
	private boolean floatViewTouchable = true;
	private float lastX;
	private float lastY;
	private boolean moved = false;

	private boolean hasHandleAdvsInfo;

	private boolean handlePoplayoutInfo(HomeAdvsInfo homeAdvsInfo) {
		return false;
	}

	/**
	 * 三重礼弹出层<br>
	 * 状态与code<br>
	 * success(0) — 成功放出<br>
	 * exceed(1) — 超出控制<br>
	 * released(2) — 当日已经放出过<br>
	 * except(-1) — 其它异常<br>
	 * badState(6) — 添加dialog弹框出现状态异常
	 */
	private boolean handleSanchongliAdvInfo(HomeAdvsInfo homeAdvsInfo) {
		// mergeAndPersist runs before the count and daily checks, so they see the saved show
		// history, not just the fresh reply. The show event and status 0 are recorded before the
		// commit; a failed commit then logs 6 or -1 under "appshow".
		boolean ret = false;
		if (homeAdvsInfo == null) {
			advInfoPoint(3, 3, "appshouldshow"); // 应放没有放
		} else if (homeAdvsInfo.getAdvInfo() == null) {
			advInfoPoint(3, 301, "appshouldshow"); // 无数据直接不放
		} else if (!homeAdvsInfo.isActive()) {
			advInfoPoint(3, 4, "appshouldshow"); // 过期数据直接不放
		} else {
			homeAdvsInfo.mergeAndPersist(getActivity(),
					HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
							"indexPopLayer"));	
            if (!homeAdvsInfo.hasRemainActiveCount()) {
				advInfoPoint(3, 1, "appshouldshow"); // 超出控制
			} else if (homeAdvsInfo.isShownToday()) {
				advInfoPoint(3, 2, "appshouldshow"); // 当日控制
			} else {
				MVTTools.recordShowEvent("showprmlayerPage");
				advInfoPoint(3, 0, "appshouldshow"); // 成功放出
				try {
					SanchongliDialogFragment flaAdvsFragment = new SanchongliDialogFragment();
					flaAdvsFragment.setParameters(homeAdvsInfo);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "sanchongliadvs");
					ft.addToBackStack(null);
					ft.commit();

					homeAdvsInfo.onShow(getActivity());
					ret = true;
				} catch (IllegalStateException e) {
					advInfoPoint(3, 6, "appshow"); // 状态异常
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					advInfoPoint(3, -1, "appshow"); // 其它异常
				}
			}
		}
		return ret;
	}
	
	/**
	 * 智网弹出层
	 * 
	 */
	protected boolean handleZhiwangPoplayoutInfo(HomeAdvsInfo homeAdvsInfo, int type) {
		// Type 5 uses the new dialog and logs type 5. Types 6 and 9 use the old dialog and log the
		// passed type, so a union fallback is reported as 9. Both share the saved "ReservePageTen"
		// record and require a non-null hongbao list. Any other type logs nothing and returns
		// false.
		boolean ret = false;
		if(type == 5) {
			if (homeAdvsInfo == null) {
				advInfoPoint(5, 3, "appshouldshow"); // 应放没有放
			} else if (homeAdvsInfo.getTemplate() == null) {
				advInfoPoint(5, 302, "appshouldshow"); // 无模板直接不放
			} else if (homeAdvsInfo.getTemplate().isError()){
				advInfoPoint(5, 304, "appshouldshow"); // 模板Error不放
			} else if (homeAdvsInfo.getTemplate().getHongBaoList() == null) {
				advInfoPoint(5, 303, "appshouldshow"); // 模板数据不齐全
			} else if (!homeAdvsInfo.isActive()) {
				advInfoPoint(5, 4, "appshouldshow"); // 过期数据直接不放
			} else {
				homeAdvsInfo.mergeAndPersist(getActivity(),
						HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
								"ReservePageTen"));
				if (!homeAdvsInfo.hasRemainActiveCount()) {
					advInfoPoint(5, 1, "appshouldshow"); // 超出控制
				} else if (homeAdvsInfo.isShownToday()) {
					advInfoPoint(5, 2, "appshouldshow"); // 当日控制
				} else {
					try {
						advInfoPoint(5, 0, "appshouldshow"); // 成功放出
						ZhiwangDialogFragmentForNew flaAdvsFragment = new ZhiwangDialogFragmentForNew();
						flaAdvsFragment.setParameters(homeAdvsInfo);
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "zhiwangpopadvsnew");
						ft.addToBackStack(null);
						ft.commit();

						homeAdvsInfo.onShow(getActivity());
						hasHandleAdvsInfo = true;
						ret = true;
					} catch (IllegalStateException e) {
						advInfoPoint(5, 6, "appshow"); // 状态异常
					} catch (Exception e) {
						Log.e(TAG, String.valueOf(e.getMessage()));
						advInfoPoint(5, -1, "appshow"); // 其它异常
					}
				}
			}
		} else if (type == 6 || type == 9) {
			if (homeAdvsInfo == null) {
				advInfoPoint(type, 3, "appshouldshow"); // 应放没有放
			} else if (homeAdvsInfo.getTemplate() == null) {
				advInfoPoint(type, 302, "appshouldshow"); // 无模板直接不放
			} else if (homeAdvsInfo.getTemplate().isError()){
				advInfoPoint(type, 304, "appshouldshow"); // 模板Error不放
			} else if (homeAdvsInfo.getTemplate().getHongBaoList() == null) {
				advInfoPoint(type, 303, "appshouldshow"); // 模板数据不齐全
			} else if (!homeAdvsInfo.isActive()) {
				advInfoPoint(type, 4, "appshouldshow"); // 过期数据直接不放
			} else {
				homeAdvsInfo.mergeAndPersist(getActivity(),
						HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
								"ReservePageTen"));
				if (!homeAdvsInfo.hasRemainActiveCount()) {
					advInfoPoint(type, 1, "appshouldshow"); // 超出控制
				} else if (homeAdvsInfo.isShownToday()) {
					advInfoPoint(type, 2, "appshouldshow"); // 当日控制
				} else {
					try {
						advInfoPoint(type, 0, "appshouldshow"); // 成功放出
						ZhiwangDialogFragmentForOld flaAdvsFragment = new ZhiwangDialogFragmentForOld();
						flaAdvsFragment.setParameters(homeAdvsInfo);
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "zhiwangpopadvsold");
						ft.addToBackStack(null);
						ft.commit();

						homeAdvsInfo.onShow(getActivity());
						hasHandleAdvsInfo = true;
						ret = true;
					} catch (IllegalStateException e) {
						advInfoPoint(type, 6, "appshow"); // 状态异常
					} catch (Exception e) {
						Log.e(TAG, String.valueOf(e.getMessage()));
						advInfoPoint(type, -1, "appshow"); // 其它异常
					}
				}
			}
		}

		return ret;
	}

	/**
	 * 智网弹出层不可用
	 * 
	 */
	private void handleZhiwangUnable(HomeAdvsInfo homeAdvsInfo) {
		// Same eligibility checks as the other pop-ups, but success shows a short toast instead of
		// a dialog. Status 0 is logged under both "appshouldshow" and "appshow", and onShow still
		// counts it against the daily and total limits.
		if (homeAdvsInfo == null) {
			advInfoPoint(7, 3, "appshouldshow"); // 应放没有放
		} else if (!homeAdvsInfo.isActive()) {
			advInfoPoint(7, 4, "appshouldshow"); // 过期数据直接不放
		} else {
			homeAdvsInfo.mergeAndPersist(getActivity(),
					HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
							"ReservePageTenUnable"));
			if (!homeAdvsInfo.hasRemainActiveCount()) {
				advInfoPoint(7, 1, "appshouldshow"); // 超出控制
			} else if (homeAdvsInfo.isShownToday()) {
				advInfoPoint(7, 2, "appshouldshow"); // 当日控制
			} else {
				advInfoPoint(7, 0, "appshouldshow"); // 成功放出
				try {
					Toast.makeText(getActivity(), "您已经领取过该礼包", Toast.LENGTH_SHORT).show();
					advInfoPoint(7, 0, "appshow");
					homeAdvsInfo.onShow(getActivity());
				} catch (IllegalStateException e) {
					advInfoPoint(7, 6, "appshow"); // 状态异常
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					advInfoPoint(7, -1, "appshow"); // 其它异常
				}
			}
		}
	}

	/**
	 * Checks run in order, and the first failure is logged as type 8. On success, no status 0 is
	 * logged; the dialog is committed onto the back stack, and the show is recorded through
	 * onShow.
	 */
	private void handleDandanSingle(HomeAdvsInfo dandanAdv) {
		if (dandanAdv == null) {
			advInfoPoint(8, 3, "appshouldshow"); // 应放没有放
		} else if (dandanAdv.getTemplate() == null) {
			advInfoPoint(8, 302, "appshouldshow"); // 无模板直接不放
		} else if (dandanAdv.getTemplate().isError()){
			advInfoPoint(8, 304, "appshouldshow"); // 模板Error不放
        } else if (!dandanAdv.isActive()) {
			advInfoPoint(8, 4, "appshouldshow"); // 过期数据直接不放
		} else {
			dandanAdv.mergeAndPersist(getActivity(),
					HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(),
							"ReservePageEleven"));
			if (!dandanAdv.hasRemainActiveCount()) {
				advInfoPoint(8, 1, "appshouldshow"); // 超出控制
			} else if (dandanAdv.isShownToday()) {
				advInfoPoint(8, 2, "appshouldshow"); // 当日控制
			} else {
				try {
					DandanDialogSingleFragment flaAdvsFragment = new DandanDialogSingleFragment();
					flaAdvsFragment.setParameters(dandanAdv);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "dandanpopadvsingle");
					ft.addToBackStack(null);
					ft.commit();

					dandanAdv.onShow(getActivity());
					hasHandleAdvsInfo = true;
				} catch (IllegalStateException e) {
					advInfoPoint(8, 6, "appshow"); // 状态异常
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					advInfoPoint(8, -1, "appshow"); // 其它异常
				}
			}
		}
	}

	/**
	 * Unlike the other handlers, the checks after the template check are independent, so one reply
	 * can log several statuses (e.g. an expired info already shown today logs 4 and 2). The info
	 * is merged with its saved record even after a failed check. Any failure falls back to the
	 * zhiwang dialog as type 9 when a non-empty hongbao list exists, or else to the unavailable
	 * toast. Without a failure, the list dialog shows both infos when that list is non-empty,
	 * otherwise the block dialog shows only the single-pop info.
	 */
	private void handleDandanUnion(HomeAdvsInfo zhiwangAdv, HomeAdvsInfo dandanAdv) {
		boolean shouldGotoZhiwang = false;
		if (dandanAdv == null) {
			shouldGotoZhiwang = true; // 智网
			advInfoPoint(9, 3, "appshouldshow"); // 应放没有放
		} else if (dandanAdv.getTemplate() == null) {
			shouldGotoZhiwang = true; // 智网
			advInfoPoint(9, 302, "appshouldshow"); // 无模板直接不放
		} else {
			if (dandanAdv.getTemplate().isError()){
				shouldGotoZhiwang = true; // 智网
				advInfoPoint(9, 304, "appshouldshow"); // 模板Error不放
			}
			if (!dandanAdv.isActive()) {
				shouldGotoZhiwang = true; // 智网
				advInfoPoint(9, 4, "appshouldshow"); // 过期数据直接不放
			}
			dandanAdv.mergeAndPersist(getActivity(), HomeAdvsInfo.getSavedHomeAdvsInfo(getActivity(), "ReservePageEleven"));
			if (!dandanAdv.hasRemainActiveCount()) {
				shouldGotoZhiwang = true; // 智网
				advInfoPoint(9, 1, "appshouldshow"); // 超出控制
			}
			if (dandanAdv.isShownToday()) {
				shouldGotoZhiwang = true; // 智网
				advInfoPoint(9, 2, "appshouldshow"); // 当日控制
			}
		}
		
		if(shouldGotoZhiwang) {
			if (zhiwangAdv != null && zhiwangAdv.getTemplate() != null && zhiwangAdv.getTemplate().getHongBaoList() != null && zhiwangAdv.getTemplate().getHongBaoList().size()>0) {
				handleZhiwangPoplayoutInfo(zhiwangAdv, 9);
			} else {
				if (zhiwangAdv != null) {
					zhiwangAdv.setType("ReservePageTenUnable");
				}
				handleZhiwangUnable(zhiwangAdv);
			}
		} else {
			if (zhiwangAdv!=null && zhiwangAdv.getTemplate()!=null && zhiwangAdv.getTemplate().getHongBaoList()!=null && zhiwangAdv.getTemplate().getHongBaoList().size()>0) {
				try {
					DandanDialogUnionFragmentList flaAdvsFragment = new DandanDialogUnionFragmentList();
					flaAdvsFragment.setParameters(dandanAdv, zhiwangAdv);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "dandanpopadvunion2");
					ft.addToBackStack(null);
					ft.commit();

					dandanAdv.onShow(getActivity());
					hasHandleAdvsInfo = true;
				} catch (IllegalStateException e) {
					advInfoPoint(9, 6, "appshow"); // 状态异常
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					advInfoPoint(9, -1, "appshow"); // 其它异常
				}
			} else {
				try {
					DandanDialogUnionFragmentBlock flaAdvsFragment = new DandanDialogUnionFragmentBlock();
					flaAdvsFragment.setParameters(dandanAdv);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "dandanpopadvunion1");
					ft.addToBackStack(null);
					ft.commit();
					
					dandanAdv.onShow(getActivity());
					hasHandleAdvsInfo = true;
				} catch (IllegalStateException e) {
					advInfoPoint(9, 6, "appshow"); // 状态异常
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					advInfoPoint(9, -1, "appshow"); // 其它异常
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracking and card refreshes run only while the fragment is visible, so a hidden home tab
		// resuming does not log a page view.
		if(!isHidden()) {

			MVTTools.setCH("home");
			HostConfig.getHostConfig().setCountlyRootText("home");
			MVTTools.IF = "10000";

			MVTTools.recordShowEvent("homePage");
			
			if (homeCardHotelFragment != null) {
				homeCardHotelFragment.onReshow();
			}
			if(searchFragment!=null) {
				if (searchFragment.getHotelSearchFragment() != null) {
					searchFragment.getHotelSearchFragment().onReshow();
				}
			}
			if (User.getInstance().isLogin()) {
				refreshFastOperateOrderData();
			}
		}
		
		// Reads the experiment on every resume, visible or not; a value of "0" sets the flag.
		isXinkeMvtExp = MVTTools.getMvtExpVarValue("142", "131","0").equals("0");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reads isHidden() rather than the hidden argument. On becoming visible it does what
		// onResume does, and for a logged-in user on the domestic tab it also re-requests
		// guess-you-like hotels.
		if(!isHidden()) {

			MVTTools.setCH("home");
			HostConfig.getHostConfig().setCountlyRootText("home");
			MVTTools.IF = "10000";

			MVTTools.recordShowEvent("homePage");
			
			if (homeCardHotelFragment != null) {
				homeCardHotelFragment.onReshow();
			}
			if(searchFragment!=null) {
				if (searchFragment.getHotelSearchFragment() != null) {
					searchFragment.getHotelSearchFragment().onReshow();
				}
			}

			if (User.getInstance().isLogin()) {
				refreshFastOperateOrderData();
			}

			if (User.getInstance().isLogin() && AppConstants.isShowGuessYouLike) {
				if (currentPosition == 0) {
					requestGuessYouLikeHotels(cityId, in, out, 0);
				}
			}
		}
	}

	public void onDataChange(String unTripOriders, String commentOriders) {
	}

	/**
	 * Forwards the global-hotel tag title to whichever search module exists.
	 */
	public void onGlobalHotelTagChange(String title) {
		if (homeCardHotelFragment != null) {
			homeCardHotelFragment.onGlobalHotelTagChange(title);
		}
		if(searchFragment!=null) {
			if (searchFragment.getHotelSearchFragment() != null) {
				searchFragment.getHotelSearchFragment().onGlobalHotelTagChange(title);
			}
		}
	}

	/**
	 * 刷新待支付订单数据
	 */
    private void refreshFastOperateOrderData() {
		// When logged out, no request is sent and the order strip is hidden if visible. Otherwise
		// the card number goes as a string in the JSON body.
		if (!User.getInstance().isLogin()) {
			if(orderFastOperateFragment!=null&&!orderFastOperateFragment.isHidden()) {
				hideFastOperateOrderFragment();
			}
			return;
		}
		JSONObject jsonParam = new JSONObject();
		jsonParam.put("cardNo", User.getInstance().getCardNo() + "");
		RequestOption req = new RequestOption();
		req.setJsonParam(jsonParam);
		requestHttp(req, HomeApi.getHomepageOrderList, StringResponse.class,
				false);
    }

	/**
	 * 不需要时隐藏掉待支付订单view
	 */
	private void hideFastOperateOrderFragment() {
		// Requires an attached activity, so a hide triggered after detach is skipped instead of
		// committing on a missing host.
		if(getActivity()!=null) {
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.hide(orderFastOperateFragment);
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * 处理待支付订单返回结果，有订单时显示，否则隐藏
	 */
	private void handleFastOperateOrderResult(JSONObject result) {
		if (orderFastOperateFragment == null) {
			return;
		}
		// Running pay countdowns are cancelled before new data arrives, so old timers never tick
		// over replaced orders.
		orderFastOperateFragment.cancelAndClearPayCountDownTimer();
		HomepageOrderListResp orderListResp = JSONObject.parseObject(
				result.toJSONString(), HomepageOrderListResp.class);
		if (orderListResp == null || orderListResp.VaildOrderList == null
				|| orderListResp.VaildOrderList.size() == 0) {
			hideFastOperateOrderFragment();
			return;
		}
		// Each order is stamped with the monotonic elapsed-time clock at parse time; wall-clock
		// changes do not affect this stamp.
		for (HomepageOrderListDetailResp item : orderListResp.VaildOrderList) {
			item.orderParseTime = SystemClock.elapsedRealtime();
		}
		orderFastOperateFragment.setOrderFastOperateData(orderListResp.VaildOrderList);
		if(getActivity()!=null) {
			if(orderFastOperateFragment != null) {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.show(orderFastOperateFragment);
				ft.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * 隐藏精品酒店view
	 */
	public void hideBoutiqueFragment() {
		if(getActivity()!=null) {
            if(boutiqueHotelFragment != null) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.hide(boutiqueHotelFragment);
                ft.commitAllowingStateLoss();
            }
        }
	}

	/**
	 * 显示精品酒店view
	 */
	public void showBoutiqueFragment() {
		// The boutique list is shown only for the hard-coded host package with a non-zero A/B
		// value; with 0 it is hidden. For any other package name this method does nothing, and the
		// fragment stays in its current state.
		if (getContextPlugin().getApplicationContext().getPackageName()
				.equals("com.dp.android.elong")) {
			if (AppConstants.pluginHomePageABTest == 0) {
				hideBoutiqueFragment();
			} else {
				if(getActivity()!=null) {
                    if(boutiqueHotelFragment != null) {
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.show(boutiqueHotelFragment);
						ft.commitAllowingStateLoss();
                    }
				}
			}
		}
	}

	/**
	 * 隐藏猜你喜欢view
	 */
	public void hideGuessLikeFragment() {
		if(getActivity()!=null) {
			if(guessYouLikeFragment != null) {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.hide(guessYouLikeFragment);
				ft.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * 显示猜你喜欢view
	 */
	public void showGuessLikeFragment() {
		// Same package and A/B rule as the boutique list, plus the global guess-you-like flag;
		// with the flag off the list is hidden.
		if (getContextPlugin().getApplicationContext().getPackageName()
				.equals("com.dp.android.elong")) {
			if (AppConstants.pluginHomePageABTest == 0) {
				hideGuessLikeFragment();
			} else {
				if (!AppConstants.isShowGuessYouLike) {
					hideGuessLikeFragment();
				} else {
					if(getActivity()!=null) {
						if(guessYouLikeFragment != null) {
							FragmentManager fm = getFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							ft.show(guessYouLikeFragment);
							ft.commitAllowingStateLoss();
						}
					}
				}
			}
		}
	}



    /**
     * 0是国内酒店，1是国际酒店
     */
    private int currentPosition;
    /**
     * in and out are the domestic check-in and check-out dates, inG and outG the global ones; all
     * stay null until the date callbacks run, and requests then default to today and tomorrow.
     */
    public Calendar in, out, inG, outG;
	/**
	 * cityId is the domestic city, cityNum the global one, and cityName the domestic name sent
	 * with guess-you-like requests.
	 */
	private String cityNum, cityId, cityName;
    public SimpleDateFormat mFormat;
    /**
     * Hotel-list requests for a tab wait until both its city and its dates have been set once:
     * initCity and initDate for tab 0, initCG and initDG for tab 1.
     */
    public boolean initCity, initDate, initCG, initDG;
	/**
	 * Per-tab caches filled by the list handlers and emptied whenever the matching city or dates
	 * change, so a tab switch reuses them only while they still match.
	 */
	public List<DiscoveryHotelInfo> hotelInfos;
	public List<DiscoveryHotelInfo> hotelInfosGlobal;
	public List<HotelListItem> hotelGuessInfos;
    public Map<String, String> extendParams, extendParamsGlobal;
	public boolean IsShowSubCouponPrice;
	String titleOfGuessYouLike = "";

	/**
	 * The boutique list is hidden first, so the previous tab's hotels never show under the new
	 * tab. It then shows the cached list for the new tab or requests one, but does nothing until
	 * that tab's city and dates are known.
	 */
	public void onSearchTabChange(int position) {
        currentPosition = position;
        if (boutiqueHotelFragment != null) {
            boutiqueHotelFragment.setBizLine(position);
        }
        hideBoutiqueFragment();
        if (position == 0) {
            if (!initCity || !initDate) {
                return;
            }
            if (hotelInfos != null && hotelInfos.size() > 0) {
                boutiqueHotelFragment.setHotelInfos(hotelInfos);
                boutiqueHotelFragment.setBoutiqueHotelTitleAndDesc(extendParams);
                showBoutiqueFragment();
            } else {
                requestBoutiqueHotels(cityId, in, out, currentPosition);
            }
        } else if (position == 1) {
            if (!initCG || !initDG) {
                return;
            }
            if (hotelInfosGlobal != null && hotelInfosGlobal.size() > 0) {
                boutiqueHotelFragment.setHotelInfos(hotelInfosGlobal);
                boutiqueHotelFragment.setBoutiqueHotelTitleAndDesc(extendParamsGlobal);
                showBoutiqueFragment();
            } else {
                requestBoutiqueHotels(cityNum, inG, outG, currentPosition);
            }
        }
    }

	/**
	 * Only the domestic tab has guess-you-like content; switching to tab 1 changes the biz line
	 * but does not hide the list.
	 */
	public void onSearchTabChangeGuess(int position) {
		currentPosition = position;
		if (guessYouLikeFragment != null) {
			guessYouLikeFragment.setBizLine(position);
		}
		if (position == 0) {
			if (!initCity || !initDate) {
				return;
			}
			if (hotelGuessInfos != null && hotelGuessInfos.size() > 0&&AppConstants.isShowGuessYouLike) {
				guessYouLikeFragment.setHotelInfos(hotelGuessInfos,IsShowSubCouponPrice);
				guessYouLikeFragment.setGuessHotelTitle(titleOfGuessYouLike);
				showGuessLikeFragment();
			} else {
				requestGuessYouLikeHotels(cityId, in, out, currentPosition);
			}
		}
	}

    /**
     * An empty ID is ignored. The cache is cleared after the request is sent, so the reply, tagged
     * with the current tab, refills it with the new city's hotels.
     */
    public void onSelectedCityChange(String id) {
        if (!TextUtils.isEmpty(id)) {
            cityId = id;
            initCity = true;
            if (currentPosition == 0 && initCity && initDate) {
                requestBoutiqueHotels(cityId, in, out, currentPosition);
            }
            if(hotelInfos!=null){
				hotelInfos = null;
			}
        }
    }

	/**
	 * Also stores the city name that requestGuessYouLikeHotels sends with the ID.
	 */
	public void onSelectedCityChangeGuess(String id, String name) {
		if (!TextUtils.isEmpty(id)) {
			cityId = id;
			cityName  = name;
			initCity = true;
			if (AppConstants.isShowGuessYouLike) {
				if (currentPosition == 0 && initCity && initDate) {
					if (mSearchParam == null) {
						mSearchParam = new HotelSearchParam();
					}
					mSearchParam.refreshSearchTraceID();
					requestGuessYouLikeHotels(cityId, in, out, currentPosition);
				}
			}
			if(hotelGuessInfos!=null){
				hotelGuessInfos = null;
			}
		}
	}


    /**
     * Runs only when either day differs from the stored one. It replaces both dates, clears both
     * domestic caches and, on the domestic tab with a known city, re-requests both lists.
     */
    public void onCheckInOutDateChange(final Calendar mIn,final Calendar mOut) {
        if (!Utils.isTheSameDay(in, mIn)
                || !Utils.isTheSameDay(out, mOut)) {
            in = mIn;
            out = mOut;
            initDate = true;
            if(hotelInfos!=null)
				{
					hotelInfos = null;
				}
            if (currentPosition == 0 && initCity && initDate) {
                requestBoutiqueHotels(cityId, in, out, currentPosition);
            }
			if(hotelGuessInfos!=null)
			{
				hotelGuessInfos = null;
			}
			if (AppConstants.isShowGuessYouLike) {
				if (currentPosition == 0 && initCity && initDate) {
					if (mSearchParam == null) {
						mSearchParam = new HotelSearchParam();
					}
					mSearchParam.refreshSearchTraceID();
					requestGuessYouLikeHotels(cityId, in, out, currentPosition);
				}
			}
        }
    }

	public void onCheckInOutDateChangeGuess(final Calendar in,final Calendar out) {
	}

	/**
	 * Missing dates default to check-in today and check-out the next day, formatted as yyyy-MM-dd.
	 * The tag is currentPosition, not bizLine; handleDiscoverHotels compares and caches by that
	 * tag.
	 */
	private void requestBoutiqueHotels(String cityId, Calendar in, Calendar out, int bizLine) {
		mFormat = new SimpleDateFormat("yyyy-MM-dd");
        ReqDiscoveryHotelList request = new ReqDiscoveryHotelList();
        request.CityId = cityId;
		if (in == null || out == null) {
			// 默认今天入住，明天离店
			in = Calendar.getInstance();
			out = Calendar.getInstance();
			out.add(Calendar.DAY_OF_YEAR, 1);
        }
		request.StartDate = mFormat.format(in.getTime());
		request.EndDate = mFormat.format(out.getTime());
        request.bizLine = bizLine;
		request.setTag(currentPosition);
		requestHttp(request, HomeApi.getDiscoveryHotelList, StringResponse.class, false);
	}

	/**
	 * Stops and hides the list when the feature flag is off or the user is logged out. An empty
	 * city ID is resolved from the located city name; if that maps to no ID, only the name is
	 * sent. With no usable name, or when location failed, the fixed fallback ID "0101" is used.
	 * The current IF is saved before "12437" is set; onTaskPost restores the saved value when the
	 * reply arrives.
	 */
	private void requestGuessYouLikeHotels(String cityId, Calendar in, Calendar out, int bizLine) {
		if (!AppConstants.isShowGuessYouLike) {
			hideGuessLikeFragment();
			return;
		}
		if (!User.getInstance().isLogin()) {
			hideGuessLikeFragment();
			return;
		}
		if (mSearchParam == null) {
			mSearchParam = new HotelSearchParam();
		}
		if (in == null || out == null) {
			// 默认今天入住，明天离店
			in = Calendar.getInstance();
			out = Calendar.getInstance();
			out.add(Calendar.DAY_OF_YEAR, 1);
		}
		if(!TextUtils.isEmpty(cityId)){
			mSearchParam.CityID = cityId;
			mSearchParam.CityName = cityName;
		} else {
			//如果没设置cityID，默认取定位城市
			if(BDLocationManager.getInstance().isLocateSuccess()) {
				String testCityID = CityDataUtils.retriveCityIdByCityName(parentView.getContext(),
						BDLocationManager.getInstance().getCityName());
				if (!TextUtils.isEmpty(testCityID)) {
					mSearchParam.CityID = testCityID;
					mSearchParam.CityName = BDLocationManager.getInstance().getCityName();
				} else if(!TextUtils.isEmpty(BDLocationManager.getInstance().getCityName())){
					mSearchParam.CityName = BDLocationManager.getInstance().getCityName();
				} else if(!TextUtils.isEmpty(cityId))
				{
					mSearchParam.CityID = cityId;
					mSearchParam.CityName = cityName;
				} else {
					mSearchParam.CityID = "0101";
				}

			} else {
				mSearchParam.CityID = "0101";
			}
		}

		mSearchParam.refreshSearchTraceID();
		mSearchParam.CheckInDate = in;
		mSearchParam.CheckOutDate = out;

		// 设置请求入参ImageFlag
		mSearchParam.ImageFlag = 23;

		mSearchParam.CardNo = User.getInstance().getCardNo();
		guessYouLikeFragment.setMSearchParam(mSearchParam);
		//改if值传递
		MVTTools.setGuessYouLikeLastIf(MVTTools.getIF());
		MVTTools.setIF("12437");
		// The parameter object is serialized to JSON, then given a fresh random trace ID plus the
		// entry and activity IDs for this home entry point.
		m_refreshParams = JSON.toJSON(mSearchParam);
		RequestOption req = new RequestOption();
		req.setJsonParam((JSONObject) m_refreshParams);
		JSONObject param = req.getJsonParam();
		param.put(AppConstants.SEARCH_TRACE_ID, UUID.randomUUID().toString());
		param.put(AppConstants.SEARCH_FROM_ID, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrEntraceId());
		param.put(AppConstants.SEARCH_HUODONG_ID, HotelSearchTraceIDConnected.getIdWithGuessYouLikeFromHome.getStrActivityId());
		req.setJsonParam(param);
		req.setTag(currentPosition);
		requestHttp(req, HomeApi.getRecommendHotelList, StringResponse.class, false);
	}


    /**
     * Global counterpart of onSelectedCityChange: requests only on tab 1 once the global dates are
     * known, then clears the global cache.
     */
    public void onGlobalCityChange(String id) {
        if (!TextUtils.isEmpty(id)) {
            cityNum = id;
            initCG = true;
            if (currentPosition == 1 && initCG && initDG) {
                requestBoutiqueHotels(cityNum, inG, outG, currentPosition);
            }
			if(hotelInfosGlobal!=null)
			{
				hotelInfosGlobal = null;
			}
        }
    }

	public void onGlobalCityChangeGuess(String id) {
	}

    /**
     * Runs only when either global day changes; it stores the new dates, marks them known and
     * clears the global cache after any request.
     */
    public void onGlobalDateChange(Calendar mIn, Calendar mOut) {
        if (!Utils.isTheSameDay(inG, mIn)
                || !Utils.isTheSameDay(outG, mOut)) {
            inG = mIn;
            outG = mOut;
            initDG = true;
            if (currentPosition == 1 && initCG && initDG) {
				requestBoutiqueHotels(cityNum, inG, outG, currentPosition);
            }
			if(hotelInfosGlobal!=null)
			{
				hotelInfosGlobal = null;
			}
        }
    }

	public void onGlobalDateChangeGuess(Calendar mIn, Calendar mOut) {
	}

    /**
     * Forwards the "more" tap to whichever search module exists, as a global search.
     */
    public void onBottomHasMoreClick() {
		if(homeCardHotelFragment != null) {
            homeCardHotelFragment.onGlobalSearchClick();
        }
		if(searchFragment!=null) {
			if (searchFragment.getHotelSearchFragment() != null) {
				searchFragment.getHotelSearchFragment().onGlobalSearchClick();
			}
		}
    }

	public void onBottomHasMoreClickGuess() {
	}

    /**
     * Opens the global hotel detail page with the global dates as yyyy-MM-dd. Any exception,
     * including unset global dates, is logged and no page opens.
     */
    public void onBottomHotelItemClick(String hotelId) {
		try {
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
					"yyyy-MM-dd");
			Intent intent = Mantis.getPluginMainIntent(getActivity(),
					ActivityConfig.GlobalHotelRestructDetailsActivity.getPackageName(), ActivityConfig.GlobalHotelRestructDetailsActivity.getAction());
			intent.putExtra("hotelId", hotelId);
			intent.putExtra("checkInDate", format.format(inG.getTime()));
			intent.putExtra("checkOutDate", format.format(outG.getTime()));
			intent.putExtra("isFromH5IHotel", true);
            if(getActivity()!=null) {
                getActivity().startActivity(intent);
            }
		} catch (Exception e) {
			Log.e("RevisionHomeActivity", e.toString());
		}
    }

	public void onBottomHotelItemClickGuess(String hotelId) {
	}

	@Override
	public void onDestroy() {
        // Every receiver registered in registerReceiver is removed here, using the same
        // homeActivity-based manager, so none outlive the fragment.
        if(homeActivity!=null&&fromTabHomeActivity!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(fromTabHomeActivity);
        }
		if(homeActivity!=null&&mGuessAutoReceive!=null) {
			LocalBroadcastManager.getInstance(homeActivity)
					.unregisterReceiver(mGuessAutoReceive);
		}
		if(homeActivity!=null&&mGuessToastOverReceive!=null) {
			LocalBroadcastManager.getInstance(homeActivity)
					.unregisterReceiver(mGuessToastOverReceive);
		}
        if(homeActivity!=null&&fromOrder!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(fromOrder);
        }
        if(homeActivity!=null&&fromAbolishOrder!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(fromAbolishOrder);
        }
        if(homeActivity!=null&&fromLogin!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(fromLogin);
        }
        if(homeActivity!=null&&fromLogout!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(fromLogout);
        }
        if(homeActivity!=null&&receiverMVT!=null) {
            LocalBroadcastManager.getInstance(homeActivity)
                    .unregisterReceiver(receiverMVT);
        }
		PluginViewUpdateUtil.unregistPluginViews(getContextPlugin());
		// The static activity is cleared only if it still refers to this fragment's activity, so a
		// newer instance's value is not wiped.
		if (homeActivity == getActivity()) {
			homeActivity = null;
		}
		super.onDestroy();
	}

    /**
     * Tells the top ads whether to record impressions: on only when the selected tab item is 0.
     */
    private BroadcastReceiver fromTabHomeActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DATA_FROM_TABHOMEACTIVITY")) {
                int currentItem = intent.getIntExtra(CURRENT_ITEM_KEY, 0);
                if(currentItem==0&&topAdsFragment!=null) {
                    topAdsFragment.setIsNeedRecord(true);
                } else if (topAdsFragment != null) {
                    topAdsFragment.setIsNeedRecord(false);
                }
            }
        }
    };

    /**
     * Refetches at once and again 5000 ms later, so order changes that show up on the server a
     * little late still reach the home screen.
     */
    private BroadcastReceiver fromOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			Log.v("devlog", "fromOrder");
            fetchIndexData(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
					Log.v("devlog", "fromOrderDelay");
                    fetchIndexData(false);
                }
            }, 5000);
        }
    };

	private BroadcastReceiver fromAbolishOrder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fetchIndexData(false);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					fetchIndexData(false);
				}
			}, 5000);

		}
	};

	
     private BroadcastReceiver fromLogin = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
				Log.v("devlog", "fromLogin");
                fetchIndexData(false);
            }

        };

    private BroadcastReceiver fromLogout = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
			Log.v("devlog", "fromLogout");
            fetchIndexData(false);
            // On logout, the stored single-pop template is cleared as well, so it does not carry
            // over to the next user.
            clearDandanCache();
        }

    };

    /**
     * Re-runs the experiment check, which can swap the search module between the two fragment
     * types.
     */
    private BroadcastReceiver receiverMVT = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            searchModuleShowMvt();
        }
    };

    /**
     * All eight receivers register on homeActivity's local manager, so homeActivity must be set
     * before this call.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DATA_FROM_TABHOMEACTIVITY);
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                fromTabHomeActivity, filter);
        
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("com.dp.elong.broadcast.action.login");
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                fromLogin, filterLogin);
        
        IntentFilter filterLogout= new IntentFilter();
        filterLogout.addAction("com.dp.elong.broadcast.action.logout");
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                fromLogout, filterLogout);
        
        IntentFilter filterMakeOrder= new IntentFilter();
        filterMakeOrder.addAction(AppConstants.refreshOrderStateLabel);
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                fromOrder, filterMakeOrder);
        
        IntentFilter filterAbolishOrder= new IntentFilter();
		filterAbolishOrder.addAction("abolish order");
		LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
				fromAbolishOrder, filterAbolishOrder);

        IntentFilter filterMVT = new IntentFilter();
        filterMVT.addAction(AppConstants.boardCastWithMVT);
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                receiverMVT, filterMVT);

		mGuessAutoReceive = new GuessLikeAutoReceiver();
        IntentFilter intentFilterAuto = new IntentFilter("com.velralio.android.home.GUESS_LIKE_AUTO_SCROLL");
        LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
                mGuessAutoReceive, intentFilterAuto);

		mGuessToastOverReceive = new GuessLikeToastOverReceiver();
		IntentFilter intentFilterToastOver = new IntentFilter("com.velralio.android.home.GUESS_LIKE_TOAST_OVER");
		LocalBroadcastManager.getInstance(homeActivity).registerReceiver(
				mGuessToastOverReceive, intentFilterToastOver);
    }

	/**
	 * Ends the toast state and scrolls the page down to the guess-you-like list.
	 */
	private class GuessLikeAutoReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			isShowToast = false;
			showGuessLikeAuto();
		}
	}

	private class GuessLikeToastOverReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			isShowToast = false;
		}
	}


	private static boolean isFirst = true;
	private boolean isFromHome = false;
	private final String DATA_FROM_TABHOMEACTIVITY = "DATA_FROM_TABHOMEACTIVITY";

	/**
	 * Shows the toast at most once per day of the month. The very first call always shows it and
	 * stores today's day. Later calls show it only when the stored day differs; e.g. shown on the
	 * 5th, another reply on the 5th gives no toast, and one on the 6th shows it again. When the
	 * toast is skipped, isShowToast is cleared so pop-ups are not deferred.
	 */
	private void JudgeGuessYouLikeToast(){
		if(getActivity()!=null) {
			SharedPreferences mPref = getActivity().getSharedPreferences("homepage", getActivity().MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mPref.edit();
			Time time = new Time();
			time.setToNow();
			int curDay = time.monthDay;
			boolean isCanPlay =  mPref.getBoolean("isCanPlayGuessLike",false);
			if(!isCanPlay)
			{
				mEditor.putBoolean("isCanPlayGuessLike",true);
				mEditor.putInt("lastPlayTimeOfGuessLike",curDay);
				mEditor.commit();
				showGuessYouLikeToast();
			} else {
				int lastDay = mPref.getInt("lastPlayTimeOfGuessLike",0);
				if(lastDay==0||lastDay!=curDay) {
					mEditor.putInt("lastPlayTimeOfGuessLike", curDay);
					mEditor.commit();
					showGuessYouLikeToast();
				} else {
					isShowToast = false;
				}
			}
		}
	}

	/**
	 * The animation itself runs elsewhere on this broadcast; here only the show event is recorded
	 * and isShowToast is set, which makes later pop-ups wait.
	 */
	private void showGuessYouLikeToast() {
		MVTTools.recordShowEvent("guessulikepage");
		Intent intent = new Intent(
				"com.velralio.android.home.GUESS_LIKE_TOAST_ANIM");
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		localBroadcastManager.sendBroadcast(intent);
		isShowToast = true;
	}

	/**
	 * The scroll target is the sum of the bottom-ads, function-module and card heights, plus one
	 * order item when the pending-order strip is visible, so the list lands just past those
	 * modules.
	 */
	private void showGuessLikeAuto(){
		int deltaY;
		if(orderFastOperateFragment!=null&&!orderFastOperateFragment.isHidden()) {
			//待支付订单布局
			deltaY = (int) (pluginContext.getResources().getDimension(R.dimen.home_advs_bottom_hei)
					+ pluginContext.getResources().getDimension(R.dimen.home_function_module_hei)
					+ pluginContext.getResources().getDimension(R.dimen.home_cardhotel_hei)
					+orderFastOperateFragment.getItemHeight());
		} else {
			//没有待支付订单布局
			deltaY = (int) (pluginContext.getResources().getDimension(R.dimen.home_advs_bottom_hei)
					+ pluginContext.getResources().getDimension(R.dimen.home_function_module_hei)
					+ pluginContext.getResources().getDimension(R.dimen.home_cardhotel_hei));
		}
		prsv.getRefreshableView().smoothScrollTo(0, deltaY);
	}

	/**
	 * Animates the float view's left margin by changing layout params on each frame instead of
	 * transforming the drawing, so the view's real position moves with it.
	 */
	private class ResetAnimation extends Animation {
		private int fromX, toX;

		public ResetAnimation(int fromX, int toX) {
			this.fromX = fromX;
			this.toX = toX;
			// The duration scales with distance, so crossing the full container width takes 1000
			// ms. Example: width 1080 and a 540 px move give 500 ms. A zero container width would
			// make the divisor zero.
			long takeTime = (long) (Math.abs(toX - fromX) / (parentView
					.getMeasuredWidth() / 1000.0f));
			this.setDuration(takeTime);
			// Touch stays disabled from construction until the next accepted touch, which blocks
			// drags during the snap.
			floatViewTouchable = false;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			floatLayoutParams.leftMargin = (int) (fromX + (toX - fromX) * interpolatedTime);
			floatAdvView.setLayoutParams(floatLayoutParams);
		}
	}

	/**
	 * Logs one pop-up outcome: type and status go into a JSON string under "etinf", and pgStr is
	 * used as both page and event name. Negative types cover request-level failures of the second
	 * ad call.
	 */
	private void advInfoPoint(int type, int status, String pgStr) {
		JSONObject etinf = new JSONObject();
		etinf.put("type", type);
		etinf.put("status", status);
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", etinf.toJSONString());
		MVTTools.recordInfoEvent(pgStr, pgStr, infoEvent);
	}

	/**
	 * The template JSON is stored in the "loccache" prefs before a broadcast goes out through the
	 * application context, not the local manager, so receivers outside this process can also get
	 * it.
	 */
	private void sendBroadcastForDandan(String data) {
		SharedPreferences loccache = homeActivity.getApplicationContext()
				.getSharedPreferences("loccache", Context.MODE_PRIVATE);
		loccache.edit().putString("hotel_adv_dandan", data).commit();

		Intent intent = new Intent();
		intent.setAction("hotel_adv_dandan");
		homeActivity.getApplicationContext().sendBroadcast(intent);
	}
	/**
	 * Stores an empty string rather than removing the key, so readers find the key present but
	 * empty.
	 */
	private void clearDandanCache() {
		SharedPreferences loccache = homeActivity.getApplicationContext()
				.getSharedPreferences("loccache", Context.MODE_PRIVATE);
		loccache.edit().putString("hotel_adv_dandan", "").commit();
	}
	
	/**
	 * Lets the order strip ask for its own data to be reloaded through the same path the screen
	 * uses.
	 */
	private HomeOrderFastOperateFragment.OnFragmentInteractionListener fastOperateListener = new HomeOrderFastOperateFragment.OnFragmentInteractionListener() {

		@Override
		public void refreshFastOperateOrder() {
			refreshFastOperateOrderData();
		}
	};

	/**
	 * Static, shared by all instances; set in onCreateView and fetchIndexADs and cleared in
	 * onDestroy only when it still refers to that fragment's activity.
	 */
	public static Activity homeActivity;
	private DisplayImageOptions m_options;

	/**
	 * mHandler runs on the main looper, so deferred pop-ups commit their fragments on the UI
	 * thread whichever thread queued them.
	 */
	public RevisionHomeActivity(){
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case STATE_TEST:
						showGuessYouLikeToast();
						break;
					case STATE_POPINFO_FOR_GUESSTOAST_DELAY:
						HomeAdvsInfo homeSanchongliInfo = (HomeAdvsInfo) msg.obj;
						handleSanchongliAdvInfo(homeSanchongliInfo);
						break;
					case STATE_HONGBAO_FOR_GUESSTOAST_DELAY:
						HomeAdvsInfo homeHongbaoInfo = (HomeAdvsInfo) msg.obj;
						showHongbaoFloatView(homeHongbaoInfo);
						break;
				}
			}
		};
	}
}
