/*
 * Small home-page entry tile: a RelativeLayout that inflates its icon, title and red-packet mark
 * into itself and fills the icon and title from XML attributes. Setters later replace the icon and
 * title, and toggle or change the mark.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

//首页小模块控件
public class HomeSmallModuleView extends RelativeLayout {

	private ImageView mIvIcon;

	private TextView mTvTitle;
	private ImageView mIvRedPacketMark;

	public HomeSmallModuleView(Context context) {
		this(context,null);
	}

	public HomeSmallModuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeSmallModuleView);
		// Attribute 0 is the icon, defaulting to home_icon_apartment; attribute 1 is the title,
		// which is null when absent.
		int iconRes = a.getResourceId(0, R.drawable.home_icon_apartment);
		String title = a.getString(1);
		a.recycle();
		XmlResourceParser layout = context.getResources().getLayout(
				R.layout.layout_original_home_small_module_view);
		LayoutInflater inflater;
		// A plugin context supplies its own inflater; otherwise the standard inflater for this
		// view's context is used.
		if (context instanceof EPluginContextWrapper) {
			inflater = ((EPluginContextWrapper) context).getInflater();
		}else {
			inflater = LayoutInflater.from(getContext());
		}
		// With this view as the root, the layout is attached here and the root itself is returned,
		// so the lookups below search this view.
		RelativeLayout originalLayout = (RelativeLayout) inflater.inflate(layout, this);
		mIvIcon = (ImageView) originalLayout.findViewById(R.id.module_icon);
		mTvTitle = (TextView) originalLayout.findViewById(R.id.module_title);
		mIvRedPacketMark = (ImageView) originalLayout.findViewById(R.id.module_red_packet_mark);
		mIvIcon.setImageDrawable(getResources().getDrawable(iconRes));
		// A missing title keeps whatever text the layout defines.
		if (title != null) {
			mTvTitle.setText(title);
		}
	}

	@Override
	public String toString() {
		return "HomeSmallModuleView [mIvIcon=" + mIvIcon + ", mTvTitle="
				+ mTvTitle + "]";
	}
	//设置图片图标资源
	public void setmIvIcon(int id) {
		mIvIcon.setImageDrawable(getResources().getDrawable(id));
	}
	//设置文本标签
	public void setmTvTitle(String text) {
		this.mTvTitle.setText(text);
	}

	/**
	 * 是否显示红包标记
	 * @param isShow
     */
	public void showRedPacketMark(boolean isShow){
		// GONE rather than INVISIBLE, so a hidden mark takes no space.
		if(isShow){
			mIvRedPacketMark.setVisibility(VISIBLE);
		}else{
			mIvRedPacketMark.setVisibility(GONE);
		}
	}

	public void setRedPacketResource(int resourceId){
		mIvRedPacketMark.setImageResource(resourceId);
	}

	public PluginInfo getPluginInfo() {
		return null;
	}
	
}
