/*
 * Configures Glide for the whole app and offers static helpers that load images into views or menu
 * items. Glide reads applyOptions once when it builds its singleton, so the disk cache, the decode
 * format and the view tag id set there apply to every helper below. Each helper starts from
 * Glide.with on the application, so its request follows the application lifecycle rather than a
 * screen's. It then layers placeholder, error, shape and transition options before into(). The
 * showImage helpers build a remote address from a bare name and pass it to loadImageNoBackground.
 */
package com.brinelia.mth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinelia.mth.R;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.view.GlideRoundedCornersTransform;

import java.io.File;

/**
 * The annotation lets Glide's annotation processor generate the app module, which is how
 * applyOptions and isManifestParsingEnabled get called at all.
 */
@GlideModule
public class GlideImageUtil extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //磁盘缓存保存在应用内部缓存目录
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "GlideImgCache", 1024 *1024 * 10));
        // Every request decodes to full 32-bit colour by default unless a helper overrides the
        // format.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
        // Glide keeps its request on the view under this id instead of the plain view tag, so code
        // elsewhere can still call setTag on the same ImageView. Glide rejects a change once a
        // view target has used a tag, so this has to run during setup.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for module declarations, so
        // modules declared there are not loaded.
        return false;
    }

    /**
     * 获取完整静态化路径-->使用图片名称-->获取图册png格式图片
     * @param imgName 图片名称 -- 【注意:无需要加后缀】
     */
    public static void showImagePng(ImageView img, String imgName) {
        // A name such as list becomes the static base path plus list.png. The name must come
        // without an extension or it is doubled, e.g. list.png.png.
        String url = getImageUrl(imgName +".png");
        loadImageNoBackground(img, url);
    }

    /**
     * 获取完整静态化路径-->使用图片名称-->获取图册webp格式图片
     * @param imgName 图片名称 -- 【注意:无需要加后缀】
     */
    public static void showImageWebp(ImageView img, String imgName) {
        String url = getImageUrl(imgName + ".webp");
        loadImageNoBackground(img, url);
    }

    /**
     * 获取完整静态化路径-->使用图片本身加后缀--list.png
     * @param name 图片名称 -- 【注意:需要加后缀】
     */
    public static String getImageUrl(String name){
        // This is plain concatenation: the name is not URL-encoded, so spaces or non-ASCII
        // characters reach Glide as given.
        return "https://static.example/communityDocs/app/"+ name;
    }

    /**
     * 加载无背景色图片
     */
    @SuppressLint("CheckResult")
    public static void loadImageNoBackground(ImageView img ,String url){
        // Empty options mean no placeholder or error drawable, so nothing is drawn while loading
        // or after a failure; only the cross-fade is added.
        RequestOptions requestOptions = new RequestOptions();
        //加载控件样式
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img);
    }

    /**
     * 加载gif动图
     * @param img
     * @param url
     */
    public static void loadImageGIF(ImageView img, String url){
        // An animated GIF is decoded as a drawable that the view target starts; the target is tied
        // to the view, so a reused view (e.g. in a list) drops the request of an earlier row.
        Glide.with(BApplication.getInstance().getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new DrawableImageViewTarget(img) {
                    // Both overrides only forward to the parent, so placeholder and failure
                    // handling behave as in a plain DrawableImageViewTarget.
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

    /**
     * 加载图片菜单项Menu图标
     * @param img
     * @param url
     */
    public static void loadImageMenuItem(MenuItem img, String url){
        // SimpleTarget has no view to measure, so Glide loads the image at its original size. The
        // icon is set only on success; a failed load leaves the old icon in place.
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                img.setIcon(resource);
            }
        });
    }


    /**
     * 加载网络图片-加载图片不显示背景色
     *需要导入第三方插件
     */
    @SuppressLint("CheckResult")
    public static void loadImage(ImageView img ,String url){
        // The same colour resource serves as placeholder and error image, so a slow load and a
        // failed one look alike.
        RequestOptions requestOptions = new RequestOptions();

        //站位颜色
        requestOptions=requestOptions.placeholder(R.color.image_bg);

        //url错误站位
        requestOptions=requestOptions.error(R.color.image_bg);
        //加载控件样式
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url).apply(requestOptions).apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);

    }

    /**
     * 加载本地图片-加载图片不显示背景色
     * 需要导入第三方插件
     */
    @SuppressLint("CheckResult")
    public static void loadImage(ImageView img ,int url){
        // This is the local-resource variant and has no cross-fade, so a cached resource appears
        // at once; LoadingProcessUtil uses it for its loading animation.
        RequestOptions requestOptions = new RequestOptions();

        //站位颜色
        requestOptions=requestOptions.placeholder(R.color.image_bg);
        //url错误站位
        requestOptions=requestOptions.error(R.color.image_bg);
        //加载控件样式
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(requestOptions)
                .into(img);
    }

    /**
     * 加载网络图片-自定义背景色图片
     *需要导入第三方插件
     */
    @SuppressLint("CheckResult")
    public static void loadImage(ImageView img ,String url ,int placeholderId,int resErrorId){
        // Callers pick both drawables, and withNoTransition swaps the placeholder for the image
        // without animation.
        RequestOptions requestOptions = new RequestOptions();
        //站位颜色
        requestOptions=requestOptions.placeholder(placeholderId);
        //url错误站位
        requestOptions=requestOptions.error(resErrorId);
        //加载控件样式
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(requestOptions)
                .transition(GenericTransitionOptions.withNoTransition())
                .into(img);

    }

    /** 加载本地文件 */
    public static void loaderImageFile(ImageView imageView, File file) {
        // Unlike the other helpers it passes the application object itself rather than its
        // application context. No placeholder, error or transform is set.
        Glide.with(BApplication.getInstance())
                .load(file)
                .into(imageView);
    }

    /**
     * 加载头像专用
     * @param imageView
     */
    @SuppressLint("CheckResult")
    public static void loadHeadImg(ImageView imageView, String url) {

        // A null view returns without loading, so callers may pass a view that was not found.
        if (imageView == null) {
            return;
        }
        // CircleCrop crops the bitmap to a circle fitted to the view size. A failed load shows the
        // default person drawable instead.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.user_person);
        Glide.with(BApplication.getInstance().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /** 加载头像 全圆角*/
    @SuppressLint("CheckResult")
    public static void loadHeadImg(ImageView imageView, String url,int resError,int color)
    {

        if(imageView==null){
            return;
        }

        // Passing resError lets callers choose the failure image; with color 0 the avatar is the
        // plain circle crop.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                                            .error(resError);
        // Any color but 0 adds a border; opaque color ints such as 0xff999999 are negative.
        if(color!=0)
        {
            //边框颜色
            requestOptions.transform(new GlideCircleTransformWithBorder(1, color));  //设置边框 线宽和颜色
        }

        Glide.with(BApplication.getInstance().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载头像专用
     * @param imageView
     */
    @SuppressLint("CheckResult")
    public static void loadHeadImg(ImageView imageView, String url,int color) {

        if(imageView==null){
            return;
        }
        // Same as the two-argument version, but it always adds a 1-wide border in the given
        // colour, even when color is 0.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.drawable.user_person)
                                                        .transform(new GlideCircleTransformWithBorder(1, color));  //设置边框 线宽和颜色;
        Glide.with(BApplication.getInstance().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载全角图片
     * @param view
     * @param angle    角度 dp值
     * @param url
     */
    public static void loadFilletImg(ImageView view, int angle, String url)
    {
        // angle is in dp; it is converted to pixels and then cast down to whole pixels before
        // RoundedCorners rounds all four corners with that radius.
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) StringUtil.dp2px(angle))))
                .into(view);
    }

    /**
     * 加载图片-可以指定角度
     * 需要导入第三方插件
     */
    @SuppressLint("CheckResult")
    public static void loadImageCrop(ImageView img, String url , int angel, int placeholderId, int resErrorId){
        RequestOptions options = new RequestOptions();
        options = options.placeholder(placeholderId);
        options = options.error(resErrorId);
        // The radius angel goes to GlideRoundedCornersTransform as given, with no dp conversion,
        // unlike loadFilletImg.
        options.optionalTransform(new GlideRoundedCornersTransform(angel, GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 只加载顶部左右两边圆角
     * @param img
     * @param url
     * @param angel
     * @param placeholderId
     * @param resErrorId
     */
    @SuppressLint("CheckResult")
    public static void loadImageCropTLR(ImageView img, String url , int angel, int placeholderId, int resErrorId){
        RequestOptions options = new RequestOptions();
        options = options.placeholder(placeholderId);
        options = options.error(resErrorId);
        // Same as loadImageCrop, except that only the two top corners are rounded.
        options.optionalTransform(new GlideRoundedCornersTransform(angel, GlideRoundedCornersTransform.CornerType.TOP_LEFT_TOP_RIGHT));
        Glide.with(BApplication.getInstance().getApplicationContext()).load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载全角图片
     * @param view
     * @param angle    角度 dp值
     * @param redId
     */
    public static void loadFilletImg(ImageView view, int redId, float angle)
    {
        // Resource-id counterpart of the first loadFilletImg; here the id comes before the radius,
        // and the radius is a float in dp.
        Glide.with(BApplication.getInstance().getApplicationContext()).load(redId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) StringUtil.dp2px(angle))))
                .into(view);
    }

}
