/*
 * Shows a paged history for the signed-in member in one of two modes chosen by the Intent extra
 * read in initView: mode 0 loads BeiKeInFoBean records into MyAdapter, and any other value loads
 * HongBaoInFoBean records into MyAdapter1 and shows beikeinfo_ll. request builds a signed GET for
 * the current page, and its callback checks the reply and hands it to showView. showView either
 * installs a fresh adapter for page 1 or appends to the existing one. Pull-to-refresh resets page
 * to 1 and load-more raises it, and both call request again, so page, type and the two beans are
 * state shared between the callback and showView.
 */
package com.brinelia.mth.activity.vip;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.vip.model.bean.BeiKeInFoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.HongBaoInFoBean;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.dialog.MTHProgressDialog;
import com.v2.resouselib.view.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BeiKeInfoActivity extends BaseV2Activity {


    @BindView(R.id.beikeinfo_xrv)
    protected XRecyclerView beikeinfoXrv;
    @BindView(R.id.fm_beikeshangcheng_nodata)
    protected View fmBeikeshangchengNodata;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoInfo;
    @BindView(R.id.beikeinfo_pfa)
    protected PtrFrameALayout beikeinfoPfa;
    @BindView(R.id.beikeinfo_ll)
    protected LinearLayout beikeinfo_ll;
    /**
     * adapter serves mode 0 and adapter1 every other mode; each is null until the first page-1
     * reply of its mode creates it in showView.
     */
    private MyAdapter adapter;
    private MyAdapter1 adapter1;
    /**
     * One-based page number sent as page_no; refresh sets it to 1, load-more adds one, and a
     * failed later page subtracts one again in onError.
     */
    private int page = 1;
    private MTHProgressDialog materialDialog;
    private BeiKeInFoBean beiKeInFoBean;
    private HongBaoInFoBean hongBaoInFoBean;
    /**
     * Read once in initView; every later branch tests it against 0 to choose the service name, the
     * bean class and the adapter.
     */
    private int type = 0;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_beikeinfo;
    }

    @Override
    protected void initView() {
        materialDialog = new MTHProgressDialog(this, R.style.MyDialogStyleBottom);
        materialDialog.setContentView(R.layout.loading_layout);
        type = getIntent().getExtras().getInt("BeiKeInfoActivity_Type");
        if (type == 0) {
            txtTitle.setText("礼券明细");
            // beikeinfo_ll is hidden in mode 0 and shown in any other mode.
            beikeinfo_ll.setVisibility(View.GONE);
        } else {
            txtTitle.setText("红包明细");
            beikeinfo_ll.setVisibility(View.VISIBLE);
        }
        txtNoInfo.setText("无相关明细");
        beikeinfoPfa.setPtrHandler(new PtrHandlerManager(beikeinfoXrv) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts over from the first page, and the page-1 reply builds a new
                // adapter instead of appending to the old one.
                page = 1;
                request();
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        request();
    }

    /**
     * 请求接口
     */
    private void request() {
        // Only first-page loads show the blocking dialog; later pages use the list's load-more
        // footer, and both callbacks dismiss the dialog under the same page == 1 test.
        if (page == 1) {
            materialDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("service", "consumer.consumerFdMemberAssetShellLogFind");
        } else {
            params.put("service", "consumer.memberRabatePageFind");
        }
        Map<String, String> maps = new HashMap<>();
        // For page 2 the map serialises to {"page_no":"2","page_size":"25"} and is sent as the
        // single page parameter.
        maps.put("page_no", "" + page);
        maps.put("page_size", "25");
        params.put("page", new Gson().toJson(maps));
        Map<String, String> map = new HashMap<>();
        map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        map.put("member_type_key", "consumer");
        // The service name, page JSON and member JSON go through SignUtil.getSignParams, and the
        // map it returns is what OkGo sends as query parameters.
        params.put("params", JsonUtil.parseMapToJson(map));
        OkGo.get("https://app.shop.example/openapi/member/assetquery")
                .tag(this)
                .params(SignUtil.getSignParams(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The same type field picks the bean class; a null parse or an rsp_code
                        // other than succ leaves the list unchanged and only runs the cleanup
                        // below.
                        if (type == 0) {
                            beiKeInFoBean = JsonUtil.parseJsonToBean(s, BeiKeInFoBean.class);
                            if (beiKeInFoBean != null) {
                                if (TextUtils.equals("succ", beiKeInFoBean.getRsp_code())) {
                                    if (beiKeInFoBean.getData().getList().size() > 0) {
                                        beikeinfoXrv.setVisibility(View.VISIBLE);
                                        fmBeikeshangchengNodata.setVisibility(View.GONE);
                                        // On a non-empty later page load-more is switched off
                                        // here, and showView appends the rows and switches it back
                                        // on.
                                        if (page != 1) {
                                            adapter.setEnableLoadMore(false);
                                        }
                                        showView();
                                    } else {
                                        // An empty list on page 1 replaces the list with the
                                        // no-data view; on a later page it marks the end so the
                                        // footer stops asking for more.
                                        if (page == 1) {
                                            beikeinfoXrv.setVisibility(View.GONE);
                                            fmBeikeshangchengNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter.loadMoreEnd();
                                            adapter.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        } else {
                            hongBaoInFoBean = JsonUtil.parseJsonToBean(s, HongBaoInFoBean.class);
                            if (hongBaoInFoBean != null) {
                                if (TextUtils.equals("succ", hongBaoInFoBean.getRsp_code())) {
                                    if (hongBaoInFoBean.getData().getList().size() > 0) {
                                        beikeinfoXrv.setVisibility(View.VISIBLE);
                                        fmBeikeshangchengNodata.setVisibility(View.GONE);
                                        if (page != 1) {
                                            adapter1.setEnableLoadMore(false);
                                        }
                                        showView();
                                    } else {
                                        if (page == 1) {
                                            beikeinfoXrv.setVisibility(View.GONE);
                                            fmBeikeshangchengNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            adapter1.loadMoreEnd();
                                            adapter1.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs on every parsed reply, whatever its code, so the dialog and
                        // pull-to-refresh never stay open after a response. Network errors are
                        // handled in onError below.
                        if (page == 1) {
                            materialDialog.dismiss();
                        }
                        beikeinfoPfa.closePtr();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (page == 1) {
                            materialDialog.dismiss();
                        } else {
                            // Stepping page back makes the next load-more ask for the same page
                            // again: if page 3 fails, page drops to 2 and the retry raises it back
                            // to 3.
                            page = page - 1;
                            if (type == 0) {
                                adapter.loadMoreFail();
                            } else {
                                adapter1.loadMoreFail();
                            }
                        }
                        beikeinfoPfa.closePtr();
                    }

                });
    }

    /**
     * 显示页面数据
     */
    private void showView() {
        if (type == 0) {
            if (page == 1) {
                // The first page builds a new adapter over the reply's list and attaches a new
                // LinearLayoutManager; later pages only add rows with addData.
                adapter = new MyAdapter(R.layout.item_beikeinfo, beiKeInFoBean.getData().getList());
                beikeinfoXrv.setLayoutManager(new LinearLayoutManager(this));
                beikeinfoXrv.setAdapter(adapter);
            } else {
                adapter.addData(beiKeInFoBean.getData().getList());
            }
            // The listener is set again on every successful reply; each trigger raises page by one
            // and calls request.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page = page + 1;
                    request();
                }
            }, beikeinfoXrv);
            if (page != 1) {
                // loadMoreComplete ends the footer's loading state that the load-more trigger
                // started for this page.
                adapter.loadMoreComplete();
            }
            // disableLoadMoreIfNotFullPage turns load-more off when the rows do not fill the
            // RecyclerView.
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setEnableLoadMore(true);
        } else {
            if (page == 1) {
                adapter1 = new MyAdapter1(R.layout.item_beikeinfo, hongBaoInFoBean.getData().getList());
                beikeinfoXrv.setLayoutManager(new LinearLayoutManager(this));
                beikeinfoXrv.setAdapter(adapter1);
            } else {
                adapter1.addData(hongBaoInFoBean.getData().getList());
            }
            adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page = page + 1;
                    request();
                }
            }, beikeinfoXrv);
            if (page != 1) {
                adapter1.loadMoreComplete();
            }
            adapter1.disableLoadMoreIfNotFullPage();
            adapter1.setEnableLoadMore(true);
        }
    }


    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * Binds mode-0 rows: tracked date and detail text, then the amount, where a negative value
     * keeps its own minus sign in black_333 and zero or a positive value gets a leading + in the
     * theme colour.
     */
    private class MyAdapter extends BaseQuickAdapter<BeiKeInFoBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<BeiKeInFoBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeiKeInFoBean.DataBean.ListBean item) {
            helper.setText(R.id.item_beikeinfo_time, item.getTracked_date())
                    .setText(R.id.item_beikeinfo_title, item.getDetail());
            if (item.getAmount() < 0) {
                helper.setText(R.id.item_beikeinfo_num, String.valueOf(item.getAmount()))
                        .setTextColor(R.id.item_beikeinfo_num, getResources().getColor(R.color.black_333));
            } else {
                helper.setText(R.id.item_beikeinfo_num, "+" + item.getAmount())
                        .setTextColor(R.id.item_beikeinfo_num, getResources().getColor(R.color.colorAppTheme));
            }
        }
    }

    /**
     * Binds rows for the non-zero mode, masking phone numbers and splitting the tracked date over
     * two lines.
     */
    private class MyAdapter1 extends BaseQuickAdapter<HongBaoInFoBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter1(int layoutResId, @Nullable List<HongBaoInFoBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HongBaoInFoBean.DataBean.ListBean item) {
            if (TextUtils.isEmpty(item.getMobile())) {
                helper.setText(R.id.item_beikeinfo_title, item.getDetail());
            } else {
                // The mobile keeps its first three characters and everything from index 7 onward,
                // with four asterisks between: 12345678901 becomes 123****8901.
                helper.setText(R.id.item_beikeinfo_title, item.getDetail() + "\n" + item.getMobile().substring(0, 3) + "****" + item.getMobile().substring(7, item.getMobile().length()));
            }
            if (item.getAmount() < 0) {
                // Amounts are formatted by StringUtil.getFormatPrice and follow the same sign rule
                // as MyAdapter, but negatives use black_666.
                helper.setText(R.id.item_beikeinfo_num, StringUtil.getFormatPrice(item.getAmount()))
                        .setTextColor(R.id.item_beikeinfo_num, getResources().getColor(R.color.black_666));
            } else {
                helper.setText(R.id.item_beikeinfo_num, "+" + StringUtil.getFormatPrice(item.getAmount()))
                        .setTextColor(R.id.item_beikeinfo_num, getResources().getColor(R.color.colorAppTheme));
            }
            if (TextUtils.isEmpty(item.getInviteMobile())) {
                // An empty inviter mobile shows a single dash; otherwise it is masked the same way
                // as the member's mobile.
                helper.setText(R.id.item_beikeinfo_yaoqingren, "-");
            } else {
                helper.setText(R.id.item_beikeinfo_yaoqingren, item.getInviteMobile().substring(0, 3) + "****" + item.getInviteMobile().substring(7, item.getInviteMobile().length()));
            }
            if (!TextUtils.isEmpty(item.getTracked_date())) {
                // The date text is split at its first space, so "day time" becomes "day" and
                // "time" on separate lines; this is also the only place the inviter field is made
                // visible.
                helper.setText(R.id.item_beikeinfo_time, item.getTracked_date().substring(0, item.getTracked_date().indexOf(" ")) + "\n" + item.getTracked_date().substring(item.getTracked_date().indexOf(" ") + 1, item.getTracked_date().length()))
                        .setVisible(R.id.item_beikeinfo_yaoqingren, true);
            }
        }
    }

}
