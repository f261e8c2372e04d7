/*
 * Connects the ten view fields of GoodsListingHolder to a row's views and later releases them.
 * ButterKnife.bind in the holder's constructor creates this object, so every lookup runs before
 * the constructor styles the label and button views. unbind nulls the fields so the holder stops
 * referencing the row's views.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class GoodsListingHolder_ViewBinding implements Unbinder {
    private GoodsListingHolder target;

    @UiThread
    public GoodsListingHolder_ViewBinding(GoodsListingHolder target, View source) {
        this.target = target;

        // Each call throws if the id is absent from the inflated row or the view is not the given
        // type. The quoted field name is used only in that message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_goods_list_item, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_goods_list_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_goods_list_name, "field 'title'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_list_text, "field 'txtSubTitle'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_goods_list_price, "field 'price'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.item_goods_list_price2, "field 'price2'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.item_goods_list_uip_img, "field 'imgVip'", ImageView.class);
        target.txtBtn = Utils.findRequiredViewAsType(source, R.id.item_goods_list_btn, "field 'txtBtn'", TextView.class);
        target.txtExclusive = Utils.findRequiredViewAsType(source, R.id.item_goods_list_vip_exclusive, "field 'txtExclusive'", TextView.class);
        target.txtTopticket = Utils.findRequiredViewAsType(source, R.id.item_goods_list_max_topticket, "field 'txtTopticket'", TextView.class);    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsListingHolder target = this.target;
        // Copying target into a local and nulling the field first means a repeated unbind throws
        // instead of touching the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.img = null;
        target.title = null;
        target.txtSubTitle = null;
        target.price = null;
        target.price2 = null;
        target.imgVip = null;
        target.txtBtn = null;
        target.txtExclusive = null;
        target.txtTopticket = null;
    }
}
