/*
 * Connects the search-train layout to SearchTrainFragment. bind looks up each view by id in source
 * through the ButterKnife Finder and stores six of them in the target's fields. It gives six views
 * a debouncing click listener that forwards to target.onClick, whose single switch tells taps
 * apart by view id. unbind clears only the stored fields, so the fragment must not read them after
 * unbinding.
 */
package com.velralio.android.home.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

@SuppressWarnings("unchecked")
public class SearchTrainFragment$$ViewBinder<T extends SearchTrainFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an exception when the id is absent from source, and the quoted
     * text names the field or method in that message. castView fails the same way when the found
     * view is not of the field's type. The target fields are therefore all non-null once bind
     * returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// Both locals are reused for every id. Each setOnClickListener call acts on whatever view
		// was assigned last, so each lookup has to come directly before its listener block.
		View view;
		DebouncingOnClickListener listener;
		view = (View) finder.findRequiredView(source, R.id.tv_leave_city, "field 'leaveCityTv'");
        target.leaveCityTv = (TextView) finder.castView(view, R.id.tv_leave_city, "field 'leaveCityTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_arrive_city, "field 'arriveCityTv'");
        target.arriveCityTv = (TextView) finder.castView(view, R.id.tv_arrive_city, "field 'arriveCityTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_switch, "field 'citySwitchIv' and method 'onClick'");
        target.citySwitchIv = (ImageView) finder.castView(view, R.id.iv_switch, "field 'citySwitchIv'");
        // Each clickable view gets its own listener instance, but every instance calls the same
        // target.onClick. Repeated taps are filtered by ButterKnife's debouncing before doClick
        // runs.
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // The listener is handed to OnClickListenerAgent along with the module package name, and
        // that wrapper, not the bare listener, is what the view holds. The else branch would
        // attach the bare listener instead.
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
        view = (View) finder.findRequiredView(source, R.id.tv_leave_date, "field 'leaveDateTv'");
        target.leaveDateTv = (TextView) finder.castView(view, R.id.tv_leave_date, "field 'leaveDateTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_leave_date_desc, "field 'leaveDateDescTv'");
        target.leaveDateDescTv = (TextView) finder.castView(view, R.id.tv_leave_date_desc, "field 'leaveDateDescTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_only_high_speed_trains, "field 'onlyGTrainTv' and method 'onClick'");
        target.onlyGTrainTv = (CheckedTextView) finder.castView(view, R.id.tv_only_high_speed_trains, "field 'onlyGTrainTv'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
        // This row and the two rows and the search button below are bound only for clicks and have
        // no field. They are still required, so a layout without any of them fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.ll_leave_city, "method 'onClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
        view = (View) finder.findRequiredView(source, R.id.ll_arrive_city, "method 'onClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
        view = (View) finder.findRequiredView(source, R.id.ll_leave_date, "method 'onClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
        view = (View) finder.findRequiredView(source, R.id.rtv_search, "method 'onClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
        } else {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Only the six field references are dropped; click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.leaveCityTv = null;
        target.arriveCityTv = null;
        target.citySwitchIv = null;
        target.leaveDateTv = null;
        target.leaveDateDescTv = null;
        target.onlyGTrainTv = null;
    }
}
