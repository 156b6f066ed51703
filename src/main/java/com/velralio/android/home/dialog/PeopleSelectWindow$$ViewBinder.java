/*
 * Wires PeopleSelectWindow's six view fields and six click targets to its inflated layout. bind
 * finds each view by id and casts the stored ones to ImageView or TextView. It routes clicks on
 * the four plus and minus buttons and on the top bar's cancel and confirm buttons to the same
 * target.onViewClick, which tells them apart by view id. unbind clears only the stored fields, and
 * the listeners stay attached to the views.
 */
package com.velralio.android.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

public class PeopleSelectWindow$$ViewBinder<T extends PeopleSelectWindow> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source)
	{
		View view;
		// The description names both the field and the method because this view serves as both; it
		// is the text findRequiredView puts in its error when the id is missing from the layout.
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adult_minus, "field 'adultNumMinus' and method 'onViewClick'");
		target.adultNumMinus = (ImageView)finder.castView(view, R.id.global_hotel_restruct_select_person_adult_minus, "field 'adultNumMinus'");
		// Each click goes through a ButterKnife DebouncingOnClickListener, which ignores clicks
		// arriving in quick succession, wrapped in OnClickListenerAgent with this module's package
		// name.
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		// The count labels are only stored in fields and get no listener.
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adultnum, "field 'adultNum'");
		target.adultNum = (TextView)finder.castView(view, R.id.global_hotel_restruct_select_person_adultnum, "field 'adultNum'");
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adult_add, "field 'adultNumAdd' and method 'onViewClick'");
		target.adultNumAdd = (ImageView)finder.castView(view, R.id.global_hotel_restruct_select_person_adult_add, "field 'adultNumAdd'");
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_children_minus, "field 'childrenNumMinus' and method 'onViewClick'");
		target.childrenNumMinus = (ImageView)finder.castView(view, R.id.global_hotel_restruct_select_person_children_minus, "field 'childrenNumMinus'");
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_childrennum, "field 'childrenNum'");
		target.childrenNum = (TextView)finder.castView(view, R.id.global_hotel_restruct_select_person_childrennum, "field 'childrenNum'");
		view = (View)finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_children_add, "field 'childrenNumAdd' and method 'onViewClick'");
		target.childrenNumAdd = (ImageView)finder.castView(view, R.id.global_hotel_restruct_select_person_children_add, "field 'childrenNumAdd'");
		view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(final View p0)
			{
				target.onViewClick(p0);
				
			}
		}, "com.velralio.android.home"));
		// Cancel and confirm are looked up only so a listener can be attached, so the target keeps
		// no field for either.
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
		// The six fields nulled here are exactly the six assigned in bind.
		target.adultNumMinus = null;
		target.adultNum = null;
		target.adultNumAdd = null;
		target.childrenNumMinus = null;
		target.childrenNum = null;
		target.childrenNumAdd = null;
		
	}

}
