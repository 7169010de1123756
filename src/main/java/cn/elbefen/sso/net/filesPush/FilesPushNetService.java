/*
 * Retrofit contract for a multipart file upload and a JSON save of the uploaded media data.
 */
package cn.elbefen.sso.net.filesPush;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.sso.model.RespFilesPush;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FilesPushNetService {

    /**
     * 文件上传
     * @param file
     * @return
     */
    @Multipart
    @POST("base/fs/multiUpload")
    Observable<FetcherResponse<RespFilesPush>> filesPush(@Part MultipartBody.Part file);


    /**
     * 服务器保存上传的图片数据
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("doctor/media/save")
    Observable<FetcherResponse<Object>> save(@Body RequestBody body);
}
