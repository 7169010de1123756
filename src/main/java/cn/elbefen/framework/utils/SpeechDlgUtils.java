/*
 * Shows a modal speech-to-text dialog over an Activity, drives a SpeechHelper recognizer from it,
 * and passes recognized text to a SpeechUtils.DlgCallBack. speech2WordDlg closes any earlier
 * dialog and recognizer, builds the view through showDialogFull, and wires recognizer callbacks
 * that update a tip line and a volume meter on the UI thread. It starts recognition 800 ms later.
 * The callback receives op 2 for each recognition result, 1 when Done is tapped and 0 when Cancel
 * is tapped. State lives in static fields, so each new dialog replaces the previous one's
 * recognizer, text and timing, and Done also reports the recorded seconds to the server through
 * sendSpeechTime and SpeechFetcher.
 */
package cn.elbefen.framework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.declare.R;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.speech.RecognizeCallback;
import cn.elbefen.framework.speech.SpeechHelper;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpeechDlgUtils {

    private static final String TAG = "SpeechDlgUtils";

    /**
     * The dialog opened by the latest speech2WordDlg call; the next call dismisses it if it is
     * still showing, and Cancel and Done set it to null after dismissing it.
     */
    private static Dialog mSelectDlg;

    /**
     * The recognizer of the dialog in mSelectDlg.
     */
    private static SpeechHelper mSpeechHelper;

    /**
     * Creates an AlertDialog, shows it at once, then makes its window transparent, centered and
     * sized to wrap its content, with the given view as its only content; canceled decides whether
     * back-press and outside taps can close it. Returns null, without showing anything, when the
     * dialog has no window.
     */
    public static Dialog showDialogFull(Context context, View view, boolean canceled) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        Window win = dialog.getWindow();
        if (win == null) return null;
        // AlertDialog installs its own layout when it is first shown, so the content view and
        // window settings are applied after show() to keep them from being replaced.
        dialog.show();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置窗口背景透明, 外面的布局灰色就显示出来了
        win.setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置
        win.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(canceled);//设置dialog是否可取消
        return dialog;
    }

    public static void alertDlg(Context context, boolean canceled) {

    }

    /**
     * Time recording started. It is set in onRecordStart and reset to 0 by Cancel and when a dialog
     * opens, and Done measures the reported duration from it.
     */
    static long mPreTimeMillis = 0;
    /**
     * Each result replaces the previous one rather than being appended, and Done and Cancel pass
     * the latest value on again with op 1 or 0.
     */
    static String mResult = "";// 每次识别结果.
    /**
     * Set by onVoiceVolume when a volume arrives and read by the UI runnable it posts; see the
     * level mapping there.
     */
    static int volumeLevel = 0;
    /**
     * Opens the speech dialog for the activity and wires its recognizer; returns at once when
     * activity is null. dlgCallBack may be null, in which case results are only kept in mResult.
     */
    public static void speech2WordDlg(Activity activity, SpeechUtils.DlgCallBack dlgCallBack) {
        if (activity == null) return;
        // An earlier dialog still on screen is closed, and its recognizer is cancelled and
        // released before the new one is built.
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
            if (mSpeechHelper != null) {
                mSpeechHelper.cancel();
                mSpeechHelper.releaseData();
            }
        }

        mResult = ""; // 进来先清空.
        mPreTimeMillis = 0;

        View view = View.inflate(activity, R.layout.dlg_speech2word, null);
        mSelectDlg = showDialogFull(activity, view, false);

        // The fourteen bar views form a symmetric meter, seven per side; onVoiceVolume shows bars
        // 1 to level+1 on both sides.
        TextView tv_speech_tips = view.findViewById(R.id.tv_speech_tips);
        TextView tv_speech_left_1 = view.findViewById(R.id.tv_speech_left_1);
        TextView tv_speech_left_2 = view.findViewById(R.id.tv_speech_left_2);
        TextView tv_speech_left_3 = view.findViewById(R.id.tv_speech_left_3);
        TextView tv_speech_left_4 = view.findViewById(R.id.tv_speech_left_4);
        TextView tv_speech_left_5 = view.findViewById(R.id.tv_speech_left_5);
        TextView tv_speech_left_6 = view.findViewById(R.id.tv_speech_left_6);
        TextView tv_speech_left_7 = view.findViewById(R.id.tv_speech_left_7);
        TextView tv_speech_right_1 = view.findViewById(R.id.tv_speech_right_1);
        TextView tv_speech_right_2 = view.findViewById(R.id.tv_speech_right_2);
        TextView tv_speech_right_3 = view.findViewById(R.id.tv_speech_right_3);
        TextView tv_speech_right_4 = view.findViewById(R.id.tv_speech_right_4);
        TextView tv_speech_right_5 = view.findViewById(R.id.tv_speech_right_5);
        TextView tv_speech_right_6 = view.findViewById(R.id.tv_speech_right_6);
        TextView tv_speech_right_7 = view.findViewById(R.id.tv_speech_right_7);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        tv_speech_tips.setText("请说话");

        // 构建语音识别工具类.
        final SpeechHelper speechHelper = new SpeechHelper(activity);
        // Kept in a static field so a later call can cancel it, and so the delayed start below can
        // tell whether this recognizer has since been replaced.
        mSpeechHelper = speechHelper;
        RecognizeCallback recognizeCallback = new RecognizeCallback() {

            @Override
            public void onRecordStart() {
                // Recognizer callbacks touch views only through runOnUiThread, so the view changes
                // run on the main thread whatever thread the recognizer reports from.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The duration sent on Done is measured from here, where recording
                        // actually starts, rather than from when the dialog opened.
                        mPreTimeMillis = System.currentTimeMillis();
                        tv_speech_tips.setText("请说话");
                    }
                });
            }

            @Override
            public void onRecordStop() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_speech_tips.setText("停止录音");
                    }
                });
            }

            @Override
            public void onRecognizeStart() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_speech_tips.setText("正在识别中...");
                    }
                });
            }

            @Override
            public void onRecognizeFinish() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_speech_tips.setText("识别结束...");
                    }
                });
            }

            @Override
            public void onVoiceFlowTimeout() {
            }

            @Override
            public void onVoiceVolume(int volume) {
                Log.d(TAG, "volume = " + volume);
                // Integer division turns the raw volume into a level: 0 to 7 give 0, 20 gives 2,
                // 48 gives 6.
                volumeLevel = volume / 8;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Every bar is hidden first, so a drop in level removes bars that a louder
                        // sample had shown.
                        tv_speech_left_1.setVisibility(View.GONE);
                        tv_speech_left_2.setVisibility(View.GONE);
                        tv_speech_left_3.setVisibility(View.GONE);
                        tv_speech_left_4.setVisibility(View.GONE);
                        tv_speech_left_5.setVisibility(View.GONE);
                        tv_speech_left_6.setVisibility(View.GONE);
                        tv_speech_left_7.setVisibility(View.GONE);
                        tv_speech_right_1.setVisibility(View.GONE);
                        tv_speech_right_2.setVisibility(View.GONE);
                        tv_speech_right_3.setVisibility(View.GONE);
                        tv_speech_right_4.setVisibility(View.GONE);
                        tv_speech_right_5.setVisibility(View.GONE);
                        tv_speech_right_6.setVisibility(View.GONE);
                        tv_speech_right_7.setVisibility(View.GONE);

                        // Level n shows bars 1 to n+1 on each side, so 0 shows one pair and 6
                        // shows all seven; a level above 6 or below 0 leaves every bar hidden.
                        if (volumeLevel == 0) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 1) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 2) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_left_3.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                            tv_speech_right_3.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 3) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_left_3.setVisibility(View.VISIBLE);
                            tv_speech_left_4.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                            tv_speech_right_3.setVisibility(View.VISIBLE);
                            tv_speech_right_4.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 4) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_left_3.setVisibility(View.VISIBLE);
                            tv_speech_left_4.setVisibility(View.VISIBLE);
                            tv_speech_left_5.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                            tv_speech_right_3.setVisibility(View.VISIBLE);
                            tv_speech_right_4.setVisibility(View.VISIBLE);
                            tv_speech_right_5.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 5) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_left_3.setVisibility(View.VISIBLE);
                            tv_speech_left_4.setVisibility(View.VISIBLE);
                            tv_speech_left_5.setVisibility(View.VISIBLE);
                            tv_speech_left_6.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                            tv_speech_right_3.setVisibility(View.VISIBLE);
                            tv_speech_right_4.setVisibility(View.VISIBLE);
                            tv_speech_right_5.setVisibility(View.VISIBLE);
                            tv_speech_right_6.setVisibility(View.VISIBLE);
                        } else if (volumeLevel == 6) {
                            tv_speech_left_1.setVisibility(View.VISIBLE);
                            tv_speech_left_2.setVisibility(View.VISIBLE);
                            tv_speech_left_3.setVisibility(View.VISIBLE);
                            tv_speech_left_4.setVisibility(View.VISIBLE);
                            tv_speech_left_5.setVisibility(View.VISIBLE);
                            tv_speech_left_6.setVisibility(View.VISIBLE);
                            tv_speech_left_7.setVisibility(View.VISIBLE);
                            tv_speech_right_1.setVisibility(View.VISIBLE);
                            tv_speech_right_2.setVisibility(View.VISIBLE);
                            tv_speech_right_3.setVisibility(View.VISIBLE);
                            tv_speech_right_4.setVisibility(View.VISIBLE);
                            tv_speech_right_5.setVisibility(View.VISIBLE);
                            tv_speech_right_6.setVisibility(View.VISIBLE);
                            tv_speech_right_7.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onRecognizeResult(final String result) {
                Log.d(TAG, "识别结果 onRecognizeResult = " + result);
                // This callback is not posted to the UI thread here; SpeechUtils posts its own
                // view work with runOnUiThread.
                mResult = result;
                if (dlgCallBack != null) {
                    dlgCallBack.onResult(mResult, 2);
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "识别结果 onSuccess = " + s);
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "识别结果 onFail = " + msg);
            }
        };
        speechHelper.setRecognizeCallback(recognizeCallback);
        // Recognition starts 800 ms after the dialog is built; the identity check skips the start
        // when a newer speech2WordDlg call has replaced mSpeechHelper in the meantime.
        tvSure.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSpeechHelper == speechHelper) {
                    speechHelper.start();
                }
            }
        }, 800);

        tvCancel.setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                mPreTimeMillis = 0;
                // Taps that AppUtils.isFastClick reports as too quick are ignored.
                if (AppUtils.isFastClick()) return;
                // Nulling the field after dismissal keeps the next speech2WordDlg call from
                // touching this dialog again.
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                if (dlgCallBack != null) {
                    // Cancel still reports the last recognized text, with op 0, so the receiver
                    // decides whether to discard it.
                    dlgCallBack.onResult(mResult, 0);
                }
                // cancel() is used here, while Done calls stop(); both then release the
                // recognizer's data.
                speechHelper.cancel();
                speechHelper.releaseData();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() { // 完成
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick()) return;
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                if (dlgCallBack != null) {
                    // op 1 tells the receiver that Done was tapped, together with the last
                    // recognized text.
                    dlgCallBack.onResult(mResult, 1);
                }
                speechHelper.stop();
                speechHelper.releaseData();

                // 请求后台
                if (mPreTimeMillis > 0) {
                    long curTimeMillis = System.currentTimeMillis();
                    int useSec = (int) ((curTimeMillis - mPreTimeMillis) / 1000);
                    sendSpeechTime(useSec);
                }

            }
        });
    }

    /**
     * Reports one usage record: the logged-in user's tenant id, organisation name, user id and
     * display name plus the seconds spent, posted as JSON through SpeechFetcher. The result is
     * only logged.
     */
    private static void sendSpeechTime(int useSec) {

        // Requires a logged-in user: getUserInfo() must return a UserInfo here.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        Map<String, Object> params = new HashMap<>();
        // Null or empty fields become "", so every key is present with a string value.
        params.put("tenantId", TextUtils.isEmpty(userInfo.tenantId) ? "" : userInfo.tenantId);
        params.put("orgName", TextUtils.isEmpty(userInfo.tenantName) ? "" : userInfo.tenantName);
        params.put("userId", TextUtils.isEmpty(userInfo.doctorId) ? "" : userInfo.doctorId);
        params.put("userName", TextUtils.isEmpty(userInfo.displayName) ? "" : userInfo.displayName);
        params.put("useSec", useSec);

        // Gson writes the map as one JSON object, e.g.
        // {"tenantId":"t1","orgName":"","userId":"u9","userName":"","useSec":12}; the HashMap
        // decides the key order.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        SpeechFetcher speechFetcher = new SpeechFetcher();
        Observable<FetcherResponse<Object>> observable = speechFetcher.saveVoiceToTextRecord(body);
        // The request is fire-and-forget: nothing keeps the subscription, and the response body is
        // not inspected.
        observable.subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                Log.d(TAG, "response is ok");
            }

            @Override
            public void onError(Throwable t) {
                Log.d(TAG, "throwable = " + t.getMessage());
            }

            @Override
            public void onComplete() { }
        });
    }
}
