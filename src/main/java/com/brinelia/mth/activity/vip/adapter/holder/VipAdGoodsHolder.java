/*
 * Holds one ad image, left or right. The constructor overload picks the layout and image ID, and
 * set loads the picture and tags the view with its adapter position, so the shared click listener
 * can find the bean.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipAdBean;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.utils.GlideImageUtil;

/**
 * VIP中底部广告 的左右两个广告图片
 */

public class VipAdGoodsHolder extends RecyclerView.ViewHolder {
  protected ImageView img;
    public VipAdGoodsHolder(LayoutInflater liFlater, ViewGroup parent,View.OnClickListener clickListener) {
      super(liFlater.inflate(R.layout.fragment_vip_ad_left, parent, false));
        img=itemView.findViewById(R.id.fragment_vip_ad_left_img);
        if (clickListener!=null){
          img.setOnClickListener(clickListener);
        }
    }

    /**
     * The byte argument only selects this overload; its value is not read.
     */
    public VipAdGoodsHolder(LayoutInflater liFlater, ViewGroup parent,View.OnClickListener clickListener,byte type) {
        super(liFlater.inflate(R.layout.fragment_vip_ad_right, parent, false));
        img=itemView.findViewById(R.id.fragment_vip_ad_right_img);
        if (clickListener!=null){
            img.setOnClickListener(clickListener);
        }
    }
    public void set(VipInfoBean bean,int pos){
      GlideImageUtil.loadImageCrop(img,bean.getImgPath(),3,R.color.image_bg,R.color.image_bg);
      // Both adapters' onClickEvent cast this tag back to int and use it to index their lists, so
      // it must be set on every bind.
      img.setTag(pos);
    }
    public void set(VipAdBean bean,int pos){
      GlideImageUtil.loadImageCrop(img,bean.getImgPath(),3,R.color.image_bg,R.color.image_bg);
      img.setTag(pos);
    }
}
