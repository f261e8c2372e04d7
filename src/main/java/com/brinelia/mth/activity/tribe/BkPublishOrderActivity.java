/*
 * Shows the user's published items as six tabs, each a fragment filtered by a status string.
 * initView fills the titles and statuses, and initData reads both arrays to build the pages, so it
 * relies on initView having run first. A pager adapter joins each fragment to its title, and the
 * tab layout follows the pager.
 */
package com.brinelia.mth.activity.tribe;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class BkPublishOrderActivity extends BaseV2Activity {

    @BindView(R.id.bk_publish_order_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_publish_order_vp)
    protected ViewPager vp;

    private String[] mTitles;
    private String[] mStatus;

    private ArrayList<BkPublishOrderFragment> mArrFragments;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_publish_order;
    }

    @Override
    protected void initView() {
        mTitles = new String[]{"全部", "待提交", "审核中", "已上架", "已下架", "已驳回"};
        // Lines up by index with mTitles: the empty string goes with the first, unfiltered tab,
        // and each later value with the title at the same position.
        mStatus = new String[]{"", "draft", "suspend", "on_shelf", "off_shelf", "violation"};
    }

    @Override
    protected void initEvent() {
        txtTitle.setText("我发布的");
    }

    @Override
    protected void initData() {

        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            BkPublishOrderFragment fragment = BkPublishOrderFragment.newInstance(mStatus[i]);
            mArrFragments.add(fragment);
        }
        vp.setAdapter(new ViewPagerAdapter<BkPublishOrderFragment>(getSupportFragmentManager(), mArrFragments, mTitles));

        // Keeps one neighbouring page on each side alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
