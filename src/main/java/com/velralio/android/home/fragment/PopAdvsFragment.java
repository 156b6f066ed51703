/*
 * Shows a promotion image as a pop-up layer over the home page. setParameters must come before
 * view creation: it stores the ad and the bitmap and captures both the current IF value and the
 * one derived from the ad's jump link. The show event is logged under the ad's IF and the prmlayer
 * channel, then the home channel and the saved IF are restored. Tapping the image logs a click,
 * opens the ad and closes the layer; tapping the surrounding layout only closes it.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

public class PopAdvsFragment extends Fragment {
    private HomeAdvsInfo homeAdvsInfo;
    private Bitmap advsBitmap;
    private String oldIFString;
    private String IFString;

    /**
     * 设置参数
     *
     * @param homeAdvsInfo
     * @param advsBitmap
     */
    public void setParameters(HomeAdvsInfo homeAdvsInfo, Bitmap advsBitmap) {
        this.homeAdvsInfo = homeAdvsInfo;
        this.advsBitmap = advsBitmap;

        // Saved so onCreateView can put the IF value back after logging the show event under the
        // ad's own IF.
        oldIFString = MVTTools.getIF();
        IFString = MVTTools.getIFCodeFromUrl(homeAdvsInfo.getAdvInfo().getJumpLink());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.popadvs_fragment_layout), null);

        ImageView ivAds=(ImageView)v.findViewById(R.id.ivAvds);
        ivAds.setImageBitmap(advsBitmap);

        View.OnClickListener adsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the ad's IF and the prmlayer channel for this click event; they are not
                // reset afterwards.
                MVTTools.setIF(IFString);
                MVTTools.setCH("prmlayer");
                MVTTools.recordClickEvent("prmlayerPage", "prmlayerlink");
                if (homeAdvsInfo != null) {
                    Utils.handleAdvClick(getActivity(), homeAdvsInfo.getAdvInfo(), homeAdvsInfo.getAdvInfo().getJumpLink());
                }
                getFragmentManager().popBackStack();
            }
        };

        ivAds.setOnClickListener(adsClickListener instanceof View.OnClickListener ? new OnClickListenerAgent(adsClickListener, "com.velralio.android.home") : adsClickListener);
        // Tapping anywhere on poplayoutAdv outside the image closes the layer without opening the
        // ad.
        View view=v.findViewById(R.id.poplayoutAdv);

        View.OnClickListener layoutClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        };
        view.setOnClickListener(layoutClickListener instanceof View.OnClickListener ? new OnClickListenerAgent(layoutClickListener, "com.velralio.android.home") : layoutClickListener);

        MVTTools.setIF(IFString);
        MVTTools.setCH("prmlayer");
        MVTTools.recordShowEvent("prmlayerPage");
        //dim_m_INFO    3
        //dim_m_STATUS   0  :  appshow
        MVTTools.setCH("home");
        MVTTools.setIF(oldIFString);
        // This is logged after the IF is restored, so the appshow info event (type 3, status 0)
        // carries the home IF, not the ad's.
        JSONObject etinf = new JSONObject();
        etinf.put("type", 3);
        etinf.put("status", 0);
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", etinf.toJSONString());
        MVTTools.recordInfoEvent("appshow", "appshow", infoEvent);
        return v;
    }
}
