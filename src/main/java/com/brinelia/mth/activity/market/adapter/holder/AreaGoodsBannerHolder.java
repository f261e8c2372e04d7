/*
 * Binds a MarketTabBean to a header row with a background image and an image carousel. The
 * constructor sizes the carousel once from the screen width and sets its page and vertical
 * margins. set then loads the background, rebuilds the URL list in banner order, and installs a
 * click listener that turns the tapped entry's type into a callback call.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class AreaGoodsBannerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_banner_img)
    protected ImageView imageView;
    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;

    /**
     * Reused across binds: set clears it rather than allocating a new list.
     */
    private ArrayList<String> arrImgs;
    private IBeekeStreetGoodsCallback callback;

    public AreaGoodsBannerHolder(LayoutInflater liFlater, ViewGroup parent, IBeekeStreetGoodsCallback callback) {
        super(liFlater.inflate(R.layout.item_area_goods_banner, parent, false));
        ButterKnife.bind(this,itemView);
        this.callback = callback;

        arrImgs =new ArrayList<>();
        int pading = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        // Height keeps a 32:75 ratio to the screen width minus a space_size_15 margin on each
        // side. With a 1080 px screen and a 45 px margin this gives (1080 - 90) * 32 / 75 = 422 px
        // after the int cast.
        ImmersionBars.getInstance().setViewSize(banner,ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (((BApplication.getInstance().getWindowsPixSize()[0] - BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32) / 75));
        BannerUtil.setPagerMargin(banner, pading, pading);
        // The cast requires the carousel's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.bottomMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_5);
        params.topMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_5);
        banner.setLayoutParams(params);
    }

    public void set(MarketTabBean bean){
        if (!TextUtils.isEmpty(bean.getBannerBg())) {
            GlideImageUtil.loadImage(imageView, bean.getBannerBg(), android.R.color.white, android.R.color.white);
        }
        if (arrImgs == null){
            arrImgs = new ArrayList<>();
        }else if (arrImgs.size() > 0) {
            arrImgs.clear();
        }

        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
            // URLs are added in list order, so the carousel's page position indexes the same entry
            // of bean.getBannerList() inside the listener.
            for (int i = 0; i < bean.getBannerList().size(); i++) {
                String img_url = bean.getBannerList().get(i).getBannerUrl();
                arrImgs.add(img_url);
            }
            banner.setOnBannerListener(position -> {
                String jump_type = bean.getBannerList().get(position).getGoodType();
                String goodId = bean.getBannerList().get(position).getPathUrl();
                String title = bean.getBannerList().get(position).getTitle();
                // Entries without a path, or a holder built with a null callback, ignore the tap.
                if (TextUtils.isEmpty(goodId) || callback == null)
                    return;

                // The type picks the action: goods, h5 and vip map to fixed calls, and any other
                // value is passed on as a class key.
                switch (jump_type) {
                    case "goods":
                        callback.gotoGoodsDetail(goodId, "", "", "", title, true);
                        break;
                    case "h5":
                        callback.gotoWeb(goodId);
                        break;
                    case "vip":
                        callback.payVip();
                        break;
                    default:
                        //该分类下的商城商品
                        callback.gotoMallClass(jump_type);
                        break;
                }
            });
            BannerUtil.initBanner2(banner, arrImgs, 5, true);
        }
    }

}
