/*
 * Binds one goods row that shows a single picture. The row's views are looked up into fields
 * inherited from MarketGoodsHolder2. Each set call styles the card and loads the first picture,
 * then hands the bean to the parent's set.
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

public class MarketGoodsType1Holder extends MarketGoodsHolder2 {

    public MarketGoodsType1Holder(LayoutInflater liFlater, ViewGroup parent,
                                  View.OnClickListener clickListener) {
        super(R.layout.item_market_goods_list1, liFlater, parent, clickListener);
    }

    @Override
    protected void initView() {
        // Only the fields this layout has are filled. img2 and img3 are left unassigned here, so
        // this row type never loads a bean's second or third picture.
        item = itemView.findViewById(R.id.item_market_goods_list1_item);
        img1 = itemView.findViewById(R.id.item_market_goods_list1_img);
        title = itemView.findViewById(R.id.item_market_goods_list1_name);
        price = itemView.findViewById(R.id.item_market_goods_list1_price);
        price2 = itemView.findViewById(R.id.item_market_goods_list1_price2);
        imgStoreHead = itemView.findViewById(R.id.item_market_goods_list1_store_img);
        txtStoreName = itemView.findViewById(R.id.item_market_goods_list1_store_name);
        location = itemView.findViewById(R.id.item_market_goods_list1_store_location);
        stock = itemView.findViewById(R.id.item_market_goods_list1_stock);
        line = itemView.findViewById(R.id.item_market_goods_list1_line);
        submit = itemView.findViewById(R.id.item_market_goods_list1_submit);
        label = itemView.findViewById(R.id.item_market_goods_list1_label);
    }

    @Override
    public void set(AreaGoodsListBean bean, int position) {
        // The card gets a white background through GradientDrawableUtils, with 10 as the last
        // argument.
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 10);

        // The cast requires item to be laid out directly in a RecyclerView. getDimension returns
        // pixels as a float, and the int cast truncates it, so 27.5 becomes 27. The margins apply
        // that gap on the left, top and right with zero at the bottom, so consecutive cards are
        // separated only by each one's top margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        layoutParams.setMargins(space, space, space, 0);
        item.setLayoutParams(layoutParams);

        // A null or empty picture array skips the load, so on a recycled row the image view keeps
        // what it showed before.
        if (bean.getPicInfo() != null && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img1, bean.getPicInfo()[0], 10, R.color.image_bg, R.color.image_bg);
        }

        // The parent's set runs after the styling and image loading above.
        super.set(bean, position);
    }
}
