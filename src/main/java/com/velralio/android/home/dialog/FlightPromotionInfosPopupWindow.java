/*
 * Builds a full-screen popup that shows a title, a scrollable description and, when a url is
 * given, a link that opens that url in WebViewActivity. The constructor inflates the layout, binds
 * the annotated fields, fills in the text, wires the link and dismiss clicks, and only then sets
 * the popup's size, focus, background and content view.
 */
package com.velralio.android.home.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

public class FlightPromotionInfosPopupWindow extends PopupWindow
{
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.des)
	TextView des;
	@Bind(R.id.more)
	TextView more;
	@Bind(R.id.wrapper)
	RelativeLayout wrapper;
	
	public FlightPromotionInfosPopupWindow(final Context context,final String titleStr,final String contentStr)
	{
		// With a null url the link view keeps whatever visibility the layout gives it.
		this(context,titleStr,contentStr,null);
	}
	
	public FlightPromotionInfosPopupWindow(final Context context,final String titleStr,final String contentStr,final String url)
	{
		View popupLayout = null;
		// A plugin context wrapper inflates with its own inflater and takes the layout from
		// RevisionHomeActivity.pluginContext's resources; any other context uses the standard
		// View.inflate.
		if(context instanceof EPluginContextWrapper) {
			popupLayout = ((EPluginContextWrapper)context).getInflater()
					.inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.popup_promotion_info), null);
		} else {
			popupLayout = View.inflate(context, R.layout.popup_promotion_info,
					null);
		}
		// Binding must come before any use of title, des, more or wrapper, which are null until
		// then.
		ButterKnife.bind(this, popupLayout);
		
		des.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		title.setText(titleStr);
		des.setText(contentStr);
		
		// TextUtils.isEmpty treats both null and "" as empty, so the link only appears for a
		// non-empty url; its click passes the url and the popup title as the "url" and "title"
		// extras.
		if(!TextUtils.isEmpty(url))
		{
			more.setVisibility(View.VISIBLE);
			more.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intentEmergency = new Intent(context, WebViewActivity.class);
					intentEmergency.putExtra("url", url);
					intentEmergency.putExtra("title", titleStr);
					context.startActivity(intentEmergency);
				}
			}, "com.velralio.android.home"));
		}
		
		// The wrapper fills the popup, so a tap anywhere not consumed by a child view closes it.
		wrapper.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		}, "com.velralio.android.home"));
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(popupLayout);
	}
}
