/*
 * Demo screen with six tabs, each backed by a TabLayoutFragment in a ViewPager with a custom
 * two-line tab view, plus a popup grid of area labels. initEvent builds the 31 labels ("全部" and 30
 * numbered entries), the fragments and the tabs. initData then builds the popup, which reads
 * dataList, so initEvent must run first. Tapping tab_click drops the popup below the sliding tab
 * layout, and choosing a grid item moves the selection and shows its label in a toast.
 */
package com.brinelia.mth.activity.tablayout;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutActivity extends BaseV2Activity {

    /**
     * The array length (6) sets the number of fragments, pages and tabs, and FragmentAdapter reads
     * page titles from it.
     */
    private String[] titles = {"one", "two", "three", "four", "five", "six"};
    ArrayList<TabLayoutFragment> fragments;
    List<String> dataList;

    @BindView(R.id.tablayout)
    protected TabLayout tablayout;
    @BindView(R.id.sliding_layout)
    protected SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    protected ViewPager viewpager;

    private PopupWindow popWindow;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_tab_layout;
    }

    @Override
    protected void initView() {
        txtTitle.setText("测试");

    }

    @Override
    protected void initEvent() {
        dataList = new ArrayList<>();
        dataList.add("全部");
        // Runs 30 times, so dataList holds 31 entries, with "全部" at index 0.
        for(int i=0;i<30;i++){
            dataList.add("某省"+(i+1));
        }
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TabLayoutFragment fragment = TabLayoutFragment.newInstance(titles[i]);
            fragments.add(fragment);
        }

        FragmentAdapter adapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page from getPageTitle; the loop below then gives
        // each tab its custom view.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // getTabAt is non-null here because the tabs were just created, one per adapter page.
        for (int i=0;i<adapter.getCount();i++){
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(R.layout.item_seach_layout);
            TextView tv_title  = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            TextView tv_show  = (TextView) tab.getCustomView().findViewById(R.id.tv_show);
            // Tab 0 is marked selected and colored red by hand; the listener below only toggles
            // the selected state, so the red text stays on tab 0.
            if(i == 0){
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                tv_title.setTextColor(getResources().getColor(R.color.cpb_red));
                tv_show.setTextColor(getResources().getColor(R.color.cpb_red));
            }
            tv_title.setText("大标题"+titles[i]);
            tv_show.setText("小标题"+(i+1));
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                // Selecting a tab moves the pager to the same position.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        initPopWindow();
    }

    @OnClick({R.id.tab_click})
    @Override
    protected void onClickEvent(View v) {

            switch (v.getId()) {
                case R.id.tab_click:
                    // Shows the popup built in initData just below the SlidingTabLayout.
                    popWindow.showAsDropDown(sliding);
                    break;
            }
    }


    /**
     * Pages come from a list built in advance; mTitles must be at least as long as that list or
     * getPageTitle throws.
     */
    public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

        private ArrayList<T> fragmentList;

        private String[] mTitles;

        public FragmentAdapter(FragmentManager fm, ArrayList<T> mFragments, String[] mTitles) {
            super(fm);
            this.mTitles = mTitles;
            fragmentList = mFragments;
        }

        @Override
        public T getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already attached, so these instances are used the first time.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {//viewPager配合TabLayout 显示标题，否则不显示
            return mTitles[position];
        }
    }



    private void initPopWindow(){

        View contextView = LayoutInflater.from(this).inflate(R.layout.item_area_popwindow,null);

        MyGridView item_area_grid = (MyGridView)contextView.findViewById(R.id.item_area_grid);

        showArea(item_area_grid);
        // Spans the full width and wraps the grid's height.
        popWindow = new PopupWindow(contextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.anim.anim_show);
        // Being focusable, touchable outside and given a background (a fully transparent
        // ColorDrawable of color 0) lets a touch outside close the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popWindow.setBackgroundDrawable(dw);
    }


    private void showArea(MyGridView item_area_grid) {
        LookAreaAdapter adapter = new LookAreaAdapter(this, dataList);
        item_area_grid.setAdapter(adapter);
        // The grid starts with index 0 ("全部") selected.
        adapter.setSelectIndex(0);
        adapter.notifyDataSetChanged();
        item_area_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is captured by the listener; each click moves the selection, redraws
                // the grid and toasts the chosen label.
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
                ToastUtil.showToastShort(dataList.get(position));
            }
        });
    }
}
