/*
 * Shows one mall item: initView reads the goods id and mode flags from the launching intent,
 * initData asks GoodsDetailPresenter for the details, and getGoodsDetailInfo fills the picture
 * pager, prices, stock state and an HTML detail section from the returned bean. The byte
 * nbActivityType picks the request service, the regular-goods path (loadGoodsInfo) or the gift-bag
 * path (loadGiftBagInfo), and what toBuy hands to ConfirmOrderActivity. Attribute choices come in
 * through setSelectAttr and sit in attr1, attr2 and niBuyNum until toBuy reads them. Sharing fills
 * a hidden share_layout with picture, title, prices and a QR code, then sends it as a bitmap.
 * Favourites toggle through CollectGoodsPresenter, and goodsBean stays null until the detail
 * callback arrives.
 */
package com.brinelia.mth.activity.mall;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.collect.presenter.CollectGoodsPresenter;
import com.brinelia.mth.activity.collect.view.CollectGoodsView;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.mall.adapter.ImagePagerAdapter;
import com.brinelia.mth.activity.mall.fragment.SelectorAttrDialogFragment;
import com.brinelia.mth.activity.mall.model.bean.AttrTagBean;
import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsDetailPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsDetailView;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.order.ConfirmOrderActivity;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TextColorHelper;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.utils.view.TextAndPictureUtil;
import com.brinelia.mth.wxapi.ShareToWX;
import com.v2.resouselib.view.ObservableScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"SetTextI18n"})
public class GoodsDetailActivity extends BaseV2Activity implements IGoodsDetailView, CollectGoodsView {
    @BindView(R.id.activity_goods_detail_call_layout)
    protected LinearLayout call_layout;
    @BindView(R.id.activity_goods_detail_collect_img)
    protected ImageView collect_img;
    @BindView(R.id.activity_goods_detail_collect_layout)
    protected LinearLayout collect_layout;
    // Title bar background whose alpha follows the scroll position in setTitleDrawableAlpha;
    // noGoods forces it fully opaque.
    private Drawable drawableTitle;
    // Set after details load: "libao" for types 2, 4 and 20, otherwise the bean's own source;
    // passed to queryShareAdvert to pick the share icon.
    private String goods_source;
    @BindView(R.id.activity_goods_detail_viewpage)
    protected ViewPager imgsViewPager;
    // Scroll distance in pixels over which the title bar fades from transparent to opaque;
    // computed in initEvent and used as a divisor in setTitleDrawableAlpha.
    private int imgContentHeight = 0;
    // One ImageView per picture URL, handed as a whole to ImagePagerAdapter.
    private ArrayList<ImageView> imgViews = new ArrayList<>();
    // Share target picked in the share dialog: 1 or 2, mapped by showShare to the boolean passed
    // to ShareToWX.sharePicture.
    private int index;
    // Screen mode from the intent, default 1. Value 1 takes the regular-goods path; any other
    // value takes the gift-bag path, and loadGiftBagInfo may rewrite it to 2 or 4.
    private byte nbActivityType = 1;
    // Chosen quantity; 0 means nothing has been selected yet, which makes toBuy open the selector
    // instead of ordering.
    private int niBuyNum = 0;
    @BindView(R.id.activity_goods_detail_title_share)
    protected ImageView actionBtnShare;
    @BindView(R.id.actionbar_title_title)
    protected TextView actionTitle;
    // Current attribute choices from setSelectAttr; a null bean or a position of -1 means that
    // level is not chosen.
    private AttrTagBean attr1;
    private AttrTagBean attr2;
    @BindView(R.id.activity_goods_detail_title_btnback)
    protected ImageView actionBtnBack;
    @BindView(R.id.activity_goods_detail_page_sign)
    protected TextView numImg;
    // Null until getGoodsDetailInfo runs; toBuy returns early while it is null.
    private GoodsDetailV2Bean goodsBean;
    private GoodsDetailPresenter goodsDetailPresenter;
    // Fetches the user's invitation code and the share icon; results arrive in
    // InvitationCodeCallback.
    private InvitationCodeModel codeModel;
    private CollectGoodsPresenter collectGoodsPresenter;
    @BindView(R.id.activity_goods_detail_scrollView)
    protected ObservableScrollView mScrollView;
    private String strGoodsId;
    // Preferred list picture passed in by the caller; when empty, sharing and ordering fall back
    // to the first URL in the bean's comma-separated pic field.
    private String strGoodsSmartPic;
    @BindView(R.id.activity_goods_detail_rl_select_attr)
    protected RelativeLayout rlAttr;
    @BindView(R.id.activity_goods_detail_attr)
    protected TextView txtAttr;
    @BindView(R.id.activity_goods_detail_rl_select_attr_txt)
    protected TextView txtAttrTitle;
    @BindView(R.id.activity_goods_detail_buy)
    protected TextView txtBtnBuy;
    @BindView(R.id.activity_goods_detail_buy_vip_rl)
    protected View rlBayVip;
    @BindView(R.id.activity_goods_detail_price)
    protected TextView txtGoodsPrice;
    @BindView(R.id.activity_goods_detail_hint2)
    protected TextView txtGoodsPriceHint;
    @BindView(R.id.activity_goods_detail_vip_price)
    protected TextView txtGoodsVipPrice;
    @BindView(R.id.activity_goods_detail_vip_price2)
    protected TextView txtGoodsVipPrice2;
    @BindView(R.id.activity_goods_detail_sub_title)
    protected TextView txtGoodsSubTitle;
    @BindView(R.id.activity_goods_detail_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.activity_goods_detail_topticket)
    protected TextView txtTopTicketMax;
    @BindView(R.id.activity_goods_detail_volume)
    protected TextView txtVolume;
    @BindView(R.id.activity_goods_detail_volume2)
    protected TextView txtVolume2;
    @BindView(R.id.activity_goods_detail_sign1)
    protected TextView txtTicketSign;
    @BindView(R.id.activity_goods_detail_sign2)
    protected ImageView vipImg;
    @BindView(R.id.activity_goods_detail_vip_icon)
    protected ImageView vipIcon;
    @BindView(R.id.activity_goods_detail_webview)
    protected WebView webviewImgs;
    @BindView(R.id.activity_goods_detail_rlitem)
    protected RelativeLayout rlItem;
    @BindView(R.id.action_title_layout)
    protected RelativeLayout rlTitleBarLayout;

    @BindView(R.id.bk_goods_detail_store_img)
    protected ImageView store_img;
    @BindView(R.id.bk_goods_detail_store_txt)
    protected TextView store_txt;
    @BindView(R.id.bk_goods_detail_share)
    protected View share_layout;
    @BindView(R.id.bk_goods_detail_show)
    protected View show_layout;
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
    @BindView(R.id.bk_goods_detail_store_lay)
    protected LinearLayout store_lay;
    @BindView(R.id.activity_goods_detail_store_layout)
    protected LinearLayout store_layout;
    @BindView(R.id.activity_goods_detail_line3)
    protected View store_line;
    @BindView(R.id.ac_goods_detail_status_bar)
    protected View statusBar;

    // Store id from the loaded bean; while it is empty, taps on the store views do nothing.
    private String storeId;
    // Last selector dialog shown, kept so toBuy can close it after launching the order screen.
    private SelectorAttrDialogFragment fragment;

    // Purchase limit from the bean's max_buy_qty, passed both to the selector dialog and to the
    // order screen as max_num.
    private int maxBuyNumber = 1;
    // Empty or not decides the pricing style: with it empty, prices show the credit charged ("+N")
    // and goods_bk carries that credit; otherwise they show the credit given ("送N") and goods_bk
    // carries give_beike.
    private String checkType = "";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    // share_layout is only meant to be visible while the share dialog is up, so returning to the
    // screen puts the normal layout back.
    @Override
    protected void onResume() {
        super.onResume();
        show_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.GONE);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Only when the extras hold "goods_id" are the other extras read; otherwise the mode stays
        // 1, the strings keep their defaults and strGoodsId stays null.
        Bundle b = getIntent().getExtras();
        nbActivityType = 1;
        niBuyNum = 0;
        if (b != null && b.containsKey("goods_id")) {
            strGoodsId = b.getString("goods_id");
            nbActivityType = b.getByte("activity_type", (byte) 1);
            strGoodsSmartPic = b.getString("goods_smart_pic", "");
            checkType = b.getString("check_type", "");
            showStore = b.getString("show_store", "");
        }
        // An empty show_store extra shows the store row, its separator and the store button; any
        // non-empty value hides all three.
        if (TextUtils.isEmpty(showStore)) {
            store_lay.setVisibility(View.VISIBLE);
            store_line.setVisibility(View.VISIBLE);
            store_layout.setVisibility(View.VISIBLE);
        } else {
            store_lay.setVisibility(View.GONE);
            store_line.setVisibility(View.GONE);
            store_layout.setVisibility(View.GONE);
        }

        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBars.getInstance().getActionBarHeight(this));

        // The picture pager is sized to a square whose side is the screen width.
        ImmersionBars.getInstance().setViewSize(imgsViewPager, BApplication.getInstance().getWindowsPixSize()[0], BApplication.getInstance().getWindowsPixSize()[0]);
        ((GradientDrawable) actionBtnBack.getBackground()).setColor(0xFFFFFFFF);
        ((GradientDrawable) actionBtnShare.getBackground()).setColor(0xFFFFFFFF);
        ((GradientDrawable) vipImg.getBackground()).setColor(Color.parseColor("#FF934401"));
        // The ticket sign shows only in mode 2.
        txtTicketSign.setVisibility(nbActivityType == 2 ? View.VISIBLE : View.GONE);
        actionTitle.setText("商品详情");
        // The title bar drawable is kept in drawableTitle so later alpha changes on that reference
        // act on the visible background.
        drawableTitle = rlTitleBarLayout.getBackground();
        rlTitleBarLayout.setBackground(drawableTitle);
        // Both presenters call back into this activity through IGoodsDetailView and
        // CollectGoodsView.
        goodsDetailPresenter = new GoodsDetailPresenter(this, this);
        collectGoodsPresenter = new CollectGoodsPresenter(this, this);
        codeModel = new InvitationCodeModel(this, new InvitationCodeCallback());

        // The detail HTML is loaded with JavaScript enabled and the default cache mode.
        WebSettings ws = webviewImgs.getSettings();
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptEnabled(true);
    }

    @Override
    protected void initEvent() {
        GradientDrawableUtils.setBackgroundStrokeColor(collect_layout, 0xffdedede, 50);
        GradientDrawableUtils.setBackgroundStrokeColor(store_layout, 0xffdedede, 50);
        GradientDrawableUtils.setBackgroundColor(txtBtnBuy, 0xffec1b81, 50);
        // Fade distance is the screen width minus the two bar heights; for example width 1080 with
        // bars of 72 and 144 px gives 864, so the title is fully opaque after scrolling 864 px.
        imgContentHeight = BApplication.getInstance().getWindowsPixSize()[0] - ImmersionBars.getInstance().getActionBarHeight(this) - ImmersionBars.getInstance().getTitleBarHeight(this);
        // Starts fully transparent so the title bar overlays the first picture.
        setTitleDrawableAlpha(0);
        store_lay.setOnClickListener(clickListenerMonitor);
        rlAttr.setOnClickListener(clickListenerMonitor);
        rlBayVip.setOnClickListener(clickListenerMonitor);
        actionBtnBack.setOnClickListener(clickListenerMonitor);
        txtBtnBuy.setOnClickListener(clickListenerMonitor);
        actionBtnShare.setOnClickListener(clickListenerMonitor);
        txtAttrTitle.setOnClickListener(clickListenerMonitor);
        call_layout.setOnClickListener(clickListenerMonitor);
        store_layout.setOnClickListener(clickListenerMonitor);
        collect_layout.setOnClickListener(clickListenerMonitor);
        // Each scroll step recomputes the title alpha from the vertical offset.
        mScrollView.setOnScollChangedListener((scrollView, x, y, oldx, oldy) -> setTitleDrawableAlpha(y));
        // Every branch hides rlBayVip; the promotional text is set only when the user is not a
        // logged-in VIP.
        if (BApplication.getInstance().isLogin()) {
            if (BApplication.getInstance().getConsumer() != null && BApplication.getInstance().getConsumer().isVip()) {
                rlBayVip.setVisibility(View.GONE);
            } else {
                rlBayVip.setVisibility(View.GONE);
                txtGoodsVipPrice2.setText("开通超级会员，送365礼券+365礼券");
            }
        } else {
            rlBayVip.setVisibility(View.GONE);
            txtGoodsVipPrice2.setText("开通超级会员，送365礼券+365礼券");
        }
    }

    @Override
    protected void initData() {
        String service;
        // Modes 2, 4 and 20 use the gift-bag detail service; every other mode uses the mall goods
        // service.
        if (nbActivityType == 2 || nbActivityType == 4 || nbActivityType == 20) {
            service = "goods.hongbaoGoodsDetailFind";
        } else {
            service = "goods.beikeMallGoodsDetailFindNew";
        }
        // An empty HTML shell goes into the WebView first; getGoodsDetailInfo replaces it with the
        // real detail pictures.
        setDetailImg("");
        // The loading indicator is closed in getGoodsDetailInfo once details arrive.
        LoadingProcessUtil.getInstance().showProcess(this);
        goodsDetailPresenter.requestGoodsDetail(strGoodsId, service);
    }

    // Maps scroll offset linearly onto alpha 0..255 over imgContentHeight, clamped at both ends.
    // With imgContentHeight 864 and y 432, integer math gives 432*255/864 = 127; any y of 864 or
    // more gives 255. The same alpha drives the white status bar, the title drawable and the
    // dark-grey title text.
    private void setTitleDrawableAlpha(int y) {
        int _alpha;
        if (y < 0) {
            _alpha = 0;
        } else {
            _alpha = Math.max(Math.min((y * 255 / imgContentHeight), 255), 0);
        }
        statusBar.setBackgroundColor(Color.argb(_alpha, 255, 255, 255));
        drawableTitle.setAlpha(_alpha);
        actionTitle.setTextColor(Color.argb(_alpha, 51, 51, 51));
    }

    /**
     * 设置商品详情
     */
    private void setDetailImg(String img) {
        // Wraps the HTML fragment so it is centred and every image is stretched to full width with
        // proportional height; the base URL and history URL are empty strings.
        String html = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%;height:auto}" + "</style></head>" +
                "<body>" + img + "</body></html>";
        webviewImgs.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * 加载图片
     */
    private void addGoodsImgs(String[] goodsImgs) {
        // 图片显示
        for (int i = 0; i < goodsImgs.length; i++) {
            // Each URL gets its own ImageView with a white background, loaded through
            // GlideImageUtil and inserted at index i.
            ImageView imageview = new ImageView(this);
            String imgUrl = goodsImgs[i];
            imageview.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            GlideImageUtil.loadImage(imageview, imgUrl);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgViews.add(i, imageview);
        }
        // String.split can return an empty array, for example when pic holds only commas; then the
        // page counter is hidden and no adapter is set. Otherwise the counter starts at "1/n" and
        // the listener keeps it current.
        if (goodsImgs.length > 0) {
            GradientDrawableUtils.setBackgroundColor(numImg, 0x99000000, 50);
            numImg.setText("1/" + goodsImgs.length);
            imgsViewPager.setAdapter(new ImagePagerAdapter(imgViews));
            imgsViewPager.addOnPageChangeListener(new MyPageChangerListener(goodsImgs.length));
            numImg.setVisibility(View.VISIBLE);
        } else {
            numImg.setVisibility(View.GONE);
        }
    }

    // Keeps the "current/total" counter in step with the pager; only onPageSelected does anything.
    private class MyPageChangerListener implements ViewPager.OnPageChangeListener {
        private int length;

        private MyPageChangerListener(int size) {
            length = size;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pager positions are zero-based, so position 2 of 5 pictures shows "3/5".
            numImg.setText(position + 1 + "/" + length);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onClickEvent(View v) {
        // Share, buy, attribute row, store and favourite taps are routed here; only the share and
        // favourite branches check login.
        switch (v.getId()) {
            case R.id.activity_goods_detail_title_btnback:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.activity_goods_detail_call_layout:
                IntentUtil.call(this,"");
                break;
            case R.id.activity_goods_detail_title_share:
                // Sharing needs a logged-in user with an invitation code; without a code the code
                // is fetched first and InvitationCodeCallback.showInvitationCode resumes the
                // share.
                if (!BApplication.getInstance().isLogin()) {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
                    return;
                }
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    LoadingProcessUtil.getInstance().showProcess(this);
                    codeModel.getInvitationCode();
                    return;
                }
                showShareGoods();
                break;
            case R.id.activity_goods_detail_buy:
                // Buys with whatever selection is currently stored; toBuy opens the selector if
                // nothing valid is chosen.
                toBuy(niBuyNum, attr1, attr2);
                break;
            case R.id.activity_goods_detail_rl_select_attr:
                showSelectDialog();
                break;
            // Both store views lead to the same store page, keyed by storeId.
            case R.id.bk_goods_detail_store_lay:
            case R.id.activity_goods_detail_store_layout:
                if (TextUtils.isEmpty(storeId)) {
                    return;
                }
                Bundle b1 = new Bundle();
                b1.putString("store_id", storeId);
                IntentUtil.gotoActivity(this, BkStoreInfoActivity.class, b1);
                break;
            case R.id.activity_goods_detail_collect_layout:
                // Favouriting requires login; otherwise the user is sent to the phone-login screen
                // with the same code as sharing.
                if (BApplication.getInstance().isLogin())
                    collectGoods();
                else
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
                break;
            default:
                break;
        }
    }

    // From the show_store extra: empty shows the store section, and with a non-empty checkType it
    // is also passed as the second argument of getShareUrl.
    private String showStore = "";

    // Receives invitation-code and share-icon results from codeModel: a new code resumes the
    // share, a non-empty icon URL is downloaded into bitmap1, and an error closes the loader and
    // shows the message.
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {
        @Override
        public void showInvitationCode() {
            LoadingProcessUtil.getInstance().closeProcess();
            showShareGoods();
        }

        @Override
        public void showImgTag(String imgTag) {
            if (!TextUtils.isEmpty(imgTag)) {
                returnBitMap(imgTag);
            }
        }

        @Override
        public void invitationCodeError(String errMsg) {
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errMsg);
        }

    }

    // Fills share_layout and opens the share dialog; it reads the consumer and goodsBean, so it
    // runs only after login and after details have loaded. The link uses mode 3 with no store for
    // regular goods with an empty checkType, mode 1 with showStore for regular goods with a
    // checkType, and nbActivityType itself for every other mode.
    private void showShareGoods() {
        String imgUrl = null;
        String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        String url;
        if (nbActivityType == 1) {
            if (TextUtils.isEmpty(checkType)) {
                url = GotoWebActivityUtil.getInstance().getShareUrl(strGoodsId, "", (byte) 3, code);
            } else {
                url = GotoWebActivityUtil.getInstance().getShareUrl(strGoodsId, showStore, (byte) 1, code);
            }
        } else {
            url = GotoWebActivityUtil.getInstance().getShareUrl(strGoodsId, "", nbActivityType, code);
        }
        showShareCode(url);
        String price;
        // Mode 4 shares the undiscounted VIP price saved in showPrice; other modes reuse the text
        // already shown in txtGoodsVipPrice.
        if (nbActivityType == 4) {
            price = showPrice;
        } else {
            price = txtGoodsVipPrice.getText().toString();
        }
        if (TextUtils.isEmpty(strGoodsSmartPic)) {
            String goodsImgsFlag = goodsBean.getPic();
            String[] arrPic = goodsImgsFlag.split(",");
            if (arrPic.length > 0) {
                imgUrl = arrPic[0];
            }
        } else {
            imgUrl = strGoodsSmartPic;
        }
        GlideImageUtil.loadImage(share_img, imgUrl);
        // The title gets the downloaded icon as an inline picture only if returnBitMap has
        // finished; otherwise plain text is used.
        if (bitmap1 == null) {
            share_title.setText(goodsBean.getTitle());
        } else {
            Drawable drawable = new BitmapDrawable(bitmap1);
            SpannableString text = TextAndPictureUtil.getText(this, goodsBean.getTitle(), drawable);
            share_title.setText(text);
        }


        share_price.setText(price);
        // The sale price is shown struck through as the reference price.
        share_price2.setText(StringUtil.getPrice(goodsBean.getSale_price()));
        share_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // share_layout is made visible before the dialog opens, because showShare captures it as a
        // bitmap.
        show_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.VISIBLE);
        showShareDialog();
    }

    // Downloads and decodes the image on a new thread and stores the result straight into bitmap1
    // with no callback. A malformed URL stops at once, an I/O error leaves bitmap1 as it was, and
    // data that cannot be decoded gives null.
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
                    bitmap1 = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    // QR code bitmap built once from the share URL and reused by later shares.
    private Bitmap bitmap;
    // Share-title icon written by returnBitMap's thread; null until a download succeeds.
    private Bitmap bitmap1 = null;

    private void showShareDialog() {
        // The two share choices set index to 1 or 2 before capturing; cancel restores the normal
        // layout.
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.SCallback() {
            @Override
            public void onShareWx(Bundle b) {
                index = 1;
                showShare();
            }

            @Override
            public void onShareWxCircle(Bundle b) {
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
        // Outside taps cannot dismiss the dialog, and the back key restores the layout; onKey
        // returns false so the dialog still handles back itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    show_layout.setVisibility(View.VISIBLE);
                    share_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    // Captures share_layout as a bitmap at the moment of the choice; index 1 passes false and any
    // other value passes true.
    private void showShare() {
        if (index == 1) {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), false);
        } else {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), true);
        }
    }

    // The QR bitmap needs share_code's real size, so on first use it is built inside a one-shot
    // global layout listener after the view is laid out. The listener removes itself first so the
    // QR is created once; later calls load the cached bitmap.
    private void showShareCode(final String url) {
        if (bitmap == null) {
            share_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    share_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = share_code.getHeight();
                    int width = share_code.getWidth();
                    bitmap = ZXingUtils.createQRImage(url, width, height);
                    Glide.with(GoodsDetailActivity.this).load(bitmap).into(share_code);
                }
            });
        } else {
            Glide.with(this).load(bitmap).into(share_code);
        }

    }

    /**
     * 收藏、取消收藏
     */

    private boolean isCollect = false;

    // An already collected item asks for confirmation and then cancels; otherwise it is submitted
    // as "goods" in mode 1 and as "libao" in any other mode.
    private void collectGoods() {
        if (isCollect)
            cancelDialog(strGoodsId);
        else
            collectGoodsPresenter.requestSubmitCollect(strGoodsId, nbActivityType == 1 ? "goods" : "libao");
    }

    // Main detail callback: it stores the bean, then fills favourite state, store, pictures, text,
    // price and stock, then the detail HTML, closes the loader and finally asks for the share
    // icon.
    @Override
    public void getGoodsDetailInfo(GoodsDetailV2Bean bean) {
        goodsBean = bean;
        // A favorite_flag of exactly "1" marks the item collected; any other value, including
        // null, marks it uncollected.
        if (TextUtils.equals(bean.getFavorite_flag(), "1")) {
            isCollect = true;
            collect_img.setBackgroundResource(R.mipmap.bk_goods_collect_img);
        } else {
            isCollect = false;
            collect_img.setBackgroundResource(R.mipmap.bk_goods_uncollect_img);
        }
        //门店
        storeId = bean.getStore_id();
        // The store name is only replaced when the bean has one, so an empty name keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(bean.getStore_name()))
            store_txt.setText(bean.getStore_name());
        GlideImageUtil.loadHeadImg(store_img, bean.getStore_url(), R.drawable.store_head, 0xff999999);


        // 图片
        if (!TextUtils.isEmpty(bean.getPic()))
            addGoodsImgs(bean.getPic().split(","));

        // 商品信息
        txtGoodsSubTitle.setText(bean.getDesc1());
        // Mode 1 shows the first volume label; all other modes use the second. Modes 2 and 20 keep
        // the price's space with INVISIBLE rather than GONE.
        txtVolume.setVisibility(nbActivityType == 1 ? View.VISIBLE : View.GONE);
        txtGoodsPrice.setVisibility(nbActivityType == 2 || nbActivityType == 20 ? View.INVISIBLE : View.VISIBLE);
        txtVolume2.setVisibility(nbActivityType == 1 ? View.GONE : View.VISIBLE);
        // A fake sales volume of "0" clears both volume labels. loadGoodsInfo fills the label for
        // non-zero values.
        if (TextUtils.equals(bean.getFake_sales_volume(), "0")) {
            txtVolume.setText("");
            txtVolume2.setText("");
        }
        // Both paths copy max_buy_qty before filling prices and stock.
        if (nbActivityType == 1) { // 购物
            txtGoodsTitle.setText(bean.getTitle());
            maxBuyNumber = bean.getMax_buy_qty();
            loadGoodsInfo();
        } else { // 礼包
            maxBuyNumber = bean.getMax_buy_qty();
            loadGiftBagInfo();
        }

        // 详细图
        setDetailImg(bean.getDetail_pics());
        LoadingProcessUtil.getInstance().closeProcess();
        // Gift-bag modes always report "libao"; regular goods use the source from the bean.
        if (nbActivityType == 2 || nbActivityType == 4 || nbActivityType == 20) {
            goods_source = "libao";
        } else {
            goods_source = bean.getGoods_source();
        }
        // The result comes back in InvitationCodeCallback.showImgTag.
        codeModel.queryShareAdvert("sharingIcon", goods_source);

    }

    @Override
    public void onFailed(String errorCode, String errMsg) {
        // Any failed detail request disables buying and hides the content area.
        noGoods();
    }

    /**
     * 加载商品信息
     */
    private void loadGoodsInfo() {
        // Without any SKU the item is treated as delisted: a toast is shown and the screen
        // switches to the noGoods state.
        if (goodsBean == null ||
                goodsBean.getSkuList() == null ||
                goodsBean.getSkuList().size() <= 0) {
            ToastUtil.showToastShort("该商品已下架");
            noGoods();
            return;
        }

        int _beike_credit;
        String _sale_price, _vip_price;

        _sale_price = StringUtil.getPrice(goodsBean.getSale_price());
        _beike_credit = goodsBean.getBeike_credit();
        int give_beike = goodsBean.getGive_beike();
        float vipPrice = StringUtil.getFloatPrice(goodsBean.getVip_price());

        // StringUtil.convertPrice builds the VIP label from checkType, the VIP price, the credit
        // given and the credit charged.
        _vip_price = StringUtil.convertPrice(checkType, vipPrice, give_beike, _beike_credit);

        txtGoodsPrice.setText(_sale_price);
        txtGoodsVipPrice.setText(_vip_price);

        // A non-zero fake volume is shown in the first label, which is also forced visible here.
        if (!TextUtils.equals(goodsBean.getFake_sales_volume(), "0")) {
            txtVolume.setText("已售" + goodsBean.getFake_sales_volume() + "件");
            txtVolume.setVisibility(View.VISIBLE);
        }

        // 库存判断
        int allStock = 0;
        // Stock is summed across every SKU, using second-level values when present and the SKU's
        // own stock otherwise. The method returns as soon as any stock is found.
        for (int i = 0; i < goodsBean.getSkuList().size(); i++) {
            if (goodsBean.getSkuList().get(i).getFValue() != null) {
                for (int j = 0; j < goodsBean.getSkuList().get(i).getFValue().size(); j++) {
                    allStock += goodsBean.getSkuList().get(i).getFValue().get(j).getStock();
                    if (allStock > 0) {
                        txtBtnBuy.setEnabled(true);
                        return;
                    }
                }
            } else {
                allStock += goodsBean.getSkuList().get(i).getStockZ();
                if (allStock > 0) {
                    txtBtnBuy.setEnabled(true);
                    return;
                }
            }
        }
        // Reached only when the loop never saw a positive running total; the buy button is then
        // disabled and relabelled.
        if (allStock == 0) {
            txtBtnBuy.setEnabled(false);
            txtBtnBuy.setText("库存不足");
        }
    }

    // Gift bags use only the first SKU, so the attribute row is hidden and its text cleared.
    private void loadGiftBagInfo() {
        if (goodsBean.getSkuList() == null || goodsBean.getSkuList().size() == 0) {
            noGoods();
            return;
        }
        GoodsDetailV2Bean.SkuListBean _beanSku = goodsBean.getSkuList().get(0);
        rlAttr.setVisibility(View.GONE);
        txtAttr.setText("");

        // With the is_vip_fragment_ad extra set to true, modes 2 and 20 become 2 and every other
        // mode becomes 4. This runs after initData chose the service, so it only changes display,
        // sharing and ordering.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("is_vip_fragment_ad") && getIntent().getExtras().getBoolean("is_vip_fragment_ad")) {
                nbActivityType = (nbActivityType == 2 || nbActivityType == 20) ? (byte) 2 : (byte) 4;
            }
        }
        // Only the first SKU's stock decides whether the item can be bought.
        if (_beanSku.getStockZ() > 0) {
            if (nbActivityType == 4) {
                // Mode 4 prefixes the title with a pink tag span, shows the sale price as the main
                // price and the coupon-reduced VIP price beside it.
                txtGoodsTitle.setText(TextColorHelper.getTextSpan(
                        Color.WHITE, (int) StringUtil.dp2px(BApplication.getInstance().getResources().getDimension(R.dimen.space_size_18)),
                        new int[]{0xfffe80a3, 0xffff4f8b, 0xffff4f8b}, 50,
                        "礼券抵扣" + goodsBean.getTitle(), "礼券抵扣"));
                txtBtnBuy.setText("立即抢购");
                txtGoodsPrice.setText(StringUtil.getPrice(_beanSku.getSale_priceZ()));
                txtGoodsPrice.setTextColor(getResources().getColor(R.color.black_333));
                txtGoodsVipPrice.setText(StringUtil.getPrice(_beanSku.getVip_priceZ() - _beanSku.getMaxCoupon() * Float.parseFloat("399")));
                setTopTicketView(_beanSku.getMaxCoupon());
                vipIcon.setImageResource(R.drawable.ico_min_price2);
                // Keeps the undiscounted VIP price for showShareGoods; set only in this branch.
                showPrice = StringUtil.getPrice(_beanSku.getVip_priceZ());
            } else {
                // Other gift modes prefix the title with a gold tag span and show the bean's sale
                // price in the VIP price slot.
                txtGoodsTitle.setText(TextColorHelper.getTextSpan(
                        Color.WHITE, (int) StringUtil.dp2px(BApplication.getInstance().getResources().getDimension(R.dimen.space_size_18)),
                        new int[]{0xfff9d691, 0xffe6b872, 0xffe6b872}, 50,
                        "礼券兑换" + goodsBean.getTitle(), "礼券兑换"));
                txtBtnBuy.setText("立即兑换");
                txtGoodsVipPrice.setText(StringUtil.getPrice(goodsBean.getSale_price()));

            }
            txtBtnBuy.setEnabled(true);
        } else {
            txtBtnBuy.setText("库存不足");
            txtBtnBuy.setEnabled(false);

        }
    }

    // The top-ticket line, its title and its separator are shown only for a positive coupon count.
    private void setTopTicketView(int maxNum) {
        if (maxNum > 0) {
            findViewById(R.id.activity_goods_detail_line6).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_goods_detail_topticket_title).setVisibility(View.VISIBLE);
            txtTopTicketMax.setText("可使用" + maxNum + "张尖货礼券抵扣");
            txtTopTicketMax.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.activity_goods_detail_line6).setVisibility(View.GONE);
            findViewById(R.id.activity_goods_detail_topticket_title).setVisibility(View.GONE);
            txtTopTicketMax.setVisibility(View.GONE);
        }
    }

    // Undiscounted VIP price for mode 4, written by loadGiftBagInfo and read by showShareGoods.
    private String showPrice;

    // Shows prices for one chosen SKU: with isHasOneAttr it reads SKU poxA, otherwise second-level
    // entry posB under it. A credit of 0 shows the plain VIP price; an empty checkType appends
    // "+N礼券"; a give_beike of 0 shows the plain price; otherwise "送N礼券" is appended. For example,
    // credit 5 with an empty checkType gives the formatted VIP price followed by "+5礼券".
    private void setShowGoodsPrice(boolean isHasOneAttr, int poxA, int posB) {
        String _sale_price, _vip_price;
        int _beike_credit;
        if (isHasOneAttr) {
            GoodsDetailV2Bean.SkuListBean bean = goodsBean.getSkuList().get(poxA);
            _sale_price = StringUtil.getPrice(bean.getSale_priceZ());
            _beike_credit = bean.getBeike_creditZ();
            int give_beike = bean.getGive_beike();
            if (_beike_credit == 0) {
                _vip_price = StringUtil.getPrice(bean.getVip_priceZ());
            } else if (TextUtils.isEmpty(checkType)) {

                _vip_price = StringUtil.getPrice(bean.getVip_priceZ()) + "+" + _beike_credit + "礼券";
            } else if (give_beike == 0) {
                _vip_price = StringUtil.getPrice(bean.getVip_priceZ());
            } else {
                _vip_price = StringUtil.getPrice(bean.getVip_priceZ()) + "送" + give_beike + "礼券";
            }
        } else {
            GoodsDetailV2Bean.SkuListBean.FValueBean bean = goodsBean.getSkuList().get(poxA).getFValue().get(posB);
            _sale_price = StringUtil.getPrice(bean.getSale_price());
            _beike_credit = bean.getBeike_credit();
            int give_beike = bean.getGive_beike();
            if (_beike_credit == 0) {
                _vip_price = StringUtil.getPrice(bean.getVip_price());
            } else if (TextUtils.isEmpty(checkType)) {
                _vip_price = StringUtil.getPrice(bean.getVip_price()) + "+" + _beike_credit + "礼券";
            } else if (give_beike == 0) {
                _vip_price = StringUtil.getPrice(bean.getVip_price());
            } else {
                _vip_price = StringUtil.getPrice(bean.getVip_price()) + "送" + give_beike + "礼券";
            }
        }
        txtGoodsPrice.setText(_sale_price);

        txtGoodsVipPrice.setText(_vip_price);


    }

    // The content is hidden, so the title bar is made fully opaque to stay readable, and sharing
    // is removed.
    private void noGoods() {
        txtBtnBuy.setEnabled(false);
        rlItem.setVisibility(View.GONE);
        drawableTitle.setAlpha(255);
        actionTitle.setTextColor(Color.argb(255, 51, 51, 51));
        actionBtnShare.setVisibility(View.GONE);
    }

    // Stores the chosen pair and builds the quoted summary from title plus name of each level and
    // beanA's quantity. For example, "Color:"/"Red", "Size:"/"L" and 2 give "\"Color:Red Size:L
    // 2件\"". A null beanA or position -1 resets the label and sets the quantity to 0.
    public void setSelectAttr(AttrTagBean beanA, AttrTagBean beanB) {
        attr1 = beanA;
        attr2 = beanB;

        String strAttr = "\"";
        if (beanA != null && beanA.getPosition() != -1) {
            strAttr += beanA.getTitle() + beanA.getName();
            if (beanB != null && beanB.getPosition() != -1) {
                if (!TextUtils.isEmpty(strAttr)) {
                    strAttr += " ";
                }
                strAttr += beanB.getTitle() + beanB.getName();
            }
            // The quantity always comes from beanA, even when a second level is chosen.
            niBuyNum = beanA.getBuy_num();
            strAttr += " " + niBuyNum + "件\"";
            if (strAttr.length() > 1) {
                txtAttrTitle.setText("已选：");
                txtAttr.setText(strAttr);
            } else {
                txtAttrTitle.setText("选择：");
                txtAttr.setText("");
                niBuyNum = 0;
            }
        } else {
            txtAttrTitle.setText("选择：");
            txtAttr.setText("");
            niBuyNum = 0;
        }

    }

    private void showSelectDialog() {
        // The dialog opens with the current selection, and the quantity starts at 1 when nothing
        // has been chosen yet.
        fragment = SelectorAttrDialogFragment.getInstance(goodsBean, maxBuyNumber, attr1, attr2, Math.max(niBuyNum, 1), checkType);
        fragment.show(getSupportFragmentManager(), "属性");
    }

    /**
     * 检查购买数量是否合理
     */

    private boolean checkBuyIsLegal(int stock, String skuID) {
        // An empty SKU id means the chosen combination has no SKU, so the user is asked to choose
        // every attribute.
        if (TextUtils.isEmpty(skuID)) {
            ToastUtil.showToastShort("请选择全部属性");
            return false;
        }
        // A zero quantity or one above stock is rejected; for example stock 3 with quantity 4
        // fails here.
        if (niBuyNum == 0 || niBuyNum > stock) {
            ToastUtil.showToastShort("购买数量不合法");
            return false;
        } else if (stock == 0) {
            ToastUtil.showToastShort("库存不足");
            return false;
        } else {
            return true;
        }
    }

    // Checks login and loaded details, validates the selection against stock, then packs the order
    // bundle and opens ConfirmOrderActivity. Red goods skip selection entirely: the quantity is
    // forced to 1 and stock comes from the first SKU.
    public void toBuy(int buyNum, AttrTagBean beanA, AttrTagBean beanB) {
        if (!BApplication.getInstance().isLogin()) {
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
            return;
        }

        if (goodsBean == null) {
            return;
        }
        int stock = 0;
        if (goodsBean.isRedGoods()) {
            niBuyNum = 1;
            stock = goodsBean.getSkuList().get(0).getStockZ();
        } else {
            niBuyNum = buyNum;
            // A quantity of 0 or a missing first attribute sends the user back to the selector
            // instead of ordering.
            if (niBuyNum == 0 || beanA == null || beanA.getPosition() == -1) {
                showSelectDialog();
                return;
            }
            // Whether the first SKU has one attribute level decides the layout for all SKUs. With
            // two levels, a missing beanB position asks the user to choose all attributes.
            if (goodsBean.getSkuList().get(0).hasOneAttr()) {  //一个属性
                stock = goodsBean.getSkuList().get(beanA.getPosition()).getStockZ();
                if (!checkBuyIsLegal(stock, goodsBean.getSkuList().get(beanA.getPosition()).getSku_idZ())) {
                    return;
                }
            } else { //二个属性
                if (beanB == null || beanB.getPosition() == -1) {
                    ToastUtil.showToastShort("请选择全部属性");
                    return;
                }
                stock = goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getStock();
                if (!checkBuyIsLegal(stock, goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getSku_id()))
                    return;
            }
        }

        // goods_id carries the bean's goods code while g_id carries its goods id; stock_num and
        // max_num let the order screen bound the quantity.
        Bundle b1 = new Bundle();
        b1.putByte("goods_type", nbActivityType);
        // The order picture is the caller-supplied one if present, else the first URL in pic, else
        // an empty string.
        if (TextUtils.isEmpty(strGoodsSmartPic)) {
            String goodsImgsFlag = goodsBean.getPic();
            String[] arrPic = goodsImgsFlag.split(",");
            if (arrPic.length > 0) {
                String imgUrl = arrPic[0];
                b1.putString("goods_smart_pic", imgUrl);
            } else {
                b1.putString("goods_smart_pic", "");
            }

        } else {
            b1.putString("goods_smart_pic", strGoodsSmartPic);
        }
        b1.putString("goods_title", goodsBean.getTitle());
        b1.putString("goods_id", goodsBean.getGoods_code());
        b1.putString("g_id", goodsBean.getGoods_id());
        b1.putInt("goods_num", niBuyNum);
        b1.putFloat("free_express_price_line", goodsBean.getShipping_fee_line());
        b1.putFloat("express_price", goodsBean.getShipping_fee());
        b1.putString("pt_id", goodsBean.getPt_id());
        b1.putInt("stock_num", stock);
        b1.putInt("max_num", maxBuyNumber);
        // Regular goods price the chosen SKU: with one level the sku comes from beanA, with two
        // from beanB. goods_bk is the credit charged when checkType is empty and the credit given
        // otherwise.
        if (nbActivityType == 1) { // 购物
            if (beanB == null || beanB.getPosition() == -1) {
                b1.putString("goods_attr", beanA.getTitle() + beanA.getName());
                b1.putString("goods_sku", beanA.getSku());
                b1.putFloat("goods_price", goodsBean.getSkuList().get(beanA.getPosition()).getVip_priceZ());
                if (TextUtils.isEmpty(checkType)) {
                    b1.putInt("goods_bk", goodsBean.getSkuList().get(beanA.getPosition()).getBeike_creditZ());
                } else {
                    b1.putInt("goods_bk", goodsBean.getSkuList().get(beanA.getPosition()).getGive_beike());
                }

                b1.putString("goods_old_price", StringUtil.getPrice(goodsBean.getSkuList().get(beanA.getPosition()).getSale_priceZ()));
            } else {
                b1.putString("goods_attr", beanA.getTitle() + beanA.getName() + " " + beanB.getTitle() + beanB.getName());
                b1.putString("goods_sku", beanB.getSku());

                b1.putFloat("goods_price", goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getVip_price());
                if (TextUtils.isEmpty(checkType)) {
                    b1.putInt("goods_bk", goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getBeike_credit());
                } else {
                    b1.putInt("goods_bk", goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getGive_beike());
                }
                b1.putString("goods_old_price", StringUtil.getPrice(goodsBean.getSkuList().get(beanA.getPosition()).getFValue().get(beanB.getPosition()).getSale_price()));
            }
            b1.putString("check_type", checkType);
        } else {
            b1.putString("goods_attr", "");
            b1.putString("goods_sku", goodsBean.getSkuList().get(0).getSku_idZ());

            b1.putFloat("goods_price", StringUtil.getFloatPrice("" + goodsBean.getSkuList().get(0).getHongbao_price()));
            b1.putString("goods_old_price", StringUtil.getPrice(goodsBean.getSkuList().get(0).getMarket_price()));
            // Only mode 4 passes the maximum number of top tickets.
            if (nbActivityType == 4)
                b1.putInt("max_top_ticket", goodsBean.getSkuList().get(0).getMaxCoupon());
        }
        IntentUtil.gotoActivity(this, ConfirmOrderActivity.class, b1);
        // The selector dialog is closed after the order screen is launched, if one was shown.
        if (fragment != null)
            fragment.closeDialog();
    }

    // Asks whether to become a member; only the right button acts and opens the pay-VIP screen.
    private void showPayVipHintDialog() {
        new ConfirmDialog(this, "抱歉，该商品仅限会员用户购买\n是否立即成为超级会员？", "取消", "成为会员",
                BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {

            }

            @Override
            public void btnRight(Bundle b) {
                MineJumpUtil.jumpToPayVipActivity(GoodsDetailActivity.this);
            }
        }).show();
    }

    // Required by the implemented view interfaces; this screen has no list, so it returns null and
    // showGoodsList does nothing.
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void showGoodsList() {
    }

    // Updates the favourite flag and icon, then posts UpdateOrderEvent(10002) on the default
    // EventBus so subscribers can refresh.
    @Override
    public void showCancelSuccess() {
        ToastUtil.showToastShort("取消成功！");
        isCollect = false;
        collect_img.setBackgroundResource(R.mipmap.bk_goods_uncollect_img);
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    // Mirrors showCancelSuccess for a successful favourite, posting the same event code.
    @Override
    public void showSubmitSuccess() {
        ToastUtil.showToastShort("收藏成功！");
        isCollect = true;
        collect_img.setBackgroundResource(R.mipmap.bk_goods_collect_img);
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    // The cancel request is sent only from the right button; outside taps cannot dismiss the
    // dialog.
    private void cancelDialog(final String goodsId) {
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "确认取消收藏？",
                "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {

            }

            @Override
            public void btnRight(Bundle b) {
                collectGoodsPresenter.requestCancelCollect(goodsId);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Opens the URL stream on the calling thread, so it has to run off the main thread, where
    // Android rejects network access. An IOException is logged and null is returned.
    public Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }
}
