/*
 * Binds one goods card inside a horizontal strip from a JSONObject, showing the first picture, the
 * title, the price with credit, and a coloured stock line. The card's position is saved as its tag
 * for the shared click listener. A leading spacer is shown only for the first card.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

import org.json.JSONObject;

public class MarketItemGoodsHorHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mg_hor2_space)
    protected Space spaceStart;
    @BindView(R.id.item_market_goods_hor2_item)
    protected ConstraintLayout item;
    @BindView(R.id.item_mg_hor2_img)
    protected ImageView img;
    @BindView(R.id.item_mg_hor2_name)
    protected TextView name;
    @BindView(R.id.item_mg_hor2_price)
    protected TextView price;
    @BindView(R.id.item_mg_hor2_stock)
    protected TextView stock;

    public MarketItemGoodsHorHolder2(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_goods_hor2, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(String label, JSONObject object, int position) {
        // This runs before the null check, so the leading gap is correct even for an empty item,
        // and only position 0 gets it.
        spaceStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // For a null object the method returns early, and the other views keep what they showed
        // before.
        if (object == null || TextUtils.isEmpty(object.toString())) {
            return;
        }

        // img_path stays empty when pic_info is missing or empty, and the loader is still called
        // with it.
        String img_path = "";
        if (object.optJSONArray("pic_info") != null && object.optJSONArray("pic_info").length() > 0) {
            img_path = object.optJSONArray("pic_info").optJSONObject(0).optString("pic");
        }
        GlideImageUtil.loadImageCrop(img, img_path, 10,
                R.color.image_bg, R.color.image_bg);

        name.setText(object.optString("title"));
        // vip_price is narrowed to float and beike_credit is read as an int. A missing key gives
        // NaN and 0 respectively.
        price.setText(StringUtil.setHumpPrice((float) object.optDouble("vip_price"),
                R.dimen.space_size_16, object.optInt("beike_credit"), R.dimen.space_size_12));
        // A missing store reads as 0. Counts above 10 use the 剩余 form, so 12 gives 剩余12份. Exactly
        // 0 shows 已售完 in grey. Counts from 1 to 10, and any negative value, fall to the 仅剩 form,
        // so 5 gives 仅剩5份. In both count forms the number itself is drawn in #E81F7B.
        int store = object.optInt("store");
        if (store > 10) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">剩余</font><font color=\"#E81F7B\">" + store + "</font><font color=\"#333333\">份</font>"));
        } else if (store == 0) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#666666\">已售完</font>"));
        } else {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">仅剩</font><font color=\"#E81F7B\">" + store + "</font><font color=\"#333333\">份</font>"));
        }

        // The tag holds the position, not the object, so a listener reading it gets an index
        // rather than the data.
        item.setTag(position);
    }
}
