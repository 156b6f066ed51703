/*
 * Inflates the three-image bottom ad panel from the bottom_ads_new layout through
 * RevisionHomeActivity.pluginContext and prepares its image views and display options. No image is
 * loaded and no click handler is attached here, and setData leaves the views as they are.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.Info;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class BottomAdsFragmentNew extends Fragment
{

    /**
     * Found in onCreateView; nothing in this class loads images into them or attaches click
     * handlers.
     */
    private ImageView adLeft, adRight_top, adRight_bottom;
    protected ImageLoader m_imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions m_options_Left, m_options_Right_Top_Bottom;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated through the plugin context with no parent, as in BottomAdsFragment, so
        // pluginContext must be set before the view is created.
        View v = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.bottom_ads_new), null);


        adLeft = (ImageView) v.findViewById(R.id.ad_left);
        adRight_top = (ImageView) v.findViewById(R.id.ad_right_top);
        adRight_bottom = (ImageView) v.findViewById(R.id.ad_right_bottom);
        // Same options as BottomAdsFragment: adb_l for the left slot and adb_r shared by both
        // right slots, shown while loading or for an empty URL, stretched and cached in memory and
        // on disk.
        m_options_Left = new DisplayImageOptions.Builder().showImageForEmptyUri(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_l))
                .showImageOnLoading(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_l)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();
        m_options_Right_Top_Bottom = new DisplayImageOptions.Builder().showImageForEmptyUri(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_r))
                .showImageOnLoading(RevisionHomeActivity.pluginContext.getResources().getDrawable(R.drawable.adb_r)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();

        return v;
    }

    /**
     * Accepts the list and returns without reading it.
     */
    public void setData(List<Info> infos)
    {
    }
}
