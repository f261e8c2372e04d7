/*
 * Shows sign-in records in a seven-column grid. init creates the grid layout manager. loadData
 * builds the adapter once from the stored list and attaches it with that manager, so it relies on
 * init having run first. addData replaces the stored list and refreshes the adapter when one
 * exists; if it runs before the adapter is built, the list is only stored until loadData uses it.
 */
package com.brinelia.mth.activity.assignment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.assignment.adapter.SignInAdapter;
import com.brinelia.mth.activity.assignment.model.bean.SignInBean;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;

public class CalendarFragment extends BaseFragment {
    @BindView(value = R.id.activity_base_rcy_view)
    protected RecyclerView recyclerView;
    private SignInAdapter mSignInAdapter;//签到数据适配器
    private GridLayoutManager gridLayoutManager;
    @Override
    public int setView() {
        return R.layout.activity_calendar_rcy;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        //创建7列的网格布局，每项占一列
        gridLayoutManager = new GridLayoutManager(getContext(),7,GridLayoutManager.VERTICAL, false);
        // Each position returns one span, so seven items fill a row; for example, 31 items give
        // four full rows and one row of three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
    }

    @Override
    protected void loadData() {

        
        //判断数据适配器是否为空
        if (mSignInAdapter == null) {
            // The adapter receives whatever list addData last stored, which is still null if
            // addData has not run.
            mSignInAdapter = new SignInAdapter(getContext(), arrayList);
            //为RecyclerView添加数据适配器
            recyclerView.setAdapter(mSignInAdapter);
            //为RecyclerView添加布局管理器
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        mSignInAdapter.notifyDataSetChanged();
    }
    private ArrayList<SignInBean> arrayList;

    public  void addData(SignInBean signInBean){
        // A null bean or null list keeps the previous list and the adapter unchanged.
        if (signInBean==null || signInBean.getArrayList()==null){
            return;
        }
        arrayList=signInBean.getArrayList();
        LogUtil.i(  "arrayList=" + arrayList.size());
        if(mSignInAdapter!=null){
            // The adapter still holds the old list reference, so reassigning the field alone would
            // not change what it shows.
            mSignInAdapter.setAppList(arrayList);
            mSignInAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }


}
