/*
 * Lists coupon tickets on three tab pages and lets the user narrow them by ticket type through a
 * single-choice picker opened from the title. initView creates one TicketFragment per page, each
 * with its own status key. initEvent creates the presenter and tracks the visible page, and
 * initData, which needs that presenter, asks it for the type list. The list comes back through
 * showTicketAttr, which builds the picker and then the tabs; onError with code 200 builds only the
 * tabs. Picking a type updates the title and hint, closes the picker and tells the visible page's
 * fragment to update, while getSearchTicketAttr exposes the chosen type through ITicketView.
 */
package com.brinelia.mth.activity.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.ticket.fragment.TicketFragment;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.presenter.TicketPresenter2;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券列表第二版
 */

public class TicketActivity2 extends BaseV2Activity implements ITicketView {

    @BindView(R.id.activity_slidingtab_vp)
    protected ViewPager viewPager;
    @BindView(R.id.activity_ticket_list_slidingtab_stl)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.activity_ticket_list_shadow)
    protected View shadow;
    @BindView(R.id.activity_ticket_list_type_select)
    protected TagFlowLayout tagFlowLayout;
    @BindView(R.id.activity_ticket_list_hint)
    protected TextView txtHint;
    /**
     * Kept as fields so onSelected can reach the fragment of the visible page; each one's index in
     * mArrFragments is its tab index.
     */
    private TicketFragment fragment0, fragment1, fragment2;
    private ArrayList<TicketFragment> mArrFragments;
    /**
     * Null until showTicketAttr runs, which is why onClickEvent and getSearchTicketAttr check it.
     */
    private ArrayList<TicketAttrBean> arrTicketAttrBean;
    private TicketPresenter2 ticketPresenter;

    private AttrTagAdapter mAttrTagAAdapter ;
    /**
     * Starts at 0 to match setCurrentItem(0) in initTabView, then follows the page listener.
     */
    private int niSelectViewpage;
    /**
     * Index into arrTicketAttrBean of the chosen type; onSelected treats 0 as the unfiltered
     * entry.
     */
    private int niSelectPos;

    /*acticity的布局*/
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_ticket_list2;
    }

    /*初始化页面view*/
    @Override
    protected void initView() {
        txtTitle.setText("优惠券");
        txtHint.setText("提示：未激活礼券现可升级为“尖货礼券”，可在尖货礼包专区使用");
        // Stays hidden until onSelected picks a type whose id is "n_lj".
        txtHint.setVisibility(View.GONE);
        Drawable revenueImage = getResources().getDrawable(R.drawable.ico_bottom_arrow);
        // The arrow on the right of the title marks it as the control that opens the type picker.
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, revenueImage, null); //设置Drawable右的位置
        txtTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.space_size_5));

        niSelectViewpage = 0;
        mArrFragments = new ArrayList<>();
        // Fragments are added in the same order as the titles in initTabView, so tab 0 is
        // "NO-USE", tab 1 "USE-RECORD" and tab 2 "OUT-TIME".
        fragment0 = TicketFragment.getInstance(null, "NO-USE");
        mArrFragments.add(fragment0);

        fragment1 = TicketFragment.getInstance(null, "USE-RECORD");
        mArrFragments.add(fragment1);

        fragment2 = TicketFragment.getInstance(null, "OUT-TIME");
        mArrFragments.add(fragment2);

    }

    private void initTabView() {
        String[] mTitles = {
                "未使用", "使用记录", "已过期"
        };
        viewPager.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive, so from the middle tab all three
        // fragments are kept.
        viewPager.setOffscreenPageLimit(1);
        // Called after setAdapter so the tab strip can take its titles from the adapter.
        tabLayout.setViewPager(viewPager);

    }

    /*初始化要处理的事件拦截*/
    @Override
    protected void initEvent() {
        // Must exist before initData runs, since that calls the presenter.
        ticketPresenter = new TicketPresenter2(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 记录当前页
                niSelectViewpage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*初始化要显示的数据*/
    @Override
    protected void initData() {
        ticketPresenter.requestTicketAttr();
    }

    /*处理界面上的点击事件*/
    @Override
    @OnClick({R.id.actionbar_title_title, R.id.activity_ticket_list_shadow})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_title://选择
                // With no list yet, or a single type, tapping the title does nothing.
                if(arrTicketAttrBean == null || arrTicketAttrBean.size() == 1){
                    return;
                }
                // The shadow's visibility doubles as the picker's open or closed state.
                if (shadow.getVisibility() == View.GONE) {
                    shadow.setVisibility(View.VISIBLE);
                    fadeIn(shadow);
                    tagFlowLayout.setVisibility(View.VISIBLE);
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                    fadeOut(shadow);
                }
                break;
            case R.id.activity_ticket_list_shadow://隐藏掉类型的筛选器
                if (shadow.getVisibility() == View.VISIBLE) {
                    tagFlowLayout.setVisibility(View.GONE);
                    fadeOut(shadow);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 淡入动画
     */
    private void fadeIn(View view) {
        AlphaAnimation anim = new AlphaAnimation(0, 1f);//从无到有
        anim.setDuration(200);//动画时长
        view.startAnimation(anim);
    }

    /**
     * 淡出动画
     */
    private void fadeOut(final View view) {
        // Makes a second close a no-op instead of replaying the animation.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        AlphaAnimation anim = new AlphaAnimation(1f, 0);//从有到无
        anim.setDuration(200);//动画时长
        view.startAnimation(anim);
        // Hidden straight away so later visibility checks already see the picker as closed.
        view.setVisibility(View.GONE);
    }

    /**
     * 数据的展示
     */
    @Override
    public void showData() {

    }

    /**
     * 展示卡券类型筛选器
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrayList) {
        arrTicketAttrBean = arrayList;
        // A list of exactly one type means there is nothing to filter by, so the picker and its
        // adapter are not set up, only the tabs; a null list would throw here.
        if(arrTicketAttrBean.size() == 1){
            initTabView();
            return;
        }
        niSelectPos = 0;
        // An optional "ticket_type_id" extra preselects the type with that id; with ids [a, b, c]
        // and extra "b", niSelectPos becomes 1 and the title shows b's name. No match keeps 0 and
        // the default title.
        Bundle b =  getIntent().getExtras();
        if (b != null && b.containsKey("ticket_type_id")) {
            String ticket_type_id = b.getString("ticket_type_id");
            for(int i=0; i<arrTicketAttrBean.size(); i++){
                if(TextUtils.equals(arrTicketAttrBean.get(i).getId(), ticket_type_id)){
                    niSelectPos = i;
                    txtTitle.setText(arrTicketAttrBean.get(i).getName());
                    break;
                }
            }
        }
        tagFlowLayout.setMaxSelectCount(1);
        mAttrTagAAdapter = new AttrTagAdapter(arrayList);
        // Set before the adapter is attached so the preselected tag shows as chosen.
        mAttrTagAAdapter.setSelectedList(niSelectPos);
        tagFlowLayout.setAdapter(mAttrTagAAdapter);
        mAttrTagAAdapter.notifyDataChanged();
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Re-selecting the current index when its own tag is tapped keeps a type chosen
            // instead of leaving none.
            if(position == niSelectPos){
                mAttrTagAAdapter.setSelectedList(niSelectPos);
            }
            return false;
        });
        shadow.setVisibility(View.GONE);
        // Returning true consumes touches that reach the layout itself.
        tagFlowLayout.setOnTouchListener((view, motionEvent) -> true);
        // With a single type the tabs are built above without the filter.
        initTabView();
    }

    /**
     * Builds one tag view per type and applies a chosen type to the screen.
     */
    private class AttrTagAdapter extends TagAdapter<TicketAttrBean> {

        public AttrTagAdapter(List<TicketAttrBean> datas) {
            super(datas);
        }


        @Override
        public View getView(FlowLayout parent, int position, TicketAttrBean bean) {
            // A fresh view is inflated for each tag; the selector background shows its checked
            // state.
            View view = View.inflate(TicketActivity2.this, R.layout.view_goods_attr, null);
            TextView textView = (TextView) view.findViewById(R.id.view_goods_attr_txt);
            view.setBackgroundResource(R.drawable.selector_ticket_type_bg);
            textView.setText(bean.getName());
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            // Stored so getSearchTicketAttr returns the new type.
            niSelectPos = position;
            // Index 0 restores the default title and hides the hint.
            if (position == 0) {
                txtTitle.setText("优惠券");
                txtHint.setVisibility(View.GONE);
            }else{
                txtTitle.setText(arrTicketAttrBean.get(position).getName());
                if(TextUtils.equals(arrTicketAttrBean.get(position).getId(), "n_lj")){
                    txtHint.setVisibility(View.VISIBLE);
                } else {
                    txtHint.setVisibility(View.GONE);
                }

            }
            tagFlowLayout.setVisibility(View.GONE);
            fadeOut(shadow);
            // Only the visible page's fragment is told to update, with its own page index.
            switch (niSelectViewpage) {
                case 0:
                    fragment0.updateTicketList(0);
                    break;
                case 1:
                    fragment1.updateTicketList(1);
                    break;
                case 2:
                    fragment2.updateTicketList(2);
                    break;
            }
        }

        @Override
        public void unSelected(int position, View view) {

        }
    }

    @Override
    public TicketAttrBean getSearchTicketAttr() {
        if (arrTicketAttrBean == null) {
            // Before the type list arrives, a fixed placeholder bean stands in for the selection.
            return new TicketAttrBean("全部", "全部");
        } else {
            return arrTicketAttrBean.get(niSelectPos);
        }
    }

    @Override
    public void updateTicketList(int what) {
        showData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Clears the selection back to index 0; the adapter is null when only one type came back or
     * none has yet, so then only the title and index change.
     */
    public void backAllTicketPage() {
        // 让全部 卡券 被选
        txtTitle.setText("优惠券");
        niSelectPos = 0;
        if (mAttrTagAAdapter != null) {
            mAttrTagAAdapter.setSelectedList(niSelectPos);
            mAttrTagAAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onError(int what) {
        // On code 200 the tabs are still built, so the pages appear without the type filter.
        if (what == 200) {
            initTabView();
        }
    }
}
