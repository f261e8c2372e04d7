// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout.SlidingTabLayout): a
// horizontally scrolling row of tabs built from a ViewPager's page titles, with an indicator
// under the selected tab; tapping a tab selects its page, and paging moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private final ArrayList<CharSequence> titles = new ArrayList<>();
    private int currentTab;
    private float currentOffset;
    private boolean tabSpaceEqual;
    private float tabPadding;
    private float indicatorHeight;
    private int textSelectColor = Color.parseColor("#ff333333");
    private int textUnselectColor = Color.parseColor("#ff999999");
    private float textSize;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes in attrs are not read here: the library's tl_ attributes for colors, sizes,
     * padding and indicator have no effect, and the fixed defaults below and in the fields are
     * used instead.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabPadding = dp(20);
        indicatorHeight = dp(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.parseColor("#ffff4a42"));
    }

    /** Builds one tab per page of the pager's adapter, titled with its page title. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        titles.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title);
        }
        for (int i = 0; i < count; i++) {
            addTab(i, titles.get(i));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    /** Spreads the tabs evenly over the width instead of sizing them by their titles. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (viewPager != null && viewPager.getAdapter() != null) {
            notifyDataSetChanged();
        }
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        int offset = (int) (currentOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float bottom = getHeight();
        canvas.drawRect(left + tabPadding, bottom - indicatorHeight, right - tabPadding, bottom, indicatorPaint);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
