/*
 * Offers a dialog that lists only those of three map apps that are installed, and on a tap opens
 * the chosen app with a route to the stored address and coordinates. The constructor stores the
 * target and calls init, which inflates the layout, runs checkAppInstalled once, and shows and
 * wires only the rows whose flag is true. show reuses the same flags and displays a toast instead
 * of the dialog when all three are false. A row tap goes through onClickEvent to the matching open
 * method, which starts a URI intent from the stored context, and then the dialog closes.
 */
package com.brinelia.mth.activity.map.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;

import java.util.List;

/**
 * 地图软件选择列表
 */
public class MapAppListDialog extends BaseDialog {

    private Context context;
    private String addr;//目标地址
    private double latitude,longitude;//目标坐标
    private LinearLayout llTencent,llBaidu,llGaode;//腾讯,百度,高德
    private ImageView imgTencent,imgBaidu,imgGaode;
    /**
     * Install flags in fixed slot order 0, 1, 2, matching the llTencent, llBaidu and llGaode rows;
     * null until first checked, then cached so that init and show share one package scan.
     */
    private Boolean[] appInstalled;//app0,1,2 : 腾讯,百度,高德

    public MapAppListDialog(@NonNull Context context,String addr,double latitude,double longitude) {
        super(context);
        this.context = context;
        this.addr = addr;
        this.latitude = latitude;
        this.longitude = longitude;
        // init runs inside the constructor, so the rows' visibility and listeners are already set
        // before any call to show.
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_map_app_list);

        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_map_app_list_item), Color.WHITE,-1);

        llTencent = (LinearLayout) findViewById(R.id.dialog_map_app_list_lltencent);
        llBaidu = (LinearLayout) findViewById(R.id.dialog_map_app_list_llbaidu);
        llGaode = (LinearLayout) findViewById(R.id.dialog_map_app_list_llgaode);
        imgTencent = (ImageView) findViewById(R.id.dialog_map_app_list_ico_tencent);
        imgBaidu = (ImageView) findViewById(R.id.dialog_map_app_list_ico_baidu);
        imgGaode = (ImageView) findViewById(R.id.dialog_map_app_list_ico_gaode);

        // The scan happens once, at construction, so apps installed or removed while this dialog
        // object lives are not reflected.
        if(appInstalled == null) appInstalled = checkAppInstalled();
        // A row whose flag is false is GONE and gets no listener, so onClickEvent only receives
        // ids of rows for installed apps.
        if(appInstalled[0]){
            GlideImageUtil.showImagePng(imgTencent,"icon_map_tencent");
            llTencent.setVisibility(View.VISIBLE);
            llTencent.setOnClickListener(clickListenerMonitor);
        }else llTencent.setVisibility(View.GONE);

        if(appInstalled[1]){
            GlideImageUtil.showImagePng(imgBaidu,"icon_map_baidu");
            llBaidu.setVisibility(View.VISIBLE);
            llBaidu.setOnClickListener(clickListenerMonitor);
        }else llBaidu.setVisibility(View.GONE);

        if(appInstalled[2]){
            GlideImageUtil.showImagePng(imgGaode,"icon_map_gaode");
            llGaode.setVisibility(View.VISIBLE);
            llGaode.setOnClickListener(clickListenerMonitor);
        }else llGaode.setVisibility(View.GONE);


        initDialogWindowFill();
        initDialogWindowToCenter();
    }

    @Override
    public void show(){
        if(appInstalled == null) appInstalled = checkAppInstalled();
        // With no map app installed, super.show is never called and the toast is the only
        // feedback.
        if(!appInstalled[0] && !appInstalled[1] && !appInstalled[2]){
            ToastUtil.showToastShort("您本地还未安装地图APP");
        }else{
            super.show();
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            // 百度地图
            case R.id.dialog_map_app_list_llbaidu:
                openBaiduMap(addr,latitude,longitude);
                break;
            // 高德地图
            case R.id.dialog_map_app_list_llgaode:
                openGaodeMap(addr,latitude,longitude);
                break;
            // 腾讯地图
            case R.id.dialog_map_app_list_lltencent:
                openTencentMap(addr,latitude,longitude);
                break;
            default:
                break;
        }
        // Closing runs after every branch, including default, so any tap on a listened row ends
        // the dialog.
        dismiss();
        cancel();
    }



    /**
     * 打开百度地图导航
     */
    private void openBaiduMap(String addr, double latitude, double longitude) {
        // Arguments are passed longitude first and the result is [lng, lat], so bdLL[1] is written
        // first below to form "lat,lng" in the origin parameter.
        double[] bdLL = convert_GCJ02_To_BD09(longitude, latitude);
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?origin=" + bdLL[1] + "," +
                bdLL[0] + "&destination=" + addr + "&coord_type=bd09ll&mode=driving&src=com.wzhl.beikechuanqi"));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图导航
     */
    private void openTencentMap(String addr, double latitude, double longitude) {
        Intent intent = new Intent();
        // Unlike openBaiduMap, the coordinates go into tocoord unconverted, as latitude then
        // longitude.
        intent.setData(Uri.parse(
                "qqmap://map/routeplan?type=drive&to="+addr+"&tocoord="+
                        latitude + "," + longitude + "&policy=0&referer=com.wzhl.beikechuanqi"));
        context.startActivity(intent);
    }

    /**
     * 打开高德地图导航
     */
    private void openGaodeMap(String addr, double latitude, double longitude) {
        Intent intent = new Intent();
        // setPackage limits resolution to that single package, so no other app registering the
        // same URI scheme can receive this intent.
        intent.setPackage("com.autonavi.minimap");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat="
                + latitude + "&dlon=" + longitude + "&dname=" + addr
                + "&dev=0&t=0"));
        context.startActivity(intent);
    }

    private Boolean[] checkAppInstalled(){
        Boolean[] app = {false,false,false};
        PackageManager packageManager  = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // A null or empty package list returns all three flags false, which makes show display the
        // toast.
        if(packageInfos == null || packageInfos.isEmpty()) return app;
        // Package names must match exactly; the else-if chain sets at most one flag per package,
        // and a flag once set stays true for the rest of the loop.
        for(int i=0; i<packageInfos.size(); i++) {
            if (TextUtils.equals("com.tencent.map", packageInfos.get(i).packageName)) app[0] = true;
            else if (TextUtils.equals("com.baidu.BaiduMap", packageInfos.get(i).packageName)) app[1] = true;
            else if (TextUtils.equals("com.autonavi.minimap", packageInfos.get(i).packageName)) app[2] = true;
        }
        return app;
    }

    /**
     * Treats the point as polar coordinates: radius z and angle theta from the origin, each nudged
     * by a small sine or cosine term of one coordinate, then rebuilt as x/y and shifted by 0.0065
     * in longitude and 0.006 in latitude. Example: (0, 0) gives z = 0 and theta = 0.000003, so the
     * result is (0.0065, 0.006).
     */
    private double[] convert_GCJ02_To_BD09(double gg_lng, double gg_lat) {
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lng, bd_lat};
    }

}
