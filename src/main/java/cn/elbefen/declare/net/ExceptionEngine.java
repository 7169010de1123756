/*
 * Maps any Throwable from a network stream to an ApiException carrying a numeric code and a
 * user-facing message. HttpResponseFunc feeds stream errors through handleException. The checks
 * run in order, so the first matching type decides the code, and anything unmatched becomes
 * UNKNOWN with an empty message. An HTTP 401 also posts a login event on the default EventBus.
 */
package cn.elbefen.declare.net;

import android.text.TextUtils;
import android.util.Log;

import cn.elbefen.declare.data.NotifyEvent;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    private static final int LOGIN_INVALIDATION = 401;

    public static ApiException handleException(Throwable e){


        Log.d("当前的异常是",e.toString());
        if (e instanceof retrofit2.HttpException){
            retrofit2.HttpException httpException = (retrofit2.HttpException)e;
            ApiException ex = new ApiException(e,ERROR.HTTP_ERROR);
            // Every HTTP status other than 401 gets the same network-unavailable text. A 401 gets
            // an empty message and instead posts a NotifyEvent named MSG_USER_GOTO_LOGIN.
            if (httpException.code() != LOGIN_INVALIDATION){
                ex.message = "网络不可用";
            }else {
                ex.message = "";
                EventBus.getDefault().post(new NotifyEvent("MSG_USER_GOTO_LOGIN",""));
            }
            return ex;
        }else if (e instanceof ServerException){
            ServerException serverException = (ServerException)e;
            // A ServerException keeps its own code and message rather than one of the ERROR
            // values.
            ApiException ex = new ApiException(serverException,serverException.code);
            ex.message = serverException.message;
            return ex;
        } else if(e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException){
            Log.d("ddddd",e+"==");
            ApiException ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        }else if (e instanceof ConnectException
                || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            ApiException ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "网络不可用";
            return ex;
        } else {
            ApiException ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "";
            return ex;
        }
    }


    /**
     * This is a non-static inner class, so an instance needs an enclosing ExceptionEngine.
     */
    public class ServerException extends RuntimeException{
        public int code;
        public String message;
    }


    public static class ApiException extends Exception{

        public int code;
        public String message;

        public ApiException(Throwable e,int code){
            super(e);
            this.code = code;
        }

        @Override
        public String getMessage(){
            // Never returns null: a null or empty message becomes an empty string, which is what
            // the 401 and UNKNOWN cases produce.
            if (!TextUtils.isEmpty(message)){
                return message;
            }
            return "";
        }
    }

    /**
     * Local error codes 1000 to 1003 that handleException assigns to failures that are not
     * ServerExceptions.
     */
    public class ERROR {

        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;

        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;

        /**
         * HTTP错误
         */
        public static final int HTTP_ERROR = 1003;
    }

}
