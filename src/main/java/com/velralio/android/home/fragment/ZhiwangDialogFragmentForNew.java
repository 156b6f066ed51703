/*
 * Shows a red-packet promotion as a fragment. onCreateView logs show events, inflates the plugin
 * layout, finds the views, wires their clicks and fills a list from the HomeAdvsInfo passed to
 * setParameters. setParameters has to be called before the view is created, because initData reads
 * the field once and leaves the list empty if it is null or has no template. The close icon, the
 * ad layout and the main button all pop the fragment back stack; the button also opens
 * LoginActivity first when the user is logged out.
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

public class ZhiwangDialogFragmentForNew extends Fragment implements View.OnClickListener {
    private TextView txtTitleTotal;
    private ListView lstHongbao;
    private ImageView imgClose;
    private Button btnLogin;
    private HomeAdvsInfo homeAdvsInfo;

    public void setParameters(HomeAdvsInfo advsInfo) {
        this.homeAdvsInfo = advsInfo;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MVTTools.recordShowEvent("hotelZhiWanga");
        com.alibaba.fastjson.JSONObject infoJson = new com.alibaba.fastjson.JSONObject();
        infoJson.put("type", 5);
        infoJson.put("status", 0);
        InfoEvent ievent = new InfoEvent();
        // The type 5 and status 0 fields are serialised to a JSON string under etinf, unlike the
        // flat keys used by the unable dialog.
        ievent.put("etinf", infoJson.toJSONString());
        MVTTools.recordInfoEvent("appshow", "appshow", ievent);
        
        
        EPluginContextWrapper pluginContext = RevisionHomeActivity.pluginContext;
        final View v = pluginContext.getInflater().inflate(pluginContext.getResources().getLayout(R.layout.activity_zhiwang_dialog_new), null);
        // initView must run first, because setListener and initData use the view fields it
        // assigns.
        initView(v);
        setListener();
        initData();
        return v;
    }

    private void initView(final View v) {
        txtTitleTotal = (TextView) v.findViewById(R.id.txt_zhichong_title_total);
        lstHongbao = (ListView) v.findViewById(R.id.lst_zhichong_hongbao);
        imgClose = (ImageView) v.findViewById(R.id.img_zhichong_close);
        btnLogin = (Button) v.findViewById(R.id.btn_zhichong_login);
        // The button label is chosen once from the login state here and is not refreshed if that
        // state changes while the fragment is showing.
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
       	    // Any tap on the ad layout closes the fragment by popping the back stack; the
       	    // instanceof test always holds, so the agent wrapper is always used.
       	    v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( new OnClickListenerAgent( listener, "com.velralio.android.home"));
		}else{
			v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( listener );
		}
    }

    private void setListener() {
        if( this instanceof View.OnClickListener ){
        	// This fragment always implements OnClickListener, so both views get an agent wrapping
        	// it and their clicks end up in onClick, which tells them apart by id.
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
        if (homeAdvsInfo == null || homeAdvsInfo.getTemplate()==null) {
            return;
        }
        HomeAdsTemplate template = homeAdvsInfo.getTemplate();
        txtTitleTotal.setText(String.valueOf(template.getTotal()));
        // The template's list is modified in place below, so the -1 head check stops a second
        // initData on the same template from adding a duplicate. Example: [A, B] with amount 20
        // becomes [new-member 20, A, B], and an empty list becomes [new-member 20].
        ArrayList<ActivityHongBaoDetail> hongBaoDetails = template.getHongBaoList();

        // Prepend a new-member entry (recharge type -1) unless it is already at the head of the list
        if (template.getNewMemberAmount() != 0 && (hongBaoDetails.isEmpty() || hongBaoDetails.get(0).getRechargeType() != -1L)) {
            ActivityHongBaoDetail newMember = new ActivityHongBaoDetail();
            newMember.setFaceValue(template.getNewMemberAmount());
            newMember.setRechargeType(-1L);
            hongBaoDetails.add(0, newMember);
        }

        // The adapter gets the same list object the template holds, including any new-member entry
        // added above.
        ZhiwangDialogAdapterForNew adapter = new ZhiwangDialogAdapterForNew(hongBaoDetails);
        lstHongbao.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id are ignored.
        switch (view.getId()) {
            case R.id.img_zhichong_close:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_zhichong_login:
                // A logged-in user only has the use click recorded. A logged-out user has the
                // login click recorded and LoginActivity started. In both cases the fragment then
                // closes.
                if (User.getInstance().isLogin()) {
                    MVTTools.recordClickEvent("hotelZhiWanga", "usehongbaoa");
                } else {
                    MVTTools.recordClickEvent("hotelZhiWanga", "loginhongbaoa");
                    // Login
                    gotoLogin();
                }
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void gotoLogin() {
        // Builds the intent from getActivity, so this only works while the fragment is attached.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void gotoPersonCenter() {
        // Builds the red-packets plugin intent through Mantis and starts it; any exception from
        // either step is swallowed, so nothing opens.
        try {
            Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.MyElongRedPacketsActivity.getPackageName(), ActivityConfig.MyElongRedPacketsActivity.getAction());
            getActivity().startActivity(intent);
        } catch (Exception e) {

        }


    }
}
