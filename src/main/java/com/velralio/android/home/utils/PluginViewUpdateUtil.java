/*
 * Lays an overlay on a plugin's tile to show whether the plugin is disabled, needs an update or is
 * downloading one, and starts that download. The constructor adds a full-size mask, a centred
 * update button and a layout holding a circular progress bar and a close icon to the base view. It
 * then registers the instance under the plugin's name in a static map. Pressing update switches
 * every instance of that plugin into the updating state and starts a download whose listener looks
 * the instances up by name and forwards progress and completion to each. Each instance passes
 * these to its Handler, and refreshLayer redraws from PluginInfo's flags and mUpdating.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.CircleProgressBar;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.StartDownloadListener;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PluginViewUpdateUtil {

	private RelativeLayout mBaseView;

	private View mMaskingView;

	private Button mUpdateButton;

	private RelativeLayout mUpdatingLayout;

	private CircleProgressBar mUpdateProgressBar;

	private ImageView mCloseUpdateButton;

	private ElongCloudManager mElongCloudManager;

	private PluginInfo mPluginInfo;

	private Context mContext;

	private Drawable mDisableDrawable;

	private Drawable mUpdateDrawable;

	/**
	 * Set on every instance of the same plugin together by onDownloadStart and onDownloadCancel
	 * and cleared by the completion message; refreshLayer reads it only when an update is needed.
	 */
	protected boolean mUpdating = false;

	/**
	 * Shared by all instances and keyed by PluginInfo.getName(). A page's views leave it when the
	 * page is destroyed.
	 */
	private static Map<String, List<PluginViewUpdateUtil>> registPluginUpdateViews = new HashMap<String, List<PluginViewUpdateUtil>>();

	public PluginViewUpdateUtil(Context context, RelativeLayout baseView,
	        PluginInfo pluginInfo) {
		mContext = context;
		mBaseView = baseView;
		mPluginInfo = pluginInfo;
		mElongCloudManager = ElongCloudManager.getInstance(context);

		// Default mask backgrounds, replaceable through the two setters; a null drawable means no
		// background.
		mDisableDrawable = context.getResources().getDrawable(R.color.bg_disable_layer);
		mUpdateDrawable = context.getResources().getDrawable(R.color.bg_small_update_layer);

		removePluginViews();
		mMaskingView = new View(context);
		RelativeLayout.LayoutParams maskingViewParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mMaskingView.setLayoutParams(maskingViewParams);

		// 模块更新按钮
		mUpdateButton = new Button(context);
		RelativeLayout.LayoutParams updateButtonLayoutParams = new RelativeLayout.LayoutParams(
		        dip2px(50), dip2px(30));
		updateButtonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
		        RelativeLayout.TRUE);
		mUpdateButton.setLayoutParams(updateButtonLayoutParams);
		mUpdateButton.setBackgroundDrawable(context.getResources().getDrawable(
		        R.drawable.bg_plugin_module_view_normal));
		mUpdateButton.setPadding(0, 0, 0, 0);
		mUpdateButton.setTextColor(mContext.getResources().getColor(
		        R.color.common_light_black));
		mUpdateButton.setTextSize(14);
		mUpdateButton.setGravity(Gravity.CENTER);
		mUpdateButton.setText("更新");

		// 模块下载更新布局
		mUpdatingLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams updatingLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mUpdatingLayout.setLayoutParams(updatingLayoutParams);

		mCloseUpdateButton = new ImageView(context);
		RelativeLayout.LayoutParams closeUpdateButtonLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeUpdateButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
		        RelativeLayout.TRUE);
		closeUpdateButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
		        RelativeLayout.TRUE);
		closeUpdateButtonLayoutParams.rightMargin = dip2px(7);
		closeUpdateButtonLayoutParams.topMargin = dip2px(7);
		mCloseUpdateButton.setLayoutParams(closeUpdateButtonLayoutParams);
		mCloseUpdateButton.setImageResource(R.drawable.close_icon);

		mUpdateProgressBar = new CircleProgressBar(context);
		RelativeLayout.LayoutParams updateProgressBarLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		updateProgressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
		        RelativeLayout.TRUE);
		mUpdateProgressBar.setLayoutParams(updateProgressBarLayoutParams);
		mUpdatingLayout.addView(mUpdateProgressBar);
		mUpdatingLayout.addView(mCloseUpdateButton);

		// Added in this order so the update button and progress layout sit above the mask, which
		// covers the whole tile.
		mBaseView.addView(mMaskingView);
		mBaseView.addView(mUpdateButton);
		mBaseView.addView(mUpdatingLayout);

		// Both controls start hidden; refreshLayer then shows whichever the plugin's state calls
		// for.
		mUpdateButton.setVisibility(View.GONE);
		mUpdatingLayout.setVisibility(View.GONE);

		mUpdateButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPluginInfo != null) {
					// The UI switches before the download starts, so every tile of this plugin
					// hides its button and shows progress; the listener carries only the name and
					// finds the tiles when it is called back.
					onDownloadStart();
					mElongCloudManager.startDownload(new PluginDownloadListener(
							mPluginInfo.getName()), mPluginInfo);

					String pluginClickPoint = fetchPluginClickPoint(mPluginInfo.getName());
					// Plugin names not listed map to the empty string, so no click event is
					// recorded for them.
					if (pluginClickPoint != null && pluginClickPoint.length() > 0) {
						// Only the hotel update sets MVTTools CH and IF before the event is
						// recorded.
						if(pluginClickPoint.equals("updatehotelgeneral")) {
							MVTTools.setCH("home");
							MVTTools.setIF("10000");
						}
						MVTTools.recordClickEvent("homePage",
							pluginClickPoint);
					}
				}
			}}, "com.velralio.android.home"));

		mCloseUpdateButton.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPluginInfo != null) {
					// Resets mUpdating on every tile of this plugin and redraws them; no call to
					// mElongCloudManager is made here.
					onDownloadCancel();
				}
			}}, "com.velralio.android.home"));

		// Runs after both drawables are set, so the first draw uses them.
		refreshLayer();

		// Needs a non-null mPluginInfo; each construction appends, so two tiles for one plugin
		// both receive the shared download callbacks.
		List<PluginViewUpdateUtil> pluginUpdateViews = registPluginUpdateViews.get(mPluginInfo.getName());
		if (pluginUpdateViews == null) {
			pluginUpdateViews = new ArrayList<PluginViewUpdateUtil>();
			registPluginUpdateViews.put(mPluginInfo.getName(), pluginUpdateViews);
		}
		pluginUpdateViews.add(this);
	}

	/**
	 * Returns this so setter calls chain, and redraws the mask at once.
	 */
	public PluginViewUpdateUtil setDisableLayerBackground(Drawable drawable){
		mDisableDrawable = drawable;
		refreshLayer();

		return this;
	}

	public PluginViewUpdateUtil setUpdateLayerBackground(Drawable drawable){
		mUpdateDrawable = drawable;
		refreshLayer();

		return this;
	}

	/**
	 * 获取用户点击模块下载功能点
	 */
	private String fetchPluginClickPoint(String pluginName) {
		// Maps a plugin package name to its click-event label, empty for any other name.
		String clickPoint = "";
		if ("com.velralio.android.hotel".equals(pluginName)) {
			clickPoint = "updatehotelgeneral";
		} else if ("com.velralio.android.group".equals(pluginName)) {
			clickPoint = "updatenewGroupon";
		} else if ("com.velralio.android.apartment".equals(pluginName)) {
			clickPoint = "updateapartment";
		} else if ("com.velralio.android.flight".equals(pluginName)) {
			clickPoint = "updateflight";
		} else if ("com.velralio.android.railway".equals(pluginName)) {
			clickPoint = "updateticket";
		} else if ("com.velralio.android.bus".equals(pluginName)) {
			clickPoint = "updatebus";
		} else if ("com.velralio.android.specialhouse".equals(pluginName)) {
			clickPoint = "updatebnb";
		} else if ("com.velralio.android.globalhotel".equals(pluginName)) {
			clickPoint = "updateglobalhotel";
		}
		return clickPoint;
	}

	/**
	 * Disabled takes priority over needs-update, which takes priority over normal. Disabled shows
	 * the disable mask and no controls; needs-update shows the update mask with the progress
	 * layout while mUpdating, otherwise the update button. In both, the mask is clickable and the
	 * base is not, so taps stop at the overlay. In the normal state the mask is cleared and
	 * unclickable and the base takes taps. Nothing changes while mPluginInfo is null.
	 */
	protected void refreshLayer() {
		if (mPluginInfo != null) {
			if (mPluginInfo.getDisable()) {
				if(mDisableDrawable != null){
					mMaskingView.setBackgroundDrawable(mDisableDrawable);
				}else{
					mMaskingView.setBackgroundDrawable(null);
				}

				mUpdateButton.setVisibility(View.GONE);
				mUpdatingLayout.setVisibility(View.GONE);

				mBaseView.setClickable(false);
				mMaskingView.setClickable(true);
			} else if (mPluginInfo.getIsNeedUpdate()) {
				if(mUpdating){
					if(mUpdateDrawable != null){
						mMaskingView.setBackgroundDrawable(mUpdateDrawable);
					}else{
						mMaskingView.setBackgroundDrawable(null);
					}

					mUpdateButton.setVisibility(View.GONE);
					mUpdatingLayout.setVisibility(View.VISIBLE);
				}else{
					if(mUpdateDrawable != null){
						mMaskingView.setBackgroundDrawable(mUpdateDrawable);
					}else{
						mMaskingView.setBackgroundDrawable(null);
					}

					mUpdateButton.setVisibility(View.VISIBLE);
					mUpdatingLayout.setVisibility(View.GONE);
				}

				mBaseView.setClickable(false);
				mMaskingView.setClickable(true);
			} else {
				mMaskingView.setBackgroundDrawable(null);
				mUpdateButton.setVisibility(View.GONE);
				mUpdatingLayout.setVisibility(View.GONE);

				mBaseView.setClickable(true);
				mMaskingView.setClickable(false);
			}
		}
	}

	/**
	 * Drops the views registered with this context, so a page that is gone keeps none of them and
	 * they get no more download callbacks.
	 */
	public static void unregistPluginViews(Context context) {
		// Matches by context identity, so only instances built with that exact object are dropped;
		// lists that become empty stay in the map.
		for (List<PluginViewUpdateUtil> pluginUpdateViews : registPluginUpdateViews.values()) {
			Iterator<PluginViewUpdateUtil> iterator = pluginUpdateViews.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().mContext == context) {
					iterator.remove();
				}
			}
		}
	}

	public void onDownloadStart(){
		// Looks up by name, so tiles of the same plugin on other pages switch too.
		List<PluginViewUpdateUtil> pluginUpdateViews = registPluginUpdateViews.get(mPluginInfo.getName());
		if(pluginUpdateViews != null && !pluginUpdateViews.isEmpty()){
			for (PluginViewUpdateUtil pluginViewUpdate : pluginUpdateViews) {
				pluginViewUpdate.mUpdating = true;
				pluginViewUpdate.refreshLayer();
			}
		}
	}

	public void onDownloadCancel(){
		List<PluginViewUpdateUtil> pluginUpdateViews = registPluginUpdateViews.get(mPluginInfo.getName());
		if(pluginUpdateViews != null && !pluginUpdateViews.isEmpty()){
			for (PluginViewUpdateUtil pluginViewUpdate : pluginUpdateViews) {
				pluginViewUpdate.mUpdating = false;
				pluginViewUpdate.refreshLayer();
			}
		}
	}

	public void onDownloadComplete(String path, String packageName, boolean succeed){
		// Posted so the views change on the Handler's thread rather than on whichever thread the
		// download callback uses.
		Message msg = Message.obtain();
		// what 1 means completion with the success flag in obj; progressChange uses what 0 with
		// the progress value in obj.
		msg.what = 1;
		msg.obj = succeed;
		mHandler.sendMessage(msg);
	}

	public void progressChange(int progress){
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = progress;
		mHandler.sendMessage(msg);
	}

	/**
	 * Converts dp to pixels rounded to nearest: at density 1.5, 7dp gives 10.5 + 0.5 = 11 px, and
	 * 50dp gives 75.5, truncated to 75 px.
	 */
	private int dip2px(float dpValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Detaches whichever overlay views this instance holds from the base view, printing and
	 * ignoring any failure.
	 */
	private void removePluginViews() {
		if(mMaskingView != null){
			try {
				mBaseView.removeView(mMaskingView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mMaskingView = null;
		}

		if(mUpdateButton != null){
			try {
				mBaseView.removeView(mUpdateButton);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mUpdateButton = null;
		}

		if(mUpdatingLayout != null){
			try {
				mBaseView.removeView(mUpdatingLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public RelativeLayout getBaseView(){
		return mBaseView;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null && o instanceof PluginViewUpdateUtil){
			PluginViewUpdateUtil pvUU = (PluginViewUpdateUtil) o;
			if(pvUU.mBaseView == null && mBaseView == null){
				result = true;
			}else if(pvUU.mBaseView != null && pvUU.mBaseView.equals(mBaseView)){
				result = true;
			}
		}
		return result;
	}

	/**
	 * Built with the default constructor, so it is bound to the looper of the thread that creates
	 * this instance.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				int progress = (Integer) msg.obj;
				mUpdateProgressBar.setProgress(progress);
				break;
			case 1:
				boolean succeed = (Boolean) msg.obj;
				// Success clears the plugin's needs-update flag, so refreshLayer removes the
				// overlay; failure keeps the flag, so the update button shows again.
				if (succeed) {
					mPluginInfo.setIsNeedUpdate(false);
					mUpdating = false;
					refreshLayer();
					Toast.makeText(mContext.getApplicationContext(), "更新成功", Toast.LENGTH_SHORT)
					        .show();
				} else {
					mUpdating = false;
					Toast.makeText(mContext.getApplicationContext(), "更新失败", Toast.LENGTH_SHORT)
					        .show();
					refreshLayer();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Static and holding only the plugin name, it keeps no tile alive itself; each callback
	 * reaches the tiles registered under that name at that moment, and none if the list is missing
	 * or empty.
	 */
	private static class PluginDownloadListener implements StartDownloadListener {

		private String pkgName;

		public PluginDownloadListener(String pkgName){
			this.pkgName = pkgName;
		}

		/**
		 * Each tile turns the call into a Handler message.
		 */
		public void onDownloadComplete(String path, String packageName, boolean succeed){
			List<PluginViewUpdateUtil> pluginUpdateViews = registPluginUpdateViews.get(pkgName);
			if(pluginUpdateViews != null && !pluginUpdateViews.isEmpty()){
				for (PluginViewUpdateUtil pluginViewUpdate : pluginUpdateViews) {
					pluginViewUpdate.onDownloadComplete(path, packageName, succeed);
				}
			}
		}

		public void progressChange(int progress){
			List<PluginViewUpdateUtil> pluginUpdateViews = registPluginUpdateViews.get(pkgName);
			if(pluginUpdateViews != null && !pluginUpdateViews.isEmpty()){
				for (PluginViewUpdateUtil pluginViewUpdate : pluginUpdateViews) {
					pluginViewUpdate.progressChange(progress);
				}
			}
		}
	}
}
