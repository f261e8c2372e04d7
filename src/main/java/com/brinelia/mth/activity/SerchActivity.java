/*
 * Plain screen that uses a clear status bar, with no default base bar or title.
 */
package com.brinelia.mth.activity;

import android.view.View;

import butterknife.BindView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;

public class SerchActivity extends BaseV2Activity {
    @BindView(R.id.beike_iv)
    protected View beikeIv;
    @Override
    protected int getContentFragmentView() {
     return R.layout.activity_serch;
    }

    @Override
    protected void initView() {
        // Sets beikeIv's height to the status bar's height, so the view sits under the bar;
        // beikeIv must be bound by this point.
        ImmersionBars.getInstance().setStatusBarHeight(this,beikeIv);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected void initData() {
        // Uses the same false flag that the main screen passes for its first three tabs.
        ImmersionBars.getInstance().initTop(this, false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
    @Override
    protected boolean isLoadDefaultTitle() {
        // With the two flags above, the layout supplies all of its own top content.
        return false;
    }

}
