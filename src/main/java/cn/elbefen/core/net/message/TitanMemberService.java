/*
 * Retrofit interface with one endpoint: the RequestBody is POSTed unchanged to
 * doctor/getImRecordList with a JSON UTF-8 Content-Type, and the reply is parsed as
 * FetcherResponse<ResultList>.
 */
package cn.elbefen.core.net.message;

import cn.elbefen.core.module.message.ResultList;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TitanMemberService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("doctor/getImRecordList")
    Observable<FetcherResponse<ResultList>> getImRecordList(@Body RequestBody body);

}
