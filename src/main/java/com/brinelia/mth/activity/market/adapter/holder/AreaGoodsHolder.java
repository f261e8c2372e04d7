/*
 * Binds one AreaGoodsListBean to a goods card: title, first picture, member price with credit, a
 * struck-through sale price, remaining stock and an out-of-stock overlay. The click listener
 * passed in is shared by all cards. Each bind stores its position as a tag on the card so that the
 * listener can tell which item was tapped.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class AreaGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_area_goods_item)
    protected RelativeLayout item;
    @BindView(R.id.item_area_goods_img)
    protected ImageView img;
    @BindView(R.id.item_area_goods_oos)
    protected View viewOOS;
    /**
     * Not bound by annotation. It is found inside the overlay in the constructor, after
     * ButterKnife.bind has set viewOOS.
     */
    private TextView viewOOSTxt;
    @BindView(R.id.item_area_goods_name)
    protected TextView title;
    @BindView(R.id.item_area_goods_price)
    protected TextView price;
    @BindView(R.id.item_area_goods_market_price)
    protected TextView marketPrice;
    @BindView(R.id.item_market_goods_number)
    protected TextView numStock;
    @BindView(R.id.item_market_goods_btn)
    protected TextView btn;

    public AreaGoodsHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_area_goods, parent, false));
        ButterKnife.bind(this, itemView);

        // With a null listener the card gets no click handler from this holder.
        if (null != clickListener)
            item.setOnClickListener(clickListener);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(item, -1, 5);
        viewOOSTxt = viewOOS.findViewById(R.id.view_oos_txt);
    }

    public void set(AreaGoodsListBean bean, int position) {
        title.setText(bean.getTitle());
        // Only the first picture is shown. A null or empty array leaves whatever image the view
        // already had.
        if (bean.getPicInfo() != null && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img, bean.getPicInfo()[0], 5, R.color.image_bg, R.color.image_bg);
        }

        price.setText(StringUtil.setHumpPrice(bean.getVip_price(), R.dimen.space_size_18, bean.getBeike_credit(), R.dimen.space_size_12));

        if(bean.getSale_price()>0) {
            String strPrice2;
            // Whole amounts drop the decimals: 12.0 gives "¥ 12", while 12.5 goes through
            // getFormatPrice.
            if((bean.getSale_price() * 100)%100 == 0)
                strPrice2 = "¥ "+(int)bean.getSale_price();
            else
                strPrice2 = "¥ "+ StringUtil.getFormatPrice(bean.getSale_price());
            Spannable sp2 = new SpannableString(strPrice2);
            StrikethroughSpan stSpan = new StrikethroughSpan();
            // The strike starts at index 2, so the currency sign and the space after it are not
            // struck.
            sp2.setSpan(stSpan,2, strPrice2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            marketPrice.setText(sp2);
        } else {
            // A zero or negative sale price clears the text, so a recycled card shows no old
            // price.
            marketPrice.setText("");
        }

        String strStock = "还剩"+bean.getStock_qty()+"份";
        numStock.setText(String.valueOf(strStock));
        setOOSView(bean.getStock_qty());
        // Keyed by the card's own id so the shared listener can read the position back.
        item.setTag(R.id.item_area_goods_item, position);
    }

    private void setOOSView(int stock) {
        // Only a stock of exactly zero shows the overlay; any other value hides it.
        if (stock == 0) {
            GradientDrawableUtils.setBackgroundColor(viewOOS, 0xb2666666, 3);
            GradientDrawableUtils.setBackgroundColor(viewOOSTxt, 0xbfffffff, -1);
            viewOOS.setVisibility(View.VISIBLE);
            GradientDrawableUtils.setBackgroundColor(btn, 0xff999999, 3);
            btn.setEnabled(true);
        } else {
            viewOOS.setVisibility(View.GONE);
            GradientDrawableUtils.setBackgroundColor(btn, 0xffe81f7b, 3);
            btn.setEnabled(false);
        }
    }
}
