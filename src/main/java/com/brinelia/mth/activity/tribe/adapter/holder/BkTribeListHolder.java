/*
 * Binds one goods row showing an image, title, price and the seller's avatar and nickname, fed
 * either by a TribeListBean or a TribeDetailBean. Both set methods tag the whole row with its
 * position, which the owning adapter's onClickEvent reads when clickListenerMonitor fires. Each
 * also installs a fresh seller-area listener that reports the seller to
 * Callback.selectorItemPerson. The two differ in how price and credit are read: list beans carry
 * both as strings, while detail beans carry credit as an int.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.content.Context;
import android.graphics.Color;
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
import com.brinelia.mth.activity.tribe.adapter.TribeListAdapter;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class BkTribeListHolder extends RecyclerView.ViewHolder {
    /**
     * May be null; the seller-area listener checks it on every tap.
     */
    private TribeListAdapter.Callback callback;

    @BindView(R.id.item_tribe_goods_list)
    protected RelativeLayout item;
    @BindView(R.id.item_tribe_goods_img)
    protected ImageView img;
    @BindView(R.id.item_tribe_goods_name)
    protected TextView title;
    @BindView(R.id.item_tribe_goods_price)
    protected TextView price;

    @BindView(R.id.item_tribe_goods_icon)
    protected ImageView icon;
    @BindView(R.id.item_tribe_goods_store)
    protected TextView store;
    @BindView(R.id.item_tribe_goods_store_lay)
    protected RelativeLayout item_lay;

    public BkTribeListHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent,
                             View.OnClickListener clickListener, TribeListAdapter.Callback callback) {
        super(layoutInflater.inflate(R.layout.item_tribe_goods_list, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        // The row-wide listener is set once here because it does not depend on the bound bean; the
        // position tag written at bind time tells the adapter which row was tapped.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void setTribeList(final TribeListBean bean, int position) {
        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());
        // Empty strings count as 0, and a non-numeric string makes parseFloat or parseInt throw
        // NumberFormatException, so the bind fails. Both numbers go to StringUtil.setHumpPrice
        // with separate text sizes for price and credit.
        float g_price = TextUtils.isEmpty(bean.getVip_price())?0:Float.parseFloat(bean.getVip_price());
        int goods_bk = TextUtils.isEmpty(bean.getBeike_credit())?0:Integer.parseInt(bean.getBeike_credit());
        price.setText(StringUtil.setHumpPrice(g_price, R.dimen.space_size_16,
                goods_bk, R.dimen.space_size_12));

        final TribeListBean.ConsumerMap consumer = bean.getConsumerMap();
        if (consumer != null) {
            GlideImageUtil.loadHeadImg(icon, consumer.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
            store.setText(consumer.getNick_name());
        }

        // Replaced on each bind so the captured bean and consumer belong to the row now shown; a
        // bean without a consumer map makes the tap do nothing.
        item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && consumer != null) {
                    callback.selectorItemPerson(consumer.getConsumer_id(), consumer.getHead_pic_path_url(),
                            consumer.getNick_name(), consumer.getType(), bean.getIs_self_goods(),consumer.getMobile());
                }
            }
        });
        // Read back by the adapter's onClickEvent to find the bean for selectorItemGoods.
        item.setTag(R.id.item_tribe_goods_list, position);
    }

    public void setTribeDetail(final TribeDetailBean bean, int position){
        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());
        int goods_bk = bean.getBeike_credit();

        // An empty price string counts as 0, which sends the row to the credit-only label below.
        float g_price = TextUtils.isEmpty(bean.getVip_price())?0:Float.parseFloat(bean.getVip_price());
        // Picks the label by which parts are positive. Price 12.5 with credit 3 gives
        // getPrice(12.5) followed by "+3礼券", and price 12.5 with credit 0 gives getPrice(12.5)
        // alone. Price 0 falls to the last branch, so credit 0 shows "0礼券".
        if (g_price > 0 && goods_bk > 0) {
            price.setText(StringUtil.getPrice(g_price) + "+" + goods_bk + "礼券");
        } else if (g_price > 0) {
            price.setText(StringUtil.getPrice(g_price));
        } else {
            price.setText(goods_bk + "礼券");
        }

        final TribeDetailBean.ConsumerMap consumer = bean.getConsumerMap();
        if (consumer != null) {
            GlideImageUtil.loadHeadImg(icon, consumer.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
            store.setText(consumer.getNick_name());
        }

        item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && consumer != null) {
                    callback.selectorItemPerson(consumer.getConsumer_id(), consumer.getHead_pic_path_url(),
                            consumer.getNick_name(), consumer.getType(), bean.getIs_self_goods(),consumer.getMobile());
                }
            }
        });
        // Same tag key as setTribeList, so TribeDetailAdapter reads it the way TribeListAdapter
        // does.
        item.setTag(R.id.item_tribe_goods_list, position);
    }
}
