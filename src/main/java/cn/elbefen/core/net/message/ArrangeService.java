/*
 * Declares two POST endpoints under appt/third-party/: searchRegister, with an Object payload, and
 * queryList, typed as InquiryEntity. Both set the JSON Content-Type header, so Retrofit labels the
 * caller's RequestBody application/json;charset=UTF-8 whatever media type it was built with.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ArrangeService {
    /**
     * 复诊单挂号
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("appt/third-party/searchRegister")
    Observable<FetcherResponse<Object>> searchRegister(@Body RequestBody requestInfo);

    /**
     * 视频咨询列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("appt/third-party/queryList")
    Observable<FetcherResponse<InquiryEntity>> getVideoInquiryList(@Body RequestBody requestInfo);

}
