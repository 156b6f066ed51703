/*
 * Shows a promotional popup as a Fragment. onCreateView records a show event and an info event,
 * inflates its layout through RevisionHomeActivity.pluginContext, then runs initView, setListener
 * and initData in that order. The order matters because the later two methods use the view fields
 * that initView fills. Tapping the dandanlayoutAdv view, the close button or the login button
 * records a close click and pops the back stack; tapping the third text opens a web page. initData
 * styles the two headline texts with spans.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

public class DandanDialogUnionFragmentBlock extends Fragment {
	
	private TextView txtDandan1;
	private TextView txtDandan2;
	private TextView txtDandan3;
	private Button btnClose;
	private Button btnLogin;
	public void setParameters(HomeAdvsInfo advsInfo){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// record event start
		JSONObject etinf = new JSONObject();
		// The info event carries a JSON object with type 9 and status 0. It is serialized to a
		// string under the key etinf and recorded as an appshow event.
		etinf.put("type", 9);
		etinf.put("status", 0);
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", etinf.toJSONString());
		MVTTools.recordInfoEvent("appshow", "appshow", infoEvent);
		MVTTools.recordShowEvent("olduserprizehomepagepopup2");
		// record event end
		
		View v = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.activity_dandan_dialog_union_1),null );
		
		// initView must run first: setListener and initData dereference the fields it assigns and
		// would throw NullPointerException if they were still null.
		initView(v);
		
		setListener();
		
		initData();
		
		return v;
	}
	
	private void initView(View v){
		txtDandan1 = (TextView)v.findViewById(R.id.txt_dandan_1);
		txtDandan2 = (TextView)v.findViewById(R.id.txt_dandan_2);
		txtDandan3 = (TextView)v.findViewById(R.id.txt_dandan_3);
		btnClose = (Button)v.findViewById(R.id.btn_dandan_close);
		btnLogin = (Button)v.findViewById(R.id.btn_zhichong_login);
		
		// A tap on this view logs the same close click as the close button and pops the fragment
		// manager's back stack.
		v.findViewById(R.id.dandanlayoutAdv).setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加mvt
				MVTTools.recordClickEvent("olduserprizehomepagepopup2","olduserprizepopclosecick2");
				getFragmentManager().popBackStack();
			}
		}, "com.velralio.android.home"));
	}
	
	private void setListener(){
		txtDandan3.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MVTTools.recordClickEvent("olduserprizehomepagepopup2","visitactivitybutton2");
				// The URL is rebuilt on each tap. It appends the current user's session token and
				// the current time in milliseconds as randomId, so each tap's URL differs by its
				// timestamp.
				String url = "https://promo.example/a/lkddf?sessiontoken="+User.getInstance().getSessionToken()+"&randomId="+System.currentTimeMillis();
				Intent intent = new Intent(getActivity(),WebViewActivity.class);
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
			}
		}, "com.velralio.android.home"));
		
		btnClose.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 加mvt
				MVTTools.recordClickEvent("olduserprizehomepagepopup2","olduserprizepopclosecick2");
				getFragmentManager().popBackStack();
			}
		}, "com.velralio.android.home"));
		
		// This button records the same close click as btnClose and pops the back stack; it starts
		// no other screen.
		btnLogin.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 加mvt
				MVTTools.recordClickEvent("olduserprizehomepagepopup2","olduserprizepopclosecick2");
				getFragmentManager().popBackStack();
			}
		}, "com.velralio.android.home"));
	}
	
	/**
	 * Span offsets are end-exclusive character indexes into the literal strings, so editing a
	 * string means recounting them. In title1, 4 to 8 covers the four characters 100%, which
	 * become red (255, 85, 85) and bold.
	 */
	private void initData(){
		String title1 = "预订酒店100%中奖";
		SpannableString sp1 = new SpannableString(title1);
		sp1.setSpan(new ForegroundColorSpan(Color.rgb(255, 85, 85)), 4, 8,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp1.setSpan(new StyleSpan(Typeface.BOLD), 4, 8,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtDandan1.setText(sp1);
		
		String title2 = "最高4999元礼品卡！";
		SpannableString sp2 = new SpannableString(title2);
		// In title2, 2 to 7 covers the digits 4999 and the character after them, which become red
		// and bold.
		sp2.setSpan(new ForegroundColorSpan(Color.rgb(255, 85, 85)), 2, 7,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp2.setSpan(new StyleSpan(Typeface.BOLD), 2, 7,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The size span ends one character earlier, at 6, so only the four digits 4999 are drawn
		// at 40 pixels.
		sp2.setSpan(new AbsoluteSizeSpan(40), 2, 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtDandan2.setText(sp2);
	}
}
