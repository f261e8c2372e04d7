/*
 * Row holder for a person-home list: the constructor inflates the item layout, binds its views and
 * gives the row a white background. setPerson fills the image, title and price for one bean and
 * tags the row with its position.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class PersonHomeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_tribe_person_list)
    protected RelativeLayout item;
    @BindView(R.id.item_tribe_person_img)
    protected ImageView img;
    @BindView(R.id.item_tribe_person_name)
    protected TextView title;
    @BindView(R.id.item_tribe_person_price)
    protected TextView price;

    /**
     * The click listener is optional; when it is null the row gets no click handling. item stays
     * null until ButterKnife.bind runs, so binding has to come before any use of item.
     */
    public PersonHomeHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_tribe_person_list, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void setPerson(PersonHomeBean bean, int position) {

        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());

        float g_price = bean.getVip_price();
        int goods_bk = bean.getBeike_credit();
        price.setText(StringUtil.setHumpPrice(g_price, R.dimen.space_size_16, goods_bk, R.dimen.space_size_12));

        // The position is stored with the row's own id as the key, so code holding the clicked
        // view can read it back with getTag of that key. It is rewritten on every bind because the
        // holder is reused for other positions.
        item.setTag(R.id.item_tribe_person_list, position);

    }
}
