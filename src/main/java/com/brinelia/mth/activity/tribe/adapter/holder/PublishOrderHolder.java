/*
 * Row holder for a seller's own published goods. The constructor inflates the row, binds the views
 * and keeps the adapter callback. set fills the image, title and a cash-plus-coupon price, and
 * uses the bean's status to choose which of the edit, delete and submit buttons show and what they
 * say. It then wires each button to a callback method, and the submit action follows the same
 * status string captured during that bind.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.PublishOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

public class PublishOrderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_tribe_sell_list)
    protected RelativeLayout item;
    @BindView(R.id.item_tribe_sell_img)
    protected ImageView img;
    @BindView(R.id.item_tribe_sell_name)
    protected TextView title;
    @BindView(R.id.item_tribe_sell_price)
    protected TextView price;
    @BindView(R.id.item_tribe_sell_status)
    protected TextView tv_status;

    @BindView(R.id.item_tribe_sell_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.item_tribe_sell_edit)
    protected TextView btn_edit;
    @BindView(R.id.item_tribe_sell_submit)
    protected TextView btn_submit;

    /**
     * May be null; every button handler checks for this and then does nothing.
     */
    private PublishOrderAdapter.Callback callback;

    /**
     * Context c is not stored. The optional row listener goes on the whole row, while the buttons
     * are wired separately in set.
     */
    public PublishOrderHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, PublishOrderAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_tribe_sell_list, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(final PublishOrderBean bean, int position) {

        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());

        float g_price = bean.getVip_price();
        int goods_bk = bean.getBeike_credit();
        // Cash and coupon count are shown when both are positive: 12.5 and 3 give getPrice(12.5)
        // followed by "+3礼券". Cash alone is shown when only cash is positive. Otherwise only the
        // coupon count is shown, so 0 and 0 give "0礼券".
        if(g_price > 0 && goods_bk > 0) {
            price.setText(StringUtil.getPrice(g_price) +"+"+goods_bk+"礼券");
        } else if(g_price > 0) {
            price.setText(StringUtil.getPrice(g_price));
        } else {
            price.setText(goods_bk+"礼券");
        }

        final String status = bean.getStatus();
        // Each matched status sets all three button visibilities, because a recycled row may still
        // have another status's layout. Delete is visible in every branch, and submit is hidden
        // for draft and violation.
        if(TextUtils.equals(status, "draft")) {          //草稿
            btn_edit.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("待提交");
            btn_cancel.setText("删除");
            btn_edit.setText("编辑");
        } else if(TextUtils.equals(status, "suspend")) { //待审核
            btn_edit.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            tv_status.setText("审核中");
            btn_cancel.setText("删除");
            btn_submit.setText("撤销审核");
        } else if(TextUtils.equals(status, "on_shelf")) { //已上架
            btn_edit.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            tv_status.setText("已上架");
            btn_cancel.setText("删除");
            btn_edit.setText("编辑");
            btn_submit.setText("下架");
        } else if(TextUtils.equals(status, "off_shelf")) {  //已下架
            btn_edit.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            tv_status.setText("已下架");
            btn_cancel.setText("删除");
            btn_edit.setText("编辑");
            btn_submit.setText("上架");
        } else if(TextUtils.equals(status, "violation")) {  //已驳回
            btn_edit.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("已驳回");
            btn_cancel.setText("删除");
            btn_edit.setText("编辑");
        }

        // The listeners are replaced on every bind so they capture this bean, not the one the
        // recycled row showed before.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.clickEdit(bean);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.clickDelete(bean.getGoods_id());
                }
            }
        });

        // Only suspend, on_shelf and off_shelf lead to an action: withdraw the review, take the
        // goods off the shelf, or put them on the shelf. Any other status does nothing, which
        // matches submit being hidden for draft and violation.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback == null) return;

                if(TextUtils.equals(status, "suspend")) { //待审核
                    callback.clickRepeal(bean.getGoods_id());
                } else if(TextUtils.equals(status, "on_shelf")) { //已上架
                    callback.clickOffShelf(bean.getGoods_id());
                } else if(TextUtils.equals(status, "off_shelf")) { //已下架
                    callback.clickOnShelf(bean.getGoods_id());
                }
            }
        });

        // The position is tagged with the row's id as the key for code that reads the clicked
        // view, and it is refreshed on each bind.
        item.setTag(R.id.item_tribe_sell_list, position);

    }
}
