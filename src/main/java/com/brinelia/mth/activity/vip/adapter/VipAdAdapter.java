/*
 * Drives the VIP page's ad list. Each VipAdBean reports its own item type, which getItemViewType
 * returns and onCreateViewHolder maps to a banner holder or to a left or right goods-image holder;
 * other values fall back to the base class. Binding hands each holder its bean. Goods images carry
 * their adapter position as a tag, so onClickEvent can look up the bean and open its ad target.
 */
package com.brinelia.mth.activity.vip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.adapter.holder.VipAdBannerHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipAdGoodsHolder;
import com.brinelia.mth.activity.vip.model.bean.VipAdBean;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.utils.MineJumpUtil;

import java.util.ArrayList;

/**
 * VIP页面使用的广告列表适配器
 */
public class VipAdAdapter extends BaseRecyclerClickViewAdapter<VipAdBean> {
    /**
     * These values only mean something inside this adapter: VipTabAdapter numbers the same holders
     * differently (its banner is 54, here 48), so beans must be built with this adapter's
     * constants.
     */
    public static final byte ITEM_TYPE_BANNER=48;//banner类型
    public static final byte ITEM_TYPE_AD_GOODS_START =49;//商品
    public static final byte ITEM_TYPE_AD_GOODS_END =50;//商品
    public VipAdAdapter(Context c, ArrayList<VipAdBean> data) {
        super(c, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case ITEM_TYPE_BANNER:
                holder=new VipAdBannerHolder(mContext,mInflater,parent);
                break;
            case ITEM_TYPE_AD_GOODS_START:
                holder=new VipAdGoodsHolder(mInflater,parent,clickListenerMonitor);
                break;
            // START uses the left-image layout and END the right-image layout; the byte argument
            // is what selects the right-hand constructor.
            case ITEM_TYPE_AD_GOODS_END:
                holder=new VipAdGoodsHolder(mInflater,parent,clickListenerMonitor,(byte)1);
                break;
                default:
                    holder=super.onCreateViewHolder(parent,viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first. The banner holder gets the banner entries as its bean's title;
        // goods holders get their image and click tag here.
        super.onBindViewHolder(holder, position);
        int i=getItemViewType(position);
        switch (i){
            // VipAdBannerHolder.set expects this string to be a JSON array of objects with
            // imgPath, jump_type, url and title. Text that fails to parse is caught there as a
            // JSONException, and the banner is left untouched.
            case ITEM_TYPE_BANNER:
                //banner图片数据在holder中处理
                ((VipAdBannerHolder) holder).set(new VipInfoBean(ITEM_TYPE_BANNER, mAppList.get(position).getBanner().toString()));
                break;
            case ITEM_TYPE_AD_GOODS_START:
            case ITEM_TYPE_AD_GOODS_END:
                ((VipAdGoodsHolder) holder).set(mAppList.get(position), position);
                break;
                default:
        }
    }

    /**
     * holder的初始化view设置点击响应处理事件
     * @param v
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.fragment_vip_ad_left_img:
            case R.id.fragment_vip_ad_right_img:
                // The tag is the adapter position written by VipAdGoodsHolder.set, so it indexes
                // mAppList directly; left and right images resolve their bean the same way.
                int pos=(int)v.getTag();
                MineJumpUtil.adJumpToActivity(mContext,mAppList.get(pos).getJump_type(),mAppList.get(pos).getUrl(),mAppList.get(pos).getJson_data());
                break;
            default:
        }
    }

    /**
     * 获取列表中每项的类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        //列表中类型在javabean中初始化设置
        return mAppList.get(position).getItemType();
    }
}
