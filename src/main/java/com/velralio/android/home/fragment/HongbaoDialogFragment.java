/*
 * Shows a full-screen red-packet layer over the home page: an image chosen by customer type and a
 * close button, and both leave through popBackStack. setHomeHongbaoInfo must be called before the
 * view is created, because onCreateView and the image click read its template. Opening the layer
 * logs a show event and an info event. Tapping the image opens the bonus page in WebViewActivity,
 * and each tap is logged under the redlayer channel.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

public class HongbaoDialogFragment extends Fragment {
    private ImageView floatHongbaoImage;
    private ImageView floatHongbaoClose;
    private HomeAdvsInfo mHomeHongbaoInfo;

    public void setHomeHongbaoInfo(HomeAdvsInfo homeHongbaoInfo) {
        mHomeHongbaoInfo = homeHongbaoInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.activity_hongbao_dialog), null);

        // The channel is switched to redlayer only for the show event and set back to home, so
        // later events are logged under home.
        MVTTools.setCH("redlayer");
        MVTTools.recordShowEvent("redlayer");
        MVTTools.setCH("home");
        //dim_m_INFO    4
        //dim_m_STATUS   0  :  appshow
        advInfoPoint(4, 0, "appshow");
        floatHongbaoImage = (ImageView) v.findViewById(R.id.floatHongbaoImage);
        floatHongbaoClose = (ImageView) v.findViewById(R.id.floatHongbaoClose);
        // Customer type 1 shows hb_new, type 2 shows hb_member, and any other type keeps the
        // layout's image. If setting the image throws, the info event is logged again with status
        // 16.
        if (mHomeHongbaoInfo.getTemplate().getCustomerType() == 1) {
            try {
                floatHongbaoImage.setImageResource(R.drawable.hb_new);
            } catch (Exception e) {
                advInfoPoint(4, 16, "appshow");
            }
        } else if (mHomeHongbaoInfo.getTemplate().getCustomerType() == 2) {
            try {
                floatHongbaoImage.setImageResource(R.drawable.hb_member);
            } catch (Exception e) {
                advInfoPoint(4, 16, "appshow");
            }
        }
        // The empty listener makes the root clickable, so taps on the backdrop are consumed
        // instead of reaching the views beneath.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // The instanceof test always holds here, so each listener is wrapped in
        // OnClickListenerAgent with the package name.
        v.setOnClickListener(clickListener instanceof View.OnClickListener ? new OnClickListenerAgent(clickListener, "com.velralio.android.home") : clickListener);

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the session token when a user is logged in, plus a timestamp randomId,
                // giving for example base + "?sessiontoken=T&randomId=N".
                String url = mHomeHongbaoInfo.getTemplate().getGetBonusPageUrl();
                if (User.getInstance() != null && User.getInstance().isLogin()) {
                    url = url + "?sessiontoken=" + User.getInstance().getSessionToken() + "&randomId=" + System.currentTimeMillis();
                } else {
                    url = url + "?randomId=" + System.currentTimeMillis();
                }
                MVTTools.setCH("redlayer");
                MVTTools.recordClickEvent("redlayer", "redlayerlink");
                showHongbaoComeWebview(url);
                getFragmentManager().popBackStack();
            }
        };
        floatHongbaoImage.setOnClickListener(clickListener instanceof View.OnClickListener ? new OnClickListenerAgent(clickListener, "com.velralio.android.home") : clickListener);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MVTTools.setCH("redlayer");
                MVTTools.recordClickEvent("redlayer", "redlayerclose");
                MVTTools.setCH("home");
                getFragmentManager().popBackStack();
            }
        };
        floatHongbaoClose.setOnClickListener(clickListener instanceof View.OnClickListener ? new OnClickListenerAgent(clickListener, "com.velralio.android.home") : clickListener);
        return v;
    }

    /**
     * 打开新的webview
     *
     * @param pageUrl
     */
    private void showHongbaoComeWebview(String pageUrl) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("redlayer", true);
        intent.putExtra("isNeedHead", true);
        intent.putExtra("url", pageUrl);
        getActivity().startActivity(intent);
    }

    /**
     * Packs type and status into a JSON string under etinf and records it with pageStr as both
     * names; (4, 0, "appshow") sends {"type":4,"status":0}.
     */
    private void advInfoPoint(int type, int status, String pageStr) {
        JSONObject etinf = new JSONObject();
        etinf.put("type", type);
        etinf.put("status", status);

        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", etinf.toJSONString());

        MVTTools.recordInfoEvent(pageStr, pageStr, infoEvent);
    }
}
