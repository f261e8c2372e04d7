/*
 * One goods row in MonShowAdapter: the image, title, description, prices, and a share area shown
 * only for the owner's own list. The constructor inflates and binds the views, attaches the
 * adapter's shared click listener to the row and styles the backgrounds once. set fills the views
 * on each bind. It also tags the row with its position so that the adapter can find the bean when
 * the row is clicked.
 */
package com.brinelia.mth.activity.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class MonShowHolder extends RecyclerView.ViewHolder{
	@BindView(R.id.item_mon_show_list)protected RelativeLayout item;
	@BindView(R.id.item_mon_show_share_layout)protected LinearLayout layout;
	@BindView(R.id.item_mon_show_img)protected ImageView img;
	@BindView(R.id.item_mon_show_name)protected TextView title;
	@BindView(R.id.item_mon_show_text)protected TextView txtSubTitle;
	@BindView(R.id.item_mon_show_price)protected TextView price;
	@BindView(R.id.item_mon_show_price2)protected TextView price2;
	@BindView(R.id.item_mon_show_share)protected TextView share;

	/**
	 * The adapter's callback, used only by the share area's click listener.
	 */
	private MonShowAdapter.Callback callback;

	public MonShowHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent, View.OnClickListener clickListener,MonShowAdapter.Callback callback) {
		// Inflated against parent without attaching, so the row takes its layout params from the
		// RecyclerView.
		super(layoutInflater.inflate(R.layout.item_mon_show_list, parent, false));
		ButterKnife.bind(this, itemView);
		this.callback = callback;
		// A null listener leaves the row without a click listener, so the adapter's selectorItem
		// is never reached.
		if(clickListener != null){
			item.setOnClickListener(clickListener);
		}

		GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
		GradientDrawableUtils.setBackgroundColors(layout, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFDDEF0, 0xFFFEF2F9}, 20);

	}

	public void set(final MonShowBean bean, int position, boolean isSelf) {
		GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);

		txtSubTitle.setText(bean.getDesc1());
		title.setText(bean.getTitle());


		// The struck-through second price is shown only when sale_price is above 0.
		if(bean.getSale_price() > 0F){
			// Paint.setFlags replaces all existing paint flags with this single flag.
			price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
			price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
			price2.setVisibility(View.VISIBLE);
		} else {
			price2.setVisibility(View.GONE);
		}

		int give_beike = bean.getGive_beike();
		float vip_price = bean.getVip_price();
		// With vip_price 99 and give_beike 5 the text is getFormatPrice(99) followed by "送5礼券";
		// with give_beike 0 only the formatted price is shown.
		if (give_beike > 0) {
			price.setText(StringUtil.getFormatPrice(vip_price)+"送"+give_beike+"礼券");
		} else {
			price.setText(StringUtil.getFormatPrice(vip_price));
		}

		share.setText(StringUtil.getPrice(bean.getShare_price()));

		if(isSelf){
			layout.setVisibility(View.VISIBLE);
		}else {
			layout.setVisibility(View.GONE);
		}
		// A new listener is set on each bind so that it captures the bean for this position.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback != null){
					callback.shareGoods(bean);
				}
			}
		});

		// MonShowAdapter.onClickEvent reads this tag to find the clicked bean.
		item.setTag(R.id.item_mon_show_list, position);
	}

}
