/*
 * Builds and sends the sign-in calendar requests (current period, last month, sign in today,
 * make-up sign-in, buy) and turns each reply into a SignInBean or a Bundle for the Callback. Every
 * request puts member_id and, in most cases, the consumer type into a map and hands getRequest a
 * callback made by newModelCallback with one of the request codes. BaseModel then passes that code
 * back as `what` to success or failed, and each method switches on it. The make-up request also
 * attaches a Bundle with its date range, which success reads back as `b` to rebuild the calendar
 * for that range.
 */
package com.brinelia.mth.activity.assignment.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.assignment.model.bean.SignInBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignModel extends BaseModel {

    /**
     * Request codes that tie each reply to its endpoint. On failure, 100 is reported to onBundle
     * as -100 and 200 to getSignInCalendar as 201, so the UI can tell a failed load from a
     * successful one.
     */
    private static final int REQUEST_SIGN_IN_CALENDAR_CODE = 100;
    private static final int REQUEST_NEXT_SIGN_IN_CALENDAR_CODE = 200;
    private static final int REQUEST_SIGN_IN_REPAIR = 300;
    private static final int REQUEST_BUY_SIGN_IN = 400;
    private static final int REQUEST_SIGN_IN_TODAY = 500;

    /**
     * Receives every parsed result; success does nothing at all when this is null.
     */
    private Callback mCallback;

    public AssignModel(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    /**
     * Reads the login token and the consumer from BApplication, so both must already be set when
     * this is called.
     */
    public void requestSignInCalendar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("type", BApplication.getInstance().getConsumer().getType());
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.findGiftCouponSignInfo", newModelCallback(REQUEST_SIGN_IN_CALENDAR_CODE), new String[]{"params"}, map);
    }

    /**
     * Unlike the other requests, type is sent only when a consumer exists.
     */
    public void requestSignInToday(String member_coupons_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_coupons_id", member_coupons_id);
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        if (BApplication.getInstance().getConsumer() != null){
            map.put("type",BApplication.getInstance().getConsumer().getType());
        }
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.activationGiftCoupon", newModelCallback(REQUEST_SIGN_IN_TODAY), new String[]{"params"}, map);
    }

    //sign info for last month
    public void requestLastCalendar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("type", BApplication.getInstance().getConsumer().getType());
        // Uses code 200 but the same reply format as 100, so success parses both the same way and
        // only the code tells the months apart.
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.findGiftCouponSignInfoForLastMonth", newModelCallback(REQUEST_NEXT_SIGN_IN_CALENDAR_CODE), new String[]{"params"}, map);
    }

    public void requestRepairSignIn(String start_day, String end_day) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("type", BApplication.getInstance().getConsumer().getType());
        // start_day and end_day are not sent to the server. They ride in the callback's Bundle so
        // success can pass them to the three-argument SignInBean constructor.
        Bundle b = new Bundle();
        b.putString("start_day", start_day);
        b.putString("end_day", end_day);
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.repairGiftCoupon", newModelCallback(REQUEST_SIGN_IN_REPAIR, b), new String[]{"params"}, map);
    }

    public void requestBuySignIn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("type", BApplication.getInstance().getConsumer().getType());
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.shellSwitchToCount", newModelCallback(REQUEST_BUY_SIGN_IN), new String[]{"params"}, map);
    }

    @Override
    protected void failed(int what, String errorCode, String errMsg, Bundle b) {
        // Only the paths for 100, 300 and 400 close the loading dialog. Other requests must not
        // rely on this method to dismiss it.
        switch (what) {
            case REQUEST_SIGN_IN_CALENDAR_CODE://现有日程
                LoadingProcessUtil.getInstance().closeProcess();
                // The negative code lets the UI react to a failed calendar load, for example -100.
                mCallback.onBundle(-what, null);
                break;

            case REQUEST_NEXT_SIGN_IN_CALENDAR_CODE://下一月
                // 201 rather than 200, so a failed last-month load does not look like a success
                // with a null bean.
                mCallback.getSignInCalendar(201, null);
                break;

            case REQUEST_SIGN_IN_REPAIR:
                LoadingProcessUtil.getInstance().closeProcess();
                break;
            case REQUEST_BUY_SIGN_IN:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort(errMsg);
                break;
            case REQUEST_SIGN_IN_TODAY:
                ToastUtil.showToastShort(errMsg);
                break;
        }
    }

    @Override
    protected void success(int what, String str, Bundle b) {
        if (mCallback == null)
            return;

        switch (what) {
            // Both calendar replies become a full SignInBean grid built by SignInBean(String).
            case REQUEST_SIGN_IN_CALENDAR_CODE:
            case REQUEST_NEXT_SIGN_IN_CALENDAR_CODE:
                mCallback.getSignInCalendar(what, new SignInBean(str));
                break;

            case REQUEST_SIGN_IN_REPAIR:
                // The range comes from the Bundle built in requestRepairSignIn. If b is missing,
                // both dates are null.
                mCallback.getSignInCalendar(what, new SignInBean(b.getString("start_day"), b.getString("end_day"), str));
                break;
            case REQUEST_SIGN_IN_TODAY:
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Bundle bundle = null;
                    // Reuses the incoming Bundle so its extras reach the callback; a new Bundle is
                    // made only when none was passed.
                    if (b==null){
                        bundle=new Bundle();
                    }else {
                        bundle=b;
                    }
                    // optInt and optString fall back to 0 and "" when a key is absent, so the
                    // callback always gets both keys.
                    bundle.putInt("signInDay", jsonObject.optInt("signInDay"));
                    bundle.putString("url", jsonObject.optString("url"));
                    mCallback.onBundle(what, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_BUY_SIGN_IN:
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Only the string "0" counts as success. Any other value, including a missing
                    // key, goes through failed, which closes the loading dialog and toasts the
                    // fixed message.
                    if (TextUtils.equals("0", jsonObject.optString("shell_switch_to_count"))) {
                        Bundle bundle = null;
                        if (b==null){
                            bundle=new Bundle();
                        }else {
                            bundle=b;
                        }
                        bundle.putInt("shell_count", jsonObject.optInt("shell_count"));
                        bundle.putInt("repair_count", jsonObject.optInt("repair_count"));
                        mCallback.onBundle(what, bundle);
                    } else
                        failed(what, "", "您本轮已无获取资格", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Implemented by the screen: calendar replies arrive as beans, while today, buy and the failed
     * current-period load arrive as Bundles.
     */
    public interface Callback {
        void getSignInCalendar(int requestCode, SignInBean signInBean);

        void onBundle(int requestCode, Bundle bundle);
    }
}
