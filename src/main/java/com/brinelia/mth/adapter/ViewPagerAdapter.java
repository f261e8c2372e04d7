/*
 * Serves a ViewPager from a list of fragments and a parallel array of titles, matched by position.
 * The pager asks getCount for the number of pages, getItem for the fragment at a position and
 * getPageTitle for that tab's text.
 */
package com.brinelia.mth.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with their tab titles.
 */
public class ViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private ArrayList<T> arrFragments;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<T> arrFragments, String[] titles) {
        super(fm);
        this.arrFragments = arrFragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return arrFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return arrFragments == null ? 0 : arrFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the list, and those pages get an empty title; three
        // fragments with two titles leave the third tab blank.
        if (titles == null || position >= titles.length) {
            return "";
        }
        return titles[position];
    }
}
