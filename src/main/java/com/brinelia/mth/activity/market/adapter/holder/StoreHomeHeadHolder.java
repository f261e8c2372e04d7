/*
 * Holds the header row of a store's home page. The constructor inflates and binds the header,
 * sizes it to a fixed height plus the bar heights reported by ImmersionBars, and lays a
 * top-to-bottom gradient over the cover image. set loads the round head picture when the bean has
 * one, then shows either a bundled cover or one loaded from the bean's title value.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.drawable.GradientDrawable;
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
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class StoreHomeHeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_store_home_top_item)
    protected RelativeLayout item;

    @BindView(R.id.ac_store_home_top_cover)
    protected ImageView top;

    @BindView(R.id.ac_store_home_head_img)
    protected ImageView head;

    public StoreHomeHeadHolder(LayoutInflater liFlater, ViewGroup parent) {
        super(liFlater.inflate(R.layout.item_store_home_head, parent, false));
        ButterKnife.bind(this, itemView);

        // The height is the sum of two dimension resources, each truncated to int before adding,
        // plus the action-bar and title-bar heights; the width fills the parent.
        ImmersionBars.getInstance().setViewSize(item, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_90) +
                (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) +
                 ImmersionBars.getInstance().getActionBarHeight(BApplication.getInstance()) +
                 ImmersionBars.getInstance().getTitleBarHeight(BApplication.getInstance()));
        GradientDrawableUtils.setBackgroundColors(top,
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xCC000000, 0x00000000}, 0);

    }

    public void set(AreaGoodsListBean bean, int position) {
        // A null or empty picture array skips the load, leaving whatever image the view already
        // had.
        if (null != bean.getPicInfo() && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadHeadImg(head, bean.getPicInfo()[0], R.drawable.store_head, 0xff999999);
        }

        // The title value is used as the image source for the cover; an empty or null title falls
        // back to a named bundled image.
        if (TextUtils.isEmpty(bean.getTitle())) {
            GlideImageUtil.showImageWebp(top, "store_home_ico1");
        } else {
            GlideImageUtil.loadImage(top, bean.getTitle());
        }

    }
}
