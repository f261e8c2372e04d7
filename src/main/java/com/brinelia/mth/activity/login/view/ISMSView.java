/*
 * Callbacks for SMS code request results, countdown ticks and finish, and errors.
 */
package com.brinelia.mth.activity.login.view;

public interface ISMSView {
    void requestSMSSuccess(int type);

    void requestSMSInputSuccess();

    void onSMSTick(int time);

    void onSMSFinish();

    void onError(String code, String message);
}
