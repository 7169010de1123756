/*
 * Static helpers that turn a request object into JSON with Gson and wrap it as an okhttp
 * RequestBody. Each helper then calls one of several fetchers that return an RxJava Observable of
 * FetcherResponse, and subscribes with an observer that maps the response's code, data and errmsg
 * onto IBaseCallBack's onSuccess and onError. No scheduler is set here, so the threads the
 * callbacks run on depend on the fetchers. The Disposable passed to onSubscribe is never kept, so
 * a caller cannot cancel a request through these methods. The helpers differ in which failures
 * reach the callback and in whether a transport error only shows a toast. searchDocAccountTenants
 * also writes the returned token and IM signature into the logged-in UserInfo and logs into TUIKit
 * before it reports success.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfoList;
import cn.elbefen.core.module.invitation.DocInvitationInfo;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfoList;
import cn.elbefen.core.module.message.SendMessasge;
import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.patient.PatientVisitRecordInfoList;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.core.net.PatientsPaiban.GetByVisitNumberNetFetcher;
import cn.elbefen.core.net.Request.DocInvitationHisRequest;
import cn.elbefen.core.net.Request.DocInvitationPatientRequest;
import cn.elbefen.core.net.Request.DocStaffListRequest;
import cn.elbefen.core.net.Request.PatientVisitRecordRequest;
import cn.elbefen.core.net.Request.QueryByPatientsListRequest;
import cn.elbefen.core.net.Request.SearchDocAccountTenantsRequest;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.net.message.TitanDoctorUnreadFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no fields, so nothing is shared between calls. Each method builds its own Gson instance
 * and fetcher, and every result or error comes back only through the callback it was given.
 */
public class TitanDoctorNetUtil {

    /**
     * On code 0 with non-null data, the returned token and imSig are applied to the session, and
     * the callback always gets result.data, even when saving is skipped or the IM login fails.
     * Example: a non-empty token with an empty imSig saves the token, calls onSuccess and does no
     * TUIKit login. A non-empty token with a non-empty imSig saves both, logs into TUIKit, and
     * calls onSuccess from the TUIKit callback.
     */
    public static void searchDocAccountTenants(Context context, SearchDocAccountTenantsRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<DocAccountTenantsInfo>> fetcherResponseObservable = new TitanDoctorFetcher().searchDocAccountTenants(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<DocAccountTenantsInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(FetcherResponse<DocAccountTenantsInfo> result) {
                // Both a non-zero code and code 0 with null data fall through to the onError call
                // at the end, using the server's errmsg.
                if (result != null && result.code == 0 && result.data != null) {
                    DocAccountTenantsInfo docAccountTenantsInfo = result.data;
                    // With an empty or null token, the stored user is left untouched and the data
                    // is handed back as is.
                    if(docAccountTenantsInfo == null || docAccountTenantsInfo.token == null || docAccountTenantsInfo.token.equals("")){
                        baseCallBack.onSuccess(result.data);
                        return;
                    }
                    // Reads the login service's current user and casts it to UserInfo. If no one
                    // is logged in, nothing is saved and the data is still reported as success.
                    UserInfo userInfo = (UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    if(userInfo == null){
                        baseCallBack.onSuccess(result.data);
                        return;
                    }
                    // This only changes the in-memory object. It is persisted by one of the
                    // setUserInfo calls below.
                    userInfo.token = docAccountTenantsInfo.token;
                    // With no imSig there is no IM login. The callback runs before setUserInfo, so
                    // a caller reading the login service inside onSuccess sees the state from
                    // before the save. The other path saves before the IM login.
                    if(docAccountTenantsInfo == null || docAccountTenantsInfo.imSig == null || docAccountTenantsInfo.imSig.equals("")){
                        baseCallBack.onSuccess(result.data);
                        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                        return;
                    }
                    userInfo.imSig = docAccountTenantsInfo.imSig;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    // Logs into TUIKit with the account id already stored on the user, not one
                    // taken from this response.
                    TUIKit.login(userInfo.docAccountId, userInfo.imSig, new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // An IM login failure is only shown as a long toast on the passed
                            // context. The caller still gets onSuccess, so it cannot tell that the
                            // login failed.
                            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                            baseCallBack.onSuccess(result.data);
                        }
                        @Override
                        public void onSuccess(Object data) {
                            baseCallBack.onSuccess(result.data);
                        }
                    });
                    return;
                }
                // Error code 0 with an empty module string is the convention this class uses for
                // server-side failures.
                baseCallBack.onError("",0,result.errmsg);
                return;
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure reports the throwable's hash code as the error code and an
                // empty message, so the exception text never reaches the caller.
                baseCallBack.onError("",e.hashCode(),"");

            }

            @Override
            public void onComplete() {
            }
        });


    }

    /**
     * The caller gets onSuccess only for code 0 with non-null data, and onError("", 0, errmsg) for
     * a non-zero code. A null response, or code 0 with null data, produces no callback. A
     * transport error shows a toast and then calls onError("", -1, message). The context parameter is
     * not used.
     */
    public static void getStaffRecordVoInfoForService(Context context, DocStaffListRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<RespDoctorInfoList>> fetcherResponseObservable = new TitanDoctorFetcher().getStaffRecordVoInfoForService(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<RespDoctorInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespDoctorInfoList> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast uses TUIKit's application context, not the context argument. It is
                // skipped when the message is empty or TUIKit has no app context, but onError is
                // still called either way.
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                baseCallBack.onError("", -1, e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Success and failure are decided inside BaseObserver, which calls onSuccess or onFail here. A
     * null callback is accepted, and the mcontext argument is not used.
     */
    public static void getDocInvitationDocHis(Context mcontext, DocInvitationHisRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<DocInvitationDocHisInfoList>> fetcherResponseObservable = new TitanDoctorFetcher().getDocInvitationDocHis(requestBody);
        fetcherResponseObservable.subscribe(new BaseObserver<DocInvitationDocHisInfoList>() {

            @Override
            protected void onSuccess(Object data) {
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(data);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                if (baseCallBack != null) {
                    baseCallBack.onError("", 0, errorMsg);
                }
            }
        });
    }

    /**
     * Same mapping as getStaffRecordVoInfoForService, with two differences: a null context drops
     * the response without any callback, and a transport error only shows a toast.
     */
    public static void getDocInvitationDoc(Context context, DocInvitationHisRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<DocInvitationInfo>> fetcherResponseObservable = new TitanDoctorFetcher().getDocInvitationDoc(requestBody);
        fetcherResponseObservable.subscribe(new Observer<FetcherResponse<DocInvitationInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<DocInvitationInfo> response) {
                // Checked before the response is looked at, so even an error response is not
                // reported when the context is null.
                if (context == null) {
                    return;
                }
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            // Transport errors never reach the callback here, so a caller waiting on this request
            // gets no signal beyond the toast.
            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends no request body. Code 0 with data gives onSuccess and a non-zero code gives
     * onError("", 0, errmsg). A null response, code 0 with null data, or a transport error
     * produces no callback. Context is unused.
     */
    public static void getInvitationMember(Context context, IBaseCallBack baseCallBack) {
        Observable<FetcherResponse<DocInvitationInfo>> fetcherResponseObservable = new TitanDoctorFetcher().getInvitationMember();
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<DocInvitationInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<DocInvitationInfo> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Same callback rules as getInvitationMember, but the payload is a plain String taken from the
     * response's data.
     */
    public static void getPublicQrCodeUrl(Context context, IBaseCallBack baseCallBack) {
        Observable<FetcherResponse<String>> fetcherResponseObservable = new TitanDoctorFetcher().getPublicQrCodeUrl();
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts the request as JSON. Callbacks follow getInvitationMember's rules: server errors reach
     * onError with code 0, while transport errors only toast.
     */
    public static void getDocInvitationPatientHis(Context context, DocInvitationPatientRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<DocInvitationPatientHisInfoList>> fetcherResponseObservable = new TitanDoctorFetcher().getDocInvitationPatientHis(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<DocInvitationPatientHisInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<DocInvitationPatientHisInfoList> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * A non-zero code or null data produces no callback and no toast. A transport error becomes
     * onError("", -1, message).
     */
    public static void getPatientVisitRecord(Context context, PatientVisitRecordRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<PatientVisitRecordInfoList>> fetcherResponseObservable = new TitanDoctorFetcher().getPatientVisitRecord(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<PatientVisitRecordInfoList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<PatientVisitRecordInfoList> response) {
                // Only code 0 with data reaches the caller. The else branch that other methods use
                // for server errors is absent here.
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", -1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses GetByVisitNumberNetFetcher and behaves like getPatientVisitRecord: server failures are
     * silent, transport errors reach onError.
     */
    public static void queryByPatientsList(QueryByPatientsListRequest request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<GetByVisitNumberInfo>> fetcherResponseObservable = new GetByVisitNumberNetFetcher().queryByPatientsList(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<GetByVisitNumberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GetByVisitNumberInfo> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", -1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends no body. Server errors give onError("", 0, errmsg). Transport errors only show a toast
     * and make no callback.
     */
    public static void queryDoctorMySet(IBaseCallBack baseCallBack) {
        Observable<FetcherResponse<DoctorMySetInfo>> fetcherResponseObservable = new TitanDoctorFetcher().queryDoctorMySet();
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<DoctorMySetInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<DoctorMySetInfo> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if (response.data != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Any object can be sent as the body. On code 0 the whole FetcherResponse is passed, not its
     * data, so the caller receives the envelope. A non-zero code gives onError("", 0, errmsg).
     */
    public static <T> void saveDoctorMySet(T request, IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<String>> fetcherResponseObservable = new TitanDoctorFetcher().saveDoctorMySet(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> response) {
                if (response != null) {
                    if (response.code == 0) {
                        baseCallBack.onSuccess(response);
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(!TextUtils.isEmpty(e.getMessage()) && TUIKit.getAppContext()!=null){
                    ToastCompat.makeText(TUIKit.getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts to MeetingNetFetcher. Code 0 passes response.data to onSuccess even when it is null. A
     * non-zero code gives onError("", -1, "") and drops the server's errmsg. A transport error
     * gives onError("", -1, message). A null callback is accepted on every path.
     */
    public static <T> void getVideoInquiryList(T body,IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<InquiryEntity>> fetcherResponseObservable = new MeetingNetFetcher().getVideoInquiryList(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<InquiryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<InquiryEntity> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if(baseCallBack != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        if(baseCallBack != null) {
                            baseCallBack.onError("", -1, "");
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(baseCallBack != null) {
                    baseCallBack.onError("", -1, e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same handling as getVideoInquiryList against a different MeetingNetFetcher endpoint. The
     * caller cannot tell a server rejection from a transport error except by the empty message.
     */
    public static <T> void searchOverTimeOrderList(T body,IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<FetcherResponse<InquiryEntity>> fetcherResponseObservable = new MeetingNetFetcher().searchOverTimeOrderList(requestBody);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<InquiryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<InquiryEntity> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if(baseCallBack != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        if(baseCallBack != null) {
                            baseCallBack.onError("", -1, "");
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(baseCallBack != null) {
                    baseCallBack.onError("", -1, e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The businessId goes straight to the fetcher with no JSON body. The callback rules match
     * getVideoInquiryList.
     */
    public static void getGroupId(String businessId, IBaseCallBack baseCallBack) {
        Observable<FetcherResponse<GroupIdInquiry>> fetcherResponseObservable = new MeetingNetFetcher().getGroupId(businessId);
        fetcherResponseObservable.subscribe(new io.reactivex.Observer<FetcherResponse<GroupIdInquiry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GroupIdInquiry> response) {
                if (response != null) {
                    if (response.code == 0) {
                        if(baseCallBack != null) {
                            baseCallBack.onSuccess(response.data);
                        }
                    } else {
                        if(baseCallBack != null) {
                            baseCallBack.onError("", -1, "");
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(baseCallBack != null) {
                    baseCallBack.onError("", -1, e.getMessage());
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    public static void searchDocAccountByCMS(Context context, String name, IBaseCallBack back) {



    }

    /**
     * The message object is serialized as the body. A null response or null callback ends
     * silently. Code 0 passes data, which may be null, and any other code gives onError("", -1,
     * ""). A transport error gives onError("", -1, message) when a callback exists.
     */
    public static void getUnreadPatient(SendMessasge messasge, IBaseCallBack back){
        TitanDoctorUnreadFetcher titanDoctorUnreadFetcher = new TitanDoctorUnreadFetcher();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(messasge));
        Observable<FetcherResponse<Object>> observable = titanDoctorUnreadFetcher.getUnreadPatient(body);
        observable.subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                // Unlike the methods above, a null response is filtered before the callback null
                // check. Neither case calls anything.
                if(response == null){
                    return;
                }

                if(back == null){
                    return;
                }

                if(response.code == 0){
                    back.onSuccess(response.data);
                    return;
                }

                if(response.code != 0){
                    back.onError("", -1, "");
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                if(back == null){
                    return;
                }

                back.onError("", -1, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same body building and callback rules as getUnreadPatient, but it calls the fetcher's send
     * endpoint instead of getUnreadPatient.
     */
    public static void send(SendMessasge messasge, IBaseCallBack back){
        TitanDoctorUnreadFetcher titanDoctorUnreadFetcher = new TitanDoctorUnreadFetcher();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(messasge));
        Observable<FetcherResponse<Object>> observable = titanDoctorUnreadFetcher.send(body);
        observable.subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                if(response == null){
                    return;
                }

                if(back == null){
                    return;
                }

                if(response.code == 0){
                    back.onSuccess(response.data);
                    return;
                }

                if(response.code != 0){
                    back.onError("", -1, "");
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                if(back == null){
                    return;
                }

                back.onError("", -1, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
