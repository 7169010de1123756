/*
 * Base for request classes that hold a callback plus a prepared JSON body or multipart file part
 * for subclasses to send.
 */
package cn.elbefen.declare.net;

import cn.elbefen.declare.util.MultiUploadUtil;

import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *
 * 作用：网络请求封装
 */

public abstract class OnNetWorkService {

    protected OnNetCallback mOnNetCallback;
    protected RequestBody body;
    protected MultipartBody.Part bodyFile;

    public void onRequestGet(Object object) {
    }

    public void onRequest(Object object) {
        // A null object returns early, leaving any body from an earlier call unchanged.
        if (object == null) {
            return;
        }
        // Serializes with a new default Gson each time and wraps the result as UTF-8 JSON.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(object));
    }

    public void onUplaodFile(File file) {
        bodyFile = MultiUploadUtil.fileToMultipartBodyPart(file);
    }

    public void setOnNetCallback(OnNetCallback onNetCallback) {
        mOnNetCallback = onNetCallback;
    }

}
