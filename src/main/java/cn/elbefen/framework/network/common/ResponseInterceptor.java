/*
 * Checks each response for a server status header and for a login error code in the JSON body, and
 * sends the user to a maintenance or login screen. The body is read fully into a string, possibly
 * swapped for a fixed error body, and scanned by isTokenNoUse. It is then wrapped into a rebuilt
 * response that keeps the original status code.
 */
package cn.elbefen.framework.network.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.activity.UpdateServiceActivity;
import cn.elbefen.sso.Activity.LoginActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {
    private String TAG ="ResponseInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // string consumes the body stream, which is why a new response with a fresh body is built
        // at the end.
        String bodyString = response.body().string();

        String header = response.header("x-app-status");
        Log.d("当前的头部丝逆袭是", header+"===="+bodyString+"===="+request.url());
        // A missing header leaves the body untouched. Any value other than 000 opens the update
        // screen and replaces the body, so callers see errCode -1 in both head and data.
        if (header!=null &&!header.equals("000")){
            new UpdateServiceActivity.Builder(ApplicationImpl.getAppContext()).launch();
            bodyString = "{\"code\":-1,\"errmsg\":\"系统升级中\",\"msg\":\"系统升级中\",\"data\":{\"errCode\":-1,\"errMsg\":\"系统升级中\"},\"head\":{\"errMsg\":\"系统升级中\",\"errCode\":-1}}";
        }

        isTokenNoUse(bodyString);

        return response.newBuilder()
                .body(ResponseBody.create(null, bodyString))
                .code(response.code())
                .build();
    }

    //添加token可用判断--解析json
    private void isTokenNoUse(String bodyString) {
        // Any failure here, such as a body that is not a JSON object or a head without errCode, is
        // only logged and leaves the response unchanged.
        try{
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(bodyString);
            JsonObject obj = jsonElement.getAsJsonObject() ;
            if(obj == null) return;

            if(!obj.has("head")) return;
            JsonElement headObj = obj.get("head");
            int errCode = headObj.getAsJsonObject().get("errCode").getAsInt();
            if(errCode!=401 && errCode!=901191 && errCode!=901192 && errCode!=1006401) return;

            if (ApplicationImpl.getAppContext()==null) return;

            // Returns early when one of the listed login, update or meeting screens is already on
            // top, so no further login screen is started.
            if(getTopActivity(ApplicationImpl.getAppContext()).contains("CommonActivity")
                    || getTopActivity(ApplicationImpl.getAppContext()).contains("LoginActivity")
                    || getTopActivity(ApplicationImpl.getAppContext()).contains("LoginPhoneCodeActivity")
                    || getTopActivity(ApplicationImpl.getAppContext()).contains("LoginUserPwdActivity") // 登录页时不弹出去登录页选项
                    || getTopActivity(ApplicationImpl.getAppContext()).contains("UpdateVersionActivity")
                    || getTopActivity(ApplicationImpl.getAppContext()).contains("LoginMettingActivity")) {
                return;
            }

            // The token is blanked only after the login screen is started, and only for the listed
            // error codes.
            startLogin(errCode);

            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            userInfo.token = "";
            ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

        }catch (Exception e){
            Log.d("测试异常的类","pkg:"+e.toString());
        }
    }

    public void startLogin(int errCode) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // This code leads to one of two meeting login flows, chosen by the user's tenantId,
        // instead of the general login screen. The method returns before reaching the intent
        // below.
        if (errCode == 1006401) {
            if (userInfo.tenantId.equals("1006")) {
                ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLoginClear(ApplicationImpl.getAppContext());
            } else {
                ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLoginOther(ApplicationImpl.getAppContext());

            }

            return;
        }
        Intent intent = new Intent(ApplicationImpl.getAppContext(), LoginActivity.class);
        // CLEAR_TASK removes the existing activities and takes effect only together with NEW_TASK,
        // which is also required when starting from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationImpl.getAppContext().startActivity(intent);
    }

    //获取栈顶activity名字
    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        ComponentName cn = runningTaskInfo.topActivity;
        Log.d("测试", "pkg:"+cn.getPackageName());
        Log.d("测试", "cls:"+cn.getClassName());
        if (cn.getClassName() == null) return "";
        return cn.getClassName();
    }

}
