/*
 * Holds one row of a store's goods list, where prices arrive as strings. The constructor inflates
 * and binds the row, keeps the adapter's callback, wires the optional row click listener and
 * paints the background. setStore fills the views from a StoreGoodsBean: the struck-through sale
 * price shows only when both prices are present and MoneyMath.gt holds for them, and the member
 * price goes through StringUtil.convertPrice. The share button appears only for one source value
 * paired with a matching store flag, and clicking it hands the bound bean to the callback.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.brinelia.mth.activity.market.adapter.StoreGoodsAdapter;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.MoneyMath;
import com.brinelia.mth.utils.StringUtil;

public class StoreGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_store_list_item)
    protected RelativeLayout item;

    @BindView(R.id.item_store_list_img)
    protected ImageView img;

    @BindView(R.id.item_store_list_name)
    protected TextView title;

    @BindView(R.id.item_store_list_text)
    protected TextView txtSubTitle;

    @BindView(R.id.item_store_list_price)
    protected TextView price;

    @BindView(R.id.item_store_list_price2)
    protected TextView price2;

    @BindView(R.id.item_store_list_submit)
    protected TextView submit;

    /**
     * May be null; the button's click handler checks it before use.
     */
    private StoreGoodsAdapter.StoreGoodsCallback callback;

    public StoreGoodsHolder(LayoutInflater liFlater, ViewGroup parent,
                            View.OnClickListener clickListener,
                            StoreGoodsAdapter.StoreGoodsCallback callback) {
        super(liFlater.inflate(R.layout.item_good_store, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback=callback;
        if (null != clickListener) {
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void setStore(final StoreGoodsBean bean, int position) {

        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(),
                5, R.color.image_bg, R.color.image_bg);
        txtSubTitle.setText(bean.getDesc1());
        title.setText(bean.getTitle());

        String show_price = bean.getSale_price();
        String sell_price = bean.getVip_price();

        // When either price is empty or the comparison fails, the else branch clears the text so a
        // recycled row shows no old value.
        if(!TextUtils.isEmpty(show_price) && !TextUtils.isEmpty(sell_price)
                && MoneyMath.gt(show_price, sell_price)) {

            price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
            price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else {

            price2.setText("");

        }
            int gBeike = bean.getGive_beike();
            int nBeike = bean.getBeike_credit();
            String isBeiKe =  bean.getIs_give_beike();

            // A null or empty member price cannot be parsed, so the price is cleared instead.
            if (TextUtils.isEmpty(sell_price)) {
                price.setText("");
            } else {
                // parseFloat throws NumberFormatException for a non-empty value that is not a
                // number, so sell_price must be numeric by this point.
                String str = StringUtil.convertPrice(isBeiKe, Float.parseFloat(sell_price), gBeike, nBeike);

                price.setText(str);
            }


		String sellGoodsShowTxt = "";
		// Both tests are exact, case-sensitive string matches; any other source or flag value,
		// including null, hides the button.
		if (TextUtils.equals("recommendationB", bean.getGoods_source())){
            if (TextUtils.equals("Y", bean.getIsTheirStores()) ){
                sellGoodsShowTxt = "推广赚";

                submit.setVisibility(View.VISIBLE);
                // The label is the fixed prefix followed by the profit formatted by
                // StringUtil.getPrice.
                submit.setText(sellGoodsShowTxt + StringUtil.getPrice(bean.getProfit()));
            }else{

                submit.setVisibility(View.GONE);

            }

        }else{
            submit.setVisibility(View.GONE);
        }


        // A new listener is set on each bind so the click captures this bind's bean and not one
        // from an earlier use of the recycled row; it is attached even while the button is hidden.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != callback){
                    callback.shareItemGoods(bean);
                }

            }
        });


        // Stores the position on the row so a click handler receiving this view can tell which
        // item it came from.
        item.setTag(position);

    }


}
