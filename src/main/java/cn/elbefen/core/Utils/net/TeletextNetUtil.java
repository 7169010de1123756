/*
 * Static wrappers that each send one request through TeletextNetFetcher or TitanDoctorFetcher and
 * report the outcome to an IBaseCallBack. Where a method takes a request object, Gson turns it
 * into a JSON body; other calls pass strings or numbers straight to the fetcher. Each method
 * subscribes a fresh Observer whose onNext counts a response as success only when it is non-null
 * and its code is 0, and in all but finishTeletext its data is non-null too; how failures are
 * reported differs by method. The one shared state is the org id on
 * OkHttpUtil.tokenHeaderInterceptor: createByDoc and docEntryIM set it before their request and
 * clear it when the request completes or fails, and reOpenIm clears it on completion. Some methods
 * also show toasts or a loading dialog alongside the callback.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.preConsultation.PreConsultationInfo;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.AnswerNumRequest;
import cn.elbefen.core.net.Request.CreateImRequest;
import cn.elbefen.core.net.Request.TeletextCardListRequest;
import cn.elbefen.core.net.Request.TeletextCreateByDocRequest;
import cn.elbefen.core.net.Request.TeletextHomeCardListRequest;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.net.Teletext.TeletextNetFetcher;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.network.utils.OkHttpUtil;
import cn.elbefen.sso.utils.LoadingUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields of its own. Every call builds its own fetcher, and those that send a body build
 * their own Gson, so calls share nothing except the interceptor org id used by the order-creation
 * and IM methods.
 */
public class TeletextNetUtil {
    /**
     * Fetches one order by id and hands the TeletextOrderInfo to onSuccess. On a transport error
     * the callback gets an empty message, not the throwable's text.
     */
    public static void counselDetail(Context context, String orderId, final IBaseCallBack baseCallBack){
        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        // The Disposable passed to onSubscribe is not kept, so nothing in this class can cancel
        // the request once it is subscribed; the same holds for every method below.
        teletextNetFetcher.counselDetail(orderId).subscribe(new Observer<FetcherResponse<TeletextOrderInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextOrderInfo> response) {
                // Example: code 0 with null data still fails and forwards errmsg, while code 0
                // with data present succeeds.
                if(response==null||response.code != 0||response.data==null){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,"");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a TeletextRequest to the refuse endpoint. It uses the same success rule as
     * counselDetail, but a transport error forwards the throwable's message.
     */
    public static void refuseTeletext(Context context, TeletextRequest teletextRequest, final IBaseCallBack baseCallBack){
        Gson gson = new Gson();
        String json = gson.toJson(teletextRequest);
        // The fetcher takes a ready RequestBody, so the request is serialized first. The media
        // type marks the Gson output as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.refuseTeletext(requestBody).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if(response==null||response.code != 0||response.data==null){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow and request type as refuseTeletext, but against the receive endpoint. The untyped
     * Object data is handed to onSuccess unchanged.
     */
    public static void receiveTeletext(Context context,TeletextRequest teletextRequest,final IBaseCallBack baseCallBack){
        Gson gson = new Gson();
        String json = gson.toJson(teletextRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.receiveTeletext(requestBody).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if(response==null||response.code != 0||response.data==null){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as receiveTeletext, against the finish endpoint.
     */
    public static void finishTeletext(Context context,TeletextRequest teletextRequest,final IBaseCallBack baseCallBack){
        Gson gson = new Gson();
        String json = gson.toJson(teletextRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.finishTeletext(requestBody).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                // Unlike the other methods, this check ignores data. A reply with code 0 and no
                // data calls onSuccess(null), so callers must accept a null result here.
                if(response==null||response.code != 0){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the fields of a TeletextHomeCardListRequest as a JSON body and returns one
     * TeletextCardInfoList. Transport errors forward the throwable's message.
     */
    public static void orderPageByDoc(Context context, TeletextHomeCardListRequest request, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.orderPageByDoc(requestBody).subscribe(new Observer<FetcherResponse<TeletextCardInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextCardInfoList> response) {
                if(response==null||response.code != 0||response.data==null){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Same as orderPageByDoc, but it is built from a TeletextCardListRequest and sent to the
     * doctor-and-patient endpoint. It returns the same TeletextCardInfoList type.
     */
    public static void orderPageByDocAndPatient(Context context, TeletextCardListRequest request, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.orderPageByDocAndPatient(requestBody).subscribe(new Observer<FetcherResponse<TeletextCardInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextCardInfoList> response) {
                if(response==null||response.code != 0||response.data==null){
                    baseCallBack.onError("",0,response.errmsg);
                }else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Creates an order from a TeletextCreateByDocRequest and returns the new TeletextOrderInfo.
     * Besides the callback, failures are shown to the user: server failures as a long toast, and
     * transport errors as a short toast through the TUIKit application context.
     */
    public static void createByDoc(Context context, TeletextCreateByDocRequest request, final IBaseCallBack baseCallBack) {
        // The request's org id goes into the shared header interceptor before the body is built
        // and the request subscribed, so it is in place when this request runs. It is reset to an
        // empty string in onError or onComplete.
        OkHttpUtil.tokenHeaderInterceptor.setOrgId(request.orgId);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.createByDoc(requestBody).subscribe(new Observer<FetcherResponse<TeletextOrderInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextOrderInfo> response) {
                // On a server-side failure this method shows a toast and then calls onError.
                if (response == null || response.code != 0 || response.data == null) {
                    // The server's errmsg is preferred. When it is empty, a fixed fallback message
                    // is toasted instead, but onError still receives the original, possibly empty,
                    // errmsg.
                    if (!TextUtils.isEmpty(response.errmsg)) {
                        ToastUtil.toastLongMessage(response.errmsg);
                    } else {
                        ToastUtil.toastLongMessage("赠送图文问诊失败");
                    }
                    baseCallBack.onError("",0,response.errmsg);

                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream that fails ends in onError without reaching onComplete, so the org id
                // must be cleared here as well.
                OkHttpUtil.tokenHeaderInterceptor.setOrgId("");
                if (TUIKit.getAppContext() != null) {
                    // The toast is skipped when TUIKit has no application context, but the
                    // callback below is still called.
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {
                // Successful streams end here. Clearing the org id stops this value from staying
                // on the shared interceptor for later calls that never set one.
                OkHttpUtil.tokenHeaderInterceptor.setOrgId("");
            }
        });
    }

    /**
     * Same org-id handling and failure rules as createByDoc. A server failure shows a toast and
     * calls onError. A transport error shows a toast and calls onError.
     */
    public static void docEntryIM(CreateImRequest request, final IBaseCallBack baseCallBack) {
        // Set before the body is built, as in createByDoc. On success this method hands the
        // GroupIdInquiry to onSuccess.
        OkHttpUtil.tokenHeaderInterceptor.setOrgId(request.orgId);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.docEntryIM(requestBody).subscribe(new Observer<FetcherResponse<GroupIdInquiry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GroupIdInquiry> response) {
                if (response == null || response.code != 0 || response.data == null) {

                    if (!TextUtils.isEmpty(response.errmsg)) {
                        ToastUtil.toastLongMessage(response.errmsg);
                    } else {
                        ToastUtil.toastLongMessage("Im通道创建失败");
                    }
                    baseCallBack.onError("",0,response.errmsg);

                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (TUIKit.getAppContext() != null) {
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Here the org id is cleared after the toast rather than before it; either way it
                // is reset before the callback runs.
                OkHttpUtil.tokenHeaderInterceptor.setOrgId("");
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {
                OkHttpUtil.tokenHeaderInterceptor.setOrgId("");
            }
        });
    }

    /**
     * Builds a CreateImRequest from the order id alone and posts it to the reOpenIm endpoint,
     * returning a GroupIdInquiry. Unlike docEntryIM, it does not set the interceptor org id,
     * though its onComplete still clears it.
     */
    public static void reOpenIm(String orderId, final IBaseCallBack baseCallBack) {

        CreateImRequest request = new CreateImRequest(orderId);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        TeletextNetFetcher teletextNetFetcher = new TeletextNetFetcher();
        teletextNetFetcher.reOpenIm(requestBody).subscribe(new Observer<FetcherResponse<GroupIdInquiry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GroupIdInquiry> response) {
                // On a server failure only the toast is shown. The callback gets neither onSuccess
                // nor onError in that case.
                if (response == null || response.code != 0 || response.data == null) {
                    if (!TextUtils.isEmpty(response.errmsg)) {
                        ToastUtil.toastLongMessage(response.errmsg);
                    } else {
                        ToastUtil.toastLongMessage("Im通道延长失败");
                    }
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (TUIKit.getAppContext() != null) {
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Transport errors show a toast and call onError, but unlike the other two IM
                // methods they leave the interceptor org id as it is.
                baseCallBack.onError("",0,e.getMessage());
            }

            @Override
            public void onComplete() {
                OkHttpUtil.tokenHeaderInterceptor.setOrgId("");
            }
        });

    }

    /**
     * 获取医生端全部助理商品
     *
     * @param orgId
     * @param baseCallBack
     */
    public static void getGoodsAllow(String orgId, final IBaseCallBack baseCallBack) {
        // On a transport error this method shows a toast and then calls onError, as does
        // getPreConsultationAllow. getAnswerNumBySurveyId and getThcToken only show the toast.
        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        // The org id travels as a call argument here rather than through the interceptor. On
        // success the data is a plain String.
        teletextNetFetcher.getGoodsAllow(orgId).subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both the toast and the callback sit inside the null check, so a null throwable
                // produces neither.
                if (e != null) {
                    ToastUtil.toastShortMessage(e.getMessage());
                    baseCallBack.onError("",0,e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getGoodsAllow against the getPreConsultationAllow endpoint. The data is an
     * untyped Object handed straight to onSuccess.
     */
    public static void getPreConsultationAllow(String orgId, final IBaseCallBack baseCallBack) {
        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        teletextNetFetcher.getPreConsultationAllow(orgId).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtil.toastShortMessage(e.getMessage());
                    baseCallBack.onError("",0,e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取上门与预问诊问题列表
     *
     * @param baseCallBack
     */
    public static void getPreConsultationList(String adoctorId, int pageNum, int pageSize, String patientName, final IBaseCallBack baseCallBack) {
        // Passes the doctor id, page number, page size and patient name to the fetcher without a
        // JSON body and returns a list of PreConsultationInfo. Only null data fails, so an empty
        // list counts as success.
        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        teletextNetFetcher.getPreConsultationList(adoctorId, pageNum, pageSize, patientName).subscribe(new Observer<FetcherResponse<List<PreConsultationInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<List<PreConsultationInfo>> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

                if (e != null) {
                    // Transport errors are not toasted here. They reach the callback with an empty
                    // message.
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取问卷回答人数
     *
     * @param answerNumRequest
     * @param baseCallBack
     */
    public static void getAnswerNumBySurveyId(AnswerNumRequest answerNumRequest, final IBaseCallBack baseCallBack) {
        // The AnswerNumRequest is serialized into a JSON body for TitanDoctorFetcher. The result
        // comes back as untyped Object data.
        Gson gson = new Gson();
        String json = gson.toJson(answerNumRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        teletextNetFetcher.getAnswerNumBySurveyId(requestBody).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtil.toastShortMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取开放接口获取token接口
     *
     * @param baseCallBack
     */
    public static void getThcToken(final IBaseCallBack baseCallBack) {
        // Takes no input. On success, onSuccess receives the server's map of string keys to string
        // values as Gson parsed it.
        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        teletextNetFetcher.getThcToken().subscribe(new Observer<FetcherResponse<Map<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Map<String, String>> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    ToastUtil.toastShortMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads one PreConsultationInfo by survey id. Server failures forward errmsg, and transport
     * errors reach onError with an empty message, as in getPreConsultationList.
     */
    public static void getPreConsultationDetail(String surveyId, final IBaseCallBack baseCallBack) {
        TitanDoctorFetcher teletextNetFetcher = new TitanDoctorFetcher();
        teletextNetFetcher.getPreConsultationDetail(surveyId).subscribe(new Observer<FetcherResponse<PreConsultationInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<PreConsultationInfo> response) {
                if (response == null || response.code != 0 || response.data == null) {
                    baseCallBack.onError("",0,response.errmsg);
                } else {
                    baseCallBack.onSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    baseCallBack.onError("",0,"");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads one page of custom prices for the logged-in doctor while a loading dialog is shown.
     * Unlike the rest of the class, errors carry a numeric code: the server's code, or -1 when
     * there is no response or the transport fails.
     */
    public static void getCustomPriceList(Context context, String type,int page, IBaseCallBack mIBaseCallBack) {
        // Without a callback the method returns before any dialog is shown or request is sent.
        if (null == mIBaseCallBack) {
            return;
        }
        LoadingUtil loadingUtil = new LoadingUtil(context);
        // Shown before the request. On failure it is dismissed in onNext or onError; on success it
        // stays up until onComplete dismisses it.
        loadingUtil.show();

        // The doctor id comes from the login service's current user, cast to UserInfo. The type
        // and page arguments are forwarded unchanged.
        String userId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        TitanDoctorFetcher fetcher = new TitanDoctorFetcher();
        fetcher.getCustomPriceList(userId, type, page).subscribe(new Observer<FetcherResponse<RespDoctorCustomPrice>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespDoctorCustomPrice> response) {
                if (null != response && 0 == response.code && null != response.data) {
                    mIBaseCallBack.onSuccess(response.data);
                }

                // Any other outcome, including a null response, is reported as an error.
                if (null == response || 0 != response.code || null == response.data) {
                    loadingUtil.dismiss();
                    // Worked cases: no response gives onError("", -1, ""); code 500 gives
                    // onError("", 500, errmsg); code 0 with null data gives onError("", 0,
                    // errmsg).
                    mIBaseCallBack.onError("", null == response ? -1 : response.code, null == response ? "" : response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingUtil.dismiss();
                // -1 also marks transport errors, so by code alone a caller cannot tell them apart
                // from a missing response. The throwable's message is passed as the text.
                mIBaseCallBack.onError("",-1,e.getMessage());
            }

            @Override
            public void onComplete() {
                loadingUtil.dismiss();
            }
        });
    }
}
