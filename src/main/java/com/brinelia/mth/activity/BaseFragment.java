/*
 * Keeps one inflated root view for the fragment's whole life, so a view recreated from the back
 * stack reuses it. Butterknife bindings are dropped in onDestroyView and re-attached when the kept
 * view is handed out again.
 */
package com.brinelia.mth.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates setView() once into viewContent, binds the butterknife
 * fields, then runs findViews, init, initEvent and loadData in that order. While isCreateView is
 * true a later view creation reuses viewContent without running them again.
 */
public abstract class BaseFragment extends Fragment {

    protected View viewContent;
    protected boolean isCreateView = false;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new layout is inflated only before the first setup has finished or when no view is
        // kept. Any leftover binding is released before binding to the new view.
        if (!isCreateView || viewContent == null) {
            viewContent = inflater.inflate(setView(), container, false);
            unbind();
            unbinder = ButterKnife.bind(this, viewContent);
            findViews(viewContent);
            init();
            initEvent();
            loadData();
            isCreateView = true;
        } else {
            // The kept view can still be attached to the previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) viewContent.getParent();
            if (parent != null) {
                parent.removeView(viewContent);
            }
            // Bindings cleared in onDestroyView are restored on the same view without rerunning
            // the setup hooks.
            if (unbinder == null) {
                unbinder = ButterKnife.bind(this, viewContent);
            }
        }
        return viewContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind();
    }

    /**
     * Unbinding twice throws IllegalStateException, which is swallowed here. The reference is
     * dropped either way, so later calls do nothing.
     */
    private void unbind() {
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // already unbound
            }
            unbinder = null;
        }
    }

    /**
     * 页面布局
     */
    public abstract int setView();

    protected abstract void findViews(View view);

    protected abstract void init();

    protected abstract void initEvent();

    protected abstract void loadData();

    protected abstract FragmentActivity getFragmentActivity();
}
