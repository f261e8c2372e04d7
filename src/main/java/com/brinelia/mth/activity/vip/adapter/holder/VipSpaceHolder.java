/*
 * Builds a spacer row for the VIP list in one of two layouts and, on bind, can stretch the row to
 * a height carried by the bean. The three-argument constructor inflates the plain spacer layout
 * and never reads its type argument. The two-argument constructor inflates a text-row layout and
 * fixes that text view's height to a dimension resource.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;

import dinn.logcat.utils.LogUtil;

public class VipSpaceHolder extends RecyclerView.ViewHolder {


    public VipSpaceHolder(LayoutInflater liFlater, ViewGroup parent, int type) { //基本单独占用空间
        super(liFlater.inflate(R.layout.view_space, parent, false));
    }

    public VipSpaceHolder(LayoutInflater liFlater, ViewGroup parent) { //动态设置个空的背景
        super(liFlater.inflate(R.layout.view_order_type, parent, false));
        // The cast assumes the view with this id in view_order_type is a TextView; any other view
        // type fails here with a ClassCastException.
        TextView txt = (TextView) itemView.findViewById(R.id.view_order_type_txt);
        ImmersionBars.getInstance().setViewSize(txt, ViewGroup.LayoutParams.MATCH_PARENT, (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_131));
        // The text is made unclickable so the padded row does not react to taps.
        txt.setClickable(false);
    }


    public void set(VipInfoBean foodInfoBean) {
        LogUtil.i("底部："+ "VipSpaceHolder：" + itemView.getTop());
        // A height of zero or less keeps the inflated height; a positive float is truncated by the
        // cast, so 131.7 becomes 131 pixels.
        if (foodInfoBean.getHeight() > 0) {
            ImmersionBars.getInstance().setViewSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, (int) foodInfoBean.getHeight());
        }
    }
}
