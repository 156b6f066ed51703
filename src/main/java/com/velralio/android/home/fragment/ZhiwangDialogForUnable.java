/*
 * Builds a titleless, cancelable dialog from the plugin's unable layout and logs an appshow event
 * as soon as it is constructed. Its login button and its close icon both only dismiss the dialog,
 * each through an OnClickListenerAgent wrapper.
 */
package com.velralio.android.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.utils.MVTTools;

public class ZhiwangDialogForUnable extends Dialog {
    private Context context;

    public ZhiwangDialogForUnable(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        InfoEvent ievent = new InfoEvent();
        // Type 7 with status 0 goes straight into the event, the same flat keys
        // ZhiwangDialogFragmentForUnable records, whereas the new and old fragments wrap theirs in
        // an etinf JSON string.
        ievent.put("type", 7);
        ievent.put("status", 0);
        MVTTools.recordInfoEvent("appshow", "appshow", ievent);

        EPluginContextWrapper pluginContext = RevisionHomeActivity.pluginContext;
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Colour 0 is fully transparent, so only the inflated layout is drawn and the default
        // dialog background is not.
        window.setBackgroundDrawable(new ColorDrawable(0));
        final View contentView = pluginContext.getInflater().inflate(pluginContext.getResources().getLayout(R.layout.activity_zhiwang_dialog_unable), null);
        View.OnClickListener listener = (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A variable typed OnClickListener always passes this check, so the click goes through
        // OnClickListenerAgent tagged with the home package name.
        if( listener instanceof View.OnClickListener ){
            contentView.findViewById(R.id.btn_zhichong_login).setOnClickListener( new OnClickListenerAgent( listener, "com.velralio.android.home"));
        }else{
            contentView.findViewById(R.id.btn_zhichong_login).setOnClickListener( listener );
        }

        listener = (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if( listener instanceof View.OnClickListener ){
            contentView.findViewById(R.id.img_zhichong_close).setOnClickListener( new OnClickListenerAgent( listener, "com.velralio.android.home"));
        }else{
            contentView.findViewById(R.id.img_zhichong_close).setOnClickListener( listener );
        }
        setContentView(contentView);
        // Back presses and outside taps can also dismiss the dialog, not just the two views.
        setCancelable(true);
    }
}
