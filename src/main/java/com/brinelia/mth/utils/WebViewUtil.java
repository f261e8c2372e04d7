/*
 * Prepares a WebView for a page: it turns on JavaScript and DOM storage, fits wide pages to the
 * screen, allows mixed content, then loads the address. A WebViewClient tracks whether the main
 * page failed and, when loading ends, closes the shared loading indicator and reports the result
 * to the callback, while a WebChromeClient forwards non-empty titles. Every early exit also closes
 * the loading indicator, so it is never left open by this method.
 */
package com.brinelia.mth.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 初始化：设置、加载地址，页面结束时关闭加载框并回调
 */
public class WebViewUtil {

    private static WebViewUtil instance;

    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized WebViewUtil getInstance() {
        if (instance == null) {
            instance = new WebViewUtil();
        }
        return instance;
    }

    public interface Callback {
        void onPageFinished(boolean isSuccess);

        void onPageFinished();

        void onHtmlTitle(String title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView, String url, final Callback callback) {
        if (webView == null) {
            LoadingProcessUtil.getInstance().closeProcess();
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Per-load error flag: cleared when a page starts, set by either error callback, and
            // read once in onPageFinished.
            private boolean isError;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Plain web links are loaded in this same view; any other scheme returns false,
                // leaving it to the WebView's default handling.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a broken image or iframe does not make the
                // whole page report failure; a null request is treated as main frame.
                if (request == null || request.isForMainFrame()) {
                    isError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingProcessUtil.getInstance().closeProcess();
                if (callback != null) {
                    // Both callback forms fire on every finish: the boolean form with the result
                    // first, then the no-argument form.
                    callback.onPageFinished(!isError);
                    callback.onPageFinished();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (callback != null && !TextUtils.isEmpty(title)) {
                    callback.onHtmlTitle(title);
                }
            }
        });
        // The clients are attached before this check, but with no address nothing loads, so
        // failure is reported directly and only through the boolean callback.
        if (TextUtils.isEmpty(url)) {
            LoadingProcessUtil.getInstance().closeProcess();
            if (callback != null) {
                callback.onPageFinished(false);
            }
            return;
        }
        webView.loadUrl(url);
    }
}
