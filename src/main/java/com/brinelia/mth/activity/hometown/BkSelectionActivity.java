/*
 * Shows a tabbed stock catalogue. On start it asks a GoodsListSecondPresenter for the label
 * classification, and once showData finds labels it builds one BkSelectionFragment per label and
 * places them in a ViewPager under a scrollable TabLayout. Each tab gets a custom two-line view
 * with the label's promotion text and subhead, and a selection listener switches tabs between
 * theme and grey colours. The activity answers the IGoodsListView queries with fixed values, since
 * the only request it makes is requestClassify. Tab building needs arrLabelListBean, which
 * showData sets before calling showTitleView.
 */
package com.brinelia.mth.activity.hometown;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.mall.fragment.GoodsListFragment;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListSecondPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;

public class BkSelectionActivity extends BaseV2Activity implements GoodsListFragment.CallbackCommitValue, IGoodsListView {
    /**
     * Created in initView with an empty label and goods type "1"; its label list decides how many
     * tabs and pages exist.
     */
    private GoodsListSecondPresenter goodsListPresenter;

    @BindView(R.id.bk_selection_tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.bk_selection_viewpager)
    protected ViewPager viewPager;
    private ArrayList<BkSelectionFragment> mArrFragments;
    ArrayList<GoodsListBean.LabelListBean> arrLabelListBean;
    /**
     * Never changed here, so every page fragment and getFragmentType receive 0.
     */
    private int niActivityType = 0;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_selection;
    }

    @Override
    protected void initView() {
        txtTitle.setText("精品库存");
        goodsListPresenter = new GoodsListSecondPresenter<>(this, "");
        goodsListPresenter.setGoodsType("1");
        // showData is the callback that afterwards reads the label list from this presenter.
        goodsListPresenter.requestClassify();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        txtLine.setVisibility(View.GONE);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void showData() {
        // With no labels the method returns early, so the pager gets no adapter and no loading
        // indicator is shown.
        if (goodsListPresenter.getArrLabel() == null || goodsListPresenter.getArrLabel().size() ==0)
            return;
        if (!isFinishing())
            LoadingProcessUtil.getInstance().showProcess(this);
        arrLabelListBean = goodsListPresenter.getArrLabel();
        showTitleView();
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners) {

    }

    /**
     * Requires arrLabelListBean to be set; fragments, tabs and page titles share its index, so
     * fragment i, tab i and title i all come from label i.
     */
    public void showTitleView() {
        mArrFragments = new ArrayList<>();
        for (int nCount = 0; nCount < arrLabelListBean.size(); nCount++) {
            BkSelectionFragment fragment = BkSelectionFragment.newInstance(niActivityType, arrLabelListBean.get(nCount).getLabel_id(), arrLabelListBean.get(nCount).getLabel_promotion());
            mArrFragments.add(fragment);
        }
        FragmentSelectAdapter adapter = new FragmentSelectAdapter(getSupportFragmentManager(), mArrFragments, arrLabelListBean);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates the tabs from the adapter, so custom views must be attached
        // after that call or they would be replaced.
        for (int nCount = 0; nCount < adapter.getCount(); nCount++) {
            TabLayout.Tab tab = tabLayout.getTabAt(nCount);
            tab.setCustomView(R.layout.item_seach_selection_layout);
            TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            TextView txtShow = (TextView) tab.getCustomView().findViewById(R.id.tv_show);
            // The first tab is highlighted by hand because the listener below is registered only
            // after the tabs exist and so never sees the initial selection.
            if (nCount == 0) {
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                txtTitle.setTextColor(getResources().getColor(R.color.colorAppTheme));
                txtShow.setTextColor(getResources().getColor(R.color.colorAppTheme));
            }
            txtTitle.setText(arrLabelListBean.get(nCount).getLabel_promotion());
            txtShow.setText(arrLabelListBean.get(nCount).getLabel_subhead());
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without the custom view are skipped, since the tv_title and tv_show lookups
                // need it.
                if (tab.getCustomView() == null)
                    return;
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(true);
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                TextView txtShow = (TextView) tab.getCustomView().findViewById(R.id.tv_show);
                txtTitle.setTextColor(getResources().getColor(R.color.colorAppTheme));
                txtShow.setTextColor(getResources().getColor(R.color.colorAppTheme));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null)
                    return;
                // Undoing the highlight here keeps the theme colour on the selected tab only.
                tab.getCustomView().findViewById(R.id.item_layout).setSelected(false);
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                TextView txtShow = (TextView) tab.getCustomView().findViewById(R.id.tv_show);
                txtTitle.setTextColor(getResources().getColor(R.color.black_333));
                txtShow.setTextColor(getResources().getColor(R.color.black_999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * The activity shows no goods list of its own, so these queries return fixed values: no layout
     * manager, empty search text and label, and no lab type.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public int getFragmentType() {
        return niActivityType;
    }

    @Override
    public void updateInfo(int pos) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getSearchWords() {
        return "";
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String getLabType() {
        return null;
    }
}
