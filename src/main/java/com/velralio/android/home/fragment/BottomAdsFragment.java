/*
 * Shows the home page's bottom ad area in one of two layouts, picked once in onCreateView by
 * AppConstants.pluginHomePageABTest: 0 shows a three-image panel sized to a 375:161 ratio, and any
 * other value shows a horizontal RecyclerView. Content is pushed in after the view exists:
 * setFirstData, setSecondData and setThirdData each bind one Info to a panel image, and setData
 * feeds the list adapter. Panel clicks adjust gotourl: links and pass them to handleAdvClick. List
 * clicks also record analytics and append a sessiontoken before the same hand-off. Views come from
 * RevisionHomeActivity.pluginContext, so that context must be set before the view is created.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.dp.android.elong.mantis.HostConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.HomeBottomAdsAdapter;
import com.velralio.android.home.entity.AdvPosInfo;
import com.velralio.android.home.entity.Info;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomAdsFragment extends Fragment implements HomeBottomAdsAdapter.MyItemClickListener
{

    /**
     * Horizontal ad list, visible only when the A/B flag is not 0; it gets its adapter on the
     * first setData call.
     */
    private RecyclerView bottomAdsView;
    private HomeBottomAdsAdapter adapter;
    /**
     * Stays -1 until the layout listener scheduled by the first setData stores the list's measured
     * height in pixels.
     */
    private int bottomAdsViewHeight = -1;
    /**
     * Last list given to setData; onItemClick indexes it by adapter position, so it must match
     * what the adapter shows.
     */
    private List<Info> bottomAdvInfos;
    protected ImageLoader m_imageLoader = ImageLoader.getInstance();
    private LinearLayout bottom_ads_view_new;
    /**
     * Panel images for slots one to three, bound by setFirstData, setSecondData and setThirdData;
     * null until onCreateView runs.
     */
    private ImageView adLeft, adRight_top, adRight_bottom;
    /**
     * Built in onCreateView: the left slot shows adb_l and both right slots share adb_r while
     * loading or when the URL is empty, with images stretched to fill and cached in memory and on
     * disk.
     */
    private DisplayImageOptions m_options_Left, m_options_Right_Top_Bottom;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates through the plugin context's inflater and resources instead of the given
        // inflater, with no parent, so the layout root's own layout_ attributes are not applied.
        View v = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.bootom_ads), null);
        bottomAdsView = (RecyclerView) v.findViewById(R.id.bottom_ads_view);
        bottom_ads_view_new = (LinearLayout) v.findViewById(R.id.bottom_ads_view_new);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(v.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomAdsView.setLayoutManager(linearLayoutManager);

        adLeft = (ImageView) v.findViewById(R.id.ad_left);
        adRight_top = (ImageView) v.findViewById(R.id.ad_right_top);
        adRight_bottom = (ImageView) v.findViewById(R.id.ad_right_bottom);
        m_options_Left = new DisplayImageOptions.Builder().showImageForEmptyUri(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_l))
                .showImageOnLoading(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_l)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();
        m_options_Right_Top_Bottom = new DisplayImageOptions.Builder().showImageForEmptyUri(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_r))
                .showImageOnLoading(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_r)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();

        // Both containers exist in the layout; the flag only decides which one is visible, and 0
        // picks the three-image panel.
        if (AppConstants.pluginHomePageABTest == 0)
        {
            bottomAdsView.setVisibility(View.GONE);
            bottom_ads_view_new.setVisibility(View.VISIBLE);
            // Posted so the width is read after the panel has been laid out; read directly here it
            // would still be 0.
            bottom_ads_view_new.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // 按375:161的宽高比设置高度
                    int width = bottom_ads_view_new.getWidth();
                    // Example: a 750 px wide panel gets 750 * 161 / 375 = 322 px of height.
                    float height = width * 161f / 375f;
                    ViewGroup.LayoutParams layoutParams = bottom_ads_view_new.getLayoutParams();
                    // The cast truncates, so 1080 px of width gives 463.68 and then 463 px.
                    layoutParams.height = (int)height;
                    bottom_ads_view_new.setLayoutParams(layoutParams);
                }
            });
        }
        else
        {
            bottomAdsView.setVisibility(View.VISIBLE);
            bottom_ads_view_new.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Needs onCreateView to have run, since the image view and options are set there; the click
     * handler reads the link from the Info at click time, not at bind time.
     */
    public void setFirstData(final Info first)
    {
        m_imageLoader.displayImage(first.getPicUrl(), adLeft, m_options_Left);
        adLeft.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String url = first.getJumpLink();
                // Only links with the gotourl: prefix get their ref changed and a session token
                // added; other links, and null, reach handleAdvClick unchanged.
                if (url != null && url.startsWith("gotourl:"))
                {
                    // 修改jumpuri中的ref参数及添加sessiontoken参数。
                    url = Utils.changeRefAndAddSessionToken(url);
                }
                // Fully qualified because the imported Utils is a different class from this
                // project's home utils.
                com.velralio.android.home.utils.Utils.handleAdvClick(getActivity(), first, url);
            }
        }, "com.velralio.android.home"));
    }

    /**
     * Same flow as setFirstData for the top-right image, using the options shared by both right
     * slots.
     */
    public void setSecondData(final Info second)
    {
        m_imageLoader.displayImage(second.getPicUrl(), adRight_top, m_options_Right_Top_Bottom);

        adRight_top.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String url = second.getJumpLink();
                if (url != null && url.startsWith("gotourl:"))
                {
                    // 修改jumpuri中的ref参数及添加sessiontoken参数。
                    url = Utils.changeRefAndAddSessionToken(url);
                }
                com.velralio.android.home.utils.Utils.handleAdvClick(getActivity(), second, url);
            }
        }, "com.velralio.android.home"));

    }

    /**
     * Same flow as setFirstData for the bottom-right image.
     */
    public void setThirdData(final Info third)
    {
        m_imageLoader.displayImage(third.getPicUrl(), adRight_bottom, m_options_Right_Top_Bottom);
        adRight_bottom.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String url = third.getJumpLink();
                if (url != null && url.startsWith("gotourl:"))
                {
                    // 修改jumpuri中的ref参数及添加sessiontoken参数。
                    url = Utils.changeRefAndAddSessionToken(url);
                }
                com.velralio.android.home.utils.Utils.handleAdvClick(getActivity(), third, url);
            }
        }, "com.velralio.android.home"));
    }

    /**
     * The first call creates the adapter, makes this fragment its click listener and schedules the
     * layout measurement; later calls only hand the new list to the existing adapter. onCreateView
     * must have run first.
     */
    public void setData(List<Info> infos)
    {
        bottomAdvInfos = infos;
        if (adapter == null)
        {
            adapter = new HomeBottomAdsAdapter(infos, RevisionHomeActivity.pluginContext);
            // Registers the layout listener 5000 ms after the first setData; it stays registered
            // and runs on every later layout pass of the tree.
            bottomAdsView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    bottomAdsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {

                        @Override
                        public void onGlobalLayout()
                        {
                            try
                            {
                                bottomAdsViewHeight = bottomAdsView.getHeight();
                                int[] loc = new int[2];
                                bottomAdsView.getLocationInWindow(loc);
                                // loc[1] is the list's top edge in window coordinates, and that
                                // offset, not the height, is what the adapter receives.
                                int py = loc[1];
                                adapter.setBottonAdsHeight(py);
                            }
                            catch (Exception e)
                            {
                                // Failures are only logged, so a failed pass leaves the earlier
                                // values in place.
                                Log.e("lsy", e.getMessage());
                            }
                        }
                    });
                }
            }, 5000);
            adapter.setOnItemClickListener(this);
            bottomAdsView.setAdapter(adapter);
        }
        else
        {
            adapter.setInfos(infos);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Builds the analytics payload etinf -> click -> [AdvPosInfo(slot, adId)], where the slot
        // is 1-based, so position 0 is sent as "1".
        Map<String, List<AdvPosInfo>> map = new HashMap<String, List<AdvPosInfo>>();
        List<AdvPosInfo> advPosInfos1 = new ArrayList<AdvPosInfo>();
        advPosInfos1.add(new AdvPosInfo(String.valueOf(position + 1), String.valueOf(bottomAdvInfos.get(position).getAdId())));
        map.put("click", advPosInfos1);
        InfoEvent infoEvent1 = new InfoEvent();
        infoEvent1.put("etinf", map);

        Info info = bottomAdvInfos.get(position);
        String jumpuri = info.getJumpLink();
        // IF and OF are saved here and restored after the events are recorded, so an if value
        // taken from the link only affects the recording calls below.
        String IFC = MVTTools.getIF();
        String OFC = MVTTools.getOF();
        if (!TextUtils.isEmpty(jumpuri) && jumpuri.startsWith("gotourl:"))
        {
            try
            {
                // jumpuri中有if字段时用它设置if
                HashMap<String, String> params = parseUrl(jumpuri);
                // Parse errors are logged and ignored; the session token is still added.
                if (!TextUtils.isEmpty(params.get("if")))
                {
                    MVTTools.setIF(params.get("if"));
                }
            }
            catch (Exception e)
            {
                Log.e("top_adv", e.toString());
            }
            // 添加sessiontoken字段
            String spliter = "?";
            if (jumpuri.contains("?"))
                spliter = "&";
            String sessionToken = User.getInstance().getSessionToken();
            if (sessionToken != null && !sessionToken.equals(""))
            {
                jumpuri += spliter + "sessiontoken=" + sessionToken;
            }
            else
            {
                // With no token the parameter is still appended, with a literal pair of single
                // quotes as its value.
                jumpuri += spliter + "sessiontoken=\'\'";
            }
        }
        // Events are recorded while IF may still hold the link's value, so the restore below has
        // to come after these calls.
        MVTTools.recordInfoEvent("homePage", "adbanner2", infoEvent1);
        MVTTools.setCH("adbanner2");
        // 埋点
        MVTTools.recordClickEvent("homePage", "adbanner2");
        MVTTools.setIF(IFC);
        MVTTools.setOF(OFC);
        HostConfig.getHostConfig().setCountlyRootText("adbanner2");

        // Gets the possibly extended link, after the analytics and IF/OF state are settled.
        com.velralio.android.home.utils.Utils.handleAdvClick(getActivity(), info, jumpuri);
    }

    /**
     * Splits on '?' and needs exactly two parts, so a link with no '?' or with more than one gives
     * an empty map. Values are URL-decoded as UTF-8, anything after a second '=' is dropped, and a
     * repeated key keeps its last value. Example: gotourl:p?if=12&x=a%20b gives {if=12, x=a b}.
     */
    public HashMap<String, String> parseUrl(String url)
    {

        HashMap<String, String> values = new HashMap<String, String>();

        if (TextUtils.isEmpty(url))
        {
            return values;
        }

        String[] urls = url.split("[?]");
        if (urls == null || urls.length != 2)
        {
            return values;
        }
        String[] kvArr = urls[1].split("&");
        if (kvArr == null || kvArr.length <= 0)
        {
            return values;
        }

        for (int i = 0; i < kvArr.length; i++)
        {
            String kv = kvArr[i];
            if (TextUtils.isEmpty(kv))
            {
                continue;
            }
            String[] kvArr2 = kv.split("=");
            // Both k= and a pair with no '=' split to a single element and are skipped.
            if (kvArr2 == null || kvArr2.length <= 1)
            {
                continue;
            }

            try
            {
                // 解码后再保存在hashmap里面
                values.put(kvArr2[0], URLDecoder.decode(kvArr2[1], "utf-8"));
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }

        return values;
    }

    /**
     * Measures the list as the full width from the width spec and the height of the item at
     * position 0, so the list wraps to one item's height; it relies on position 0 being available.
     */
    public class MyLayoutManager extends LinearLayoutManager
    {

        public MyLayoutManager(Context context)
        {
            super(context);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
        {

            View view = recycler.getViewForPosition(0);
            if (view != null)
            {
                measureChild(view, widthSpec, heightSpec);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight();

                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }
    }
}
