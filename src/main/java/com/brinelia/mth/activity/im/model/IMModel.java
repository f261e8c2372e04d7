/*
 * Issues the IM feature's HTTP requests through OkGo and reports their outcomes to one Callback
 * given at construction, which IMPresenter implements. Every request is a GET to the same base URL
 * plus an endpoint constant, and most send the logged-in member's id as timId. A JSON reply counts
 * as successful only when its code field is 200. Logging in takes two steps: requestLoginIM
 * fetches a user signature with requestGetSign, and that request's success path calls the private
 * overload to log in to the IM SDK with the member id and that signature. The login, signature and
 * logout calls report nothing to the Callback and only log their result.
 */
package com.brinelia.mth.activity.im.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.BkConstants;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import vip.beeke.imlib.uikit.utils.PojoLoginManager;

public class IMModel extends BaseModel {
    /**
     * The only channel back to the presenter, fixed in the constructor and shared by all reply
     * handlers.
     */
    private Callback callback;

    public IMModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Starts the two-step login; the actual login happens later, in the private overload, once the
     * signature reply arrives.
     */
    public void requestLoginIM() {
        requestGetSign(BApplication.getInstance().getLoginToken().getMember_id());
    }

    /**
     * Reached only from requestGetSign's success path, once a 200 reply has yielded a signature.
     */
    private void requestLoginIM(String userSig) {
        LogUtil.w("TIM, userSig received");
        // Both outcomes are only logged, so a caller cannot learn from this class whether the IM
        // login succeeded.
        PojoLoginManager.getInstance().imLogin(BApplication.getInstance().getLoginToken().getMember_id(),
                userSig, new PojoLoginManager.LoginCallback() {
                    @Override
                    public void onSuccess(String usersig) {
                        LogUtil.i("TIM, 腾讯云登录成功");
                    }

                    @Override
                    public void onFail(String module, int errCode, String errMsg) {
                        LogUtil.e("TIM, 腾讯云登录失败（module=" + module + ", errCode=" + errCode + ", errMsg=" + errMsg + ")");
                    }
                });
    }

    /**
     * A reply whose code is not 200 is ignored without logging in, and a body that fails to parse
     * only prints a stack trace.
     */
    public void requestGetSign(String msg_member_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("timId", msg_member_id);
        // tag(this) files the request under this model instance, so requests started here can be
        // cancelled together by that tag.
        OkGo.get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_GENSIG)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String signStr;
                            if (obj.optInt("code") == 200) {
                                signStr = obj.optJSONObject("data").getString("usersig");
                                requestLoginIM(signStr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Logs out of the IM SDK directly, with no request to the server and no callback.
     */
    public void requestLogoutIM() {
        PojoLoginManager.getInstance().imLogout();
    }

    /**
     * Requests one page of users. page and size are sent as decimal strings, so page 2 with size
     * 20 sends pageNum "2" and pageSize "20". status is always "1". tag is not sent to the server:
     * it is passed to IMBean along with the reply when the rows are built.
     */
    public void requestGetList(String search, String type, int tag, int page, int size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("timId", BApplication.getInstance().getLoginToken().getMember_id());
        params.put("status", "1");
        params.put("type", type);
        params.put("title", search);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(size));
        // Only this request sets a read timeout of 60 seconds; the others keep OkGo's default.
        OkGo.get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_USERGROUPLIST)
                .readTimeOut(60 * 1000)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A non-200 code, a body that fails to parse and a transport error
                            // all report onError.
                            if (obj.optInt("code") == 200) {
                                callback.onIMUserList(new IMBean(obj, tag).getArrayList());
                            } else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    /**
     * Sends name as value for the account given in signId rather than for the logged-in member.
     */
    public void requestInitName(String signId, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("timId", signId);
        params.put("value", name);
        OkGo.get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_INITIALIZEPORTRAITSET)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    // Both outcomes of this request call onError, from which the only caller opens
                    // the chat either way.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onError();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    /**
     * Asks for the logged-in member's groups and builds the rows from the whole reply with
     * IMGroupBean, reporting onIMGroup or onError.
     */
    public void requestImGroup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("timId", BApplication.getInstance().getLoginToken().getMember_id());
        OkGo.get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_QUERYUSERGROUP)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.optInt("code") == 200) {
                                callback.onIMGroup(new IMGroupBean(obj).getArrayList());
                            } else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    /**
     * Sends one text message to the chosen accounts. isCheck becomes "Y" or "N" in isCheckAll,
     * msgType is always the text element type, and selectId and type are sent unchanged.
     */
    public void batchSendMsg(boolean isCheck, String msgContent, String selectId, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromAccount", BApplication.getInstance().getLoginToken().getMember_id());
        if (isCheck) {
            params.put("isCheckAll", "Y");
        } else {
            params.put("isCheckAll", "N");
        }
        params.put("msgContent", msgContent);
        params.put("msgType", "TIMTextElem");
        params.put("theSelectedAccount", selectId);
        params.put("type", type);
        OkGo.get(BkConstants.URL_GET_TENCENT + BkConstants.GET_URL_BATCHSENDMSG)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // Only a 200 reply reports onSuccess; any other reply or a network
                            // error reports onError.
                            if (obj.optInt("code") == 200) {
                                callback.onSuccess();
                            } else {
                                callback.onError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onError();
                    }
                });
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {

    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {

    }

    /**
     * Each request that reports through this interface ends in exactly one call. onIMUserList
     * answers requestGetList, onIMGroup answers requestImGroup and onSuccess answers batchSendMsg,
     * while onError covers their failures and every outcome of requestInitName.
     */
    public interface Callback {
        void onIMUserList(ArrayList<IMBean> arrayList);

        void onIMGroup(ArrayList<IMGroupBean> arrayList);

        void onSuccess();

        void onError();
    }
}
