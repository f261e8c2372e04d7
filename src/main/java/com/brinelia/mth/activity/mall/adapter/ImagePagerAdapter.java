/*
 * Pages through a fixed list of ImageViews, where each page object is the ImageView itself. That
 * lets isViewFromObject compare by identity, and destroyItem can remove the object directly as a
 * View.
 */
package com.brinelia.mth.activity.mall.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 商品图片轮播
 */
public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> views;

    public ImagePagerAdapter(ArrayList<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of throwing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = views.get(position);
        // A View can have only one parent, and addView throws if the view is still attached to
        // another container. Detaching it first lets the same ImageView be added again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
