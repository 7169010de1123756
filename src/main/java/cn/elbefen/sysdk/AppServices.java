package cn.elbefen.sysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCallPhoneImpl;
import cn.elbefen.declare.api.IAppCallPhoneService;
import cn.elbefen.declare.api.IAppInfoService;
import cn.elbefen.declare.api.IFaceService;
import cn.elbefen.declare.api.IGroupService;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.framework.utils.FraceTimeUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The host's smaller services, each joined to the module code that does the work.
 */
final class AppServices {

    private AppServices() {
    }

    /** Identity of the running app, sent with every request. */
    static class AppInfo implements IAppInfoService {
        private final Context mContext;

        AppInfo(Context context) {
            mContext = context;
        }

        private PackageInfo packageInfo() {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public int getVersionCode() {
            PackageInfo info = packageInfo();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public String getAppVersion() {
            PackageInfo info = packageInfo();
            return info == null || info.versionName == null ? mContext.getString(R.string.app_version) : info.versionName;
        }

        @Override
        public String getPackage() {
            return mContext.getPackageName();
        }

        @Override
        public String getPushId() {
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            return userInfo == null ? "" : userInfo.pushId;
        }

        @Override
        public String getDeviceType() {
            return "android";
        }
    }

    /** SDK settings, read from the app's resources. */
    static class BaseConfigure implements iBaseConfigureInfo {
        private final Context mContext;

        BaseConfigure(Context context) {
            mContext = context;
        }

        @Override
        public String getHstHost() {
            return mContext.getString(R.string.hst_host);
        }

        @Override
        public String getHstAuthorization() {
            return mContext.getString(R.string.hst_authorization);
        }

        @Override
        public String getHostPort() {
            return mContext.getString(R.string.hst_port);
        }

        @Override
        public String getHstUrl() {
            return mContext.getString(R.string.hst_url);
        }

        @Override
        public String getShareWSdkAppId() {
            return mContext.getString(R.string.wechat_app_id);
        }

        @Override
        public int getTrtcSdkAppId() {
            return mContext.getResources().getInteger(R.integer.trtc_sdk_app_id);
        }

        @Override
        public void initIm() {
            TUIKit.init(mContext, getTrtcSdkAppId());
        }
    }

    /** Masked-number call to a patient, through the chat's call function. */
    static class CallPhone implements IAppCallPhoneService {
        @Override
        public void onCallPhone(Context context, Object object) {
            if (object instanceof ChatInfo) {
                new OnChatFunctionCallPhoneImpl().onChatFunction(null, context, (ChatInfo) object);
            }
        }
    }

    /** Face verification of the given person; the result comes back to callBack. */
    static class Face implements IFaceService {
        @Override
        public void gotoFace(Context context, String name, String idcard, IBaseCallBack callBack) {
            FraceTimeUtils.setOnFaceListener(callBack, 1);
            FraceTimeUtils.switchPayTencent(idcard, name, (Activity) context);
        }
    }

    /** Group avatars kept by key; a group whose members change is marked to be drawn again. */
    static class Group implements IGroupService {
        private final Map<String, Bitmap> mBitmaps = new HashMap<>();
        private final Set<String> mChangedGroups = new HashSet<>();

        @Override
        public void addBitMap(String key, Bitmap bitmap) {
            mBitmaps.put(key, bitmap);
            mChangedGroups.remove(key);
        }

        @Override
        public Bitmap getBitMap(String key) {
            return mChangedGroups.contains(key) ? null : mBitmaps.get(key);
        }

        @Override
        public void addMapGroup(String key) {
            mChangedGroups.add(key);
        }

        @Override
        public void getMember(Context context, String groupId, IBaseCallBack callBack, int imageWidth) {
            IMLiveNetUtil.getMemberIdByGroupId(groupId, callBack);
        }
    }
}
