/*
 * Shows a second red-packet promotion dialog as a fragment, using the same flow as
 * ZhiwangDialogFragmentForNew. onCreateView logs show events and inflates the old layout, then
 * initView, setListener and initData run in that order. It has no total title and adds no
 * new-member entry, so the list shows the template's red packets exactly as given. setParameters
 * must be called before the view is created, or the list stays empty.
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

import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.ZhiwangDialogAdapterForNew;
import com.velralio.android.home.entity.ActivityHongBaoDetail;
import com.velralio.android.home.entity.HomeAdsTemplate;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;

public class ZhiwangDialogFragmentForOld extends Fragment implements View.OnClickListener {
    private ListView lstHongbao;
    private ImageView imgClose;
    private Button btnLogin;
    private HomeAdvsInfo homeAdvsInfo;

    public void setParameters(HomeAdvsInfo advsInfo) {
        this.homeAdvsInfo = advsInfo;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MVTTools.recordShowEvent("hotelZhiWangb");
        com.alibaba.fastjson.JSONObject infoJson = new com.alibaba.fastjson.JSONObject();
        infoJson.put("type", 6);
        infoJson.put("status", 0);
        InfoEvent ievent = new InfoEvent();
        // Type 6 with status 0 goes under etinf as a JSON string, in the same format as the new
        // fragment but with its own type.
        ievent.put("etinf", infoJson.toJSONString());
        MVTTools.recordInfoEvent("appshow", "appshow", ievent);
        
        
        EPluginContextWrapper pluginContext = RevisionHomeActivity.pluginContext;
        View v = pluginContext.getInflater().inflate(pluginContext.getResources().getLayout(R.layout.activity_zhiwang_dialog_old), null);
        // initView fills the fields that setListener and initData then use, so this order is
        // required.
        initView(v);
        setListener();
        initData();
        return v;
    }

    private void initView(View v) {

        imgClose = (ImageView) v.findViewById(R.id.img_zhichong_close);
        btnLogin = (Button) v.findViewById(R.id.btn_zhichong_login);
        lstHongbao = (ListView) v.findViewById(R.id.lst_zhichong_hongbao);
        // The label reflects the login state at view creation only.
        if (User.getInstance().isLogin()) {
            btnLogin.setText("去使用吧");
        } else {
            btnLogin.setText("登录用礼包");
        }
       
     View.OnClickListener listener = new View.OnClickListener() {
           
 			@Override
 			public void onClick(View view) {
 				getFragmentManager().popBackStack();
 			}
 		};
        
         if( listener instanceof View.OnClickListener ){
        	 // Tapping the ad layout pops the back stack; the instanceof test always holds, so the
        	 // OnClickListenerAgent wrapper is always used.
        	 v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( new OnClickListenerAgent( listener, "com.velralio.android.home"));
 		}else{
 			 v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( listener );
 		}
    }

    private void setListener() {
        if( this instanceof View.OnClickListener ){
        	// Both the close icon and the button are routed, through an agent wrapping this
        	// fragment, into onClick.
        	imgClose.setOnClickListener( new OnClickListenerAgent( (View.OnClickListener)this, "com.velralio.android.home"));
        }else{
        	imgClose.setOnClickListener( this);
        }
        if( this instanceof View.OnClickListener ){
        	btnLogin.setOnClickListener( new OnClickListenerAgent( (View.OnClickListener)this, "com.velralio.android.home"));
        }else{
        	btnLogin.setOnClickListener( this);

        }
    }

    private void initData() {
        // Without advs info or a template, the list gets no adapter and stays empty.
        if (homeAdvsInfo == null || homeAdvsInfo.getTemplate()==null) {
            return;
        }
        HomeAdsTemplate template = homeAdvsInfo.getTemplate();
        ArrayList<ActivityHongBaoDetail> hongBaoDetails = template.getHongBaoList();

        // Reuses the new fragment's adapter, and hands it the same list object the template holds.
        ZhiwangDialogAdapterForNew adapter = new ZhiwangDialogAdapterForNew(hongBaoDetails);
        lstHongbao.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zhichong_close:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_zhichong_login:
                // Logged-in users only have the use click recorded. Logged-out users have the
                // login click recorded and LoginActivity started. Either way the fragment closes
                // afterwards.
                if (User.getInstance().isLogin()) {
                    MVTTools.recordClickEvent("hotelZhiWangb", "usehongbaob");
                } else {
                    MVTTools.recordClickEvent("hotelZhiWangb", "loginhongbaob");
                    // Login
                    gotoLogin();
                }
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void gotoPersonCenter() {
        // Any exception from building or starting the Mantis plugin intent is swallowed, so
        // nothing opens and the fragment stays as it was.
        try {
            Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.MyElongRedPacketsActivity.getPackageName(), ActivityConfig.MyElongRedPacketsActivity.getAction());
            getActivity().startActivity(intent);
        } catch (Exception e) {

        }


    }
}
