/*
 * Connects FlightPromotionInfosPopupWindow's four annotated view fields to its inflated layout:
 * bind looks up each view by id in source, casts it to the field's type and assigns it, and unbind
 * clears the same fields.
 */
package com.velralio.android.home.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.home.R;

public class FlightPromotionInfosPopupWindow$$ViewBinder<T extends FlightPromotionInfosPopupWindow> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder,final T target,final Object source)
	{
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// layout, so all four views must exist in it.
		view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView)finder.castView(view, R.id.title, "field 'title'");
		view = (View)finder.findRequiredView(source, R.id.des, "field 'des'");
		target.des = (TextView)finder.castView(view, R.id.des, "field 'des'");
		view = (View)finder.findRequiredView(source, R.id.more, "field 'more'");
		target.more = (TextView)finder.castView(view, R.id.more, "field 'more'");
		view = (View)finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
		target.wrapper = (RelativeLayout)finder.castView(view, R.id.wrapper, "field 'wrapper'");
		
	}

	@Override
	public void unbind(final T target)
	{
		target.title = null;
		target.des = null;
		target.more = null;
		target.wrapper = null;
		
	}

}
