package cn.elbefen.declare.util;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart part that the upload services send.
 */
public class MultiUploadUtil {

    /**
     * The file as form field "file", typed by its name (application/octet-stream when unknown).
     */
    public static MultipartBody.Part fileToMultipartBodyPart(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }
}
