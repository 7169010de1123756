/*
 * Bottom sheet offering share, download and delete actions for one video. The constructor only
 * stores the URLs and ids; onCreate, run by show(), binds the four controls that onClick routes.
 * Share fetches the cover image on a background thread and hands a thumbnail to ShareToWeiXin,
 * download goes to VideoDownUtils, and delete goes to PraiseDetailListUtil with this dialog as its
 * callback. Its onSuccess then relays onDelete to the listener, and every click closes the dialog.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.PraiseDetailListUtil;
import cn.elbefen.core.Utils.net.VideoDownUtils;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.third.utils.Util;
import cn.elbefen.third.wxapi.ShareToWeiXin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ShareDownDialog extends Dialog implements View.OnClickListener, IBaseCallBack {

    private Context mContext;
    private LinearLayout ll_dialog_weichat;
    private ImageView iv_dialog_weichat, iv_dialog_downphoto, iv_dialog_delete;
    /**
     * videoUrl is both the share link and the download source, imageUrl is fetched only for the
     * share thumbnail, videoID selects the video to delete, and FileId is passed straight to the
     * share call.
     */
    private String videoUrl;
    private String videoID;
    private String name;
    private int status;
    private String imageUrl;
    private String FileId;
    private TextView tv_delete_buttom_cancle;

    /**
     * When null, the share and delete notifications are dropped; onDelete fires only after a
     * successful delete.
     */
    private ShareDownDialog.OnButtomSureDeleteListener mOnSureDeleteListener;

    @Override
    public void onSuccess(Object o) {
        if (mOnSureDeleteListener != null) {
            mOnSureDeleteListener.onDelete();
        }
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    public void setOnDeleteListener(ShareDownDialog.OnButtomSureDeleteListener listener) {
        this.mOnSureDeleteListener = listener;
    }

    public ShareDownDialog(Context context, String videoUrl, String name, int status, String imageUrl, final String videoID, final String FileId) {
        super(context, R.style.BottomShareDialog);
        mContext = context;
        this.videoUrl = videoUrl;
        this.name = name;
        this.status = status;
        this.imageUrl = imageUrl;
        this.videoID = videoID;
        this.FileId = FileId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smart_buttom_sure_cance_delete);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        attributes.gravity = Gravity.BOTTOM;
        // Zero decor padding plus a width equal to the screen's pixel width makes the sheet span
        // edge to edge, for example 1080 px on a 1080-wide display.
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(attributes);
        setCancelable(true);


        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        initView();

    }


    private void initView() {
        ll_dialog_weichat = findViewById(R.id.ll_dialog_weichat);
        iv_dialog_weichat = findViewById(R.id.iv_dialog_weichat);
        iv_dialog_downphoto = findViewById(R.id.iv_dialog_downphoto);
        iv_dialog_delete = findViewById(R.id.iv_dialog_delete);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);

        iv_dialog_weichat.setOnClickListener(this);
        iv_dialog_downphoto.setOnClickListener(this);
        iv_dialog_delete.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dialog_weichat) {
            dismiss();
            if (mOnSureDeleteListener != null) {
                mOnSureDeleteListener.onWeichat();
            }

            // Reading the image is network I/O, which Android rejects on the main thread, so it
            // runs on a new thread. By then the listener has already been told, and a null bitmap
            // skips the share.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = getBitMBitmap(imageUrl);
                    if (bitmap != null) {
                        //要先压缩
                        bitmap = Util.createBitmapThumbnail(bitmap);

                        ShareToWeiXin.shareWeixin(getContext(), videoUrl, name, bitmap,FileId);
                    }
                }
            }
            ).

                    start();
        }

        if (v.getId() == R.id.iv_dialog_downphoto) {
            VideoDownUtils.downVideo(mContext, videoUrl);
        }
        if (v.getId() == R.id.iv_dialog_delete) {
            // Passing this dialog as the IBaseCallBack is what routes a successful delete to
            // onSuccess.
            PraiseDetailListUtil.deleteVideo(videoID, this);
        }
        if (v.getId() == R.id.tv_delete_buttom_cancle) {

        }
        dismiss();
    }


    public interface OnButtomSureDeleteListener {
        void onDelete();

        void onWeichat();
    }


    /**
     * 通过URL解析出bitmap
     */
    public Bitmap getBitMBitmap(String path) {
        Bitmap bitmap = null;
        // Blocking fetch: an IOException, including a malformed URL, is printed and gives a null
        // result, as does data BitmapFactory cannot decode; the finally closes the stream even if
        // decoding throws.
        try {
            URL url = new URL(path);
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

}
