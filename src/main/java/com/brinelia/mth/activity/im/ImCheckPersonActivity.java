/*
 * Lets the user pick contacts for a mass message from the list IMPresenter loads in show mode 2,
 * where IMAdapter shows a check box on each row. The selection is kept as isCheckAll plus
 * checkList. When isCheckAll is false, checkList holds the chosen people; when it is true,
 * checkList holds the excluded ones. Row clicks go through IMAdapterCallbackMonitor into
 * checkList, and showCheck then rewrites each loaded bean's check flag and the selected count. The
 * search screen gets the same three extras under code 6002, and submit returns them to the caller
 * under 6001.
 */
package com.brinelia.mth.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.presenter.IMPresenter;
import com.brinelia.mth.activity.im.utils.IMAdapter;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 群发选择联系人：全选时 checkList 为排除的人，否则为选中的人；确定后以 6001 返回 im_count、im_check、im_result
 */
public class ImCheckPersonActivity extends BaseV2Activity implements IMView {

    private PtrFrameALayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private View viewNoData;
    private ImageView imgCheckAll;
    private TextView txtCount;

    /**
     * Group type from the caller's extras; the presenter uses it to choose which contacts to load,
     * and it is forwarded to the search screen.
     */
    private String imType;
    private boolean isCheckAll = false;
    /**
     * Holds either the selected or the excluded people, depending on isCheckAll. It is not null
     * after initView, because a missing extra is replaced by an empty list. contains and remove
     * use IMBean.equals, which compares only timSignId, so beans from a reload or from search
     * still match.
     */
    private ArrayList<IMBean> checkList;
    private LinearLayoutManager linearLayoutManager;
    private IMPresenter imPresenter;
    private IMAdapter imAdapter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_im_check_person;
    }

    @Override
    protected void initView() {
        txtTitle.setText("选择联系人");
        ptrFrameLayout = findViewById(R.id.im_check_ptr);
        mRecyclerView = findViewById(R.id.im_check_recycler);
        viewNoData = findViewById(R.id.im_check_no_data);
        imgCheckAll = findViewById(R.id.im_check_all_ico);
        txtCount = findViewById(R.id.im_check_count);
        findViewById(R.id.im_check_search).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.im_check_all_layout).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.im_check_submit).setOnClickListener(clickListenerMonitor);
        // Restores a selection passed in by the caller, so reopening the screen shows the earlier
        // choice and mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imType = bundle.getString("im_type");
            isCheckAll = bundle.getBoolean("im_check");
            checkList = (ArrayList<IMBean>) bundle.getSerializable("im_result");
        }
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        imgCheckAll.setSelected(isCheckAll);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        // The presenter owns the contact list, and the adapter is built on the same list object.
        // showIMList hands the presenter's list to the adapter again after each load.
        imPresenter = new IMPresenter(this, this);
        imAdapter = new IMAdapter(this, imPresenter.getArrayList(), new IMAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(imAdapter);
        // The presenter's scroll listener is attached here. IMView says paging stops when
        // getLinearLayoutManager returns null, which is why linearLayoutManager is created above,
        // before the presenter.
        mRecyclerView.addOnScrollListener(imPresenter.getScrollListenerMonitor());
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads through the presenter. The answer arrives in showIMList
                // or onFail, and both close the refresh header.
                imPresenter.requestIMList();
            }
        });
    }

    @Override
    protected void initData() {
        // Mode 2 matches the tag that IMAdapter checks before showing a row's check box.
        imPresenter.setShowTag(2);
        imPresenter.setType(imType);
        imPresenter.setSearch("");
        // The loading dialog opened here is closed by showIMList or onFail.
        LoadingProcessUtil.getInstance().showProcess(this);
        imPresenter.requestIMList();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.im_check_search:
                Bundle bundle = new Bundle();
                bundle.putString("im_type", imType);
                bundle.putBoolean("im_check", isCheckAll);
                bundle.putSerializable("im_result", checkList);
                // The search screen receives the current mode and list so it can mark its rows the
                // same way. Its reply comes back through onActivityResult.
                IntentUtil.gotoActivityForResult(this, IMSearchActivity.class, bundle, 6002);
                break;
            case R.id.im_check_all_layout:
                // 切换全选：清空已选/排除的人
                isCheckAll = !isCheckAll;
                imgCheckAll.setSelected(isCheckAll);
                // A list built for one mode means the opposite in the other, so it is emptied.
                // Example: going from select mode with two people chosen to select-all yields
                // everyone checked, not everyone except those two.
                checkList.clear();
                showCheck();
                break;
            case R.id.im_check_submit:
                Bundle back = new Bundle();
                // im_count is the number of loaded rows, not the selected count that txtCount
                // shows.
                back.putInt("im_count", getTotal());
                back.putBoolean("im_check", isCheckAll);
                back.putSerializable("im_result", checkList);
                IntentUtil.backActivityForResult(this, back, 6001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 6002 and extras is applied. The returned list replaces
        // checkList but isCheckAll is kept, so the list is read under the current mode.
        if (resultCode == 6002 && data != null && data.getExtras() != null) {
            ArrayList<IMBean> list = (ArrayList<IMBean>) data.getExtras().getSerializable("im_result");
            checkList = list == null ? new ArrayList<>() : list;
            showCheck();
        }
    }

    /**
     * Number of rows loaded so far; 0 while the presenter has no list.
     */
    private int getTotal() {
        return imPresenter.getArrayList() == null ? 0 : imPresenter.getArrayList().size();
    }

    /**
     * 按全选状态和 checkList 刷新列表勾选和人数
     */
    private void showCheck() {
        ArrayList<IMBean> list = imPresenter.getArrayList();
        if (list != null) {
            // A bean is checked when isCheckAll and membership in checkList differ. In select mode
            // that means only listed people; in select-all mode it means everyone except them.
            // Example: with 10 loaded rows, select-all on, and 3 excluded, 7 rows are checked.
            for (IMBean bean : list) {
                bean.setCheck(isCheckAll != checkList.contains(bean));
            }
        }
        imAdapter.notifyDataSetChanged();
        // Math.max keeps the text from going negative when checkList holds more excluded beans
        // than are loaded. Example: 3 loaded rows and 5 excluded gives -2, shown as 0.
        int count = isCheckAll ? getTotal() - checkList.size() : checkList.size();
        txtCount.setText("已选择" + Math.max(count, 0) + "人");
    }

    private class IMAdapterCallbackMonitor implements IMAdapter.Callback {
        @Override
        public void selectorItem(IMBean bean, int position) {
            // The flag is read before showCheck flips it. If it equals isCheckAll, the tap moves
            // the bean against the mode, so the bean joins the list. Otherwise it leaves the list.
            // The contains check keeps duplicates out.
            boolean isCheck = bean.isCheck();
            // 全选时取消勾选即加入排除名单，否则勾选即加入选中名单
            if (isCheckAll == isCheck) {
                if (!checkList.contains(bean)) {
                    checkList.add(bean);
                }
            } else {
                checkList.remove(bean);
            }
            showCheck();
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showIMList() {
        LoadingProcessUtil.getInstance().closeProcess();
        // The adapter is pointed at the presenter's current list. showCheck then sets the flags
        // and calls notifyDataSetChanged, so no separate notify is needed here.
        imAdapter.setAppList(imPresenter.getArrayList());
        ArrayList<IMBean> list = imPresenter.getArrayList();
        // The empty view shows for a null or empty list.
        viewNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        ptrFrameLayout.closePtr();
        showCheck();
    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {
        // On failure the current list is kept as it is. Only the loading and refresh indicators
        // close, and the empty view is updated.
        LoadingProcessUtil.getInstance().closeProcess();
        ArrayList<IMBean> list = imPresenter.getArrayList();
        viewNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        ptrFrameLayout.closePtr();
    }
}
