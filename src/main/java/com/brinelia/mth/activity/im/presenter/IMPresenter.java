/*
 * Connects an IMView to IMModel: requests are forwarded to the model, and replies come back
 * through an inner callback that passes them on only while a view is attached. For the user list
 * it keeps paging state. requestIMList clears the collected rows and starts at page 1, the scroll
 * monitor's loadNextPage asks for the following page, and each reply is appended to arrayList,
 * which the view reads with getArrayList after showIMList. search, type and showTag are set
 * through setters and sent with every page.
 */
package com.brinelia.mth.activity.im.presenter;

import android.content.Context;

import com.brinelia.mth.activity.im.model.IMModel;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class IMPresenter implements BasePresenter<IMView> {
    private Context mContext;
    private IMView imView;
    private IMModel imModel;
    /**
     * One-based page number: reset to 1 by requestIMList and raised by one in loadNextPage.
     */
    private int page = 1;
    /**
     * Rows asked for per page, and also the threshold below which a reply is taken as the last
     * page.
     */
    private int size = 20;

    /**
     * Stays null until the first requestIMList, which must run before any list reply arrives
     * because onIMUserList appends to it.
     */
    private ArrayList<IMBean> arrayList;

    private String search;
    private String type;
    private int showTag;

    private ScrollListenerMonitor scrollListenerMonitor;

    public IMPresenter(Context context, IMView view) {
        this.mContext = context;
        this.imView = view;
        imModel = new IMModel(mContext, new IMModelCallback());
        // The monitor exists only when the view supplies a layout manager; callers of
        // getScrollListenerMonitor get null otherwise.
        if (imView.getLinearLayoutManager() != null) {
            scrollListenerMonitor = new ScrollListenerMonitor(imView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
        }
    }

    public void requestIMList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            // Clearing keeps the same list object, so a reference the view obtained earlier from
            // getArrayList stays current.
            arrayList.clear();
        }
        page = 1;
        requestIMListMore();
    }

    private void requestIMListMore() {
        imModel.requestGetList(search, type, showTag, page, size);
    }

    public void requestImGroup() {
        imModel.requestImGroup();
    }

    /**
     * The type parameter shadows the field, so the argument is sent, not the type used for list
     * requests.
     */
    public void batchSendMsg(boolean isCheck, String msgContent, String selectId, String type) {
        imModel.batchSendMsg(isCheck, msgContent, selectId, type);
    }

    public ArrayList<IMBean> getArrayList() {
        return arrayList;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }

    @Override
    public void onAttachView(IMView view) {
        this.imView = view;
    }

    @Override
    public void onDetachView() {
        // After detaching, requests already sent still finish, but their results are dropped by
        // the isViewAttached checks.
        this.imView = null;
    }

    @Override
    public boolean isViewAttached() {
        return imView != null;
    }

    public class IMModelCallback implements IMModel.Callback {
        @Override
        public void onIMUserList(ArrayList<IMBean> arrayList) {
            // A page shorter than size, for example 15 rows when size is 20, is taken as the end
            // of the list. That sets the monitor's flag to true, which appears to stop further
            // paging.
            // scrollListenerMonitor is null when the view gave no layout manager.
            if (scrollListenerMonitor != null) {
                if ((arrayList != null && arrayList.size() < size)) {
                    scrollListenerMonitor.setLoadingMore(true);
                } else {
                    scrollListenerMonitor.setLoadingMore(false);
                }
            }
            if (isViewAttached()) {
                // Rows are appended to the list that requestIMList prepared; a null arrayList
                // adds none.
                if (arrayList != null) {
                    IMPresenter.this.arrayList.addAll(arrayList);
                }
                imView.showIMList();
            }
        }

        @Override
        public void onIMGroup(ArrayList<IMGroupBean> arrayList) {
            if (isViewAttached()) {
                imView.showGroup(arrayList);
            }
        }

        @Override
        public void onSuccess() {
            if (isViewAttached()) {
                imView.onSuccess();
            }
        }

        @Override
        public void onError() {
            if (isViewAttached()) {
                imView.onFail();
            }
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // page is raised before the request, so after page 1 the next call sends pageNum 2.
            page++;
            requestIMListMore();
        }
    }
}
