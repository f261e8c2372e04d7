/*
 * Shows a two-column grid of goods for a store or street, with pull-to-refresh, an empty-state
 * placeholder and sharing of single goods. newInstance puts four strings into the arguments, and
 * findViews reads them back. init builds the presenter, adapter and grid, and loadData shows a
 * loading spinner and asks the presenter for goods according to checkType. The presenter reports
 * back through showGoodsList or showFail, and both close the spinner and refresh indicator and
 * show or hide the empty view. Sharing a good first checks for an invitation code; when it is
 * missing, the code is fetched and the share is finished in the code callback.
 */
package com.brinelia.mth.activity.market.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.market.adapter.StoreGoodsAdapter;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.presenter.StoreInfoPresenter;
import com.brinelia.mth.activity.market.view.IStoreInfoView;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BkStoreInfoFragment extends BaseFragment implements IStoreInfoView, StoreGoodsAdapter.StoreGoodsCallback {
    @BindView(R.id.bk_store_info_srl)
    protected PtrFrameALayout ptrLayout;
    @BindView(R.id.bk_store_info_xrv)
    protected RecyclerView recycler;
    @BindView(R.id.bk_store_info_nodata)
    protected View noData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private GridLayoutManager gridLayoutManager;
    private StoreGoodsAdapter storeGoodsAdapter;

    private StoreInfoPresenter storeInfoPresenter;                  //商店
    /**
     * Replaced with the presenter's list on every showGoodsList call.
     */
    private ArrayList<StoreGoodsBean> goodsList;                    //商品列表
    private InvitationCodeModel codeModel;                          //邀请码
    private String storeId;                                         //商店id
    private String checkType;                                       //查看类型
    private String goodSource;                                      //商品来源
    private String dataSource;
    /**
     * Set only when a share has to wait for the invitation code. If several shares happen before
     * the code arrives, only the last one is shared.
     */
    private StoreGoodsBean shareBean;                               //等邀请码的分享商品

    /**
     * Any argument may be null. A refresh still needs checkType, goodSource and dataSource to be
     * non-empty, and a request is only sent when checkType is "streets" or "store".
     */
    public static BkStoreInfoFragment newInstance(String storeId,String checkType,String goodSource,String dataSource) {
        BkStoreInfoFragment fragment = new BkStoreInfoFragment();

        Bundle bdl = new Bundle();
        bdl.putString("storeId", storeId);
        bdl.putString("checkType", checkType);
        bdl.putString("goodSource", goodSource);
        bdl.putString("dataSource", dataSource);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_bk_store_info;
    }

    @Override
    protected void findViews(View view) {
        Bundle bundle = getArguments();
        // With no arguments all four fields stay null, so pull-to-refresh returns early and
        // loadData's request matches neither branch.
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            checkType = bundle.getString("checkType");
            goodSource = bundle.getString("goodSource");
            dataSource = bundle.getString("dataSource");
        }
    }

    @Override
    protected void init() {
        codeModel = new InvitationCodeModel(getActivity(), new InvitationCodeCallback());
        // The span count of 2 is what getSpanSize below divides between half-width and full-width
        // items.
        gridLayoutManager = new MyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        storeInfoPresenter = new StoreInfoPresenter(getActivity(), this);
        // The adapter starts out sharing the presenter's goods list, before any request has been
        // made.
        storeGoodsAdapter = new StoreGoodsAdapter(getActivity(), storeInfoPresenter.getGoodsBeans(), new BeekeStreetGoodsCallbackPresenter(getActivity()));
        storeGoodsAdapter.setGoodsCallback(this);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 17 takes one column, everything else the full row
                int spanSize = 2;
                // Example: two adjacent items of type 17 get span 1 each and share one row. An
                // item of type 18 or any unlisted type keeps the default 2 and fills its own row.
                switch (storeGoodsAdapter.getItemViewType(position)) {
                    case 17:
                        spanSize = 1;
                        break;
                    case 18:
                        spanSize = 2;
                        break;

                }
                return spanSize;
            }
        });

        recycler.setLayoutManager(gridLayoutManager);
        // Scroll events go to the presenter's monitor, and getLinearLayoutManager hands it this
        // grid manager.
        recycler.addOnScrollListener(storeInfoPresenter.getScrollListenerMonitor());
        recycler.setAdapter(storeGoodsAdapter);

        ptrLayout.setPtrHandler(new PtrHandlerManager(recycler) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // storeId is not checked here; only the three type strings block a refresh.
                if(TextUtils.isEmpty(checkType) || TextUtils.isEmpty(goodSource) || TextUtils.isEmpty(dataSource)){
                    return;
                }

                requestStoreGoods();
            }
        });

        // getDimension returns pixels as a float, and the int cast truncates it, so 10.5 becomes
        // 10. The same value is used for both spacing arguments.
        int space = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);    //上下左右
        recycler.addItemDecoration(new SpacesItemDecoration(space,space));

        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    private void requestStoreGoods(){
        // All four arguments are pushed to the presenter on every call, so each request uses the
        // fragment's current values.
        storeInfoPresenter.setStoreId(storeId);
        storeInfoPresenter.setCheckType(checkType);
        storeInfoPresenter.setGoodType(goodSource);
        storeInfoPresenter.setDataType(dataSource);

        // "streets" and "store" pick different presenter requests; any other checkType, including
        // null, sends nothing.
        if(TextUtils.equals(checkType, "streets")){
            storeInfoPresenter.requestStreetGoods();
        }
        else if(TextUtils.equals(checkType, "store")){
            storeInfoPresenter.requestStoreGoods();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // The spinner opened here is closed by whichever callback the presenter fires,
        // showGoodsList or showFail.
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        requestStoreGoods();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData(StoreInfoBean bean) {

    }

    @Override
    public void showLabList(List<StoreInfoBean.LabelTitle> list) {

    }

    @Override
    public void showGoodsList() {
        LoadingProcessUtil.getInstance().closeProcess();
        // The null checks skip views that have been cleared by unbind, in case the callback
        // arrives after that.
        if(ptrLayout != null){
            ptrLayout.closePtr();
        }

        goodsList = storeInfoPresenter.getGoodsBeans();
        if(storeGoodsAdapter != null){
            // The adapter gets the presenter's current list each time, and the whole grid is
            // redrawn.
            storeGoodsAdapter.setAppList(goodsList);
            storeGoodsAdapter.notifyDataSetChanged();
        }

        // A null list and an empty list both show the placeholder.
        if(goodsList == null || goodsList.size() == 0){
            if(noData != null){
                noData.setVisibility(View.VISIBLE);
            }
        }
        else if(noData != null){
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFail(int what) {
        LoadingProcessUtil.getInstance().closeProcess();
        if(ptrLayout != null){
            ptrLayout.closePtr();
        }

        // On failure the placeholder is shown even if the adapter still holds goods from an
        // earlier load.
        if(noData != null){
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returning the grid manager works here because GridLayoutManager extends
        // LinearLayoutManager.
        return gridLayoutManager;
    }

    @Override
    public void shareItemGoods(StoreGoodsBean bean) {
        // Without an invitation code it is fetched first, and showInvitationCode then shares.
        if(TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())){
            shareBean = bean;
            codeModel.getInvitationCode();
        }
        else{
            showShareGoods(bean);
        }
    }

    /**
     * 邀请码
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override
        public void showInvitationCode() {
            // Shares the good that was saved in shareItemGoods while the code was being fetched.
            showShareGoods(shareBean);
        }

        @Override
        public void showImgTag(String tag) {

        }

        @Override
        public void invitationCodeError(String msg) {

        }
    }

    //显示分享
    private void showShareGoods(StoreGoodsBean bean){
        Bundle b1 = new Bundle();
        String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        // The share link is built from the good's id, a fixed type string, a byte flag of 1 and
        // the current invitation code.
        b1.putString("url", GotoWebActivityUtil.getInstance().getShareUrl(bean.getGoods_id(),
                "recommendationB", (byte) 1, code));
        // The title is the formatted VIP price followed directly by the good's title, with no
        // separator.
        b1.putString("title", StringUtil.getPrice(bean.getVip_price())+bean.getTitle());

        // An empty or null desc1 falls back to the default description string resource.
        if(TextUtils.isEmpty(bean.getDesc1())){
            b1.putString("describe", getString(R.string.bk_share_desc_null));        //默认描述
        }
        else{
            b1.putString("describe", bean.getDesc1());
        }

        // A null or empty picture URL is stored as an empty string, so the bundle never holds null
        // for "pic".
        if(TextUtils.isEmpty(bean.getPic_info_url())){
            b1.putString("pic", "");
        }
        else{
            b1.putString("pic", bean.getPic_info_url());
        }

        ShareDialog shareDialog = new ShareDialog(getActivity(), null, b1);
        shareDialog.show();
    }
}
