/*
 * Fragment for one tab page, showing its title and a five-image banner whose height follows the
 * screen width. newInstance stores the title in the arguments; init reads it back and builds the
 * image URL list. findViews binds the views and sizes the banner, and initEvent sets the title,
 * attaches the click and page listeners, then starts the banner with BannerUtil.initBanner2.
 * initEvent reads title and arrImgs, so init has to run before it.
 */
package com.brinelia.mth.activity.tablayout;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BannerUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutFragment extends BaseFragment {

    private String title;

    @BindView(R.id.fragment_title_tv)
    protected TextView tv_title;

    @BindView(R.id.hl_banner)
    protected Banner banner;
    List<String> arrImgs;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, which is why
     * the title travels in the arguments.
     */
    public TabLayoutFragment() {
    }

    public static TabLayoutFragment newInstance(String title) {
        TabLayoutFragment fragment = new TabLayoutFragment();
        Bundle b = new Bundle();
        // This key must match the one read in init.
        b.putString("fragment_title", title);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_tab_layout;
    }

    @Override
    protected void findViews(View rootView) {
        ButterKnife.bind(this, rootView);

        // Used as the banner's page margin on both sides and as its bottom margin.
        int padd = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        // Height is (first value of getWindowsPixSize − 2 × space_size_15) × 32/65; with 1080 and
        // a 45 px space that gives 990 × 32 / 65 ≈ 487.38, truncated to 487.
        ImmersionBars.getInstance().setViewSize(banner,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (((BApplication.getInstance().getWindowsPixSize()[0] -
                        BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15) * 2) * 32f / 65)
                ));

        BannerUtil.setPagerMargin(banner,padd,padd);

        // The cast only works when the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.bottomMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        banner.setLayoutParams(params);


    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments it returns early, leaving title and arrImgs null.
        if (bundle == null) {
            return;
        }
        title = bundle.getString("fragment_title");


        arrImgs = new ArrayList<>();
        arrImgs.add("http://img.example/image/life/PIC_20160519_101113_4E6.jpg");
        arrImgs.add("http://img.example/image/life/PIC_20160519_101124_0C7.jpg");
        arrImgs.add("http://img.example/image/life/PIC_20160519_101129_03A.jpg");
        arrImgs.add("http://img.example/image/life/PIC_20160519_101136_9C8.jpg");
        arrImgs.add("http://img.example/image/life/PIC_20160519_101119_E33.jpg");
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }

    @Override
    protected void initEvent() {
        tv_title.setText(title);


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions are shown from 1, so the first image toasts "点击：1".
                ToastUtil.showToastShort("点击：" + (position + 1));
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


                // The page position indexes arrImgs directly, so it must stay below the list size
                // of 5.
                final String _url = arrImgs.get(position);
                // Loading with the application context ties this Glide request to the
                // application's lifecycle, not to the fragment's.
                Glide.with(BApplication.getInstance().getApplicationContext()).asBitmap().load(_url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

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
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The banner is started only after both listeners are attached.
        BannerUtil.initBanner2(banner, arrImgs, 5, true);

    }

    @Override
    protected void loadData() {

    }


}
