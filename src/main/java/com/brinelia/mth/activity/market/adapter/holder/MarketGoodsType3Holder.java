/*
 * Binds a goods row that shows up to three pictures side by side. Views are looked up into fields
 * inherited from MarketGoodsHolder2. The set method styles the card and loads pictures 0, 1 and 2
 * into img1 to img3, as far as the bean has them, then passes the bean to the parent's set.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class MarketGoodsType3Holder extends MarketGoodsHolder2 {

    public MarketGoodsType3Holder(LayoutInflater liFlater, ViewGroup parent,
                                  View.OnClickListener clickListener) {
        super(R.layout.item_market_goods_list3, liFlater, parent, clickListener);
    }

    @Override
    protected void initView() {
        // Unlike the single-picture row, this layout also fills img2 and img3.
        item = itemView.findViewById(R.id.item_market_goods_list3_item);
        img1 = itemView.findViewById(R.id.item_market_goods_list3_img1);
        img2 = itemView.findViewById(R.id.item_market_goods_list3_img2);
        img3 = itemView.findViewById(R.id.item_market_goods_list3_img3);
        title = itemView.findViewById(R.id.item_market_goods_list3_name);
        price = itemView.findViewById(R.id.item_market_goods_list3_price);
        price2 = itemView.findViewById(R.id.item_market_goods_list3_price2);
        imgStoreHead = itemView.findViewById(R.id.item_market_goods_list3_store_img);
        txtStoreName = itemView.findViewById(R.id.item_market_goods_list3_store_name);
        location = itemView.findViewById(R.id.item_market_goods_list3_store_location);
        stock = itemView.findViewById(R.id.item_market_goods_list3_stock);
        submit = itemView.findViewById(R.id.item_market_goods_list3_submit);
        line = itemView.findViewById(R.id.item_market_goods_list3_line);
        label = itemView.findViewById(R.id.item_market_goods_list3_label);
    }

    @Override
    public void set(AreaGoodsListBean bean, int position) {
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 10);

        // The cast requires item to be a direct RecyclerView child. The space_size_10 dimension is
        // truncated to whole pixels and used on the left, top and right, with no bottom margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        layoutParams.setMargins(space, space, space, 0);
        item.setLayoutParams(layoutParams);


        // The first picture loads only when the array is non-null and non-empty.
        if (bean.getPicInfo() != null && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img1, bean.getPicInfo()[0], 10, R.color.image_bg, R.color.image_bg);
        }

        // Each extra slot loads only when its view exists and the array is long enough. With two
        // pictures, img1 and img2 load, while img3 is skipped and keeps its previous image.
        if (img2 != null && bean.getPicInfo() != null && bean.getPicInfo().length > 1) {
            GlideImageUtil.loadImageCrop(img2, bean.getPicInfo()[1], 10, R.color.image_bg, R.color.image_bg);
        }
        if (img3 != null && bean.getPicInfo() != null && bean.getPicInfo().length > 2) {
            GlideImageUtil.loadImageCrop(img3, bean.getPicInfo()[2], 10, R.color.image_bg, R.color.image_bg);
        }

        // The parent's set is called last, after the card styling and all picture loads.
        super.set(bean, position);
    }
}
