/*
 * Copies three views from an inflated layout into a HomeSearchFragment's bound fields and clears
 * them again: bind looks each one up by id as a required view and casts it where the field type is
 * narrower than View, and unbind nulls the same three fields.
 */
package com.velralio.android.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velralio.android.home.R;
import com.velralio.android.home.ui.HomeSearchTabLayout;

public class HomeSearchFragment$$ViewBinder<T extends HomeSearchFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field in the error that is raised when the id is absent
		// from the layout.
		view = (View) finder.findRequiredView(source, R.id.hstl_search_tab_layout, "field 'tabLayout'");
		target.tabLayout = (HomeSearchTabLayout) finder.castView(view, R.id.hstl_search_tab_layout, "field 'tabLayout'");
		view = (View) finder.findRequiredView(source, R.id.search_card_bg_container, "field 'searchBgContainer'");
		target.searchBgContainer = view;
		view = (View) finder.findRequiredView(source, R.id.ll_search_card_container, "field 'searchContainer'");
		target.searchContainer = (LinearLayout) finder.castView(view, R.id.ll_search_card_container, "field 'searchContainer'");
	}

	@Override
	public void unbind(T target) {
		target.tabLayout = null;
		target.searchBgContainer = null;
		target.searchContainer = null;
	}

}
