/*
 * Shows a rotating advertising banner backed by a list of Info items. invalidateAdsWithReadAds
 * binds the list to the gallery, swaps the default placeholder for the real container and starts
 * auto-rotation. A Timer posts MSG_REFRESH_ADS to mHandler every few seconds, and the handler
 * advances the gallery selection on the main thread; touches and onPause/onResume stop and restart
 * that timer. Gallery positions are folded onto the list with a modulo, so a selection updates the
 * dot indicator, broadcasts the ad's background color and may record an exposure event, while a
 * click records a click event and opens the ad's jump link.
 */
package com.velralio.android.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.HostConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.HomeAdsGalleryAdapter;
import com.velralio.android.home.entity.AdvPosInfo;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页广告位控件
 * 
 */
public class HomePageAdsView extends FrameLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {
	public static final int MSG_INVALIDATE_ADS_WITH_REAL_ADS = 1;
	public static final int MSG_REFRESH_ADS = 0;
	/**
	 * Both values are in milliseconds: the first rotation fires 3000 ms after the timer starts,
	 * then again every 3000 ms.
	 */
	public static final int TIME_INTEVAL_REFRESH_ADS = 3000;
	public static final int TIME_REFRESH_ADS_DELAY = 3000;
	public static final int TIME_INTERVAL_DOWNLOAD_IMAGE_FAILED = 5000;
	@SuppressWarnings("unused")
	private static final String TAG = "HomePageAdsView";
	/**
	 * Set once real ads are bound; onResume only restarts rotation when this is true.
	 */
	private boolean mIsRealAds = false;
	/**
	 * When false, onItemSelected skips exposure recording, while clicks are still recorded.
	 */
	private boolean isNeedRecord = true;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_ADS: {
				// This runs on the main thread because the Timer thread only posts the message.
				// Selecting index + 1 moves to the next ad, and the modulo in onItemSelected maps
				// that index back onto the list.
				int position = mAdsGallery.getSelectedItemPosition() + 1;
				mAdsGallery.setSelection(position);
				break;
			}
			}
		}
	};

	public void setIsNeedRecord(boolean isNeed) {
		isNeedRecord = isNeed;
	}

	private HomeAdsGalleryAdapter mAdapter = null;
	public PagedGallery mAdsGallery;
	/** 实际防广告位容器 */
	private View mRealAdvsContent;
	/** 默认广告位容器 */
	private View mDefaultAdvContent;
	/** 广告轮博自动刷新定时器 */
	private Timer mTimer;
	private TimerTask refshAdsTask;
	protected ImageLoader m_imageLoader = ImageLoader.getInstance();

	/** 广告位列表 */
	private List<Info> mAdvs;

	/** 广告位轮播指示器 */
	private IndexDotsView mIndexDots;

	private Context mHomeActivity;

	/**
	 * Stays -1 until the first global layout; onItemSelected records exposures only once this is
	 * positive.
	 */
	private int height = -1;
	private LocalBroadcastManager lbm;
	private static final String LOCAL_ACTION = "item_selected";

	public HomePageAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHomeActivity = context;
		lbm = LocalBroadcastManager.getInstance(mHomeActivity);
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				height = getHeight();
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mRealAdvsContent = findViewById(R.id.real_ads);
		mDefaultAdvContent = findViewById(R.id.default_ads);
		mAdsGallery = (PagedGallery) findViewById(R.id.ads_container);
		mIndexDots = (IndexDotsView) findViewById(R.id.dot_position);
	}

	/**
	 * Must be called after onFinishInflate has found the child views, and advs needs at least one
	 * item because notifyItemSelect(0) reads the first entry.
	 */
	public void invalidateAdsWithReadAds(List<Info> advs, Context contextPlugin) {
		mAdvs = advs;
		mIndexDots.setPosId(R.drawable.banner_dot_selected, R.drawable.banner_dot_normal);
		mIndexDots.initViews(advs.size(), 0);
		mIndexDots.setMargin(Utils.dip2px(mHomeActivity, 6));
		mAdapter = new HomeAdsGalleryAdapter(advs, contextPlugin);
		mAdsGallery.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// Starts far from position 0 so the user can also swipe backwards: with 4 ads the gallery
		// opens at 40, and 40 % 4 = 0 selects the first ad.
		mAdsGallery.setSelection(advs.size() * 10);
		if (this instanceof AdapterView.OnItemClickListener) {
			// The click listener is wrapped in OnItemClickListenerAgent, which is given this view
			// as the handler.
			mAdsGallery.setOnItemClickListener(new OnItemClickListenerAgent(this, "com.velralio.android.home"));
		} else {
			mAdsGallery.setOnItemClickListener(this);
		}
		mAdsGallery.setOnItemSelectedListener(this);
		mAdsGallery.setOnTouchListener(this);
		mIsRealAds = true;
		mRealAdvsContent.setVisibility(View.VISIBLE);
		mDefaultAdvContent.setVisibility(View.GONE);
		notifyItemSelect(0);// 首次回调选中第一条(默认选中)
		// Rotation is only scheduled when there are at least two ads.
		startAutorefreshAds();
	}

	public void startAutorefreshAds() {
		if (mAdvs == null || mAdvs.size() < 2) {
			return;
		}
		// The null check keeps repeated calls from stacking a second timer.
		if (mTimer == null) {
			mTimer = new Timer();
			refshAdsTask = new TimerTask() {
				public void run() {
					mHandler.obtainMessage(MSG_REFRESH_ADS).sendToTarget();
				}
			};
			mTimer.schedule(refshAdsTask, TIME_REFRESH_ADS_DELAY, TIME_INTEVAL_REFRESH_ADS);
		}
	}

	public void stopAutoRefreshAds() {
		if (refshAdsTask != null) {
			refshAdsTask.cancel();
			refshAdsTask = null;
		}
		// Both references are cleared because a cancelled Timer cannot be scheduled again; the
		// next startAutorefreshAds builds a new one.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	public void onPause() {
		stopAutoRefreshAds();
	}

	public void onResume() {
		if (mIsRealAds) {
			startAutorefreshAds();
		}
	}

	/**
	 * 返回广告跳转url
	 * 
	 * @param str
	 * @return
	 */
	private String getUriString(String str) {
		// Strips the "gotourl:" prefix, so the input is expected to start with it.
		return str.substring("gotourl:".length(), str.length());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (mAdvs.size() > 0) {
			// Folds the gallery position onto the list: with 5 ads, position 52 gives index 2,
			// which is reported to tracking as slot "3".
			int newPos = position % mAdvs.size();
			Map<String, List<AdvPosInfo>> advMap = new HashMap<String, List<AdvPosInfo>>();
			List<AdvPosInfo> advPosInfo = new ArrayList<AdvPosInfo>();
			advPosInfo.add(new AdvPosInfo(String.valueOf(newPos + 1), String.valueOf(mAdvs.get(newPos).getAdId())));
			advMap.put("click", advPosInfo);
			InfoEvent infoEvent = new InfoEvent();
			infoEvent.put("etinf", advMap);
			Info around = mAdvs.get(newPos);
			String jumpLink = mAdvs.get(newPos).getJumpLink();
			// The current IF and OF values are saved so that an "if" parameter from the link
			// applies only while the events below are recorded; both are restored afterwards.
			String IFC = MVTTools.getIF();
			String OFC = MVTTools.getOF();
			if (!TextUtils.isEmpty(jumpLink) && jumpLink.startsWith("gotourl:")) {
				try {
					HashMap<String, String> advConfigs = parseUrl(jumpLink);
					if (!TextUtils.isEmpty(advConfigs.get("if"))) {
						MVTTools.setIF(advConfigs.get("if"));
					}
				} catch (Exception e) {
					Log.e("top_adv", e.toString());
				}
			}
			MVTTools.recordInfoEvent("homePage", "adbanner", infoEvent);
			MVTTools.setCH("adbanner");
			MVTTools.recordClickEvent("homePage", "adbanner");
			MVTTools.setIF(IFC);
			MVTTools.setOF(OFC);
			// Only gotourl: links get the referral change and session token before being handed to
			// Utils.handleAdvClick.
			if (jumpLink != null && jumpLink.startsWith("gotourl:")) {
				jumpLink = com.dp.android.elong.Utils.changeRefAndAddSessionToken(jumpLink);
			}
			Utils.handleAdvClick(RevisionHomeActivity.homeActivity, around, jumpLink);
			HostConfig.getHostConfig().setCountlyRootText("adbanner");
		}
	}

	/**
	 * Reads query parameters into a map. The URL must split on '?' into exactly two parts, each
	 * &-pair needs a key and a value, and the value is URL-decoded as UTF-8. For
	 * "gotourl:x?if=a%20b&k" the result is {if: "a b"}, with k dropped for lacking a value. A
	 * later duplicate key overwrites an earlier one, and for "a=1=2" only "1" is kept.
	 */
	public HashMap<String, String> parseUrl(String url) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url)) {
			String[] urls = url.split("[?]");
			if (urls != null && urls.length == 2) {
				String[] kvArr = urls[1].split("&");
				if (kvArr != null && kvArr.length > 0) {
					for (int i = 0; i < kvArr.length; i++) {
						String kvItem = kvArr[i];
						if (!TextUtils.isEmpty(kvItem)) {
							String[] kvItemArr = kvItem.split("=");
							if (kvItemArr != null && kvItemArr.length > 1) {
								try {
									values.put(kvItemArr[0], URLDecoder.decode(kvItemArr[1], "utf-8"));
								} catch (UnsupportedEncodingException e) {

								}
							}
						}
					}
				}
			}
		}
		return values;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		if (mAdvs == null || mAdvs.size() < 1) {
			return;
		}
		// Folds the position as in onItemClick before updating the dots and sending the
		// item_selected and background-color broadcasts.
		final int i = position % mAdvs.size();
		mIndexDots.setCurrent(i);
		lbm.sendBroadcast(new Intent(LOCAL_ACTION));
		notifyItemSelect(i);
		if (height > 0) {
			int statusHeight = 0;
			try {
				// Looks up the system status-bar height by reflection; any failure leaves it at 0.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusHeight = mHomeActivity.getResources().getDimensionPixelSize(x);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			int _21dp = Utils.dip2px(mHomeActivity, 21);
			int[] loc = new int[2];
			HomePageAdsView.this.getLocationInWindow(loc);
			int py = loc[1];
			// An exposure is recorded only when the banner's top plus its height minus 21dp lies
			// below the status bar. With height 300, 21dp = 63 and a status bar of 75, a top at
			// -150 gives 87 > 75 and counts, while a top at -200 gives 37 and does not.
			int nowH = height - _21dp;
			if (isNeedRecord) {
				if (py + nowH > statusHeight) {
					final int newPos = i % mAdvs.size();
					Info advInfo = mAdvs.get(newPos);
					InfoEvent infoEvent = new InfoEvent();
					Map<String, List<AdvPosInfo>> advMap = new HashMap<String, List<AdvPosInfo>>();
					List<AdvPosInfo> advPosInfo = new ArrayList<AdvPosInfo>();
					advPosInfo.add(new AdvPosInfo(String.valueOf(newPos + 1), String.valueOf(advInfo.getAdId())));
					advMap.put("show", advPosInfo);
					infoEvent.put("etinf", advMap);
					MVTTools.recordInfoEvent("homePage", "adbannerShow", infoEvent);
				}
			}
		}
	}

	private void notifyItemSelect(int position) {
		Intent intent = new Intent("com.velralio.android.home.action.onadvsbgchanged");
		Info adv = mAdvs.get(position);
		// Default background color, kept when the ad has no skin template or its JSON fails to
		// parse; a template without a color key yields null.
		String color = "#e6f2ff";
		if (adv != null && adv.getSkinTemplate() != null && !TextUtils.isEmpty(adv.getSkinTemplate())) {
			try {
				JSONObject jSkinTemplate = JSON.parseObject(adv.getSkinTemplate());
				if (jSkinTemplate != null) {
					color = jSkinTemplate.getString("color");
				}
			} catch (Exception e) {
			}
		}
		intent.putExtra("bgcolor_selected_adv", color);
		lbm.sendBroadcast(intent);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Holding a finger on the banner pauses rotation, and lifting it restarts rotation if at
		// least two ads exist.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			stopAutoRefreshAds();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			startAutorefreshAds();
		}
		// The return value comes from this view's own onTouchEvent, not from the gallery's.
		return super.onTouchEvent(event);
	}

}
