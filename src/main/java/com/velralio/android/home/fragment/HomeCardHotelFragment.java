/*
 * Shows the home page's hotel search card: a two-page pager holding a domestic and an
 * international hotel search fragment, plus a red-packet icon, a newer red-packet banner layer and
 * a new-customer image. Tab taps, page swipes, local broadcasts, launch arguments and activity
 * results all lead to setCurrentItem and onTabSelectChanged, which keep the pager, the tab
 * styling, the host activity and analytics in step. Red-packet state comes from two network
 * requests, answered in onTaskPost or onTaskError, and from promo info pushed in through
 * setHongbaoAdvsInfo and setZhiwangAdvsInfo. updateHongbaoCountView then uses an experiment value
 * to choose between the old icon and the new layer. Calls that reach setCurrentItem need the views
 * bound by initContentView, which onCreateView runs; onDestroy stops the timer and unregisters the
 * three receivers.
 */
package com.velralio.android.home.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.ThemeUtils;
import com.velralio.android.home.adapter.FragmentPagerAdapter;
import com.velralio.android.home.adapter.HotelPagerAdapter;
import com.velralio.android.home.entity.HomeActivityInfo;
import com.velralio.android.home.entity.HomeAdsEntity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.home.entity.HongBaoInfo;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.entity.Page;
import com.velralio.android.home.entity.TagOfHomePage;
import com.velralio.android.home.hotel.GlobalHotelSearchActivity;
import com.velralio.android.home.hotel.HotelSearchActivity;
import com.velralio.android.home.hotel.entity.HotelKeyword;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.utils.MVTConstants;
import com.velralio.android.home.req.ReqActivityInfo;
import com.velralio.android.home.req.ReqHongbaoCount;
import com.velralio.android.home.ui.AutoHeightViewPager;
import com.velralio.android.home.ui.ResizableImageView;
import com.velralio.android.home.utils.AnimatorUtil;
import com.velralio.android.home.utils.ChannelUtils;
import com.velralio.android.home.utils.MvtSwitch;
import com.velralio.android.home.utils.PluginViewUpdateUtil;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnPageChangeListenerAgent;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.TabDataChangeListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.android.home.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * IResponse<?> as the response type lets one onTaskPost serve both requests; each reply is told
 * apart by the HomeApi key stored in its request options.
 */
public class HomeCardHotelFragment extends BaseNetFragment<IResponse<?>> implements TabDataChangeListener {


    /**
     * Pager positions: 0 is the domestic search page and 1 the international one. Tab selection
     * and typefaces are chosen by comparing mCurIndex with these two values.
     */
    public static final int INDEX_HOTEL = 0;
    public static final int INDEX_GLOBALHOTEL = 1;
    /**
     * Starts at -1 so the first onTabSelectChanged call passes its change check for either page
     * and styles the tabs.
     */
    private int mCurIndex = -1;
    private View homeCardHotelContainer;
    private ImageView homeRedPacketIcon;
    private TextView homeGlobalHotelTag;
    private TextView homeRedPacketCount;
    private ViewGroup homeTabHotel;
    private ViewGroup homeTabGhotel;
    private TextView homeHotelTabName;
    private TextView homeGhotelTabName;
    private AutoHeightViewPager hotelViewPager;
    private FragmentPagerAdapter hotelPagerAdapter;
    private RelativeLayout pbHongbaoView;
    /**
     * Set only in the shaking branch of updateOldHongbaoCountView. mHandler stops it, together
     * with shakeAnimator, once the 2500 ms timer fires.
     */
    private AnimationDrawable animationDrawable;
    private ObjectAnimator shakeAnimator;
    private DisplayImageOptions options;
    private ResizableImageView xinke;
    private LinearLayout xinkel;
    private View hotelSearchLayout;

    private RelativeLayout mHomeNewHongBaoLayout;
    private TextView mHomeNewHongbaoTipTv;


    private GlobalHotelSearchActivity mGHotelSearchFragment;
    private HotelSearchActivity mHotelSearchFragment;
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver mHotelSearchReceiver;
    /**
     * Kept so onDestroy can cancel a count reveal that is still pending.
     */
    private TimerTask task;
    /**
     * 数值渐变的颜色渐变动画
     */
    private ValueAnimator mColorAnimtor;
    /**
     * Last background color applied to the container. A broadcast with the same color does
     * nothing, and a new fade starts from this value.
     */
    private int mCurbgColor = Color.parseColor("#e6f2ff");
    /**
     * One Timer thread for the whole fragment. onDestroy cancels it, and a cancelled Timer cannot
     * schedule again.
     */
    private final Timer timer = new Timer();
    /**
     * Built without a Looper argument, so it binds to the thread that creates the fragment,
     * normally the main thread. The TimerTask runs on the Timer's own thread, so it posts a
     * message here rather than touching views itself.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            animationDrawable.stop();
            // end() moves the sway to its final value, putting the icon back at rest, before
            // cancel() is called.
            shakeAnimator.end();
            shakeAnimator.cancel();
            // With no info the count is 0, so showHotelRedPacketNum shows the plain icon with no
            // number.
            int hongCount = mHongbaoInfo == null ? 0 : mHongbaoInfo.getHotelHongbaoCount();
            showHotelRedPacketNum(hongCount);
            super.handleMessage(msg);
        }
    };
    /**
     * Cleared at the end of initContentView, so onTabSelectChanged skips its tab analytics for the
     * page chosen while views are being set up.
     */
    private boolean isFirstCreate = true;
    /**
     * Chooses the promo dialog in onClick: 5 opens ZhiwangDialogFragmentForNew and 6 opens
     * ZhiwangDialogFragmentForOld. Any other value makes the tap do nothing.
     */
    private int mZhiwangType = 0;
    /**
     * Placeholder until the new-customer image finishes loading. xinkeURL stays null until then,
     * so a tap on the image is ignored.
     */
    private Info _info = new Info();
    private String xinkeURL = null;
    /**
     * Account red-packet counts from getBalanceCount. Null means nothing has been loaded or the
     * fetch failed; onResume puts an empty HongBaoInfo here when the user has logged out.
     */
    private HongBaoInfo mHongbaoInfo;
    private ImageLoadingListener imageLoadingListener;
    /**
     * Created once and reused, so the remove-then-add step in updateNewHongbaoCountView never
     * stacks copies of the listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mContainerLayoutListener;
    private HomeAdvsInfo mHomeHongbaoInfo;

    private HomeAdvsInfo mHomeZhichongInfo;

    /**
     * Only stores the promo info. Nothing is redrawn until updateHongbaoCountView runs again.
     */
    public void setHongbaoAdvsInfo(HomeAdvsInfo homeHongbaoInfo) {
        this.mHomeHongbaoInfo = homeHongbaoInfo;
    }

    /**
     * Stores the info and its dialog type together; onClick reads both when deciding which dialog
     * to open.
     */
    public void setZhiwangAdvsInfo(HomeAdvsInfo mHomeZhichongInfo, int type) {
        this.mHomeZhichongInfo = mHomeZhichongInfo;
        this.mZhiwangType = type;
    }


    /**
     * Binds views from the inflated parentView, so it must run after inflation. Order matters
     * here: the adapter and page listener are set before setCurrentItem, and isFirstCreate is
     * cleared only after that first selection.
     */
    protected void initContentView() {
        homeCardHotelContainer = findViewById(R.id.homeCardHotelContainer);

        hotelSearchLayout = findViewById(R.id.hotelsearchSpan);
        xinke = (ResizableImageView) findViewById(R.id.xinke);
        xinkel = (LinearLayout) findViewById(R.id.xinkel);
        // The click agent is given this fragment, so taps on the image reach the xinke branch of
        // onClick, as taps on the other tracked views reach theirs.
        xinke.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));

        pbHongbaoView = (RelativeLayout) findViewById(R.id.hongbaoView);
        homeRedPacketIcon = (ImageView) findViewById(R.id.home_red_packet_icon);
        homeRedPacketCount = (TextView) findViewById(R.id.home_red_packet_count);
        pbHongbaoView.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        homeGlobalHotelTag = (TextView) findViewById(R.id.home_global_hotel_title_tag);
        // The tag stays hidden until onGlobalHotelTagChange finds a tag with id 1.
        homeGlobalHotelTag.setVisibility(View.GONE);
        homeTabHotel = (ViewGroup) findViewById(R.id.homeTabHotel);
        homeTabGhotel = (ViewGroup) findViewById(R.id.homeTabGHotel);
        homeHotelTabName = (TextView) findViewById(R.id.home_tab_internal_hotel);
        homeGhotelTabName = (TextView) findViewById(R.id.home_tab_global_hotel);

        hotelViewPager = (AutoHeightViewPager) findViewById(R.id.hotelViewPager);
        // Pages are created on first request and cached in the two fields. The adapter, the
        // broadcast handlers and the result handlers therefore all work on the same instances. A
        // position other than 0 or 1 yields null.
        hotelPagerAdapter = new HotelPagerAdapter(getChildFragmentManager(), new HotelPagerAdapter.HotelSearchFragmentHelper() {

            @Override
            public int getFragmentCount() {
                // Fixed at two pages: domestic and international.
                return 2;
            }

            @Override
            public Fragment getFragmentAt(int position) {

                BaseNetFragment curFragment = null;
                if (position == 0) {
                    if (mHotelSearchFragment == null) {
                        mHotelSearchFragment = new HotelSearchActivity();
                    }
                    curFragment = mHotelSearchFragment;
                } else if (position == 1) {
                    if (mGHotelSearchFragment == null) {
                        mGHotelSearchFragment = new GlobalHotelSearchActivity();
                    }
                    curFragment = mGHotelSearchFragment;
                }

                return curFragment;
            }
        });
        hotelViewPager.setAdapter(hotelPagerAdapter);
        // A swipe updates the tabs through onTabSelectChanged only. Unlike setCurrentItem, it
        // records no twoclass click.
        hotelViewPager.setOnPageChangeListener(new OnPageChangeListenerAgent(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                onTabSelectChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }, "com.velralio.android.home", hotelViewPager));
        // Global-channel builds open on the international page. isFirstCreate is still true here,
        // so the tab analytics are skipped, but setCurrentItem still records its twoclass click.
        if (ChannelUtils.isGlobalChannel(getActivity())) {
            setCurrentItem(1);
        } else {
            setCurrentItem(0);
        }

        isFirstCreate = false;

        homeTabHotel.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        homeTabGhotel.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));


        // One receiver serves three local actions: a background color change, a switch to the
        // domestic page and a switch to the international page.
        IntentFilter mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("com.velralio.android.home.action.hoteltab_global");
        mReceiverIntentFilter.addAction("com.velralio.android.home.action.hoteltabchange");
        mReceiverIntentFilter.addAction("com.velralio.android.home.action.onadvsbgchanged");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.velralio.android.home.action.onadvsbgchanged".equals(intent.getAction())) {
                    // A running fade is ended first so its later frames cannot overwrite the new
                    // color. After end() the container shows the old target, which mCurbgColor
                    // still holds as oldColor.
                    if (mColorAnimtor != null && mColorAnimtor.isRunning()) {
                        mColorAnimtor.end();
                        mColorAnimtor = null;
                    }
                    int oldColor = mCurbgColor;
                    String bgColor = intent.getStringExtra("bgcolor_selected_adv");
                    // Reset to the default before parsing. An empty extra, or one that parseColor
                    // rejects with an exception, leaves the default; for example "abc" gives
                    // #e6f2ff.
                    mCurbgColor = Color.parseColor("#e6f2ff");
                    try {
                        if (!TextUtils.isEmpty(bgColor)) {
                            mCurbgColor = Color.parseColor(bgColor);
                        }
                    } catch (Exception e) {
                        //颜色获取失败,使用默认值
                    }

                    // When the color is unchanged nothing is drawn, even if a fade was just ended
                    // above.
                    if (oldColor != mCurbgColor) {
                        // A true bgcolor_change_now extra applies the color at once; otherwise the
                        // container fades over 500 ms.
                        boolean noAnim = intent.getBooleanExtra("bgcolor_change_now", false);
                        if (noAnim) {
                            homeCardHotelContainer.setBackgroundColor(mCurbgColor);
                        } else {
                            // ofInt on "backgroundColor" calls setBackgroundColor on every frame.
                            // ArgbEvaluator blends each channel on its own, so the fade passes
                            // through in-between colors rather than through raw integer sums of
                            // the two colors.
                            mColorAnimtor = ObjectAnimator.ofInt(homeCardHotelContainer,
                                    "backgroundColor", new int[]{oldColor, mCurbgColor});
                            mColorAnimtor.setDuration(500L);
                            mColorAnimtor.setEvaluator(new ArgbEvaluator());
                            mColorAnimtor.setInterpolator(new AccelerateDecelerateInterpolator());
                            mColorAnimtor.start();
                        }
                    }
                    // Returning here keeps the color action from also being tested against the tab
                    // actions below.
                    return;
                }
                //酒店 切换到国内
                if ("com.velralio.android.home.action.hoteltabchange".equals(intent.getAction())) {
                    // The intent is handed on before switching to page 0, and the domestic page is
                    // then told that it is selected.
                    setFragmentResult(intent);
                    setCurrentItem(0);
                    if (mHotelSearchFragment != null) {
                        mHotelSearchFragment.setCurSelected();
                    }

                }
                // 切换到国际
                else if ("com.velralio.android.home.action.hoteltab_global".equals(intent.getAction())) {
                    setCurrentItem(1);
                    if (mGHotelSearchFragment != null) {
                        // The international page receives the whole intent, so it can apply
                        // whatever the sender put in it.
                        mGHotelSearchFragment.setDataForSwitch(intent);
                    }
                }


            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mReceiverIntentFilter);

        // A separate receiver for the hotel search action chooses the page from a business type
        // extra.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mHotelSearchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Type 1 selects the domestic page and 13 the international one. Any other value,
                // or a missing extra read as -1, is ignored.
                int hotelTag = intent.getIntExtra("BIZ_INT_TYPE", -1);
                if (hotelTag == 1) {//国内
                    setCurrentItem(0);
                } else if (hotelTag == 13) {//国际
                    setCurrentItem(1);
                }
            }
        }, new IntentFilter("com.dp.android.elong.ACTION_HOTELSEARCH"));

        //-------------------------theme--------------------------
        View hotelsearchSpan_title = findViewById(R.id.hotelsearchSpan_title);
        // Theme index 1 is applied to the card's title strip.
        ThemeUtils.setTheme(hotelsearchSpan_title, getResources(), 1);

        //新红包图层
        mHomeNewHongBaoLayout = (RelativeLayout) findViewById(R.id.home_new_hongbao_layout);
        //添加点击事件
        mHomeNewHongBaoLayout.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        mHomeNewHongbaoTipTv = (TextView) findViewById(R.id.home_new_hongbao_tip);
        // Kept hidden until updateNewHongbaoCountView decides whether it should show.
        mHomeNewHongBaoLayout.setVisibility(View.GONE);
    }

    @Override
    public void setArguments(Bundle args) {
        // Null arguments leave the current page as it is. A bundle without the
        // international_travel flag selects the domestic page.
        if (args != null) {
            boolean isGlobal = args.getBoolean("international_travel", false);
            if (isGlobal) {
                setCurrentItem(1);
            } else {
                setCurrentItem(0);
            }
        }

    }

    private void recordMvtEvent(String cliPosition) {

        // The channel follows the page now in the pager, which setCurrentItem has just set.
        MVTTools.setCH(hotelViewPager.getCurrentItem() == 0 ? "hotelgeneral" : "globalhotel");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage",
                cliPosition);
    }

    /**
     * Hides the image row first, so it stays hidden unless an image later loads. Looks for the
     * page keyed IndexNewCustomer and uses its first info with pageType 35. It stops at that info
     * even when its picture or link is missing, so no later info is tried.
     */
    public void setXinke(JSONObject result) {
        if (xinkel != null) {
            xinkel.setVisibility(View.GONE);
        }
        if (null == result) {
            return;
        }
        // The JSON is turned into a string and parsed again to map it onto HomeAdsEntity.
        HomeAdsEntity mHomeAdsEntity = JSON.parseObject(result.toString(), HomeAdsEntity.class);
        if (mHomeAdsEntity == null || mHomeAdsEntity.getPages() == null) {
            return;
        }
        for (Page item : mHomeAdsEntity.getPages()) {
            if (item.getKey() == null || !item.getKey().equals("IndexNewCustomer")) {
                continue;
            }

            // A matching page with no infos ends the search; later pages are not checked.
            if (item.getInfos() == null) {
                return;
            }
            for (Info info : item.getInfos()) {
                if (info.getPageType() == 35) {
                    if (info.getPicUrl() != null && info.getJumpLink() != null) {
                        // The options are built once and reused. A failed load shows the default
                        // ad drawable but leaves the row hidden, because only onLoadingComplete
                        // shows it.
                        if (options == null) {
                            options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.top_ads_default).build();
                        }
                        // Each call gets its own listener, holding this call's info.
                        imageLoadingListener = new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String arg0, View arg1) {
                            }

                            @Override
                            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                            }

                            @Override
                            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                                if (xinkel != null) {
                                    xinkel.setVisibility(View.VISIBLE);
                                }
                                // Link and info are saved only when the image completes, so
                                // onClick ignores a tap that comes before that.
                                xinkeURL = info.getJumpLink();
                                _info = info;
                            }

                            @Override
                            public void onLoadingCancelled(String arg0, View arg1) {
                            }

                        };
                        // The load runs in the background; the row becomes visible only through
                        // the listener above.
                        ImageLoader.getInstance().displayImage(info.getPicUrl(), xinke, options, imageLoadingListener);
                    }
                    return;
                }
            }
        }
    }

    protected void onTabRestart() {
    }

    /**
     * On the experiment broadcast, a logged-in user with no counts yet triggers a fetch, whose
     * reply redraws the views. In every other case the current data is redrawn at once, since the
     * experiment value may now pick the other style.
     */
    private BroadcastReceiver receiverMVT = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mHongbaoInfo == null && User.getInstance().isLogin()) {
                refreshCardData();
            } else {
                updateHongbaoCountView();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the plugin context's inflater and resources so R.layout.home_card_hotel
        // resolves against this module. It has no parent, and initContentView then looks views up
        // in parentView.
        parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.home_card_hotel), null);
        initContentView();
        initDialog(getActivity());
        listenOnActivityResult(858980352);
        listenOnActivityResult(1145307136);

        // Runs once, just before the first draw. The colored container is stretched to fill the
        // card below its top margin and then shown; for example a 600 px card with a 40 px margin
        // gives a 560 px container.
        parentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                int parentHeight = parentView.getMeasuredHeight();
                View v = parentView.findViewById(R.id.homeCardHotelContainer);
                FrameLayout.LayoutParams colorBgLp = (FrameLayout.LayoutParams) v.getLayoutParams();
                colorBgLp.height = parentHeight - colorBgLp.topMargin;
                v.setLayoutParams(colorBgLp);
                v.setVisibility(View.VISIBLE);
                // The listener removes itself so later draws keep the size. Returning false skips
                // this one frame so the resized layout is drawn instead.
                parentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // The international tab label depends on an experiment switch.
        if (MvtSwitch.gatMvt()) {
            homeGhotelTabName.setText("国际·港澳台");
        } else {
            homeGhotelTabName.setText("国际酒店");
        }
        IntentFilter filterMVT = new IntentFilter();
        filterMVT.addAction(AppConstants.boardCastWithMVT);
        // Unregistered in onDestroy, along with the two receivers from initContentView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverMVT, filterMVT);
        return parentView;
    }

    /**
     * 刷新红包数据
     */
    public void refreshCardData() {
        // Only starts the count fetch; the views change when onTaskPost or onTaskError handles the
        // reply.
        updateHongbaoCountInfo();
    }

    /**
     * Moves without smooth scrolling. onTabSelectChanged is called directly so the tabs update
     * even when the pager sends no onPageSelected. When onPageSelected does fire, the mCurIndex
     * check makes the second call do nothing. The twoclass click is recorded every time, even for
     * the page already shown.
     */
    public void setCurrentItem(int item) {
        hotelViewPager.setCurrentItem(item, false);
        onTabSelectChanged(item);
        recordMvtEvent(item == 0 ? "twoclass-hotel" : "twoclass-ghotel");
    }

    /**
     * Does work only when the index really changes. Example: mCurIndex 0 and index 1 marks the
     * international tab selected and bold, the domestic tab plain, tells the host activity, and
     * records click and show events if set-up has finished.
     */
    private void onTabSelectChanged(int index) {
        if (mCurIndex != index) {
            mCurIndex = index;
            homeTabHotel.setSelected(mCurIndex == INDEX_HOTEL);
            homeTabGhotel.setSelected(mCurIndex == INDEX_GLOBALHOTEL);
            switch (mCurIndex) {
                case 0:
                    homeHotelTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    homeGhotelTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 1:
                    //国际tab
                    SaviorRecorder.recordManualClick("43032DCAD34F87097D1A77A076B2A4C6");
                    homeGhotelTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    homeHotelTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                default:
                    break;
            }

            // Skipped when no TabHomeActivity instance is set.
            if (TabHomeActivity.s_instance != null) {
                TabHomeActivity.s_instance.onSearchTabSelectChanged(mCurIndex);
            }

            if (!isFirstCreate) {

                if (index == 0) {
                    MVTTools.setCH("hotelgeneral");
                } else {
                    MVTTools.setCH("globalhotel");
                }
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("homePage", index == 0 ? "hotelgeneral" : "globalhotel");
                recordSearchShowEvent(index);
            }

        }
    }

    /**
     * Does nothing until experiments are initialized. The experiment key pair depends on the host
     * package running the plugin. A value of "0", which is also the default, picks the new layer;
     * any other value picks the old icon.
     */
    public void updateHongbaoCountView() {
        String pkgNm = null;
        String val = null;
        if (AppConstants.isMVTInitialized) {
            pkgNm = RevisionHomeActivity.pluginContext.getApplicationContext().getPackageName();
            if ("com.dp.android.elong".equals(pkgNm)) {
                val = MVTTools.getMvtExpVarValue("359", "346", "0");

            } else {
                val = MVTTools.getMvtExpVarValue("313", "300", "0");
            }
            if ("0".equals(val))
                updateNewHongbaoCountView();
            else
                updateOldHongbaoCountView();
        }
    }


    /**
     * 旧版红包图标的显示
     */
    private void updateOldHongbaoCountView() {
        // Logged-in cases: all three counts zero or less hides the icon and asks showActivity,
        // whose reply may show it again. Only an ordinary count shows the icon with the hotel
        // count. Any expiring or new packets play the shake, and the count appears 2500 ms later;
        // for example count 0 with one expiring packet takes the shaking path.
        if (User.getInstance().isLogin()) {
            if (mHongbaoInfo == null) {
                pbHongbaoView.setVisibility(View.INVISIBLE);
            } else {
                if (mHongbaoInfo.getCount() <= 0 && mHongbaoInfo.getExpireHongbaoCount() <= 0 && mHongbaoInfo.getNewHongbaoCount() <= 0) {
                    pbHongbaoView.setVisibility(View.INVISIBLE);
                    updateActivityInfo();
                } else if (mHongbaoInfo.getCount() > 0 && mHongbaoInfo.getExpireHongbaoCount() <= 0 && mHongbaoInfo.getNewHongbaoCount() <= 0) {
                    pbHongbaoView.setVisibility(View.VISIBLE);
                    showHotelRedPacketNum(mHongbaoInfo.getHotelHongbaoCount());
                } else {
                    pbHongbaoView.setVisibility(View.VISIBLE);
                    // 显示抖动的红包图标
                    homeRedPacketCount.setVisibility(View.GONE);
                    homeRedPacketIcon.setImageResource(R.drawable.red_packets_shake_frame);
                    animationDrawable = (AnimationDrawable) homeRedPacketIcon.getDrawable();
                    // One-shot play stops the frame animation on its last frame instead of
                    // looping.
                    animationDrawable.setOneShot(true);
                    animationDrawable.start();

                    shakeAnimator = AnimatorUtil.sway(homeRedPacketIcon);
                    // A repeat count of 2 plays the sway three times in all.
                    shakeAnimator.setRepeatCount(2);
                    shakeAnimator.start();

                    // 循环结束后，显示红包的个数
                    task = new TimerTask() {
                        public void run() {
                            Message message = new Message();
                            // The handler does not read what, so any message here ends the shake
                            // and shows the count.
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    };
                    // Scheduled on the shared timer; the reveal runs on the main thread through
                    // mHandler.
                    timer.schedule(task, 2500);
                }
            }
        }

        /*
         * 未登录时的红包图标
         * */
        else {
            // Logged-out cases: a bonus-page promo comes first, and a customer type of 404 hides
            // the icon even then. Otherwise a promo with a non-empty hong bao list shows the plain
            // icon, and with neither the icon is hidden.
            if (hasBonusPage()) {
                hidRedPacketCountView();
                pbHongbaoView.setVisibility(mHomeHongbaoInfo.getTemplate().getCustomerType() == 404 ? View.INVISIBLE : View.VISIBLE);
            } else if (mHomeZhichongInfo != null && mHomeZhichongInfo.getTemplate() != null && mHomeZhichongInfo.getTemplate().getHongBaoList() != null && mHomeZhichongInfo.getTemplate().getHongBaoList().size() > 0) {
                hidRedPacketCountView();
                pbHongbaoView.setVisibility(View.VISIBLE);
            } else {
                pbHongbaoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Formats the count into the plugin's string resource and switches to the icon that has room
     * for the number. Zero or below shows the plain icon with no count.
     */
    private void showHotelRedPacketNum(int hotelRedPacketNum) {
        if (hotelRedPacketNum > 0) {
            homeRedPacketCount.setText(String.format(RevisionHomeActivity.pluginContext.getResources().getString(R.string.hotel_red_packet_count), hotelRedPacketNum));
            homeRedPacketIcon.setImageResource(R.drawable.red_packets_shake_10);
            homeRedPacketCount.setVisibility(View.VISIBLE);
        } else {
            hidRedPacketCountView();
        }
    }

    private void hidRedPacketCountView() {
        homeRedPacketIcon.setImageResource(R.drawable.red_packets_shake_1);
        homeRedPacketCount.setVisibility(View.GONE);
    }


    /**
     * The promo info leads to a bonus page. The red packet icon and the new red packet layer, in
     * what they show and in their taps, take the promo first when this holds.
     */
    private boolean hasBonusPage() {
        return mHomeHongbaoInfo != null && mHomeHongbaoInfo.getTemplate() != null && !StringUtils.isEmpty(mHomeHongbaoInfo.getTemplate().getGetBonusPageUrl());
    }

    /**
     * 新版红包图层的显示
     */
    private void updateNewHongbaoCountView() {
        // Order of checks: a bonus-page promo wins even for logged-in users, then the account
        // counts for logged-in users, then the logged-out promo list. Customer type 404 hides the
        // layer, as it hides the old icon.
        if (hasBonusPage()) {
            if (TextUtils.isEmpty(mHomeHongbaoInfo.getTemplate().getAdContent())) {
                mHomeNewHongbaoTipTv.setText("小艺福利派发，红包来了等你抢！");
            } else
                mHomeNewHongbaoTipTv.setText(mHomeHongbaoInfo.getTemplate().getAdContent());
            mHomeNewHongBaoLayout.setVisibility(mHomeHongbaoInfo.getTemplate().getCustomerType() == 404 ? View.GONE : View.VISIBLE);
        } else if (User.getInstance().isLogin()) {
            // Counts not loaded yet, or zero, give the generic members-only text.
            if (mHongbaoInfo == null || mHongbaoInfo.getCount() <= 0) {
                mHomeNewHongbaoTipTv.setText("会员专享，优惠券等你抢！");
            } else {
                if (!TextUtils.isEmpty(mHongbaoInfo.getHongbaoletters())) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mHongbaoInfo.getHongbaoletters());
                    // Colors the first place where the max-amount text appears inside the letters.
                    // For example, letters "Up to 50 off" with max "50" give start 6 and length 2,
                    // so indices 6 to 8 turn red. If the max is null or not found, the letters are
                    // shown uncolored.
                    int start = mHongbaoInfo.getHongbaoMax() == null ? -1 : mHongbaoInfo.getHongbaoletters().indexOf(mHongbaoInfo.getHongbaoMax());
                    if (start >= 0) {
                        int len = mHongbaoInfo.getHongbaoMax().length();
                        ssb.setSpan(new ForegroundColorSpan(0xffff5555), start, start + len, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    mHomeNewHongbaoTipTv.setText(ssb);
                } else
                    mHomeNewHongbaoTipTv.setText("您的账户有" + mHongbaoInfo.getCount() + "个可用红包！");
            }
            mHomeNewHongBaoLayout.setVisibility(View.VISIBLE);
        }
                /*处理未登录状况下的操作*/
        else {
            // Logged out with no promo list: the layer is hidden.
            if (mHomeZhichongInfo == null || mHomeZhichongInfo.getTemplate() == null || mHomeZhichongInfo.getTemplate().getHongBaoList() == null || mHomeZhichongInfo.getTemplate().getHongBaoList().size() <= 0) {
                mHomeNewHongBaoLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mHomeZhichongInfo.getTemplate().getAdContent())) {
                    mHomeNewHongbaoTipTv.setText("小艺福利派发，红包来了等你抢！");
                } else
                    mHomeNewHongbaoTipTv.setText(mHomeZhichongInfo.getTemplate().getAdContent());
                mHomeNewHongBaoLayout.setVisibility(View.VISIBLE);
            }
        }

        // After a layout pass, sets the container height to the search layout height minus 5 dp
        // converted to pixels; a layout is requested only when that height changed, so the pass
        // does not start another one forever.
        if (mContainerLayoutListener == null) {
            mContainerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) homeCardHotelContainer.getLayoutParams();
                int height = hotelSearchLayout.getHeight() - Utils.dip2px(homeCardHotelContainer.getContext(), 5.0f);
                if (params.height != height) {
                    params.height = height;
                    homeCardHotelContainer.requestLayout();
                }
            }
            };
        }
        // Removed before it is added, so repeated calls keep exactly one listener on the
        // container.
        homeCardHotelContainer.getViewTreeObserver().removeGlobalOnLayoutListener(mContainerLayoutListener);
        homeCardHotelContainer.getViewTreeObserver().addOnGlobalLayoutListener(mContainerLayoutListener);

    }

    /**
     * 活动的红包容器的操作
     */
    private void updateHongbaoActivityView() {
        // mHomeActivityInfo holds the last reply; after an error isShow is false, which hides the
        // icon. The count is reset to the plain icon either way.
        pbHongbaoView.setVisibility(mHomeActivityInfo.isShow() ? View.VISIBLE : View.INVISIBLE);
        showHotelRedPacketNum(0);
    }

    // ================================网络请求==========================================
    private long cardNo = -1;

    /**
     * 获取用户红包信息
     */
    private void updateHongbaoCountInfo() {
        // The reply is handled in onTaskPost under getBalanceCount, and a failure in onTaskError.
        ReqHongbaoCount reqHongbaoCount = new ReqHongbaoCount();
        reqHongbaoCount.setCardNo(User.getInstance().getCardNo());
        reqHongbaoCount.setBalanceType(112101);
        reqHongbaoCount.setBusinessTypeList(new int[0]);
        // The body is read as a raw string and parsed with fastjson in onTaskPost.
        requestHttp(reqHongbaoCount, HomeApi.getBalanceCount,  StringResponse.class);
    }

    private HomeActivityInfo mHomeActivityInfo = new HomeActivityInfo();

    /**
     * 获取用户是否有新活动
     */
    private void updateActivityInfo() {
        // Asked only when the logged-in counts are all zero. The reply sets the fields of
        // mHomeActivityInfo and redraws the icon.
        ReqActivityInfo reqActivityInfo = new ReqActivityInfo();
        reqActivityInfo.setCardNo(User.getInstance().getCardNo());
        requestHttp(reqActivityInfo, HomeApi.showActivity, StringResponse.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After logout with earlier data, an empty HongBaoInfo replaces the old counts so they are
        // not shown, and the views are redrawn. With no earlier data there is nothing to clear.
        if (cardNo != User.getInstance().getCardNo()) {
            if (User.getInstance().isLogin()) {
                refreshCardData();
            } else {
                if (mHongbaoInfo != null) {
                    mHongbaoInfo = new HongBaoInfo();
                    updateHongbaoCountView();
                }
            }
            cardNo = User.getInstance().getCardNo();
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t == null) {
            return;
        }
        try {
            HomeApi husky = (HomeApi) request.getRequestOption()
                    .getHusky();
            switch (husky) {
                // 红包数量
                case getBalanceCount:
                    JSONObject jsonBalanceCount = JSON
                            .parseObject(((StringResponse) t).getContent());
                    // A body that checkJSONResponse rejects keeps the previous counts, which are
                    // then redrawn.
                    if (checkJSONResponse(jsonBalanceCount)) {
                        mHongbaoInfo = JSON.toJavaObject(jsonBalanceCount, HongBaoInfo.class);
                    }
                    updateHongbaoCountView();
                    break;
                // 是否有最新活动
                case showActivity:
                    JSONObject jsonActivitInfo = JSON
                            .parseObject(((StringResponse) t).getContent());
                    // A rejected body keeps the previous url and flag, and the icon is redrawn
                    // from them.
                    if (checkJSONResponse(jsonActivitInfo)) {
                        mHomeActivityInfo.setActivityUrl(jsonActivitInfo
                                .getString("activityUrl"));
                        mHomeActivityInfo.setShow(jsonActivitInfo
                                .getBooleanValue("show"));
                    }
                    updateHongbaoActivityView();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogWriter.logException("HomeCardHotelFragment", 0, e);
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        HomeApi husky = (HomeApi) request.getRequestOption().getHusky();
        switch (husky) {
            // 红包数量
            case getBalanceCount:
                mHongbaoInfo = null;
                updateHongbaoCountView();
                break;
            // 是否有最新活动
            case showActivity:
                mHomeActivityInfo.setShow(false);
                updateHongbaoActivityView();
                break;
            default:
                break;
        }
    }

    /**
     * Coupon center page, opened for logged-in users who have no red packets.
     */
    public static final String PACKET_CENTER_H5_URL = "https://d.coupon.example/a/lqzx1";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.homeTabHotel:
                setCurrentItem(0);
                break;
            case R.id.homeTabGHotel:
                setCurrentItem(1);
                break;
            case R.id.home_new_hongbao_layout:
                // A bonus-page promo opens that page in the web view, even for logged-in users.
                if (hasBonusPage()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("redlayer", true);
                    intent.putExtra("isNeedHead", true);
                    intent.putExtra("url", mHomeHongbaoInfo.getTemplate().getGetBonusPageUrl());
                    getActivity().startActivity(intent);
                } else if (User.getInstance().isLogin()) {
                    if (mHongbaoInfo == null || mHongbaoInfo.getCount() <= 0) {
                        String url;
                        String cityName = "";
                        // The city name is URL-encoded twice, so "New York" becomes "New+York" and
                        // then "New%2BYork". An empty location name sends an empty cityname. The
                        // trailing timestamp makes each URL distinct.
                        if (StringUtils.isNotEmpty(BDLocationManager.getInstance().mCityName)) {
                            try {
                                cityName = URLEncoder.encode(
                                        BDLocationManager.getInstance().mCityName,
                                        "UTF-8");
                                cityName = URLEncoder.encode(cityName, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        url = PACKET_CENTER_H5_URL + "?sessiontoken="
                                + User.getInstance().getSessionToken()
                                + "&cityname=" + cityName + "&"
                                + System.currentTimeMillis();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("redlayer", true);
                        intent.putExtra("isNeedHead", true);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "领券中心");
                        getActivity().startActivity(intent);
                    } else {
                        // Logged in with packets: the plugin's red-packet list opens. A
                        // NameNotFoundException from the plugin lookup is only logged.
                        try {
                            Intent hongbaoListintent = Mantis.getPluginMainIntent(getActivity(),
                                    ActivityConfig.MyElongRedPacketsActivity
                                            .getPackageName(),
                                    ActivityConfig.MyElongRedPacketsActivity
                                            .getAction());
                            getActivity().startActivity(hongbaoListintent);

                            MVTTools.setCH("hotelgeneral");
                            MVTTools.setIF("10000");
                            MVTTools.recordClickEvent("homePage", "checkred-hotel");
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("homecardfragment", e.getMessage());
                        }
                    }
                } else {
                    // 未登录
                    if (mHomeZhichongInfo != null && mHomeZhichongInfo.getTemplate() != null
                            && mHomeZhichongInfo.getTemplate().getHongBaoList() != null && mHomeZhichongInfo.getTemplate().getHongBaoList().size() > 0) {
                        // Only zhiwang types 5 and 6 open a dialog; any other type makes the tap
                        // do nothing. Status 0 is recorded before the attempt. A commit after the
                        // host state was saved throws IllegalStateException and records status 6;
                        // any other failure records -1. The layer goes in through the activity's
                        // manager, as the home page's own layers do: the card's own (child) manager
                        // finds the index container only while the card sits in the home page itself,
                        // not in HomeSearchFragment.
                        if (mZhiwangType == 5) {
                            try {
                                advInfoPoint(5, 0, "appshouldshow");
                                ZhiwangDialogFragmentForNew flaAdvsFragment = new ZhiwangDialogFragmentForNew();
                                flaAdvsFragment.setParameters(mHomeZhichongInfo);
                                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                                ft.replace(HostConfig.getHostConfig().getIndexContainerId(),
                                        flaAdvsFragment, "zhiwangpopadvsnew");
                                ft.addToBackStack(null);
                                ft.commit();
                            } catch (IllegalStateException e) {
                                advInfoPoint(5, 6, "appshow");
                            } catch (Exception e) {
                                Log.e("BaseFragment", String.valueOf(e.getMessage()));
                                advInfoPoint(5, -1, "appshow");
                            }
                        } else if (mZhiwangType == 6) {
                            try {
                                advInfoPoint(6, 0, "appshouldshow");
                                ZhiwangDialogFragmentForOld flaAdvsFragment = new ZhiwangDialogFragmentForOld();
                                flaAdvsFragment.setParameters(mHomeZhichongInfo);
                                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                                ft.replace(HostConfig.getHostConfig().getIndexContainerId(),
                                        flaAdvsFragment, "zhiwangpopadvsnew");
                                ft.addToBackStack(null);
                                ft.commit();
                            } catch (IllegalStateException e) {
                                advInfoPoint(6, 6, "appshow");
                            } catch (Exception e) {
                                Log.e("BaseFragment", String.valueOf(e.getMessage()));
                                advInfoPoint(6, -1, "appshow");
                            }
                        }
                    }
                }
                break;

            case R.id.xinke:
                // The saved info is marked as needing a session before the ad link is handled.
                if (null != xinkeURL && null != _info) {
                    _info.needsession=true;
                    MVTTools.setCH("homepagebanner");
                    MVTTools.recordClickEvent("homePage", "homepagebanner");
                    com.velralio.android.home.utils.Utils.handleAdvClick(getActivity(), _info, xinkeURL);
                }
                break;
            case R.id.hongbaoView:
                // The click is recorded first, in every case. Logged-in users go to the red-packet
                // list whatever their counts. Logged-out users get the bonus page, or else a
                // dialog chosen by type whenever promo info is set; this branch does not check the
                // hong bao list. Any exception is printed and swallowed.
                try {
                    MVTTools.setCH("moneygift");
                    MVTTools.setIF("10000");
                    MVTTools.recordClickEvent("homePage", "redpacket");
                    if (User.getInstance().isLogin()) {
                        Intent intent = Mantis.getPluginMainIntent(getActivity(),
                                ActivityConfig.MyElongRedPacketsActivity.getPackageName(),
                                ActivityConfig.MyElongRedPacketsActivity.getAction());
                        getActivity().startActivity(intent);
                    } else {
                        //躲避空指针
                        if (hasBonusPage()) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("redlayer", true);
                            intent.putExtra("isNeedHead", true);
                            intent.putExtra("url", mHomeHongbaoInfo.getTemplate().getGetBonusPageUrl());
                            getActivity().startActivity(intent);
                        } else if (mHomeZhichongInfo != null) {
                            if (mZhiwangType == 5) {
                                try {
                                    advInfoPoint(5, 0, "appshouldshow");
                                    ZhiwangDialogFragmentForNew flaAdvsFragment = new ZhiwangDialogFragmentForNew();
                                    flaAdvsFragment.setParameters(mHomeZhichongInfo);
                                    FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                                    ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "zhiwangpopadvsnew");
                                    ft.addToBackStack(null);
                                    ft.commit();
                                } catch (IllegalStateException e) {
                                    advInfoPoint(5, 6, "appshow");
                                } catch (Exception e) {
                                    Log.e("BaseFragment", String.valueOf(e.getMessage()));
                                    advInfoPoint(5, -1, "appshow");
                                }
                            } else if (mZhiwangType == 6) {
                                try {
                                    advInfoPoint(6, 0, "appshouldshow");
                                    ZhiwangDialogFragmentForOld flaAdvsFragment = new ZhiwangDialogFragmentForOld();
                                    flaAdvsFragment.setParameters(mHomeZhichongInfo);
                                    FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                                    ft.replace(HostConfig.getHostConfig().getIndexContainerId(), flaAdvsFragment, "zhiwangpopadvsnew");
                                    ft.addToBackStack(null);
                                    ft.commit();
                                } catch (IllegalStateException e) {
                                    advInfoPoint(6, 6, "appshow");
                                } catch (Exception e) {
                                    Log.e("BaseFragment", String.valueOf(e.getMessage()));
                                    advInfoPoint(6, -1, "appshow");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (receiverMVT != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverMVT);
            }
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            }
            if (mHotelSearchReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mHotelSearchReceiver);
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Each plugin entry is matched by name to its page and applied to that page's root view. Pages
     * not yet created by the adapter are skipped, as is a null or empty list.
     */
    public void refreshPluginInfo(List<PluginInfo> listPlugins) {
        if (listPlugins == null || listPlugins.isEmpty()) {
            return;
        }
        for (PluginInfo pluginInfo : listPlugins) {
            if ("com.velralio.android.hotel".equals(pluginInfo.getName())) {
                if (mHotelSearchFragment != null) {
                    new PluginViewUpdateUtil(homeCardHotelContainer.getContext(), (RelativeLayout) mHotelSearchFragment.getRootView(), pluginInfo);
                }
            } else if ("com.velralio.android.globalhotel".equals(pluginInfo.getName())) {
                if (mGHotelSearchFragment != null) {
                    new PluginViewUpdateUtil(homeCardHotelContainer.getContext(), (RelativeLayout) mGHotelSearchFragment.getRootView(), pluginInfo);
                }
            }
        }

    }

    /**
     * Records a show event for the page now visible, once the pager exists.
     */
    public void onReshow() {
        if (hotelViewPager != null)
            recordSearchShowEvent(hotelViewPager.getCurrentItem());

    }

    /**
     * 记录国内/国际首页浏览事件
     */
    private void recordSearchShowEvent(int curPage) {
        if (curPage == 0) {
            MVTTools.setCH("hotelgeneral");
            MVTTools.recordShowEvent(MVTConstants.HOTELSEARCHPAGE);
            MVTTools.setCH("home");
            String root = HostConfig.getHostConfig().getCountlyRootText();
            HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
            HostConfig.getHostConfig().setCountlyRootText(root);

        } else {
            MVTTools.setCH("globalhotel");
            MVTTools.recordShowEvent("ihotelHomePage");
            MVTTools.setCH("home");
            String root = HostConfig.getHostConfig().getCountlyRootText();
            HostConfig.getHostConfig().setCountlyRootText("globalhotel");
            HostConfig.getHostConfig().setCountlyRootText(root);
        }
    }

    /**
     * Delegates to the domestic page, so that page must already have been created by the adapter.
     */
    public HotelSearchParam getSearchParam() {
        return mHotelSearchFragment.getSearchParam();
    }

    /**
     * Delegates to the domestic page, with the same need for it to exist.
     */
    public HotelKeyword getKeyWordData() {
        return mHotelSearchFragment.getKeyWordData();
    }

    public void onDataChange(String unTripOriders, String commentOriders) {

    }

    /**
     * Hides the tag first, so empty input, an empty list, or a list without tag id 1 leaves it
     * hidden. Only the first non-null tag with id 1 is styled.
     */
    public void onGlobalHotelTagChange(String json) {// 设置Tag
        homeGlobalHotelTag.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(json)) {
            List<TagOfHomePage> tags = JSON.parseArray(json, TagOfHomePage.class);
            if (null == tags || 0 == tags.size())
                return;
            for (TagOfHomePage tempTag : tags) {
                if (null == tempTag)
                    continue;
                if (1 == tempTag.tagId) {
                    setGlobalHotelTagStyle(tempTag);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only then. A missing city_type defaults
        // to 4, which counts as international; only 0 selects the domestic page. For example, type
        // 2 switches to page 1 and passes the result to the international page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 858980354: {
                    int type = 4;
                    if (data.hasExtra("city_type")) {
                        type = data.getIntExtra("city_type", 0);
                    }
                    // type为0是国内城市
                    if (type == 0) {
                        setCurrentItem(0);
                        if (mHotelSearchFragment != null) {
                            mHotelSearchFragment.onCitySelected(data);
                        }
                    }
                    else {
                        setCurrentItem(1);
                        if (mGHotelSearchFragment != null) {
                            mGHotelSearchFragment.onSelectCityResult(data);
                        }
                    }
                    break;
                }

                // This result is passed straight to the domestic page's own onActivityResult.
                case 858980362: {
                    if (mHotelSearchFragment != null) {
                        mHotelSearchFragment.onActivityResult(requestCode,
                                resultCode, data);
                    }
                    break;
                }
                // Handled exactly like the city result above it.
                case 1145307137: {
                    int type = 4;
                    if (data.hasExtra("city_type")) {
                        type = data.getIntExtra("city_type", 0);
                    }
                    // type为0是国内城市
                    if (type == 0) {
                        setCurrentItem(0);

                        if (mHotelSearchFragment != null) {
                            mHotelSearchFragment.onCitySelected(data);
                        }
                    }
                    else {
                        setCurrentItem(1);
                        if (mGHotelSearchFragment != null) {
                            mGHotelSearchFragment.onSelectCityResult(data);
                        }
                    }
                    break;
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onGlobalSearchClick() {
        // Forwarded only when the international page exists.
        if (mGHotelSearchFragment != null)
            mGHotelSearchFragment.onBoutiqueHasMoreClick();

    }

    @SuppressLint("NewApi")
    private void setGlobalHotelTagStyle(TagOfHomePage globalTag) {
        homeGlobalHotelTag.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(globalTag.tagDes)) {
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(Utils.dip2px(homeGlobalHotelTag.getContext(), 6.5f));
                if (!StringUtils.isEmpty(globalTag.backgroundColor)) {
                    int bgColor = Color.parseColor(globalTag.backgroundColor);
                    gd.setColor(bgColor);
                    if (Build.VERSION.SDK_INT < 16) {
                        homeGlobalHotelTag.setBackgroundDrawable(gd);
                    } else {
                        homeGlobalHotelTag.setBackground(gd);
                    }
                }
                homeGlobalHotelTag.setText(globalTag.tagDes);
                if (!StringUtils.isEmpty(globalTag.fontColor)) {
                    int fontColor = Color.parseColor(globalTag.fontColor);
                    homeGlobalHotelTag.setTextColor(fontColor);
                }
                homeGlobalHotelTag.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts type and status into a JSON string under "etinf" and records it with pgStr as both
     * event names. For example (5, 0, "appshouldshow") sends an etinf string holding type 5 and
     * status 0.
     */
    private void advInfoPoint(int type, int status, String pgStr) {
        com.alibaba.fastjson.JSONObject etinf = new com.alibaba.fastjson.JSONObject();
        etinf.put("type", type);
        etinf.put("status", status);
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", etinf.toJSONString());
        MVTTools.recordInfoEvent(pgStr, pgStr, infoEvent);
    }
}
