/*
 * Runs a face-verification flow. It fetches the logged-in doctor's record, checks the ID card
 * number and name, and lets the user choose a verification channel in ApproveDialog. It then posts
 * a start request, opens the returned page in H5Activity, and later queries the outcome by the
 * stored bizId. All state is static, so each getList or setOnFaceListener call replaces the mode,
 * listener, WebView or Handler used by every later step. In mode 0 results go to the web page as
 * onFaceVerify JavaScript events; in any other mode they go to the IBaseCallBack listener.
 */
package cn.elbefen.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherFaceResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.framework.activity.H5Activity;
import cn.elbefen.framework.entity.DocStaffListRequest;
import cn.elbefen.framework.entity.Face;
import cn.elbefen.framework.entity.FaceSucdess;
import cn.elbefen.framework.entity.FaceTime;
import cn.elbefen.framework.entity.FaceTimeW;
import cn.elbefen.framework.entity.RespDoctorInfoList;
import cn.elbefen.framework.view.ApproveDialog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FraceTimeUtils {

    /**
     * Receives results when isShowType is non-zero.
     */
    private static IBaseCallBack mFaceSuccessListener;
    /**
     * Set only by the WebView overload of getList; mode 0 relies on this field and mHandler having
     * been set there first.
     */
    private static WebView mWebView;
    private static Handler mHandler;
    private OnCaseH5Listener mOnCaseH5Listener;
    /**
     * bizId from the last successful start request; getFaceTtile queries with it, so it must run
     * after getFace has succeeded.
     */
    public static String id = "";
    private static int isShowType; //0:h5  其他:原生回调

    /**
     * Stores the listener and mode, loads the current doctor's record, and starts switchPayTencent
     * with the first record's card number and name. An empty list or an error only shows a toast.
     * WebView and Handler keep whatever values they already had.
     */
    public static void getList(final Activity context, int isShow, IBaseCallBack faceSuccessListener) {
        mFaceSuccessListener = faceSuccessListener;
        isShowType = isShow;
        UserInfo loginInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        DocStaffListRequest listRequest = new DocStaffListRequest();
        listRequest.idList.add(loginInfo.doctorId);
        getStaffRecordVoInfoForService(context, listRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RespDoctorInfoList listResponse = (RespDoctorInfoList) o;
                if (listResponse == null) {
                    return;
                }
                // Only the first returned record is used.
                if (listResponse.size() > 0) {
                    Log.d("onEventMainThread", "doctor record received");
                    switchPayTencent(listResponse.get(0).cardNumber, listResponse.get(0).name, context);
                }
                if (listResponse.size() == 0) {
                    Toast.makeText(context, "服务器没有返回用户信息", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String preMsg, int code, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Changes the listener and mode without fetching anything; WebView and Handler keep their old
     * values.
     */
    public static void setOnFaceListener(IBaseCallBack ibaseCallBack, int isShow) {
        mFaceSuccessListener = ibaseCallBack;
        isShowType = isShow;
    }

    /**
     * WebView overload: stores the page and its Handler so that mode-0 events can be delivered,
     * and leaves mFaceSuccessListener as it was.
     */
    public static void getList(final Activity context, WebView mWebView, Handler mHandler, int isShow) {
        FraceTimeUtils.mWebView = mWebView;
        FraceTimeUtils.mHandler = mHandler;
        isShowType = isShow;
        UserInfo loginInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        DocStaffListRequest listRequest = new DocStaffListRequest();
        listRequest.idList.add(loginInfo.doctorId);
        getStaffRecordVoInfoForService(context, listRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                RespDoctorInfoList listResponse = (RespDoctorInfoList) o;
                if (listResponse.size() > 0) {
                    Log.d("onEventMainThread", "doctor record received");
                    Log.d("onEventMainThread1", "doctor record count " + listResponse.size());
                    switchPayTencent(listResponse.get(0).cardNumber, listResponse.get(0).name, context);
                }
                if (listResponse.size() == 0) {
                    Toast.makeText(context, "服务器没有返回用户信息", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onError(String preMsg, int code, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 人脸识别
     */
    public static void switchPayTencent(final String carid, final String truename, final Activity context) {
        // Checks run in order (empty card number, then length other than 18, then empty name); the
        // first that fails shows a toast and returns without a dialog. A 15-character number, for
        // example, fails the second check.
        if (carid == null || carid.equals("")) {
            Toast.makeText(context, "身份证号码不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (carid.length() != 18) {
            Toast.makeText(context, "身份证号码长度不对，必须为18位", Toast.LENGTH_LONG).show();
            return;
        } else if (truename == null || truename.equals("")) {
            Toast.makeText(context, "姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final ApproveDialog mApproveDialog = new ApproveDialog(context);
        mApproveDialog.setOnDeleteListener(new ApproveDialog.OnButtomSureDeleteListener() {
            @Override
            public void onSuccessWeiChat() {
                // In mode 0 every dialog button first sends result '2' to the page, posted through
                // mHandler because WebView calls belong on its UI thread.
                if (isShowType == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'2'})()", null);
                        }
                    });
                }
                // getFace takes a FaceTime, so FaceTimeW is a FaceTime subtype; Gson serialises
                // its runtime type, so any extra fields reach the JSON body.
                getFace(new FaceTimeW(carid, truename, "FACE_TECENT_CLOUD_H5", "www.baidu.com", "app"), context);


            }

            @Override
            public void onSuccessAlipay() {
                if (isShowType == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'2'})()", null);
                        }
                    });
                }

                String callbackUrl;
                if (SwitchUtils.isCommon()) {
                    callbackUrl = "face://elbefen.cn/realBack";
                } else {
                    callbackUrl = "face://" + ApplicationImpl.getIApplication().getAppInfoService().getPackage() + "/realBack";
                }
                getFace(new FaceTime(carid, truename, "FACE_ZHIMA_XY", callbackUrl), context);

            }

            @Override
            public void onCancle() {
                // Cancelling only notifies the page; in listener mode nothing is reported.
                if (isShowType == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'2'})()", null);
                        }
                    });
                }
            }
        });
        // Skips showing the dialog on a finishing activity, which would fail to attach a window,
        // and avoids showing it twice.
        if (!context.isFinishing() && !mApproveDialog.isShowing()) {
            mApproveDialog.show();
        }
    }

    /**
     * 发起人脸识别并打开识别页面
     */
    public static void getFace(FaceTime mFaceTime, final Context context) {

        // Posts the JSON body. Only a code-0 response with data stores the bizId and opens
        // H5Activity at data.url. Other codes, a null response and errors report a failure to the
        // page (with a toast) or to the listener, which shows its own message.
        Gson gson = new Gson();
        String str = gson.toJson(mFaceTime);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // Each successful start overwrites id, so only the most recent session can be queried.
        new ThcCoreFaceFetcher().getFace(body)
                .subscribe(new Observer<FetcherResponse<Face>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherResponse<Face> faceFetcherResponse) {
                        if (faceFetcherResponse != null && faceFetcherResponse.code == 0) {
                            if (faceFetcherResponse.data != null) {
                                id = faceFetcherResponse.data.bizId;
                                Intent intent = new Intent(context, H5Activity.class);
                                intent.putExtra("url", faceFetcherResponse.data.url);
                                context.startActivity(intent);
                                return;
                            }
                        }
                        // A null response reports an empty message; a non-zero code reports the
                        // server's errmsg.
                        onFaceStartFailed(context, faceFetcherResponse != null ? faceFetcherResponse.errmsg : "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures report the Throwable's toString() text.
                        onFaceStartFailed(context, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Mode 0 shows the message in a toast and sends result '0' to the page. In other modes the
     * listener gets onError with the message and there is no toast; with no listener, nothing
     * happens.
     */
    private static void onFaceStartFailed(Context context, String msg) {
        if (isShowType == 0) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'0'})()", null);
                }
            });
        } else if (mFaceSuccessListener != null) {
            mFaceSuccessListener.onError("", 0, msg);
        }
    }

    /**
     * 查询人脸识别结果
     */

    public static void getFaceTtile(final Context context, final IBaseCallBack mIBaseCallBack) {
        // Queries the outcome for the stored id. A response without data returns with no callback
        // at all, and a failed request only shows a toast.
        new ThcCoreFaceFetcher().getFaceStatus(id)
                .subscribe(new Observer<FetcherFaceResponse<FaceSucdess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherFaceResponse<FaceSucdess> faceFetcherResponse) {

                        if (faceFetcherResponse.data == null) {
                            return;
                        }
                        FaceSucdess mFaceSucdess = faceFetcherResponse.data;
                        // Status 2 without a similarity counts as failure. Status 2 with a
                        // similarity and any other status except 1 fall to the else branch, which
                        // also fails. Only status 1 succeeds.
                        if (mFaceSucdess == null || (mFaceSucdess != null && mFaceSucdess.status == 2 && mFaceSucdess.similarity == null)) {
                            // mIBaseCallBack gets onSuccess("") in every branch once data is
                            // present, so it signals that the query finished, not that
                            // verification passed.
                            if (mIBaseCallBack != null) {
                                mIBaseCallBack.onSuccess("");
                            }
                            if (isShowType == 0) {
                                mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'0'})()", null);
                            }
                            if (isShowType != 0 && mFaceSuccessListener != null) {
                                mFaceSuccessListener.onError("", 0, "");
                            }
                            return;
                        }
                        // Success sends result '1' to the page in mode 0, or onSuccess to the
                        // listener in other modes.
                        if (mFaceSucdess.status == 1) {
                            if (mIBaseCallBack != null) {
                                mIBaseCallBack.onSuccess("");
                            }
                            if (isShowType == 0) {
                                mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'1'})()", null);
                            }
                            if (isShowType != 0 && mFaceSuccessListener != null) {
                                mFaceSuccessListener.onSuccess("");
                            }
                        } else {
                            if (mIBaseCallBack != null) {
                                mIBaseCallBack.onSuccess("");
                            }
                            if (isShowType == 0) {
                                mWebView.evaluateJavascript("window.JSBridge.utils.createEvent('onFaceVerify',false,false,{'result':'0'})()", null);
                            }
                            if (isShowType != 0 && mFaceSuccessListener != null) {
                                mFaceSuccessListener.onError("", 0, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取医生证件信息
     */
    public static void getStaffRecordVoInfoForService(final Context context, DocStaffListRequest listRequest,
                                                      final IBaseCallBack baseCallBack) {

        // baseCallBack gets onSuccess for code 0 with data, and onError with errmsg for a non-zero
        // code. A null response and code 0 with null data produce no callback at all; transport
        // errors get onError with the error text.
        Gson gson = new Gson();
        // Same JSON-body pattern as getFace, posted through TitanDoctorFetcher.
        String str = gson.toJson(listRequest);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

        new TitanDoctorFetcher().getStaffRecordVoInfoForService(body)
                .subscribe(new Observer<FetcherResponse<RespDoctorInfoList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FetcherResponse<RespDoctorInfoList> respDoctorInfoListFetcherResponse) {
                        if (respDoctorInfoListFetcherResponse != null) {
                            if (respDoctorInfoListFetcherResponse.code == 0) {
                                if (respDoctorInfoListFetcherResponse.data != null) {
                                    // Passes the unwrapped data, which the getList callbacks cast
                                    // to RespDoctorInfoList.
                                    baseCallBack.onSuccess(respDoctorInfoListFetcherResponse.data);
                                }
                            } else {
                                baseCallBack.onError("", 0, respDoctorInfoListFetcherResponse.errmsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseCallBack.onError("", 0, e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Unlike the rest of the class this is per-instance state, set on a FraceTimeUtils object.
     */
    public void setOnCaseH5Listener(OnCaseH5Listener onCaseH5Listener) {
        mOnCaseH5Listener = onCaseH5Listener;
    }

    /**
     * Pairs a success and a failure callback for a face result, with no arguments.
     */
    public interface OnCaseH5Listener {

        void onFaceSuccess();

        void onFaceFail();
    }
}
