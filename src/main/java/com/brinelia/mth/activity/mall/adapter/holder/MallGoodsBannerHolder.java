/*
 * Shows a paging image banner at the top of a goods list and forwards taps to the
 * MallGoodsListAdapter.Callback that the constructor stores. The constructor sizes the banner from
 * the screen width with a 32:65 ratio and sets small margins. set(GoodsListBean) refills arrImgs
 * from the bean's banner entries, installs the tap listener and starts the banner.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.MallGoodsListAdapter;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class MallGoodsBannerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;

    private MallGoodsListAdapter.Callback callback;
    private ArrayList<String> arrImgs;

    public MallGoodsBannerHolder(LayoutInflater liFlater, ViewGroup parent, MallGoodsListAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_mall_goods_banner, parent, false));
        ButterKnife.bind(this, itemView);

        this.callback = callback;
        arrImgs = new ArrayList<>();
        int padd = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        // The height is (screen width - 2 * space_size_15) * 32 / 65, truncated to an int; with
        // 1080px and a 45px margin that gives 487px.
        ImmersionBars.getInstance().setViewSize(banner, -1, (int) ( (BApplication.getInstance().getWindowsPixSize()[0] -  BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32 / 65.0f));

        BannerUtil.setPagerMargin(banner,padd,padd);
        // The cast requires the banner's layout params to be RecyclerView.LayoutParams; any other
        // params type throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)banner.getLayoutParams();
        params.bottomMargin = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        params.topMargin = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        banner.setLayoutParams(params);
    }

    public void set(GoodsListBean bean) {
        // Old URLs are removed so a recycled holder does not show the previous bean's images ahead
        // of the new ones.
        if(arrImgs == null) {
            arrImgs = new ArrayList<>();
        } else if(arrImgs.size() > 0) {
            arrImgs.clear();
        }
        if(bean.getBannerList()!=null&&bean.getBannerList().size()>0) {
            for (int i = 0; i < bean.getBannerList().size(); i++) {
                String img_url = bean.getBannerList().get(i).getBannerUrl();
                arrImgs.add(img_url);
            }
            banner.setOnBannerListener((position1) -> {
                final String title = bean.getBannerList().get(position1).getTitle();
                final String jump_type = bean.getBannerList().get(position1).getGoodType();
                final String goodId = bean.getBannerList().get(position1).getPathUrl();
                // Taps do nothing when the path is empty or there is no callback. h5 entries open
                // the path as a web URL, goods entries pass the tapped index, path and title, and
                // other types are ignored. A null type throws in the string switch.
                if (!TextUtils.isEmpty(goodId) && callback != null) {
                    switch (jump_type) {
                        case "h5": {
                            callback.gotoWebUrl(goodId);
                            break;
                        }
                        case "goods": {
                            callback.selectorItemGoods(position1, goodId, title, "", "");
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
            // This runs only when the bean has banners, so an empty list leaves the banner with
            // whatever it was last given.
            BannerUtil.initBanner2(banner,arrImgs,5,true);
        }
    }


}
