/*
 * A row of share buttons for a live-video record, which is injected through setmVideoHistory and
 * read only when a button is clicked. The chat button runs Share(1). Share starts a new thread
 * that downloads the cover image, shrinks it to a thumbnail and passes it to the WeChat share
 * helper with the record's id, push-stream URL and title. The code button opens CodeActivity with
 * the record's picture, id, doctor and title, or shows a toast when no record or cover URL is set.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.CodeActivity;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.third.utils.Util;
import cn.elbefen.third.wxapi.ShareToWeiXin;
import cn.elbefen.uikit.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class MyVideoOnLineShareLayout extends FrameLayout  implements View.OnClickListener {

    private LinearLayout ll_video_weichat;
    private LinearLayout ll_video_friend_cricle;
    private LinearLayout ll_video_microblog;
    private LinearLayout ll_video_code;

    private VideoHistory mVideoHistory;

    /**
     * Stores a reference to the record. A null value makes Share return early and makes the code
     * button show the toast.
     */
    public void setmVideoHistory(VideoHistory mVideoHistory) {
        this.mVideoHistory = mVideoHistory;
    }

    public MyVideoOnLineShareLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoOnLineShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);

    }

    public MyVideoOnLineShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);

    }


    /**
     * Inflates the share layout into this view and sends each button's click to onClick. All three
     * constructors call it, so the buttons are wired as soon as the view exists.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_video_online_share, this);
        ll_video_weichat = findViewById(R.id.ll_video_weichat);
        ll_video_friend_cricle = findViewById(R.id.ll_video_friend_cricle_live);
        ll_video_microblog = findViewById(R.id.ll_video_microblog);
        ll_video_code = findViewById(R.id.ll_video_code);

        if (ll_video_weichat != null) {
            ll_video_weichat.setOnClickListener(this);
            ll_video_friend_cricle.setOnClickListener(this);
            ll_video_microblog.setOnClickListener(this);
            ll_video_code.setOnClickListener(this);
        }

        // The friend-circle button is drawn at 20% opacity on white, but its clicks still reach
        // onClick.
        ll_video_friend_cricle.setAlpha(0.2f);
        ll_video_friend_cricle.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_video_weichat) {
            Share(1);
        }

        if (v.getId() == R.id.ll_video_friend_cricle_live) {
        }

        if (v.getId() == R.id.ll_video_microblog) {
        }

        if (v.getId() == R.id.ll_video_code) {

            // Opening the code screen needs a record with a non-empty videoFaceUrl. The screen
            // itself receives livePicUrl, id, doctorName, doctorFaceUrl and liveTitle.
            if (mVideoHistory != null && mVideoHistory.videoFaceUrl != null && mVideoHistory.videoFaceUrl.length() != 0) {
                new CodeActivity.Builder(getContext()).launch(mVideoHistory.livePicUrl, mVideoHistory.id, mVideoHistory.doctorName, mVideoHistory.doctorFaceUrl, mVideoHistory.liveTitle);
            } else {
                Toast.makeText(getContext(), "请设置直播在后台", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Opens a connection to urlpath, decodes the response body into a Bitmap and closes the stream
     * in finally. Returns null when the URL is malformed, when the connection throws an
     * IOException, or when the data cannot be decoded. This is network I/O, so it must run off the
     * main thread, as it does inside Share.
     */
    public Bitmap getBitMBitmap(String urlpath) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The download runs on a new thread so it does not block the UI. A type of 1 shares to a
     * WeChat chat, and any other value uses the helper's friend variant. Nothing is shared if the
     * record is null or the cover yields no bitmap.
     */
    public void Share(final int type) {


        new Thread(new Runnable() {
            @Override
            public void run() {

                if (mVideoHistory == null)
                    return;
                Log.d("当前分享的视频地址是", mVideoHistory.videoFaceUrl + "====" + type + "=====" + (mVideoHistory.pushStreamUrl));

                Bitmap bitmap = getBitMBitmap(CommonUtil.getImageUrl(mVideoHistory.videoFaceUrl));

                if (bitmap == null)
                    return;
                Bitmap thumbBmp = Util.createBitmapThumbnail(bitmap);

                if (type == 1) {
                    ShareToWeiXin.shareWeixinVideo(getContext(), mVideoHistory.id, (mVideoHistory.pushStreamUrl), mVideoHistory.liveTitle, thumbBmp);
                } else {
                    ShareToWeiXin.shareWeixinFriendVideo(getContext(), mVideoHistory.id, (mVideoHistory.pushStreamUrl), mVideoHistory.liveTitle, thumbBmp);
                }
            }
        }).start();
    }
}
