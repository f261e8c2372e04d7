/*
 * Shows a person's home page: a header filled from the launching intent's extras, and a three-tab
 * pager of that person's items. initEvent copies the extras into the header views and into isSelf,
 * callStr and consumerId. initData then builds the presenter and asks it for tab counts using
 * consumerId, so it relies on initEvent having run first. The presenter answers through
 * showTitleNum, which builds one fragment per tab and wires them to the pager and tab strip.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.activity.tribe.presenter.PersonHomePresenter;
import com.brinelia.mth.activity.tribe.view.PersonHomeView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.utils.BkConstants;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class PersonHomeActivity extends BaseV2Activity implements PersonHomeView {

    @BindView(R.id.bk_person_home_icon)              protected ImageView person_icon;
    @BindView(R.id.bk_person_home_store)             protected TextView person_name;
    @BindView(R.id.bk_person_home_introduce)         protected TextView person_introduce;
    @BindView(R.id.bk_person_home_vipIcon)           protected ImageView vip_icon;
    @BindView(R.id.bk_person_home_vipTag)            protected TextView vip_tag;
    @BindView(R.id.bk_person_home_update)            protected TextView person_update;
    @BindView(R.id.action_title_call)                protected ImageView person_call;
    @BindView(R.id.bk_person_home_add)               protected ImageView img_add;

    @BindView(R.id.bk_person_home_stl)                  protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_person_home_vp)                   protected ViewPager vp;

    /**
     * Rebuilt on every showTitleNum call, and index i holds the fragment for tab i.
     */
    private ArrayList<PersonHomeFragment> mArrFragments;
    private PersonHomePresenter homePresenter;
    /**
     * True only when the extra person_tag equals 1. It switches the header to the edit and publish
     * buttons, and every tab fragment receives it.
     */
    private boolean isSelf = false;
    /**
     * Phone number from the extras, or null when there are no extras; the call button treats null
     * like an empty string.
     */
    private String callStr;
    private String consumerId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_person_home;
    }

    /**
     * Counts above 99 are capped in the label, so getAll() of 150 gives "(99+)" and 7 gives "(7)".
     * mTitles and mStatus run in parallel: tab i gets title mTitles[i] and a fragment filtered by
     * mStatus[i] for the same consumerId and isSelf. A second call replaces the list and sets a
     * fresh adapter.
     */
    @Override
    public void showTitleNum(PersonHomeBean.TitleNum titleNum) {
        mArrFragments = new ArrayList<>();
        String num1 = titleNum.getAll() > 99 ? "(99+)" : "(" + titleNum.getAll() + ")";
        String num2 = titleNum.getSending() > 99 ? "(99+)" : "(" + titleNum.getSending() + ")";
        String num3 = titleNum.getSendOut() > 99 ? "(99+)" : "(" + titleNum.getSendOut() + ")";
        String[] mTitles = {"全部宝贝" + num1, "正在送宝贝" + num2, "已送出宝贝" + num3};
        String[] mStatus = {"all", "sending", "sendOut"};
        tabLayout_1.setTabSpaceEqual(false);
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(PersonHomeFragment.newInstance(mStatus[i], consumerId, isSelf));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one neighbouring page alive on each side of the current one.
        vp.setOffscreenPageLimit(1);
        // Bound after the adapter is set, since the tab strip takes its titles from the pager's
        // adapter.
        tabLayout_1.setViewPager(vp);
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_person_home_bar));
    }

    @Override
    protected void initEvent() {
        // With no extras the header stays empty, and the page falls into the visitor layout with a
        // null phone number and consumerId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            GlideImageUtil.loadHeadImg(person_icon, bundle.getString("person_url"));
            person_name.setText(bundle.getString("person_name"));
            // VIP 类型 3、4 不显示 VIP 图标
            String vipTypeName = BkConstants.getVipTypeName(bundle.getString("person_type"));
            // The comparison is by display name, so any type whose name equals that of type 3 or 4
            // also hides the icon.
            if (TextUtils.equals(vipTypeName, BkConstants.getVipTypeName("3"))
                    || TextUtils.equals(vipTypeName, BkConstants.getVipTypeName("4"))) {
                vip_icon.setVisibility(View.GONE);
            }else{
                vip_icon.setVisibility(View.VISIBLE);
            }
            vip_tag.setText(vipTypeName);
        }
        // A person_tag of 1 shows the edit and publish buttons and hides the call button. Any
        // other value, or no extras, does the reverse.
        if (bundle != null && bundle.getInt("person_tag") == 1) {
            person_update.setVisibility(View.VISIBLE);
            person_call.setVisibility(View.GONE);
            img_add.setVisibility(View.VISIBLE);
            isSelf = true;
        } else {
            person_update.setVisibility(View.GONE);
            person_call.setVisibility(View.VISIBLE);
            img_add.setVisibility(View.GONE);
            isSelf = false;
        }
        callStr = bundle != null ? bundle.getString("person_call") : null;
        consumerId = bundle != null ? bundle.getString("person_id") : null;
    }

    @Override
    @OnClick({R.id.action_title_back, R.id.action_title_call, R.id.bk_person_home_update, R.id.bk_person_home_add})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.action_title_back:
                onBackPressed();
                break;
            case R.id.action_title_call:
                // TextUtils.isEmpty is true for both a null and an empty number, so the toast
                // shows in either case.
                if (TextUtils.isEmpty(callStr)) {
                    ToastUtil.showToastShort("暂无联系电话！");
                } else {
                    IntentUtil.call(PersonHomeActivity.this, callStr);
                }
                break;
            case R.id.bk_person_home_update:
                MineJumpUtil.jumpToAccountActivity(0, PersonHomeActivity.this);
                break;
            case R.id.bk_person_home_add:
                IntentUtil.gotoActivity(PersonHomeActivity.this, PublishTribeActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
        homePresenter = new PersonHomePresenter(PersonHomeActivity.this, this);
        // The counts reply reaches showTitleNum. consumerId may be null when the activity was
        // opened without extras.
        homePresenter.requestTitleNum(consumerId);
    }

    /**
     * Left empty here, because list results are handled by each PersonHomeFragment, which shares
     * this view interface.
     */
    @Override
    public void onSuccess() {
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
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
