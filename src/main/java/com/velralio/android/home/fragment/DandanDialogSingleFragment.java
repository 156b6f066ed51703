/*
 * Shows a promotional popup with reward text, a deadline, a close button and a "learn more" link.
 * The host calls setParameters before the view is built, which turns the ad template's deadline
 * into display text. That text is saved in onSaveInstanceState and restored in onCreateView when
 * the field is null. Building the view records show events. Closing from the button or the
 * background pops the back stack, and the link opens a web page carrying the user's session token.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.HomeAdsTemplate;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DandanDialogSingleFragment extends Fragment {

    private Button btnClose;
    private TextView txtMore;
    private TextView txtReword;
    private TextView txtReword2;
    /**
     * Deadline formatted as month and day; it is null until setParameters runs or the saved state
     * is restored.
     */
    private String mDeadLine;
    /**
     * Converts the template's deadline in milliseconds at once, so only the formatted string is
     * kept and saved.
     */
    public void setParameters(HomeAdvsInfo homeAdvsInfo){
    	HomeAdsTemplate template = homeAdvsInfo.getTemplate();
    	mDeadLine = getDeadLineString(template.getDeadLine());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putString("deadLine", mDeadLine);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After recreation the field is null, so the saved string is used; a value already set
		// through setParameters takes priority.
		if (mDeadLine == null && savedInstanceState != null) {
			mDeadLine = savedInstanceState.getString("deadLine");
		}
    	// 统计[弹窗曝光]以及[吊炸天首页弹窗]出现时的详细统计
		JSONObject etinf = new JSONObject();
		// Each time the view is created, including on recreation, one info event with a JSON etinf
		// payload and one separate show event are recorded.
		etinf.put("type", 8);
		etinf.put("status", 0);
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", etinf.toJSONString());
		MVTTools.recordInfoEvent("appshow", "appshow", infoEvent);

  		MVTTools.recordShowEvent("olduserprizehomepagepopup");
  		
		View v = RevisionHomeActivity.pluginContext.getInflater().inflate(
				RevisionHomeActivity.pluginContext.getResources().getLayout(
				R.layout.activity_dandan_dialog_single), null);
		initView(v);
		setListener();
		initData();
		return v;
	}
    
    private void initView(View v) {
    	txtMore = (TextView) v.findViewById(R.id.txt_dandan_more);
    	txtReword = (TextView) v.findViewById(R.id.txt_dandan_reward);
    	txtReword2 = (TextView) v.findViewById(R.id.txt_dandan_reward_2);
    	btnClose = (Button) v.findViewById(R.id.btn_dandan_close);
    	View.OnClickListener closeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MVTTools.recordClickEvent("olduserprizehomepagepopup", "olduserprizepopclosecick");
        		getFragmentManager().popBackStack();
			}
		};
		// Tapping the background layout closes the popup in the same way as the close button and
		// records the same click event.
		v.findViewById(R.id.dandanlayoutAdv).setOnClickListener(new OnClickListenerAgent(closeListener, "com.velralio.android.home"));  
	}
   
	private void setListener() {
		btnClose.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MVTTools.recordClickEvent("olduserprizehomepagepopup", "olduserprizepopclosecick");
        		getFragmentManager().popBackStack();
			}
		}, "com.velralio.android.home"));
		txtMore.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MVTTools.recordClickEvent("olduserprizehomepagepopup", "visitactivitybutton"); 
				// The URL carries the current session token and the current time in milliseconds
				// as randomId, so each tap builds a different URL.
				String url = "https://d.example/a/lkddf?sessiontoken=" + User.getInstance().getSessionToken() + "&randomId=" + System.currentTimeMillis();
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
			}
		}, "com.velralio.android.home"));
	}
	
	private void initData()
	{
		SpannableString sp1 = new SpannableString("了解特权");
		// The color span and the underline both cover characters 0 to 4, which is the whole
		// four-character label.
		sp1.setSpan(new ForegroundColorSpan(Color.rgb(68, 153, 255)), 0,
				4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp1.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtMore.setText(sp1);
		
		SpannableString spReward = new SpannableString("在活动期间内，每完成国内酒店订单就有抽奖机会，100%中奖，最高￥4999礼品卡，红包不限量。");
		// These offsets index into the reward sentence and color the ranges [23,27) and [32,37);
		// they must be changed together with the text.
		spReward.setSpan(new ForegroundColorSpan(Color.rgb(244, 95, 62)), 23,
				27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spReward.setSpan(new ForegroundColorSpan(Color.rgb(244, 95, 62)), 32,
				37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		txtReword.setText(spReward);
		
		// If mDeadLine is still null, string concatenation places "null" in the shown text.
		txtReword2.setText("有效期截止至" + mDeadLine + "。");
	}
	
	/**
	 * Formats the milliseconds in the device's default time zone and locale, using the "MM月dd日"
	 * pattern with two-digit month and day.
	 */
	public String getDeadLineString(long deadLine){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(deadLine);
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
		Date date =calendar.getTime();
		String dateString = sdf2.format(date);
		return dateString;
	}

}
