/*
 * Wraps the member-service requests behind the invitation-code screens: looking up who owns an
 * invitation code, checking whether a phone number already belongs to a member, and binding an
 * invitation code to the logged-in member. Each request method tags its call with a numeric code
 * through BaseModelCallback, and success and failed branch on that same code to decide what
 * reaches the single Callback. Successful results arrive with their positive code. Every failure
 * is reported through onBundle with the code negated, so a listener tells outcomes apart only by
 * sign.
 */
package com.brinelia.mth.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brinelia.mth.activity.login.bean.InvitationBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback may be null, in which case every response is dropped silently.
 */
public class BeekeNumModel extends BaseModel {
	private Callback callback;

	public BeekeNumModel(@NonNull Context mContext, Callback callback) {
		super(mContext);
		this.callback = callback;
	}

	public void getInvitationPerson(String invite_code){
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("invite_code", invite_code);

		// Code 1100 is answered through onInvitationPersonInfo on success but through
		// onBundle(-1100, ...) on failure.
		getRequestUnLogin("https://api.shop.example/openapi/member", "member.findMemberInfoByInvitationCode",
				new BaseModelCallback(1100), new String[]{
						"params"
				}, mapParams);

	}

	/**
	 * 检测手机号是否已是会员
	 * @param mobile
	 */
	public void requestCheckInvitationCode(String mobile){
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("mobile", mobile);

		getRequestUnLogin("https://api.shop.example/openapi/member", "consumer.consumerIsMember",
				new BaseModelCallback(1400), new String[]{
						"params"
				}, mapParams);
	}

	/**
	 * 设置邀请码
	 * @param mobile 当前手机
	 * @param inviCode 邀请码
	 */
	public void requestInstallBeekeNo(String mobile, String inviCode) {
		// The Bundle travels with the request and comes back to success or failed, so the listener
		// learns which mobile and code the response belongs to.
		Bundle b = new Bundle();
		b.putString("mobile", mobile);
		b.putString("invite_code",inviCode);

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("invite_code", inviCode);
		// The member id is read from the current login token at call time.
		hashMap.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());

		getRequest("https://api.shop.example/openapi/member", "member.modifyInvitationCode",
				new BaseModelCallback(100, b), new String[]{
						"params"
				}, hashMap);
	}

	@Override
	protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
		if (callback == null) {
			return;
		}

		switch (what) {
			case 1400:
				try {
					JSONObject jsonObject = new JSONObject(data);
					String isMember = jsonObject.optString("isMember");
					// Only the exact string "Y" counts as a member; a missing field gives "" from
					// optString and so maps to false.
					bundle.putBoolean("isMember", TextUtils.equals(isMember, "Y"));

					callback.onBundle(what, bundle);
				} catch (JSONException e) {
					// A malformed body is only logged, so the listener gets no callback at all for
					// this request.
					e.printStackTrace();
				}
				break;

			case 100:
				callback.onBundle(what, bundle);
				break;

			case 1100:
				callback.onInvitationPersonInfo(new InvitationBean(data));
				break;
		}
	}

	@Override
	protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
		if (callback == null) {
			return;
		}

		switch (what) {
			case 1400:
				bundle.putBoolean("isMember", false);
				break;

			case 100:
				bundle.putString("error_msg", errMsg);
				break;
		}

		// Negating the code keeps failure distinct from success for the same request, for example
		// 100 becomes -100, and unknown codes still reach the listener.
		callback.onBundle(-what, bundle);
	}

	public interface Callback {
		void onBundle(int what, Bundle bundle);

		void onInvitationPersonInfo(InvitationBean info);
	}
}
