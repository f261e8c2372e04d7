/*
 * Fetches a postage amount for an item and a receiving area: requestPostage hands the ids to a
 * PostageModel, whose PostageCallback passes the amount or a failure message back to the view.
 * Results that arrive after onDetachView are dropped, because each forward first checks for an
 * attached view.
 */
package com.brinelia.mth.activity.pay.presenter;

import android.content.Context;

import com.brinelia.mth.activity.pay.model.PostageModel;
import com.brinelia.mth.activity.pay.view.IPostageView;
import com.brinelia.mth.presenter.BasePresenter;

public class PostagePresenter implements BasePresenter<IPostageView> {
    private Context mContext;

    private PostageModel postageModel;
    private IPostageView postageView;

    public PostagePresenter(Context context, IPostageView postageView){
        mContext=context;
        this.postageView=postageView;

        // The callback is an inner class, so it reads postageView when a result arrives and
        // follows later attach or detach calls.
        postageModel=new PostageModel(mContext,new PostageCallback());
    }

    public void requestPostage(String pt_id,String receiver_area_code,String goods_code,String sku_code){
        postageModel.requestPostage(pt_id, receiver_area_code, goods_code, sku_code);
    }

    public class PostageCallback implements PostageModel.Callback{

        @Override
        public void showAmount(float amount) {
            if (isViewAttached()) {
                postageView.showAmount(amount);
            }
        }

        @Override
        public void showFail(String msg) {


            if (isViewAttached()) {
                postageView.showFail(msg);
            }


        }
    }

    @Override
    public void onAttachView(IPostageView view) {
        this.postageView=view;
    }

    @Override
    public void onDetachView() {
        this.postageView=null;
    }

    @Override
    public boolean isViewAttached() {
        return postageView!=null;
    }
}
