/*
 * Shows a popup fragment with an image and a close button, inflated through the plugin context
 * held by RevisionHomeActivity. setParameters must run before the view is created, because it
 * stores the ad and both IF values that onCreateView and the listeners read. Creating the view
 * records a show event under the ad's IF and CH "prmlayer", restores CH "home" and the earlier IF,
 * then records an info event. Tapping the image records a click, hands the ad to
 * Utils.handleAdvClick and pops the back stack. Tapping the close button or the root view also
 * pops it.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.HomeAdvsInfo;
import com.velralio.android.home.utils.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

public class SanchongliDialogFragment extends Fragment {

    /**
     * Ad shown by the popup; stays null until setParameters runs, and the image click skips the ad
     * handling in that case.
     */
    private HomeAdvsInfo homeAdvsInfo;
    /**
     * IF code taken from the ad's jump link; it is set into MVTTools while the show event is
     * recorded and again on an image click.
     */
    private String IFString;
    /**
     * IF value current when setParameters ran, put back right after the show event so later events
     * keep it.
     */
    private String oldIFString;
    private ImageView floatSanchongliImage;
    private ImageView floatSanchongliClose;

    public SanchongliDialogFragment() {

    }

    /**
     * info must not be null and must carry an adv info, since its jump link is read at once.
     */
    public void setParameters(HomeAdvsInfo info) {
        homeAdvsInfo = info;
        oldIFString = MVTTools.getIF();
        IFString = MVTTools.getIFCodeFromUrl(info.getAdvInfo().getJumpLink());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout comes from pluginContext's inflater and resources instead of the passed
        // inflater, and is inflated with a null parent, so container is not used.
        View v = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(
                        R.layout.activity_sanchongli_dialog), null);

        floatSanchongliImage = (ImageView) v
                .findViewById(R.id.floatSanchongliImage);
        floatSanchongliClose = (ImageView) v
                .findViewById(R.id.floatSanchongliClose);

        // A tap on the root view, outside the image and close button, only dismisses the popup; no
        // event is recorded.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        };
        if (clickListener instanceof View.OnClickListener) {
            v.setOnClickListener(new com.velralio.android.tracelessdot.newagent.OnClickListenerAgent(
                    clickListener, "com.velralio.android.home"));
        } else {
            v.setOnClickListener(clickListener);
        }

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // IF and CH are set before recordClickEvent so the click carries the ad's values;
                // this path does not restore them afterwards.
                MVTTools.setIF(IFString);
                MVTTools.setCH("prmlayer");
                MVTTools.recordClickEvent("prmlayerPage", "prmlayerlink");
                if (homeAdvsInfo != null) {
                    Utils.handleAdvClick(getActivity(), homeAdvsInfo.getAdvInfo(),
                            homeAdvsInfo.getAdvInfo().getJumpLink());
                }
                getFragmentManager().popBackStack();
            }
        };
        if (onClickListener instanceof View.OnClickListener) {
            floatSanchongliImage
                    .setOnClickListener(new com.velralio.android.tracelessdot.newagent.OnClickListenerAgent(
                            onClickListener, "com.velralio.android.home"));
        } else {
            floatSanchongliImage.setOnClickListener(onClickListener);
        }

        OnClickListener onClickCloseListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close event is recorded under CH "redlayer" before CH is reset, so the order
                // of these calls matters.
                MVTTools.setCH("redlayer");
                MVTTools.recordClickEvent("redlayer", "redlayerclose");
                // 将ch设置回去
                MVTTools.setCH("home");

                getFragmentManager().popBackStack();
            }
        };
        if (onClickCloseListener instanceof View.OnClickListener) {
            floatSanchongliClose
                    .setOnClickListener(new com.velralio.android.tracelessdot.newagent.OnClickListenerAgent(
                            onClickCloseListener, "com.velralio.android.home"));
        } else {
            floatSanchongliClose.setOnClickListener(onClickCloseListener);
        }

        // IF and CH must be set before recordShowEvent so the show event carries the ad's values.
        // They are then reset to "home" and the saved IF so later home events are not tagged with
        // the popup's values.
        MVTTools.setIF(IFString);
        MVTTools.setCH("prmlayer");
        MVTTools.recordShowEvent("prmlayerPage");

        MVTTools.setCH("home");
        MVTTools.setIF(oldIFString);
        advInfoPoint(3, 0, "appshow");

        return v;
    }

    /**
     * Puts type and status into a JSON object, stores its string form under "etinf" in an
     * InfoEvent, and records it with pgStr as both of the first two arguments. For example,
     * advInfoPoint(3, 0, "appshow") records an etinf holding type 3 and status 0.
     */
    private void advInfoPoint(int type, int status, String pgStr) {
        JSONObject etinf = new JSONObject();
        etinf.put("type", type);
        etinf.put("status", status);
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", etinf.toJSONString());
        MVTTools.recordInfoEvent(pgStr, pgStr, infoEvent);
    }
}
