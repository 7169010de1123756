/*
 * Declares two password POST endpoints, change by old password and reset by telephone number, both
 * answered as FetcherHostIDResponse<String>; with no Headers annotation, the RequestBody's own
 * media type is sent.
 */
package cn.elbefen.sso.net.pwd;

import cn.elbefen.declare.data.FetcherHostIDResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUpdUserPwd {
    //修改用户密码
    @POST("thc-platform-core/unify/updatePasswordByOldPassword")
    Observable<FetcherHostIDResponse<String>> updUserPwd(@Body RequestBody requestBody);

    @POST("thc-platform-core/unify/resetPasswordBytelephoneNumber")
    Observable<FetcherHostIDResponse<String>> resetPasswordBytelephoneNumber(@Body RequestBody requestBody);

}
