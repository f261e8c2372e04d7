/*
 * Fills four fixed VIP privilege tiles. Three parallel arrays give each tile's icon, name and
 * default subtitle by index 0 to 3. set or setVale first stores the coupon value and cash-back
 * amount, then calls setView for each tile, which uses those stored values for tiles 0 and 2.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.activity.vip.model.bean.VipPackageBean;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class VipPrivilegeHolder extends RecyclerView.ViewHolder {
    /**
     * imgs, name and subName must keep the same length and order, since setView reads all three at
     * one index.
     */
    private int[] imgs = new int[]{R.drawable.vip_tab_4, R.drawable.vip_tab_5, R.drawable.vip_tab_7, R.drawable.vip_tab_6};//特权
    private String[] name = new String[]{"赠送礼券", "赠送礼券", "推荐会员返现", "尊贵标识"};
    private String[] subName = new String[]{"价值399元", "当钱花", "100元/人", "贵族名片"};
    private String vip_coupons;
    private String case_back;
    public VipPrivilegeHolder(LayoutInflater liFlater, ViewGroup parent) {
      super(liFlater.inflate(R.layout.item_vip_fragment_privilege, parent, false));
    }

    /**
     * viewId is one tile's container. Its child IDs repeat across tiles, so they are looked up
     * inside that container rather than on itemView.
     */
    private void setView(int viewId, int i) {
        View view = itemView.findViewById(viewId);
        ImageView img = (ImageView) view.findViewById(R.id.item_member_tab_pic);
        img.setImageResource(imgs[i]);
        GradientDrawableUtils.setBackgroundLineColor(img, 0xffffffff, 0xffffcdde, 100);
        TextView txt1 = (TextView) view.findViewById(R.id.item_member_tab_name);
        txt1.setText(name[i]);
        txt1.setEnabled(true);
        txt1.setSelected(true);
        TextView txt2 = (TextView) view.findViewById(R.id.item_member_tab_name_zi);
        txt2.setText(subName[i]);
        // Tiles 0 and 2 replace the fixed subtitle with the stored amounts; for example, coupons
        // "399" gives 价值399元. This is why both fields are set before setView runs.
        if(i == 0){
            txt2.setText("价值"+vip_coupons+"元");
        }else if(i == 2){
            txt2.setText(case_back+"元/人");
        }
    }

    public void set(VipInfoBean bean){
        vip_coupons=bean.getCoupons();
        case_back=bean.getCaseBack();
        setView(R.id.item_vip_fg_privilege_legal_1, 0);
        setView(R.id.item_vip_fg_privilege_2, 1);
        setView(R.id.item_vip_fg_privilege_3, 2);
        setView(R.id.item_vip_fg_privilege_4, 3);
    }

    /**
     * Same as set, but takes the amounts from a VipPackageBean, using getCaseback_one for the
     * cash-back tile.
     */
    public void setVale(VipPackageBean beanPackage){
        vip_coupons=beanPackage.getCoupons();
        case_back=beanPackage.getCaseback_one();
        setView(R.id.item_vip_fg_privilege_legal_1, 0);
        setView(R.id.item_vip_fg_privilege_2, 1);
        setView(R.id.item_vip_fg_privilege_3, 2);
        setView(R.id.item_vip_fg_privilege_4, 3);
    }

    public void setBottomLineGone(){
        itemView.findViewById(R.id.item_vip_fg_privilege_bottom_line).setVisibility(View.GONE);
    }

}
