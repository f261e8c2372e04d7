/*
 * Shows binding help as a page of three images in a WebView. initData builds img tags from
 * GlideImageUtil URLs, and setDetailImg wraps them in an HTML page whose CSS centres the body and
 * scales each image to full width. initEvent sets the default cache mode and enables JavaScript
 * for the WebView.
 */
package com.brinelia.mth.activity.distribution;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.GlideImageUtil;

/**
 * 绑定帮助
 */
public class BindingHelpActivity extends BaseV2Activity {

    @BindView(R.id.activity_bindinghelp_web)
    protected WebView bindinghelpLl;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bindinghelp;
    }

    @Override
    protected void initView() {
     txtTitle.setText("绑定帮助");
    }

    @Override
    protected void initEvent() {
        WebSettings ws = bindinghelpLl.getSettings() ;
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setJavaScriptEnabled(true) ;
    }
    /**
     * The style makes each image fill the width with its height kept in proportion. The page is
     * loaded with empty base and history URLs.
     */
    private void setDetailImg(String Img) {
        String head = "<html><head><style type='text/css'>" +
                "body{margin:auto auto;text-align:center;} " +
                "img{width:100%;height:auto}"+
                "</style></head><body>";
        String foot = "</body></html>";
        String html = head + Img + foot;
        bindinghelpLl.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }
    @Override
    protected void initData(){
        // The images appear in the order they are appended, from 01 to 03.
        StringBuilder imgBuilder = new StringBuilder();
        imgBuilder.append("<img src=\"");
        imgBuilder.append(GlideImageUtil.getImageUrl("bindinghelp_01.webp"));
        imgBuilder.append("\"/>");
        imgBuilder.append("<img src=\"");
        imgBuilder.append(GlideImageUtil.getImageUrl("bindinghelp_02.webp"));
        imgBuilder.append("\"/>");
        imgBuilder.append("<img src=\"");
        imgBuilder.append(GlideImageUtil.getImageUrl("bindinghelp_03.webp"));
        imgBuilder.append("\"/>");
        setDetailImg(imgBuilder.toString());
    }

    /**
     * No click handling is needed on this screen.
     */
    @Override
    protected void onClickEvent(View v) {

    }
}
