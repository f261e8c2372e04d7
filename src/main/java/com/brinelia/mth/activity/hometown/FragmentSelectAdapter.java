/*
 * Supplies ViewPager pages from a ready-made fragment list and tab titles from the matching
 * label's promotion text. Both lists are read at the same position, and the page count comes from
 * the fragment list alone, so the label list must be at least as long. BkSelectionActivity builds
 * both lists in one loop, which keeps them aligned.
 */
package com.brinelia.mth.activity.hometown;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;

import java.util.ArrayList;

public class FragmentSelectAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private ArrayList<GoodsListBean.LabelListBean> mTitles;
    private ArrayList<T> fragmentList;

    public FragmentSelectAdapter(FragmentManager fm, ArrayList<T> mFragments, ArrayList<GoodsListBean.LabelListBean> list) {
        super(fm);
        mTitles = list;
        fragmentList = mFragments;
    }

    @Override
    public T getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getLabel_promotion();
    }
}
