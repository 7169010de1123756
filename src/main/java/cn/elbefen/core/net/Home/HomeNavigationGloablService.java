/*
 * Declares two Retrofit endpoints. One is a GET that sends the doctor id as a query parameter and
 * returns a list of menu items. The other is a POST that sends a caller-built body and returns a
 * list wrapped in FetcherHostIDResponse.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.module.video.VideoPraiseCount;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeNavigationGloablService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("platformCore/getAppMenusByDoctorId") Observable<FetcherResponse<List<HomeNavigationItem>>> getMenu(@Query("doctorId") String doctorId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("sob/auditRecipe/visitList/")
    Observable<FetcherHostIDResponse<List<VideoPraiseCount>>> visitList(@Body RequestBody body);
}
