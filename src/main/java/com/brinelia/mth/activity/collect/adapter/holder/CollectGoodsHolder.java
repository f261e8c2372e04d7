/*
 * Holds one collected goods row and fills it from a CollectGoodsBean. The row shows an image, a
 * title, an optional struck-through sale price, a second price text built by
 * StringUtil.convertPrice, and a cancel button. The constructor inflates and binds the views and
 * sets the row click listener once. set replaces the cancel listener and the position tag on every
 * bind, and CollectGoodsAdapter reads that tag back when a row is tapped.
 */
package com.brinelia.mth.activity.collect.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.collect.adapter.CollectGoodsAdapter;
import com.brinelia.mth.activity.collect.model.bean.CollectGoodsBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

public class CollectGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_collect_goods)
    protected RelativeLayout item;
    @BindView(R.id.item_collect_img)
    protected ImageView img;
    @BindView(R.id.item_collect_title)
    protected TextView title;
    @BindView(R.id.item_collect_price1)
    protected TextView price1;
    @BindView(R.id.item_collect_price2)
    protected TextView price2;
    @BindView(R.id.item_collect_cancel)
    protected TextView btn_cancel;
    /**
     * May be null, in which case the cancel button does nothing.
     */
    private CollectGoodsAdapter.Callback callback;


    public CollectGoodsHolder(Context c, LayoutInflater liFlater, ViewGroup parent,
                              View.OnClickListener clickListener, CollectGoodsAdapter.Callback callback) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(liFlater.inflate(R.layout.item_collect_goods, parent, false));
        // This must come before item is used below, because it fills every @BindView field.
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(CollectGoodsBean bean, int position) {
        GlideImageUtil.loadImage(img, bean.getPic_info_url());
        title.setText(bean.getTitle());
        float show_price = bean.getSale_price(); //显示价格
        float sell_price = bean.getVip_price(); //售卖价格

        // The sale price is shown, struck through, only when it is above the vip price. For
        // example, 99.0 against 79.0 shows 99.0 crossed out, while 79.0 against 79.0 leaves price1
        // empty.
        if(show_price > sell_price){
            price1.setText(StringUtil.getSmallPrice(bean.getSale_price()));
            price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            price1.setText("");
        }
        // The give_beike and beike_credit counts and the is_give_beike flag go with the vip price
        // into convertPrice, and its result becomes the second price text.
        int gBeike = bean.getGive_beike();
        int nBeike = bean.getBeike_credit();
        String isBeiKe = bean.getIs_give_beike();
        String convertedPrice = StringUtil.convertPrice(isBeiKe, sell_price, gBeike, nBeike);
        price2.setText(convertedPrice);
        // The listener is rebuilt on each bind and captures this bean, so a recycled row cancels
        // the goods it currently shows.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.cancelCollect(bean.getGoods_id());
                }
            }
        });
        // CollectGoodsAdapter.onClickEvent uses this position to look up the tapped bean.
        item.setTag(R.id.item_collect_goods, position);
    }

}
