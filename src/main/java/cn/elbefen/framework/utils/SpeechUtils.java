/*
 * Bridges the speech dialog to a WebView page: each non-empty result from SpeechDlgUtils is
 * wrapped as JSON and dispatched to the page as an onVoiceRegnizerResult event through
 * window.JSBridge.
 */
package cn.elbefen.framework.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

public class SpeechUtils {

    /**
     * The last JSON payload built, written by the dialog callback and read by the UI runnable that
     * callback posts.
     */
    static String mResultJson = "";

    public static void speech2Word(Activity context, WebView webView) {
        if (context == null) return;
        SpeechDlgUtils.speech2WordDlg(context, new DlgCallBack() {
            @Override
            public void onResult(String result, int op) {
                // Empty results never reach the page, so a Cancel or Done with no recognized text
                // sends nothing.
                if (!TextUtils.isEmpty(result) && !result.equals("\r\n")) { // 过滤无语音时回车.
                    if (result.contains("\r\n")) {
                        result = result.replace("\r\n", "");
                    }
                    // 识别文本转义后再拼进脚本
                    mResultJson = String.format("{\"text\":%s,\"result\":%s}", JSONObject.quote(result), op);
                    Log.d("SpeechUtils", "mResultJson = " + mResultJson);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String js = "window.JSBridge.utils.createEvent('onVoiceRegnizerResult',false,false," + mResultJson + ")()";
                            Log.d("SpeechUtils", "js = " + js);
                            webView.evaluateJavascript(js, null);
                        }
                    });

                }
            }
        });
    }

    public interface DlgCallBack {
        public void onResult(String result, int op);
    }
}
