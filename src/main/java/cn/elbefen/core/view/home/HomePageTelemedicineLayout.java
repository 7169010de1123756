/*
 * Runs the telemedicine entry flow for the navigation grid, as a view with no content of its own.
 * getHost fetches tenant info, stores the host's domain, and then calls getLoginStatus.
 * getLoginStatus looks at the meetToken stored in the login service's UserInfo. An empty or
 * placeholder token opens LoginMettingActivity; otherwise the token login service runs, its new
 * token is saved, and then getMeetToken follows. getMeetToken stores the meeting type and id in
 * UserInfo and opens the conference web page. The steps share state only through PreferencesUtil
 * and the UserInfo held by the login service.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import cn.elbefen.core.activity.LoginMettingActivity;
import cn.elbefen.core.module.home.MeetInfo;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.model.HostNameResult;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseFrameLayout;

public class HomePageTelemedicineLayout extends BaseFrameLayout {
    public HomePageTelemedicineLayout(Context context) {
        super(context);
    }

    public HomePageTelemedicineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageTelemedicineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is inflated; the view exists only for its methods, which need its context.
     */
    @Override
    protected void initWidget(Context context) {
    }

    /**
     * The host's defaultDomainName is stored under MEET_HOST before the login check runs. Errors
     * are shown to the user as a toast, so the flow can be started again.
     */
    public void getHost() {
        // Each step starts only from the previous step's success callback, so the order is always
        // host, then login status, then meeting info.
        SsoNetUtil.getTenantInfoById("1006", new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast; the tenant lookup must return a HostNameResult.
                HostNameResult hostNameResult = (HostNameResult) object;
                PreferencesUtil.putPreferences("MEET_HOST", hostNameResult.defaultDomainName);
                getLoginStatus();
            }

            @Override
            public void onError(String msg, int code, String body) {
                if (getContext() == null) {
                    return;
                }
                String text = Textviews.isNull(msg) ? "获取服务地址失败,请重试" : msg;
                Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * userInfo must be non-null, because its fields are read directly; the stored token decides
     * whether the user must log in to the meeting service.
     */
    private void getLoginStatus() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        Log.d("当前的是不是空", Textviews.isNull(userInfo.meetToken) + "=====" + userInfo.meetToken);
        // && binds tighter than ||, so the condition is true when the token equals this literal,
        // or when Textviews.isNull reports it as empty; either case opens the meeting login with
        // false.
        if (userInfo.meetToken != null && "123".equals(userInfo.meetToken) || Textviews.isNull(userInfo.meetToken)
                || Textviews.isNull(userInfo.meetToken)) {
            new LoginMettingActivity.Builder(getContext()).launch(false);
        } else {
            // A null service from the factory ends the flow without any message to the user.
            OnNetWorkService onNetServicehome = OnHomeFacory.getChatService(OnHomeEnum.HOME_LOGIN_BY_TOKEN.getNameType());
            if (onNetServicehome == null) {
                return;
            }
            onNetServicehome.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The returned object's toString is taken as the new token and saved through
                    // setUserInfo before the meeting info request runs.
                    String meetToken = object.toString();
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.meetToken = meetToken;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                    getMeetToken();
                }

                @Override
                public void onFail(String msg) {
                    // When the token login fails, the meeting login screen opens with true, unlike
                    // the false used for a missing token.
                    new LoginMettingActivity.Builder(getContext()).launch(true);
                }
            });
            onNetServicehome.onRequestGet(new Object());
        }
    }

    /**
     * Public, and also called after a successful token login. On success it saves the meeting type
     * and id and opens the conference page; on failure it shows a login-expired toast.
     */
    public void getMeetToken() {
        OnNetWorkService onNetServicehome = OnHomeFacory.getChatService(OnHomeEnum.HOME_MINE_TELEMEDICINEt.getNameType());
        if (onNetServicehome == null) {
            return;
        }
        onNetServicehome.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast; the service must return a MeetInfo.
                MeetInfo meetInfo = (MeetInfo) object;
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                userInfo.type = meetInfo.type;
                userInfo.meetId = meetInfo.id;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                String router = String.format("/teleconference/my-conference");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("router", router);
                getContext().startActivity(intent);

            }

            @Override
            public void onFail(String msg) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "登陆失效,请重新登陆", Toast.LENGTH_LONG).show();
            }
        });
        onNetServicehome.onRequestGet(new Object());
    }
}
