/*
 * Declares the platform-extend/msg/doctor/notice/searchNew POST, returning a NursingMsgBean in a
 * FetcherHostIDResponse. No Content-Type header is set, so the RequestBody keeps its own media
 * type.
 */
package cn.elbefen.core.net.apiih;

import cn.elbefen.core.bean.NursingMsgBean;
import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IApiIhService {

    /**
     * 查询医生最新通知消息
     */
    @POST("platform-extend/msg/doctor/notice/searchNew")
    Observable<FetcherHostIDResponse<NursingMsgBean>> searchNew(@Body RequestBody requestInfo);

}
