/*
 * Shows the exchange mall screen as a tab strip above a ViewPager, with one goods-list page per
 * label. init creates a presenter with an empty label and asks it for the label list. When
 * showData runs as an IGoodsListView callback, it reads the presenter's labels and builds one
 * GoodsListFragment per label, all with type 4. It then attaches those pages to the pager and
 * links the pager to the tabs. Most other view callbacks are empty or return null; only
 * getFragmentType reports a value.
 */
package com.brinelia.mth.activity.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListSecondPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;

public class BkExchangeFragment extends BaseFragment implements IGoodsListView{
    private GoodsListSecondPresenter goodsListPresenter;
    @BindView(R.id.activity_goods_list_sb__stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.activity_goods_list_sb__vp)
    protected ViewPager vp;
    private ArrayList<GoodsListFragment> mArrFragments;
    /**
     * Fixed at 4 and passed to every child page, where case 4 picks the "exchange" label type and
     * the single-layout adapter flag.
     */
    private int niActivityType = 4;

    /**
     * Stores the given type in the arguments under "fragment_type", the same key GoodsListFragment
     * uses.
     */
    public static BkExchangeFragment newInstance(int fragmentType){
        BkExchangeFragment fragment = new BkExchangeFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type",fragmentType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_bk_exchange;
    }

    @Override
    protected void findViews(View view) {
        // Sizes the status-bar placeholder view in this layout to the device's status-bar height.
        ImmersionBars.getInstance().setStatusBarHeight(getContext(),view.findViewById(R.id.fragment_exchange_status_bar));
    }

    @Override
    protected void init() {
        // The empty goods type is set before requestClassify, and the labels it produces are read
        // back through getArrLabel in showData.
        goodsListPresenter = new GoodsListSecondPresenter<>(this, "");
        goodsListPresenter.setGoodsType("");
        goodsListPresenter.requestClassify();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        ArrayList<GoodsListBean.LabelListBean> arrLabelListBean;
        int i, j;
        String[] mTitles;
        // With no labels, the method returns before any adapter is set, so the pager and tabs stay
        // empty.
        if (goodsListPresenter.getArrLabel() == null || goodsListPresenter.getArrLabel().size() == 0) {
            return;
        }

        if (!getActivity().isFinishing()) {
            LoadingProcessUtil.getInstance().showProcess(getActivity());
        }
        mArrFragments = new ArrayList();
        j = 0;
        mTitles = new String[goodsListPresenter.getArrLabel().size()];
        // Tabs share the width equally only for 2 or 3 labels; 1 label or 4 or more gives false.
        tabLayout_1.setTabSpaceEqual(goodsListPresenter.getArrLabel().size() <= 3 && goodsListPresenter.getArrLabel().size() > 1);

        arrLabelListBean = goodsListPresenter.getArrLabel();

        // i and j advance together, so title j and fragment j always describe the same label and
        // tab j opens page j.
        for (i = 0; i < arrLabelListBean.size(); i++, j++) {
            mTitles[j] = arrLabelListBean.get(i).getLabel_promotion();
            // A title containing a comma is cut to its second comma-separated part, for example
            // "x,y" becomes "y".
            if (TextUtils.indexOf(mTitles[j], ",") >= 0) {
                mTitles[j] = TextUtils.split(mTitles[j], ",")[1];
            }
            mArrFragments.add(GoodsListFragment.newInstance(niActivityType, arrLabelListBean.get(i).getLabel_id(),
                    mTitles[j]));
        }

        // Uses the child fragment manager, so tab fragments are owned by this fragment.
        vp.setAdapter(new ViewPagerAdapter<>(getChildFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the current page alive beside it.
        vp.setOffscreenPageLimit(1);
        // Called after setAdapter so the tab layout can build its tabs from the pager's pages and
        // titles.
        tabLayout_1.setViewPager(vp);
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void updateInfo(int pos) {

    }

    @Override
    public String getSearchWords() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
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
        // Always reports type 4, the same value given to every child page.
        return niActivityType;
    }
}
