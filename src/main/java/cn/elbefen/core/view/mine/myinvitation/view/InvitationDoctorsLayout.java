/*
 * Builds the doctor invitation poster, lets the user share it or save it to the gallery, and fills
 * its QR image from invitation data fetched over the network. Each constructor runs initViews. It
 * wires both buttons, starts the loading animation on the QR image, and then requests the
 * invitation with the logged-in user's doctor account id and tenant id. If either id is empty, no
 * request is sent and the animation keeps running. On success the callback stores the invitation
 * and checks that the host activity is still alive. It then stops the animation and shows a QR
 * bitmap of the invitation URL.
 */
package cn.elbefen.core.view.mine.myinvitation.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.invitation.DocInvitationInfo;
import cn.elbefen.core.net.Request.DocInvitationHisRequest;
import cn.elbefen.core.view.dialog.ShareDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.third.utils.CodeDiagramUtils;
import cn.elbefen.uikit.utils.BitmapUtil;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import me.drakeet.support.toast.ToastCompat;

public class InvitationDoctorsLayout extends FrameLayout {

    private TextView txt_share_poster;//分享海报

    /**
     * Both buttons take a snapshot of this view at click time, so whatever it shows then is what
     * gets shared or saved.
     */
    private View view_share_image;//分享图片View

    /**
     * Stays null until the network callback sets it.
     */
    private DocInvitationInfo mDocInvitationInfo;//邀请信息

    private TextView txt_share_poster_title;//问候语

    private ImageView iv_qr_code;//二维码

    private TextView txt_invitation_code;//邀请码

    /**
     * Every constructor calls initViews, so the layout works whether it is created in code or
     * inflated from XML.
     */
    public InvitationDoctorsLayout(Context context) {
        super(context);
        initViews();
    }

    public InvitationDoctorsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InvitationDoctorsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root puts the layout's children directly under this frame, so
        // the later findViewById calls search this view's own tree.
        View rootView = inflate(getContext(), R.layout.layout_invitation_doctors, this);
        txt_share_poster = rootView.findViewById(R.id.txt_share_poster);
        txt_share_poster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bitmap is taken on each click, so a QR code that arrived after start-up
                // is included.
                Bitmap bitmap = BitmapUtil.createViewToBitmap(view_share_image);
                ShareDialog shareDialog = new ShareDialog(getContext(), bitmap);
                shareDialog.show();
            }
        });
        view_share_image = findViewById(R.id.view_share_image);
        txt_share_poster_title = findViewById(R.id.txt_share_poster_title);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        txt_invitation_code = findViewById(R.id.txt_invitation_code);

        TextView txt_save_poster = rootView.findViewById(R.id.txt_save_poster);
        txt_save_poster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes ahead only when the album permission check returns true; the context
                // is cast to Activity for that check.
                if (CheckPermissionUtil.checkAlbumPermission((Activity) getContext())) {
                    Bitmap bitmap = BitmapUtil.createViewToBitmap(view_share_image);
                    if (bitmap != null) {
                        // An empty returned path is treated as a failed save.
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

        // Runs after iv_qr_code is assigned; before that, the null check would skip the animation.
        startLoad();
        /**
         * 获取邀请信息，并用邀请链接生成二维码显示在界面上
         * */
        UserInfo basicsUser = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // Without both ids nothing is requested, and the loading animation is never stopped.
        if (TextUtils.isEmpty(basicsUser.docAccountId) || TextUtils.isEmpty(basicsUser.tenantId)) {
            return;
        }
        DocInvitationHisRequest request = new DocInvitationHisRequest(basicsUser.docAccountId,
                basicsUser.tenantId, "", "");
        TitanDoctorNetUtil.getDocInvitationDoc(getContext(), request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Stored before the guards, so the field holds the result even when nothing is
                // drawn.
                mDocInvitationInfo = (DocInvitationInfo) o;
                if (getContext() == null) {
                    return;
                }
                UserInfo infoBean = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (infoBean == null) {
                    return;
                }
                // Skips drawing when the host activity is finishing or destroyed.
                if(isDestroy((Activity) getContext())){
                    return ;
                }
                // Must run before setImageBitmap, because stopLoad casts the current drawable to
                // AnimationDrawable, and a bitmap drawable would fail that cast.
                stopLoad();
                // The invitation URL is encoded as a 500 by 500 pixel QR image.
                iv_qr_code.setImageBitmap(CodeDiagramUtils.createQRImage(mDocInvitationInfo.invitationUrl, 500, 500));
            }

            @Override
            public void onError(String errorCode, int status, String message) {

            }
        });
    }

    /**
     * Returns true for a null, finishing or destroyed activity; isDestroyed is only checked on API
     * 17 and above, where it exists.
     */
    public boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The cast holds only while the image view still shows the animated drawable from the layout.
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
