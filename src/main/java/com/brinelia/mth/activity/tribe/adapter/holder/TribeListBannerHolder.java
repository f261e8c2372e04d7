/*
 * Shows the tribe list's image carousel as one RecyclerView row and turns taps on its pages into
 * adapter callback calls. The constructor binds and sizes the Banner once per holder. set then
 * runs on every bind: it refills the shared URL list from the bean and attaches a click listener
 * that reads that same bean.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.TribeListAdapter;
import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class TribeListBannerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;

    private TribeListAdapter.Callback callback;

    /**
     * Image URLs handed to the banner; set reuses the list across binds and empties it before
     * refilling.
     */
    private ArrayList<String> arrImgs;

    /**
     * The banner takes the full width and a height of 32/65 of the screen width less two
     * space_size_15 margins, truncated to int. For a 1080 px screen and a 45 px margin that is
     * (1080 - 90) * 32 / 65 = 487.38, so 487 px.
     */
    public TribeListBannerHolder(LayoutInflater liFlater, ViewGroup parent, TribeListAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_mall_goods_banner, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        arrImgs = new ArrayList<>();
        /** 轮播图margin **/
        int padd = (int) (BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1));
        /** 轮播高度 65:32 (减去左右各space_size_15) **/
        ImmersionBars.getInstance().setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT, (int)
                ((BApplication.getInstance().getWindowsPixSize()[0] -
                        BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32f / 65f));
        /** 设置banner页边距 **/
        BannerUtil.setPagerMargin(banner, padd, padd);

        // The cast holds only if the banner's params are RecyclerView.LayoutParams, as for the
        // root view of a RecyclerView item.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) banner.getLayoutParams();
        // 设置RecyclerView  item边距
        params.bottomMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        params.topMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_1);
        banner.setLayoutParams(params);
    }

    public void set(TribeListBean bean) {
        if (arrImgs == null) {
            arrImgs = new ArrayList<>();
        } else {
            if (arrImgs.size() > 0) {
                arrImgs.clear();
            }
        }
        /** banner **/
        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
            // URLs are added in list order, so page position N in the listener below maps to entry
            // N of the bean's banner list.
            for (int i = 0; i < bean.getBannerList().size(); i++) {
                String img_url = bean.getBannerList().get(i).getBannerUrl();
                arrImgs.add(img_url);
            }
            banner.setOnBannerListener(position -> {
                String title = bean.getBannerList().get(position).getTitle();
                String jump_type = bean.getBannerList().get(position).getGoodType();
                String goodId = bean.getBannerList().get(position).getPathUrl();
                if (TextUtils.isEmpty(goodId) || callback == null) {
                    return;
                }
                // The path is a goods id for type goods and a web address for type h5; any other
                // type does nothing.
                switch (jump_type) {
                    case "goods":
                        callback.selectorItemGoods(goodId,0);
                        break;
                    case "h5":
                        callback.gotoWebUrl(goodId);
                        break;
                }
            });
            // Reached only when the bean has banners; with none, the banner keeps the images and
            // listener of the previous bind.
            BannerUtil.initBanner2(banner, arrImgs, 5, true);
        }
    }


}
