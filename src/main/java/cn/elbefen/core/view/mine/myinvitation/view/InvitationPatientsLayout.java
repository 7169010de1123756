/*
 * Builds the patient invitation poster with the same share and save buttons and loading animation,
 * but the QR image source depends on the codeType returned by getInvitationMember. Type 1 encodes
 * the returned path as a QR bitmap, type 2 loads the image at fileUrl with Glide, and type 3 makes
 * a second request for a public QR URL and encodes that. Any other type, a null result or an error
 * leaves the animation running. The request is sent only when the logged-in user has both a doctor
 * account id and a tenant id, although the call itself takes only the context.
 */
package cn.elbefen.core.view.mine.myinvitation.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.invitation.DocInvitationInfo;
import cn.elbefen.core.view.dialog.ShareDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.third.utils.CodeDiagramUtils;
import cn.elbefen.uikit.utils.BitmapUtil;
import cn.elbefen.uikit.utils.CommonUtil;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import me.drakeet.support.toast.ToastCompat;

public class InvitationPatientsLayout extends LinearLayout {

    private TextView txt_share_poster;//分享海报

    private TextView txt_share_poster_title;

    private View view_share_image;

    private ImageView iv_qr_code;

    private TextView txt_invitation_code;

    /**
     * Set by the invitation callback and read there to choose how the QR image is produced.
     */
    private DocInvitationInfo mDocInvitationInfo;

    private String mShareFile = "";

    public InvitationPatientsLayout(Context context) {
        super(context);
        initViews();
    }

    public InvitationPatientsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvitationPatientsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the children to this layout, so the later
        // lookups find them.
        View rootView = inflate(getContext(), R.layout.layout_invitation_patients, this);
        txt_share_poster = rootView.findViewById(R.id.txt_share_poster);
        txt_share_poster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken per click, so it includes whatever QR image has loaded by
                // then.
                Bitmap bitmap = BitmapUtil.createViewToBitmap(view_share_image);
                new ShareDialog(getContext(), bitmap).show();
            }
        });
        view_share_image = findViewById(R.id.view_share_image);
        txt_share_poster_title = findViewById(R.id.txt_share_poster_title);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        txt_invitation_code = findViewById(R.id.txt_invitation_code);
        // Called after iv_qr_code is assigned; any earlier and the null check would skip the
        // animation.
        startLoad();

        TextView txt_save_poster = rootView.findViewById(R.id.txt_save_poster);
        txt_save_poster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only when the album permission check passes; the context is cast
                // to Activity for it.
                if (CheckPermissionUtil.checkAlbumPermission((Activity) getContext())) {
                    Bitmap bitmap = BitmapUtil.createViewToBitmap(view_share_image);
                    if (bitmap != null) {
                        // An empty path from the gallery save selects the failure toast.
                        String filePath = FileUtil.saveBmp2Gallery(getContext(), bitmap);
                        if (!TextUtils.isEmpty(filePath)) {
                            ToastCompat.makeText(TUIKit.getAppContext(), getContext().getResources().getString(R.string.share_file_success), Toast.LENGTH_SHORT).show();
                        } else {
                            ToastCompat.makeText(TUIKit.getAppContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        UserInfo basicsUser = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // If either id is empty, no request is made and the loading animation is left running.
        if (TextUtils.isEmpty(basicsUser.docAccountId) || TextUtils.isEmpty(basicsUser.tenantId)) {
            return;
        }
        TitanDoctorNetUtil.getInvitationMember(getContext(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                mDocInvitationInfo = (DocInvitationInfo) o;
                // A null result returns early, so the animation is not stopped.
                if (mDocInvitationInfo == null) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                // The destroyed check applies only when the context is an Activity.
                if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
                    return;
                }
                // For code type 1, the path is encoded locally into a 500 by 500 pixel QR bitmap.
                if (mDocInvitationInfo.codeType == 1) {
                    stopLoad();
                    iv_qr_code.setImageBitmap(CodeDiagramUtils.createQRImage(mDocInvitationInfo.path, 500, 500));
                }
                // For code type 2, the image is loaded from fileUrl after CommonUtil.getImageUrl;
                // stopLoad runs first because Glide replaces the animated drawable.
                if (mDocInvitationInfo.codeType == 2) {
                    stopLoad();
                    Glide.with(getContext()).
                            load(CommonUtil.getImageUrl(mDocInvitationInfo.fileUrl)).into(iv_qr_code);
                }
                // For code type 3, the animation keeps running until the second request returns,
                // and it stays running if that request fails.
                if (mDocInvitationInfo.codeType == 3) {
                    TitanDoctorNetUtil.getPublicQrCodeUrl(getContext(), new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object path) {
                            stopLoad();
                            // The success value is cast to String and encoded as a 500 by 500
                            // pixel QR image.
                            iv_qr_code.setImageBitmap(CodeDiagramUtils.createQRImage((String) path, 500, 500));
                        }

                        @Override
                        public void onError(String errorCode, int status, String message) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, int status, String message) {

            }
        });
    }


    /**
     * The cast assumes the image view still shows the animated drawable from the layout, which is
     * true only before a code image replaces it.
     */
    public void startLoad() {
        if (iv_qr_code != null) {
            AnimationDrawable drawable = (AnimationDrawable) iv_qr_code.getDrawable();
            drawable.start();
        }
    }

    public void stopLoad() {
        if (iv_qr_code != null) {
            AnimationDrawable drawable = (AnimationDrawable) iv_qr_code.getDrawable();
            drawable.stop();
        }
    }


}
