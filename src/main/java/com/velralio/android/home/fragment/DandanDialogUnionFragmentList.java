/*
 * Shows a second promotional popup as a Fragment, listing entries taken from the template of the
 * second HomeAdvsInfo passed to setParameters. onCreateView records show and info events, inflates
 * the layout through RevisionHomeActivity.pluginContext, and runs initView, setListener and
 * initData in that order. initView adds a list header that opens a web page when tapped. The close
 * image, the button and the zhiwanglayoutAdv view each record the same close click and pop the
 * back stack.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.LoginActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.ZhiwangDialogAdapterForNew;
import com.velralio.android.home.entity.ActivityHongBaoDetail;
import com.velralio.android.home.entity.HomeAdsTemplate;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;

public class DandanDialogUnionFragmentList extends Fragment implements View.OnClickListener {
	
	private ImageView imgClose;
	private Button btnLogin;
	private ListView lstHongbao;
	private TextView txtTitleTotal;
	private HomeAdvsInfo zhiwangAdvInfo;
	private HomeAdvsInfo dandanAdvsInfo;
	/**
	 * Must be called before the view is created, because initData reads zhiwangAdvInfo only inside
	 * onCreateView; a later call does not refresh a list that is already built.
	 */
	public void setParameters(HomeAdvsInfo dandanAdvsInfo,HomeAdvsInfo zhiwangAdvInfo){
		this.dandanAdvsInfo = dandanAdvsInfo;
		this.zhiwangAdvInfo = zhiwangAdvInfo;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		MVTTools.recordShowEvent("olduserprizehomepagepopup1");
		// record event start
		JSONObject etinf = new JSONObject();
		etinf.put("type", 9);
		etinf.put("status", 0);
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", etinf.toJSONString());
		MVTTools.recordInfoEvent("appshow", "appshow", infoEvent);
		// record event end
		
		View v = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.activity_dandan_dialog_union_2),null );
		initView(v);
		setListener();
		initData();
		return v;
	}
	
	private void initView(View v){
		txtTitleTotal = (TextView)v.findViewById(R.id.txt_zhichong_title_total);
		lstHongbao = (ListView)v.findViewById(R.id.lst_zhichong_hongbao);
		imgClose = (ImageView)v.findViewById(R.id.img_zhichong_close);
		btnLogin = (Button)v.findViewById(R.id.btn_zhichong_login);
		// The button label set here replaces any text the layout defines.
		btnLogin.setText("去使用吧");
		v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加mvt
				MVTTools.recordClickEvent("olduserprizehomepagepopup1","olduserprizepopclosecick1");
				getFragmentManager().popBackStack();
			}
		}, "com.velralio.android.home"));
		// The header is inflated from the plugin's resources with no parent. Tapping it builds a
		// URL carrying the session token and a millisecond timestamp and passes it to
		// WebViewActivity as the url extra.
		View header = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.activity_dandan_dialog_union_header),null );
		header.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MVTTools.recordClickEvent("olduserprizehomepagepopup1","visitactivitybutton1");
				String url = "https://promo.example/a/lkddf?sessiontoken="+User.getInstance().getSessionToken()+"&randomId="+System.currentTimeMillis();
				Intent intent = new Intent(getActivity(),WebViewActivity.class);
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
			}
		}, "com.velralio.android.home"));
		
		// The header is attached here, before initData calls setAdapter, because older Android
		// ListView versions reject addHeaderView once an adapter is set.
		lstHongbao.addHeaderView(header);
	}
	
	private void setListener(){
		// Both views share this fragment as their click handler, wrapped in the agent; onClick
		// tells them apart by view id.
		imgClose.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
		btnLogin.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
		
	}
	
	private void initData(){
		// If the ad info is missing or has no template, the method returns early. The total text
		// then keeps its layout value and the list gets no adapter.
		if(zhiwangAdvInfo==null||zhiwangAdvInfo.getTemplate() == null)
			return;
		HomeAdsTemplate template = zhiwangAdvInfo.getTemplate();
		txtTitleTotal.setText(String.valueOf(template.getTotal()));
		ArrayList<ActivityHongBaoDetail> hongbaoList = template.getHongBaoList();
		// The adapter receives the template's list exactly as getHongBaoList returns it.
		ZhiwangDialogAdapterForNew adapterForNew = new ZhiwangDialogAdapterForNew(hongbaoList);
		lstHongbao.setAdapter(adapterForNew);
	}
	
	
	@Override
	public void onClick(View v) {
		// Both cases record the identical close click and pop the back stack. Any other id matches
		// no case, so nothing happens.
		switch(v.getId()){
		case R.id.img_zhichong_close:
			MVTTools.recordClickEvent("olduserprizehomepagepopup1","olduserprizepopclosecick1");
			getFragmentManager().popBackStack();
			break;
		case R.id.btn_zhichong_login:
			MVTTools.recordClickEvent("olduserprizehomepagepopup1","olduserprizepopclosecick1");
			getFragmentManager().popBackStack();
			break;
		}
	}
	
	
	private void gotoLogin(){
		Intent intent = new Intent(getActivity(),LoginActivity.class);
		startActivity(intent);
	}
	
	private void gotoPersonCenter(){
		
		Intent intent;
		try {
			intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.MyElongRedPacketsActivity.getPackageName(), ActivityConfig.MyElongRedPacketsActivity.getAction());
			getActivity().startActivity(intent);
		} catch (Exception e) {
		}
				
	}
}
