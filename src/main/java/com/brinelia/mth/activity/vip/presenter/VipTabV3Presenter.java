/*
 * Builds and keeps the row list for a VIP tab and fills it from four sources: a signed VIP package
 * request, a ticket presenter, an ad presenter and a sign-in model, plus a customer presenter for
 * user info. The constructor creates each helper with this object, or a callback defined here, as
 * the place results are sent. Those results rewrite rows in the shared `arrayList` by item type
 * and tell the view which position changed. The `loadXxx` methods trim the list back to its first
 * two rows and append or re-insert sections. An optional `CountDownLatch` is counted down by the
 * sign-in calendar result, the `-100` bundle and the ad result, so a caller can wait for them.
 */
package com.brinelia.mth.activity.vip.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.ad.presenter.AdPresenter;
import com.brinelia.mth.activity.assignment.model.AssignModel;
import com.brinelia.mth.activity.assignment.model.bean.SignInBean;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.activity.ticket.presenter.TicketPresenter2;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.activity.vip.model.bean.VipPackageBean;
import com.brinelia.mth.activity.vip.model.bean.VipPackageListBean;
import com.brinelia.mth.activity.vip.view.IVIPAdView;
import com.brinelia.mth.activity.vip.view.IVipTabView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.dialog.AdDialog;
import com.brinelia.mth.utils.dialog.DiaLogUtil;
import com.brinelia.mth.utils.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ticket, user-info and ad view interfaces so the helper presenters built in the
 * constructor can report back to this object.
 */
public class VipTabV3Presenter implements BasePresenter<IVipTabView> , ITicketView, IUserInfoView, IVIPAdView {
    /**
     * Null after `onDetachView`; every view call is guarded by `isViewAttached` or a null check.
     */
    private IVipTabView vipTabView;
    private TicketPresenter2 ticketPresenter;
    private AdPresenter vipAdPresenter;
    private CustomerPresenter customerPresenter;

    /**
     * Rows are told apart by item type; type 57 rows carry a section title, and the methods below
     * find, replace or remove rows by these type codes.
     */
    private ArrayList<VipInfoBean> arrayList;

    /**
     * Stays null until `newCountDownLatch` is called, so each countDown site checks for null
     * first.
     */
    private CountDownLatch latch;

    private AssignModel assignModel;

    /**
     * Last sign-in calendar result, reused by `loadSignInItem` when the list is rebuilt.
     */
    private SignInBean mSignInBean;

    private VipPackageBean listBean;

    /**
     * Leaves the list, helpers and model null, so only members that do not touch them can be used
     * with this constructor.
     */
    public VipTabV3Presenter() {
    }

    /**
     * Signs the service name and JSON-encoded filter params with `SignUtil`, sends them as a GET,
     * and on `rsp_code` "succ" stores the package config from the first element of `data`.
     */
    public void requestFindVipValue(){
        String url = "https://api.mall.example/openapi/member";
        HashMap<String, String> mParams = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("role_type", "3");
        params.put("config_type", "recharge");
        mParams.put("service", "consumer.findVipPackageList");
        mParams.put("params", JsonUtil.parseMapToJson(params));
        // Tagging with this presenter lets OkGo cancel the request by that tag.
        OkGo.<String>get(url).tag(this).params(SignUtil.getSignParamsAppToken(mParams)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String Rsp_code = jsonObject.optString("rsp_code");
                    if (TextUtils.equals("succ", Rsp_code)) {
                        JSONArray jsonArray =jsonObject.optJSONArray("data");
                        // A missing or empty `data` array leaves `listBean` as it was and does not
                        // notify the view.
                        if (jsonArray!=null&&jsonArray.length()>0) {
                            VipPackageListBean packageBean=JsonUtil.parseJsonToBean(jsonArray.optString(0),VipPackageListBean.class);
                            // The element's `config` field is itself a JSON string, so it is
                            // parsed a second time into the package bean.
                            VipPackageBean vipPackageBean=JsonUtil.parseJsonToBean(packageBean.getConfig(),VipPackageBean.class);
                            setListBean(vipPackageBean);
                            if(isViewAttached()){
                                vipTabView.showVipValue();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public VipPackageBean getListBean() {
        return listBean;
    }

    public void setListBean(VipPackageBean listBean) {
        this.listBean = listBean;
    }

    /**
     * The list is created before the model callback is registered, because that callback reads and
     * edits it. The list ends with one type 64 row, which `showData` later replaces with ticket
     * counts.
     */
    public VipTabV3Presenter(IVipTabView view) {
        onAttachView(view);
        this.arrayList = new ArrayList<>();
        this.ticketPresenter = new TicketPresenter2(this);
        this.customerPresenter = new CustomerPresenter(view.getContext(), this);
        this.vipAdPresenter = new AdPresenter(view.getContext(), this);
        this.assignModel = new AssignModel(view.getContext(), new AssignModel.Callback() {

            @Override
            public void onBundle(int what, Bundle bundle) {
                // Code -100 only releases one latch count, so a caller waiting on the latch is not
                // left blocked.
                if(what == -100){
                    if (latch != null) {
                        latch.countDown();
                    }
                    return;
                }

                if(what == 500 && bundle != null){
                    int signInDay = bundle.getInt("signInDay");

                    //签到成功，更新签到红点状态
                    for (int i = 0; i < arrayList.size(); i++) {
                        if(arrayList.get(i).getItemType() == 56){
                            arrayList.get(i).setUnSignInNum();
                            arrayList.get(i).setTodaySignIn(true);
                            if (isViewAttached()) {
                                vipTabView.updateList(i);
                            }
                            break;
                        }
                    }

                    //连续签到弹框
                    if( (BApplication.getInstance().getConsumer().isExperienceVip() && signInDay == 10) || signInDay == 25 ){
                        // The event is posted before the context check, so subscribers are told
                        // even when the view has gone.
                        EventBus.getDefault().post(new EventBusBean(5402, "更新签到和优惠券"));
                        if (getContext() == null) {
                            return;
                        }

                        // 展示连续签到获得优惠券弹框
                        ViewGroup signInSuccessView = DiaLogUtil.diaLog(getContext(), R.layout.dialog_qiandao);
                        // 弹框一知道了
                        signInSuccessView.findViewById(R.id.dialog_qiandao_guanbi).setOnClickListener(v -> DiaLogUtil.dismiss());

                    }else if((BApplication.getInstance().getConsumer().isExperienceVip() && signInDay > 10) || signInDay > 25){
                        if (getContext() == null) {
                            return;
                        }

                        ViewGroup view1 = DiaLogUtil.diaLog(getContext(), R.layout.dialog_memeber_qiandao_no);
                        view1.findViewById(R.id.member_qiandao_no_zhidao).setOnClickListener(v -> DiaLogUtil.dismiss());
                        GradientDrawableUtils.setBackgroundColor(view1.findViewById(R.id.dialog_memeber_qiandao_no_item), -1, -1);

                    }else{
                        //弹签到图片
                        if (getContext() == null) {
                            return;
                        }
                        String url = bundle.getString("url");
                        new AdDialog(getContext(), url).show();
                    }
                }
            }


            @Override
            synchronized public void getSignInCalendar(int what, SignInBean resultBean) {
                // Stored even when null, so a later `loadSignInItem` will not add sign-in rows
                // from an older result.
                mSignInBean = resultBean;
                // 假如服务器获取有下一阶段签到奖励
                int position = -1;
                // With a next reward stage, the first type 56 row is rebuilt from the new bean in
                // place. Otherwise every type 56 row and the "签到得礼券" header are removed.
                if(resultBean != null && resultBean.getHave_next()){
                    //找到签到条目并刷新
                    for (int i = 0; i < arrayList.size(); i++) {
                        if(arrayList.get(i).getItemType() == 56){
                            position = i;
                            break;
                        }
                    }

                    if (position != -1) {
                        arrayList.set(position, new VipInfoBean(mSignInBean));
                        if (isViewAttached()) {
                            vipTabView.updateList(position);
                        }
                    }
                }else{
                    //移除所有的
                    for (int i = 0; i < arrayList.size(); i++) {
                        if(arrayList.get(i).getItemType() == 56){
                            // Stepping `i` back after a removal makes the row that shifted into
                            // index `i` get checked too.
                            arrayList.remove(i);
                            i--;
                        }else if(arrayList.get(i).getItemType() == 57 && TextUtils.equals(arrayList.get(i).getTitle(), "签到得礼券")){
                            arrayList.remove(i);
                            i--;
                        }
                    }
                }

                // Counted down after both branches, so a calendar result always releases one latch
                // count when a latch exists.
                if (latch != null) {
                    latch.countDown();
                }

            }
        });
        arrayList.add(new VipInfoBean((byte) 64));
    }

    synchronized
    public void loadVipTypeInfoItem(){
        if (arrayList != null){
            if (arrayList.size() > 2) {
                arrayList.subList(2, arrayList.size()).clear();
            }
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getItemType() == 49){
                    arrayList.remove(i);
                    i--;
                } else if (arrayList.get(i).getItemType() == 57) {
                    arrayList.remove(i);
                    i--;
                }
            }
        }
    }

    synchronized
    public void loadSignInItem(){
        if (arrayList != null){
            if (arrayList.size() > 2) {
                arrayList.subList(2, arrayList.size()).clear();
            }
        }

        if(mSignInBean != null && mSignInBean.getHave_next()) {
            arrayList.add(new VipInfoBean((byte) 57, "签到得礼券"));
            arrayList.add(new VipInfoBean(mSignInBean));
        }


    }

    /**
     * 去掉广告条目
     */
    public synchronized void loadAdItem(){
        // Without an ad bean or ad list, the rows are left untouched.
        if(vipAdPresenter.getVipAdBean() == null || vipAdPresenter.getVipAdBean().getArrayList() == null){
            return;
        }

        if(arrayList.size() > 0){
            boolean hasVipRightInfo = false;
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getItemType() == 49) {
                    hasVipRightInfo = true;
                }
            }
        }

        // With an empty ad list the existing ad rows are kept; only a non-empty list replaces
        // them.
        if(vipAdPresenter.getVipAdBean().getArrayList().size() ==  0){
            arrayList.get(arrayList.size() - 1).getItemType();
        }else{
            int position = -1;
            //说明接口返回有数据 首先移除现存的广告
            for (int i = 0; i < arrayList.size(); i++) {
                if(arrayList.get(i).getItemType() == 54){
                    arrayList.remove(i);
                    position = i;
                    i--;
                }else if(arrayList.get(i).getItemType() == 50 || arrayList.get(i).getItemType() == 51){
                    arrayList.remove(i);
                    position = i;
                    i--;
                }else if(arrayList.get(i).getItemType() == 57 && TextUtils.equals(arrayList.get(i).getTitle(), "官方推荐")){
                    arrayList.remove(i);
                    position = i;
                    i--;
                }
            }

            // With no old ad rows, the header and ads go at the end; otherwise they go back at the
            // remembered index, header first and ads right after it.
            if(position == -1) {
                if (vipAdPresenter.getVipAdBean().getArrayList().size() > 0) {
                    arrayList.add(new VipInfoBean((byte) 57, "官方推荐"));
                    arrayList.addAll(vipAdPresenter.getVipAdBean().getArrayList());
                }
            }else{
                if (vipAdPresenter.getVipAdBean().getArrayList().size() > 0) {
                    arrayList.add(position, new VipInfoBean((byte) 57, "官方推荐"));
                    arrayList.addAll(position + 1, vipAdPresenter.getVipAdBean().getArrayList());
                }

            }

        }
    }

    public void requestSignInCalendar() {
        assignModel.requestSignInCalendar();

    }

    public void requestVipFragmentAd() {
        vipAdPresenter.requestVipFragmentAd();
    }

    public void requestCustomerInfo() {
        customerPresenter.requestCustomerInfo();
    }

    /**
     * Asks the ticket presenter, which was given this object as its view, for unused tickets
     * across all categories.
     */
    public void requestTicketTypeNumber() {
        ticketPresenter.requestTicketList("NO-USE", "全部");
    }


    public void requestSignInToday(String member_coupons_id) {
        assignModel.requestSignInToday(member_coupons_id);
    }

    public void toShare() {
        Bundle bundle = new Bundle();
        // Builds the share link from the logged-in member id, so a login token must exist before
        // sharing.
        String vip_url = "https://api.mall.example/openapi/h5/c/activity/invoic?member_id=" + BApplication.getInstance().getLoginToken().getMember_id();
        bundle.putString("url", vip_url);
        bundle.putString("title", "成为超级会员，享超多权益");
        bundle.putString("describe","限量发售，早买早享受");
        // The share dialog needs a live view context; when detached, the bundle is built but
        // nothing is shown.
        if (isViewAttached() && vipTabView.getContext() != null){
            ShareDialog shareDialog = new ShareDialog(vipTabView.getContext(), null,  bundle);
            shareDialog.show();
        }

    }

    @Override
    public void onAttachView(IVipTabView view) {
        vipTabView = view;
    }

    @Override
    public void onDetachView() {
        vipTabView = null;
    }

    @Override
    public boolean isViewAttached() {
        return vipTabView != null;
    }

    @Override
    public void showData() {
        //添加数量
        int number[] = {0,0,0};
        number[0] = ticketPresenter.getHaveTicketsNumber("xr", -1);
        number[1] = ticketPresenter.getHaveTicketsNumber("y_lj", -1);
        number[2] = ticketPresenter.getHaveTicketsNumber("jh", -1);

        //如果已经加载过数据了，优惠券可能会有变，直接刷新优惠券条目
        int position = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getItemType() == 64) {
                arrayList.set(i, new VipInfoBean(number[0], number[1], number[2]));
                position = i;
                break;
            }
        }

        // The view is told only the one changed position, and only while it is attached.
        if (position != -1 && vipTabView != null) {
            arrayList.set(position, new VipInfoBean(number[0], number[1], number[2]));
            vipTabView.updateList(position);
        }

    }

    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrayList) {
    }

    /**
     * Hands a ticket list loaded elsewhere to the ticket presenter that `showData` reads counts
     * from.
     */
    public void setTicketList(ArrayList<TicketListBean> list) {
        ticketPresenter.setTicketListBean(list);
    }

    @Override
    public TicketAttrBean getSearchTicketAttr() {
        return null;
    }

    @Override
    public void updateTicketList(int code) {
    }

    @Override
    public Context getContext() {
        if (isViewAttached()) {
            return vipTabView.getContext();
        }
        return null;
    }

    @Override
    public void onError(int code) {

    }


    @Override
    public void onGetCustomerSuccess() {
        // The view is only refreshed when it is still attached when customer info arrives.
        if (isViewAttached()) {
            vipTabView.onLoadUserInfoView();
        }
    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean dataBean) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }

    /**
     * The presenter keeps the given reference, so later row edits here change the caller's list
     * directly.
     */
    public void setArrayList(ArrayList<VipInfoBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Returns the live list, so the view and this presenter read and edit the same rows.
     */
    public ArrayList<VipInfoBean> getArrayList() {
        return arrayList;
    }


    @Override
    public void showAd() {
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Creates a latch only when none exists, so a second call with another size is ignored until
     * `onDestroyLatch` clears it.
     */
    public void newCountDownLatch(int size) {
        if (latch == null) {
            latch = new CountDownLatch(size);
        }
    }

    /**
     * Lets a caller wait on the current latch, or get null when none has been created.
     */
    public CountDownLatch getLatch() {
        return latch;
    }

    public void onDestroyLatch() {
        // Dropping the reference lets the next `newCountDownLatch` create a fresh latch; threads
        // already waiting still wait on the old one.
        if (latch != null) {
            latch = null;
        }
    }


}
