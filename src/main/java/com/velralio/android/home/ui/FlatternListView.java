/*
 * A vertical LinearLayout that inflates every adapter item as a direct child at once, without
 * recycling, and imitates part of ListView: item click and long-click listeners plus single and
 * multiple choice modes. A DataSetObserver registered on the adapter calls reset, which rebuilds
 * all children and reattaches listeners. Callbacks receive a hidden ListView that shares this
 * view's id as their AdapterView argument. Check state lives in child rows that implement
 * Checkable; single mode also tracks the checked index in m_checkedItemPosition, which reset
 * clears.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

import java.util.ArrayList;

@SuppressWarnings("UnusedDeclaration")
public class FlatternListView extends LinearLayout {
	protected BaseAdapter m_adapter;
	ListDataSetObserver m_dataObeserver;
	private ArrayList<View> m_items;
	private int m_choiceMode;
	private int m_checkedItemPosition = ListView.INVALID_POSITION;
	AdapterView.OnItemClickListener m_onItemClickListener;
	AdapterView.OnItemLongClickListener m_onItemLongClickListener;
	AdapterView.OnItemSelectedListener m_onItemSelectedListener;

	public FlatternListView(Context context) {
		super(context);
		init();
	}

	public FlatternListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}



	public void init() {
		m_items = new ArrayList<View>();
		setOrientation(VERTICAL);
		m_dataObeserver = new ListDataSetObserver(this);
		m_fakeListView = new ListView(getContext());
		// The id is copied once here, so it is the id set by the constructor's attributes; later
		// setId calls are not reflected in the ListView passed to callbacks.
		m_fakeListView.setId(getId());
	}

	public BaseAdapter getAdapter() {
		return m_adapter;
	}

	/**
	 * The new adapter must be non-null, because it is registered as an observer right away; the
	 * previous adapter is unregistered so its changes no longer rebuild this view.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if(m_adapter!=null) {
			m_adapter.unregisterDataSetObserver(m_dataObeserver);
		}
		m_adapter = adapter;
		m_adapter.registerDataSetObserver(m_dataObeserver);
		reset();
	}

	public void setSelection(int position) {
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		m_onItemClickListener = listener;
		// Setting a listener reapplies it to rows that already exist; rows built later get it from
		// reset.
		checkChildrenListener();
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		m_onItemLongClickListener = listener;
		checkChildrenListener();
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		m_onItemSelectedListener = listener;
		checkChildrenListener();
	}

	private void checkChildrenListener() {
		final int len = m_items.size();
		for(int item=0;item<len;item++){
			checkChildListener(m_items.get(item),item);
		}
	}

	/**
	 * Each row's listeners capture its index at creation, which stays valid because reset rebuilds
	 * rows and listeners together. Listeners that are null now are not removed from the row.
	 */
	private void checkChildListener(final View child, final int position) {
		if(m_onItemClickListener!=null){
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Single mode checks the clicked row, which unchecks the previous one.
					// Multiple mode flips the row's current state, but only when the row itself is
					// Checkable. The item listener then runs with id 0.
					if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) {
						setItemChecked(position,true);
					} else if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
						if(v instanceof Checkable) {
							setItemChecked(position, !((Checkable) v).isChecked());
						}
					}
					m_onItemClickListener.onItemClick(m_fakeListView,child,position,0);
				}
			};
			if (listener instanceof View.OnClickListener) {
				child.setOnClickListener(new OnClickListenerAgent(listener, "com.velralio.android.home"));
			} else {
				child.setOnClickListener(listener);
			}
		}
		if(m_onItemLongClickListener!=null) {
			child.setLongClickable(true);
			child.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					m_onItemLongClickListener.onItemLongClick(m_fakeListView,child,position,0);
					// Returning true consumes the long press, so the row's click handler does not
					// also fire.
					return true;
				}
			});
		}
	}

	/**
	 * Without an adapter this only reapplies listeners. Otherwise every item is created with a
	 * null convertView, and existing layout params are widened to MATCH_PARENT before the row is
	 * added.
	 */
	public  void reset(){
		if(m_adapter!=null){
			removeAllViews();
			m_items.clear();
			m_checkedItemPosition = ListView.INVALID_POSITION;
			final int len  = m_adapter.getCount();
			for(int item=0;item<len;item++){
				View v = m_adapter.getView(item,null,this);
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				if(null!=lp){
					lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
					v.setLayoutParams(lp);
				}
				m_items.add(v);
				addView(v);
				
				// On devices whose model string contains that name, each item adds a 100 ms sleep
				// on the calling thread, so 20 items add 2 s.
				if (Build.MODEL.contains("Moto X Pro")) {
					SystemClock.sleep(100);
				}
				
			}
		}
		checkChildrenListener();
	}

	public void setChoiceMode(int choiceMode){
		m_choiceMode = choiceMode;
	}

	public int getChoiceMode(){
		return  m_choiceMode;
	}

	public int getCheckedItemPosition(){
		// Only single mode reports a position; every other mode returns INVALID_POSITION.
		return m_choiceMode == ListView.CHOICE_MODE_SINGLE ? m_checkedItemPosition : ListView.INVALID_POSITION;
	}

	/**
	 * Returns null unless in multiple mode; rows that are not Checkable are recorded as false.
	 */
	public SparseBooleanArray getCheckedItemPositions() {
		SparseBooleanArray ret = null;
		if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
			final int len = m_items.size();
			ret = new SparseBooleanArray();
			for (int item = 0; item < len; item++) {
				View child = m_items.get(item);
				boolean val = false;
				if (child instanceof Checkable) {
					val = ((Checkable) child).isChecked();
				}
				ret.append(item, val);
			}

		}
		return ret;
	}



	/**
	 * The position must index m_items, or ArrayList throws; rows that are not Checkable are
	 * ignored.
	 */
	public void setItemChecked( int position,  boolean value ){
		View v = m_items.get(position);
		if (v instanceof Checkable) {
			Checkable childCheckable = (Checkable) v;
			if (m_choiceMode== ListView.CHOICE_MODE_SINGLE) {
				if (value) {
					if (m_checkedItemPosition != position) {
						// Example in single mode: with row 2 checked, setItemChecked(5, true)
						// unchecks row 2, records 5 and checks row 5.
						if (m_checkedItemPosition != ListView.INVALID_POSITION && m_items.size() > m_checkedItemPosition) {
							((Checkable) m_items.get(m_checkedItemPosition)).setChecked(false);
						}
						m_checkedItemPosition = position;
					}
					childCheckable.setChecked(true);
				} else {
					childCheckable.setChecked(false);
					if (m_checkedItemPosition == position) {
						m_checkedItemPosition = ListView.INVALID_POSITION;
					}
				}
			} else if (m_choiceMode== ListView.CHOICE_MODE_MULTIPLE) {
				if (childCheckable.isChecked() != value) {
					childCheckable.setChecked(value);
				}
			}
		}
	}


	/**
	 * Only onChanged is handled, rebuilding the whole list on any data change.
	 */
	private class ListDataSetObserver extends DataSetObserver {
		private FlatternListView m_list;

		public ListDataSetObserver(FlatternListView list) {
			m_list = list;
		}

		@Override
		public void onChanged() {
			m_list.reset();
		}
	}

	ListView m_fakeListView;
}
