/*
 * Handles the sign-in screen. gotoSign and getSignInfo go to SignTaskModel, and the model's
 * callback passes each success or failure to the SignTaskView. onAttachView and onDetachView swap
 * that view. Results that arrive while no view is attached are dropped.
 */
package com.brinelia.mth.activity.mine.presenter;

import android.content.Context;

import com.brinelia.mth.activity.mine.model.SignTaskModel;
import com.brinelia.mth.activity.mine.model.bean.SignInfo;
import com.brinelia.mth.activity.mine.view.SignTaskView;
import com.brinelia.mth.presenter.BasePresenter;

public class SignTaskPresenter implements BasePresenter<SignTaskView> {
    private SignTaskView signTaskView;
    private SignTaskModel signTaskModel;
    private Context context;

    public SignTaskPresenter(Context c, SignTaskView signTaskView) {
        this.context = c;
        this.signTaskView = signTaskView;

        // The model reports back only through this callback, so all three results go through the
        // attachment check.
        signTaskModel = new SignTaskModel(context, new SignTaskCallback());
    }

    /**
     * 立即签到
     */
    public void gotoSign() {
        signTaskModel.gotoSign();
    }

    /**
     * 获取最新的签到信息
     */
    public void getSignInfo() {
        signTaskModel.getSignInfo();
    }

    @Override
    public void onAttachView(SignTaskView view) {
        signTaskView = view;
    }

    @Override
    public void onDetachView() {
        signTaskView = null;
    }

    @Override
    public boolean isViewAttached() {
        return signTaskView != null;
    }

    /**
     * The methods map one to one onto SignTaskView, with no extra state kept.
     */
    public class SignTaskCallback implements SignTaskModel.Callback {

        @Override
        public void onSignSuccess(SignInfo signInfo) {
            if (isViewAttached()) {
                signTaskView.onSignSuccess(signInfo);
            }
        }

        @Override
        public void onSignInfoSuccess(SignInfo signInfo) {
            if (isViewAttached()) {
                signTaskView.onSignInfoSuccess(signInfo);
            }
        }

        @Override
        public void onFailed(String err) {
            if (isViewAttached()) {
                signTaskView.onFailed(err);
            }
        }
    }
}
