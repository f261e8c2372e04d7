/*
 * Pages a fixed list of fragments in a ViewPager, taking each tab title from the AreaGoodsTitle at
 * the same index.
 */
package com.brinelia.mth.activity.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinelia.mth.activity.market.model.bean.MarketTabBean;

import java.util.ArrayList;

/**
 * 类功能描述：FragmentPagerAdapter
 */
public class FragmentTitleAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private ArrayList<T> fragmentList;
    private ArrayList<MarketTabBean.AreaGoodsTitle> mTitles;

    public FragmentTitleAdapter(FragmentManager fm, ArrayList<T> mFragments,
                                ArrayList<MarketTabBean.AreaGoodsTitle> list) {
        super(fm);
        this.mTitles = list;
        this.fragmentList =mFragments;
    }

    @Override
    public T getItem(int position) {
        // Returns the stored instance for that page rather than building a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Titles are read by page index, so mTitles needs at least as many entries as fragmentList,
     * whose size alone sets getCount.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getCat_name();
    }
}
