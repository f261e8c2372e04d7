/*
 * Shows the about page. initView sets the default title, and initData writes the version name from
 * Util.getVersionName into about_version. No events or clicks are handled.
 */
package com.brinelia.mth.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.Util;

/**
 * 关于我们：应用名与当前版本
 */
public class AboutActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        txtTitle.setText("关于我们");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        TextView version = findViewById(R.id.about_version);
        version.setText("当前版本 " + Util.getVersionName(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
