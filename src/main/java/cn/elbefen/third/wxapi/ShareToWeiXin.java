/*
 * Builds WeChat share messages for images and video links and sends them to a chat or to the
 * timeline. Each public entry point wraps its payload in a WXMediaMessage and attaches a PNG
 * thumbnail made by Util when it has an image for one. All of them end in send, which reads the
 * app ID from the application's base config and checks that WeChat is installed. It then registers
 * the app and fires one request. When sending is not possible it posts a toast on the main thread
 * instead.
 */
package cn.elbefen.third.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.third.R;
import cn.elbefen.third.utils.Util;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信好友（会话）或朋友圈。AppID 取自 iBaseConfigureInfo.getShareWSdkAppId()。
 */
public class ShareToWeiXin {

    /**
     * 视频链接分享给微信好友
     */
    public static void shareWeixin(Context context, String videoUrl, String name, Bitmap thumb, String fileId) {
        shareVideo(context, videoUrl, name, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 图片分享，scene 0 为好友，1 为朋友圈
     */
    public static void shareWXImage(Context context, String title, String description, Bitmap bmp, int scene) {
        if (bmp == null) return;
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.title = title;
        msg.description = description;
        msg.thumbData = Util.bmpToByteArray(Util.createBitmapThumbnail(bmp));
        // Any scene other than the timeline value falls back to a chat, so an unexpected number
        // never reaches the SDK.
        send(context, msg, "img", scene == SendMessageToWX.Req.WXSceneTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 图片数据分享，type 1 为好友，2 为朋友圈
     */
    public static void shareWeiXinImage(Context context, byte[] imageData, int type) {
        if (imageData == null) return;
        WXImageObject imageObject = new WXImageObject(imageData);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        // Decoding is done only for the thumbnail; if it fails, the image is still sent without
        // one.
        Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bmp != null) {
            msg.thumbData = Util.bmpToByteArray(Util.createBitmapThumbnail(bmp));
        }
        // Unlike shareWXImage, this method takes 2 for the timeline; every other value, including
        // 1, means a chat.
        send(context, msg, "img", type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 直播视频分享给微信好友
     */
    public static void shareWeixinVideo(Context context, String id, String url, String title, Bitmap thumb) {
        shareVideo(context, url, title, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 直播视频分享到朋友圈
     */
    public static void shareWeixinFriendVideo(Context context, String id, String url, String title, Bitmap thumb) {
        shareVideo(context, url, title, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareVideo(Context context, String videoUrl, String title, Bitmap thumb, int scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        // A missing thumbnail is allowed; the video then goes out with no thumbData.
        if (thumb != null) {
            msg.thumbData = Util.bmpToByteArray(Util.createBitmapThumbnail(thumb));
        }
        send(context, msg, "video", scene);
    }

    private static void send(final Context context, WXMediaMessage msg, String type, int scene) {
        // The app ID is read again on every send, so a change in the config applies to the next
        // share.
        String appId = ApplicationImpl.getIApplication().getBaseConfigInfo().getShareWSdkAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // An empty app ID and a missing WeChat app lead to the same toast, and nothing is sent.
        if (TextUtils.isEmpty(appId) || !api.isWXAppInstalled()) {
            toast(context, context.getString(R.string.wx_not_installed));
            return;
        }
        api.registerApp(appId);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind ("img" or "video") followed by the current milliseconds gives each request its
        // own transaction tag.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void toast(final Context context, final String text) {
        // 分享可能在子线程发起，提示切回主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
