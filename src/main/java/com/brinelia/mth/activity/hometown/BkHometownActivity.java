/*
 * Shows a tabbed pager of hometown goods lists, with one tab per area label that the presenter
 * returns. initView creates a GoodsListSecondPresenter with an empty label, sets goods type "2"
 * and requests the classification. When the presenter calls back showData, the labels become tab
 * titles, one BkHometownFragment each, and the cells of a popup grid. Tapping the image button
 * opens that popup under the tabs with the current page marked, and tapping a cell moves the pager
 * to the same index. Tab order, pager order and grid order must therefore stay identical.
 */
package com.brinelia.mth.activity.hometown;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.mall.fragment.GoodsListFragment;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListSecondPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.activity.tablayout.LookAreaAdapter;
import com.brinelia.mth.activity.tablayout.MyGridView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家乡频道
 */

public class BkHometownActivity  extends BaseV2Activity implements GoodsListFragment.CallbackCommitValue, IGoodsListView {

    /**
     * Rebuilt on every showData, so fragment i always belongs to label i and grid cell i.
     */
    private ArrayList<BkHometownFragment> mArrFragments;
    @BindView(R.id.activity_goods_list_sb__stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.activity_goods_list_sb__vp)
    protected ViewPager vp;
    /**
     * Never reassigned here, so it stays 0; it is passed to each fragment as fragment_type and
     * returned from getFragmentType.
     */
    private int niActivityType = 0;
    private GoodsListSecondPresenter goodsListPresenter;
    private PopupWindow popWindow;
    /**
     * Holds the full area names, not the split tab titles, so the popup grid can show a longer
     * name than the tab above it.
     */
    private List<String> dataList;
    private LookAreaAdapter adapter;
    /**
     * The grid inside the popup; only initPopWindow assigns it, and showArea needs it to be set
     * before the labels arrive.
     */
    MyGridView item_area_grid;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_hometwon;
    }

    @Override
    protected void initView() {
        txtTitle.setText("家乡王牌");
        // The activity is the view for this presenter; the requestClassify result is read back in
        // showData through getArrLabel.
        goodsListPresenter = new GoodsListSecondPresenter<>(this, "");
        goodsListPresenter.setGoodsType("2");
        goodsListPresenter.requestClassify();
    }

    @Override
    protected void initEvent() {
        initPopWindow();
    }

    @Override
    protected void initData() {
        txtLine.setVisibility(View.GONE);
    }

    private void initPopWindow(){
        View contextView = LayoutInflater.from(this).inflate(R.layout.item_area_popwindow, null);
        item_area_grid = (MyGridView) contextView.findViewById(R.id.item_area_grid);
        /*
         * popWindow的布局，它的宽和高 如果不设置，弹出来没有内容 如果高设置成LayoutParams.WRAP_CONTENT，则显示区域依据内容自适应
         */
        popWindow = new PopupWindow(contextView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.anim.anim_show);
        popWindow.setFocusable(true);
        // With the fully transparent background drawable below, outside touches dismiss the popup
        // without drawing any frame of its own.
        popWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popWindow.setBackgroundDrawable(dw);
    }

    @Override
    @OnClick({R.id.activity_goods_list_sb__img})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_goods_list_sb__img: {
                // 显示全部地区的下拉选择
                if (dataList != null && dataList.size() > 0) {
                    if (vp != null) {
                        if (adapter != null) {
                            // The current page is marked again on every open, so the grid reflects
                            // swipes made since the last selection in the popup.
                            adapter.setSelectIndex(vp.getCurrentItem());
                            popWindow.showAsDropDown(tabLayout_1);
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSearchWords() {
        // No search text comes from this screen, so the presenter always receives an empty string.
        return "";
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> bannerList) {

    }

    @Override
    public void showData() {
        // A missing or empty label list returns early and leaves any existing tabs and popup
        // untouched.
        if (goodsListPresenter.getArrLabel() == null || goodsListPresenter.getArrLabel().size() == 0){
            return;
        }
        if (!isFinishing()) {
            // Shows the shared loading indicator, which the fragments' showData, onFailed or
            // onDestroy close again.
            LoadingProcessUtil.getInstance().showProcess(this);
        }
        // The list is reused and cleared rather than replaced, so a repeated callback does not
        // append names twice.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        mArrFragments = new ArrayList<>();

        //------------------------------------动态添加标签-------------------------
        ArrayList<GoodsListBean.LabelListBean> arrLabelListBean;
        String mTitles[];
        int j = 0;
        arrLabelListBean = goodsListPresenter.getArrLabel();
        mTitles = new String[arrLabelListBean.size()];
        // Equal spacing is used only for 2 or 3 tabs; with 1 tab, or with 4 or more, the tabs are
        // not forced to equal widths.
        tabLayout_1.setTabSpaceEqual(goodsListPresenter.getArrLabel().size() <= 3 && goodsListPresenter.getArrLabel().size() > 1);
        // j advances together with i, so mTitles[j], dataList and mArrFragments all share the
        // label's index.
        for (int i = 0; i < arrLabelListBean.size(); i++, j++) {
            mTitles[j] = arrLabelListBean.get(i).getArea_name();
            dataList.add(arrLabelListBean.get(i).getArea_name());
            // A name that contains a comma is titled by its second piece, for example "A,B" gives
            // the tab "B" and "A,B,C" also gives "B"; dataList keeps "A,B".
            if (TextUtils.indexOf(mTitles[j], ",") >= 0) {
                mTitles[j] = TextUtils.split(mTitles[j], ",")[1];
            }
            // Each fragment receives the label's area id, which it uses as its own presenter
            // label.
            mArrFragments.add(BkHometownFragment.newInstance(niActivityType, arrLabelListBean.get(i).getArea_id(), mTitles[j]));
        }

        // viewpager加载adapter
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mArrFragments, mTitles));
        // 预加载数量
        vp.setOffscreenPageLimit(1);
        // tab关联viewpager
        tabLayout_1.setViewPager(vp);

        // 显示 all_area_list
        showArea(item_area_grid);
    }


    /**
     * 显示 button area 下拉
     */
    private void showArea(MyGridView item_area_grid){
        // The adapter is rebuilt over dataList on each showData, and its selection restarts at the
        // first cell.
        adapter = new LookAreaAdapter(this, dataList);
        item_area_grid.setAdapter(adapter);
        adapter.setSelectIndex(0);
        adapter.notifyDataSetChanged();

        // 点击
        item_area_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell, moves the pager to the page at the same index and closes
                // the popup.
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
                if (vp != null){
                    vp.setCurrentItem(position);
                }
                if (popWindow != null){
                    popWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void updateInfo(int pos) {

    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String getLabType() {
        return null;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public int getFragmentType() {
        // Always 0 here, the same value that showData passes to every fragment.
        return niActivityType;
    }
}
