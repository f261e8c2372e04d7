/*
 * Shows one store's detail page for the store id passed in the intent extras. initData shows a
 * loading spinner and asks StoreInfoPresenter for the store data and its label titles. The
 * presenter answers through showData, which fills the header and keeps the bean, and through
 * showLabList, which builds one tab fragment per label. Whether the user follows the store is held
 * in isAttention: showData sets it, and the AttentionStorePresenter callbacks change it and post
 * an EventBus event. Sharing needs a login and an invitation code. When the code is missing,
 * InvitationCodeModel fetches it and its callback opens the share dialog.
 */
package com.brinelia.mth.activity.market;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.collect.presenter.AttentionStorePresenter;
import com.brinelia.mth.activity.collect.view.AttentionStoreView;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.market.fragment.BkStoreInfoFragment;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.activity.market.presenter.StoreInfoPresenter;
import com.brinelia.mth.activity.market.view.IStoreInfoView;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加盟商详情页
 */

public class BkStoreInfoActivity extends BaseV2Activity implements IStoreInfoView, AttentionStoreView {
    /**
     * Intent extra keys. initEvent reads only STORE_ID, while callers such as MarketSearchActivity
     * also put STORE_NAME.
     */
    public static final String STORE_ID = "store_id";
    public static final String STORE_NAME = "store_name";

    @BindView(R.id.bk_store_info_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_store_info_vp)
    protected ViewPager vp;

    /**
     * Parallel to mArrFragments: the title at index i labels the tab of the fragment at index i.
     */
    private String[] mTitles;
    private ArrayList<BkStoreInfoFragment> mArrFragments;

    @BindView(R.id.ac_store_info_head_img)
    protected ImageView head_img;
    @BindView(R.id.bk_store_info_name)
    protected TextView store_name;
    @BindView(R.id.bk_store_info_show)
    protected ImageView store_tag;
    @BindView(R.id.item_store_info_location)
    protected TextView txt_loc;
    @BindView(R.id.item_store_info_time)
    protected TextView txt_time;
    @BindView(R.id.bk_store_info_attention)
    protected TextView txt_attention;
    @BindView(R.id.item_store_info_location_layout)
    protected LinearLayout location_layout;

    private StoreInfoPresenter storeInfoPresenter;
    private InvitationCodeModel codeModel;
    private AttentionStorePresenter storePresenter;
    private String storeId;
    /**
     * Mirrors the store's follow state on the server and picks submit or cancel when the follow
     * button is tapped.
     */
    private boolean isAttention = false;
    /**
     * Null until showData runs; the location, phone and share handlers check for that.
     */
    private StoreInfoBean infoBean;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_store_info;
    }

    @Override
    protected void initView() {
        // The screen clears the status bar and loads no default bar, so the custom bar view is
        // sized to the status bar height here.
        ImmersionBars.getInstance().setStatusBarHeight(this,findViewById(R.id.bk_store_info_bar));
        GradientDrawableUtils.setBackgroundColor(location_layout, 0xfff7f7f7, 5);
        int[] colors = {0xffffffff, 0xfff3f3f3};
        // Gives the tab strip a white to light grey gradient running top to bottom.
        GradientDrawableUtils.setBackgroundColors(tabLayout_1, GradientDrawable.Orientation.TOP_BOTTOM, colors,0);

    }

    @Override
    protected void initEvent() {
        // Callers must start this screen with extras that hold STORE_ID. initData relies on
        // storeId and the presenters set here.
        storeId = getIntent().getExtras().getString(STORE_ID);
        storeInfoPresenter = new StoreInfoPresenter(this,this);
        storePresenter = new AttentionStorePresenter(this, this);
        codeModel = new InvitationCodeModel(this, new InvitationCodeCallback());
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, true);
        // The spinner shown here is closed in showLabList or showFail, not in showData.
        LoadingProcessUtil.getInstance().showProcess(this);
        storeInfoPresenter.setStoreId(storeId);
        // Two separate requests: the store data comes back through showData and the labels through
        // showLabList.
        storeInfoPresenter.requestFistPageData();
        storeInfoPresenter.requestLabelTitle();
    }

    @Override
    @OnClick({R.id.bk_store_info_back,R.id.bk_store_info_share,R.id.item_store_info_location,
            R.id.bk_store_info_attention,R.id.bk_store_info_attention_lay,R.id.bk_store_info_mobile})
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.bk_store_info_back://返回
                this.onBackPressed();
                break;
            case R.id.item_store_info_location://门店位置
                // infoBean stays null until showData runs, so a tap before the data arrives does
                // nothing.
                if(infoBean != null){
                    Bundle b = new Bundle();
                    b.putDouble("longitude",infoBean.getLongitude());
                    b.putDouble("latitude",infoBean.getLatitude());
                    // The picture key is put only when a path exists, so the map screen sees no
                    // key rather than an empty value.
                    if(!TextUtils.isEmpty(infoBean.getFacade_pic_path())){
                        b.putString("store_pic",infoBean.getFacade_pic_path());
                    }
                    b.putString("store_name",infoBean.getStores_name());
                    b.putString("store_address",infoBean.getAddress());
                    b.putString("store_long",infoBean.getLocation());
                    IntentUtil.gotoActivity(BkStoreInfoActivity.this, StoreLocationMapActivity.class, b);
                }
                break;
            case R.id.bk_store_info_attention://关注
            case R.id.bk_store_info_attention_lay://关注
                // Unfollowing first asks for confirmation in cancelDialog, while following is sent
                // at once. Both requests pass storeId and 1.
                if (isAttention) {
                    cancelDialog();
                } else {
                    storePresenter.requestSubmitStore(storeId, 1);
                }
                break;
            case R.id.bk_store_info_mobile://联系电话
                if (infoBean!=null && !TextUtils.isEmpty(infoBean.getContact_tel())) {
                    IntentUtil.call(BkStoreInfoActivity.this, infoBean.getContact_tel());
                } else {
                    ToastUtil.showToastShort("暂无联系电话");
                }
                break;
            case R.id.bk_store_info_share://分享
                // A guest is sent to the phone login screen with code 4, and no share happens on
                // this tap.
                if(!BApplication.getInstance().isLogin()){
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(BkStoreInfoActivity.this, (byte) 4);
                    return;
                }
                // With no invitation code yet, the code is fetched first, and
                // InvitationCodeCallback.showInvitationCode closes the spinner and calls
                // showShareGoods.
                if(TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())){
                    LoadingProcessUtil.getInstance().showProcess(BkStoreInfoActivity.this);
                    codeModel.getInvitationCode();
                } else{
                    showShareGoods();
                }
                break;
        }
    }

    /**
     * Builds the share bundle (link, store name, address, picture) and opens the share dialog. It
     * does nothing while infoBean is still null.
     */
    private void showShareGoods(){
        if (infoBean == null) {
            return;
        }
        String invitationCode;
        Bundle b1 = new Bundle();
        invitationCode = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        b1.putString("url", GotoWebActivityUtil.getInstance().getShareUrl(storeId, "",(byte) 5, invitationCode));
        b1.putString("title", infoBean.getStores_name());
        b1.putString("describe", infoBean.getAddress());

        // An empty or null picture path is put as "", so the dialog always gets a string under
        // "pic".
        if (TextUtils.isEmpty(infoBean.getFacade_pic_path())) {
            b1.putString("pic", "");
        } else {
            b1.putString("pic", infoBean.getFacade_pic_path());
        }
        ShareDialog shareDialog = new ShareDialog(BkStoreInfoActivity.this, null, b1);
        shareDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    public void showData(StoreInfoBean bean) {
        // Storing the bean here unlocks the location, phone and share handlers.
        this.infoBean = bean;
        GlideImageUtil.loadHeadImg(head_img,bean.getFacade_pic_path(),R.drawable.store_head,0xff999999);
        store_name.setText(bean.getStores_name());
        // The store tag is shown only when is_beike_store is exactly 1. Any other value hides it.
        if(bean.getIs_beike_store() == 1){
            store_tag.setVisibility(View.VISIBLE);
            store_tag.setBackgroundResource(R.mipmap.bk_small_store_tag);
        }else{
            store_tag.setVisibility(View.GONE);
        }
        // For example, address "A" and location "B" give "A" in #333333 followed by " | B" in
        // #666666. An empty location leaves only the address.
        String strLocation = "";
        if(!TextUtils.isEmpty(bean.getLocation())){
            strLocation = " | " + bean.getLocation();
        }

        txt_loc.setText(StringUtil.setHtmlTxt(bean.getAddress(), "#333333", strLocation, "#666666"));
        // The opening hours text is fixed and is not read from the bean.
        txt_time.setText("营业中   周一至周日 11:00-14:00  17:00-23:00");
        // Only a flag of 1 counts as followed. Any other value resets isAttention to false.
        if (bean.getFavorite_flag() == 1) {//已关注
            isAttention = true;
            txt_attention.setText("已关注");
        } else {//未关注
            isAttention = false;
            txt_attention.setText("关注");
        }
    }

    @Override
    public void showStoreList() {

    }

    @Override
    public void showLabList(List<StoreInfoBean.LabelTitle> list) {

        // The spinner is closed before the empty check, so it also goes away when there are no
        // labels.
        LoadingProcessUtil.getInstance().closeProcess();
        if(list == null || list.size() == 0){
            return;
        }
        // One title and one fragment per label. For example, 3 labels give 3 tabs, each fragment
        // built from storeId plus that label's type, goods source and data source.
        mTitles = new String[list.size()];
        mArrFragments = new ArrayList<>();
        String checkType;
        String goodSource;
        String dataSource;

        for(int i=0;i<list.size();i++){
            mTitles[i] = list.get(i).getLabelPromotion();
            checkType = list.get(i).getType();
            goodSource = list.get(i).getGoods_source();
            dataSource = list.get(i).getDataSources();
            mArrFragments.add(BkStoreInfoFragment.newInstance(storeId,checkType,goodSource,dataSource));
        }

        // One page is kept alive on each side of the current tab.
        vp.setAdapter(new ViewPagerAdapter<>(getSupportFragmentManager(), mArrFragments, mTitles));
        vp.setOffscreenPageLimit(1);
        // The pager is given its adapter first, so the tab layout can read the titles when it is
        // attached.
        tabLayout_1.setViewPager(vp);
    }

    @Override
    public void showGoodsList() {

    }

    /**
     * Both the success and the error path close the spinner that the share click opened.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override
        public void showInvitationCode() {
            LoadingProcessUtil.getInstance().closeProcess();
            showShareGoods();
        }

        @Override
        public void showImgTag(String pageName) {

        }

        @Override
        public void invitationCodeError(String errMsg) {
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errMsg);
        }
    }

    @Override
    public void showFail(int what) {
        LoadingProcessUtil.getInstance().closeProcess();
        // -100 means the store does not exist: a toast is shown and the screen closes. Any other
        // code only closes the spinner.
        if (what == -100) {
            ToastUtil.showToastShort("门店不存在！");
            finish();
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returns null. This screen uses no list of its own through this view interface.
        return null;
    }

    @Override
    public void showCancelSuccess() {
        // Resets the follow state and button text, then posts UpdateOrderEvent 10002 so that other
        // subscribers can react.
        ToastUtil.showToastShort("取消成功！");
        isAttention = false;
        txt_attention.setText("关注");
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    @Override
    public void showSubmitSuccess() {
        // Marks the store as followed and posts the same UpdateOrderEvent 10002 as a cancel does.
        ToastUtil.showToastShort("关注成功！");
        isAttention = true;
        txt_attention.setText("已关注");
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    /**
     * The right button confirms and sends the cancel request, and the left button only closes the
     * dialog. Touching outside does not dismiss it, so the user must pick a button.
     */
    private void cancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(BkStoreInfoActivity.this,
                "温馨提示", "确定不再关注？",
                "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle bundle) {
                    }

                    @Override
                    public void btnRight(Bundle bundle) {
                        storePresenter.requestCancelStore(storeId, 1);
                    }
                }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
