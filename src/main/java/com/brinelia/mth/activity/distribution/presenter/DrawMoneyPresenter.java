/*
 * Drives four finance and asset calls for the logged-in member and reports results to an
 * IDrawMoneyView. Each method builds its business fields in a map, serialises it to JSON under
 * params, and adds a service name. It then signs the whole map with SignUtil, sends it with OkGo
 * and parses the reply into a DrawMoneyBean. Only an rsp_code of succ reaches the view, through
 * onRequestSuccess with a number telling the call apart: 1 assets, 2 binding lookup, 3 binding, 4
 * withdrawal. Other outcomes end in a toast or in nothing.
 */
package com.brinelia.mth.activity.distribution.presenter;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.brinelia.mth.activity.distribution.bean.DrawMoneyBean;
import com.brinelia.mth.activity.distribution.view.IDrawMoneyView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class DrawMoneyPresenter {
    /**
     * Receives only successful replies; failures never call it.
     */
    private IDrawMoneyView iDrawMoneyView;
    /**
     * Used as the request tag for the three POST calls.
     */
    private Context context;

    public DrawMoneyPresenter(Context context, IDrawMoneyView iDrawMoneyView) {
        this.context = context;
        this.iDrawMoneyView = iDrawMoneyView;
    }

    /**
     * Looks up the member's bank binding; a success arrives at the view with code 2.
     */
    public void requestDrawMoney() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());//用户ID
        // The inner map is sent as one JSON string in the params field, and signing then covers
        // that string and the service name together.
        params.put("params", JsonUtil.parseMapToJson(map));
        params.put("service", "finance.consumer.findMemberBankBinding");
        ((PostRequest) ((PostRequest) OkGo.post("https://api.shop.example/openapi/finance").tag(context))
                .params(SignUtil.getSignParams(params))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DrawMoneyBean drawMoneyBean = JsonUtil.parseJsonToBean(s, DrawMoneyBean.class);
                if (drawMoneyBean != null) {
                    // Only the exact code succ counts as success; any other code shows the
                    // server's error_msg as a toast instead.
                    if (drawMoneyBean.getRsp_code().equals("succ")) {
                        iDrawMoneyView.onRequestSuccess(drawMoneyBean, 2);
                    } else {
                        ToastUtil.showToastShort(drawMoneyBean.getError_msg());
                    }
                } else {
                    // Reached when parsing gives no bean; the view gets no callback.
                    ToastUtil.showToastShort("数据错误");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors go no further than the library's default handling; neither the
                // view nor the user is told here.
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Fetches the member's assets by GET; success reaches the view with code 1. Unlike the other
     * calls it is tagged with the presenter rather than the context, so cancelling by the context
     * tag leaves it running.
     */
    public void initUserAssets() {
        HashMap<String, String> parmas1 = new HashMap<String, String>();
        parmas1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());//用户ID

        HashMap<String, String> parmas4 = new HashMap<String, String>();
        parmas4.put("service", "consumer.consumerFdMemberAsset");//资产接口
        parmas4.put("params", JsonUtil.parseMapToJson(parmas1));
        ((GetRequest) ((GetRequest) OkGo.get("https://api.shop.example/openapi/member/assetquery").tag(this))
                .params(SignUtil.getSignParams(parmas4))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DrawMoneyBean drawMoneyBean = JsonUtil.parseJsonToBean(s, DrawMoneyBean.class);
                if (drawMoneyBean != null) {
                    if (drawMoneyBean.getRsp_code().equals("succ")) {
                        iDrawMoneyView.onRequestSuccess(drawMoneyBean, 1);
                    } else {
                        ToastUtil.showToastShort(drawMoneyBean.getError_msg());
                    }
                } else {
                    ToastUtil.showToastShort("数据错误");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Registers a payout account built from the given name and account string, with a fixed
     * bank_code and member_type_key consumer; success reaches the view with code 3. Neither
     * argument is checked here.
     */
    public void requsetBindingAlipay(String name, String zhanghao) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());//用户ID
        map.put("mobile", BApplication.getInstance().getLoginToken().getMobile());//用户手机号
        map.put("member_type_key", "consumer");//用户类型
        map.put("proposer", name);//真实姓名
        map.put("bank_code", "支付宝");//银行编号
        map.put("bank_account", zhanghao);//银行账号
        params.put("params", JsonUtil.parseMapToJson(map));
        params.put("service", "finance.consumer.addFdMemberBankInfo");
        ((PostRequest) ((PostRequest) OkGo.post("https://api.shop.example/openapi/finance").tag(context))
                .params(SignUtil.getSignParams(params))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DrawMoneyBean drawMoneyBean = JsonUtil.parseJsonToBean(s, DrawMoneyBean.class);
                if (drawMoneyBean != null) {
                    if (drawMoneyBean.getRsp_code().equals("succ")) {
                        iDrawMoneyView.onRequestSuccess(drawMoneyBean, 3);
                    } else {
                        ToastUtil.showToastShort(drawMoneyBean.getError_msg());
                    }
                } else {
                    ToastUtil.showToastShort("数据错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Submits a withdrawal of money against account id, both passed through as strings; the inner
     * map holds only amount and bank_id, and success reaches the view with code 4.
     */
    public void requsetDrawMoneyAlipay(String money, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("amount", money);//提现金额
        map.put("bank_id", id);//银行编号
        params.put("params", JsonUtil.parseMapToJson(map));
        params.put("service", "finance.consumer.insertWithdrawal");
        ((PostRequest) ((PostRequest) OkGo.post("https://api.shop.example/openapi/finance").tag(context))
                .params(SignUtil.getSignParams(params))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DrawMoneyBean drawMoneyBean = JsonUtil.parseJsonToBean(s, DrawMoneyBean.class);
                if (drawMoneyBean != null) {
                    if (drawMoneyBean.getRsp_code().equals("succ")) {
                        // Code 4 is the only signal of a submitted withdrawal; a failure leaves
                        // the view unchanged.
                        iDrawMoneyView.onRequestSuccess(drawMoneyBean, 4);
                    } else {
                        ToastUtil.showToastShort(drawMoneyBean.getError_msg());
                    }
                } else {
                    ToastUtil.showToastShort("数据错误");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
