/*
 * Registers and unregisters this device's push client id with the message-push service for the
 * logged-in user. Both calls send a JSON ReqRegisterPush built from the fixed value "2" and an id.
 * registerPush sends the client id it is given, discards the outcome and gives no feedback.
 * removePush sends the pushId stored on UserInfo and reports the result through an IBaseCallBack.
 * initPush has an empty body.
 */
package cn.elbefen.sso.utils;

import android.content.Context;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.model.ReqRegisterPush;
import cn.elbefen.sso.net.messagePush.MessagePushNetFetcher;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PushUtil {

    public static void registerPush(String clientId) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Registration needs both a logged-in user and a token that Textviews.isNull does not
        // judge empty. Otherwise nothing is sent.
        if (userInfo == null || Textviews.isNull(userInfo.token)) {
            return;
        }
        // Users of tenant "1006" never register for push.
        if ("1006".equals(userInfo.tenantId)) return;
        ReqRegisterPush registerPush = new ReqRegisterPush("2", clientId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(registerPush);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        MessagePushNetFetcher messagePushNetFetcher = new MessagePushNetFetcher();
        // Every observer method is empty, so success, error codes and transport failures are all
        // silently dropped and the caller cannot tell whether registration happened.
        messagePushNetFetcher.registerPush(body).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> fetcherResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void removePush(final Context context,final IBaseCallBack iBaseCallBack) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // With no logged-in user the method returns without calling either callback, so a caller
        // waiting on the callback gets no answer.
        if (userInfo == null){
            return;
        }
        String pushId = userInfo.pushId;
        // A null or empty stored pushId means there is nothing to remove, so this reports success
        // at once without a network call.
        if (pushId == null || pushId.equals("")) {
            if (iBaseCallBack != null)iBaseCallBack.onSuccess("");
        } else {
            // The removal uses the pushId stored on the user, not a client id passed in by the
            // caller.
            ReqRegisterPush registerPush = new ReqRegisterPush("2", pushId);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(registerPush);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            MessagePushNetFetcher messagePushNetFetcher = new MessagePushNetFetcher();
            messagePushNetFetcher.removePush(body).subscribe(new Observer<FetcherResponse<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(FetcherResponse<Object> fetcherResponse) {
                    // A null response returns without invoking either callback.
                    if (fetcherResponse == null)return;
                    // Any nonzero server code is reported as -1 with an empty message, so the
                    // server's own code and text are not passed on.
                    if (fetcherResponse.code != 0){
                        if (iBaseCallBack != null)iBaseCallBack.onError("",-1,"");
                        return;
                    }
                    if (iBaseCallBack != null)iBaseCallBack.onSuccess("");
                }

                @Override
                public void onError(Throwable e) {
                    if (iBaseCallBack != null)iBaseCallBack.onError("",-1,"");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void initPush(Context context) {
    }

}
