/*
 * Shows one tribe goods item, found by the "goods_id" extra, and lets the user favorite it, chat
 * with its publisher, claim it or share it as a picture. initEvent reads the extras and builds the
 * presenters, the invitation-code model and the two-column related-goods grid, and initData then
 * asks for the user balance and the item detail. The detail arrives in showTribeDetail, which
 * stores detailBean, fills the header, image pager and related list, and asks for a share icon
 * that returnBitMap later downloads into bitmap1 on a background thread. Sharing needs an
 * invitation code first, then fills share_layout, swaps it in for show_layout and renders it to a
 * bitmap for WeChat. isCollect holds the favorite state between the collect presenter's callbacks.
 */
package com.brinelia.mth.activity.tribe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.collect.presenter.CollectGoodsPresenter;
import com.brinelia.mth.activity.collect.view.CollectGoodsView;
import com.brinelia.mth.activity.im.BkChatActivity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.mall.adapter.ImagePagerAdapter;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.tribe.adapter.TribeDetailAdapter;
import com.brinelia.mth.activity.tribe.adapter.TribeListAdapter;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.activity.tribe.presenter.TribeDetailPresenter;
import com.brinelia.mth.activity.tribe.view.TribeDetailView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.BkConstants;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.utils.view.TextAndPictureUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;
import com.brinelia.mth.wxapi.ShareToWX;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three presenter view interfaces, so the detail, customer and collect presenters all
 * call back into this one screen.
 */
public class BkTribeDetailActivity extends BaseV2Activity implements TribeDetailView, IUserInfoView, CollectGoodsView {
    /**
     * Set from the "is_self" extra and used only to hide the claim button early; showTribeDetail
     * later sets that button again from is_self_goods.
     */
    private boolean isSelf = false;
    /**
     * Null until showTribeDetail runs; the click handlers, gotoChatView, collectGoods and
     * showShareGoods all read it, so they depend on the detail having arrived.
     */
    private TribeDetailBean detailBean;
    /**
     * Comes from the "goods_id" extra and is used both for the detail request and for the share
     * URL.
     */
    private String goods_id;
    @BindView(R.id.bk_tribe_detail_account_item)
    protected RelativeLayout item_lay;
    @BindView(R.id.bk_tribe_detail_viewpage)
    protected ViewPager imgsViewPager;
    /**
     * Pages of the image pager, filled by addGoodsImgs and handed to ImagePagerAdapter.
     */
    private ArrayList<ImageView> imgViews = new ArrayList<>();
    @BindView(R.id.bk_tribe_detail_icon)
    protected ImageView store_icon;
    @BindView(R.id.bk_tribe_detail_store)
    protected TextView store_name;
    @BindView(R.id.bk_tribe_detail_vipIcon)
    protected ImageView vip_icon;
    @BindView(R.id.bk_tribe_detail_vipTag)
    protected TextView vip_tag;
    @BindView(R.id.bk_tribe_detail_title)
    protected TextView goods_title;
    @BindView(R.id.bk_tribe_detail_subTitle)
    protected TextView goods_subTitle;
    @BindView(R.id.bk_tribe_detail_price)
    protected TextView goods_price;
    @BindView(R.id.bk_tribe_detail_address)
    protected TextView goods_address;
    @BindView(R.id.bk_tribe_detail_collect_layout)
    protected View collect_layout;
    @BindView(R.id.bk_tribe_detail_collect_img)
    protected ImageView collect_img;
    @BindView(R.id.bk_tribe_detail_chat_layout)
    protected View chat_layout;
    @BindView(R.id.bk_tribe_detail_no_data)
    protected View viewNoData;
    @BindView(R.id.bk_tribe_detail_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    /**
     * Page counter over the image pager, shown as "current/total".
     */
    @BindView(R.id.bk_tribe_detail_sign)
    protected TextView numImg;
    @BindView(R.id.bk_tribe_detail_overTag)
    protected ImageView over_tag;

    @BindView(R.id.bk_tribe_detail_submit)
    protected TextView tribe_submit;
    @BindView(R.id.bk_tribe_account_number)
    protected TextView tribe_account;
    /**
     * The share card, which is rendered to a bitmap when sharing; it and show_layout are swapped
     * so only one is visible at a time.
     */
    @BindView(R.id.bk_goods_detail_share)
    protected View share_layout;
    @BindView(R.id.common_share_img)
    protected ImageView share_img;
    @BindView(R.id.common_share_title)
    protected TextView share_title;
    @BindView(R.id.common_share_price)
    protected TextView share_price;
    @BindView(R.id.common_share_price2)
    protected TextView share_price2;
    @BindView(R.id.common_share_code)
    protected ImageView share_code;
    @BindView(R.id.bk_goods_detail_show)
    protected View show_layout;
    private TribeDetailPresenter detailPresenter;
    private TribeDetailAdapter tribeDetailAdapter;
    private CustomerPresenter customerPresenter;
    private CollectGoodsPresenter collectGoodsPresenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Mirrors the server favorite flag and decides whether a tap on the collect button cancels or
     * submits.
     */
    private boolean isCollect = false;
    /**
     * QR code for the share card; it is generated once, after share_code has been laid out, and
     * reused on later shares.
     */
    private Bitmap bitmap = null;
    /**
     * Share icon downloaded by returnBitMap on a worker thread; while it is still null the share
     * title is plain text.
     */
    private Bitmap bitmap1 = null;
    private InvitationCodeModel codeModel;
    /**
     * Share target chosen in the share dialog: 1 for WeChat friends, 2 for the circle; showShare
     * reads it.
     */
    private int index;

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the normal content each time the screen returns, for example after leaving for
        // WeChat, so the share card is not left on screen.
        show_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.GONE);
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_tribe_detail;
    }

    @Override
    protected void initView() {
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关商品");
        // Radius 50 gives the collect, chat and submit buttons pill-shaped backgrounds.
        GradientDrawableUtils.setBackgroundStrokeColor(collect_layout, 0xffDEDEDE, 50);
        GradientDrawableUtils.setBackgroundStrokeColor(chat_layout, 0xffDEDEDE, 50);
        GradientDrawableUtils.setBackgroundColor(tribe_submit, 0xffEC1B81, 50);
        // The default base bar is not loaded and the status bar is cleared, so the custom bar is
        // padded by the status bar height here.
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_tribe_detail_bar));
        GradientDrawableUtils.setBackgroundColor(numImg, 0x99000000, 50);
        GradientDrawableUtils.setBackgroundColors(item_lay, GradientDrawable.Orientation.TL_BR, new int[]{0xFFF9D7E1, 0xFFFAB7D0}, 5);
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goods_id = bundle.getString("goods_id");
            isSelf = bundle.getBoolean("is_self", false);
        }

        // Initial state only; showTribeDetail sets the claim button's visibility again once the
        // detail is known.
        if (isSelf) {
            tribe_submit.setVisibility(View.GONE);
        } else {
            tribe_submit.setVisibility(View.VISIBLE);
        }
        customerPresenter = new CustomerPresenter(this, this);
        collectGoodsPresenter = new CollectGoodsPresenter(this, this);
        detailPresenter = new TribeDetailPresenter(this, this);
        codeModel = new InvitationCodeModel(this, new InvitationCodeCallback());
        gridLayoutManager = new MyGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with the presenter's list; showDetailList later hands it a fresh copy
        // of that list.
        tribeDetailAdapter = new TribeDetailAdapter(this, detailPresenter.getArrayList(), new TribeAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        if (tribeDetailAdapter != null) {
            mRecyclerView.setAdapter(tribeDetailAdapter);
        }

        // The same 10-unit dimension is used for both spacings of the grid items.
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space));
    }

    @Override
    protected void initData() {
        // The two requests are independent; their results come back through onGetUserBalance and
        // showTribeDetail.
        customerPresenter.requestUserBalance();
        detailPresenter.requestTribeDetail(goods_id);
    }

    @Override
    @OnClick({R.id.action_title_back, R.id.bk_tribe_detail_person, R.id.bk_tribe_detail_store, R.id.bk_tribe_detail_icon,
            R.id.bk_tribe_detail_submit, R.id.bk_tribe_detail_account_item, R.id.bk_tribe_detail_collect_layout,
            R.id.action_title_share, R.id.bk_tribe_detail_chat_layout})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.action_title_back:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.bk_tribe_detail_person:
            case R.id.bk_tribe_detail_icon:
            case R.id.bk_tribe_detail_store:
                // The person row, avatar and store name all open the publisher's home page,
                // passing the same bundle keys the list adapter uses; with no consumerMap nothing
                // happens.
                if (detailBean.getConsumerMap() == null) {
                    break;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("person_id", detailBean.getConsumerMap().getConsumer_id());
                bundle2.putInt("person_tag", detailBean.getIs_self_goods());
                bundle2.putString("person_url", detailBean.getConsumerMap().getHead_pic_path_url());
                bundle2.putString("person_name", detailBean.getConsumerMap().getNick_name());
                bundle2.putString("person_type", detailBean.getConsumerMap().getType());
                bundle2.putString("person_call", detailBean.getConsumerMap().getMobile());

                IntentUtil.gotoActivity(this, PersonHomeActivity.class, bundle2);
                break;
            case R.id.bk_tribe_detail_account_item:
                // Posts a message asking the home screen to show its sign-in fragment, then opens
                // the main screen.
                EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-SIGN"));
                IntentUtil.gotoActivity(this, MainV3Activity.class);
                IntentUtil.exitAnim(this);
                break;
            case R.id.bk_tribe_detail_collect_layout:
                collectGoods();
                break;
            case R.id.bk_tribe_detail_chat_layout:
                gotoChatView();
                break;
            case R.id.bk_tribe_detail_submit:
                // An isAllowPurchase of 0 shows a prompt to give a gift first; otherwise the whole
                // bean is serialized into the confirm-order screen.
                if (detailBean.getIsAllowPurchase() == 0) {
                    showDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tribe_bean", detailBean);
                    IntentUtil.gotoActivity(this, TribeConfirmOrderActivity.class, bundle);
                }
                break;
            case R.id.action_title_share:
                // Sharing needs an invitation code; when it is empty the code is fetched behind a
                // loading view, and InvitationCodeCallback.showInvitationCode resumes with
                // showShareGoods, so this branch returns instead of sharing now.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    LoadingProcessUtil.getInstance().showProcess(this);
                    codeModel.getInvitationCode();
                    return;
                }
                showShareGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a one-to-one chat with the publisher's consumer id; without a consumerMap it does
     * nothing.
     */
    private void gotoChatView() {
        if (detailBean.getConsumerMap() == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(detailBean.getConsumerMap().getConsumer_id());
        chatInfo.setChatName(detailBean.getConsumerMap().getMobile());//默认是用手机号
        Intent intent = new Intent(this, BkChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // NEW_TASK is added to the chat intent before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Chooses by isCollect; the outcome comes back asynchronously through showCancelSuccess or
     * showSubmitSuccess, which update isCollect.
     */
    private void collectGoods() {
        if (isCollect) {
            cancelDialog(detailBean.getGoods_id());
        } else {
            collectGoodsPresenter.requestSubmitCollect(detailBean.getGoods_id(), "tribe");
        }
    }

    /**
     * Only the right-hand "确定" button acts, sending the cancel request for the given goods id; the
     * left button and tapping outside do nothing.
     */
    private void cancelDialog(final String id) {
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "确认取消收藏？",
                "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
            }

            @Override
            public void btnRight(Bundle bundle) {
                collectGoodsPresenter.requestCancelCollect(id);
            }
        }, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Prompt shown when claiming is not allowed; its right button opens the publish screen so the
     * user can give a gift first.
     */
    private void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "赠人玫瑰，手有余香~\n领取商品前先给其他人送一个礼物吧",
                "暂不领取", "立即赠送", BaseDialog.ConfirmType.NO_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
            }

            @Override
            public void btnRight(Bundle bundle) {
                IntentUtil.gotoActivity(BkTribeDetailActivity.this, PublishTribeActivity.class);
            }
        }, null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the share card from the loaded detail, then shows the share dialog; reached only
     * after an invitation code is known.
     */
    private void showShareGoods() {
        String shareUrl = null;
        // String.valueOf turns a null code into the text "null", so the share URL is always built
        // from some string.
        String invitationCode = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        shareUrl = GotoWebActivityUtil.getInstance().getShareUrl(goods_id, "", (byte) 7, invitationCode);
        showShareCode(shareUrl);
        String imgId = null;
        // split never returns null and on a non-empty string yields at least one entry, so the
        // first picture is used, e.g. "a.jpg,b.jpg" gives "a.jpg".
        if (detailBean.getPic().split(",") != null && detailBean.getPic().split(",").length > 0) {
            imgId = detailBean.getPic().split(",")[0];
        }
        GlideImageUtil.loadImage(share_img, imgId);
        // If the advert icon has not finished downloading, the title is shown without the inline
        // picture.
        if (bitmap1 == null) {
            share_title.setText(detailBean.getTitle());
        } else {
            Drawable drawable = new BitmapDrawable(bitmap1);
            SpannableString text = TextAndPictureUtil.getText(this, detailBean.getTitle(), drawable);
            share_title.setText(text);
        }
        // Copies the price text already formatted in showTribeDetail, so the card shows the same
        // price and credit.
        share_price.setText(goods_price.getText().toString());
        share_price2.setText("");

        // Making share_layout visible lets it be laid out, which both fires showShareCode's layout
        // listener and lets loadBitmapFromView capture it.
        show_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.VISIBLE);
        showShareDialog();
    }

    /**
     * Cancelling, or pressing back while the dialog is open, swaps the normal content back in.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(BkTribeDetailActivity.this, new ShareDialog.SCallback() {
            @Override
            public void onShareWx(Bundle bundle) {
                index = 1;
                showShare();
            }

            @Override
            public void onShareWxCircle(Bundle bundle) {
                index = 2;
                showShare();
            }

            @Override
            public void onCancel() {
                show_layout.setVisibility(View.VISIBLE);
                share_layout.setVisibility(View.GONE);
            }
        }, null);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves the back key to the dialog's own handling, so it still dismisses
        // after the layouts are restored.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    show_layout.setVisibility(View.VISIBLE);
                    share_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * An index of 1 passes false and any other value passes true, matching onShareWx and
     * onShareWxCircle; the picture is taken from share_layout at the moment of sharing.
     */
    private void showShare() {
        if (index == 1) {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), false);
        } else {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), true);
        }
    }

    /**
     * The QR code is sized to share_code's measured width and height, which are only known after
     * layout, so the first call waits for a global layout and removes the listener before doing
     * anything, so it runs once.
     */
    private void showShareCode(final String shareUrl) {
        if (bitmap == null) {
            share_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    share_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int mHeight = share_code.getHeight();
                    int mWidth = share_code.getWidth();
                    //生成二维码图片，传入二维码内容、宽、高
                    bitmap = ZXingUtils.createQRImage(shareUrl, mWidth, mHeight);
                    Glide.with(BkTribeDetailActivity.this).load(bitmap).into(share_code);
                }
            });
        } else {
            Glide.with(this).load(bitmap).into(share_code);
        }
    }

    /**
     * Downloads the image at url on a new thread and stores it in bitmap1; a malformed URL stops
     * early, and an I/O error is printed and leaves bitmap1 as it was.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap1 = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        // A null result leaves the balance text unchanged.
        if (myInFoBean != null)
            tribe_account.setText("我的礼券：" + myInFoBean.getBeekeBalance());
    }

    @Override
    public void onError() {

    }

    @Override
    public void showTribeNum(String num, String num1, String num2) {

    }

    @Override
    public void showUserAgency(String user, String store, String operator) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void showGoodsList() {

    }

    /**
     * Resets the favorite flag and icon, then posts an UpdateOrderEvent so screens subscribed to
     * it can refresh.
     */
    @Override
    public void showCancelSuccess() {
        ToastUtil.showToastShort("取消成功！");
        isCollect = false;
        collect_img.setBackgroundResource(R.mipmap.bk_goods_uncollect_img);

        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    @Override
    public void showSubmitSuccess() {
        // Mirror of showCancelSuccess for a successful favorite.
        ToastUtil.showToastShort("收藏成功！");
        isCollect = true;
        collect_img.setBackgroundResource(R.mipmap.bk_goods_collect_img);

        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    /**
     * Main callback for the detail request: it closes the loading view, keeps the bean for later
     * clicks and fills every part of the screen from it.
     */
    @Override
    public void showTribeDetail(TribeDetailBean bean) {
        LoadingProcessUtil.getInstance().closeProcess();
        detailBean = bean;
        // Only the exact string "1" counts as favorited; null or any other value shows the item as
        // not favorited.
        if (TextUtils.equals(bean.getFavorite_flag(), "1")) {
            isCollect = true;
            collect_img.setBackgroundResource(R.mipmap.bk_goods_collect_img);
        } else {
            isCollect = false;
            collect_img.setBackgroundResource(R.mipmap.bk_goods_uncollect_img);
        }

        // An is_self_goods of 1 hides the claim button, overriding what the "is_self" extra set.
        if (bean.getIs_self_goods() == 1) {
            tribe_submit.setVisibility(View.GONE);
        } else {
            tribe_submit.setVisibility(View.VISIBLE);
        }

        // A sale_qty of 0 or less shows the sold-out tag and disables the claim button with a grey
        // background; any positive quantity restores the pink button.
        if (bean.getSale_qty() > 0) {
            over_tag.setVisibility(View.GONE);
            tribe_submit.setEnabled(true);
            GradientDrawableUtils.setBackgroundColor(tribe_submit, 0xffEC1B81, 50);
        } else {
            over_tag.setVisibility(View.VISIBLE);
            tribe_submit.setEnabled(false);
            GradientDrawableUtils.setBackgroundColor(tribe_submit, 0xffDEDEDE, 50);
        }

        TribeDetailBean.ConsumerMap consumerMap = bean.getConsumerMap();
        if (consumerMap != null) {
            GlideImageUtil.loadHeadImg(store_icon, consumerMap.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
            store_name.setText(consumerMap.getNick_name());
            String type = BkConstants.getVipTypeName(consumerMap.getType());
            // Types "3" and "4" hide the VIP icon; the comparison is done on display names, so any
            // type mapping to the same name is treated the same way.
            if (TextUtils.equals(type, BkConstants.getVipTypeName("3")) || TextUtils.equals(type, BkConstants.getVipTypeName("4"))) {
                vip_icon.setVisibility(View.GONE);
            } else {
                vip_icon.setVisibility(View.VISIBLE);
            }
            vip_tag.setText(type);
        }

        goods_title.setText(bean.getTitle());
        goods_subTitle.setText(bean.getDesc1());

        // An empty vip_price is shown as 0; any other value goes through Float.parseFloat, which
        // throws on text that is not a number.
        int goods_bk = bean.getBeike_credit();
        float g_price;
        if (TextUtils.isEmpty(bean.getVip_price())) {
            g_price = 0;
        } else {
            g_price = Float.parseFloat(bean.getVip_price());
        }
        goods_price.setText(StringUtil.setHumpPrice(g_price, R.dimen.space_size_22, goods_bk, R.dimen.space_size_12));
        // Produces text such as "area | 运费5元", with the fee formatted by StringUtil.getPrice.
        goods_address.setText(bean.getDelivery_area() + " | " + "运费" + StringUtil.getPrice(bean.getShipping_fee()) + "元");

        // 商品图片
        if (!TextUtils.isEmpty(bean.getPic())) {
            // Images are added only when pic is non-empty; a value of "," still splits into an
            // empty array, which addGoodsImgs handles by hiding the counter.
            addGoodsImgs(bean.getPic().split(","));
        }
        // The related list is read from the presenter, which is expected to have filled it before
        // calling this method.
        showDetailList();

        // The answer arrives in InvitationCodeCallback.showImgTag, which starts the icon download.
        codeModel.queryShareAdvert("sharingIcon", "beikeTribeGoods");
    }

    @Override
    public void showOrderDetail(OrderDetailV2Bean.DataBean bean) {

    }

    /**
     * Passes the adapter a copy of the presenter's list, so later changes to the presenter's list
     * do not reach the adapter until this runs again; an empty list shows the no-data view.
     */
    private void showDetailList() {
        ArrayList<TribeDetailBean> mValue = new ArrayList<>();
        mValue.addAll(detailPresenter.getArrayList());
        tribeDetailAdapter.setAppList(mValue);
        tribeDetailAdapter.notifyDataSetChanged();
        if (mValue.size() == 0) {
            if (viewNoData != null)
                viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null)
                viewNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Any presenter failure shows its message and closes the screen.
     */
    @Override
    public void onFail(String errMsg) {
        ToastUtil.showToastShort(errMsg);
        finish();
    }


    /**
     * Builds one full-size, centre-cropped ImageView per URL, then sets up the pager and its
     * counter.
     */
    private void addGoodsImgs(String[] goodsImgs) {
        for (int i = 0; i < goodsImgs.length; i++) {
            ImageView imageview = new ImageView(this);
            String imgUrl = goodsImgs[i];
            imageview.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideImageUtil.loadImageCrop(imageview, imgUrl, 5, -1, -1);
            // Inserting at i appends in URL order, so page i shows goodsImgs[i].
            imgViews.add(i, imageview);
        }

        // An empty array, e.g. from splitting ",", gets no pager adapter and a hidden counter.
        if (goodsImgs.length > 0) {
            GradientDrawableUtils.setBackgroundColor(numImg, 0x99000000, 50);
            // The counter starts on the first page, e.g. "1/3" for three images.
            numImg.setText(1 + "/" + goodsImgs.length);
            imgsViewPager.setAdapter(new ImagePagerAdapter(imgViews));
            imgsViewPager.addOnPageChangeListener(new MyPageChangerListener(goodsImgs.length));
            numImg.setVisibility(View.VISIBLE);
        } else {
            numImg.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the page counter in step with the pager; length is fixed when the images are added.
     */
    private class MyPageChangerListener implements ViewPager.OnPageChangeListener {
        private int length;

        private MyPageChangerListener(int length) {
            this.length = length;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position starts at 0, so selecting position 2 of 5 shows "3/5".
            numImg.setText(position + 1 + "/" + length);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Handles taps inside the related-goods grid.
     */
    public class TribeAdapterCallbackMonitor implements TribeListAdapter.Callback {
        public TribeAdapterCallbackMonitor() {

        }

        @Override
        public void selectorItemPerson(String id, String url, String name, String type, int intIsSelfGoods, String callPhone) {
            // Uses the same bundle keys as the header click, so PersonHomeActivity gets the same
            // data from either path.
            Bundle bundle2 = new Bundle();
            bundle2.putString("person_id", id);
            bundle2.putInt("person_tag", intIsSelfGoods);
            bundle2.putString("person_url", url);
            bundle2.putString("person_name", name);
            bundle2.putString("person_type", type);
            bundle2.putString("person_call", callPhone);

            IntentUtil.gotoActivity(BkTribeDetailActivity.this, PersonHomeActivity.class, bundle2);
        }

        @Override
        public void selectorItemGoods(String id, int isSelfGoods) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("goods_id", id);
            bundle2.putBoolean("is_self", (isSelfGoods == 1) ? true : false);

            IntentUtil.gotoActivity(BkTribeDetailActivity.this, BkTribeDetailActivity.class, bundle2);
        }

        @Override
        public void gotoWebUrl(String url) {

        }
    }

    /**
     * Receives the invitation-code model's results for both the share flow and the share-icon
     * query.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {
        @Override
        public void showInvitationCode() {
            // Called after the code was fetched from the share click; it closes the loading view
            // and continues the share that was paused.
            LoadingProcessUtil.getInstance().closeProcess();
            showShareGoods();
        }

        @Override
        public void showImgTag(String imgID) {
            // The returned image id is used directly as the download URL for bitmap1; an empty id
            // leaves the title without an icon.
            if (!TextUtils.isEmpty(imgID)) {//传imgID，获取bitmap
                returnBitMap(imgID);
            }
        }

        @Override
        public void invitationCodeError(String errMsg) {
            // Closes the loading view started by the share click, so the screen is usable again
            // after the failure.
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errMsg);
        }
    }
}
