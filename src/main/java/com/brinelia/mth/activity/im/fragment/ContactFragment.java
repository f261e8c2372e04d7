/*
 * Shows the current member's IM groups in a list and opens a member screen for the group the user
 * taps. On creation the view is inflated, an IMPresenter is built with this fragment as its view,
 * a loading indicator is shown and the group request starts. The presenter answers through
 * showGroup or onFail, and both close the indicator. Tapping a row passes that group's name and
 * type in a Bundle to ImFriendsActivity, and the back icon finishes the hosting activity.
 */
package com.brinelia.mth.activity.im.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.im.ImFriendsActivity;
import com.brinelia.mth.activity.im.presenter.IMPresenter;
import com.brinelia.mth.activity.im.utils.BkGroupAdapter;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;

import java.util.ArrayList;

public class ContactFragment extends BaseFragment implements IMView {
    private View mBaseView;
    private ImageView iv_back;
    private ListView listView;

    private IMPresenter imPresenter;

    private ArrayList<IMGroupBean> groupBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        mBaseView = inflater.inflate(R.layout.fragment_contact, container, false);
        // initView must run before initLis, since initLis sets listeners on the views that
        // initView looks up.
        initView();
        initLis();
        return mBaseView;
    }

    private void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), mBaseView.findViewById(R.id.contact_bar));
        iv_back = mBaseView.findViewById(R.id.im_contact_back);
        listView = mBaseView.findViewById(R.id.im_contact_list);
        // The presenter asks this fragment for a layout manager in its constructor, and the null
        // returned below means no scroll monitor is built, so the group list is never paged.
        imPresenter = new IMPresenter(getActivity(), this);
        // The indicator is closed again in showGroup and in onFail, whichever reply arrives.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        imPresenter.requestImGroup();
    }

    private void initLis() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // An adapter is only set once showGroup has stored a non-empty groupBeans, so position
        // indexes the same list the rows were built from.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("im_name", groupBeans.get(position).getGroupName());
                bundle.putString("im_type", groupBeans.get(position).getType());
                IntentUtil.gotoActivity(getActivity(), ImFriendsActivity.class, bundle);
            }
        });
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returning null keeps IMPresenter from creating a ScrollListenerMonitor for this screen.
        return null;
    }

    @Override
    public void showIMList() {

    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {
        // The indicator is closed first, even when the list that arrived is empty.
        LoadingProcessUtil.getInstance().closeProcess();
        groupBeans = arrayList;
        showAdapter();
    }

    @Override
    public void onSuccess() {

    }

    private void showAdapter() {
        // A null or empty list is treated like a failed request and shows the same toast as
        // onFail, leaving any previous adapter in place.
        if (groupBeans == null || groupBeans.size() == 0) {
            ToastUtil.showToastShort("获取用户列表失败，请稍后重试！");
            return;
        }
        // Each reply builds a fresh adapter over the new list instead of updating the old one.
        BkGroupAdapter adapter = new BkGroupAdapter(getActivity(), groupBeans);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // Called for a non-200 code, an unparseable body or a network error on the group request.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("获取用户列表失败，请稍后重试！");
    }
}
