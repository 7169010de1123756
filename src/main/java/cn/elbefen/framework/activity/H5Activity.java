package cn.elbefen.framework.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.R;
import cn.elbefen.framework.utils.FraceTimeUtils;
import cn.elbefen.uikit.BaseActivity;

/**
 * 人脸核身的 H5 页面（url 由 identity/willing 返回）。页面跳回 face:// 回调地址或用户返回时，
 * 查询核身结果（FraceTimeUtils.getFaceTtile）并关闭。
 */
public class H5Activity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    private static final String FACE_CALLBACK_SCHEME = "face";

    private WebView mWebView;
    /**
     * Set on the first call to finishWithResult, so the callback URL and a later back press cannot
     * both start the query.
     */
    private boolean mResultQueried = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        mWebView = findViewById(R.id.h5_webview);
        final TextView title = findViewById(R.id.h5_title);
        findViewById(R.id.h5_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Lets page audio and video start playing without a user tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself.
                return handleUrl(url);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * http(s) 由 WebView 自己加载；face:// 回调结束核身；其它 scheme（如支付宝）交给外部应用。
     */
    boolean handleUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (FACE_CALLBACK_SCHEME.equalsIgnoreCase(scheme)) {
            finishWithResult();
            return true;
        }
        // For example, a page that redirects to an app's custom scheme opens that app. If no app
        // handles the scheme, the failure is swallowed and the page stays where it was.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能处理该地址的应用
        }
        return true;
    }

    private void finishWithResult() {
        if (!mResultQueried) {
            mResultQueried = true;
            FraceTimeUtils.getFaceTtile(this, new IBaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onError(String error, int errorCode, String errorMsg) {
                }
            });
        }
        // Runs even when the query has already started, so a repeat call still closes the page.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the page has no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
