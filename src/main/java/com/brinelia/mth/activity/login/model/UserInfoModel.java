/*
 * Sends five member-related GET requests and routes each response back to one Callback. Each
 * request method builds a parameter map and passes getRequest a numeric request code (120 to 160);
 * BaseModel later calls success or failed with that same code. success parses the result body in
 * the way that code expects and calls the matching Callback method. For code 120 it also stores
 * the parsed consumer in the application. The callback given at construction is the only state
 * shared across requests.
 */
package com.brinelia.mth.activity.login.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel extends BaseModel {
    /**
     * Each method except onFailed handles one request code; onFailed receives server failures for
     * every code and a parse error for code 120.
     */
    public interface Callback{
        void onSuccess(int what);
        void onFailed(String error_code, String error_data);
        void onUserBalanceSuccess(MyAssetsBean.DataBean dataBean);
        void showTribeNum(String release_goods, String sell_goods, String buy_goods);
        void showMemberId(String member_id);
        void showUserAgency(String is_agent,String is_beta_princess, String role_status, String memberId);
    }
    /**
     * If null, success and failed silently drop every response.
     */
    private Callback callback;

    public UserInfoModel(Context mContext, Callback callback) {
        super(mContext);
        this.callback = callback;
    }


    /**
     * 获取用户信息
     */
    public void getCustomerInfo() {

        HashMap<String, String> mapParams = new HashMap<String, String>();
        // The member id is read from the application's current login token, so this and the two
        // requests below assume a logged-in user.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall-api.example/openapi/member", "member.consumerFind_v1", new BaseModelCallback(120), new String[]{"params"}, mapParams);
    }

    /**
     * 获取用户余额
     */
    public void getUserBalance(){
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall-api.example/openapi/member/assetquery", "consumer.consumerFdMemberAsset", new BaseModelCallback(130), new String[]{"params"}, hashMap1);
    }

    public void requestUserTribe(){
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("order_way","beikeTribeGoods");
        hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall-api.example/openapi/opsorder", "order.consumer.findBeikeTribeTransaction", new BaseModelCallback(140), new String[]{"params"}, hashMap1);
    }

    /**
     * Keyed by the mobile number given, not by the logged-in member id.
     */
    public void getUserAgency(String mobile){
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("login_name", mobile);
        getRequest("https://app.mall-api.example/openapi/member", "Company.Agent.Account.Info", new BaseModelCallback(150), new String[]{"params"}, hashMap1);
    }
    public void getJoinStore(String mobile){
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("mobile", mobile);
        hashMap1.put("source_type", "apply");
        getRequest("https://app.mall-api.example/openapi/shellstreets/stores", "member.stores.apply.beikeMon", new BaseModelCallback(160), new String[]{"params"}, hashMap1);

    }
    /**
     * Codes without a case fall through the switch and are ignored.
     */
    @Override
    protected void success(int what, String f_result, Bundle bundle) {
        if(callback==null){
            return;
        }
        switch (what){
            case 120:
                    ConsumerBean bean=null;
                try {
                    bean = JsonUtil.parseJsonToBean(f_result,ConsumerBean.class);
                    if (bean == null) {
                        return;
                    }
                    // A head picture path without an "http" prefix is treated as a key into the
                    // response's doc_url object; if doc_url maps "a.png" to a full address, the
                    // bean then holds that address. A key missing from doc_url makes optString
                    // return "", so the path becomes empty.
                    if(bean.getHead_pic_path()!=null&&!bean.getHead_pic_path().startsWith("http")){
                        JSONObject jsonObject = new JSONObject(f_result);
                        JSONObject doc_url = jsonObject.optJSONObject("doc_url");
                        // An absent or empty doc_url leaves the relative path unchanged.
                        if(doc_url!=null&&!TextUtils.equals("{}",doc_url.toString())){
                            String str = doc_url.optString(bean.getHead_pic_path());
                            bean.setHead_pic_path(str);
                        }
                    }
                    // The consumer is stored before onSuccess so the callback can read it from the
                    // application.
                    BApplication.getInstance().setConsumer(bean);
                    callback.onSuccess(what);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed("JSON-ERROR","解析错误");
                }
                break;
            case 130:
                // The parsed bean is passed on without a null check.
                MyAssetsBean.DataBean myInFoBean = JsonUtil.parseJsonToBean(f_result, MyAssetsBean.DataBean.class);
                if(callback!=null){
                    callback.onUserBalanceSuccess(myInFoBean);
                }
                break;
            case 140:
                try {
                    JSONObject result = new JSONObject(f_result);
                    // getString throws on a missing key, so if any of the three counts is absent,
                    // showTribeNum is not called and no failure is reported.
                    String release_goods = result.getString("releaseGoods");
                    String sell_goods = result.getString("sellGoods");
                    String buy_goods = result.getString("buyGoods");
                    callback.showTribeNum(release_goods,sell_goods,buy_goods);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 150:
                try {
                    JSONObject obj = new JSONObject(f_result);
                    // optString yields "" for missing keys, so showUserAgency fires whenever the
                    // body is valid JSON.
                    String is_agent = obj.optString("is_agent");
                    String is_beikePrincess = obj.optString("is_beike_princess");
                    String role_status = obj.optString("role_status");
                    String memberId = obj.optString("member_id");
                    callback.showUserAgency(is_agent,is_beikePrincess,role_status, memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 160:
                try {
                    JSONObject obj = new JSONObject(f_result);
                    // Only member_id is taken from the store-join response; other fields are
                    // ignored.
                    String memberId = obj.optString("member_id");
                    callback.showMemberId(memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void failed(int what, String f_code, String f_errors, Bundle b) {
        // The loading dialog is closed on every failure, even when there is no callback; success
        // never closes it.
        LoadingProcessUtil.getInstance().closeProcess();
        if (callback == null) {
            return;
        }
        // For code 150 the request code itself ("150") replaces the server's error code, so the
        // callback can tell an agency lookup failure apart from the others.
        if(what==150){
            callback.onFailed(""+what,f_errors);
        }else {
            callback.onFailed(f_code, f_errors);
        }
    }
}
