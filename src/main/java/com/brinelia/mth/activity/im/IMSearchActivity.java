/*
 * Lets the user search contacts by keyword and adjust a selection passed in by the caller.
 * initView reads im_type, the check-all flag and the incoming selection from the extras, and
 * finishes if there are none. initEvent builds the list, pull-to-refresh and a text watcher. Each
 * non-empty edit gives the presenter show tag 2, the type and the space-stripped word, then
 * requests the list; the presenter answers through showIMList or onFail. Taps toggle items and
 * update checkList, and submit returns checkList under im_result with 6002.
 */
package com.brinelia.mth.activity.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.presenter.IMPresenter;
import com.brinelia.mth.activity.im.utils.IMAdapter;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * <p>
 * 描述：搜索
 */
public class IMSearchActivity extends BaseV2Activity implements IMView {
    @BindView(R.id.im_search_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.im_search_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.im_search_no_data)
    protected View viewNoData;
    @BindView(R.id.im_search_word)
    protected EditText et_search;
    @BindView(R.id.im_search_delete)
    protected ImageView img_del;
    private String imType;
    private LinearLayoutManager linearLayoutManager;
    private IMPresenter imPresenter;
    private IMAdapter imAdapter;
    private ArrayList<IMBean> showList;
    /**
     * Mirrors the caller's mode: when true, checkList holds contacts excluded from an all-selected
     * set; otherwise it holds the chosen contacts.
     */
    private boolean isCheckAll = false;
    private ArrayList<IMBean> checkList;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_imsearch;
    }

    @Override
    protected void initView() {
        txtTitle.setText("搜索");
        ptrFrameLayout.setBackground(null);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToastShort("加载失败，请重试！");
            finish();
            return;
        }
        imType = bundle.getString("im_type");
        isCheckAll = bundle.getBoolean("im_check");
        checkList = (ArrayList<IMBean>) bundle.getSerializable("im_result");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        imPresenter = new IMPresenter(this, this);
        // The adapter starts on the presenter's own list; showAdapter later replaces it with
        // showList.
        imAdapter = new IMAdapter(this, imPresenter.getArrayList(), new IMAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(imPresenter.getScrollListenerMonitor());
        if (imAdapter != null) {
            mRecyclerView.setAdapter(imAdapter);
        }
        // Pulling to refresh repeats the request with whatever type and search word the presenter
        // last received.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                imPresenter.requestIMList();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box empties the results locally without a request, which shows the
                // no-data view and closes the refresh header.
                if (TextUtils.isEmpty(s)) {
                    if (showList == null) {
                        showList = new ArrayList<>();
                    }
                    img_del.setVisibility(View.GONE);
                    showList.clear();
                    showAdapter();
                    return;
                } else {
                    img_del.setVisibility(View.VISIBLE);
                }
                String searchWord = StringUtil.removeSpace(s.toString());
                requestImList(searchWord);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void requestImList(String search) {
        imPresenter.setShowTag(2);
        imPresenter.setType(imType);
        imPresenter.setSearch(search);
        imPresenter.requestIMList();
    }

    @Override
    @OnClick({R.id.im_search_delete, R.id.im_search_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.im_search_delete:
                img_del.setVisibility(View.GONE);
                et_search.setText("");
                break;
            case R.id.im_search_submit:
                Bundle back = new Bundle();
                // Only the selection list is sent back, not the check-all flag.
                back.putSerializable("im_result", checkList);
                IntentUtil.backActivityForResult(this, back, 6002);
                break;
        }
    }

    /**
     * Toggles the tapped bean in the presenter's list by position. This matches the shown row
     * because showList keeps the presenter's order and holds the same objects.
     */
    private class IMAdapterCallbackMonitor implements IMAdapter.Callback {
        @Override
        public void selectorItem(IMBean bean, int position) {

            boolean isCheck = imPresenter.getArrayList().get(position).isCheck();
            imPresenter.getArrayList().get(position).setCheck(!isCheck);
            if (imAdapter != null) {
                imAdapter.notifyItemChanged(position);
            }
            if (checkList == null) {
                checkList = new ArrayList<>();
            }
            // isCheck is the state before the toggle. In check-all mode, unchecking a contact
            // records it as excluded and checking it again removes it; in normal mode the roles
            // are reversed.
            if (isCheckAll) {
                showCheckList(isCheck, bean);
            } else {
                showUncheckList(isCheck, bean);
            }
        }
    }

    private void showCheckList(boolean isCheck, IMBean bean) {
        if (isCheck) {
            checkList.add(bean);
        } else {
            checkList.remove(bean);
        }
    }

    private void showUncheckList(boolean isCheck, IMBean bean) {
        if (isCheck) {
            checkList.remove(bean);
        } else {
            checkList.add(bean);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * Called by the presenter when data arrives. It closes the loading dialog and rebuilds
     * showList from the presenter's list, marking each item from checkList before display.
     */
    @Override
    public void showIMList() {
        LoadingProcessUtil.getInstance().closeProcess();
        showList = imPresenter.getArrayList();
        if (null == showList || showList.size() == 0) {
            showList = new ArrayList<>();
        } else {
            showList = getResultList(imPresenter.getArrayList());
        }
        showAdapter();
    }

    private void showAdapter() {
        imAdapter.setAppList(showList);
        imAdapter.notifyDataSetChanged();

        if (showList.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * On failure the no-data view is shown, but the adapter keeps its previous rows.
     */
    @Override
    public void onFail() {
        viewNoData.setVisibility(View.VISIBLE);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Sets each fetched bean's check flag from the saved selection by matching TIM sign ids. In
     * check-all mode all beans start checked and any id found in checkList is unchecked; otherwise
     * all start unchecked and ids in checkList are checked. Example: with results A, B, C and
     * checkList holding B, check-all mode leaves A and C checked, while normal mode checks only B.
     * The beans are changed in place, and the returned list is a new list holding the same
     * objects.
     */
    private ArrayList<IMBean> getResultList(ArrayList<IMBean> list) {
        ArrayList<IMBean> newList = new ArrayList<>();
        if (isCheckAll) {
            for (IMBean bean : list) {
                bean.setCheck(true);
            }
            if (checkList != null && checkList.size() > 0) {
                for (int i = 0; i < checkList.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (checkList.get(i).getTimSignId().equals(list.get(j).getTimSignId())) {
                            list.get(j).setCheck(false);
                            // Stops at the first match, so a repeat of the same id later in the
                            // list is left unchanged.
                            break;
                        }
                    }
                }
            }
        } else {
            for (IMBean bean : list) {
                bean.setCheck(false);
            }
            if (checkList != null && checkList.size() > 0) {
                for (int i = 0; i < checkList.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (checkList.get(i).getTimSignId().equals(list.get(j).getTimSignId())) {
                            list.get(j).setCheck(true);
                            break;
                        }
                    }
                }
            }
        }
        newList.addAll(list);
        return newList;
    }
}
