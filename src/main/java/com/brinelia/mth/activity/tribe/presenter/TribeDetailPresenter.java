/*
 * Loads one tribe item's detail and an order's detail through TribeDetailModel and hands them to
 * the view. requestTribeDetail clears the shared list first. The detail callback then fills the
 * list from the bean's inner list before the view is told, so the view can read getArrayList when
 * showTribeDetail runs. Nothing is paged here.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.TribeDetailModel;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.activity.tribe.view.TribeDetailView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class TribeDetailPresenter implements BasePresenter<TribeDetailView> {
    private ArrayList<TribeDetailBean> arrayList;

    private Context mContext;
    private TribeDetailView tribeDetailView;
    private TribeDetailModel tribeDetailModel;
    /**
     * The view is only stored during construction, not read.
     */
    public TribeDetailPresenter(Context c,TribeDetailView v) {
        this.mContext = c;
        this.tribeDetailView = v;
        tribeDetailModel = new TribeDetailModel(mContext,new TribeDetailCallback());
    }

    /**
     * The list is null until the first call and is cleared in place afterwards, so a caller
     * holding it sees the new contents.
     */
    public void requestTribeDetail(String goodsId){
        if (arrayList == null) {
            arrayList = new ArrayList<TribeDetailBean>();
        }else {
            arrayList.clear();
        }

        tribeDetailModel.requestTribeDetail(goodsId);
    }

    /**
     * Does not touch the list; the result arrives through showOrderDetail.
     */
    public void requestOrderDetail(String orderNo){
        tribeDetailModel.requestOrderDetail(orderNo);
    }

    public ArrayList<TribeDetailBean> getArrayList() {
        return arrayList;
    }

    public class TribeDetailCallback implements TribeDetailModel.Callback{

        /**
         * Passes the order detail to the view unchanged, and only while one is attached.
         */
        @Override
        public void showOrderDetail(OrderDetailV2Bean.DataBean dataBean) {
            if (isViewAttached()){
                tribeDetailView.showOrderDetail(dataBean);
            }
        }

        @Override
        public void showTribeDetail(TribeDetailBean bean) {
            if (isViewAttached()){
                // The bean's inner list (null without recommendations) is appended to the
                // cleared list only while a view is attached.
                if (bean.getArrayList() != null) arrayList.addAll(bean.getArrayList());
                tribeDetailView.showTribeDetail(bean);
            }
        }

        /**
         * Failures go to the view, which shows the message and closes.
         */
        @Override
        public void onFail(String msg) {
            if (isViewAttached()) tribeDetailView.onFail(msg);

        }
    }

    @Override
    public void onAttachView(TribeDetailView v) {
        this.tribeDetailView = v;
    }

    @Override
    public void onDetachView() {
        this.tribeDetailView = null;
    }

    @Override
    public boolean isViewAttached() {
        return tribeDetailView != null;
    }
}
