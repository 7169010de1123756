/*
 * Sends patient-related queries to remote services through RxJava fetchers and reports each
 * outcome to a caller-supplied IBaseCallBack. Most methods serialize a request object with Gson
 * into a JSON body, hand it to a fetcher, and subscribe an anonymous Observer that unwraps the
 * FetcherResponse envelope. A reply counts as success when its code is 0 and its data is present,
 * and then only the data reaches onSuccess. Failed replies and stream errors both go to onError
 * with "" and 0 as the first two arguments. getHomeVideoCount and getHomeNeedCount first check the
 * certification status in ApplicationImpl.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.module.home.LatestOnlinePatientsInfoList;
import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.module.patient.PatientVisitIdInfo;
import cn.elbefen.core.module.patient.QueryMainDiagnosesInfoList;
import cn.elbefen.core.module.search.MarkSearchList;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.net.Ihc.IhcListhomeFetcher;
import cn.elbefen.core.net.PatientsPaiban.GetByVisitNumberNetFetcher;
import cn.elbefen.core.net.Request.GetByVisitNumberRequest;
import cn.elbefen.core.net.Request.GetDetailRequest;
import cn.elbefen.core.net.Request.GetHomeVideoRequest;
import cn.elbefen.core.net.Request.GetPatientVisitIdRequest;
import cn.elbefen.core.net.Request.MarkCountRequest;
import cn.elbefen.core.net.Request.MarkSearchRequest;
import cn.elbefen.core.net.Request.QueryByPatientsListRequest;
import cn.elbefen.core.net.Request.TeletextCardListRequest;
import cn.elbefen.core.net.Request.VisitRecordNumbersRequest;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.core.net.patient.PatientNetFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;

import com.android.calendarlibrary.models.HomeCalendarCountInfo;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import cn.elbefen.sso.Constant;

/**
 * Holds no fields, so calls share no state. Each call builds its own Gson, fetcher and Observer,
 * and only that call's callback receives its result.
 */
public class PatientNetUtil {

    /**
     * Serializes the request with Gson, posts it through PatientNetFetcher.getByCodeAndVisitId,
     * and delivers the PatientVisitIdInfo payload. Gson.toJson(null) yields the text "null", so a
     * null request is still sent with that text as the body.
     */
    public static void getByCodeAndVisitId(GetPatientVisitIdRequest info, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        // OkHttp encodes the JSON string with the charset named in this media type, so non-ASCII
        // text in request fields goes out as UTF-8.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getByCodeAndVisitId(body).subscribe(new Observer<FetcherResponse<PatientVisitIdInfo>>() {

            // The Disposable is not stored, so a request started here cannot be cancelled through
            // this class and runs until the stream ends.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<PatientVisitIdInfo> response) {
                // All three conditions must hold for success. For example, a reply with code 0 but
                // data null takes the error branch, and so does a reply with code 1 and data
                // present.
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    // The server's errmsg is forwarded as the message, while the first two
                    // arguments are always the fixed "" and 0.
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may be null, so callers should not assume the message is
                // non-empty.
                baseCallBack.onError("", 0, e.getMessage());
            }

            // The callback is driven only from onNext and onError; completion triggers nothing
            // further.
            @Override
            public void onComplete() {
            }
        });
    }



    /**
     * Same pipeline as getByCodeAndVisitId, but it calls queryMainDiagnoses and delivers a
     * QueryMainDiagnosesInfoList.
     */
    public static void queryMainDiagnoses(VisitRecordNumbersRequest request, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().queryMainDiagnoses(body).subscribe(new Observer<FetcherResponse<QueryMainDiagnosesInfoList>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<QueryMainDiagnosesInfoList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }



    /**
     * Takes the same TeletextCardListRequest type as getGraphicInquiriesList and yields the same
     * TeletextCardInfoList type, but calls a different fetcher method, getPatientListByDoc.
     */
    public static void getPatientListByDoc(TeletextCardListRequest request, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getPatientListByDoc(body).subscribe(new Observer<FetcherResponse<TeletextCardInfoList>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextCardInfoList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends no request body, so there is no Gson step, and it uses TitanDoctorFetcher instead of
     * PatientNetFetcher.
     */
    public static void getLatestOnlinePatients(final IBaseCallBack baseCallBack) {
        new TitanDoctorFetcher().getLatestOnlinePatients().subscribe(new Observer<FetcherResponse<LatestOnlinePatientsInfoList>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<LatestOnlinePatientsInfoList> response) {
                // Unlike the other methods, a null response ends the call with no callback at all.
                if (response != null) {
                    if (response.code == 0) {
                        // The data is not null-checked here, so a code-0 reply without data
                        // reaches onSuccess with null.
                        baseCallBack.onSuccess(response.data);
                    } else {
                        baseCallBack.onError("", 0, response.errmsg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same request and result types as getPatientListByDoc, sent through
     * PatientNetFetcher.getGraphicInquiriesList.
     */
    public static void getGraphicInquiriesList(TeletextCardListRequest request, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getGraphicInquiriesList(body).subscribe(new Observer<FetcherResponse<TeletextCardInfoList>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeletextCardInfoList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Serializes a GetByVisitNumberRequest and delivers a GetByVisitNumberInfo from
     * PatientNetFetcher.getByVisitNumber.
     */
    public static void getByVisitNumber(GetByVisitNumberRequest info, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getByVisitNumber(body).subscribe(new Observer<FetcherResponse<GetByVisitNumberInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GetByVisitNumberInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Takes a GetDetailRequest but delivers the same GetByVisitNumberInfo type as
     * getByVisitNumber, so one result handler can serve both calls.
     */
    public static void getDeatil(GetDetailRequest info, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getDetail(body).subscribe(new Observer<FetcherResponse<GetByVisitNumberInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GetByVisitNumberInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 获取视频问诊数量
    public static void getHomeVideoCount(GetHomeVideoRequest info, final IBaseCallBack baseCallBack) {
        // Returns at once, with no callback, unless getCerStatus() is exactly
        // STATUS_CERTIFICATION_SUCCESS. Callers must not wait on the callback to clear a loading
        // state.
        if (ApplicationImpl.getCerStatus() != Constant.STATUS_CERTIFICATION_SUCCESS) return;
        // This point is reached only after the certification gate above has passed; from here the
        // pipeline matches the ungated methods.
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().getHomeVideoCount(body).subscribe(new Observer<FetcherResponse<HomeVideoCountInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<HomeVideoCountInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same gate as getHomeVideoCount: nothing is sent and no callback fires unless getCerStatus()
     * is STATUS_CERTIFICATION_SUCCESS.
     */
    public static void getHomeNeedCount(GetHomeVideoRequest info, final IBaseCallBack baseCallBack) {
        if (ApplicationImpl.getCerStatus() != Constant.STATUS_CERTIFICATION_SUCCESS) return;
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        // The payload is a list. An empty list is non-null, so it is reported as success with zero
        // entries rather than as an error.
        new PatientNetFetcher().getHomeNeedCount(body).subscribe(new Observer<FetcherResponse<List<HomeCalendarCountInfo>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<List<HomeCalendarCountInfo>> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses GetByVisitNumberNetFetcher instead of PatientNetFetcher, while delivering the same
     * GetByVisitNumberInfo type as getByVisitNumber and getDeatil.
     */
    public static void queryByPatientsList(QueryByPatientsListRequest info, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new GetByVisitNumberNetFetcher().queryByPatientsList(body).subscribe(new Observer<FetcherResponse<GetByVisitNumberInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<GetByVisitNumberInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The key string goes straight to the fetcher with no JSON body, and the payload comes back as
     * an HstSwitchInfo.
     */
    public static void getGlobalKeyValueInfo(String key, final IBaseCallBack baseCallBack) {
        new PatientNetFetcher().getGlobalKeyValueInfo(key).subscribe(new Observer<FetcherResponse<HstSwitchInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<HstSwitchInfo> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Serializes a MarkSearchRequest and delivers a MarkSearchList from
     * PatientNetFetcher.markSearch.
     */
    public static void markSearch(MarkSearchRequest info, final IBaseCallBack baseCallBack) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new PatientNetFetcher().markSearch(body).subscribe(new Observer<FetcherResponse<MarkSearchList>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<MarkSearchList> response) {
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Builds the MarkCountRequest itself from a single order code and sends it through
     * IhcListhomeFetcher instead of PatientNetFetcher.
     */
    public static void countByOrderId(String orderCode, final IBaseCallBack baseCallBack) {
        MarkCountRequest markCountRequest = new MarkCountRequest();
        // With default Gson settings, null fields are left out of the output. A null orderCode
        // therefore produces the body {} rather than an orderId of null.
        markCountRequest.orderId = orderCode;
        Gson gson = new Gson();
        String jsonString = gson.toJson(markCountRequest);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        new IhcListhomeFetcher().countByOrderId(body).subscribe(new Observer<FetcherResponse<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> response) {
                // The payload is typed only as Object, so callers must cast the value passed to
                // onSuccess to whatever type they expect.
                if (response != null && response.code == 0 && response.data != null) {
                    baseCallBack.onSuccess(response.data);
                } else {
                    baseCallBack.onError("", 0, response.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
