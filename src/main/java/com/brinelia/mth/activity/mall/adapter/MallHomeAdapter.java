/*
 * Drives the mall home page RecyclerView, where each MallGoodsListBean reports its own row kind
 * and that picks the holder: banners, illustration, classify tiles, recommendation rows, titles,
 * ads, horizontal goods strips, or rows for codes 125 and 126. Clickable holders get the inherited
 * clickListenerMonitor, while the banner and horizontal strip holders call the Callback directly.
 * onClickEvent maps the clicked view id to one of two jumps. Goods rows open a detail page for the
 * position stored as a tag, and category tiles open a list identified by a string resource id. Ads
 * whose sign is R.string.vip_ad go through setAdMode, which branches on the bean's jump type.
 */
package com.brinelia.mth.activity.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.holder.HomeGoodsListHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallBannerListHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallClassifyHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallEntranceHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallHorizontalGoodsHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallIllustrationHolder;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.holder.ItemMoreHolder;
import com.brinelia.mth.utils.GotoWebActivityUtil;

import java.util.ArrayList;

/**
 * 商城首页适配器
 */
public class MallHomeAdapter extends BaseRecyclerClickViewAdapter<MallGoodsListBean> {

    private Callback callback;

    /**
     * The Callback may be null; every click is then ignored.
     */
    public MallHomeAdapter(Context c, ArrayList<MallGoodsListBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;

    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_goods_list_item:
                int pos = (Integer) v.getTag(R.id.item_goods_list_item);
                if (pos < mAppList.size()) {
                    // Plain goods clicks send an empty sourcePage and 0 for is_give_beike.
                    callback.gotoGoodsDetails(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getGoods_title(), String.valueOf(GotoWebActivityUtil.getGoodsType(mAppList.get(pos).getActivity_type())), mAppList.get(pos).getUrl(),"",0);
                }
                break;
            case R.id.item_home_list_item:
                pos = (Integer) v.getTag(R.id.item_home_list_item);
                // The TextUtils.equals check tolerates null, so a bean without the give flag takes
                // the else branch.
                if (pos < mAppList.size()) {
                    // 送贝壳的商品上送一个sourcePage
                    if (TextUtils.equals(mAppList.get(pos).getIs_give_beike(),"1")) {
                        // Both branches pass the same goods fields and differ only in sourcePage
                        // and the trailing flag, 1 here against 0 below.
                        callback.gotoGoodsDetails(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getGoods_title(), String.valueOf(GotoWebActivityUtil.getGoodsType(mAppList.get(pos).getActivity_type())), mAppList.get(pos).getUrl(),"beikeMallHomePage",1);
                    } else {
                        callback.gotoGoodsDetails(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getGoods_title(), String.valueOf(GotoWebActivityUtil.getGoodsType(mAppList.get(pos).getActivity_type())), mAppList.get(pos).getUrl(),"",0);
                    }
                }
                break;
            // The five tiles carry no position; each maps to a fixed string resource id that the
            // Callback receives as the list's sign.
            case R.id.item_mall_goods_classify_lay1: // 分类
                callback.gotoMallList(R.string.classify_mall);
                break;
            case R.id.item_mall_goods_classify_lay2:
                callback.gotoMallList(R.string.classify_hometown);
                break;
            case R.id.item_mall_goods_classify_lay3:
                callback.gotoMallList(R.string.classify_beeke);
                break;
            case R.id.item_mall_goods_classify_lay4:
                callback.gotoMallList(R.string.classify_coupon);
                break;
            case R.id.item_mall_goods_classify_lay5:
                callback.gotoMallList(R.string.classify_tribe);
                break;
             case R.id.item_mall_entrance_img: // 广告点击
                 pos = (Integer) v.getTag(R.id.item_mall_entrance_img);
                 // Unlike the other position checks, this one also rejects a negative tag.
                 if (pos < mAppList.size() && pos >-1) {
                     // The bean's sign doubles as a marker: R.string.vip_ad routes the ad through
                     // setAdMode, and any other sign is passed on as the category list to open.
                     if (mAppList.get(pos).getSign() ==R.string.vip_ad) {
                         setAdMode(mAppList.get(pos));
                     } else { // 带参进入分类列表
                         callback.gotoMallList(mAppList.get(pos).getSign());
                     }
                 }
                break;
            default:
                break;
        }

    }

    /**
     * Resolves an ad bean to a jump. Content holds the goods id for goods jumps and the URL for h5
     * jumps, so empty content stops here. Jump types and goods titles not matched below do
     * nothing.
     */
    private void setAdMode(MallGoodsListBean bean) {
        String content =bean.getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        switch (bean.getJumpType()) {
            case "goods":
                switch (bean.getTitle()) {
                    // Each of the two recognised titles fixes the activity type sent with the
                    // goods id: "2" for the first and "1" for the second, with no title or URL
                    // passed.
                    case "\u793c\u5305":
                        callback.gotoGoodsDetails(content, "", "2", "","",0);
                        break;
                    case "\u5546\u8d85":
                        callback.gotoGoodsDetails(content, "", "1", "","",0);
                        break;
                }

                break;
            // Vip ads use content only for the empty check and pass an empty isNewbie.
            case "vip":
                callback.vipEntrance("");
                break;
            case "h5":
                // The bean's title becomes the page title and content the URL.
                callback.gotoActionUrl(bean.getTitle(),content);
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case NB_ITEM_TYPE_BANNER: // banner
                holder = new MallBannerListHolder(mInflater, parent, clickListenerMonitor);
                break;
            case NB_ITEM_TYPE_ILLUSTRATION: // 贝壳分类插画
                holder = new MallIllustrationHolder(mInflater, parent);
                break;
            case NB_ITEM_TYPE_CLASSIFY: // 分类
                holder = new MallClassifyHolder(mContext, mInflater, parent, clickListenerMonitor);
                break;
            // Codes 125 and 126 share ItemMoreHolder, and onBindViewHolder tells them apart by
            // calling setMore with true for 125 and false for 126.
            case 125:
            case 126:
                holder= new ItemMoreHolder(mInflater,parent);
                break;
            case NB_ITEM_TYPE_RECOMMEND:
                holder = new HomeGoodsListHolder(mContext,mInflater,parent,clickListenerMonitor);
                break;
            case NB_ITEM_TYPE_RECOMM_TITLE:
                // Title rows use the MallEntranceHolder constructor without clickListenerMonitor,
                // unlike the image and classify-banner rows below.
                holder = new MallEntranceHolder(mInflater,parent);
                break;
            case NB_ITEM_TYPE_CLASSIFY_RECOMM:
                // The horizontal strip gets the Callback rather than clickListenerMonitor, so its
                // clicks bypass onClickEvent.
                holder = new MallHorizontalGoodsHolder(mContext, mInflater,parent, callback);
                break;
            case NB_ITEM_TYPE_IMG_SELF:
            case NB_ITEM_TYPE_CLASSIFY_BANNER:
                holder = new MallEntranceHolder(mInflater,parent,clickListenerMonitor);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each kind reads a different part of the bean; NB_ITEM_TYPE_IMG_SELF and
        // NB_ITEM_TYPE_CLASSIFY get no data here, and the base bind is not called.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case NB_ITEM_TYPE_CLASSIFY_BANNER:
                ((MallEntranceHolder) holder).setAd(mAppList.get(position), position);
                break;
            case NB_ITEM_TYPE_CLASSIFY_RECOMM:
                ((MallHorizontalGoodsHolder) holder).setData(mAppList.get(position));
                break;
            case NB_ITEM_TYPE_RECOMM_TITLE:
                ((MallEntranceHolder) holder).setTitle(mAppList.get(position), position);
                break;
            case 125:
                ((ItemMoreHolder)holder).setMore(true);
                break;
            case 126:
                ((ItemMoreHolder)holder).setMore(false);
                break;
            case NB_ITEM_TYPE_BANNER:
                ((MallBannerListHolder)holder).setMallHome(mAppList.get(position),position,callback);
                break;
            case NB_ITEM_TYPE_ILLUSTRATION: // 贝壳分类插画
                ((MallIllustrationHolder) holder).set(mAppList.get(position).getGoods_beike());
                break;
            case NB_ITEM_TYPE_RECOMMEND:
                ((HomeGoodsListHolder) holder).setMallHome(mAppList.get(position), position);
                break;
            case NB_ITEM_TYPE_CLASSIFY:// 分类
                break;
        }
    }




    /**
     * Row codes 17 to 24 matched against MallGoodsListBean.getItemViewType; 125 and 126 are used
     * as bare literals elsewhere.
     */
    public static final byte NB_ITEM_TYPE_BANNER = 17;
    public static final byte NB_ITEM_TYPE_ILLUSTRATION = 18;
    public static final byte NB_ITEM_TYPE_CLASSIFY = 19;
    public static final byte NB_ITEM_TYPE_IMG_SELF = 20;
    public static final byte NB_ITEM_TYPE_CLASSIFY_BANNER = 21;
    public static final byte NB_ITEM_TYPE_CLASSIFY_RECOMM = 22;
    public static final byte NB_ITEM_TYPE_RECOMM_TITLE = 23;
    public static final byte NB_ITEM_TYPE_RECOMMEND = 24;



    @Override
    public int getItemViewType(int position) {
        // A null list or a position past its end takes the base adapter's type instead of a
        // bean's.
        if (mAppList == null || position >= mAppList.size()) {
            return super.getItemViewType(position);
        }
        return mAppList.get(position).getItemViewType();
    }

    /**
     * gotoMallList takes a string resource id; gotoGoodsDetails takes activity_type as a string,
     * and this adapter passes is_give_beike as 0 or 1.
     */
    public interface Callback {
        void gotoMallList(int sign);
        void vipEntrance(String isNewbie);
        void gotoGoodsDetails(String goods_id, String title, String activity_type, String url, String sourcePage, int is_give_beike);
        void gotoMarketDetail(String reference_code);
        void gotoActionUrl(String title, String url);
    }


}
