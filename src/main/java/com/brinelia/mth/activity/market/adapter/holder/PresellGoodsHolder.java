/*
 * A RecyclerView row holder that shows one presale goods item: a cover image, title, a
 * struck-through in-store price, a combined price, presale and pickup dates, sold and stock
 * counts, a status-driven action button and a distance label. The constructor inflates the row,
 * binds its views, attaches the click listener and paints the white rounded background once. set
 * fills every view from an AreaGoodsListBean and reads the current location kept in BApplication
 * to decide whether the distance appears.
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
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;

public class PresellGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_goods_presell_item)
    protected RelativeLayout item;
    @BindView(R.id.item_goods_presell_img)
    protected ImageView img1;

    @BindView(R.id.item_goods_presell_name)
    protected TextView title;
    @BindView(R.id.item_goods_presell_time1)
    protected TextView time1;
    @BindView(R.id.item_goods_presell_time2)
    protected TextView time2;
    @BindView(R.id.item_goods_presell_stock)
    protected TextView stock;
    @BindView(R.id.item_goods_presell_price)
    protected TextView price;
    @BindView(R.id.item_goods_presell_price2)
    protected TextView price2;
    @BindView(R.id.item_goods_presell_submit)
    protected TextView submit;
    @BindView(R.id.item_goods_presell_location)
    protected TextView location;

    public PresellGoodsHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_good_presell, parent, false));
        ButterKnife.bind(this, itemView);

        if (clickListener != null) {
            this.item.setOnClickListener(clickListener);
        }

        // The row background is set only here, with the same helper and corner argument 5 that set
        // uses for the button, because set never changes the row itself.
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(AreaGoodsListBean item, int position) {


        // Only the first picture is loaded; a null or empty array skips the load.
        if (item.getPicInfo() != null && item.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img1, item.getPicInfo()[0], 10, R.color.image_bg, R.color.image_bg);
        }

        title.setText(item.getTitle());
        // getSmallPrice formats the sale price, and the strike-through paint flag marks it as the
        // old price.
        price2.setText("店内价:" + StringUtil.getSmallPrice(item.getSale_price()));
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//贯穿线
        // The shown price joins vip_price and beike_credit through setHumpPrice, each part with
        // its own text size dimension.
        price.setText(StringUtil.setHumpPrice(item.getVip_price(), R.dimen.space_size_15, item.getBeike_credit(), R.dimen.space_size_13));//优惠价

        time1.setText("预售时间:" + TimeUtil.getDateToY(item.getPresell_time()));
        time2.setText("提货时间:" + TimeUtil.getDateToY(item.getGetGoods_time()));
        stock.setText("已售" + item.getSold() + "份/限量" + item.getStockQty() + "份");

        // Status 1 shows the presale date from getDateToN followed by a presale suffix, and 3
        // shows the buy-now label. Any other value, such as 0 or 2, shows the sold-out label.
        int status = item.getPresellStatus();
        if (status == 1) {
            submit.setText(TimeUtil.getDateToN(item.getPresell_time()) + "预售");
        } else if (status == 3) {
            submit.setText("立即抢购");
        } else {
            submit.setText("已售完");
        }

        // Only status 3 gets the theme color, and every other status, including 1, gets gray, so
        // the button looks active in that one state alone.
        if (status == 3) {
            GradientDrawableUtils.setBackgroundColor(submit, BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 5);
        } else {
            GradientDrawableUtils.setBackgroundColor(submit, BApplication.getInstance().getResources().getColor(R.color.black_999), 5);
        }


        //距离计算
        int distance = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(), BApplication.getInstance().getLocationBean().getLongitude(), item.getLatitude(), item.getLongitude());
        // The distance above is computed before these checks, so it is worked out even when the
        // label ends up hidden.
        double lon = BApplication.getInstance().getLocationBean().getLongitude();
        double lat = BApplication.getInstance().getLocationBean().getLatitude();

        String local = BApplication.getInstance().getLocationBean().getLocal();
        String city = BApplication.getInstance().getLocationBean().getCity();

        // The label shows only when neither stored coordinate equals 9999.0, the distance is above
        // 0, and the stored city equals the stored local value, where TextUtils.equals treats two
        // nulls as equal. For example, 1500 with matching values passes and goes through
        // getDistanceText; 0 hides the label.
        if (lon != 9999.0 && lat != 9999.0 && distance > 0 && TextUtils.equals(city, local)) {
            location.setText("距离" + LocationUtils.getDistanceText(distance));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }


        // The adapter position is refreshed as the row tag on every bind because holders are
        // reused, so a click on the row carries the position of the bean it now shows.
        this.item.setTag(position);
    }


}
