/*
 * Drives a store's showcase page: a header with the store's avatar, name, role tag and expiry
 * date, a two-column goods grid with pull-to-refresh, a follow button, and sharing to WeChat.
 * initView reads the "store_id" extra and compares it with the logged-in member id to choose the
 * owner layout or the visitor layout. initEvent builds the presenters, grid and refresh handler,
 * and initData starts the first request. showData then fills the header and the list, and follow
 * changes flip isAttention and broadcast UpdateOrderEvent 10002, which this activity also receives
 * and answers by reloading. Sharing a goods item fills a hidden poster view, swaps it in for the
 * normal content, and sends a snapshot of it as a picture.
 */
package com.brinelia.mth.activity.mine;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.collect.presenter.AttentionStorePresenter;
import com.brinelia.mth.activity.collect.view.AttentionStoreView;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.mine.adapter.MonShowAdapter;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.activity.mine.presenter.MonShowPresenter;
import com.brinelia.mth.activity.mine.view.MonShowView;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.pay.PayMoneyActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.utils.view.TextAndPictureUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;
import com.brinelia.mth.wxapi.ShareToWX;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    注释 北可MON展示页面
 */
public class BeikeMonShowActivity extends BaseV2Activity implements MonShowView, AttentionStoreView {

    /**
     * Its background is set by showStoreInfo: bk_mon_tag2 when the role status is "official",
     * bk_mon_tag1 otherwise.
     */
    @BindView(R.id.bk_mon_tag)
    protected ImageView img_tag;
    @BindView(R.id.bk_mon_icon)
    protected ImageView img_icon;
    @BindView(R.id.bk_mon_name)
    protected TextView txt_name;
    /**
     * Strip holding the expiry date, visible only when the role is "official" and the page belongs
     * to the logged-in member.
     */
    @BindView(R.id.bk_mon_notify_layout)
    protected LinearLayout layout;
    @BindView(R.id.bk_mon_time)
    protected TextView txt_time;
    @BindView(R.id.bk_mon_buy)
    protected TextView txt_buy;
    @BindView(R.id.bk_mon_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.bk_mon_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.bk_mon_attention_layout)
    protected View attention_layout;
    @BindView(R.id.bk_mon_equity_layout)
    protected View equity_layout;
    @BindView(R.id.bk_mon_attention_img)
    protected ImageView img_show;
    @BindView(R.id.bk_mon_attention_show)
    protected TextView txt_show;
    /**
     * Empty-state panel; showData makes it visible exactly when the goods list has zero items.
     */
    @BindView(R.id.bk_mon_no_data)
    protected View viewNoData;// 暂无数据
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private MonShowAdapter monShowAdapter;
    private MonShowPresenter monShowPresenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Current follow state of the viewed store; it decides whether a tap on the follow button
     * unfollows (after a confirm dialog) or follows.
     */
    private boolean isAttention = false;
    /**
     * Set in initView and passed to the adapter when initEvent builds it, so initView has to run
     * first for the adapter to get the owner or visitor value.
     */
    private boolean isSelf = true;
    /**
     * Id from the "store_id" extra; it is the store that is loaded, followed and shared, and is
     * compared with the login member id to detect the owner.
     */
    private String memberId;

    /**
     * Fetches the invitation code needed for share links and queries the share icon; its results
     * come back through InvitationCodeCallback.
     */
    private InvitationCodeModel codeModel;

    // 关注门店
    private AttentionStorePresenter storePresenter;

    // 分享
    @BindView(R.id.bk_mon_share_layout)
    protected View store_layout;
    @BindView(R.id.bk_mon_share)
    protected View share_lay;
    /**
     * Poster view that is drawn into a bitmap for goods sharing; it and show_layout are toggled so
     * that only one is visible at a time.
     */
    @BindView(R.id.bk_goods_detail_share)
    protected View share_layout;
    @BindView(R.id.bk_goods_detail_show)
    protected View show_layout;

    @BindView(R.id.common_share_code)
    protected ImageView share_code;
    @BindView(R.id.common_share_img)
    protected ImageView share_img;
    @BindView(R.id.common_share_title)
    protected TextView share_title;
    @BindView(R.id.common_share_price)
    protected TextView share_price;//会员价
    @BindView(R.id.common_share_price2)
    protected TextView share_price2;//售价

    /**
     * bitmap holds the generated QR code; bitmap1 is the share icon downloaded by returnBitMap and
     * placed in front of the poster title when present.
     */
    private Bitmap bitmap = null,bitmap1 = null;

    /**
     * 分享渠道   1==微信好友  2==微信朋友圈
     */
    private int index;

    /**
     * Header bean stored by showStoreInfo; it stays null until the first showData, and
     * showShareStore refuses to share while it is null.
     */
    private MonShowBean monShowBean;

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_beike_mon_show;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so with no extras and no login member id the
     * page is treated as the owner's.
     */
    @Override
    protected void initView() {
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_mon_iv));
        // Pink left-to-right gradient with 20 as the corner value for the store-share button.
        GradientDrawableUtils.setBackgroundColors(share_lay, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xffffd2ec,0xffffe0f2}, 20);

        ptrFrameLayout.setBackground(null);

        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关商品");

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            memberId = bundle.getString("store_id");
        }
        String mId = BApplication.getInstance().getLoginToken().getMember_id();
        // The owner sees the equity entry and store sharing; a visitor sees only the follow
        // button.
        if(TextUtils.equals(memberId,mId)){
            attention_layout.setVisibility(View.GONE);
            equity_layout.setVisibility(View.VISIBLE);
            store_layout.setVisibility(View.VISIBLE);
            isSelf = true;
        }else{
            store_layout.setVisibility(View.GONE);
            equity_layout.setVisibility(View.GONE);
            attention_layout.setVisibility(View.VISIBLE);
            isSelf = false;
        }

    }

    @Override
    protected void initEvent() {
        storePresenter = new AttentionStorePresenter(this,this);
        codeModel = new InvitationCodeModel(this,new InvitationCodeCallback());

        // Two spans per row, vertical, not reversed.
        gridLayoutManager = new MyGridLayoutManager(this, 2,OrientationHelper.VERTICAL,false);

        monShowPresenter = new MonShowPresenter(this, this);
        monShowAdapter = new MonShowAdapter(this, monShowPresenter.getMonShowBeans(), new MonAdapterCallbackMonitor(), isSelf);
        // Items of view type 16 take one of the two spans, so two such goods sit side by side; any
        // other view type takes both spans and fills the row alone.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return monShowAdapter.getItemViewType(position) != 16 ?2:1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The scroll listener comes from the presenter, which keeps scroll handling with the data
        // it loads.
        mRecyclerView.addOnScrollListener(monShowPresenter.getScrollListenerMonitor());// 添加滑动监听事件
        if (null != monShowAdapter) {
            mRecyclerView.setAdapter(monShowAdapter);
        }
        // A pull-down repeats the same request used for the first load; showData or onFail closes
        // the header again.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                monShowPresenter.requestMonShow();
            }
        });

        // Lets horizontal swipes inside the list pass without starting a refresh.
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
        // getDimension returns a float in pixels, and the cast drops the fractional part.
        int spc = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spc,spc));
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this,false);

        // The member id must be set before the request so the presenter loads this store.
        monShowPresenter.setMemberId(memberId);
        monShowPresenter.requestMonShow();
        // The spinner stays up until showData or onFail closes it.
        LoadingProcessUtil.getInstance().showProcess(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that a destroyed page no longer receives
        // UpdateOrderEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the normal content back if the page is left while the goods poster is still
        // showing, for example while switching away to share.
        show_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.GONE);
    }

    @OnClick({R.id.bk_mon_back,R.id.bk_mon_equity_layout,R.id.bk_mon_buy,R.id.bk_mon_share,R.id.bk_mon_attention_layout})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.bk_mon_back:// 返回
                onBackPressed();
                break;
            case R.id.bk_mon_buy:// 购买mon币
                Bundle bundle2 = new Bundle();
                // The pay page receives "mon_tag" as an int here, while the equity page below gets
                // the same key as a String.
                bundle2.putInt("mon_tag", 2);
                IntentUtil.gotoActivity(this, PayMoneyActivity.class, bundle2);
                break;
            case R.id.bk_mon_equity_layout:// mon币权益
                Bundle bundle = new Bundle();
                bundle.putString("mon_tag", "show");
                IntentUtil.gotoActivity(this, BeikeMonEquityActivity.class, bundle);
                break;
            case R.id.bk_mon_share:// 分享
                // Without an invitation code no share link can be built, so the code is requested
                // and the user must tap again once it has arrived.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    codeModel.getInvitationCode();
                    ToastUtil.showToastShort("获取信息失败，请稍后重试！");
                    return;
                }else{
                    showShareStore();
                }
                break;
            case R.id.bk_mon_attention_layout:// 关注
                // Unfollowing needs confirmation; following is sent at once with type 2.
                if(isAttention){
                    cancelDialog();
                }else{
                    storePresenter.requestSubmitStore(memberId,2);
                }
                break;
        }
    }

    /**
     * Shares a link to the whole store; the title and image come from the header bean saved by
     * showStoreInfo.
     */
    private void showShareStore(){
        if (monShowBean == null) {
            ToastUtil.showToastShort("获取信息失败，请稍后重试！");
            return;
        }
        String myCode=String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        String title = monShowBean.getMon_name();// 标题
        String imgUrl = monShowBean.getPic_info_url();// 图片
        // Link type 12 with the store id and an empty source, tagged with the sharer's invitation
        // code.
        String _mShareUrl=GotoWebActivityUtil.getInstance().getShareUrl(memberId,"",(byte) 12,myCode);

        Bundle b1 = new Bundle();
        b1.putString("url",_mShareUrl);
        b1.putString("title", title);
        b1.putString("describe", "制造匠心品牌，货真价实，童叟无欺，进来看看吧~");
        // A null or empty image URL is passed as an empty string rather than null.
        if (TextUtils.isEmpty(imgUrl)) {
            b1.putString("pic", "");
        } else {
            b1.putString("pic", imgUrl);
        }
        // No callback is given, so the dialog handles the link share itself from the bundle.
        new ShareDialog(this, null, b1).show();

    }

    /**
     *    注释 分享商品
     */
    private void showShareGoods(MonShowBean bean) {

        String title = bean.getTitle();// 标题
        String desc1 = bean.getDesc1();// 描述1
        String goodsId = bean.getGoods_id();// 商品ID
        String imgUrl = bean.getPic_info_url();// 图片
        String myCode = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());

        // Link type 1 with the goods id and its source; the QR code drawn on the poster encodes
        // this URL.
        String _mShareUrl = GotoWebActivityUtil.getInstance().getShareUrl( goodsId,bean.getGoods_source(), (byte) 1,myCode);

        // 二维码
        showShareCode(_mShareUrl);
        // 图片
        GlideImageUtil.loadImage(share_img,imgUrl);
        // 标题
        if(bitmap1 == null){
            share_title.setText(title);
        }else{
            Drawable drawable=new BitmapDrawable(bitmap1);
            SpannableString ss= TextAndPictureUtil.getText(BeikeMonShowActivity.this, title, drawable);
            share_title.setText(ss);
        }
        // 价格
        share_price.setText(StringUtil.getPrice(bean.getVip_price()));
        share_price2.setText(StringUtil.getPrice(bean.getSale_price()));
        // Strikes through the sale price so it reads as the crossed-out price beside the member
        // price.
        share_price2.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );

        // The poster must be visible when the snapshot is taken in showShare.
        show_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.VISIBLE);
        showShareDialog();
    }

    /**
     * Shows the channel picker for the poster; each choice stores the channel in index before
     * taking the snapshot, and cancel or back restores the normal content.
     */
    private void showShareDialog(){
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.SCallback() {
            @Override
            public void onShareWx(Bundle b) {
                index=1;
                showShare();

            }

            @Override
            public void onShareWxCircle(Bundle b) {
                index=2;
                showShare();

            }

            @Override
            public void onCancel() {
                show_layout.setVisibility(View.VISIBLE);
                share_layout.setVisibility(View.GONE);

            }
        }, null);
        dialog.show();
        // Tapping outside cannot close the dialog, because that path would leave the poster on
        // screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    show_layout.setVisibility(View.VISIBLE);
                    share_layout.setVisibility(View.GONE);
                }
                // Returning false leaves the back key to the dialog, which still closes it after
                // the layouts are restored.
                return false;
            }
        });
    }

    private void showShare() {
        if(index==1) {
            // index 1 sends to a friend with false; any other value, such as 2, sends to Moments
            // with true.
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), false);
        }else{
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), true);
        }
    }

    private void showShareCode(final String string_content) {
        // Before the first layout the ImageView is 0 by 0, so the QR code is built only after a
        // layout pass supplies its real size.
        if(bitmap == null){
            share_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the code is generated once
                    // per registration.
                    share_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = share_code.getHeight();
                    int width = share_code.getWidth();
                    bitmap = ZXingUtils.createQRImage(string_content, width, height);
                    Glide.with(BeikeMonShowActivity.this).load(bitmap).into(share_code);
                }
            });
        }else{
            // 已完成布局，按当前分享链接重新生成二维码
            bitmap = ZXingUtils.createQRImage(string_content, share_code.getWidth(), share_code.getHeight());
            Glide.with(BeikeMonShowActivity.this).load(bitmap).into(share_code);
        }
    }

    /**
     * Downloads the share icon on a new thread and stores it in bitmap1 without touching any view;
     * a malformed URL stops at once, and an IOException leaves bitmap1 as it was.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, which showShareGoods
                    // treats as no icon.
                    bitmap1 = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread; count 10002 reloads the page when a store id is known. The follow
     * and unfollow callbacks below post 10002 themselves, so a follow change also reloads this
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(UpdateOrderEvent event) {
        if (event.count == 10002&&!TextUtils.isEmpty(memberId) && monShowPresenter != null) {
            monShowPresenter.requestMonShow();
        }
    }

    /**
     *    注释 商品适配器回调监听
     */
    public class MonAdapterCallbackMonitor implements MonShowAdapter.Callback {

        /**
         * Opens the goods detail page for the tapped item, using fixed values for the source
         * store, activity type 1 and check type.
         */
        @Override
        public void selectorItem(String goodsId) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodsId);
            bundle.putString("show_store", "beikeOriginality");
            bundle.putByte("activity_type", (byte) 1);
            bundle.putString("check_type","beikeMallHomePage");
            IntentUtil.gotoActivity(BeikeMonShowActivity.this, GoodsDetailActivity.class, bundle);
        }

        /**
         * Uses the same invitation-code guard as the store-share button before building the goods
         * poster.
         */
        @Override
        public void shareGoods(MonShowBean bean) {
            if(TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())){
                codeModel.getInvitationCode();
                ToastUtil.showToastShort("获取信息失败，请稍后重试！");
                return;
            }

            showShareGoods(bean);
        }

    }

    /**
     * Receives the results of InvitationCodeModel; only the share-icon result and the error
     * message are acted on here.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback{

        @Override
        public void showInvitationCode() {

        }

        @Override
        public void showImgTag(String imgTag) {
            // An empty icon address skips the download, so the poster title stays plain text.
            if(!TextUtils.isEmpty(imgTag)){
                returnBitMap(imgTag);
            }

        }

        @Override
        public void invitationCodeError(String errMsg) {
            ToastUtil.showToastShort(errMsg);
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the grid manager can be returned here.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void showStoreList() {

    }

    /**
     * Resets the follow button and broadcasts 10002, which upDateOrder picks up to reload this
     * page.
     */
    @Override
    public void showCancelSuccess() {
        ToastUtil.showToastShort("取消成功！");
        isAttention = false;
        showAttentionView();
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    /**
     * Same steps as an unfollow, with the follow state set to true.
     */
    @Override
    public void showSubmitSuccess() {
        ToastUtil.showToastShort("关注成功！");
        isAttention = true;
        showAttentionView();
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    /**
     *    注释 展示MON展示页面数据
     */
    @Override
    public void showData() {
        // 首页信息
        showStoreInfo(monShowPresenter.getShowBean());
        // 商品列表
        ArrayList<MonShowBean> list = new ArrayList<>();
        // The presenter's items are copied into a new list before it is handed to the adapter.
        list.addAll(monShowPresenter.getMonShowBeans());
        monShowAdapter.setAppList(list);
        monShowAdapter.notifyDataSetChanged();

        // Zero items shows the "no related goods" panel; one or more hides it.
        if(list.size() == 0){
            if(null != viewNoData)
                viewNoData.setVisibility(View.VISIBLE);
        }else{
            if(null != viewNoData)
                viewNoData.setVisibility(View.GONE);
        }

        // Closes the loading spinner from initData and any pull-to-refresh header.
        LoadingProcessUtil.getInstance().closeProcess();
        if(null != ptrFrameLayout){
            ptrFrameLayout.closePtr();
        }
    }

    /**
     *    注释 展示查询Mon币价格数据
     */
    @Override
    public void showMonEarning(MonShowBean.BkMonEarning bkMonEarning) {

    }

    /**
     * The message is ignored; a failure only closes the spinner and the refresh header.
     */
    @Override
    public void onFail(String txt) {
        LoadingProcessUtil.getInstance().closeProcess();
        if(null != ptrFrameLayout){
            ptrFrameLayout.closePtr();
        }
    }

    /**
     *    注释 展示门店信息
     */
    private void showStoreInfo(MonShowBean showBean){
        // Saved for showShareStore; a null showBean would throw on the next line.
        monShowBean = showBean;
        GlideImageUtil.loadHeadImg(img_icon,showBean.getFacade_pic_path());// 店铺头像
        txt_name.setText(showBean.getMon_name());// 店铺名称

        // Same owner test as in initView, done again for each data load.
        boolean isLook = TextUtils.equals(memberId, BApplication.getInstance().getLoginToken().getMember_id());
        // Only "official" stores show the expiry date, formatted year-month-day with "到期" added;
        // any other status is treated as a trial.
        if(TextUtils.equals("official",showBean.getRole_status())){// 正式
            if(isLook) {
                layout.setVisibility(View.VISIBLE);// 截止日期背景
                txt_time.setText(TimeUtil.getDateToYMD(showBean.getBkprin_end_time()) + "到期");// 平台出局时间
            }else{
                layout.setVisibility(View.GONE);
            }
            img_tag.setBackgroundResource(R.mipmap.bk_mon_tag2);
        }else{// 试用
            layout.setVisibility(View.GONE);
            img_tag.setBackgroundResource(R.mipmap.bk_mon_tag1);
        }
        // A flag of 1 means the viewer follows this store; any other value means not followed.
        if(monShowBean.getFavorite_flag() == 1){// 已关注此门店
            isAttention = true;
        }else{
            isAttention = false;
        }
        showAttentionView();

        // Each data load, refreshes included, fetches the invitation code again and queries the
        // sharing icon advert.
        codeModel.getInvitationCode();
        codeModel.queryShareAdvert("sharingIcon","beikeOriginality");
    }

    /**
     * When following, the plus icon is hidden and the label reads "已关注"; otherwise the icon is
     * shown with "关注".
     */
    private void showAttentionView(){
        if(isAttention){// 取消关注
            img_show.setVisibility(View.GONE);
            txt_show.setText("已关注");
        }else{// 关注
            img_show.setVisibility(View.VISIBLE);
            txt_show.setText("关注");

        }
    }

    /**
     *    注释 取消关注
     */
    private void cancelDialog(){
        // Only the right "确定" button unfollows; "取消" closes the dialog without a request.
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示",
                "确定不再关注？", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback(){

            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                // 取消关注
                storePresenter.requestCancelStore(memberId,2);
            }
        },null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
