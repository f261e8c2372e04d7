/*
 * Shows a paging image banner as one row of the mall home list and routes banner taps to
 * MallHomeAdapter.Callback. The constructor sizes the banner once from the screen width and sets
 * its page and outer margins. setMallHome rebuilds arrImgs from the bean's banner entries and
 * installs a click listener that reads the tapped entry's type, path and title. It then hands the
 * image list to BannerUtil.initBanner2.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.MallHomeAdapter;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class MallBannerListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;

    private ArrayList<String> arrImgs;

    public MallBannerListHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_mall_home_banner, parent, false));
        ButterKnife.bind(this, itemView);

        arrImgs = new ArrayList<>();

        int padd = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        // Width is passed as -1, and the height keeps a 32:65 ratio over the screen width minus
        // two space_size_15 margins. For example, a 1080px screen with a 45px margin gives (1080 -
        // 90) * 32 / 65 = 487px after truncation.
        ImmersionBars.getInstance().setViewSize(banner, -1, (int) ( (BApplication.getInstance().getWindowsPixSize()[0] -  BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32 / 65.0f));

        BannerUtil.setPagerMargin(banner,padd,padd);
        // The cast requires the banner's parent in the inflated layout to be a RelativeLayout; any
        // other params type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getLayoutParams();
        params.bottomMargin = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_5);
        params.topMargin = (int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_5);
        banner.setLayoutParams(params);

    }

    public void setMallHome(MallGoodsListBean bean, int position, MallHomeAdapter.Callback callback) {
        // Removes the previous bean's URLs, because a recycled holder would otherwise append the
        // new images after the old ones.
        if(arrImgs == null) {
            arrImgs = new ArrayList<>();
        } else if(arrImgs.size() > 0) {
            arrImgs.clear();
        }
        if(bean.getBannerList()!=null && bean.getBannerList().size()>0) {
            for (int i = 0; i < bean.getBannerList().size(); i++) {
                String img_url = bean.getBannerList().get(i).getBannerUrl();
                arrImgs.add(img_url);
            }
            // The listener captures bean and callback from this bind. The position it receives
            // indexes the same banner list that was used to build arrImgs.
            banner.setOnBannerListener((postion) -> {
                final String jump_type = bean.getBannerList().get(postion).getGoodType();
                final String goodId = bean.getBannerList().get(postion).getPathUrl();
                final String title = bean.getBannerList().get(postion).getTitle();
                // Taps do nothing when the path is empty or no callback was given. jump_type is
                // the key of a string switch, so a null type throws NullPointerException, and
                // unknown types fall to default and do nothing.
                if (!TextUtils.isEmpty(goodId) && callback != null) {
                    switch (jump_type){
                        case "h5": {
                            if(TextUtils.isEmpty(goodId)){
                                return;
                            }
                            callback.gotoActionUrl(title, goodId);
                            break;
                        }
                        case "goods": {
                            if(TextUtils.isEmpty(goodId)){
                                return;
                            }
                            // For goods entries the title picks the target. Two of the fixed
                            // titles open goods details with type "2" or "1", and one opens the
                            // market detail. Any other title opens goods details with type "1",
                            // source "beikeMallHomePage" and flag 1.
                            if(TextUtils.equals("礼包",title)){
                                callback.gotoGoodsDetails(goodId,"","2", "","" ,0);
                            } else if(TextUtils.equals("礼券街市",title)){
                                callback.gotoMarketDetail(goodId);
                            } else if(TextUtils.equals("礼券兑换",title)){
                                callback.gotoGoodsDetails(goodId,"","1", "","" ,0);
                            } else {
                                callback.gotoGoodsDetails(goodId,"","1", "","beikeMallHomePage" ,1);
                            }
                            break;
                        }
                        // These entry types ignore the path value. Each opens a mall list named by
                        // a string resource id, except vip, which opens the VIP entrance with an
                        // empty argument.
                        case "merchants":
                            callback.gotoMallList(R.string.classify_mall);
                            break;
                        case "libao":
                            callback.gotoMallList(R.string.classify_redpaper);
                            break;
                        case "exchange":
                            callback.gotoMallList(R.string.classify_beeke);
                            break;
                        case "vip":
                            callback.vipEntrance("");
                            break;
                        case "beikeMstreet":
                            callback.gotoMallList(R.string.classify_streets);
                            break;
                        case "hometownAceGoods":
                            callback.gotoMallList(R.string.classify_hometown);
                            break;
                        case "BeikeMonUpgrade":
                            callback.gotoMallList(R.string.classify_monUpgrade);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Runs even when the bean has no banners; the banner is then initialised with the now
        // empty list.
        BannerUtil.initBanner2(banner,arrImgs,5,true);
    }


}
