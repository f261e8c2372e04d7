/*
 * Gets sign-in results, the latest sign-in info, or an error message.
 */
package com.brinelia.mth.activity.mine.view;

import com.brinelia.mth.activity.mine.model.bean.SignInfo;

public interface SignTaskView {
    void onSignSuccess(SignInfo info);

    void onSignInfoSuccess(SignInfo info);

    void onFailed(String errMsg);
}
