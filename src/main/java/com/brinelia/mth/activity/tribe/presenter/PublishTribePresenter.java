/*
 * Passes new or edited tribe listings to PublishTribeModel and reports the outcome to the view,
 * holding no list or paging state. Create and update share one callback, so the view gets the same
 * onShowData or onFail whichever call was made. Both are dropped once the view is detached.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.tribe.model.PublishTribeModel;
import com.brinelia.mth.activity.tribe.model.bean.PublishTribeBean;
import com.brinelia.mth.activity.tribe.view.PublishTribeView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.List;

public class PublishTribePresenter implements BasePresenter<PublishTribeView> {

    private Context mContext;
    private PublishTribeView tribeView;
    private PublishTribeModel tribeModel;
    public PublishTribePresenter(Context c,PublishTribeView v) {
        this.mContext = c;
        this.tribeView = v;
        tribeModel = new PublishTribeModel(c,new TribeModelCallbackMonitor());
    }

    /**
     * Arguments go to the model unchanged, and price, maxNumber and freightScale stay strings
     * here.
     */
    public void publishTribe(String goodsName, String description, List<PublishTribeBean.TribeDoc> docList, String price, String maxNumber, String freightScale, boolean isShelf) {
        tribeModel.publishTribe(goodsName,description,docList,price,maxNumber,freightScale,isShelf);
    }

    /**
     * Same as publishTribe, with the goodsId of the listing being edited placed first.
     */
    public void publishTribeUpdate(String goodsId, String goodsName, String description, List<PublishTribeBean.TribeDoc> docList, String price, String maxNumber, String freightScale, boolean isShelf){
        tribeModel.publishTribeUpdate(goodsId, goodsName, description, docList, price, maxNumber, freightScale, isShelf);
    }

    /**
     * Created once in the constructor, so every request from this presenter reports through this
     * single instance.
     */
    private class TribeModelCallbackMonitor implements PublishTribeModel.Callback{

        @Override
        public void onSuccess() {
            if(isViewAttached()){
                tribeView.onShowData();
            }
        }

        @Override
        public void onFail(String tipsMessage) {
            if(isViewAttached()){
                tribeView.onFail(tipsMessage);
            }
        }
    }

    @Override
    public void onAttachView(PublishTribeView v) {
        this.tribeView = v;
    }

    @Override
    public void onDetachView() {
        this.tribeView = null;
    }

    @Override
    public boolean isViewAttached() {
        return tribeView != null;
    }
}
