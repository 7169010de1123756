/*
 * Declares two GET endpoints under doctorTemplate whose arguments travel only as query parameters
 * built from a string map. Each sets a form-urlencoded Content-Type header, although a GET here
 * sends no body.
 */
package cn.elbefen.sso.net.apitcms;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.bean.AgencyRoleBean;
import cn.elbefen.sso.bean.TemplateInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface IApiTCmsService {

    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @GET("doctorTemplate/getListByDoctorId")
    Observable<FetcherResponse<List<AgencyRoleBean>>> getAllAgencyModule(@QueryMap HashMap<String, String> map);

    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @GET("doctorTemplate/getByTemplateId")
    Observable<FetcherResponse<TemplateInfoBean>> getByTemplateId(@QueryMap HashMap<String, String> map);
}
