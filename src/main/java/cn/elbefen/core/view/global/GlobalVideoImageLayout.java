/*
 * Loads per-user image and video values plus a short-video SDK licence when the view is
 * initialised. initWidget, the base-class hook overridden here, first calls getData. getData fires
 * two asynchronous GET requests, and each success callback writes its string into the logged-in
 * UserInfo and saves it. It then calls getTXUGCLicence only if TXUGCBase reports no licence. That
 * request is keyed by the stored tenant id, and its JSON reply supplies the url and key handed to
 * TXUGCBase.setLicence. No request blocks, and every result arrives later through callbacks.
 */
package cn.elbefen.core.view.global;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.netmodel.global.factory.OnGlobalEnum;
import cn.elbefen.core.netmodel.global.factory.OnGlobalFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.uikit.BaseFrameLayout;

import com.google.gson.Gson;
import com.tencent.ugc.TXUGCBase;

public class GlobalVideoImageLayout extends BaseFrameLayout {

    public GlobalVideoImageLayout(Context context) {
        super(context);
    }

    public GlobalVideoImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalVideoImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * User data is requested on every init, but the licence request runs only when the SDK returns
     * an empty licence string, so an already-set licence costs no network call.
     */
    @Override
    protected void initWidget(Context context) {
        //头像 视频
        getData();
        //腾讯云短视频授权
        String txUgcLicence = TXUGCBase.getInstance().getLicenceInfo(getContext());
        Log.d("GlobalVideoImageLayout", "检查小视频的licence = " + txUgcLicence);
        if (TextUtils.isEmpty(txUgcLicence)) {
            getTXUGCLicence();
        }
    }

    /**
     * Both requests are sent without waiting for each other. Each success writes one field of the
     * same UserInfo object captured here and saves the whole object, so a later response saves an
     * object that also carries the earlier value. Failures are ignored, leaving the field as it
     * was.
     */
    public void getData(){
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        OnNetWorkService imageService = OnGlobalFacory.getChatService(OnGlobalEnum.GLOBAL_KEY.getNameType());
        // A null service ends the method here, so the video request is skipped as well.
        if (imageService == null) return;
        imageService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d("当前的类型是" ,response+"=====");
                // The response is cast to String, so any other response type throws
                // ClassCastException inside the callback.
                mUserInfo.mImageName = (String) response;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
            }

            @Override
            public void onFail(String reason) {

            }
        });
        imageService.onRequestGet(OnGlobalEnum.GLOBAL_IMAGE_TYPE.getNameType());

        OnNetWorkService vidioService = OnGlobalFacory.getChatService(OnGlobalEnum.GLOBAL_KEY.getNameType());
        if (vidioService == null) return;
        vidioService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object response) {
                mUserInfo.mVideoName = (String) response;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
            }

            @Override
            public void onFail(String reason) {

            }
        });
        vidioService.onRequestGet(OnGlobalEnum.GLOBAL_VIDEO_TTYPE.getNameType());
    }


    private void getTXUGCLicence() {
        // A missing preference gives the default 0, which means no tenant and no licence request.
        int tenantId = PreferencesUtil.getPreferences("tenantid", Integer.valueOf(0)).intValue();
        if (tenantId == 0) return;
        OnNetWorkService onNetWorkService = OnGlobalFacory.getChatService(OnGlobalEnum.GLOBAL_KEY.getNameType());
        if (onNetWorkService == null) return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                try {
                    Log.d("GlobalVideoImageLayout", "短视频配置信息 成功 ==> " + response);
                    // A null or non-JSON response makes toString or fromJson throw; the catch only
                    // logs it, and the SDK licence stays unset.
                    HstSwitchInfo hstSwitchInfo = gson.fromJson(response.toString(), HstSwitchInfo.class);
                    TXUGCBase.getInstance().setLicence(ApplicationImpl.getAppContext(), hstSwitchInfo.url, hstSwitchInfo.key);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("GlobalVideoImageLayout", "短视频配置信息 Exception ==> " + e.getMessage());
                }
            }

            @Override
            public void onFail(String reason) {
                Log.d("GlobalVideoImageLayout", "短视频配置信息 失败 ==> " + reason);
            }
        });
        onNetWorkService.onRequestGet("APP_LICENSE_DATA");
    }
}
