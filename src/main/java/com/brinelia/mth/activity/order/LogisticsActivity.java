/*
 * Shows a shipment's tracking details passed in through the launching intent: carrier name,
 * tracking number, an optional ship time and a list of tracking events. initData unpacks the
 * extras. Only when the bundled logistics record reports status "0" does it call showView, which
 * fills the header fields and attaches MyAdapter to the recycler view. Any other status, or a
 * missing record, shows a toast and leaves the screen. The record and ship time are kept in fields
 * so that showView can read them after initData has set them.
 */
package com.brinelia.mth.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.v2.resouselib.view.XRecyclerView;

import java.util.List;

public class LogisticsActivity extends BaseV2Activity {

    @BindView(R.id.logistixs_name)
    TextView logistixsName;
    @BindView(R.id.logistixs_num)
    TextView logistixsNum;
    @BindView(R.id.logistixs_time)
    TextView logistixsTime;
    @BindView(R.id.logistixs_xrv)
    XRecyclerView logistixsXrv;
    /**
     * Deserialized from the "logisticsBean" extra and null until initData runs; showView reads it,
     * together with its result, without further checks.
     */
    private OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMapBean;
    /**
     * Ship time from the "add_time" extra; when it is empty the time label keeps whatever text the
     * layout gives it.
     */
    private String add_time;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        txtTitle.setText("物流详情");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            logisticsMapBean = (OrderDetailV2Bean.DataBean.LogisticsMapBean) bundle.getSerializable("logisticsBean");
            add_time = bundle.getString("add_time");
            if (logisticsMapBean != null) {
                // "0" is the only status treated as success; for any other status the toast shows
                // the record's own message before the screen closes.
                if (logisticsMapBean.getStatus().equals("0")) {
                    showView();
                } else {
                    ToastUtil.showToastShort(logisticsMapBean.getMsg());
                    IntentUtil.exitAnim(this);
                }
            } else {
                ToastUtil.showToastShort("信息错误");
                IntentUtil.exitAnim(this);
            }
            // The time label's visibility is decided apart from the status check: a missing or
            // empty "showTime" extra keeps it visible, and any non-empty value hides it.
            String showTime = bundle.getString("showTime");
            if (TextUtils.isEmpty(showTime)) {
                logistixsTime.setVisibility(View.VISIBLE);
            } else {
                logistixsTime.setVisibility(View.GONE);
            }
        }
    }

    private void showView() {
        logistixsName.setText("物流公司: " + logisticsMapBean.getResult().getExpName());
        logistixsNum.setText("快递单号: " + logisticsMapBean.getResult().getNumber());
        // The prefix is set only together with a real time, so the label never shows the prefix
        // alone.
        if (!TextUtils.isEmpty(add_time)) logistixsTime.setText("发货时间: " + add_time);
        logistixsXrv.setLayoutManager(new LinearLayoutManager(this));
        // Rows follow the result's event list in the order given.
        logistixsXrv.setAdapter(new MyAdapter(R.layout.item_logistics, logisticsMapBean.getResult().getList()));

    }

    @Override
    protected void onClickEvent(View v) {

    }

    class MyAdapter extends BaseQuickAdapter<OrderDetailV2Bean.DataBean.LogisticsMapBean.ResultBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<OrderDetailV2Bean.DataBean.LogisticsMapBean.ResultBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailV2Bean.DataBean.LogisticsMapBean.ResultBean.ListBean item) {
            // Row 0 is drawn in the darker color and every later row in the lighter one, so the
            // top entry stands out.
            if (helper.getPosition() == 0) {
                helper.setTextColor(R.id.item_logistics_title, getResources().getColor(R.color.black_333)).
                        setTextColor(R.id.item_logistics_time, getResources().getColor(R.color.black_333));
            } else {
                helper.setTextColor(R.id.item_logistics_title, getResources().getColor(R.color.black_999)).
                        setTextColor(R.id.item_logistics_time, getResources().getColor(R.color.black_999));
            }
            // Each row shows the event's status text and its time.
            helper.setText(R.id.item_logistics_title, item.getStatus())
                    .setText(R.id.item_logistics_time, item.getTime());


        }
    }
}
