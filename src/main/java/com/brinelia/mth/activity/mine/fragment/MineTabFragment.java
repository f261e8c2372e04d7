/*
 * Fragment for the logged-in user's profile tab, showing their header, balances, counts, a message
 * badge and two grids of tiles. init builds a fixed grid of six shop tools. Each resume calls
 * loadData, which sends requests through three presenters when the user is logged in, and their
 * callbacks fill the views. The user grid is built only when the agency callback or error 150
 * arrives, so it shows no tiles before then. Grid clicks go by each tile's tag through onClickType
 * to activities or web pages. Fields set by callbacks (myInFoBean, isAgency, roleStatus, codeType)
 * decide later clicks, and the presenters made in initEvent must exist before loadData runs.
 */
package com.brinelia.mth.activity.mine.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.collect.BkAttentionStoreActivity;
import com.brinelia.mth.activity.collect.BkCollectGoodsActivity;
import com.brinelia.mth.activity.h5.PayWebActivity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.im.ImHomeActivity;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.message.MessageActivity2;
import com.brinelia.mth.activity.message.presenter.MessagePresenter;
import com.brinelia.mth.activity.message.view.IMessageListView;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.mine.BeikeMonShowActivity;
import com.brinelia.mth.activity.mine.BekeeCodeActivity;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.mine.InstallActivity;
import com.brinelia.mth.activity.mine.adapter.MineListAdapter;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.mine.model.bean.MyMineBean;
import com.brinelia.mth.activity.tablayout.MyGridView;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.presenter.TicketPresenter2;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.activity.tribe.BkBuyerOrderActivity;
import com.brinelia.mth.activity.tribe.BkPublishOrderActivity;
import com.brinelia.mth.activity.tribe.BkSellOrderActivity;
import com.brinelia.mth.activity.tribe.PersonHomeActivity;
import com.brinelia.mth.activity.vip.BeeKeActivity;
import com.brinelia.mth.activity.vip.BkVipActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

import vip.beeke.imlib.uikit.PojoApplication;

/**
 * 我的fragment
 */
public class MineTabFragment extends BaseFragment implements ITicketView, IUserInfoView, IMessageListView {

    /**
     * Avatar image, loaded by showUserInfo; an empty path is passed when the consumer has no head
     * picture.
     */
    @BindView(R.id.my_pic)
    protected ImageView myPic;
    @BindView(R.id.my_name)
    protected TextView myName;
    @BindView(R.id.my_vip_iv)
    protected ImageView myVipIv;
    @BindView(R.id.my_vip)
    protected TextView myVip;
    /**
     * Shows getBeekeBalance from the balance callback.
     */
    @BindView(R.id.my_beike_num)
    protected TextView myBeikeNum;
    /**
     * Shows getRedBalance from the balance callback as String.valueOf of a float, so 10 shows as
     * "10.0".
     */
    @BindView(R.id.my_lingqian_num)
    protected TextView myLiquanNum;
    /**
     * Filled from the consumer's getTotalStore in showUserInfo.
     */
    @BindView(R.id.my_attention_num)
    protected TextView attention_num;
    /**
     * Filled from the consumer's getTotalGood in showUserInfo.
     */
    @BindView(R.id.my_collect_num)
    protected TextView collect_num;

    /**
     * Receives the invitation code only when a fetch with codeType 1 completes; the copy button
     * copies whatever text it holds.
     */
    @BindView(R.id.fm_my_code)
    protected TextView my_code;
    /**
     * User module grid; it stays empty until addMyModules and showAdapter run from showUserAgency
     * or from onError with code "150".
     */
    @BindView(R.id.fm_my_item_grid)
    protected MyGridView gridView;
    /**
     * Shop tools grid, filled once in init whatever the login state.
     */
    @BindView(R.id.fm_my_item_grid2)
    protected MyGridView shop_gird;
    /**
     * 消息
     */
    @BindView(R.id.fm_my_msg)
    protected ImageView imgMsgEmail;
    /**
     * 发布数量
     */
    @BindView(R.id.fm_my_publish_num)
    protected TextView publish_num;
    /**
     * 出售数量
     */
    @BindView(R.id.fm_my_sell_num)
    protected TextView sell_num;
    /**
     * 购买数量
     */
    @BindView(R.id.fm_my_buy_num)
    protected TextView buy_num;


    /**
     * Both item click listeners index these lists by grid position, so list order must match what
     * the adapters show; mList is replaced by a new list on each addMyModules call.
     */
    private List<MyMineBean> mList, shopList;
    /**
     * Each adapter is created on its first show call and then reused, and later calls only swap
     * its list and notify.
     */
    private MineListAdapter listAdapter,shopAdapter;

    /**
     * The three presenters and the code model are created in initEvent with this fragment as their
     * view, and their results come back through the interface methods below.
     */
    private TicketPresenter2 ticketPresenter;
    private CustomerPresenter customerPresenter;
    private MessagePresenter messagePresenter;
    private InvitationCodeModel codeModel;


    /**
     * Last non-null balance result; null until the first balance callback, in which case the
     * balance clicks send default values.
     */
    private MyAssetsBean.DataBean myInFoBean;

    /**
     * 判断是否属于去取得邀请码
     */
    private int codeType = 0;
    /**
     * 是否是代理商
     */
    private String isAgency = "";
    /**
     * Status string from the agency callback; "official" sends tile 4 to the show activity with
     * the member id as store_id.
     */
    private String roleStatus = "";

    /**
     * Stores the given type in the arguments under the key "fragment_type".
     */
    public static MineTabFragment newInstance(int fragmentType) {
        MineTabFragment fragment = new MineTabFragment();

        Bundle b = new Bundle();
        b.putInt("fragment_type", fragmentType);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fm_my;
    }

    /**
     * Gives five blocks rounded backgrounds through GradientDrawableUtils, passing the view, a
     * fill colour and a radius; the VIP tag gets radius 50 and the rest get 10.
     */
    @Override
    protected void findViews(View mView) {
        //会员布局背景的圆角
        GradientDrawableUtils.setBackgroundColor(mView.findViewById(R.id.fm_my_vip_type_item),
                0xe81f7b, 50);
        //布局的圆角
        GradientDrawableUtils.setBackgroundColor(mView.findViewById(R.id.fm_my_items_layout1),
                Color.WHITE, 10);
        GradientDrawableUtils.setBackgroundColor(mView.findViewById(R.id.fm_my_items_layout2),
                Color.WHITE, 10);
        //账户数量
        GradientDrawableUtils.setBackgroundColor(mView.findViewById(R.id.fm_my_account_item),
                Color.WHITE, 10);
        //部落，我的订单，买，卖
        GradientDrawableUtils.setBackgroundColor(mView.findViewById(R.id.fm_my_order_item),
                Color.WHITE, 10);
    }

    /**
     * Builds the presenters and the code model that loadData and the click handlers call.
     */
    @Override
    protected void initEvent() {
        ticketPresenter = new TicketPresenter2(this);
        customerPresenter = new CustomerPresenter(getContext(), this);
        messagePresenter = new MessagePresenter(this);
        codeModel = new InvitationCodeModel(getActivity(), new InvitationCodeCallback());
        // The isRegistered guard keeps a repeated initEvent from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }

    /**
     * Only the shop grid is built here, and it does not depend on login; the user grid waits for
     * server callbacks.
     */
    @Override
    protected void init() {
        //先加载商家工具
        addShopModules();
        shopAdapter();
    }


    /**
     * 商家工具
     */
    private void addShopModules() {
        // The six tools carry tags 111 to 116, which onClickType turns into a URL from
        // GotoWebActivityUtil.getShopServiceUrl.
        shopList = new ArrayList<>();
        MyMineBean bean = new MyMineBean();
        bean.setTag(111);
        bean.setName("收益管理");
        bean.setIcon(R.mipmap.bk_mine_earnings_manage);

        MyMineBean bean2 = new MyMineBean();
        bean2.setTag(112);
        bean2.setName("商品管理");
        bean2.setIcon(R.mipmap.bk_mine_goods_manage);

        MyMineBean bean3 = new MyMineBean();
        bean3.setTag(113);
        bean3.setName("订单管理");
        bean3.setIcon(R.mipmap.bk_mine_order_manage);

        MyMineBean bean4 = new MyMineBean();
        bean4.setTag(114);
        bean4.setName("短信营销");
        bean4.setIcon(R.mipmap.bk_mine_note_marketing);

        MyMineBean bean5 = new MyMineBean();
        bean5.setTag(115);
        bean5.setName("收款码");
        bean5.setIcon(R.mipmap.bk_mine_gathering_code);

        MyMineBean bean6 = new MyMineBean();
        bean6.setTag(116);
        bean6.setName("代金券");
        bean6.setIcon(R.mipmap.bk_mine_cash_coupon);
        // Insertion order sets grid position, so the first cell is tag 111 and the sixth is tag
        // 116.
        shopList.add(bean);
        shopList.add(bean2);
        shopList.add(bean3);
        shopList.add(bean4);
        shopList.add(bean5);
        shopList.add(bean6);
    }

    /**
     * Called after addShopModules; the first call creates the adapter and attaches it to
     * shop_gird, and later calls reuse it.
     */
    public void shopAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new MineListAdapter(getContext(), shopList);
            shop_gird.setAdapter(shopAdapter);
        }
        shopAdapter.setMineList(shopList);
        shopAdapter.notifyDataSetChanged();
    }

    /**
     * 加载默认的几个模块
     */
    private void addMyModules() {
        // A fresh list on each call means a repeated agency or error callback replaces the tiles
        // instead of appending duplicates.
        mList = new ArrayList<>();
        MyMineBean bean = new MyMineBean();
        bean.setTag(1);
        bean.setName("我的部落");
        bean.setIcon(R.mipmap.bk_mine_tribe);

        MyMineBean bean2 = new MyMineBean();
        bean2.setTag(2);
        bean2.setName("我的订单");
        bean2.setIcon(R.mipmap.bk_mine_order);


        MyMineBean bean3 = new MyMineBean();
        bean3.setTag(3);
        bean3.setName("优惠劵");
        bean3.setIcon(R.mipmap.bk_mine_coupon);

        MyMineBean bean4 = new MyMineBean();
        bean4.setTag(4);
        bean4.setName("礼券妈妈");
        bean4.setIcon(R.mipmap.bk_mine_shopkeeper);

        MyMineBean bean6 = new MyMineBean();
        bean6.setTag(5);
        bean6.setName("熟么");
        bean6.setIcon(R.mipmap.bk_mine_mon);

        MyMineBean bean7 = new MyMineBean();
        bean7.setTag(6);
        bean7.setName("邀请好友");
        bean7.setIcon(R.mipmap.bk_mine_beeke);

        MyMineBean bean8 = new MyMineBean();
        bean8.setTag(7);
        bean8.setName("在线客服");
        bean8.setIcon(R.mipmap.bk_mine_call_center);

        MyMineBean bean9 = new MyMineBean();
        bean9.setTag(8);
        bean9.setName("商务合作");
        bean9.setIcon(R.mipmap.bk_mine_business);

        MyMineBean bean10 = new MyMineBean();
        bean10.setTag(9);
        bean10.setName("代理商管理");
        bean10.setIcon(R.mipmap.bk_mine_agency_manage);

        // Tags 1, 2, 3, 5 and 8 are added in that order, so a non-agency user sees five tiles and
        // an agency user sees six.
        mList.add(bean);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean6);
        mList.add(bean9);

        // Needs exactly "Y"; null, "" (the default before the agency reply) or lowercase "y" leave
        // tag 9 out.
        if (TextUtils.equals("Y", isAgency)) {
            mList.add(bean10);
        }
    }


    /**
     * Callers run addMyModules first so mList holds the current tiles before it is handed to the
     * adapter.
     */
    public void showAdapter() {
        if (listAdapter == null) {
            listAdapter = new MineListAdapter(getContext(), mList);
            gridView.setAdapter(listAdapter);
        }
        listAdapter.setMineList(mList);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {

        // Resets the message icon's tag, which the message click reads as an Integer; it stays 0
        // until initBadgeView runs.
        imgMsgEmail.setTag(0);
        // Logged-out users get an early return, so the grids get no click listeners until a
        // logged-in load.
        if (BApplication.getInstance().isLogin()) {
            // The spinner shown here is closed by onGetUserBalance, and also by the invitation
            // callbacks.
            LoadingProcessUtil.getInstance().showProcess(getContext());
            ticketPresenter.requestTicketList("NO-USE", "全部");
            //用戶信息
            if (BApplication.getInstance().isLogin()) {
                customerPresenter.requestCustomerInfo();
            } else {
                showUserInfo(BApplication.getInstance().getConsumer());
            }
            // These requests are sent one after another without waiting, so their callbacks may
            // come back in any order.
            customerPresenter.requestUserBalance();
            customerPresenter.requestUserTribe();

            messagePresenter.requestUnreadCount();
        } else {
            return;
        }

        // New listeners are set on every logged-in load, replacing the earlier ones.
        gridView.setOnItemClickListener(new MyItemClickListener());
        shop_gird.setOnItemClickListener(new ShopItemClickListener());
    }


    /**
     * Skips the click when the list is empty or the network is down; otherwise the tapped tile's
     * tag picks the destination.
     */
    public class ShopItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (shopList == null || shopList.size() == 0) {
                return;
            }
            if (!Util.checkNetworkEnable(getContext())) {
                ToastUtil.showToastShort("请检查网络再试");
                return;
            }
            onClickType(shopList.get(position).getTag());
        }
    }

    /**
     * Works the same as the shop listener but reads mList, which is null until the first
     * addMyModules.
     */
    public class MyItemClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (mList == null || mList.size() == 0) {
                return;
            }
            if (!Util.checkNetworkEnable(getContext())) {
                ToastUtil.showToastShort("请检查网络再试");
                return;
            }
            onClickType(mList.get(position).getTag());
        }
    }


    /**
     * Fills the header from the consumer bean; getType must not return null, since a switch on a
     * null String throws NullPointerException.
     */
    private void showUserInfo(ConsumerBean bean) {
        attention_num.setText(String.valueOf(bean.getTotalStore()));
        collect_num.setText(String.valueOf(bean.getTotalGood()));
        final String usePic = bean.getHead_pic_path();
        if (!TextUtils.isEmpty(usePic)) {
            GlideImageUtil.loadHeadImg(myPic, bean.getHead_pic_path());
        } else {
            GlideImageUtil.loadHeadImg(myPic, "");
        }

        if (TextUtils.isEmpty(bean.getNick_name())) {
            myName.setText("您还没有昵称");
        } else {
            myName.setText(bean.getNick_name());
        }

        String typeStatus = bean.getType();
        // Type "4" shows the icon with a grey tint and grey text, and "3" hides the icon and uses
        // dark grey text. Types "2", "6" and "7" hide the icon but keep the VIP colour. "0", "1",
        // "5" and any other value show the icon in the VIP colour.
        switch (typeStatus) {
            case "0":
            case "1":
            case "5":
                myVipIv.setColorFilter(getResources().getColor(R.color.my_vip));
                myVip.setTextColor(getResources().getColor(R.color.my_vip));
                myVipIv.setVisibility(View.VISIBLE);
                break;
            case "6":
            case "7":
            case "2":
                myVip.setTextColor(getResources().getColor(R.color.my_vip));

                myVipIv.setVisibility(View.GONE);
                break;

            case "3":
                myVip.setTextColor(getResources().getColor(R.color.black_666));
                myVipIv.setVisibility(View.GONE);
                break;
            case "4":
                myVipIv.setColorFilter(getResources().getColor(R.color.black_999));
                myVip.setTextColor(getResources().getColor(R.color.black_999));
                myVipIv.setVisibility(View.VISIBLE);
                break;
            default:
                myVipIv.setColorFilter(getResources().getColor(R.color.my_vip));
                myVip.setTextColor(getResources().getColor(R.color.my_vip));
                myVipIv.setVisibility(View.VISIBLE);
                break;
        }
        // The label text always comes from getVipTypeName, whichever colour branch ran.
        myVip.setText(bean.getVipTypeName());
        myVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this tab re-runs loadData and so sends every request again.
        loadData();
    }

    @OnClick({R.id.my_attention,R.id.fm_my_code_copy,R.id.my_beike, R.id.my_lingqian,R.id.my_info, R.id.fm_my_msg,R.id.my_collect, R.id.fm_my_publish_layout,R.id.fm_my_sell_layout,R.id.fm_my_buy_layout,R.id.fm_my_libao_layout,R.id.fm_my_sign_layout,R.id.my_shezhi})
    public void onViewClicked(View view) {
        // The network check runs before any navigation, so no click handled here works offline.
        if (!Util.checkNetworkEnable(getContext())) {
            // 网络不可用
            ToastUtil.showToastShort("请检查网络再试");
            return;
        }

        Bundle bundle = new Bundle();
        Bundle bMsg;
        switch (view.getId()) {
            case R.id.my_pic://头像
            case R.id.my_info://资料
                MineJumpUtil.jumpToAccountActivity(0,getActivity());
                break;
            // Opens BeeKeActivity with type 1 and the formatted red balance; no data yet or a zero
            // balance sends "0".
            case R.id.my_lingqian:
                bundle = new Bundle();
                if (myInFoBean == null) {
                    bundle.putInt("BeiKeActivity_Type", 1);
                    bundle.putString("BeiKeActivity_num", "0");
                } else {
                    bundle.putInt("BeiKeActivity_Type", 1);
                    if (myInFoBean.getRedBalance() == 0) {
                        bundle.putString("BeiKeActivity_num", "0");
                    } else {
                        bundle.putString("BeiKeActivity_num", StringUtil.getFormatPrice(myInFoBean.getRedBalance()));
                    }
                }
                IntentUtil.gotoActivity(getActivity(), BeeKeActivity.class, bundle);
                break;
            // Opens the same activity with type 0 and the balance bean, which is null when no
            // balance has arrived.
            case R.id.my_beike://熟豆
                bundle = new Bundle();
                if (myInFoBean == null) {
                    bundle.putInt("BeiKeActivity_Type", 0);
                    bundle.putSerializable("BeiKeActivity_bean", null);
                } else {
                    bundle.putInt("BeiKeActivity_Type", 0);
                    bundle.putSerializable("BeiKeActivity_bean", myInFoBean);
                }
                IntentUtil.gotoActivity(getActivity(), BeeKeActivity.class, bundle);
                break;
            case R.id.my_attention://关注
                IntentUtil.gotoActivity(getActivity(), BkAttentionStoreActivity.class);
                break;
            case R.id.my_collect://收藏
                IntentUtil.gotoActivity(getActivity(), BkCollectGoodsActivity.class);
                break;
            case R.id.fm_my_publish_layout:
                IntentUtil.gotoActivity(getActivity(), BkPublishOrderActivity.class);
                break;
            case R.id.fm_my_sell_layout:
                IntentUtil.gotoActivity(getActivity(), BkSellOrderActivity.class);
                break;
            case R.id.fm_my_buy_layout:
                IntentUtil.gotoActivity(getActivity(), BkBuyerOrderActivity.class);
                break;
            case R.id.fm_my_libao_layout:
                MineJumpUtil.jumpToPayVipActivity(getActivity());
                break;
            case R.id.fm_my_sign_layout://签到
                IntentUtil.gotoActivity(getActivity(), BkVipActivity.class);
                break;
            case R.id.fm_my_code_copy:
                // Copies the label's current text, which is whatever the invitation code fetch
                // last wrote there.
                copyToClipboard(my_code.getText().toString());
                break;
            case R.id.my_shezhi:
                IntentUtil.gotoActivity(getActivity(), InstallActivity.class);
                break;
            case R.id.fm_my_msg:
                bMsg = new Bundle();
                // The cast needs an Integer tag, which loadData (0) and initBadgeView (IM unread
                // count) supply; the screen is started for result with request code 3000 through
                // the host activity.
                bMsg.putInt("tim_msg", (Integer) view.getTag());
                IntentUtil.gotoActivityForResult(getActivity(), MessageActivity2.class, bMsg, 3000);
                break;

        }
    }
    /**
     * Empty text or a missing clipboard service returns quietly, and the toast appears only after
     * the clip is set.
     */
    private void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clip =  (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip == null) {
            return;
        }
        ClipData clipData = ClipData.newPlainText("订单编号", text);
        clip.setPrimaryClip(clipData);
        ToastUtil.showToastShort("已复制到剪贴板");
    }


    /**
     * 点击跳转
     */
    private void onClickType(int tag) {
        // Tags come from the MyMineBean items, with 1 to 9 from addMyModules and 111 to 116 from
        // addShopModules; an unknown tag does nothing.
        switch (tag) {
            case 1:
                gotoPersonHome();
                break;
            case 2:
                IntentUtil.gotoActivity(getContext(), BkMyOrderActivity.class);
                break;
            case 3:
                IntentUtil.gotoActivity(getContext(), TicketActivity2.class);
                break;
            case 4:
                //判断是否是官方店
                if (TextUtils.equals("official", roleStatus)) {
                    Bundle b1 = new Bundle();
                    b1.putString("store_id", customerPresenter.getMember_id());
                    IntentUtil.gotoActivity(getActivity(), BeikeMonShowActivity.class, b1);
                } else {
                    IntentUtil.gotoActivity(getActivity(), BeikeMonEquityActivity.class);
                }
                break;
            case 5:
                IntentUtil.gotoActivity(getActivity(), ImHomeActivity.class);
                break;
            case 6:
                // A consumer that already has a non-empty code opens the code screen directly.
                // Otherwise codeType 0 makes the fetch callback open that screen once the code
                // arrives.
                if (BApplication.getInstance().getConsumer().getInvitationCode() != null && !"".equals(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
                } else {
                    codeType = 0;
                    codeModel.getInvitationCode();
                    LoadingProcessUtil.getInstance().showProcess(getContext());
                }
                break;
            case 7://在线客服
                Bundle b = new Bundle();
                b.putString("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
                IntentUtil.gotoActivity(getContext(), PayWebActivity.class, b);
                break;
            case 8://商务合作
                Bundle bundle3 = new Bundle();
                String txt;
                if ("release".equals("alpha")) {
                    txt = "http://test-front.example/business.html";
                    bundle3.putString("url", txt);
                } else {
                    txt = "https://front.example/business.html";
                    bundle3.putString("url", txt);
                }
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle3);
                break;
            case 9://代理商管理
                String url;
                if ("release".equals("alpha")) {
                    // The member id is appended to the consumer_id query without encoding.
                    url = "https://test-agent.example/index.html?consumer_id=" + BApplication.getInstance().getLoginToken().getMember_id();
                } else {
                    url = "https://agent.example/index.html?consumer_id=" + BApplication.getInstance().getLoginToken().getMember_id();
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle);
                break;
            case 111://收益管理
            case 112://商品管理
            case 113://订单管理
            case 114://短信营销
            case 115://收款码
            case 116://代金券
                // The tag passed in selects the shop service URL, which opens in PayWebActivity.
                String url2 = GotoWebActivityUtil.getShopServiceUrl(tag);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", url2);
                IntentUtil.gotoActivity(getContext(), PayWebActivity.class, bundle2);
                break;

        }
    }

    /**
     * 跳转个人主页
     */
    private void gotoPersonHome() {
        Bundle b = new Bundle();
        b.putInt("person_tag", 1);
        b.putString("person_id", BApplication.getInstance().getLoginToken().getMember_id());
        b.putString("person_url", BApplication.getInstance().getConsumer().getHead_pic_path());
        b.putString("person_name", myName.getText().toString());
        b.putString("person_type", BApplication.getInstance().getConsumer().getType());
        IntentUtil.gotoActivity(getContext(), PersonHomeActivity.class, b);

    }

    @Override
    public void whatBundle(int what, Bundle bundle) {
        // Only what 4400 is handled; Bundle.getInt gives 0 when "sum" is missing, so the badge
        // then shows only IM unread messages.
        if (what == 4400) {
            initBadgeView(bundle.getInt("sum"));
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    /**
     * Forwards the ticket list as event 5404; onMsgEvent here ignores 5404, so only other
     * subscribers act on it.
     */
    @Override
    public void showData() {
        Bundle b3 = new Bundle();
        b3.putParcelableArrayList("ticket_list", ticketPresenter.getArrTicketListBean());
        EventBus.getDefault().post(new EventBusBean(5404, b3));
    }

    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrTicketAttrBean) {

    }

    @Override
    public TicketAttrBean getSearchTicketAttr() {
        return null;
    }

    @Override
    public void updateTicketList(int what) {

    }

    @Override
    public void onError(int what) {

    }

    @Override
    public void onGetCustomerSuccess() {
        // Runs only after a successful customer request, so the header reflects the latest
        // consumer.
        showUserInfo(BApplication.getInstance().getConsumer());
        // The code is stored on the consumer, so it is fetched once the consumer is there.
        // codeType 1 marks this fetch as a background refresh. When the code arrives, the
        // callback only writes it into the code label and does not open the invitation screen.
        codeType = 1;
        codeModel.getInvitationCode();
        LoginToken token = BApplication.getInstance().getLoginToken();
        // The agency request, whose callback builds the user grid, is sent only when the login
        // token has a mobile number.
        if (!TextUtils.isEmpty(token.getMobile()))
            customerPresenter.requestUserAgency(token.getMobile());
    }

    /**
     * Caches the bean for the balance clicks and closes the loading spinner even when the result
     * is null.
     */
    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        if (myInFoBean != null) {
            this.myInFoBean = myInFoBean;
            float beeke = myInFoBean.getRedBalance();
            myLiquanNum.setText(String.valueOf(beeke));
            myBeikeNum.setText(String.valueOf(myInFoBean.getBeekeBalance()));
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError() {
        // Only error "150" builds the user grid, using the current isAgency, so without an agency
        // reply it shows five tiles.
        if (TextUtils.equals("150", customerPresenter.getErrorWhat())) {
            addMyModules();
            showAdapter();
        }
    }

    @Override
    public void showTribeNum(String purchase, String groupBuy, String launch) {
        // purchase fills the publish count, groupBuy the sell count and launch the buy count.
        publish_num.setText(purchase);
        sell_num.setText(groupBuy);
        buy_num.setText(launch);
    }

    @Override
    public void showUserAgency(String show, String joinStore, String status) {
        // Stores both flags before rebuilding, because addMyModules reads isAgency and onClickType
        // later reads roleStatus.
        this.isAgency = show;
        this.roleStatus = status;
        addMyModules();
        showAdapter();
    }

    /**
     * Created once on the first badge update and bound to the message icon.
     */
    private QBadgeView mBadgeView;

    /**
     * 消息个数
     */
    private void initBadgeView(int count) {
        // Returns when the fragment has no context, such as when it is not attached.
        if (getContext() == null) {
            return;
        }
        // The IM unread count goes into the icon's tag so the message screen receives it, while
        // the badge shows the combined total.
        int num = PojoApplication.getUnreadMessageNumber();
        imgMsgEmail.setTag(num);

        // For example, 95 server messages plus 10 IM messages gives 105, shown as "99+", and a
        // total of 0 hides the badge.
        int sum = count + num;
        // The badge view is created once and reused for the same icon on later calls.
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(getContext());
        }
        mBadgeView
                .setBadgeBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_badge))
                .setBadgeText(sum > 99 ? "99+" : String.valueOf(sum))
                .bindTarget(imgMsgEmail)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setBadgePadding(2, true)
                .setBadgeTextSize(getResources().getDimension(R.dimen.space_size_8), false)
                .setGravityOffset(0, 0, true);
        if (sum > 0) {
            mBadgeView.setVisibility(View.VISIBLE);
        } else {
            mBadgeView.hide(true);
        }


    }


    /**
     * Event 5300 asks for the unread count again, whose result comes back through whatBundle 4400,
     * and event 6000 asks for the balance again.
     */
    @Subscribe
    public void onMsgEvent(EventBusBean event) {
        //更新消息
        if (event.getWhat() == 5300) {
            messagePresenter.requestUnreadCount();
        }//更新熟豆
        else if (event.getWhat() == 6000) {
            customerPresenter.requestUserBalance();

        }

    }

    /**
     * Shares codeType with the fragment: 0 means a user tapped "邀请好友" and 1 means the background
     * fetch from onGetCustomerSuccess.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {
        @Override
        public void showImgTag(String imgTag) {

        }

        @Override
        public void showInvitationCode() {
            // Both outcomes close the spinner, since either path may have shown it.
            LoadingProcessUtil.getInstance().closeProcess();
            if (codeType == 0) {
                IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
            } else {
                // The callback has no argument, so the code is read back from the application's
                // consumer.
                my_code.setText(BApplication.getInstance().getConsumer().getInvitationCode());
            }
        }

        @Override
        public void invitationCodeError(String errStr) {
            // Shows the model's error text as a toast; codeType is left as it is, so the next tap
            // sets it again.
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errStr);
        }

    }


}
