/*
 * Hosts one VipTabV3Fragment, created with argument 1, under a title bar given its own background
 * colour, an immersion-bar setup and no divider line.
 */
package com.brinelia.mth.activity.vip;

import android.view.View;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.vip.fragment.VipTabV3Fragment;

public class BkVipActivity extends BaseV2Activity {
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_vip;
    }

    @Override
    protected void initView() {
        // txtTitle, viewTitleBarItem and txtLine come from BaseV2Activity; only their text, colour
        // and visibility change here.
        txtTitle.setText("礼券签到");
        viewTitleBarItem.setBackgroundColor(getResources().getColor(R.color.vip_title_bg));
        ImmersionBars.getInstance().initTop(this, false);
        txtLine.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // add is used, not replace, so it is skipped when the container already holds a restored
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.bk_vip_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.bk_vip_fl, VipTabV3Fragment.newInstance(1)).commit();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onClickEvent(View view) {

    }


}
