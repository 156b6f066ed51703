/*
 * Renders a row of page-indicator dots: initViews rebuilds one ImageView per page, and setCurrent
 * gives the dot at the chosen index the highlight drawable and every other dot the normal one. All
 * dots share one LayoutParams object. Its size comes from the highlight drawable shrunk by a scale
 * factor, so setPosId or setMargin must run before initViews for new drawables, sizes or margins
 * to reach newly built dots.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.home.R;

import java.util.ArrayList;
import java.util.List;

public class IndexDotsView  extends LinearLayout{

	/**
	 * Divisor for the drawable's intrinsic size: a 28 px image gives (int)(28/1.4) = 20 px dots.
	 */
	public static final double SCALE = 1.4;//原始素材指示标的放大比例
	
	private int mDotCounts;//指示标志个数
	
	private Drawable mDot_n, mDot_h;//指示标志图片
	
	private List<ImageView> mDotsList = new ArrayList<ImageView>();//存放指示标志图片的list
	
	/**
	 * The same instance is passed to every dot added in initViews, not a copy per dot.
	 */
	private LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);//参数
	
	private Context context;
	
	/**
	 * Field initializers run after the LinearLayout constructor returns, so getResources is usable
	 * here.
	 */
	private int marginLeft = (int)getResources().getDimension(R.dimen.dot_margin);//设置的左间距
	private int marginLeft_4dp = (int)getResources().getDimension(R.dimen.dot_margin_4dp);//设置的左间距
	
	public IndexDotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mDot_n = context.getResources().getDrawable(R.drawable.pos_n);
		mDot_h = context.getResources().getDrawable(R.drawable.pos_h);
		mParams.setMargins(marginLeft, 0, 0, 0);
		mParams.height = (int) (mDot_h.getMinimumHeight()/SCALE);
		mParams.width = (int) (mDot_h.getMinimumWidth()/SCALE);
		
	}
	
	public void setMargin(int unSelectMarginLeft){
		mParams.setMargins(unSelectMarginLeft, 0, 0, 0);
	}
	
	public void setPosId(int selectId,int unSelectId){
		// Only swaps the stored drawables; existing dots keep their images until setCurrent or
		// initViews runs again.
		mDot_n = context.getResources().getDrawable(unSelectId);
		mDot_h = context.getResources().getDrawable(selectId);
		mParams.setMargins(marginLeft, 0, 0, 0);
		mParams.height = (int) (mDot_h.getMinimumHeight()/SCALE);
		mParams.width = (int) (mDot_h.getMinimumWidth()/SCALE);
	}
	
	/**
	 * Same as the two-argument form but with the smaller margin and a caller-chosen divisor
	 * instead of SCALE.
	 */
	public void setPosId(int selectId,int unSelectId,double scale){
		mDot_n = context.getResources().getDrawable(unSelectId);
		mDot_h = context.getResources().getDrawable(selectId);
		mParams.setMargins(marginLeft_4dp, 0, 0, 0);
		mParams.height = (int) (mDot_h.getMinimumHeight()/scale);
		mParams.width = (int) (mDot_h.getMinimumWidth()/scale);
		
	}
	
	public void initViews(int dotCounts, int currIndex) {

		// Clears earlier dots first, so repeated calls replace the row rather than append to it.
		init(); // 初始化所有的点

		this.mDotCounts = dotCounts;
		for (int i = 0; i < mDotCounts; i++) {
			ImageView image = new ImageView(getContext());
			image.setImageDrawable(mDot_n);
			addView(image, mParams);
			mDotsList.add(image);
		}

		setCurrent(currIndex); // 设置当前的选择的图片
	}

   public void setCurrent(int currIndex){
	   if (null != mDotsList && mDotsList.size() > 0){
           for (int i = 0; i < mDotsList.size(); i++){
               // 进行当前选择的图片显示
               ImageView iv = mDotsList.get(i);
               // An index outside 0..size-1 matches no dot, leaving every dot in the normal state.
               if (currIndex == i){
                   iv.setImageDrawable(mDot_h);
               } else{
                   iv.setImageDrawable(mDot_n);
               }
           }
       }
   }

   public void init(){
       removeAllViews();
       mDotsList.clear();
       mDotCounts = 0;
   }
	
}
