/*
 * A RecyclerView row holder for a presale goods item with up to three pictures, plus title,
 * prices, dates, sold and stock counts, a status-driven button and a distance label. The
 * constructor inflates the three-image layout, binds its views, attaches the click listener and
 * paints the white rounded background once. Each bind through set fills the views from an
 * AreaGoodsListBean. It also reads the location kept in BApplication to decide whether the
 * distance label shows.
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

public class PresellGoodsHolder3 extends RecyclerView.ViewHolder {

    @BindView(R.id.item_goods_presel3_item)
    protected RelativeLayout item;
    @BindView(R.id.item_goods_presell_img1)
    protected ImageView img1;
    @BindView(R.id.item_goods_presell_img2)
    protected ImageView img2;
    @BindView(R.id.item_goods_presell_img3)
    protected ImageView img3;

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

    public PresellGoodsHolder3(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_good_presell3, parent, false));
        ButterKnife.bind(this, itemView);

        if (clickListener != null) {
            // The listener sits on the whole row once; with a null listener the row gets none.
            this.item.setOnClickListener(clickListener);
        }

        // The background is applied only at creation with corner argument 5, because set does not
        // touch the row background.
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(AreaGoodsListBean item, int position) {


        // The pictures are matched by index: the first goes to img1, the second to img2 and the
        // third to img3. An array with fewer entries skips the later loads, so two pictures load
        // img1 and img2 only.
        if (item.getPicInfo() != null && item.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img1, item.getPicInfo()[0], 10, R.color.image_bg, R.color.image_bg);
        }
        // img2 and img3 are checked for null before use, while img1 is used without such a check.
        if (img2 != null) {
            if (item.getPicInfo() != null && item.getPicInfo().length > 1) {
                GlideImageUtil.loadImageCrop(img2, item.getPicInfo()[1], 10, R.color.image_bg, R.color.image_bg);
            }
        }
        if (img3 != null) {
            if (item.getPicInfo() != null && item.getPicInfo().length > 2) {
                GlideImageUtil.loadImageCrop(img3, item.getPicInfo()[2], 10, R.color.image_bg, R.color.image_bg);
            }
        }

        title.setText(item.getTitle());
        // The sale price is formatted by getSmallPrice and drawn struck through to mark it as the
        // earlier price.
        price2.setText("店内价:" + StringUtil.getSmallPrice(item.getSale_price()));
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//贯穿线
        // setHumpPrice joins vip_price and beike_credit into one text, each part with its own size
        // dimension.
        price.setText(StringUtil.setHumpPrice(item.getVip_price(), R.dimen.space_size_15, item.getBeike_credit(), R.dimen.space_size_13));//优惠价

        time1.setText("预售时间:" + TimeUtil.getDateToY(item.getPresell_time()));
        time2.setText("提货时间:" + TimeUtil.getDateToY(item.getGetGoods_time()));
        stock.setText("已售" + item.getSold() + "份/限量" + item.getStockQty() + "份");

        // Status 1 shows the getDateToN presale date with a presale suffix, and 3 shows the
        // buy-now label. Every other value falls through to the sold-out label.
        int status = item.getPresellStatus();
        if (status == 1) {
            submit.setText(TimeUtil.getDateToN(item.getPresell_time()) + "预售");
        } else if (status == 3) {
            submit.setText("立即抢购");
        } else {
            submit.setText("已售完");
        }

        // Only status 3 gets the theme color; all other statuses get gray, so the colors match the
        // labels above only for 3.
        if (status == 3) {
            GradientDrawableUtils.setBackgroundColor(submit, BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 5);
        } else {
            GradientDrawableUtils.setBackgroundColor(submit, BApplication.getInstance().getResources().getColor(R.color.black_999), 5);
        }


        //距离计算
        int distance = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(), BApplication.getInstance().getLocationBean().getLongitude(), item.getLatitude(), item.getLongitude());
        // The stored longitude and latitude are read again here to test them against 9999.0 before
        // the distance is shown.
        double lon = BApplication.getInstance().getLocationBean().getLongitude();
        double lat = BApplication.getInstance().getLocationBean().getLatitude();

        String local = BApplication.getInstance().getLocationBean().getLocal();
        String city = BApplication.getInstance().getLocationBean().getCity();

        // All four conditions must hold: neither coordinate equals 9999.0, the distance is above
        // 0, and city equals local, with two nulls counting as equal. A distance of 800 with
        // matching values shows the label, while 0 hides it.
        if (lon != 9999.0 && lat != 9999.0 && distance > 0 && TextUtils.equals(city, local)) {
            location.setText("距离" + LocationUtils.getDistanceText(distance));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }


        // The position tag is reset on each bind so a reused row reports the item it currently
        // displays.
        this.item.setTag(position);
    }


}
