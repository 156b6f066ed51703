/*
 * Draws a layer over a home tile that reflects a plugin's state. A disabled plugin gets the
 * disable background. A plugin that needs an update gets the update background plus either an
 * update button or a progress layer with a close icon. Otherwise no background is shown. Pressing
 * the button starts a download through ElongCloudManager. Its progress and completion callbacks
 * are turned into Handler messages, so the view is updated on the handler's thread. Every state
 * change is copied to any registered sync tiles, and a successful download clears the plugin's
 * update flag and notifies the owner's listener.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velralio.android.home.R;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.StartDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class PluginModuleView extends RelativeLayout {
    private Context mContext;
    private Drawable mDisableDrawable;
    private Drawable mUpdateDrawable;
    private ElongCloudManager mElongCloudManager;
    private PluginInfo mPluginInfo;
    private PluginInfoChangeListener mPluginInfoChangeListener;
    private RelativeLayout mUpdatingLayout;
    private ImageView mCloseUpdateButton;
    private Button mUpdateButton;
    private CircleProgressBar mUpdateProgressBar;
    /**
     * True between pressing the update button and either closing the progress layer or receiving a
     * completion message; refreshLayer uses it to pick button or progress layer.
     */
    private boolean mUpdating = false;
    /**
     * Created on the first addSyncUiModuleView call; it stays null when no tiles are registered,
     * and the sync helpers then do nothing.
     */
    private List<HomeBigModuleView> mSyncModuleViewList;

    public interface PluginInfoChangeListener {
        void onPluginInfoChanged(PluginInfo pluginInfo);
    }

    /**
     * Wraps each callback in a Message: what 0 carries the progress as an Integer, and what 1
     * carries the success flag as a Boolean.
     */
    private class PluginDownloadListener implements StartDownloadListener {

        public void onDownloadComplete(String downloadUrl, String zipFilePath, boolean isSuccess) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = isSuccess;
            mHandler.sendMessage(msg);
        }

        public void progressChange(int progress) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = progress;
            mHandler.sendMessage(msg);
        }
    }

    public PluginModuleView(Context context) {
        this(context, null);
    }

    public PluginModuleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mElongCloudManager = ElongCloudManager.getInstance(context);

        mUpdateButton = new Button(context);
        // The button is 48 by 24 dp and centred; -1 is the value RelativeLayout uses for a true
        // rule.
        LayoutParams lp = new LayoutParams(dip2px(48), dip2px(24));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mUpdateButton.setLayoutParams(lp);
        mUpdateButton.setBackgroundResource(R.drawable.bg_plugin_module_view_normal);
        mUpdateButton.setPadding(0, 0, 0, 0);
        mUpdateButton.setTextColor(getResources().getColor(R.color.white));
        mUpdateButton.setTextSize(14);
        mUpdateButton.setText("更新");

        // A full-size layer that holds the circular progress bar in the centre and the close icon
        // 7 dp from the top-right corner.
        mUpdatingLayout = new RelativeLayout(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mUpdatingLayout.setLayoutParams(lp2);

        mCloseUpdateButton = new ImageView(context);
        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp3.rightMargin = dip2px(7);
        lp3.topMargin = dip2px(7);
        mCloseUpdateButton.setLayoutParams(lp3);
        mCloseUpdateButton.setImageResource(R.drawable.close_icon);

        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mUpdateProgressBar = new CircleProgressBar(context);
        mUpdateProgressBar.setLayoutParams(lp4);
        mUpdatingLayout.addView(mUpdateProgressBar);
        mUpdatingLayout.addView(mCloseUpdateButton);

        addView(mUpdateButton);
        addView(mUpdatingLayout);

        // Both children start hidden; refreshLayer decides which one to show.
        mUpdateButton.setVisibility(View.GONE);
        mUpdatingLayout.setVisibility(View.GONE);

        // The flag is set before refreshLayer so the progress layer replaces the button at once.
        // The download then starts, and registered tiles copy the flag and refresh too.
        mUpdateButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (mPluginInfo != null) {
                    mUpdating = true;
                    refreshLayer();
                    mElongCloudManager.startDownload(new PluginDownloadListener(), mPluginInfo);

                    setUpdatingSyncModuleViewList(mUpdating);
                    refreshLayerSyncModuleViewList();
                }
            }
        });

        // Only resets the updating flag and the layers here and on synced tiles; no call is made
        // on mElongCloudManager.
        mCloseUpdateButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (mPluginInfo != null) {
                    mUpdating = false;
                    refreshLayer();

                    setUpdatingSyncModuleViewList(mUpdating);
                    refreshLayerSyncModuleViewList();
                }
            }
        });
    }

    /**
     * This must be called before refreshLayer or any click, since those use mPluginInfo without a
     * null check.
     */
    public void setPluginInfo(PluginInfo pluginInfo, PluginInfoChangeListener listener) {
        this.mPluginInfo = pluginInfo;
        this.mPluginInfoChangeListener = listener;
        refreshLayer();
    }

    /**
     * No duplicate check is made; adding a tile twice makes it receive each update twice.
     */
    public void addSyncUiModuleView(HomeBigModuleView homeBigModuleView) {
        if (mSyncModuleViewList == null) {
            mSyncModuleViewList = new ArrayList<HomeBigModuleView>();
        }
        mSyncModuleViewList.add(homeBigModuleView);
    }

    public void setDisableLayerBackground(Drawable drawable) {
        this.mDisableDrawable = drawable;
    }

    public void setUpdateLayerBackground(Drawable drawable) {
        this.mUpdateDrawable = drawable;
    }

    /**
     * Disabled wins over every other flag. When an update is needed, the update background shows
     * with either the progress layer (while updating) or the button. With no update needed, the
     * background and both children are cleared.
     */
    public void refreshLayer() {
        if (mPluginInfo.getDisable()) {
            if (mDisableDrawable != null) {
                setBackgroundDrawable(mDisableDrawable);
            } else {
                setBackgroundDrawable(null);
            }
            mUpdateButton.setVisibility(View.GONE);
            mUpdatingLayout.setVisibility(View.GONE);
        } else {
            if (mPluginInfo.getIsNeedUpdate()) {
                if (mUpdating) {
                    if (mUpdateDrawable != null) {
                        setBackgroundDrawable(mUpdateDrawable);
                    } else {
                        setBackgroundDrawable(null);
                    }
                    mUpdateButton.setVisibility(View.GONE);
                    mUpdatingLayout.setVisibility(View.VISIBLE);
                } else {
                    if (mUpdateDrawable != null) {
                        setBackgroundDrawable(mUpdateDrawable);
                    } else {
                        setBackgroundDrawable(null);
                    }
                    mUpdateButton.setVisibility(View.VISIBLE);
                    mUpdatingLayout.setVisibility(View.GONE);
                }
            } else {
                setBackgroundDrawable(null);
                mUpdateButton.setVisibility(View.GONE);
                mUpdatingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only sets the flag; the caller must call refreshLayer to show the change.
     */
    public void setUpdating(boolean updating) {
        this.mUpdating = updating;
    }

    /**
     * Rounds to the nearest pixel: 48 dp at density 2.0 gives 96.5, cast to 96; 7 dp at density
     * 1.5 gives 11.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    public void setProgress(int progress) {
        mUpdateProgressBar.setProgress(progress);
    }

    private void refreshLayerSyncModuleViewList() {
        if (mSyncModuleViewList != null) {
            for (HomeBigModuleView v : mSyncModuleViewList) {
                v.getPluginModuleView().refreshLayer();
            }
        }
    }

    private void setUpdatingSyncModuleViewList(boolean updating) {
        if (mSyncModuleViewList != null) {
            for (HomeBigModuleView v : mSyncModuleViewList) {
                v.getPluginModuleView().setUpdating(updating);
            }
        }
    }

    private void setProgressSyncModuleViewList(int progress) {
        if (mSyncModuleViewList != null) {
            for (HomeBigModuleView v : mSyncModuleViewList) {
                v.getPluginModuleView().setProgress(progress);
            }
        }
    }

    /**
     * Each tile's setPluginInfo replaces its overlay's listener and refreshes its layer and
     * clickability.
     */
    private void setPluginInfoSyncModuleViewList(PluginInfo pluginInfo) {
        if (mSyncModuleViewList != null) {
            for (HomeBigModuleView v : mSyncModuleViewList) {
                v.setPluginInfo(pluginInfo);
            }
        }
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * view; download callbacks from any thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int progress = (Integer)msg.obj;
                    mUpdateProgressBar.setProgress(progress);

                    setProgressSyncModuleViewList(progress);
                    break;
                case 1:
                    boolean isSuccess = (Boolean)msg.obj;
                    // A success clears the update flag on the shared PluginInfo, refreshes this
                    // layer, and lets the owning tile recompute clickability. Synced tiles get the
                    // flag before the new info, so the refresh inside their setPluginInfo already
                    // sees updating as false.
                    if (isSuccess) {
                        mPluginInfo.setIsNeedUpdate(false);
                        mUpdating = false;
                        refreshLayer();

                        if (mPluginInfoChangeListener != null) {
                            mPluginInfoChangeListener.onPluginInfoChanged(mPluginInfo);
                        }
                        Toast.makeText(mContext, "更新完成", Toast.LENGTH_SHORT).show();

                        setUpdatingSyncModuleViewList(mUpdating);
                        setPluginInfoSyncModuleViewList(mPluginInfo);
                    } else {
                        mUpdating = false;
                        refreshLayer();
                        Toast.makeText(mContext, "更新失败", Toast.LENGTH_SHORT).show();

                        setUpdatingSyncModuleViewList(mUpdating);
                        refreshLayerSyncModuleViewList();
                    }
                    break;
            }
        }
    };
}
