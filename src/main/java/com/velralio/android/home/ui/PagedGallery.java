/*
 * Shows one adapter item at a time in a two-child ViewSwitcher and pages between items with
 * horizontal flings. setSelection asks the adapter for a fresh view, replaces the older child, and
 * calls showNext with slide animations chosen from the direction of travel. It then stores the
 * index and reports a change to the selection listener. A data-set observer and setAdapter both
 * re-render the current index, and a single tap reports the current item to the click listener.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.velralio.android.home.adapter.HomeAdsGalleryAdapter;

public class PagedGallery extends ViewSwitcher implements ViewSwitcher.ViewFactory, GestureDetector.OnGestureListener {
	public static final String TAG = "PagedGallery";
	
	public static final int DEFAULT_ANIMATIONDDURATION = 500;
	/**
	 * Minimum horizontal travel in pixels between the down and up events of a fling.
	 */
	public static final int MIN_FLING_DISTANCE = 90;
	
	/**
	 * Shared by every ImageView that makeView creates.
	 */
	private static final FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	
	private ImageView imageView;

	protected BaseAdapter m_adapter;
	private int m_selectedIndex;
	private GestureDetector m_gestureDetector;
	private AdapterView.OnItemSelectedListener m_onItemSelectedListener;
	private AdapterView.OnItemClickListener m_onItemClickListener;
	protected GalleryDataSetObserver m_dataObeserver;
	
	private int m_animationDuration = DEFAULT_ANIMATIONDDURATION;
	private TranslateAnimation m_animSlideinFromLeft;
	private TranslateAnimation m_animSlideoutFromLeft;
	private TranslateAnimation m_animSlideinFromRight;
	private TranslateAnimation m_animSlideoutFromRight;
	
	/**
	 * Bridges adapter change notifications to notifyDatasetChanged, which re-renders the current
	 * index.
	 */
	private class GalleryDataSetObserver extends DataSetObserver {
		private PagedGallery m_gallery;
		
		public GalleryDataSetObserver(PagedGallery gallery) {
			m_gallery = gallery;
		}

		@Override
        public void onChanged() {
        	m_gallery.notifyDatasetChanged();
        }
	}
	
	public PagedGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// setFactory calls makeView to fill the switcher's two initial children, so the first
		// setSelection already sees two children.
		setFactory(this);
		
		m_gestureDetector = new GestureDetector(context, this);
		m_gestureDetector.setIsLongpressEnabled(true);
		m_dataObeserver = new GalleryDataSetObserver(this);
		
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		
		// Offsets are fractions of the view's own width: -1.0 starts one full width to the left
		// and 0 ends in place.
		m_animSlideinFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideinFromLeft.setInterpolator(interpolator);
		m_animSlideinFromLeft.setDuration(m_animationDuration);
		
		m_animSlideoutFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideoutFromLeft.setInterpolator(interpolator);
		m_animSlideoutFromLeft.setDuration(m_animationDuration);
		
		m_animSlideinFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideinFromRight.setInterpolator(interpolator);
		m_animSlideinFromRight.setDuration(m_animationDuration);
		
		m_animSlideoutFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		m_animSlideoutFromRight.setInterpolator(interpolator);
		m_animSlideoutFromRight.setDuration(m_animationDuration);
	}
	
	/**
	 * Updates all four animations, since they were created with the earlier duration.
	 */
	public void setAnimationDuration(int value) {
		m_animationDuration = value;
		
		m_animSlideinFromLeft.setDuration(value);
		m_animSlideoutFromLeft.setDuration(value);
		
		m_animSlideinFromRight.setDuration(value);
		m_animSlideoutFromRight.setDuration(value);
	}
	
	public BaseAdapter getAdapter() {
		return m_adapter;
	}
	
	/**
	 * The adapter must be non-null because it is registered right away; the old adapter is
	 * unregistered first so its changes stop reaching this view.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (m_adapter != null) {
			m_adapter.unregisterDataSetObserver(m_dataObeserver);
		}
		m_adapter = adapter;
		m_adapter.registerDataSetObserver(m_dataObeserver);
		
		notifyDatasetChanged();
	}
	
	private void notifyDatasetChanged() {
		// Passes the index already stored, so no slide direction is set and no selection callback
		// fires; only the displayed view is rebuilt.
		setSelection(getSelectedItemPosition());
	}
	
	@Override
    public View makeView() {
		imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(layout);
		return imageView;
    }
	
	public void setSelection(int value) {
		if (m_adapter != null) {
			// Moving to a higher index slides the new view in from the right and the old one out
			// to the left; an equal index keeps whatever animations were set last.
			boolean scroll2Right = value > m_selectedIndex;
			boolean scroll2Left = value < m_selectedIndex;
			
			if (scroll2Right) {
				setInAnimation(m_animSlideinFromRight);
				setOutAnimation(m_animSlideoutFromLeft);
			} else if (scroll2Left) {
				setInAnimation(m_animSlideinFromLeft);
				setOutAnimation(m_animSlideoutFromRight);
			}
			
			View v = null;
			try {
				// A fresh view is requested each time with no recycled convertView; an adapter
				// exception is logged and leaves the display unchanged.
				v = m_adapter.getView(value, null, this);
			} catch (Exception e) {
				Log.v(TAG, e.toString());
			}
			if (v != null) {
				// Dropping the oldest child keeps the switcher at two children, so showNext moves
				// to the view just added.
				if (getChildCount() >= 2) {
					removeViewAt(0);
				}
				
				addView(v);
				showNext();
			}
			
			// The index is stored even when no view could be built.
			boolean changed = m_selectedIndex != value;
			m_selectedIndex = value;
			if (changed && m_onItemSelectedListener != null) {
				int id = m_selectedIndex;
				if (m_adapter != null) {
					if (m_adapter instanceof HomeAdsGalleryAdapter) {
						id = (int) ((HomeAdsGalleryAdapter) m_adapter).getItemId(m_selectedIndex);
					}
				}
				
				// The listener receives no parent, the index as the position, and 0 as the id.
				m_onItemSelectedListener.onItemSelected(null, this, m_selectedIndex, 0);
			}
		}
	}
	
	public int getSelectedItemPosition() {
		return m_selectedIndex;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		m_onItemClickListener = l;
	}
	
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
		m_onItemSelectedListener = l;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector, whose callbacks below do the paging.
		return m_gestureDetector.onTouchEvent(event);
	}
	
	@Override
    public boolean onDown(MotionEvent e) {
	    // Returning true claims the down event, so the later move and up events reach the
	    // detector.
	    return true;
    }
	
	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = true;
		
		if (e1 != null && e2 != null) {
			float x1 = e1.getX();
			float x2 = e2.getX();
			
			// Example: down at x=300 and up at x=180 give 120 > 90, a leftward swipe that advances
			// one item unless already on the last.
			if (x1 - x2 > MIN_FLING_DISTANCE) {
				if (getAdapter() != null && m_selectedIndex < getAdapter().getCount() - 1) {
					setSelection(m_selectedIndex + 1);
				}
			} else if (x2 - x1 > MIN_FLING_DISTANCE) {
				// A rightward swipe goes back one item, stopping at index 0.
				if (getAdapter() != null && m_selectedIndex > 0) {
					setSelection(m_selectedIndex - 1);
				}
			}
		} else {
			// Without both events no page change happens and the fling is reported as unhandled.
			result = false;
		}
		
		return result;
    }
	
	@Override
    public void onLongPress(MotionEvent e) {		
    }
	
	@Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	    // Reports scrolls as handled without moving content; only flings change pages.
	    return true;
    }
	
	@Override
    public void onShowPress(MotionEvent e) {		
    }
	
	@Override
    public boolean onSingleTapUp(MotionEvent e) {
		if (getAdapter() != null && m_onItemClickListener != null) {
			// For HomeAdsGalleryAdapter the adapter's item id replaces the index; either way that
			// value is passed as the position argument, with 0 as the id.
			int id = m_selectedIndex;
			if (m_adapter instanceof HomeAdsGalleryAdapter) {
				id = (int) ((HomeAdsGalleryAdapter) m_adapter).getItemId(m_selectedIndex);
			}
			
			m_onItemClickListener.onItemClick(null, this, id, 0);
		}
	    return true;
    }
}
