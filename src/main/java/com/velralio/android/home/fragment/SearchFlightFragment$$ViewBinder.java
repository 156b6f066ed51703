/*
 * Binds the views of a flight search screen to a SearchFlightFragment and routes their clicks to
 * the fragment's single onViewClick method. bind looks up each view by id in source, casts it and
 * stores it in a target field. Eighteen views get a click listener, either together with a field
 * or on their own. Each listener is a ButterKnife debouncing listener that calls onViewClick,
 * wrapped in OnClickListenerAgent. unbind clears the 26 fields that bind set. It leaves the
 * listeners on the views untouched.
 */
package com.velralio.android.home.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.flyco.roundview.RoundTextView;

/**
 * T is bounded by SearchFlightFragment so bind can write the fragment's view fields and call
 * onViewClick on it directly.
 */
public class SearchFlightFragment$$ViewBinder<T extends SearchFlightFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    DebouncingOnClickListener clickListener;
    // findRequiredView fails with the description string in its message when no view with that id
    // exists in source, so the text names the field it was meant for.
    view = (View) finder.findRequiredView(source, R.id.tv_inland, "field 'tabInlandRtv'");
    // castView casts the found view to the field's type. On a type mismatch it fails with the same
    // field description, so a layout change that swaps a TextView for another widget shows up
    // here.
    target.tabInlandRtv = (TextView) finder.castView(view, R.id.tv_inland, "field 'tabInlandRtv'");
    view = (View) finder.findRequiredView(source, R.id.tv_outland, "field 'tabOutlandRtv'");
    target.tabOutlandRtv = (TextView) finder.castView(view, R.id.tv_outland, "field 'tabOutlandRtv'");
    view = (View) finder.findRequiredView(source, R.id.v_inland_bottom_line, "field 'tabInlandBottomLine'");
    // The field is a plain View, so the lookup result is stored without castView.
    target.tabInlandBottomLine = (View) view;
    view = (View) finder.findRequiredView(source, R.id.v_outland_bottom_line, "field 'tabOutlandBottomLine'");
    target.tabOutlandBottomLine = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tv_leave_city, "field 'leaveCityTv'");
    target.leaveCityTv = (TextView) finder.castView(view, R.id.tv_leave_city, "field 'leaveCityTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_arrive_city, "field 'arriveCityTv'");
    target.arriveCityTv = (TextView) finder.castView(view, R.id.tv_arrive_city, "field 'arriveCityTv'");
    // The description names both the field and the method, because this view is stored in
    // citySwitchIv and also gets a click handler.
    view = (View) finder.findRequiredView(source, R.id.iv_switch, "field 'citySwitchIv' and method 'onViewClick'");
    target.citySwitchIv = (ImageView) finder.castView(view, R.id.iv_switch, "field 'citySwitchIv'");
    // DebouncingOnClickListener turns onClick into doClick and ignores a click that arrives before
    // it has re-enabled itself after the previous one. Each doClick forwards the clicked view to
    // onViewClick, so that method has to tell the views apart from its argument.
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    // The debouncing listener is not set on the view itself. It is wrapped in
    // OnClickListenerAgent, which is created with the module package name "com.velralio.android.home"
    // and receives the click first.
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // The shared variable view is reassigned by each lookup. Every listener has to be set right
    // after its own lookup, or it would be attached to a different view.
    view = (View) finder.findRequiredView(source, R.id.tv_leave_date, "field 'leaveDateTv'");
    target.leaveDateTv = (TextView) finder.castView(view, R.id.tv_leave_date, "field 'leaveDateTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_leave_date_desc, "field 'leaveDateDescTv'");
    target.leaveDateDescTv = (TextView) finder.castView(view, R.id.tv_leave_date_desc, "field 'leaveDateDescTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_back_date, "field 'noBackDateTv'");
    target.noBackDateTv = (TextView) finder.castView(view, R.id.tv_no_back_date, "field 'noBackDateTv'");
    view = (View) finder.findRequiredView(source, R.id.ll_back_date, "field 'backDateLayout'");
    target.backDateLayout = (LinearLayout) finder.castView(view, R.id.ll_back_date, "field 'backDateLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_back_date, "field 'backDateTv'");
    target.backDateTv = (TextView) finder.castView(view, R.id.tv_back_date, "field 'backDateTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_back_date_desc, "field 'backDateDescTv'");
    target.backDateDescTv = (TextView) finder.castView(view, R.id.tv_back_date_desc, "field 'backDateDescTv'");
    // The field name hasDidsLayout is what the fragment declares, so it must match exactly for
    // this assignment to compile.
    view = (View) finder.findRequiredView(source, R.id.rl_inland_has_kids, "field 'hasDidsLayout'");
    target.hasDidsLayout = (RelativeLayout) finder.castView(view, R.id.rl_inland_has_kids, "field 'hasDidsLayout'");
    // hasKidsTv and hasBabyTv are cast to CheckedTextView, so their layout views must be that type
    // or a subclass. Both also send their clicks to onViewClick.
    view = (View) finder.findRequiredView(source, R.id.tv_has_kids, "field 'hasKidsTv' and method 'onViewClick'");
    target.hasKidsTv = (CheckedTextView) finder.castView(view, R.id.tv_has_kids, "field 'hasKidsTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // Same pattern as hasKidsTv: a field of type CheckedTextView plus a debounced, agent-wrapped
    // click routed to onViewClick.
    view = (View) finder.findRequiredView(source, R.id.tv_has_baby, "field 'hasBabyTv' and method 'onViewClick'");
    target.hasBabyTv = (CheckedTextView) finder.castView(view, R.id.tv_has_baby, "field 'hasBabyTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_has_kids_desc, "field 'hasKidsDescLayout'");
    target.hasKidsDescLayout = (LinearLayout) finder.castView(view, R.id.ll_has_kids_desc, "field 'hasKidsDescLayout'");
    // chooseSpaceLayout is stored but gets no listener. Only its child views spaceTv and
    // passengersTv, bound next, are clickable.
    view = (View) finder.findRequiredView(source, R.id.ll_choose_space_and_passengers, "field 'chooseSpaceLayout'");
    target.chooseSpaceLayout = (LinearLayout) finder.castView(view, R.id.ll_choose_space_and_passengers, "field 'chooseSpaceLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_space, "field 'spaceTv' and method 'onViewClick'");
    target.spaceTv = (TextView) finder.castView(view, R.id.tv_space, "field 'spaceTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.tv_passengers, "field 'passengersTv' and method 'onViewClick'");
    target.passengersTv = (TextView) finder.castView(view, R.id.tv_passengers, "field 'passengersTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // searchRtv is cast to RoundTextView from the flyco roundview library, so the layout must use
    // that widget for this id.
    view = (View) finder.findRequiredView(source, R.id.rtv_search, "field 'searchRtv' and method 'onViewClick'");
    target.searchRtv = (RoundTextView) finder.castView(view, R.id.rtv_search, "field 'searchRtv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // bottomActionLayout is a field only. The four clickable rows after it, ll_choose_seat,
    // ll_flight_info, ll_book_notes and ll_special_ticket, are cast to LinearLayout regardless of
    // their field names.
    view = (View) finder.findRequiredView(source, R.id.ll_bottom_action, "field 'bottomActionLayout'");
    target.bottomActionLayout = (LinearLayout) finder.castView(view, R.id.ll_bottom_action, "field 'bottomActionLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_choose_seat, "field 'chooseSeatTv' and method 'onViewClick'");
    target.chooseSeatTv = (LinearLayout) finder.castView(view, R.id.ll_choose_seat, "field 'chooseSeatTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_flight_info, "field 'flightNewsTv' and method 'onViewClick'");
    target.flightNewsTv = (LinearLayout) finder.castView(view, R.id.ll_flight_info, "field 'flightNewsTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_book_notes, "field 'bookNotesTv' and method 'onViewClick'");
    target.bookNotesTv = (LinearLayout) finder.castView(view, R.id.ll_book_notes, "field 'bookNotesTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_special_ticket, "field 'specialTicketTv' and method 'onViewClick'");
    target.specialTicketTv = (LinearLayout) finder.castView(view, R.id.ll_special_ticket, "field 'specialTicketTv'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // From here on, views are bound for clicks only. They get no target field, so unbind has
    // nothing to clear for them, and their listeners live only on the views.
    view = (View) finder.findRequiredView(source, R.id.ll_inland, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_outland, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // The city and date rows here are clickable containers. Their text children leaveCityTv,
    // arriveCityTv and leaveDateTv were bound as fields earlier without listeners.
    view = (View) finder.findRequiredView(source, R.id.ll_leave_city, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_arrive_city, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.ll_leave_date, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    view = (View) finder.findRequiredView(source, R.id.fl_back_date, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // iv_clear_back_date and fl_back_date reach the same onViewClick as every other view. Any
    // different handling for clearing or choosing the return date depends on the view that is
    // passed in.
    view = (View) finder.findRequiredView(source, R.id.iv_clear_back_date, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
    // tv_has_kids_desc is clickable with no field, while its container ll_has_kids_desc was bound
    // earlier as the field hasKidsDescLayout with no listener.
    view = (View) finder.findRequiredView(source, R.id.tv_has_kids_desc, "method 'onViewClick'");
    clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    if (clickListener instanceof View.OnClickListener) {
      view.setOnClickListener(new OnClickListenerAgent(clickListener, "com.velralio.android.home"));
    } else {
      view.setOnClickListener(clickListener);
    }
  }

  /**
   * Sets each field that bind assigned back to null, covering 26 fields, so the fragment drops its
   * references to these views. Click listeners stay on the views themselves, and views bound only
   * for clicks are untouched here.
   */
  @Override
  public void unbind(T target) {
    target.tabInlandRtv = null;
    target.tabOutlandRtv = null;
    target.tabInlandBottomLine = null;
    target.tabOutlandBottomLine = null;
    target.leaveCityTv = null;
    target.arriveCityTv = null;
    target.citySwitchIv = null;
    target.leaveDateTv = null;
    target.leaveDateDescTv = null;
    target.noBackDateTv = null;
    target.backDateLayout = null;
    target.backDateTv = null;
    target.backDateDescTv = null;
    target.hasDidsLayout = null;
    target.hasKidsTv = null;
    target.hasBabyTv = null;
    target.hasKidsDescLayout = null;
    target.chooseSpaceLayout = null;
    target.spaceTv = null;
    target.passengersTv = null;
    target.searchRtv = null;
    target.bottomActionLayout = null;
    target.chooseSeatTv = null;
    target.flightNewsTv = null;
    target.bookNotesTv = null;
    target.specialTicketTv = null;
  }
}
