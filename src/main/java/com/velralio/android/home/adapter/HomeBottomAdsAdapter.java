/*
 * Shows a horizontal list of banner ads as a RecyclerView adapter, loading each image through
 * Universal Image Loader and reporting clicks to an optional listener. The caller reports a height
 * value through setBottonAdsHeight, which moves a small visibility state machine. The first report
 * that falls below the visible area puts it in the resume state and rebuilds the list. While the
 * state is resume or show, every bind records a show event through MVTTools. parseUrl is a
 * standalone helper that turns a URL query string into a key/value map.
 */
package com.velralio.android.home.adapter;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.home.R;
import com.velralio.android.home.entity.AdvPosInfo;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.utils.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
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

/**
 * & @功能描述:Home滚动区域Advertisement
 */
public class HomeBottomAdsAdapter extends RecyclerView.Adapter<HomeBottomAdsAdapter.MyViewHolder> {

    /**
     * After the constructor runs, this is the caller's own list object, so setInfos clears and
     * refills that same list.
     */
    private List<Info> infos = new ArrayList<Info>();

    private Context context;
    protected ImageLoader m_imageLoader = ImageLoader.getInstance();

    /**
     * Shows the default banner drawable while loading and for an empty URL, stretches exactly to
     * the view, and caches in memory and on disk.
     */
    private DisplayImageOptions m_options;
    private LayoutInflater inflater = null;

    // 广告显示幕状态
    private enum BottomAdsStatus {
        /**
         * The resume state lasts for one call only: the next setBottonAdsHeight call always moves
         * it to show or hide.
         */
        notInit, hide, resume, show
    }

    // 根据路由有广告，判断广告是不是显示在屏幕当中
    private BottomAdsStatus canSeeBottomAds = BottomAdsStatus.notInit;
    /**
     * Read once in the constructor and never refreshed, so later display changes are not
     * reflected.
     */
    private int screenHeight = -1; // 屏幕高度

    public HomeBottomAdsAdapter(List<Info> infos, Context context) {
        this.context = context;
        this.infos = infos;

        m_options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.bottom_ads_default))
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.bottom_ads_default))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true).build();
        // A plugin context supplies its own inflater, so layouts resolve against the plugin's
        // resources.
        if (context instanceof EPluginContextWrapper) {
            inflater = ((EPluginContextWrapper) context).getInflater();
        } else {
            inflater = LayoutInflater.from(context);
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        Log.v("lsy", "screenHeight:" + screenHeight);

    }

    /**
     * 设置底部banner高度，判断是否在屏幕里
     *
     * @param bottonAdsHeight
     */
    public void setBottonAdsHeight(int bottonAdsHeight) {
        // 可视化区域高度，48底部得高度，10上下偏移
        int _48dp = Utils.dip2px(context, 48);
        int _10dp = Utils.dip2px(context, 10);
        // For example, on a 1920px screen at density 3, 48dp is 144 and 10dp is 30, which gives a
        // threshold of 1746. A value of 1500 counts as visible.
        int nowScreenHeight = screenHeight - _48dp - _10dp;

        // The transitions are: notInit goes to resume or hide; hide goes to resume when visible;
        // resume goes to show or hide; show goes to hide when not visible.
        switch (canSeeBottomAds) {
            case notInit:
                if (bottonAdsHeight < nowScreenHeight) {
                    canSeeBottomAds = BottomAdsStatus.resume;
                } else {
                    canSeeBottomAds = BottomAdsStatus.hide;
                }
                break;

            case hide:
                if (bottonAdsHeight < nowScreenHeight) {
                    canSeeBottomAds = BottomAdsStatus.resume;
                }
                break;

            case resume:
                if (bottonAdsHeight < nowScreenHeight) {
                    canSeeBottomAds = BottomAdsStatus.show;
                } else {
                    canSeeBottomAds = BottomAdsStatus.hide;
                }
                break;

            case show:
                if (bottonAdsHeight >= nowScreenHeight) {
                    canSeeBottomAds = BottomAdsStatus.hide;
                }
                break;
            default:
                break;
        }
        // Only entering resume forces a rebind, so the items currently bound record their show
        // events once when the banner first becomes visible.
        if (canSeeBottomAds == BottomAdsStatus.resume) {
            notifyDataSetChanged();
        }
    }

    public void setInfos(List<Info> infos) {
        if (this.infos == null) {
            this.infos = new ArrayList<Info>();
        }
        this.infos.clear();
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        XmlResourceParser parser = viewGroup.getContext().getResources().getLayout(R.layout.bottom_ads_item);
        // The holder captures the listener at creation, so a listener set later reaches only
        // holders created after that call.
        MyViewHolder holder= new MyViewHolder(inflater.inflate(parser, viewGroup, false), mItemClickListener);
        parser.close();
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        Info info = infos.get(i);

        // The last item gets 8dp on every side.
        if (i == infos.size() - 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myViewHolder.imageView.getLayoutParams();
            params.setMargins(Utils.dip2px(context, 8), Utils.dip2px(context, 8), Utils.dip2px(context, 8),
                    Utils.dip2px(context, 8));
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myViewHolder.imageView.getLayoutParams();
            // Holders are recycled, so a holder that once showed the last item must get its
            // original margins back.
            params.setMargins(myViewHolder.defaultMargins.leftMargin, myViewHolder.defaultMargins.topMargin,
                    myViewHolder.defaultMargins.rightMargin, myViewHolder.defaultMargins.bottomMargin);
        }
        m_imageLoader.displayImage(info.getPicUrl(), myViewHolder.imageView, m_options);
        // In the show state, each rebind (for example after scrolling) records another event for
        // that position.
        if (canSeeBottomAds == BottomAdsStatus.resume || canSeeBottomAds == BottomAdsStatus.show) {
            dadian(i);
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView imageView;
        public MyItemClickListener listener;
        public ViewGroup.MarginLayoutParams defaultMargins;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.listener = listener;
            imageView = (ImageView) view.findViewById(R.id.image);
            // A copy of the inflated layout's margins, taken before onBindViewHolder changes
            // anything.
            defaultMargins = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) imageView.getLayoutParams());
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(v, getPosition());
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // IDs are positions, so they change when the list contents move.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return infos != null ? infos.size() : 0;
    }

    // 点击事件
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    // 底部bannner打点
    public void dadian(int i) {
        Info advInfo = infos.get(i);
        Map<String, List<AdvPosInfo>> advMap = new HashMap<String, List<AdvPosInfo>>();
        List<AdvPosInfo> advPosInfo = new ArrayList<AdvPosInfo>();
        // The reported position is one-based, so index 0 is sent as "1".
        advPosInfo.add(new AdvPosInfo(String.valueOf(i + 1), String.valueOf(advInfo.getAdId())));
        advMap.put("show", advPosInfo);
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", advMap);
        MVTTools.recordInfoEvent("homePage", "adbanner2Show", infoEvent);
    }

    public HashMap<String, String> parseUrl(String url) {
        HashMap<String, String> values = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url)) {

            // Only a URL with exactly one '?' is parsed. For example, "a?x=1&y=%20b" yields x→"1"
            // and y→" b".
            String[] urls = url.split("[?]");
            if (urls != null && urls.length == 2) {
                String[] kvArr = urls[1].split("&");
                if (kvArr != null && kvArr.length > 0) {
                    for (int i = 0; i < kvArr.length; i++) {
                        String kvItem = kvArr[i];
                        if (!TextUtils.isEmpty(kvItem)) {
                            // A pair with no value, such as "k=", splits to one part and is
                            // skipped. For "k=a=b" only "a" is kept.
                            String[] kvItemArr = kvItem.split("=");
                            if (kvItemArr != null && kvItemArr.length > 1) {
                                try {
                                    // A repeated key keeps the last value. A pair that fails to
                                    // decode is skipped silently.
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

}
