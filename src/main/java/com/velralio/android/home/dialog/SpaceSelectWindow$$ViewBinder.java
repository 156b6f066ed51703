/*
 * Connects SpaceSelectWindow's picker field and its cancel and confirm buttons to the inflated
 * layout: bind stores the picker and routes both buttons to target.onViewClick, and unbind clears
 * only the picker.
 */
package com.velralio.android.home.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.FlightSearchSpaceSelectScrollPicker;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

public class SpaceSelectWindow$$ViewBinder<T extends SpaceSelectWindow> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source)
	{
		View view;
		// findRequiredView raises an error carrying the quoted description if space_select_picker
		// is absent from the layout.
		view = (View)finder.findRequiredView(source, R.id.space_select_picker, "field 'picker'");
		target.picker = (FlightSearchSpaceSelectScrollPicker)finder.castView(view, R.id.space_select_picker, "field 'picker'");
		// Neither button is stored; each click passes through DebouncingOnClickListener inside
		// OnClickListenerAgent before it reaches onViewClick, which separates the two by id.
		view = (View)finder.findRequiredView(source, R.id.top_bar_cancel, "method 'onViewClick'");
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		view = (View)finder.findRequiredView(source, R.id.top_bar_confirm, "method 'onViewClick'");
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		
	}

	@Override
	public void unbind(final T target)
	{
		target.picker = null;
		
	}

}
