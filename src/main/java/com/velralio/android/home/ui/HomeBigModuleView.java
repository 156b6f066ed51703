/*
 * Builds a large home-screen tile with an icon and title, content and detail texts. The tile is
 * read from styled attributes and covered by a full-size PluginModuleView overlay. After
 * setPluginInfo, the tile's clickability follows the plugin's disabled, H5 and needs-update flags.
 * It recomputes this when the overlay reports a finished download. Other tiles can be registered
 * so the overlay mirrors its update state onto them.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

public class HomeBigModuleView extends RelativeLayout {
    private PluginModuleView mPluginModuleView;
    private PluginInfo mPluginInfo;
    private TextView mTvDetail;

    public HomeBigModuleView(Context context) {
        this(context, null);
    }

    @Override public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public HomeBigModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 is the icon (defaulting to home_icon_hotel), then 1
        // title, 2 content and 3 detail; the array is recycled right after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeBigModuleView);
        int iconRes = ta.getResourceId(0, R.drawable.home_icon_hotel);
        String title = ta.getString(1);
        String content = ta.getString(2);
        String detail = ta.getString(3);
        ta.recycle();

        // The context must be an EPluginContextWrapper. The layout is inflated with this view as
        // root, so its children attach here and the returned view is this tile.
        XmlResourceParser layout = ((EPluginContextWrapper)context).getResources()
                .getLayout(R.layout.layout_original_home_big_module_view);
        RelativeLayout homeBigModuleView = (RelativeLayout)((EPluginContextWrapper)context).getInflater()
                .inflate(layout, this);
        ImageView ivIcon = (ImageView)homeBigModuleView.findViewById(R.id.module_icon);
        TextView tvTitle = (TextView)homeBigModuleView.findViewById(R.id.module_title);
        TextView tvContent = (TextView)homeBigModuleView.findViewById(R.id.module_content);
        mTvDetail = (TextView)homeBigModuleView.findViewById(R.id.module_detail);

        ivIcon.setImageResource(iconRes);
        // A missing attribute leaves whatever text the layout itself defines.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        if (detail != null) {
            mTvDetail.setText(detail);
        }

        // The overlay is added last, so it fills the tile and draws above the inflated content.
        mPluginModuleView = new PluginModuleView(context);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPluginModuleView.setLayoutParams(p2);
        mPluginModuleView.setDisableLayerBackground(getResources().getDrawable(R.drawable.bg_home_module_view_disable_layer));
        mPluginModuleView.setUpdateLayerBackground(getResources().getDrawable(R.drawable.bg_home_module_view_update_layer));
        addView(mPluginModuleView);
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        mPluginInfo = pluginInfo;
        // When a download succeeds, the overlay passes back the updated info, and the tile stores
        // it and recomputes clickability.
        mPluginModuleView.setPluginInfo(mPluginInfo, new PluginModuleView.PluginInfoChangeListener() {
            @Override public void onPluginInfoChanged(PluginInfo pluginInfo) {
                mPluginInfo = pluginInfo;
                setClikable();
            }
        });
        setClikable();
    }

    public PluginInfo getPluginInfo() {
        return mPluginInfo;
    }

    /**
     * A disabled plugin is never clickable, and an H5 plugin is clickable even if it needs an
     * update. Otherwise the tile is clickable only when no update is needed. A null mPluginInfo
     * leaves the current state unchanged.
     */
    private void setClikable() {
        if (mPluginInfo != null) {
            if (mPluginInfo.getDisable()) {
                setClickable(false);
            } else {
                if (mPluginInfo.getIsGoH5()) {
                    setClickable(true);
                } else {
                    if (mPluginInfo.getIsNeedUpdate()) {
                        setClickable(false);
                    } else {
                        setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * Null clears the detail text instead of leaving the old value.
     */
    public void setDetail(String detail) {
        if (detail != null) {
            mTvDetail.setText(detail);
        } else {
            mTvDetail.setText("");
        }
    }

    public void showDetail(boolean isShow) {
        if (isShow) {
            mTvDetail.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the detail's space in the layout, unlike GONE.
            mTvDetail.setVisibility(View.INVISIBLE);
        }
    }

    public PluginModuleView getPluginModuleView() {
        return mPluginModuleView;
    }

    /**
     * Registered tiles receive this overlay's updating flag, progress and plugin info during
     * downloads.
     */
    public void addSyncUiModuleView(HomeBigModuleView homeBigModuleView) {
        mPluginModuleView.addSyncUiModuleView(homeBigModuleView);
    }
}
