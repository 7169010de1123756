/*
 * Sends media records and files to the server and reports each outcome to an IBaseCallBack as
 * onSuccess(data) or onError("", code, message). uploadPhoto builds one PhotoUploadRequestt from
 * its arguments and the logged-in user, sends it as a one-element JSON array through
 * FilesPushNetFetcher.save, and passes the response data on. pushFile sends a file as a multipart
 * part through ApiIhFetcher.filesPush and passes on only the returned fileId. Both methods treat a
 * null reply, a nonzero code or null data as failure.
 */
package cn.elbefen.sso.utils;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.MultiUploadUtil;
import cn.elbefen.sso.model.PhotoUploadRequestt;
import cn.elbefen.sso.model.RespFilesPush;
import cn.elbefen.sso.net.apiih.ApiIhFetcher;
import cn.elbefen.sso.net.filesPush.FilesPushNetFetcher;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoUploadUtils {

    /**
     * Returns at once, with no callback, when nobody is logged in, because the creator, tenant and
     * fallback doctor all come from the current UserInfo.
     */
    public static void uploadPhoto(String ownerId, int duration, String objectKey, String mediaUrl, String businessId, String patientId, int currentPage,final IBaseCallBack mIBaseCallBack) {
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService()
                .getUserInfo();
        if (userInfo == null){
            return;
        }
        PhotoUploadRequestt photoUploadRequestt = new PhotoUploadRequestt();
        photoUploadRequestt.setCoverUrl(objectKey);
        photoUploadRequestt.setMediaUrl(mediaUrl);
        // Business ids containing "SP" or "IC" credit the record to ownerId; any other id credits
        // the logged-in doctor. For example, "SP12" uses ownerId and "AB12" uses
        // userInfo.doctorId. The creator is always the logged-in doctor.
        if (businessId.contains("SP")||businessId.contains("IC")){
            photoUploadRequestt.setDoctorId(ownerId);
        }else {
            photoUploadRequestt.setDoctorId(userInfo.doctorId);
        }
        photoUploadRequestt.setDuration(duration);
        photoUploadRequestt.setBusinessId(businessId);
        photoUploadRequestt.setCreatorId(userInfo.doctorId);
        // objectKey serves as both the cover URL and the media type switch: a null key gives type
        // 1, and any non-null key, even an empty one, gives type 3.
        photoUploadRequestt.setMediaType(objectKey == null ? 1 : 3);
        photoUploadRequestt.setTenantId(userInfo.tenantId);
        // The group id is the business id itself, so records with the same business id share a
        // group.
        photoUploadRequestt.setGroupId(businessId);
        photoUploadRequestt.setPatientId(patientId);
        photoUploadRequestt.setSeq(currentPage);
        // The request is wrapped in a list, so the JSON body is an array holding exactly one
        // object.
        List<PhotoUploadRequestt> list = new ArrayList<>();
        list.add(photoUploadRequestt);

        Gson gson = new Gson();
        String toJson = gson.toJson(list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        FilesPushNetFetcher filesPushNetFetcher = new FilesPushNetFetcher();
        // The Disposable is not kept, so this request cannot be cancelled from here. The callback
        // may fire after the caller is gone.
        filesPushNetFetcher.save(body).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> respFilePush) {
                // Only code 0 with non-null data is a success; any other reply goes to onError
                // with the server's code and message (-1 and "" for no reply).
                if (respFilePush == null || respFilePush.code != 0 || respFilePush.data == null) {
                    if (mIBaseCallBack != null) {
                        mIBaseCallBack.onError("", respFilePush == null ? -1 : respFilePush.code, respFilePush == null ? "" : respFilePush.errmsg);
                    }
                    return;
                }
                if (mIBaseCallBack != null) {
                    mIBaseCallBack.onSuccess(respFilePush.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mIBaseCallBack != null) {
                    // On a transport or parse failure the code is -1 and the message is
                    // e.toString(), which carries the exception class name along with its message.
                    mIBaseCallBack.onError("",-1,e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports the server's fileId for the uploaded file rather than the whole response.
     */
    public static void pushFile(final File file,final IBaseCallBack mIBaseCallBack) {
        MultipartBody.Part body = MultiUploadUtil.fileToMultipartBodyPart(file);
        ApiIhFetcher filePushNetFetcher = new ApiIhFetcher();
        filePushNetFetcher.filesPush(body).subscribe(new Observer<FetcherHostIDResponse<RespFilesPush>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherHostIDResponse<RespFilesPush> respFilePush) {
                // This uses the same success rule as uploadPhoto, but this response type keeps its
                // error text in msg rather than errmsg.
                if (respFilePush == null || respFilePush.code != 0 || respFilePush.data == null) {
                    if (mIBaseCallBack != null) {
                        mIBaseCallBack.onError("", respFilePush == null ? -1 : respFilePush.code, respFilePush == null ? "" : respFilePush.msg);
                    }
                    return;
                }
                String fileId = respFilePush.data.fileId;
                if (mIBaseCallBack != null) {
                    mIBaseCallBack.onSuccess(fileId);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mIBaseCallBack != null) {
                    // Unlike uploadPhoto, this passes e.getMessage(), which can be null for
                    // exceptions created without a message.
                    mIBaseCallBack.onError("",-1,e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
