/*
 * Shows one store product: the goods id from the intent extras goes to StoreGoodsDetailPresenter,
 * and its callback onShowData fills the picture pager, prices, store block, package and advert
 * lists, recommendations and presale rows from the loaded bean. Scrolling fades the status bar,
 * title bar background and title text from transparent to opaque across the picture area. Sharing
 * needs login and an invitation code, builds a share card with a QR code, swaps it in for the
 * normal layout and sends a bitmap of it to ShareToWX. Favorite state toggles through
 * CollectGoodsPresenter, and buying checks stock or presale status and login before opening
 * StoreOrderConfirmActivity.
 */
package com.brinelia.mth.activity.market;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.collect.presenter.CollectGoodsPresenter;
import com.brinelia.mth.activity.collect.view.CollectGoodsView;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.mall.adapter.ImagePagerAdapter;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.market.adapter.AreaGoodsListAdapter;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.presenter.StoreGoodsDetailPresenter;
import com.brinelia.mth.activity.market.view.IStoreGoodsDetailView;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.order.StoreOrderConfirmActivity;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺商品详情
 *
 */
public class StoreGoodsDetailActivity extends BaseV2Activity implements IStoreGoodsDetailView, CollectGoodsView {
    @BindView(R.id.ac_store_goods_detail_title_layout)
    protected RelativeLayout rlTitleBarLayout;
    @BindView(R.id.ac_store_goods_detail_viewpage)
    protected ViewPager viewPage;
    @BindView(R.id.ac_store_goods_detail_page_sign)
    protected TextView txtPageSign;
    @BindView(R.id.ac_store_goods_detail_scrollView)
    protected ObservableScrollView mScrollView;
    @BindView(R.id.ac_store_goods_detail_title_share)
    protected ImageView titleShare;
    @BindView(R.id.ac_store_goods_detail_status_bar)
    protected View statusBar;
    @BindView(R.id.ac_store_goods_detail_price)
    protected TextView txtPrice;
    @BindView(R.id.ac_store_goods_detail_event)
    protected RelativeLayout rlEvent;
    @BindView(R.id.ac_store_goods_detail_pay_price)
    protected TextView txtPayPrice;
    @BindView(R.id.ac_store_goods_detail_store_price)
    protected TextView txtStorePrice;
    @BindView(R.id.ac_store_goods_detail_store_price2)
    protected TextView txtStorePrice2;
    @BindView(R.id.ac_store_goods_detail_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.ac_store_goods_detail_sub_title)
    protected TextView txtGoodsSubTitle;
    @BindView(R.id.ac_store_goods_detail_store_name)
    protected TextView txtStoreName;
    @BindView(R.id.ac_store_goods_detail_store_mobile)
    protected ImageView imgStoreMobile;
    @BindView(R.id.ac_store_goods_detail_store_location)
    protected TextView txtStoreLocation;
    @BindView(R.id.ac_store_goods_detail_store_location_info)
    protected TextView txtStoreLocationInfo;
    @BindView(R.id.ac_store_goods_detail_set_meal_llayout)
    protected LinearLayout llayoutSetMeal;
    @BindView(R.id.ac_store_goods_detail_set_meal_more)
    protected TextView txtSetMealMore;
    @BindView(R.id.ac_store_goods_detail_set_meal_more_end)
    protected ImageView imgSetMealMoreEnd;
    @BindView(R.id.ac_store_goods_detail_advert_llayout)
    protected LinearLayout llayoutAdvert;
    @BindView(R.id.ac_store_goods_detail_advert_more)
    protected TextView txtAdvertMore;
    @BindView(R.id.ac_store_goods_detail_set_advert_end)
    protected ImageView imgAdvertEnd;
    @BindView(R.id.ac_store_goods_detail_recommendrcy)
    protected RecyclerView rcyRecommend;
    @BindView(R.id.ac_store_goods_detail_buy)
    protected Button btnBuy;
    @BindView(R.id.ac_store_goods_detail_to_shop)
    protected Button btnToShop;
    @BindView(R.id.ac_store_goods_detail_collect)
    protected TextView tv_collect;
    @BindView(R.id.ac_store_goods_detail_time_line)
    protected View v_line;
    @BindView(R.id.ac_store_goods_detail_time1)
    protected TextView tv_time1;
    @BindView(R.id.ac_store_goods_detail_time2)
    protected TextView tv_time2;
    @BindView(R.id.ac_store_goods_detail_store_stock)
    protected TextView tv_stock;
    @BindView(R.id.ac_store_goods_detail_time_lay)
    protected RelativeLayout time_lay;
    /**
     * Normal page content; it is hidden while the share card is shown and restored by the share
     * dialog's cancel, the back key, or onResume.
     */
    @BindView(R.id.bk_goods_detail_show)
    protected View show_layout;
    /**
     * Share card that BitmapUtil captures as the shared picture; the common_share_* views below
     * are filled by showShareGoods just before it becomes visible.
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

    /**
     * Title bar background whose alpha setTitleDrawableAlpha changes, so it has to be taken in
     * initView before the first setTitleDrawableAlpha call.
     */
    private Drawable drawableTitle;
    private InvitationCodeModel codeModel;
    private CollectGoodsPresenter collectGoodsPresenter;
    private String goodId;
    private StoreGoodsDetailPresenter storeGoodsDetailPresenter;
    /**
     * Scroll distance over which the title goes from transparent to opaque; it divides in
     * setTitleDrawableAlpha, so it must be set and nonzero before any scroll callback.
     */
    private int imgContentHeight = 0;
    /**
     * Stock copied from the bean in onShowData; gotoBuy checks it only for goods that are not
     * "everydayPresell".
     */
    private int stock_qty = 0;         // 库存数量
    /**
     * Chooses between adding a favorite and the cancel dialog; set from the bean's favorite flag
     * and again on each successful add or cancel.
     */
    private boolean isCollect = false;
    /**
     * Holds one ImageView per picture URL, in order, and backs the ImagePagerAdapter.
     */
    private ArrayList<ImageView> imgViews = new ArrayList<>();
    /**
     * Goods source from the bean; "everydayPresell" switches the buy rules and the presale rows,
     * and the value also goes into the share URL and the share advert query.
     */
    private String goodType;
    /**
     * Read by gotoBuy for presale goods: 1 shows a not-on-sale toast, 3 lets the order proceed,
     * any other value shows sold out.
     */
    private int presellStatus;
    /**
     * Share target chosen in the share dialog: 1 for the WeChat chat callback, 2 for the circle
     * callback; showShare reads it.
     */
    private int index;
    /**
     * QR code made the first time showShareCode runs; every later share reuses it without
     * rebuilding from the URL.
     */
    private Bitmap bitmap = null;
    /**
     * Tag picture downloaded by returnBitMap on a worker thread; while it is null the share title
     * is plain text.
     */
    private Bitmap bitmap1 = null;

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_goods_detail;
    }

    /**
     * Title text and back button are looked up by id here rather than bound, because
     * setTitleDrawableAlpha and the click handler need them.
     */
    @Override
    protected void initView() {
        // 获取控件
        txtTitle = (TextView) findViewById(R.id.ac_store_goods_detail_title_txt);
        imgBtnBack = (ImageView) findViewById(R.id.ac_store_goods_detail_title_btnback);
        // 设置状态栏高度
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBars.getInstance().getActionBarHeight(StoreGoodsDetailActivity.this));
        // 设置图片区域尺寸
        ImmersionBars.getInstance().setViewSize(viewPage, BApplication.getInstance().getWindowsPixSize()[0], (int) (BApplication.getInstance().getWindowsPixSize()[0] * 3f / 4f));
        // 设置颜色
        drawableTitle = rlTitleBarLayout.getBackground();
        rlTitleBarLayout.setBackground(drawableTitle);
        // White backgrounds keep the back and share buttons visible over the pictures while the
        // title bar is still transparent.
        GradientDrawableUtils.setBackgroundColor(imgBtnBack, Color.WHITE, Color.WHITE);
        GradientDrawableUtils.setBackgroundColor(titleShare, Color.WHITE, Color.WHITE);
    }

    /**
     * Fade height is the pager height minus the two bar heights, e.g. 1080 * 3 / 4 = 810, less
     * bars totaling 210, gives 600; the title starts fully transparent and then follows the scroll
     * offset y.
     */
    @Override
    protected void initEvent() {
        // 计算图片区域透明度的高度
        imgContentHeight = (int) (BApplication.getInstance().getWindowsPixSize()[0] * 3f / 4f - ImmersionBars.getInstance().getActionBarHeight(StoreGoodsDetailActivity.this) - ImmersionBars.getInstance().getTitleBarHeight(StoreGoodsDetailActivity.this));
        setTitleDrawableAlpha(0);
        // 监听滚动事件，处理透明度
        mScrollView.setOnScollChangedListener((scrollView1, x, y, oldx, oldy) -> setTitleDrawableAlpha(y));
        // 接收商品id
        if (getIntent().getExtras() != null) {
            // Without extras goodId stays null and is still handed to the presenter as is.
            goodId = getIntent().getExtras().getString("goods_id");
        }
        // 获取邀请码
        codeModel = new InvitationCodeModel(StoreGoodsDetailActivity.this, new InvitationCodeCallback());
        // 初始化收藏
        collectGoodsPresenter = new CollectGoodsPresenter(StoreGoodsDetailActivity.this, this);
        // 初始化商品详情
        storeGoodsDetailPresenter = new StoreGoodsDetailPresenter(StoreGoodsDetailActivity.this, this);
        storeGoodsDetailPresenter.setGoodsID(goodId);
    }

    /**
     * The loading indicator opened here is closed in onShowData on both its early-return path and
     * its normal end.
     */
    @Override
    protected void initData() {
        // 加载商品详情
        LoadingProcessUtil.getInstance().showProcess(StoreGoodsDetailActivity.this);
        storeGoodsDetailPresenter.requestGoodsDetailInfo();
    }

    @OnClick({R.id.ac_store_goods_detail_advert_more, R.id.ac_store_goods_detail_buy, R.id.ac_store_goods_detail_set_meal_more,
            R.id.ac_store_goods_detail_to_shop, R.id.ac_store_goods_detail_store_info, R.id.ac_store_goods_detail_store_location_info,
            R.id.ac_store_goods_detail_store_mobile, R.id.ac_store_goods_detail_title_btnback, R.id.ac_store_goods_detail_title_share, R.id.ac_store_goods_detail_collect,
            R.id.ac_store_goods_detail_advert_llayout})
    @Override
    protected void onClickEvent(View view) {
        // Back, share, expand, buy, phone, store, map and favorite clicks are all dispatched here;
        // share and favorite send a logged-out user to the login flow instead.
        switch (view.getId()) {
            case R.id.ac_store_goods_detail_title_btnback:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.ac_store_goods_detail_title_share:
                if (!BApplication.getInstance().isLogin()) {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(StoreGoodsDetailActivity.this, (byte) 4);
                    return;
                }
                // With no invitation code stored, it is fetched first and showShareGoods runs from
                // InvitationCodeCallback.showInvitationCode after the reply.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    LoadingProcessUtil.getInstance().showProcess(this);
                    codeModel.getInvitationCode();
                } else {
                    showShareGoods();
                }
                break;
            case R.id.ac_store_goods_detail_set_meal_more:
                // Expanding rebuilds the list from the bean with a 100-line limit instead of 4,
                // then hides the more controls, so each list expands once.
                llayoutSetMeal.removeAllViews();
                addSetMeal(llayoutSetMeal, storeGoodsDetailPresenter.getStoreGoodsDetailBean().getSpecification(), 100);
                txtSetMealMore.setVisibility(View.GONE);
                imgSetMealMoreEnd.setVisibility(View.GONE);
                break;
            case R.id.ac_store_goods_detail_advert_more:
                llayoutAdvert.removeAllViews();
                addSetMeal(llayoutAdvert, storeGoodsDetailPresenter.getStoreGoodsDetailBean().getExplain(), 100);
                txtAdvertMore.setVisibility(View.GONE);
                imgAdvertEnd.setVisibility(View.GONE);
                break;
            case R.id.ac_store_goods_detail_buy:
                gotoBuy();
                break;
            case R.id.ac_store_goods_detail_store_mobile:
                callPhone();
                break;
            case R.id.ac_store_goods_detail_to_shop:
            case R.id.ac_store_goods_detail_store_info:
                // The store page opens only when the store has an id; onShowData hides this entry
                // in that case as well.
                if (!TextUtils.isEmpty(storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getStores_id())) {
                    Bundle b1 = new Bundle();
                    b1.putString("store_id", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getStores_id());
                    b1.putString("store_name", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getStores_name());
                    IntentUtil.gotoActivity(this, BkStoreInfoActivity.class, b1);
                }
                break;
            case R.id.ac_store_goods_detail_store_location_info:
                // The map screen gets the store's coordinates, picture, name and address;
                // store_long is sent as an empty string.
                Bundle b4 = new Bundle();
                b4.putDouble("longitude", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getLongitude());
                b4.putDouble("latitude", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getLatitude());
                b4.putString("store_pic", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getStores_pic_path());
                b4.putString("store_name", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getStores_name());
                b4.putString("store_address", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStoresInfo().getAddress());
                b4.putString("store_long", "");
                IntentUtil.gotoActivity(this, StoreLocationMapActivity.class, b4);
                break;
            case R.id.ac_store_goods_detail_collect:            //添加收藏
                if (BApplication.getInstance().isLogin()) {
                    collectGoods();
                } else {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(StoreGoodsDetailActivity.this, (byte) 4);
                }
                break;
        }
    }

    /**
     * The share URL combines goodId, goodType and the invitation code and becomes the QR content;
     * the first picture, or null when there is none, loads into the card image.
     */
    private void showShareGoods() {
        String imgUrl = null;
        String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        String url = GotoWebActivityUtil.getInstance().getShareUrl(goodId, goodType, (byte) 6, code);
        showShareCode(url);
        if (storeGoodsDetailPresenter.getStoreGoodsDetailBean().getArrPicInfo().size() > 0) {
            imgUrl = storeGoodsDetailPresenter.getStoreGoodsDetailBean().getArrPicInfo().get(0);
        }
        GlideImageUtil.loadImage(share_img, imgUrl);
        // When the tag picture has finished downloading, TextAndPictureUtil combines it with the
        // title; otherwise the plain title is copied.
        if (bitmap1 == null) {
            share_title.setText(txtGoodsTitle.getText().toString());
        } else {
            Drawable drawable = new BitmapDrawable(bitmap1);
            SpannableString text = TextAndPictureUtil.getText(this, txtGoodsTitle.getText().toString(), drawable);
            share_title.setText(text);
        }
        share_price.setText(txtPrice.getText().toString());
        // Market price is shown struck through next to the price copied from the main price label.
        share_price2.setText(StringUtil.getPrice(storeGoodsDetailPresenter.getStoreGoodsDetailBean().getMarket_price()));
        share_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 显示分享布局
        show_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.VISIBLE);
        showShareDialog();
    }

    /**
     * Both share choices only record the target in index and then capture the card through
     * showShare.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(StoreGoodsDetailActivity.this, new ShareDialog.SCallback() {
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
        // Touches outside cannot close the dialog, so it ends through its callbacks or the back
        // key; cancel and back restore the normal layout, while after a share onResume does it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    show_layout.setVisibility(View.VISIBLE);
                    share_layout.setVisibility(View.GONE);
                }
                // Returning false leaves the back key to the dialog's own handling after the
                // layouts are switched.
                return false;
            }
        });

    }

    /**
     * Captures the share card as it currently looks; index 1 passes false to sharePicture and any
     * other value passes true.
     */
    private void showShare() {
        if (index == 1) {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), false);
        } else {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(share_layout), true);
        }
    }

    /**
     * Before layout the image view can still report zero size, so the first QR code is made in a
     * one-time global layout listener at the view's real width and height.
     */
    private void showShareCode(String url) {
        if (bitmap == null) {
            share_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run only once, not on every later
                    // layout pass.
                    share_code.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = share_code.getHeight();
                    int width = share_code.getWidth();
                    bitmap = ZXingUtils.createQRImage(url, width, height);
                    Glide.with(StoreGoodsDetailActivity.this).load(bitmap).into(share_code);
                }
            });
        } else {
            Glide.with(StoreGoodsDetailActivity.this).load(bitmap).into(share_code);
        }
    }

    /**
     * 下载分享标题中的标签图片
     */
    public void returnBitMap(final String url) {
        // Android does not allow network access on the main thread, so the download runs on a new
        // thread and only stores the result in bitmap1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // An invalid URL ends the download and leaves bitmap1 as it was.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it cannot decode, and an I/O error leaves
                    // bitmap1 unchanged; in both cases the share title stays plain.
                    bitmap1 = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 收藏商品
     */
    private void collectGoods() {
        // Removing a favorite asks for confirmation first; adding submits goodId at once with the
        // type "products".
        if (isCollect) {
            cancelDialog(goodId);
        } else {
            collectGoodsPresenter.requestSubmitCollect(goodId, "products");
        }
    }

    /**
     * Ordinary goods need stock above zero, e.g. stock 0 gives the no-stock toast; presale goods
     * ignore stock_qty and go by presellStatus alone.
     */
    private void gotoBuy() {
        if (!TextUtils.equals("everydayPresell", goodType)) {
            if (stock_qty > 0) {
                gotoStoreOrderConfirmActivity();
            } else {
                ToastUtil.showToastShort("暂无库存！");
            }
        } else {
            if (presellStatus == 1) {
                ToastUtil.showToastShort("未开售！");
            } else if (presellStatus == 3) {
                gotoStoreOrderConfirmActivity();
            } else {
                ToastUtil.showToastShort("已售完！");
            }
        }

    }

    @Override
    public void onShowData() {
        StoreGoodsDetailBean _bean = storeGoodsDetailPresenter.getStoreGoodsDetailBean();
        // A reply without goods_detail leaves the picture list unset; it is shown like a failed
        // request.
        if (_bean.getArrPicInfo() == null) {
            LoadingProcessUtil.getInstance().closeProcess();
            onBundle(-100, new Bundle());
            return;
        }
        // 判断是否收藏
        if (TextUtils.equals(_bean.getFavorite_flag(), "1")) {
            isCollect = true;
            tv_collect.setText("已收藏");
        } else {
            isCollect = false;
            tv_collect.setText("收藏");
        }
        // 添加图片
        addGoodsImgs(_bean.getArrPicInfo());
        stock_qty = _bean.getStock_qty();
        // 设置价格
        txtPrice.setText(StringUtil.setHumpPrice(_bean.getVip_price(), R.dimen.space_size_25,
                _bean.getBeike_credit(), R.dimen.space_size_15));
        txtPayPrice.setText(StringUtil.setHumpPrice(_bean.getVip_price(), R.dimen.space_size_18,
                _bean.getBeike_credit(), R.dimen.space_size_10));
        // 设置店内价
        float nfStorePrice = _bean.getMarket_price();
        // Whole prices drop decimals: 25.0 gives 2500 % 100 == 0 and shows "¥25", while 25.5 gives
        // 2550 % 100 == 50 and goes through StringUtil.getPrice.
        if ((nfStorePrice * 100) % 100 == 0) {
            txtStorePrice.setText(String.valueOf("店内价：" + "¥" + (int) nfStorePrice));
        } else {
            txtStorePrice.setText(String.valueOf("店内价：" + StringUtil.getPrice(nfStorePrice)));
        }
        txtStorePrice2.setText(txtStorePrice.getText().toString());
        txtGoodsTitle.setText(_bean.getTitle());
        txtGoodsSubTitle.setText(_bean.getDesc1());
        // 设置店铺相关信息
        if (!TextUtils.isEmpty(_bean.getStoresInfo().getStores_id())) {
            txtStoreName.setText(_bean.getStoresInfo().getStores_name());
            // 设置距离
            double ndLoc = 0d;
            // Distance is computed only when the store's longitude is above zero; otherwise it
            // stays 0 and no distance text is built.
            if (_bean.getStoresInfo().getLongitude() > 0) {
                ndLoc = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(),
                        BApplication.getInstance().getLocationBean().getLongitude(),
                        _bean.getStoresInfo().getLatitude(),
                        _bean.getStoresInfo().getLongitude());
            }
            String strLoc = "";
            // Under 1000 the distance shows in whole meters, e.g. 845.7 gives "距您845m"; 1000 or
            // more shows kilometers through getFormat1, with a trailing ".0" cut, so "2.0" becomes
            // "2km" and "2.5" stays "2.5km".
            if (ndLoc < 1000) {
                if (ndLoc > 0) {
                    strLoc = "距您" + (int) ndLoc + "m";
                }
            } else {
                String _str = StringUtil.getFormat1((float) (ndLoc / 1000f));
                if (_str.endsWith(".0")) {
                    strLoc = "距您" + TextUtils.substring(_str, 0, _str.length() - 2) + "km";
                } else {
                    strLoc = "距您" + _str + "km";
                }
            }

            double lon = BApplication.getInstance().getLocationBean().getLongitude();
            double lat = BApplication.getInstance().getLocationBean().getLatitude();
            String local = BApplication.getInstance().getLocationBean().getLocal();
            String city = BApplication.getInstance().getLocationBean().getCity();
            // The distance label is hidden when either user coordinate equals 9999.0 or the
            // located city differs from the local value.
            if (lon == 9999.0 || lat == 9999.0 || !TextUtils.equals(city, local)) {
                txtStoreLocation.setVisibility(View.GONE);
            } else {
                txtStoreLocation.setText(strLoc);
                txtStoreLocation.setVisibility(View.VISIBLE);
            }
            txtStoreLocationInfo.setText(_bean.getStoresInfo().getAddress());
            // The phone number is kept as the button's tag and read back by callPhone.
            imgStoreMobile.setTag(_bean.getStoresInfo().getContact_tel());
        } else {
            txtStoreName.setText("无店铺相关信息");
            findViewById(R.id.ac_store_goods_detail_store_location_ico).setVisibility(View.INVISIBLE);
            findViewById(R.id.ac_store_goods_detail_store_info).setVisibility(View.INVISIBLE);
            findViewById(R.id.ac_store_goods_detail_store_info_end).setVisibility(View.INVISIBLE);
            findViewById(R.id.ac_store_goods_detail_store_mobile).setVisibility(View.INVISIBLE);
            btnToShop.setVisibility(View.GONE);
        }
        // 设置套餐
        if (_bean.getSpecification() != null && _bean.getSpecification().length() > 0) {
            int i = addSetMeal(llayoutSetMeal, _bean.getSpecification(), 4);
            if (i <= 4) {
                txtSetMealMore.setVisibility(View.GONE);
                imgSetMealMoreEnd.setVisibility(View.GONE);
            }
        } else {
            llayoutSetMeal.setVisibility(View.GONE);
            txtSetMealMore.setVisibility(View.GONE);
            imgSetMealMoreEnd.setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_line2).setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_set_meal_title).setVisibility(View.GONE);
        }
        // 设置广告
        if (_bean.getExplain() != null && _bean.getExplain().length() > 0) {
            int i = addSetMeal(llayoutAdvert, _bean.getExplain(), 4);
            if (i <= 4) {
                txtAdvertMore.setVisibility(View.GONE);
                imgAdvertEnd.setVisibility(View.GONE);
            }
        } else {
            llayoutAdvert.setVisibility(View.GONE);
            txtAdvertMore.setVisibility(View.GONE);
            imgAdvertEnd.setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_line3).setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_advert_title).setVisibility(View.GONE);
        }
        // 设置推荐
        if (_bean.getArrAreaGoodsListBeans().size() > 0) {
            AreaGoodsListAdapter areaGoodsListAdapter = new AreaGoodsListAdapter(StoreGoodsDetailActivity.this, _bean.getArrAreaGoodsListBeans(),
                    new BeekeStreetGoodsCallbackPresenter(this));
            rcyRecommend.setLayoutManager(new LinearLayoutManager(this));
            rcyRecommend.setAdapter(areaGoodsListAdapter);
            areaGoodsListAdapter.notifyDataSetChanged();
        } else {
            findViewById(R.id.ac_store_goods_detail_line4).setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_recommend_title).setVisibility(View.GONE);
            findViewById(R.id.ac_store_goods_detail_recommendrcy).setVisibility(View.GONE);
        }
        goodType = _bean.getGoodsSource();
        // Presale goods show the divider, sold count and time rows; other goods hide them.
        if (!TextUtils.equals("everydayPresell", _bean.getGoodsSource())) {
            v_line.setVisibility(View.GONE);
            tv_stock.setVisibility(View.GONE);
            time_lay.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            tv_stock.setVisibility(View.VISIBLE);
            time_lay.setVisibility(View.VISIBLE);
        }
        presellStatus = _bean.getPresellStatus();
        // Time and sold texts are set for all goods but are visible only for presale goods.
        tv_time1.setText("预售时间:" + TimeUtil.getDateToY(_bean.getPresell_time()));
        tv_time2.setText("提货时间:" + TimeUtil.getDateToY(_bean.getGetGoods_time()));
        tv_stock.setText("已售:" + _bean.getSold() + "份/限量" + _bean.getStockQty() + "份");
        LoadingProcessUtil.getInstance().closeProcess();
        //获取分享设置
        codeModel.queryShareAdvert("sharingIcon", goodType);
    }

    /**
     * The share-code and loading callbacks close the loading indicator opened on the share click.
     */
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

    /**
     * Code -100 hides the content, bottom bar and share button; setTitleDrawableAlpha(500) gives
     * alpha 255 only when imgContentHeight is 500 or less, e.g. 600 gives 500 * 255 / 600 = 212.
     */
    @Override
    public void onBundle(int what, Bundle v) {
        if (what == -100) {
            ToastUtil.showToastShort("该商品已下架");
            rlEvent.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
            titleShare.setVisibility(View.GONE);
            // 设置标题背景透明度
            setTitleDrawableAlpha(500);
        }

    }

    /**
     * Uses the contact number stored as the button's tag in onShowData; the button is hidden when
     * the store has no id.
     */
    private void callPhone() {
        IntentUtil.call(StoreGoodsDetailActivity.this, imgStoreMobile.getTag().toString());
    }

    /**
     * Passes the first picture or null, and a quantity capped at the smaller of max buy and stock,
     * e.g. max 5 and stock 3 sends 3; goods_type is always "0".
     */
    private void gotoStoreOrderConfirmActivity() {
        if (BApplication.getInstance().isLogin()) {
            Bundle b0 = new Bundle();
            b0.putString("goods_id", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getGoods_id());
            b0.putString("goods_sku", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getGoods_sku());
            b0.putString("goods_title", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getTitle());
            b0.putString("goods_img_url", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getArrPicInfo().size() > 0
                    ? storeGoodsDetailPresenter.getStoreGoodsDetailBean().getArrPicInfo().get(0) : null);
            b0.putFloat("goods_rmb", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getVip_price());
            b0.putInt("goods_beeke", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getBeike_credit());
            b0.putString("store_time", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getUse_time());
            b0.putString("goods_type", "0");
            b0.putString("service_level", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getService_level());
            b0.putInt("stock_qty", Math.min(storeGoodsDetailPresenter.getStoreGoodsDetailBean().getMax_buy_qty(), storeGoodsDetailPresenter.getStoreGoodsDetailBean().getStock_qty()));
            b0.putString("is_express", storeGoodsDetailPresenter.getStoreGoodsDetailBean().getIs_express());
            IntentUtil.gotoActivity(this, StoreOrderConfirmActivity.class, b0);
        } else {
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(StoreGoodsDetailActivity.this, (byte) 4);
        }
    }

    /**
     * 添加套餐
     *
     * @param llayout
     * @param arrSpecification
     * @param maxLines
     * @return
     */
    private int addSetMeal(LinearLayout llayout, JSONArray arrSpecification, int maxLines) {
        // Headings count no lines, and a group's items are added through recursion with the budget
        // that is left. With a limit of 4 and six plain items, four are added, the fifth raises
        // the count to 5 and stops the loop, and 5 is returned.
        int _lines = 0;
        if (arrSpecification != null && arrSpecification.length() > 0) {
            for (int i = 0; i < arrSpecification.length(); i++) {
                if (_lines > maxLines) {
                    break;
                }
                JSONObject obj1 = arrSpecification.optJSONObject(i);
                // A class_name entry adds a heading, then its "data" array with the remaining
                // budget, e.g. 3 lines used and limit 4 leaves 1.
                if (obj1.has("class_name")) {
                    llayout.addView(addAdvertView(obj1.optString("class_name")));
                    _lines += addSetMeal(llayout, obj1.optJSONArray("data"), maxLines - _lines);
                } else {
                    _lines++;
                    if (_lines > maxLines) {
                        break;
                    }
                    // Missing num or money fall back to -1, which addSetMealView shows as a plain
                    // name and an empty price.
                    llayout.addView(addSetMealView(obj1.optString("name"),
                            obj1.optInt("num", -1),
                            (float) obj1.optDouble("money", -1d)));
                }
            }
        }
        return _lines;
    }

    /**
     * 添加套餐信息
     *
     * @param name
     * @param nfPrice
     * @return
     */
    private View addSetMealView(String name, int num, float nfPrice) {
        View view = View.inflate(this, R.layout.item_goods_detail_set_meal, null);
        TextView _txtName = view.findViewById(R.id.item_goods_detail_set_meal_name);
        TextView _txtPrice = view.findViewById(R.id.item_goods_detail_set_meal_price);

        // A count above zero is appended as "（n）份" in grey after the dark name, through
        // setHtmlTxt.
        if (num <= 0) {
            _txtName.setText(name);
        } else {
            _txtName.setText(StringUtil.setHtmlTxt(name,
                    "#333333",
                    "（" + num + "）份",
                    "#999999"));
        }
        // A negative price, including the -1 fallback, leaves the price empty; whole prices show
        // as "¥" plus an integer, e.g. 25.0 shows "¥25".
        if (nfPrice < 0) {
            _txtPrice.setText("");
        } else if ((nfPrice * 100) % 100 == 0) {
            _txtPrice.setText(String.valueOf("¥" + (int) nfPrice));
        } else {
            _txtPrice.setText(StringUtil.getPrice(nfPrice));
        }
        return view;
    }

    /**
     * 添加广告词View
     *
     * @param name
     * @return
     */
    private View addAdvertView(String name) {
        // Heading row for a class_name group in the package or advert list.
        View view = View.inflate(this, R.layout.item_goods_detail_advert_title, null);
        TextView _txtName = view.findViewById(R.id.item_goods_detail_advert_txt);
        _txtName.setText(name);
        return view;
    }

    /**
     * 添加图片区域
     *
     * @param goodsImgs
     */
    private void addGoodsImgs(ArrayList<String> goodsImgs) {
        // Each picture gets a center-cropped ImageView on white, loaded by GlideImageUtil, and is
        // stored at index i in imgViews.
        for (int i = 0; i < goodsImgs.size(); i++) {
            ImageView imageview = new ImageView(this);
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imgUrl = goodsImgs.get(i);
            imageview.setBackgroundColor(ContextCompat.getColor(StoreGoodsDetailActivity.this, R.color.white));
            // 加载图片
            GlideImageUtil.loadImage(imageview, imgUrl);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageview.setLayoutParams(params);
            imgViews.add(i, imageview);
        }
        // With pictures, the counter starts at "1/n" on a translucent dark background and the
        // listener keeps it in step with paging.
        if (goodsImgs.size() > 0) {
            GradientDrawableUtils.setBackgroundColor(txtPageSign, 0x99000000, 50);
            // 设置页数显示
            txtPageSign.setText(String.valueOf("1" + "/" + goodsImgs.size()));
            // 指定Adapter
            viewPage.setAdapter(new ImagePagerAdapter(imgViews));
            viewPage.addOnPageChangeListener(new MyPageChangerListener(goodsImgs.size()));
            txtPageSign.setVisibility(View.VISIBLE);
        } else {
            txtPageSign.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the picture count so each page change can rewrite the counter.
     */
    private class MyPageChangerListener implements ViewPager.OnPageChangeListener {
        private int length;

        private MyPageChangerListener(int size) {
            length = size;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions start at zero, so position 2 of 5 pictures shows "3/5".
            txtPageSign.setText(String.valueOf(position + 1 + "/" + length));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void showGoodsList() {
    }

    @Override
    public void showCancelSuccess() {
        // Posts UpdateOrderEvent(10002) through EventBus after the flag and label change, so other
        // subscribers can react to the favorite change.
        ToastUtil.showToastShort("取消成功！");
        isCollect = false;
        tv_collect.setText("收藏");
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    @Override
    public void showSubmitSuccess() {
        // Mirrors showCancelSuccess: sets the flag and label to favorited and posts the same
        // event.
        ToastUtil.showToastShort("收藏成功！");
        isCollect = true;
        tv_collect.setText("已收藏");
        EventBus.getDefault().post(new UpdateOrderEvent(10002));
    }

    /**
     * 取消收藏对话框
     */
    private void cancelDialog(String goodsId) {
        // The left button only closes the dialog; the right one sends the cancel request, and the
        // label changes in showCancelSuccess only after it succeeds.
        ConfirmDialog dialog = new ConfirmDialog(StoreGoodsDetailActivity.this, "温馨提示", "确认取消收藏？", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {

            @Override
            public void btnLeft(Bundle bundle) {
            }

            @Override
            public void btnRight(Bundle bundle) {
                collectGoodsPresenter.requestCancelCollect(goodsId);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 计算滚动条距离顶部高度，修改透明度
    private void setTitleDrawableAlpha(int y) {
        // Alpha is y * 255 / imgContentHeight clamped to 0..255; with a height of 600, y = 300
        // gives 127 and y = 900 gives 382, capped at 255. Negative overscroll offsets give 0.
        int _alpha = 0;
        if (y < 0) {
            _alpha = 0;
        } else {
            _alpha = Math.max(Math.min(y * 255 / imgContentHeight, 255), 0);
        }
        // One alpha is applied to the white status bar, the title drawable and the 51,51,51 title
        // text so they fade together.
        statusBar.setBackgroundColor(Color.argb(_alpha, 255, 255, 255));
        drawableTitle.setAlpha(_alpha);
        txtTitle.setTextColor(Color.argb(_alpha, 51, 51, 51));
    }

    @Override
    protected void onResume() {
        // Each return to the screen, e.g. after WeChat sharing, shows the normal content again and
        // hides the share card.
        super.onResume();
        show_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.GONE);
    }
}
