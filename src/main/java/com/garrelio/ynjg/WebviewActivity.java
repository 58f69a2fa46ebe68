/*
 * Shows one web page in a WebView with a close button. onCreate loads a layout found by name and
 * reads the "url" extra that UnityPlayerActivity.jumpWebView supplies. It then configures the
 * WebView in initWebView and only afterwards loads the page, so initWebView must run before
 * loadWebUrl. Links followed inside the page stay in the same WebView, and loading progress and
 * page titles are pushed to the window.
 */
package com.garrelio.ynjg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class WebviewActivity extends Activity  {
    /**
     * Replaced in onCreate by the url extra before anything is loaded.
     */
    private String mHomeUrl = "http://203.0.113.14/read.html";
    private WebView mWebView;
    
    public void initWebView() {
        // The WebView, the layout and the close button are found by resource name at runtime. The
        // layout must be named activity_webview and hold views with ids webview and closeBtn. An
        // unknown name gives id 0, and the lookup then returns null.
        mWebView = this.findViewById(this.getResources().getIdentifier("webview", "id", this.getPackageName()));
        // 设置与Js交互的权限
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置访问权限
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 设置是否支持缩放
        settings.setBuiltInZoomControls(true);

        // 设置不调用系统浏览器去打开页面
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView and is reported as handled, so no
                // external browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        // 显示加载进度和页面标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Window progress runs from 0 to 10000 while WebView reports 0 to 100, hence the
                // factor: 42 becomes 4200.
                WebviewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebviewActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }
        });
    }

    public void loadWebUrl() {
        mWebView.loadUrl(this.mHomeUrl);
    }

    public void closeView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getResources().getIdentifier("activity_webview", "layout", this.getPackageName()));
        // Intent传递Bundle数据
        Bundle data = getIntent().getExtras();
        // The extras are required here. The page address is the "url" Serializable, converted with
        // toString.
        this.mHomeUrl = data.getSerializable("url").toString();
        Log.e("mHomeUrl", "this.mHomeUrl: ");

        this.initWebView();
        this.loadWebUrl();
        TextView closeBtn = this.findViewById(this.getResources().getIdentifier("closeBtn", "id", this.getPackageName()));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("closeWebView", "closeView: ");
                WebviewActivity.this.finish();
            }
        });

    }

}
