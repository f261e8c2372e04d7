/*
 * Builds one banner row of a RecyclerView list. The constructor sizes the banner and its margins
 * once. set(...) parses a JSON array held in the bean's title into image URLs for the banner. The
 * same array backs two listeners: a click listener that sends a tapped page to a web page or a
 * goods screen through the Callback, and a page-change listener that takes a colour from the
 * selected page's image and reports it to the Callback.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.BeekeMarketAdapter;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBannerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_mall_home_banner_b)
    protected Banner banner;

    private BeekeMarketAdapter.Callback callback;
    /**
     * Image URLs in the same order as the JSON array. The list is rebuilt on each set(...) call
     * and read by position in the page-change listener.
     */
    private ArrayList<String> arrImgs;

    public MarketBannerHolder(LayoutInflater liFlater, ViewGroup parent, BeekeMarketAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_mall_home_banner, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;

        arrImgs = new ArrayList<>();

        int padd = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15);
        // Banner height is the first value of getWindowsPixSize(), minus two space_size_15
        // margins, times 32/65. For example, 1080 with a 45-pixel margin gives (1080 - 90) * 32 /
        // 65 = 487 pixels.
        ImmersionBars.getInstance().setViewSize(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((BApplication.getInstance().getWindowsPixSize()[0] -
                        BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2.0f) * 32f / 65f));
        BannerUtil.setPagerMargin(banner, padd, padd);

        //用于设置底下间距
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The cast assumes the banner's parent supplies margin layout params; any other params
        // type throws ClassCastException here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
        params.bottomMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        banner.setLayoutParams(params);
    }

    public void set(BeekeMarketBean bean) {
        // Clearing first stops URLs from a previously bound bean from piling up when a recycled
        // holder is bound again.
        if (arrImgs == null) {
            arrImgs = new ArrayList<>();
        } else if (arrImgs.size() > 0) {
            arrImgs.clear();
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            JSONArray array = null;
            try {
                array = new JSONArray(bean.getTitle());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // optString returns an empty string when "pic" is absent, so an entry is still
                    // added and list indexes stay aligned with array positions.
                    String imgUrl = obj.optString("pic");
                    arrImgs.add(imgUrl);
                }
                // array is assigned twice, so it is not effectively final; this copy is what the
                // lambda can capture.
                final JSONArray finalArray = array;
                // Position indexes the parsed array. "h5" opens content as a web page with the
                // item's title or a default title, and "goods" opens the goods detail for content.
                // Any other jump_type, an empty content or a null callback does nothing.
                banner.setOnBannerListener(position -> {
                    JSONObject obj = finalArray.optJSONObject(position);
                    String jump_type = obj.optString("jump_type");
                    String content = obj.optString("content");
                    if (!TextUtils.isEmpty(content))
                        if (callback != null) {
                            switch (jump_type) {
                                case "h5":
                                    String title = obj.optString("title", "礼券推荐");
                                    callback.gotoWeb(content, title);
                                    break;
                                case "goods":
                                    callback.gotoGoodsDetailsActivity(content);
                                    break;
                            }
                        }
                });

                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        String imgUrl = arrImgs.get(position);
                        // The selected page's URL is loaded as a bitmap through the application
                        // context rather than an activity.
                        Glide.with(BApplication.getInstance().getApplicationContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                if (bitmap != null && MarketBannerHolder.this.callback != null) {
                                    // Palette generation runs asynchronously. Only a non-null
                                    // light vibrant swatch, held in darkMutedSwatch, is reported
                                    // as a packed RGB int.
                                    Palette.from(bitmap).generate(palette -> {
                                        if (palette == null) {
                                            return;
                                        }
                                        Palette.Swatch darkMutedSwatch = palette.getLightVibrantSwatch();
                                        if (darkMutedSwatch != null) {
                                            MarketBannerHolder.this.callback.getBannerDominantHue(darkMutedSwatch.getRgb());
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }
                        });

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } catch (JSONException e) {
                // A parse error is only logged. URLs added before the failure stay in arrImgs, the
                // listeners may be unset, and the banner below is still initialised with that
                // list.
                e.printStackTrace();
            }

            BannerUtil.initBanner2(banner, arrImgs, 5, true);
        }
    }
}
