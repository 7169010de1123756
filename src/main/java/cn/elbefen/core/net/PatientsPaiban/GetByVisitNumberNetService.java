/*
 * Declares one Retrofit POST that sends a raw body, with the JSON content type fixed by the header
 * annotation, and returns the parsed GetByVisitNumberInfo response.
 */
package cn.elbefen.core.net.PatientsPaiban;

import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GetByVisitNumberNetService {

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    //获取病人流量排版信息
    @POST("titan-api/v1.0/appt/registration/queryByPatientsList")
    Observable<FetcherResponse<GetByVisitNumberInfo>>
    queryByPatientsList(@Body RequestBody body);
}
