/*
 * Shows a tabbed, swipeable goods list whose title and tabs depend on the activity_type extra.
 * initView reads the type, sets the title and has a GoodsListSecondPresenter request classify
 * labels. showData then turns the presenter's label list into one GoodsListFragment per tab,
 * optionally preceded by an all tab, and links the ViewPager to the sliding tab layout and to two
 * sub-title text views. The starting page comes from an optional show_fragment extra, and the
 * stored type is shared by the fragment factory calls and getFragmentType.
 */
package com.brinelia.mth.activity.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.mall.fragment.GoodsListFragment;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListSecondPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class MallGoodsListActivity extends BaseV2Activity implements GoodsListFragment.CallbackCommitValue, IGoodsListView {
    @BindView(R.id.activity_goods_list_sltab_title_1)
    protected TextView txtSubTitle1;
    @BindView(R.id.activity_goods_list_sltab_title_2)
    protected TextView txtSubTitle2;
    @BindView(R.id.activity_goods_list_sb__stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.activity_goods_list_sb__vp)
    protected ViewPager vp;

    /**
     * One fragment per tab, in the same order as the titles array given to the adapter; showData
     * rebuilds it on each call.
     */
    private ArrayList<GoodsListFragment> mArrFragments;
    private GoodsListSecondPresenter goodsListPresenter;
    private int niActivityType = 0;//0,商城；2，优惠券；3，红包；4,蜜蜂客

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_goods_list_sltab;
    }

    @Override
    protected void initView() {
        // A missing key gives 0; any type other than 0, 4 or 2, including 1 and 3, falls through
        // to the red-paper title.
        niActivityType = getIntent().getExtras().getInt("activity_type", 0);
        if (niActivityType == 0) {
            txtTitle.setText(R.string.classify_mall);
        } else if (niActivityType == 4) {
            txtTitle.setText(R.string.classify_beeke);
        } else if (niActivityType == 2) {
            txtTitle.setText(R.string.classify_coupon);
            // Spacing set here is provisional, because showData sets it again from the label
            // count.
            tabLayout_1.setTabSpaceEqual(true);
        } else {
            txtTitle.setText(R.string.classify_redpaper);
            tabLayout_1.setTabSpaceEqual(false);
        }
        // The presenter owns the label list; showData reads it and may remove entries or replace
        // it, so after showData it can differ from what the request produced.
        goodsListPresenter = new GoodsListSecondPresenter<>(this, "");
        goodsListPresenter.setGoodsType("");
        goodsListPresenter.requestClassify();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        txtLine.setVisibility(View.GONE);
    }

    @OnClick({R.id.activity_goods_list_sltab_title_1, R.id.activity_goods_list_sltab_title_2})
    @Override
    protected void onClickEvent(View v) {
        // Each sub-title maps to a fixed page, 0 or 1, and both selected states are set together
        // so only one shows as chosen.
        switch (v.getId()) {
            case R.id.activity_goods_list_sltab_title_1:
                txtSubTitle1.setSelected(true);
                txtSubTitle2.setSelected(false);
                vp.setCurrentItem(0);
                break;
            case R.id.activity_goods_list_sltab_title_2:
                txtSubTitle1.setSelected(false);
                txtSubTitle2.setSelected(true);
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public int getFragmentType() {
        // Returns the type read in initView.
        return niActivityType;
    }

    @Override
    public void updateInfo(int isComplete) {

    }

    @Override
    public void showData() {
        // No labels means no tabs: nothing is built and no loading dialog is shown.
        if (goodsListPresenter.getArrLabel() == null || goodsListPresenter.getArrLabel().size() == 0) {
            return;
        }
        // The loading dialog is shown only while the activity is not finishing; the early returns
        // below close it again.
        if (!isFinishing()) {
            LoadingProcessUtil.getInstance().showProcess(MallGoodsListActivity.this);
        }
        mArrFragments = new ArrayList<>();
        // Index into mTitles for the next label; it becomes 1 when a leading all tab takes slot 0.
        int offPager = 0;
        String[] mTitles;
        if (goodsListPresenter.getArrLabel().size() > 0) {
            if (niActivityType == 2 || niActivityType == 3) {
                // For types 2 and 3 the labels named 精品礼包 or 尖货礼包 are moved out of the presenter's
                // list into _arrLabel.
                ArrayList<GoodsListBean.LabelListBean> _arrLabel = new ArrayList<>();
                for (int i = 0; i < goodsListPresenter.getArrLabel().size(); i++) {
                    switch (((GoodsListBean.LabelListBean) goodsListPresenter.getArrLabel().get(i)).getLabel_promotion()) {
                        case "精品礼包":
                        case "尖货礼包":
                            _arrLabel.add((GoodsListBean.LabelListBean) goodsListPresenter.getArrLabel().get(i));
                            goodsListPresenter.getArrLabel().remove(i);
                            // Stepping back after the remove makes the element that shifted into
                            // slot i get checked too; with labels A, gift, gift, B both gifts move
                            // and A, B remain.
                            i--;
                            break;
                    }
                }
                // Type 2 keeps only the gift-pack labels and type 3 keeps only the rest; either
                // way an empty result closes the dialog and builds no tabs.
                if (niActivityType == 2) {
                    if (_arrLabel.size() == 0) {
                        LoadingProcessUtil.getInstance().closeProcess();
                        return;
                    }
                    goodsListPresenter.setArrLabel(_arrLabel);
                }
                if (goodsListPresenter.getArrLabel().size() == 0) {
                    LoadingProcessUtil.getInstance().closeProcess();
                    return;
                }
                mTitles = new String[goodsListPresenter.getArrLabel().size()];
            } else if (niActivityType == 4) {
                offPager = 0;
                mTitles = new String[goodsListPresenter.getArrLabel().size()];
            } else {
                // Other types get an extra first tab titled 全部 with an empty label id, so three
                // labels give four titles and the labels fill slots 1 to 3.
                mTitles = new String[goodsListPresenter.getArrLabel().size() + 1];
                mTitles[0] = "全部";
                offPager = 1;
                mArrFragments.add(GoodsListFragment.newInstance(niActivityType, "", mTitles[0]));
            }
        } else {
            mTitles = new String[goodsListPresenter.getArrLabel().size()];
        }
        // Equal spacing only for two or three labels; one or four labels give false.
        tabLayout_1.setTabSpaceEqual(goodsListPresenter.getArrLabel().size() <= 3 && goodsListPresenter.getArrLabel().size() > 1);
        for (int i = 0, length = goodsListPresenter.getArrLabel().size(); i < length; i++) {
            GoodsListBean.LabelListBean label = (GoodsListBean.LabelListBean) goodsListPresenter.getArrLabel().get(i);
            mTitles[offPager] = label.getLabel_promotion();
            // A title containing commas keeps only its second piece, so "x,y" becomes "y".
            if (TextUtils.indexOf(mTitles[offPager], ",") >= 0) {
                mTitles[offPager] = TextUtils.split(mTitles[offPager], ",")[1];
            }
            mArrFragments.add(GoodsListFragment.newInstance(niActivityType, label.getLabel_id(), mTitles[offPager]));
            offPager++;
        }
        // At this point the titles array and the fragment list line up index for index.
        vp.setAdapter(new ViewPagerAdapter<GoodsListFragment>(getSupportFragmentManager(),
                mArrFragments, mTitles));
        // The listener keeps the two sub-titles in step with swipes only for types 1 and 2 with
        // exactly two labels.
        if ((niActivityType == 1 || niActivityType == 2) && goodsListPresenter.getArrLabel().size() == 2) {
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    txtSubTitle1.setSelected(position == 0);
                    txtSubTitle2.setSelected(position == 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("show_fragment")) {
            int i = b.getInt("show_fragment");
            // The index is checked against the title count, so it may point at the all tab; with
            // three labels and an all tab the valid range is 0 to 3, and anything else falls back
            // to page 0.
            if (i >= 0 && i < mTitles.length) {
                vp.setCurrentItem(i);
            } else {
                vp.setCurrentItem(0);
            }
            if (niActivityType == 2 && goodsListPresenter.getArrLabel().size() == 2) {
                txtSubTitle1.setSelected(i == 0);
                txtSubTitle2.setSelected(i == 1);
            }
        } else {
            // Without the extra, page 0 and the first sub-title are selected.
            vp.setCurrentItem(0);
            txtSubTitle1.setSelected(true);
            txtSubTitle2.setSelected(false);
        }
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> AreaGoodsBannerList) {

    }

    @Override
    public void onFailed(String message) {

    }

    public Context getContext() {
        return MallGoodsListActivity.this;
    }

    @Override
    public String getSearchWords() {
        // No search words or label filter for this screen, and getLinearLayoutManager and
        // getLabType return null.
        return "";
    }
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public String getLabType() {
        return null;
    }

    @Override
    public String getLabel() {
        return "";
    }
}
