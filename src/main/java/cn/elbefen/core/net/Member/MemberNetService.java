/*
 * Declares the Retrofit POST endpoints for listing a doctor's members and for adding or removing
 * members in groups. Each one sends a caller-built RequestBody and returns an Observable of
 * FetcherResponse around the typed payload. MembernetFetcher creates the proxy and adds threading
 * and error handling, and the relative paths resolve against the base URL that the fetcher names.
 */
package cn.elbefen.core.net.Member;

import cn.elbefen.core.netmodel.member.result.MemberLIstLetter;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.netmodel.member.result.Memberdetail;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MemberNetService {

    /**
     * 查询受托医生名下的会员(分页)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("c-union/doctor/patient/searchList")
    Observable<FetcherResponse<Memberdetail>> searchList(@Body RequestBody memberRquest);
    /**
     * 查询受托医生名下的会员(分页)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("c-union/doctor/patient/searchFollowList")
    Observable<FetcherResponse<List<MemberPersionItem>>> searchFollowList(@Body RequestBody memberRquest);

    /**
     * 查询受托医生名下的会员详情
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("c-union/doctor/patient/searchListLetter")
    Observable<FetcherResponse<MemberLIstLetter>> searchListLetter(@Body RequestBody memberRquest);

    /**
     *群组会员
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("c-union/doctor/group/createGroupPatientByPatient")
    Observable<FetcherResponse<Object>> createGroupPatientByPatient(@Body RequestBody groupRquest);

    /**
     *群组关联会员删除
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("c-union/doctor/group/delGroupPatient")
    Observable<FetcherResponse<Object>> delGroupPatient(@Body RequestBody groupRquest);


}
