/*
 * Tab bar that builds one equal-width tab view per CommonTabEntity into a horizontal LinearLayout
 * and tracks the selected index. Selecting a tab recolors every title and gives the selected tab
 * the entity's selected background. It then tells the optional SearchFragmentChangeManager to show
 * the matching fragment and notifies the OnTabSelectListener. Tab views and attributes use the
 * plugin context taken from RevisionHomeActivity, so that context must be set before this view is
 * created.
 */
package com.velralio.android.home.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.fragment.SearchFragmentChangeManager;
import com.velralio.android.home.listener.CommonTabEntity;
import com.velralio.android.home.listener.OnTabSelectListener;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;

public class HomeSearchTabLayout extends FrameLayout {
    private SearchFragmentChangeManager mFragmentChangeManager;
    private EPluginContextWrapper mContext;
    private LinearLayout mTabsContainer;
    private ArrayList<CommonTabEntity> mTabEntitys = new ArrayList<CommonTabEntity>();
    private OnTabSelectListener mListener;
    private int mTabCount;
    private int mCurrentTab;
    //tab相关属性
    private int mTextSelectColor;
    private int mTextUnSelectColor;
    private float mTextSize;


    public HomeSearchTabLayout(Context context) {
        this(context, null);
    }

    public HomeSearchTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // mContext must be set before obtainAttributes, because the default text size there calls
        // sp2px on it.
        mContext = RevisionHomeActivity.pluginContext;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
        obtainAttributes(mContext, attrs);

    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the text size (default 16sp), 1 the selected color
        // and 2 the unselected color.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mTextSize = ta.getDimension(0, sp2px(16));
        mTextSelectColor = ta.getColor(1, Color.parseColor("#4499FF"));
        mTextUnSelectColor = ta.getColor(2, Color.parseColor("#888888"));
        ta.recycle();
    }

    public void setTabData(ArrayList<CommonTabEntity> tabEntitys) {
        // Null or empty input throws; otherwise the entries are copied into this view's own list
        // and all tabs are rebuilt.
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void setTabData(ArrayList<CommonTabEntity> tabEntitys, FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        // Created before setTabData, so the tab-0 selection made while rebuilding already switches
        // fragments.
        this.mFragmentChangeManager = new SearchFragmentChangeManager(fm, containerViewId, fragments);
        setTabData(tabEntitys);
    }

    public void notifyDataSetChanged() {
        // Removes all old tab views and rebuilds them. Every rebuild ends by selecting tab 0,
        // which also fires the fragment switch and onTabSelect.
        mTabsContainer.removeAllViews();
        this.mTabCount = mTabEntitys.size();
        for (int i = 0; i < mTabCount; i++) {
            View tabView;
            tabView = mContext.getInflater().inflate(mContext.getResources().getLayout(R.layout.layout_search_tab_item), null);
            // The index stored as the tag is what the click listener reads back to know which tab
            // was pressed.
            tabView.setTag(i);
            addTab(i, tabView);
        }
        //设置第一个tab的选中状态
        setCurrentTab(0);

    }

    /**
     * 动态添加tab
     *
     * @param position
     * @param tabView
     */
    private void addTab(int position, View tabView) {

        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(mTabEntitys.get(position).getTabTitle());

        RoundTextView view = (RoundTextView) tabView.findViewById(R.id.rtv_red_dot);


        OnClickListener tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // A press on a different tab selects it, while a press on the current tab only
                // reports a reselect.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        };
        if (tabClickListener instanceof OnClickListener) {
            tabView.setOnClickListener( new OnClickListenerAgent((OnClickListener) tabClickListener, "com.velralio.android.home"));
        } else {
            tabView.setOnClickListener(tabClickListener);
        }

        // Width 0 with weight 1 gives every tab an equal share of the row.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0
                , LinearLayout.LayoutParams.MATCH_PARENT, 1.f);
        mTabsContainer.addView(tabView, position, lp_tab);

    }


    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // Visuals are updated before the fragment switch and the listener callback.
        updateTabSelection(currentTab);
        if (mFragmentChangeManager != null)
            mFragmentChangeManager.setFragments(currentTab);
        if (mListener != null) {
            mListener.onTabSelect(currentTab);
        }
    }

    public int getCurrentTabIndex() {
        return mCurrentTab;
    }

    /**
     * 更新选中的tab
     *
     * @param currentTab
     */
    private void updateTabSelection(int currentTab) {
        for (int i = 0; i < mTabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == currentTab;
            TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            tab_title.setTextColor(isSelect ? mTextSelectColor : mTextUnSelectColor);
            tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            CommonTabEntity tabEntity = mTabEntitys.get(i);
            // Background resource 0 clears the background of unselected tabs.
            tabView.setBackgroundResource(isSelect ? tabEntity.getTabSelectedIcon() : 0);

        }
    }

    public void updateRedDot(int currentTab, boolean isShow) {
        // Indexes past the last tab are ignored.
        if (currentTab < mTabCount) {
            View tabView = mTabsContainer.getChildAt(currentTab);
            View redDot = tabView.findViewById(R.id.rtv_red_dot);
            redDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置点击事件回调
     *
     * @param listener
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1.5dp at density 3 gives 4.5 + 0.5 = 5 instead
        // of truncating to 4.
        return (int) (dp * scale + 0.5f);
    }

    protected int sp2px(float sp) {
        // Same rounding as dp2px, but based on scaledDensity so text follows the user's font
        // scale.
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
