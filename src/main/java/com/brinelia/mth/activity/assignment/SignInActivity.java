/*
 * Shows a monthly sign-in calendar and lets the user make up missed days, buy one extra make-up
 * day or share an invite link. initData opens the loader and asks AssignModel for the previous
 * calendar; a callback with code 200 or 201 then requests the current one, and code 100 fills the
 * counters, builds the pager pages and reveals the content. Codes 300 and 400 carry the results of
 * a make-up request and a purchase; both patch sameMonthBean locally and redraw the affected
 * labels instead of reloading. The loader opened before each request is closed in the matching
 * callback branch.
 */
package com.brinelia.mth.activity.assignment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.assignment.model.AssignModel;
import com.brinelia.mth.activity.assignment.model.bean.SignInBean;
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.DiaLogUtil;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.v2.resouselib.view.AutofitViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseV2Activity {
    @BindView(R.id.activity_assign_status_bar)
    protected View viewStatusBar;
    @BindView(R.id.actionbar_title_btnback)
    protected ImageView titleBtnback;
    @BindView(R.id.activity_assignment_look_next_signin)
    protected TextView txtNextSignIn;
    @BindView(R.id.activity_assignment_look_last_signin)
    protected TextView txtLastSignIn;
    @BindView(R.id.activity_assign_txt_num)
    protected TextView txtAssignNum;
    @BindView(R.id.activity_assign_txt_sum_num)
    protected TextView txtAssignSumNum;
    @BindView(R.id.activity_assign_txt_has_assign)
    protected TextView txtHasAssign;
    @BindView(R.id.activity_assign_rule1)
    protected TextView txtRule;
    @BindView(R.id.activity_assign_btn_buy)
    protected TextView btnBuy;
    @BindView(R.id.activity_assign_btn_invite)
    protected TextView btnInvite;
    @BindView(R.id.activity_assign_btn_countersign)
    protected TextView txtBtnCountersign;
    @BindView(R.id.activity_assign_btn_title5)
    protected TextView txtTitleSumCountersign;
    @BindView(R.id.activity_assign_invite_count)
    protected TextView txtInviteCount;
    @BindView(R.id.actionbar_btn_end)
    protected TextView btnEnd;
    @BindView(R.id.activity_assign_viewpager)
    protected AutofitViewPager viewpager;
    @BindView(R.id.activity_assign_rl_3)
    protected RelativeLayout rlayout3;
    @BindView(R.id.activity_assign_rl_4)
    protected RelativeLayout rlayout4;
    @BindView(R.id.activity_assign_scrollview)
    protected ScrollView scrollView;

    /**
     * Pages of the pager, in the order the callback adds them: a page added under code 200 comes
     * before the one added under code 100, so it sits at index 0.
     */
    private ArrayList<CalendarFragment> arrListFragments;
    /**
     * Days needed to finish a cycle; replaced by the bean value under code 100 before setRuleTxt
     * reads it, so 25 only shows if the rule text is built earlier.
     */
    private int sumDays = 25;
    /**
     * The page built from sameMonthBean; a successful make-up pushes the new bean into it so the
     * calendar redraws without rebuilding the pager.
     */
    private CalendarFragment sameMonthFragment;
    /**
     * Snapshot of the current cycle; the make-up and purchase branches update its counts in place,
     * and later make-up clicks read them.
     */
    private SignInBean sameMonthBean;
    private AssignModel assignModel;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_assignment;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this,viewStatusBar);
        // The model reports every result through AssignModelCallback, which holds all later UI
        // updates.
        assignModel = new AssignModel(this,new AssignModelCallback());
        arrListFragments = new ArrayList<>();
        // White makes both arrows selected, and onClickEvent only moves the pager for a selected
        // arrow.
        setDrawableColor(txtNextSignIn, Color.WHITE);
        setDrawableColor(txtLastSignIn, Color.WHITE);
        setGradientColor2(txtBtnCountersign, new int[]{0xFFFF9EBA, 0xFFFF5AA6});
        setGradientColor(rlayout3, new int[]{0xFFFFFFFF, 0xFFF6E8FF});
        setGradientColor(rlayout4, new int[]{0xFFFFFFFF, 0xFFE3FBFF});

        // These casts need both buttons to have a GradientDrawable background in the layout; any
        // other drawable type throws ClassCastException here.
        GradientDrawable drawableOut = (GradientDrawable)btnInvite.getBackground();
        GradientDrawable drawableBuy = (GradientDrawable)btnBuy.getBackground();
        drawableOut.setColor(Color.WHITE);
        drawableBuy.setColor(Color.WHITE);
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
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
    protected void setClearStatusBar() {
        ImmersionBars.getInstance().initTop(SignInActivity.this,false);
    }

    @Override
    protected void initEvent() {
        titleBtnback.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // Closed by the callback, either in the empty-list branch or after the pages are built
        // under code 100.
        LoadingProcessUtil.getInstance().showProcess(this);
        assignModel.requestLastCalendar();
    }

    /**
     * The back button is not in this list; initEvent attaches it through clickListenerMonitor
     * instead.
     */
    @OnClick({R.id.activity_assignment_look_next_signin, R.id.activity_assignment_look_last_signin,
            R.id.activity_assign_btn_countersign, R.id.activity_assign_btn_buy, R.id.activity_assign_btn_invite,
            R.id.actionbar_btn_end})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btnback:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.actionbar_btn_end:
                MallFactory.getInstance().gotoMallGoodsListActivity(this,2, 0);
                break;
            case R.id.activity_assignment_look_next_signin:
                // With a single page there is nothing to switch to; an arrow that is not selected
                // (grey) points at the page already shown, so a tap on it does nothing.
                if (arrListFragments.size() > 1 && v.isSelected()) {
                    viewpager.setCurrentItem(1);
                    // After moving, this arrow turns grey and unselected and the other turns white
                    // and selected, so taps work only toward the page not shown.
                    setDrawableColor(txtNextSignIn, getResources().getColor(R.color.btn_disenable_color));
                    setDrawableColor(txtLastSignIn, Color.WHITE);
                }
                break;
            case R.id.activity_assignment_look_last_signin:
                if (arrListFragments.size() > 1 && v.isSelected()) {
                    viewpager.setCurrentItem(0);
                    setDrawableColor(txtLastSignIn, getResources().getColor(R.color.btn_disenable_color));
                    setDrawableColor(txtNextSignIn, Color.WHITE);
                }
                break;
            case R.id.activity_assign_btn_countersign:
                // A make-up needs both missed days (repair_unsign above 0) and remaining make-up
                // credits (repair_count above 0); each case has its own toast. The request covers
                // the cycle from getStartDay to getEndDay, and its result comes back as code 300.
                if (null != sameMonthBean &&Integer.parseInt(sameMonthBean.getRepair_unsign()) > 0) {
                    if (sameMonthBean.getRepair_count() > 0) {
                        LoadingProcessUtil.getInstance().showProcess(this);
                        assignModel.requestRepairSignIn(sameMonthBean.getStartDay(), sameMonthBean.getEndDay());
                    } else {
                        ToastUtil.showToastShort("您当前没有可补签天数");
                    }
                } else {
                    ToastUtil.showToastShort("您无需补签");
                }
                break;
            case R.id.activity_assign_btn_buy:
                // Only the right-hand confirm button starts the purchase; the left one just closes
                // the dialog. The purchase result comes back through onBundle with code 400, which
                // closes the loader.
                new ConfirmDialog(SignInActivity.this, "您是否确认花费16礼券，获得1天补签机会", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle data) {
                    }

                    @Override
                    public void btnRight(Bundle data) {
                        LoadingProcessUtil.getInstance().showProcess(SignInActivity.this);
                        assignModel.requestBuySignIn();
                    }
                }).show();
                break;
            case R.id.activity_assign_btn_invite:
                Bundle bundle = new Bundle();
                // The shared link carries the logged-in member id, so this needs a login token
                // from BApplication.
                String shareUrl = "https://app.mall.example/openapi/h5/c/activity/invoic?member_id=" + BApplication.getInstance().getLoginToken().getMember_id();
                bundle.putString("url", shareUrl);
                bundle.putString("title", "成为超级会员，享超多权益");
                bundle.putString("describe", "限量发售，早买早享受");
                onShare(bundle);
                break;
        }
    }

    private void onShare(Bundle bundle) {
        // Passes the url, title and describe entries to ShareDialog in a Bundle.
        ShareDialog shareDialog = new ShareDialog(this, null, bundle);
        shareDialog.show();
    }

    /**
     * 设置drawablecolor，白色时置为可选中
     */
    public void setDrawableColor(TextView txt, int color) {
        // getCompoundDrawables returns the left, top, right and bottom slots; empty slots are null
        // and skipped.
        Drawable[] drawables = txt.getCompoundDrawables();
        int len = drawables.length;
        for (int i = 0; i < len; i++) {
            if (null != drawables[i]) {
                // SRC_IN keeps each icon's shape but paints it fully in the given color.
                drawables[i].setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        // Color.WHITE is 0xFFFFFFFF, which is -1 as an int, so passing WHITE marks the view
        // selected and any other color, such as btn_disenable_color, clears it.
        txt.setSelected(color == -1);
        txt.setTextColor(color);
    }

    private void setRuleTxt() {
        // Built as HTML so the font tags can color parts; sumDays goes into the first rule, so
        // this runs after the bean value has been copied into it.
        String strRule = "1、从成为超级会员之日起，以一个月为周期进行签到一个周期内累计签到" + sumDays + "天即可解锁一张399元礼券。" +
                "<br/>2、可补签天数只可补签<font color=\"#333333\">当前签到周期</font>的漏签天数，不可补签上个周期的漏签以及提前补签。</font>" +
                "<br/>3、若“累计可补签天数”当前周期内没有使用完，则进入下个签到周期时会<font color=\"#333333\">清零</font><br/>";
        txtRule.setText(Html.fromHtml(strRule));
    }

    private void setViewsVisible(boolean visible) {
        scrollView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Each call appends one page; the pager reads arrListFragments live, so a page added after the
     * adapter is set shows only once the adapter is refreshed.
     */
    private CalendarFragment addFragments(SignInBean bean) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.addData(bean);
        arrListFragments.add(fragment);
        return fragment;
    }

    private void setGradientColor(View v, int[] colors) {
        GradientDrawableUtils.setBackgroundColors(v, GradientDrawable.Orientation.TL_BR, colors, 5);
    }

    private void setGradientColor2(View v, int[] colors) {
        GradientDrawableUtils.setBackgroundColors(v, GradientDrawable.Orientation.TOP_BOTTOM, colors, 5);
    }


    /**
     * Receives every AssignModel result, keyed by the method code, on the paths shown below.
     */
    private class AssignModelCallback implements AssignModel.Callback {

        @Override
        public void getSignInCalendar(int method,SignInBean bean) {
            switch (method) {
                case 200:
                case 201:
                    // 200 adds the earlier page and greys the left arrow, since that page is not
                    // yet shown. 201 adds nothing. Both go on to load the current calendar, whose
                    // result arrives as code 100.
                    if (method == 200) {
                        setDrawableColor(txtLastSignIn,getResources().getColor(R.color.btn_disenable_color));
                        addFragments(bean);
                    }
                    assignModel.requestSignInCalendar();
                    break;
                case 100:
                    sameMonthBean = bean;
                    // An empty day list skips the page and the labels and never calls
                    // setViewsVisible, so the content view stays as it was.
                    if (bean.getArrayList().size() == 0) {
                        LoadingProcessUtil.getInstance().closeProcess();
                        break;
                    }
                    // 更新任务信息
                    sumDays = bean.getSumSinInDays();
                    txtAssignNum.setText(String.valueOf("再签到" + bean.getNeedSinInDays() + "次"));
                    txtHasAssign.setText(bean.isIs_signIn() ? "今日已签到" : "今日还未签到");
                    txtAssignSumNum.setText(String.valueOf("已累计签到" + bean.getSignInCount() + "次"));
                    txtBtnCountersign.setText(String.valueOf("立即补签（漏签" + bean.getRepair_unsign() + "天）"));
                    txtTitleSumCountersign.setText(Html.fromHtml("<font color=\"#333333\">剩余可补签天数：</font>" +
                            "<font color=\"#E81F7B\">" + bean.getRepair_count() + "</font><font color=\"#333333\">天</font>"));
                    txtInviteCount.setText(Html.fromHtml("<font color=\"#333333\">[本月已邀请：</font>" +
                            "<font color=\"#E81F7B\">" + bean.getInvitationsNum() + "</font><font color=\"#333333\">名]</font>"));

                    // shell_count above 0 means the single purchase for this round is used, so the
                    // buy button is locked; onBundle applies the same locked state after a
                    // purchase.
                    if (bean.getShell_count() > 0) {
                        btnBuy.setText("本轮已获取");
                        btnBuy.setTextColor(getResources().getColor(R.color.black_999));
                        btnBuy.setEnabled(false);
                    } else {
                        btnBuy.setText("获得1天补签");
                        btnBuy.setTextColor(getResources().getColor(R.color.colorAppTheme));
                        btnBuy.setEnabled(true);
                    }
                    // 动态添加月份
                    sameMonthFragment = addFragments(bean);
                    // 设置 fragment的adapter
                    viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return arrListFragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return arrListFragments.size();
                        }
                    });
                    // Swipes are routed to the arrow logic: page 0 acts like tapping the left
                    // arrow and page 1 like the right one, so arrow colors follow the page.
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            switch (position) {
                                case 0:
                                    onClickEvent(txtLastSignIn);
                                    break;
                                case 1:
                                    onClickEvent(txtNextSignIn);
                                    break;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Opens on the last page added, the current month; with two pages that is
                    // index 1. Because the listener is already attached, this page change runs the
                    // right-arrow logic and greys that arrow.
                    viewpager.setCurrentItem(arrListFragments.size() - 1);
                    viewpager.setOffscreenPageLimit(1);
                    // 更新规则
                    setRuleTxt();
                    setViewsVisible(true);
                    LoadingProcessUtil.getInstance().closeProcess();
                    break;
                case 300:
                    // A sign-in count of -1 is the signal that there was nothing to make up; only
                    // the toast and closing the loader happen then.
                    if (bean.getSignInCount() == -1) {
                        LoadingProcessUtil.getInstance().closeProcess();
                        ToastUtil.showToastShort("您暂无漏签情况，无需补签");
                    } else {
                        // 刷新日历
                        if (sameMonthFragment != null) sameMonthFragment.addData(bean);

                        LoadingProcessUtil.getInstance().closeProcess();
                        // sameMonthBean still holds the old count here; it is overwritten just
                        // below, so the difference is the number of days added, e.g. 26 - 23 = 3.
                        ToastUtil.showToastShort("已成功补签" + (bean.getSignInCount() - sameMonthBean.getSignInCount()) + "天");
                        // True only when this make-up crosses the target: with sumDays 25, an old
                        // count of 23 and a new count of 26 give true, while an old count of 25
                        // gives false. It is read before the count is overwritten.
                        boolean isTask = sameMonthBean.getSignInCount() < sumDays && bean.getSignInCount() >= sumDays;
                        if (sameMonthBean != null) {
                            // Credits are spent against missed days: with 3 credits and 5 missed,
                            // temp is -2, leaving 0 credits and 2 missed days; with 5 credits and
                            // 2 missed, temp is 3, leaving 3 credits and 0 missed days.
                            int temp = sameMonthBean.getRepair_count() - Integer.parseInt(sameMonthBean.getRepair_unsign());
                            sameMonthBean.setRepair_count(Math.max(0, temp));
                            sameMonthBean.setSignInCount(bean.getSignInCount());
                            sameMonthBean.setRepair_unsign(Math.max(0, -temp));
                            // Remaining days to the target, clamped at 0 once the count reaches or
                            // passes getSumSinInDays.
                            sameMonthBean.setNeedSinInDays(Math.max(0, sameMonthBean.getSumSinInDays() - bean.getSignInCount()));
                        }
                        txtAssignSumNum.setText(String.valueOf("已累计签到" + sameMonthBean.getSignInCount() + "次"));
                        txtAssignNum.setText(String.valueOf("再签到" + sameMonthBean.getNeedSinInDays() + "次"));
                        txtBtnCountersign.setText(String.valueOf("立即补签（漏签" + sameMonthBean.getRepair_unsign() + "天）"));
                        txtTitleSumCountersign.setText(Html.fromHtml("<font color=\"#333333\">剩余可补签天数：</font>" +
                                "<font color=\"#E81F7B\">" + sameMonthBean.getRepair_count() + "</font><font color=\"#333333\">天</font>"));
                        // Reaching the target posts event 5402 and shows the reward dialog, whose
                        // close button dismisses it; otherwise only event 5200 is posted.
                        if (isTask) {
                            EventBus.getDefault().post(new EventBusBean(5402, "更新签到和优惠券"));
                            View view = DiaLogUtil.diaLog(SignInActivity.this, R.layout.dialog_qiandao);
                            view.findViewById(R.id.dialog_qiandao_guanbi).setOnClickListener(v -> DiaLogUtil.dismiss());
                        } else {
                            EventBus.getDefault().post(new EventBusBean(5200, "更新签到"));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onBundle(int method, Bundle bundle) {
            // Code 400 is the purchase result; its Bundle gives the new shell_count and
            // repair_count, which replace those on sameMonthBean so a later make-up tap sees the
            // extra credit.
            if (method == 400 && null != bundle) {
                sameMonthBean.setShell_count(bundle.getInt("shell_count"));
                sameMonthBean.setRepair_count(bundle.getInt("repair_count"));
                txtTitleSumCountersign.setText(Html.fromHtml("<font color=\"#333333\">剩余可补签天数：</font>" +
                        "<font color=\"#E81F7B\">" + sameMonthBean.getRepair_count() + "</font><font color=\"#333333\">天</font>"));
                // Same locked state that code 100 shows when shell_count is above 0.
                btnBuy.setText("本轮已获取");
                btnBuy.setTextColor(getResources().getColor(R.color.black_999));
                btnBuy.setEnabled(false);
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("购买成功，您获得一次补签机会");
            }
        }
    }
}
