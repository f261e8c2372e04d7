/*
 * Loads a merged fan list across several fan types by chaining FansModel requests, and forwards
 * fan counts to an attached IFansView. arrayList, niFans and strFansType hold the chain's shared
 * state: requestFansList sets them, and each list reply advances them until the last type is done.
 */
package com.brinelia.mth.activity.distribution.presenter;

import android.os.Bundle;

import com.brinelia.mth.activity.distribution.bean.BaseFansBean;
import com.brinelia.mth.activity.distribution.bean.FansNumBean;
import com.brinelia.mth.activity.distribution.model.FansModel;
import com.brinelia.mth.activity.distribution.view.IFansView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class FansManagerPresenter implements BasePresenter<IFansView> {

    private IFansView viewFans;
    private FansModel fansModel;
    private ArrayList<BaseFansBean> arrayList;
    private int niFans;
    private String[] strFansType;


    public FansManagerPresenter(IFansView view) {
        super();
        onAttachView(view);
        arrayList = new ArrayList<>();
        fansModel = new FansModel(view.getContext(), new FansModelCallbackMonitor());
    }

    /**
     * Needs at least one type, since index 0 is read at once; a null entry sends that request
     * without a type.
     */
    public void requestFansList(String ... strType) {
        strFansType = strType;
        niFans = 0;
        fansModel.requestFansList(strFansType[niFans]);
    }

    public void requestFansNumber(){
        fansModel.requestFansNumber();
    }

    public ArrayList<BaseFansBean> getArrayList() {
        return arrayList;
    }




    private class FansModelCallbackMonitor implements FansModel.Callback{

        // requests the fan types one after another and shows the merged list after the last one
        @Override
        public void onFansList(BaseFansBean bean) {
            // Clearing on the first reply, not at request time, keeps the old list in place until
            // new data arrives.
            if(niFans == 0)
                arrayList.clear();
            arrayList.addAll(bean.getArrayList());
            // With types (a, b): reply 0 clears and adds, 0 < 1 so type b is requested; reply 1
            // adds, 1 < 1 fails, and onShowData fires once if a view is attached.
            if(niFans < strFansType.length-1)
                fansModel.requestFansList(strFansType[++niFans]);
            else if (isViewAttached())
                viewFans.onShowData();
        }

        @Override
        public void onFansNumber(FansNumBean bean) {
            if (isViewAttached()) {
                viewFans.onFansNumber(bean);
            }
        }

        /**
         * A failed request ends the chain here: no later type is requested and onShowData is not
         * called.
         */
        @Override
        public void onBundle(int what, Bundle bundle) {

        }
    }

    @Override
    public void onAttachView(IFansView view) {
        viewFans = view;
    }

    @Override
    public void onDetachView() {
        viewFans = null;
    }

    @Override
    public boolean isViewAttached() {
        return viewFans != null;
    }
}
