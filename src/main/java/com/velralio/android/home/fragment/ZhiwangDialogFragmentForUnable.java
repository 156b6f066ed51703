/*
 * Shows the unable variant of the promotion as a fragment, with no list and no data. onCreateView
 * records an appshow event of type 7 as flat keys and inflates the plugin layout. initView then
 * finds the views before setListener wires them. The close icon, the ad layout and the button all
 * just pop the fragment back stack.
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

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.utils.MVTTools;

public class ZhiwangDialogFragmentForUnable extends Fragment implements View.OnClickListener {
    private ImageView imgClose;
    private Button btnLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InfoEvent ievent = new InfoEvent();
        ievent.put("type", 7);
        ievent.put("status", 0);
        MVTTools.recordInfoEvent("appshow", "appshow", ievent);
        
        EPluginContextWrapper pluginContext = RevisionHomeActivity.pluginContext;
        View v = pluginContext.getInflater().inflate(pluginContext.getResources().getLayout(R.layout.activity_zhiwang_dialog_unable), null);
        initView(v);
        setListener();
        return v;
    }

    private void initView(View v) {

        imgClose = (ImageView) v.findViewById(R.id.img_zhichong_close);
        btnLogin = (Button) v.findViewById(R.id.btn_zhichong_login);
        // The button always shows the logged-in label here, with no login-state check.
        btnLogin.setText("去使用吧");
        View.OnClickListener listener = new View.OnClickListener() {
            
 			@Override
 			public void onClick(View view) {
 				getFragmentManager().popBackStack();
 			}
 		};
        
         if( listener instanceof View.OnClickListener ){
        	 // The instanceof test always holds, so the ad layout's pop-back-stack listener is
        	 // wrapped in OnClickListenerAgent.
        	 v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( new OnClickListenerAgent( listener, "com.velralio.android.home"));
 		}else{
 			 v.findViewById(R.id.zhiwanglayoutAdv).setOnClickListener( listener );
 		}
    }

    private void setListener() {
        if( this instanceof View.OnClickListener ){
        	// Both views get an agent around this fragment, so their clicks reach onClick.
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zhichong_close:
                getFragmentManager().popBackStack();
                break;
            // Unlike the other variants, the button records no click and never opens login; it
            // only closes the fragment.
            case R.id.btn_zhichong_login:
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void gotoLogin() {
        // Needs an attached fragment, since it builds the intent from getActivity.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }
}
