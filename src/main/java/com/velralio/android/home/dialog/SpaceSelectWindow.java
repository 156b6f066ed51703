/*
 * Full-screen popup for choosing one string from a list with a scroll picker. The constructor
 * inflates the layout through the plugin context, binds the picker, loads the list and preselects
 * selectString. Confirm hands the picker's current item to the SpaceSelectListener and closes the
 * window, while cancel or a tap on the root view closes it and records an event.
 */
package com.velralio.android.home.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.ui.FlightSearchSpaceSelectScrollPicker;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.utils.MVTTools;

import java.util.List;

public class SpaceSelectWindow extends PopupWindow {

    @Bind(R.id.space_select_picker)
    FlightSearchSpaceSelectScrollPicker picker;

    private SpaceSelectListener listener = null;

    public SpaceSelectWindow(Context context, List<String> spaceData, String selectString, SpaceSelectListener selectedListener) {
        // context must be an EPluginContextWrapper because it is cast without a check, and
        // RevisionHomeActivity.pluginContext must already be set.
        View spaceSelectView = ((EPluginContextWrapper) context).getInflater()
                .inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.space_select_dialog), null);
        ButterKnife.bind(this, spaceSelectView);
        spaceSelectView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpaceSelectWindow.this.dismiss();
                recordMvtEvent("dismiss-gplane-cabin");
            }
        }, "com.velralio.android.home"));
        // The listener may be null, and confirm then just closes the window.
        listener = selectedListener;
        picker.setData(spaceData);
        picker.setSelected(selectString);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(spaceSelectView);
    }

    @OnClick({R.id.top_bar_cancel, R.id.top_bar_confirm})
    void onViewClick(View v) {
        // Cancel records the dismiss event and confirm does not; confirm dismisses only after the
        // listener has run.
        switch (v.getId()) {
            case R.id.top_bar_cancel:
                //取消
                dismiss();
                recordMvtEvent("dismiss-gplane-cabin");
                break;
            case R.id.top_bar_confirm:
                //确定
                confirmSpaceSelect();
                dismiss();
                break;
        }
    }

    private void recordMvtEvent(String click) {
        MVTTools.setCH("flight");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage",click);
    }

    /**
     * 确定按钮
     */
    private void confirmSpaceSelect() {
        // The selection is read only when confirm is pressed, so it is whatever the picker holds
        // at that moment.
        String space = picker.getSelectItem();
        if(listener != null){
            listener.onSpaceSelect(space);
        }
    }

    /**
     * Callback that receives the chosen string from the picker.
     */
    public interface SpaceSelectListener{
        void onSpaceSelect(String space);
    }

}
