/*
 * Base holder for goods tiles whose views a subclass finds in initView(), for a layout id the
 * subclass passes in. It fills those views from either of two bean types. BeekeMarketBean supplies
 * up to three pictures and a distance. AreaGoodsListBean supplies a struck-through sale price, a
 * buy button, a discount label and a distance worked out from the app's stored location. Both
 * overloads show a stock text and store the adapter position as the item's tag.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;
import com.v2.resouselib.view.LabelImageView;

public abstract class MarketGoodsHolder2 extends RecyclerView.ViewHolder {
    protected RelativeLayout item;
    protected ImageView img1;
    protected ImageView img2;
    protected ImageView img3;
    protected TextView title;
    protected TextView price;
    protected TextView price2;
    protected View line;
    protected ImageView imgStoreHead;
    protected TextView txtStoreName;
    protected TextView location;
    protected TextView stock;
    protected LabelImageView label;
    protected TextView submit;

    public MarketGoodsHolder2(int layoutId, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(layoutId, parent, false));
        // initView() runs from this constructor before the subclass's own field initializers and
        // constructor body, so it must not depend on them. It must set item when a listener is
        // given, or the next line throws.
        initView();
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    protected abstract void initView();

    /**
     * Needs title, img1, imgStoreHead, price, txtStoreName, location and stock to be set. img2 and
     * img3 may be left null by the layout.
     */
    public void set(BeekeMarketBean bean, int position) {
        title.setText(bean.getTitle());
        if (bean.getPicInfo() != null && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img1, bean.getPicInfo()[0], 10, R.color.image_bg, R.color.image_bg);
        }
        if (img2 != null && bean.getPicInfo() != null && bean.getPicInfo().length > 1) {
            GlideImageUtil.loadImageCrop(img2, bean.getPicInfo()[1], 10, R.color.image_bg, R.color.image_bg);
        }
        if (img3 != null && bean.getPicInfo() != null && bean.getPicInfo().length > 2) {
            GlideImageUtil.loadImageCrop(img3, bean.getPicInfo()[2], 10, R.color.image_bg, R.color.image_bg);
        }
        GlideImageUtil.loadHeadImg(imgStoreHead, bean.getStore_head_pic_path(), R.drawable.store_head, 0xff999999);
        price.setText(StringUtil.setHumpPrice(bean.getVip_price(), R.dimen.space_size_17, bean.getBeike_credit(), R.dimen.space_size_14));

        txtStoreName.setText(bean.getStores_name());

        if (bean.getDistance() > 0) {
            location.setText("距离" + LocationUtils.getDistanceText(bean.getDistance()));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        int qty = bean.getStock_qty();
        // Worked cases: 11 shows the remaining count and 0 shows sold out. 10 or anything lower,
        // including a negative count, shows the "only left" wording.
        if (qty > 10) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">剩余</font>" +
                    "<font color=\"#E81F7B\">" + qty + "</font><font color=\"#333333\">份</font>"));
        } else if (qty == 0) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#666666\">已售完</font>"));
        } else {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">仅剩</font>" +
                    "<font color=\"#E81F7B\">" + qty + "</font><font color=\"#333333\">份</font>"));
        }
        item.setTag(position);
    }

    /**
     * Also needs line, submit, price2 and label, which the other overload leaves untouched. No
     * picture is loaded here.
     */
    public void set(AreaGoodsListBean bean, int position) {
        title.setText(bean.getTitle());
        // The divider is made transparent, and the button is relabelled and recoloured with the
        // app theme colour.
        line.setBackgroundColor(0x00000000);
        submit.setText("立即抢购");
        GradientDrawableUtils.setBackgroundColor(submit,
                BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 5);
        GlideImageUtil.loadHeadImg(imgStoreHead, bean.getStores_head_pic_path(), R.drawable.store_head, 0xff999999);
        price.setText(StringUtil.setHumpPrice(bean.getVip_price(), R.dimen.space_size_15, bean.getBeike_credit(), R.dimen.space_size_13));
        price2.setText(StringUtil.getFormatPrice(bean.getSale_price()));
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        txtStoreName.setText(bean.getStores_name());

        // Distance is shown only when all of these hold: neither stored coordinate equals 9999,
        // the computed distance is above zero, and the stored city equals the stored local value.
        int distance = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(),
                BApplication.getInstance().getLocationBean().getLongitude(), bean.getLatitude(), bean.getLongitude());
        double longitude = BApplication.getInstance().getLocationBean().getLongitude();
        double latitude = BApplication.getInstance().getLocationBean().getLatitude();
        String myLocation = BApplication.getInstance().getLocationBean().getLocal();
        String myCity = BApplication.getInstance().getLocationBean().getCity();
        if (longitude != 9999 && latitude != 9999 && distance > 0 && TextUtils.equals(myCity, myLocation)) {
            location.setText("距离" + LocationUtils.getDistanceText(distance));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        int qty = bean.getStock_qty();
        if (qty > 10) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">剩余</font>" +
                    "<font color=\"#E81F7B\">" + qty + "</font><font color=\"#333333\">份</font>"));
        } else if (qty == 0) {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#666666\">已售完</font>"));
        } else {
            stock.setText(StringUtil.setHtmlTxt("<font color=\"#333333\">仅剩</font>" +
                    "<font color=\"#E81F7B\">" + qty + "</font><font color=\"#333333\">份</font>"));
        }
        // The discount text is put on the label when present, but visibility is decided again
        // below.
        String off = StringUtil.getPriceDiscount(bean.getSale_price(), bean.getVip_price());
        if (TextUtils.isEmpty(off)) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setTextContent(off);
        }
        // This final check sets the label's visibility, so it shows only for the
        // streetSuperBargain module, whatever the discount result above.
        if (TextUtils.equals("streetSuperBargain", bean.getRecommend_module())) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
        item.setTag(position);
    }
}
