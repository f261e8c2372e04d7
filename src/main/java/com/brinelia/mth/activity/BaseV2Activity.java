/*
 * Gives every subclass page the same start-up sequence. Its layout is placed inside
 * activity_base_v2 or on its own, then the title bar views are looked up and wired to one shared
 * click listener. Butterknife binds next, the optional clear status bar is applied, and only then
 * do the three init hooks run. Subclasses can therefore use txtTitle, txtBtnRight and bound fields
 * inside initView. Every click routed through clickListenerMonitor ends in the subclass's
 * onClickEvent, except the back button while isImgBtnBac holds.
 */
package com.brinelia.mth.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.NoDoubleClickListener;

/**
 * Base of the app's activities: puts the page content under the default title bar (or alone),
 * binds the butterknife fields, then runs initView, initEvent and initData in that order.
 * Clicks given to clickListenerMonitor reach onClickEvent; the title back button closes the page
 * while isImgBtnBac is true.
 */
public abstract class BaseV2Activity extends AppCompatActivity {

    protected View viewTitleBarItem;
    protected ImageView imgBtnBack;
    protected TextView txtTitle;
    protected TextView txtBtnRight;
    protected View txtLine;
    /**
     * 标题栏返回键是否直接关闭页面，为 false 时交给 onClickEvent
     */
    protected boolean isImgBtnBac = true;

    protected ClickListenerMonitor clickListenerMonitor = new ClickListenerMonitor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default bar, the page layout is inflated into activity_base_content with
        // attachToRoot true, so it sits below the title bar inside the base layout.
        if (isLoadDefaultBaseBar()) {
            setContentView(R.layout.activity_base_v2);
            ViewGroup content = findViewById(R.id.activity_base_content);
            LayoutInflater.from(this).inflate(getContentFragmentView(), content, true);
        } else {
            setContentView(getContentFragmentView());
        }
        // This runs before the init hooks so the title fields are already set when subclasses
        // touch them. With no default bar and no matching ids in the page layout, they stay null.
        initTitleBar();
        ButterKnife.bind(this);
        if (isClearStatusBar()) {
            setClearStatusBar();
        }
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        // Also finds a title bar that a page's own layout holds under the same ids.
        viewTitleBarItem = findViewById(R.id.activity_base_title);
        imgBtnBack = findViewById(R.id.actionbar_title_btnback);
        txtTitle = findViewById(R.id.actionbar_title_title);
        txtBtnRight = findViewById(R.id.actionbar_title_btn_right);
        txtLine = findViewById(R.id.activity_base_title_line);
        if (imgBtnBack != null) {
            imgBtnBack.setOnClickListener(clickListenerMonitor);
        }
        if (txtBtnRight != null) {
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }
        // Only the title row is hidden. The fields still point at its views, so setting text on
        // them has no visible effect.
        if (isLoadDefaultBaseBar() && !isLoadDefaultTitle() && viewTitleBarItem != null) {
            viewTitleBarItem.setVisibility(View.GONE);
        }
    }

    /**
     * 页面内容布局
     */
    protected abstract int getContentFragmentView();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract void onClickEvent(View v);

    /**
     * 是否加载默认的标题栏
     */
    protected boolean isLoadDefaultBaseBar() {
        return true;
    }

    /**
     * 是否显示默认标题
     */
    protected boolean isLoadDefaultTitle() {
        return true;
    }

    /**
     * 是否使用透明状态栏
     */
    protected boolean isClearStatusBar() {
        return false;
    }

    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(this, true);
    }

    public Context getContext() {
        return this;
    }

    protected class ClickListenerMonitor extends NoDoubleClickListener {
        @Override
        protected void onNoDoubleClick(View v) {
            // Only the back button is intercepted, and only while isImgBtnBac is true. Otherwise
            // it, the right button and any view a subclass registers all go to onClickEvent.
            if (v.getId() == R.id.actionbar_title_btnback && isImgBtnBac) {
                IntentUtil.backPreviousActivity(BaseV2Activity.this);
                return;
            }
            onClickEvent(v);
        }
    }
}
