/*
 * Binds a list of ad entries to image views for a gallery that appears to scroll without end,
 * wrapping every position back onto the real list with a modulo. Each row is inflated through the
 * plugin context's resources and inflater, and its picture is loaded by the shared Universal Image
 * Loader instance using one set of display options built in the constructor.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velralio.android.home.R;
import com.velralio.android.home.entity.Info;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeAdsGalleryAdapter extends BaseAdapter {
    private List<Info> mAdsListForAdapter;
    private Context contextPlugin;
    /**
     * Shows the default ad drawable both while loading and when the URL is empty, stretches images
     * to the view, and caches them in memory and on disk.
     */
    private DisplayImageOptions m_options;
    protected ImageLoader m_imageLoader = ImageLoader.getInstance();

    /**
     * contextPlugin must be an EPluginContextWrapper, because getView casts it to reach the plugin
     * inflater.
     */
    public HomeAdsGalleryAdapter(List<Info> list, Context contextPlugin) {
        super();
        this.mAdsListForAdapter = list;
        this.contextPlugin = contextPlugin;
        m_options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(contextPlugin.getResources().getDrawable(R.drawable.home_ad_default))
                .showImageOnLoading(contextPlugin.getResources().getDrawable(R.drawable.home_ad_default))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Reports a practically unbounded count so the gallery can keep scrolling, or 0 when the list is
     * null or empty. Positions wrap onto the real list: with 3 ads, position 7 shows ad 7 % 3 = 1.
     */
    @Override public int getCount() {
        if (mAdsListForAdapter == null || mAdsListForAdapter.isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns null for a null or empty list; otherwise returns the ad at position modulo the list
     * size.
     */
    @Override public Object getItem(int position) {
        Object object = null;
        if (mAdsListForAdapter != null && mAdsListForAdapter.size() >= 1) {
            position = position % mAdsListForAdapter.size();
            object = mAdsListForAdapter.get(position);
        }
        return object;
    }

    @Override public long getItemId(int position) {
        long id = 0;
        if (mAdsListForAdapter != null && mAdsListForAdapter.size() >= 1) {
            // The id is the wrapped list index, so positions 1, 4 and 7 with 3 ads all report id
            // 1.
            id = position % mAdsListForAdapter.size();
        }
        return id;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout comes from the plugin context's resources, and the parser is closed once
            // inflation has finished.
            XmlResourceParser layout = contextPlugin.getResources().getLayout(R.layout.home_ads_item);
            convertView = ((EPluginContextWrapper)contextPlugin).getInflater().inflate(layout, null);
            layout.close();
            holder = new ViewHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The list must be non-empty here; getCount reports 0 in that case.
        Info ads = mAdsListForAdapter.get(position % mAdsListForAdapter.size());
        m_imageLoader.displayImage(ads.getPicUrl(), holder.imageView, m_options);
        // On devices whose model string contains this text, the calling thread pauses 100 ms for
        // every view it binds.
        if (Build.MODEL.contains("Moto X Pro")) {
            SystemClock.sleep(100);
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView imageView;
    }
}
