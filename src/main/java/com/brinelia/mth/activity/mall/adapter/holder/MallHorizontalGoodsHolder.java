/*
 * Hosts a horizontally scrolling product strip inside one row of the mall home list. The
 * constructor sets a horizontal LinearLayoutManager and an adapter created with no data, whose
 * item taps go to MallHomeAdapter.Callback.gotoGoodsDetails. setData parses the bean's goods_title
 * as a JSON array, passes it with the bean's sign to the adapter and refreshes the strip.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.MallHomeAdapter;
import com.brinelia.mth.activity.mall.adapter.MallItemGoodsHorAdapter;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.v2.resouselib.view.HorizontalRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class MallHorizontalGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_horizontal_item)
    protected HorizontalRecyclerView hrecyclerView;

    private MallItemGoodsHorAdapter mallItemGoodsHorAdapter;
    private LinearLayoutManager linearLayout;

    public MallHorizontalGoodsHolder(Context context, LayoutInflater liFlater, ViewGroup parent, MallHomeAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_mall_home_horizontal, parent, false));
        ButterKnife.bind(this, itemView);
        linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrecyclerView.setLayoutManager(linearLayout);
        // The tap position is dropped, and goods id, title, type and URL are forwarded with an
        // empty source and flag 0. Taps do nothing when no callback was given.
        mallItemGoodsHorAdapter = new MallItemGoodsHorAdapter(context,null,((position,goodsId,goodTitle,goodsType,goodUrl) -> {
            if(callback!=null){
                callback.gotoGoodsDetails(goodsId,goodTitle,goodsType, goodUrl,"" ,0);
            }
        }));
        hrecyclerView.setAdapter(mallItemGoodsHorAdapter);

    }

    public void setData(MallGoodsListBean bean) {
        try {
            mallItemGoodsHorAdapter.setAppList(new JSONArray(bean.getGoods_title()),bean.getSign());
            mallItemGoodsHorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
