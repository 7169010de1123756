/*
 * Holds the small service objects that SyApplication builds once and hands to the modules. Each
 * object forwards to other code: the package manager and resources for app identity and SDK
 * settings, the chat call function, face verification, activities for web video, the IM manager,
 * and an in-memory avatar cache. AppInfo and BaseConfigure keep the context they are built with,
 * while the others take a context per call. BaseConfigure.initIm starts the IM and registers the
 * shared GroupVideoListener. For each incoming batch, that listener posts EventBus notices or
 * calls the group video service.
 */
package cn.elbefen.sysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.modules.info.GroupVideo;
import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.core.activity.VideoLivePlayerActivity;
import cn.elbefen.core.module.video.H5VideoCardInfo;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.view.message.chatfunction.impl.OnChatFunctionCallPhoneImpl;
import cn.elbefen.declare.api.IAppCallPhoneService;
import cn.elbefen.declare.api.IAppInfoService;
import cn.elbefen.declare.api.IFaceService;
import cn.elbefen.declare.api.IGroupService;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.framework.utils.FraceTimeUtils;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.uikit.utils.CommonUtil;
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

        /**
         * Looks up this app's own package with no flags; null when the package manager can't find
         * it, so each getter can fall back.
         */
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
            // 0 when the lookup failed.
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public String getAppVersion() {
            PackageInfo info = packageInfo();
            // Falls back to the app_version string resource when the lookup fails or the package
            // has no version name.
            return info == null || info.versionName == null ? mContext.getString(R.string.app_version) : info.versionName;
        }

        @Override
        public String getPackage() {
            return mContext.getPackageName();
        }

        @Override
        public String getPushId() {
            // Empty string when the login service holds no user.
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            return userInfo == null ? "" : userInfo.pushId;
        }

        @Override
        public String getDeviceType() {
            return "android";
        }
    }

    /** SDK settings, read from the app's resources (the WeChat AppID: the setting WECHAT_APP_ID first). */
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
            // PreferencesUtil must be initialised first; SyApplication.onCreate calls
            // PreferencesUtil.init before it builds this object.
            return PreferencesUtil.getPreferences("WECHAT_APP_ID", mContext.getString(R.string.wechat_app_id));
        }

        @Override
        public int getTrtcSdkAppId() {
            // The same integer resource is passed to TUIKit.init in initIm.
            return mContext.getResources().getInteger(R.integer.trtc_sdk_app_id);
        }

        @Override
        public void initIm() {
            TUIKit.init(mContext, getTrtcSdkAppId());
            // One listener for the process: a second start of the IM does not add another.
            TIMManager.getInstance().addMessageListener(GroupVideoListener.INSTANCE);
        }
    }

    /** Masked-number call to a patient, through the chat's call function. */
    static class CallPhone implements IAppCallPhoneService {
        @Override
        public void onCallPhone(Context context, Object object) {
            // Any object that is not a ChatInfo is ignored without a call.
            if (object instanceof ChatInfo) {
                // A fresh call function is made for each call, with null as its first argument.
                new OnChatFunctionCallPhoneImpl().onChatFunction(null, context, (ChatInfo) object);
            }
        }
    }

    /**
     * New IM messages: the message list reloads (MSG_USER_IM_LIST_LOAD); group video notices that
     * arrive as IM custom messages: a change of a call's state goes to the video screens and
     * services, an invitation to the group video service.
     */
    static class GroupVideoListener implements TIMMessageListener {
        /**
         * The one instance that initIm registers with TIMManager.
         */
        static final GroupVideoListener INSTANCE = new GroupVideoListener();

        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            // Posted once per batch, before any element is looked at, so the list reloads even
            // when no message is a custom one.
            EventBus.getDefault().post(new NotifyEvent("MSG_USER_IM_LIST_LOAD", ""));
            for (TIMMessage msg : msgs) {
                for (int i = 0; i < msg.getElementCount(); i++) {
                    // Skips elements that are not custom and messages sent by this user, so the
                    // app does not react to its own notices.
                    if (!(msg.getElement(i) instanceof TIMCustomElem) || msg.isSelf()) {
                        continue;
                    }
                    // The custom element's payload bytes are read as UTF-8 JSON text.
                    String json = new String(((TIMCustomElem) msg.getElement(i)).getData(), StandardCharsets.UTF_8);
                    // The state change test runs first, so a payload that also contains the notify
                    // marker goes only to MSG_TRTC_LIVE_STATE_CHANGE.
                    if (MessageCustomUtil.isStatusChangeCustomMessage(json)) {
                        EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_LIVE_STATE_CHANGE", json));
                    } else if (json.contains(MessageCustomUtil.MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY)) {
                        // The contains test is only a text filter; the parsed type must equal the
                        // constant exactly before the service is called.
                        GroupVideo groupVideo = new Gson().fromJson(json, GroupVideo.class);
                        if (MessageCustomUtil.MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY.equals(groupVideo.type)) {
                            // CommonUtil.activity is the activity SyApplication last saw created
                            // or resumed, or null after that activity is destroyed.
                            ApplicationImpl.getIApplication().getOnGroupVideoService().onGroupVideo(CommonUtil.activity, groupVideo);
                        }
                    }
                }
            }
            // Returning false does not stop other registered message listeners from getting the
            // same messages.
            return false;
        }
    }

    /**
     * The web page's video routes: picking opens my videos in page mode (a pick answers the page),
     * playing opens the player on the card the page sends.
     */
    static class WebVideo implements WebViewBusiness.OnVideoListener, WebViewBusiness.OnVideoPlayH5Listener {
        @Override
        public void onVideo(Context context) {
            Intent intent = new Intent(context, MyVideoListActivity.class);
            // The isH5 extra opens the list in page mode.
            intent.putExtra("isH5", "H5");
            context.startActivity(intent);
        }

        @Override
        public void onVideoPlayH5(Context context, String strJson) {
            // The page's JSON is parsed as an H5VideoCardInfo, then converted to a VideoCardInfo
            // for the player's extra.
            H5VideoCardInfo info = new Gson().fromJson(strJson, H5VideoCardInfo.class);
            Intent intent = new Intent(context, VideoLivePlayerActivity.class);
            intent.putExtra(VideoLivePlayerActivity.VIDEO_CARD_INFO, new VideoCardInfo().ToVideoInfo(info));
            context.startActivity(intent);
        }
    }

    /** Face verification of the given person; the result comes back to callBack. */
    static class Face implements IFaceService {
        @Override
        public void gotoFace(Context context, String name, String idcard, IBaseCallBack callBack) {
            // The callback is set before the check starts, so the result has somewhere to go.
            FraceTimeUtils.setOnFaceListener(callBack, 1);
            // The context must be an Activity; any other context fails the cast.
            FraceTimeUtils.switchPayTencent(idcard, name, (Activity) context);
        }
    }

    /** Group avatars kept by key; a group whose members change is marked to be drawn again. */
    static class Group implements IGroupService {
        /**
         * Held in memory only, so all avatars are lost with the process.
         */
        private final Map<String, Bitmap> mBitmaps = new HashMap<>();
        /**
         * Keys of groups whose stored avatar is out of date.
         */
        private final Set<String> mChangedGroups = new HashSet<>();

        @Override
        public void addBitMap(String key, Bitmap bitmap) {
            // Storing a new bitmap clears the changed mark for that key.
            mBitmaps.put(key, bitmap);
            mChangedGroups.remove(key);
        }

        @Override
        public Bitmap getBitMap(String key) {
            // A changed group reads as null even while its old bitmap is kept. For example,
            // addBitMap("g", b1) then addMapGroup("g") makes getBitMap("g") null until
            // addBitMap("g", b2) returns b2.
            return mChangedGroups.contains(key) ? null : mBitmaps.get(key);
        }

        @Override
        public void addMapGroup(String key) {
            mChangedGroups.add(key);
        }

        @Override
        public void getMember(Context context, String groupId, IBaseCallBack callBack, int imageWidth) {
            // Member ids are fetched over the network, and the result arrives through callBack.
            IMLiveNetUtil.getMemberIdByGroupId(groupId, callBack);
        }
    }
}
