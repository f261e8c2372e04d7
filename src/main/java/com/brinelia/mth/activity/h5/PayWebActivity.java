/*
 * Shows one web page taken from the launching intent. initView reads "title" and "url"; initData
 * shows the loading indicator, hands the WebView and url to WebViewUtil, and sets its own
 * WebChromeClient for progress and titles. The back key walks the page history before leaving, and
 * the WebView is destroyed with the activity.
 */
package com.brinelia.mth.activity.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.WebViewUtil;

import dinn.logcat.utils.LogUtil;

/**
 * 在线客服、店铺管理等网页：只加载 "url"，返回键先在网页内后退
 */
public class PayWebActivity extends BaseV2Activity {

    /**
     * Stays null when the intent has no extras.
     */
    private String url;

    @BindView(R.id.m_webview)
    protected WebView mWebView;

    @BindView(R.id.pb)
    protected ProgressBar mProgressBar;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The bar title changes only when the key is present, so otherwise it keeps its
            // default.
            if (b.containsKey("title")) {
                txtTitle.setText(b.getString("title"));
            }
            url = b.getString("url");
            LogUtil.i("PayWebActivity, URL=" + url);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        LoadingProcessUtil.getInstance().showProcess(this);
        // The chrome client set below comes after this call, so it replaces any that initWebView
        // may install.
        WebViewUtil.getInstance().initWebView(mWebView, url, new WebViewUtilCallbackMonitor());
        // 进度条跟随页面加载进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, e.g. when a new page
                // starts loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the title already shown stays.
                if (!TextUtils.isEmpty(title)) {
                    txtTitle.setText(title);
                }
            }
        });
    }

    private class WebViewUtilCallbackMonitor implements WebViewUtil.Callback {

        @Override
        public void onPageFinished(boolean isSuccess) {
        }

        @Override
        public void onPageFinished() {
        }

        @Override
        public void onHtmlTitle(String title) {
            // Unlike onReceivedTitle, this sets the title without an empty check.
            txtTitle.setText(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the page has history; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls return this newest intent.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
