/*
 * Shows a single URL in a BaseWebView, taken from the intent extra that startActivity fills in.
 * After each page load, the toolbar's centre title is set to the page title when that title is not
 * empty. The toolbar back button walks back through the web history before closing the screen.
 */
package cn.elbefen.framework.webview.simplewebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseActivity;

public class SimpleWebViewActivity extends BaseActivity {

    /**
     * A format template with two %s slots: the first sits in the fragment path, the second is the
     * flag query value.
     */
    public static final String INTENT_CONSULTATION_COMPLETE ="/web/survey-mobile/mobile.html#/survey/%s?flag=%s";

    public static String INTENT_URL = "intent_url";
    private String mUrl = "";
    private BaseWebView mWebView;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent();
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that is
        // not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.d("devuser",url);
        intent.putExtra(INTENT_URL, url);
        intent.setClass(context, SimpleWebViewActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra(INTENT_URL);
        setContentView(R.layout.activity_simple_web_view);
        mWebView = findViewById(R.id.web_webview);
        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // mToolBarCenterTitle is inherited from BaseActivity and is checked for null, so
                // the title is applied only when both it and a non-empty title exist.
                if (!TextUtils.isEmpty(title) && mToolBarCenterTitle != null) {
                    mToolBarCenterTitle.setText(title);
                }
            }
        });

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation consumes web history first: after two in-page loads, two presses
                // go back and the third closes the activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBarCenterTitle != null) {
            mToolBarCenterTitle.setText(title);
        }
    }
}
