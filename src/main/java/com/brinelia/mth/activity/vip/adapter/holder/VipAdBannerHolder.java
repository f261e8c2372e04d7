/*
 * Shows a fixed-ratio image carousel built from a JSON array. The constructor binds the Banner
 * view through ButterKnife and sets its height from the window width. set rebuilds the image URL
 * list from the bean's title and wires taps, so each slide opens the target stored in the same
 * array entry.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipAdBannerHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_mall_home_banner_b)
  protected Banner banner;

  /**
   * Reused across binds; set clears it before each rebuild, so a recycled holder does not keep
   * earlier images.
   */
  private ArrayList<String> arrImgs;
  private Context context;
  public VipAdBannerHolder(Context context, LayoutInflater liFlater, ViewGroup parent) {
    super(liFlater.inflate(R.layout.item_vip_banner, parent, false));
    this.context=context;
    ButterKnife.bind(this, itemView);
    arrImgs = new ArrayList<>();
      // Subtracts two space_size_15 and two space_size_13 margins from the first value of
      // getWindowsPixSize(), then scales by 124/356. Example: 1080 with margins of 45 and 39 px
      // gives 1080-90-78=912, and 912/356*124 ≈ 317.7, cast to 317.
      float _h=(BApplication.getInstance().getWindowsPixSize()[0]
              -BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15)*2
              -BApplication.getInstance().getResources().getDimension(R.dimen.space_size_13)*2)/356*124;
      ImmersionBars.getInstance().setViewSize(banner,-1,(int) _h);
    }

    /**
     * 解析标题中的JSON数组并设置banner
     *
     * @param bean
     */
    public void set(VipInfoBean bean) {
        if (arrImgs==null){
            arrImgs=new ArrayList<>();
        }else if (arrImgs.size()>0){
            arrImgs.clear();
        }
        String img_url;
        if (!TextUtils.isEmpty(bean.getTitle())){
            try {
                JSONArray array=new JSONArray(bean.getTitle());
                // An empty array leaves the banner as it was, with no new images and no new
                // listener.
                if(array.length()>0){
                    for(int i = 0 ; i < array.length() ; i ++){
                        img_url = array.optJSONObject(i).optString("imgPath");
                        arrImgs.add(img_url);
                    }

                    // The slide position indexes the same array the URLs came from, so image order
                    // and click targets stay aligned. Entries without a url do nothing when
                    // tapped.
                    banner.setOnBannerListener(position -> {
                        JSONObject obj=array.optJSONObject(position);
                        String jump_type=obj.optString("jump_type");
                        String content=obj.optString("url");
                        String title=obj.optString("title","");
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        MineJumpUtil.adJumpToActivity(context,jump_type,content,title);
                    });
                    BannerUtil.initBanner2(banner, arrImgs,3, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
