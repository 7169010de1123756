/*
 * Hosts the Tencent web location picker in a WebView and turns the pick into a LocationMapContent.
 * When the page navigates to a URL starting with the callback prefix, the latng and addr query
 * parameters are parsed into the content field; every other URL loads in the same WebView. Send
 * posts the last parsed content on EventBus and closes the screen, or shows a toast if no pick has
 * arrived yet.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.module.IM.InfoMap;
import cn.elbefen.core.module.IM.LocationMap;
import cn.elbefen.core.module.IM.LocationMapContent;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class MapWebviewActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Null until the first callback URL is parsed; each later callback replaces it, so the last
     * pick wins.
     */
    private LocationMapContent mLocationMapContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_webview);

        initHeadWdget();
        initWidget();
    }

    public void initHeadWdget() {
        // Send is refused with a toast until a pick exists, because nothing else fills the
        // content.
        addRightBtn(getString(R.string.send), Color.BLUE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationMapContent == null) {
                    Toast.makeText(MapWebviewActivity.this, "请选择需要发送的位置", Toast.LENGTH_LONG).show();
                    return;
                }
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_MAP_LOCATION", mLocationMapContent));
                finish();
            }
        });
    }

    public void initWidget() {
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 points above the WebView's current default.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-callback URLs load in the same WebView, and true is returned in both
                // branches, so no external browser ever opens.
                if (!url.startsWith("http://callback")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Log.d("url", url);
                        //decode，防止中文乱码
                        String addUrl = URLDecoder.decode(url, "UTF-8");
                        Log.d("decode", addUrl);
                        //借助Uri获取参数
                        Uri uri = Uri.parse(url);
                        //这里获得的latng为腾讯地图api返回的选点坐标
                        String urlstr = uri.getQueryParameter("latng");
                        // The value is expected as "lat,lng", for example "31.2,121.5" gives lat
                        // "31.2" and lng "121.5". A missing parameter, a value without a comma or
                        // non-numeric parts throw exceptions that the catch below, which only
                        // handles UnsupportedEncodingException, does not handle.
                        String[] latLng = urlstr.split(",");
                        //这里的Lat为纬度
                        String lat = latLng[0];
                        //这里的Lng为经度
                        String lng = latLng[1];
                        //这里获得的addr为选点地址
                        String addr = uri.getQueryParameter("addr");
                        Log.d("addr", addr);

                        LocationMap locationMap = new LocationMap();
                        InfoMap info = new InfoMap();
                        info.desc = addr;
                        // Double.valueOf parses each string part; the address may be null if the
                        // page sent no addr.
                        info.latitude = Double.valueOf(lat);
                        info.longitude = Double.valueOf(lng);
                        locationMap.info = info;
                        mLocationMapContent = new LocationMapContent();
                        mLocationMapContent.content = locationMap;

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("当前H5地图的url", url + "======");
                return true;
            }
        });
        // The picker is loaded with the callback prefix as its back URL, which is what the handler
        // above intercepts.
        String url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_TENCENT_MAP_KEY&referer=myapp";
        mWebView.loadUrl(url);
    }

    /**
     * Starts the picker with no extras, since all data comes from the web page.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        private Intent build() {
            return new Intent(this.mContext, MapWebviewActivity.class);
        }

        public void launch() {
            this.mContext.startActivity(build());
        }
    }
}
