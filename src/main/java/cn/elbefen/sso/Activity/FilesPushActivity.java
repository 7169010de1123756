/*
 * Lets the user pick one or two certificate photos by camera or gallery, shows them, uploads them
 * and returns the server file ids to the caller. The launching intent sets the mode and may carry
 * ids already uploaded, which initView loads into the image views. The modes are an identity card
 * with front and back, or a single qualification, license or badge image. Tapping an image view
 * stores a target name in imgName and opens CameraSelectPop. onActivityResult then decodes the
 * picked image, and showAndSaveImg keeps it in fileFront or fileReserve. The push button runs
 * clickPushBtn, which chains filesPush calls and finishes with RESULT_CODE_BACK_FILE and the ids
 * as extras.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.utils.ImgUtil;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;
import cn.elbefen.sso.utils.ScreenUtil;
import cn.elbefen.sso.view.CameraSelectPop;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.io.File;

/**
 * 上传证件照
 */
public class FilesPushActivity extends AppCompatActivity implements View.OnClickListener{ //扩展 支持不同证件照上传
    private final static String TAG = FilesPushActivity.class.getSimpleName();
    private ImageView ivFileFront;
    private ImageView ivFileReserve;
    private LinearLayout layoutReserve;
    private ImageView ivExampleLeft;
    private ImageView ivExampleRight;
    private TextView tvNoticeTop;
    private TextView tvNoticeBottom;
    private LoadingUtil loading;

    private CameraSelectPop pop;
    /**
     * Besides naming the saved file, in identity-card mode it decides in showAndSaveImg where a
     * picked image goes: only "image_ip_front" fills the front slot, and any other value fills the
     * back slot.
     */
    private String imgName; // 当前选择的图片名称
    /**
     * Local copies of the images picked on this screen. They stay null until a picture is chosen,
     * so ids passed in by the intent leave them null.
     */
    private File fileFront;
    private File fileReserve;
    /**
     * The screen's mode, not an activity-result code. It defaults to identity-card mode and is
     * read in onClick, clickPushBtn, filesPush, showAndSaveImg and initView; in onActivityResult a
     * parameter of the same name hides it.
     */
    private int requestCode=Constant.REQUEST_CODE_IP;
    /**
     * Server ids of the front and back images. They are seeded from the intent, overwritten by
     * each successful upload and sent back as the result extras.
     */
    private String fileIdTop;
    private String fileIdBottom;
    /**
     * Only read in qualification mode, where 0 selects the first set of title and notice texts and
     * any other value selects the alternate set.
     */
    private int doctor_type;  //医生 药剂师

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_files);
        // The translucent status bar flag exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Mode and doctor_type are read together. An intent without "extra_push_files" keeps mode
        // REQUEST_CODE_IP and doctor_type 0, even if it carries file ids.
        if (getIntent() != null && getIntent().hasExtra("extra_push_files")) {
            requestCode = getIntent().getIntExtra("extra_push_files", Constant.REQUEST_CODE_IP);
            doctor_type = getIntent().getIntExtra("EXTRA_DOCTOR_TYPE", 0);
        }
        // Stored ids are read in every mode; initView uses them to show images that were already
        // uploaded.
        if (getIntent() != null && getIntent().hasExtra("extra_file_id_top"))
            fileIdTop = getIntent().getStringExtra("extra_file_id_top");
        if (getIntent() != null && getIntent().hasExtra("extra_file_id_bottom"))
            fileIdBottom = getIntent().getStringExtra("extra_file_id_bottom");
        // initView must run after the extras are read, because it picks texts, previews and panel
        // visibility from requestCode, doctor_type and the ids.
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.toolbar_back){
            finish();
        }  else if(id == R.id.iv_file_front){ //证件正面 选择图片
            // If requestCode matches none of the four modes, imgName keeps its previous value,
            // which is null on the first tap.
            if(requestCode==Constant.REQUEST_CODE_IP){
                imgName = "image_ip_front";
            }else if(requestCode==Constant.REQUEST_CODE_QUALIFICATION){
                imgName = "image_qualification";
            }else if(requestCode==Constant.REQUEST_CODE_LICENSE){
                imgName = "image_license";
            }else if(requestCode==Constant.REQUEST_CODE_BADGE){
                imgName = "image_badge";
            }

            // Each tap builds a new CameraSelectPop around imgName. The picked image comes back
            // through onActivityResult under ImgUtil's request codes.
            pop = new CameraSelectPop(this, imgName);

        }  else if(id == R.id.iv_file_reserve){ //反面 选择图片
            // The back view is only made visible in identity-card mode, so its name is fixed.
            imgName = "image_ip_reserve";
            pop = new CameraSelectPop(this, imgName);

        } else if(id==R.id.btn_push){ //上传图片
            //如果反面图片不为空，则先上传两张图片；否则只传一张图片
            if((ivFileFront.getDrawable() != null && ivFileReserve.getDrawable() != null) ||
                    (ivFileFront.getDrawable() != null && layoutReserve.getVisibility()==View.GONE)) {
                // The check looks at drawables, not files. It accepts both previews filled, or a
                // filled front when the back panel is hidden, so clickPushBtn checks fileFront and
                // fileReserve again.
                clickPushBtn();
            } else{
                Toast.makeText(this, "请先选择照片再上传", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 上传证件照
    private void clickPushBtn() {
        // Shown before any branch is taken. The toast-only branches below dismiss it again.
        loading = new LoadingUtil(this);
        loading.show();

        // One intent is shared by the whole upload chain, so ids put in by a later upload land in
        // the same result.
        Intent intent = new Intent();
        // In identity-card mode the front file is uploaded first when the branch allows it, and
        // filesPush chains the back after it. For example, with both ids stored and only a new
        // back photo picked, this runs filesPush(fileReserve, intent, 0), and the result holds the
        // stored top id and the new bottom id.
        if(requestCode==Constant.REQUEST_CODE_IP) {
            if (!TextUtils.isEmpty(fileIdTop)) {  // 正面判断
                if (!TextUtils.isEmpty(fileIdBottom)) { // 反面判断
                    if (fileFront != null) {
                        filesPush(fileFront, intent, 1);
                    } else {
                        if (fileReserve != null) {
                            filesPush(fileReserve, intent, 0);
                        } else {
                            // With both ids stored and nothing new picked, the activity closes
                            // without setting a result.
                            finish();
                        }
                    }
                } else { // 反面没值
                    // With no stored back id, a new front is uploaded only together with a new
                    // back. A lone back file is uploaded alone, and a lone front file ends in the
                    // toast.
                    if (fileFront != null && fileReserve != null) {
                        filesPush(fileFront, intent, 1);
                    } else {
                        if (fileReserve != null) {
                            filesPush(fileReserve, intent, 0);
                        } else {
                            loading.dismiss();
                            Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else { // 正面没值
                // With no stored front id, a front file is required. With a stored back id, the
                // front is uploaded, and a back file is chained after it if one exists.
                if (!TextUtils.isEmpty(fileIdBottom)) { // 反面判断
                    if (fileFront != null) {
                        filesPush(fileFront, intent, 1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With neither id stored, both files are required.
                    if (fileFront != null && fileReserve != null) {
                        filesPush(fileFront, intent, 1);
                    } else {
                        loading.dismiss();
                        Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else {
            // Single-image modes: a new front file is uploaded. Without one, a stored id closes
            // the screen with no result set, and no id gives a toast.
            if (fileFront != null) {
                filesPush(fileFront, intent, 1);
            } else {
                if (!TextUtils.isEmpty(fileIdTop)) { // 判断
                    finish();
                } else {
                    loading.dismiss();
                    Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //上传图片
    private void filesPush( final File file, final Intent intent, final int isTop) {
        // isTop is 1 for the front image and 0 for the back. In the callback, isTop and
        // requestCode decide whether to chain a second upload or to finish.
        PhotoUploadUtils.pushFile(file, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The success result is cast to String and used as the server file id.
                String fileId = (String) result;
                if (isTop == 1) {
                    fileIdTop=fileId;
                    //资格证, 执业证, 胸牌 只有一张图片
                    if(requestCode==Constant.REQUEST_CODE_QUALIFICATION
                            ||requestCode==Constant.REQUEST_CODE_LICENSE||requestCode==Constant.REQUEST_CODE_BADGE) {
                        if (loading != null)
                            loading.dismiss();
                        intent.putExtra("extra_file_id_top", fileIdTop);
                        setResult(Constant.RESULT_CODE_BACK_FILE, intent);
                        finish();
                    }else {
                        // In identity-card mode a back file is chained with the same intent.
                        // Without one, the stored fileIdBottom is returned unchanged, and it may
                        // be null.
                        if (fileReserve != null) {
                            filesPush(fileReserve, intent, 0);//两张图片都有 上传
                        } else {
                            if (loading != null)
                                loading.dismiss();
                            intent.putExtra("extra_file_id_top", fileIdTop);
                            intent.putExtra("extra_file_id_bottom", fileIdBottom);
                            setResult(Constant.RESULT_CODE_BACK_FILE, intent);
                            finish();
                        }
                    }
                } else {
                    if (loading != null)
                        loading.dismiss();
                    // A back upload is the last step of every chain, so this branch always
                    // finishes with both ids.
                    fileIdBottom=fileId;
                    intent.putExtra("extra_file_id_top", fileIdTop);
                    intent.putExtra("extra_file_id_bottom", fileIdBottom);
                    setResult(Constant.RESULT_CODE_BACK_FILE, intent);
                    finish();
                }
            }

            @Override
            public void onError(String tag, int errorCode, String errorMsg) {
                // The dialog is dismissed and a toast shown: the activity stays open, no result is
                // set, and ids from earlier successful uploads in the chain stay only in the fields.
                if (loading != null)
                    loading.dismiss();
                errorToast(errorMsg);
            }
        });
    }

    private void errorToast(String errorMsg) {
        // Falls back to a fixed message when the callback passes a null or empty error text.
        if(!TextUtils.isEmpty(errorMsg))
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "上传失败！", Toast.LENGTH_SHORT).show();
    }

    @Override //接受 选择图片回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from the ImgUtil.pictureUri field, not from the returned
        // intent, and only on RESULT_OK.
        if(requestCode == ImgUtil.REQUEST_CAMERA) { //相机
            if(resultCode == RESULT_OK && ImgUtil.pictureUri != null) {
                showAndSaveImg(ImgUtil.pictureUri, 1);
            } else{
                Log.e(TAG, "camera data is null~~~");
            }
        } else if(requestCode == ImgUtil.REQUEST_GALLERY){ //相册
            // Gallery results are used whenever data is present, and the image Uri comes from
            // data.getData().
            if(data != null) {
                showAndSaveImg(data.getData(), 2);
            } else{
                Log.e(TAG, "gallery data is null~~~");
            }
        }
    }

    //保存+显示图片
    private void showAndSaveImg(Uri pictureUri, int source) {
        Bitmap bitmap;
        // The decoded bitmap is shown and also written to a file named after imgName, so the
        // upload sends this downscaled image.
        bitmap = ImgUtil.getBitmapFormUri2(this, pictureUri, 4); // 图片4倍压缩
        if(requestCode==Constant.REQUEST_CODE_IP) {
            //判断图片正反面
            if("image_ip_front".equals(imgName)){
                ivFileFront.setImageBitmap(bitmap);
                fileFront = ImgUtil.bitmapToFile(bitmap, imgName);
            }else{
                ivFileReserve.setImageBitmap(bitmap);
                fileReserve = ImgUtil.bitmapToFile(bitmap, imgName);
            }
        }else{
            // In single-image modes every picked image goes to the front slot.
            ivFileFront.setImageBitmap(bitmap);
            fileFront = ImgUtil.bitmapToFile(bitmap, imgName);
        }

    }

    private void initView(){
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_push).setOnClickListener(this);

        TextView toolbar_title = findViewById(R.id.toolbar_center_title);

        tvNoticeTop = findViewById(R.id.tv_notice_top);
        tvNoticeBottom = findViewById(R.id.tv_notice_bottom);
        layoutReserve = findViewById(R.id.layout_reserve);
        ivFileFront = findViewById(R.id.iv_file_front);
        ivFileReserve = findViewById(R.id.iv_file_reserve);
        ivExampleLeft = findViewById(R.id.iv_example_left);
        ivExampleRight = findViewById(R.id.iv_example_right);
        ivFileFront.setOnClickListener(this);
        ivFileReserve.setOnClickListener(this);

        // Set Layout Params
        ViewGroup.LayoutParams params = ivFileFront.getLayoutParams();
        // Both image views get the screen width minus 84dp, with height width/1.87. For example, a
        // 1080 px screen where dip2px gives 252 px yields 828 px wide and (int)(828/1.87) = 442 px
        // high.
        int screenWidth = ScreenUtil.getdScreenWidth(this), marginW = ScreenUtil.dip2px(this, 84.0F);
        int reqWidth = screenWidth - marginW;
        int reqHeight = (int) (reqWidth/1.87);
        params.width = reqWidth;
        params.height = reqHeight;

        ViewGroup.LayoutParams paramsR = ivFileReserve.getLayoutParams();
        paramsR.width = reqWidth;
        paramsR.height = reqHeight;
        // The front params object is changed in place, while the back view gets setLayoutParams,
        // which requests a new layout.
        ivFileReserve.setLayoutParams(paramsR);

        // Only identity-card mode makes the back panel and the right example visible. Other modes
        // leave layoutReserve as the layout declares it, and onClick reads that visibility to
        // allow a single-image upload.
        if(requestCode==Constant.REQUEST_CODE_IP) {
            layoutReserve.setVisibility(View.VISIBLE);
            ivExampleRight.setVisibility(View.VISIBLE);

            toolbar_title.setText(R.string.sso_cer_title_ip);
            tvNoticeTop.setText(R.string.sso_cer_push_ip_valid);
            tvNoticeBottom.setText(R.string.sso_cer_push_ip_front);

            // A stored id is passed to the image loader as the source, with corner radius 4 and a
            // default drawable for the mode.
            if(!TextUtils.isEmpty(fileIdTop))
                LoadImageUtils.LoadImageInRoundingRadius(ivFileFront, fileIdTop, 4, R.drawable.idcard_front_def);
            if(!TextUtils.isEmpty(fileIdBottom))
                LoadImageUtils.LoadImageInRoundingRadius(ivFileReserve, fileIdBottom, 4, R.drawable.idcard_reserve_def);
        }else if(requestCode==Constant.REQUEST_CODE_QUALIFICATION) {

            // doctor_type picks between two text sets, and both share the same example image.
            if(doctor_type==0){
                toolbar_title.setText(R.string.sso_cer_title_qualification);
                tvNoticeTop.setText(R.string.sso_cer_push_qualification_valid);
                tvNoticeBottom.setText(R.string.sso_cer_push_qualification);
            }else{
                toolbar_title.setText(R.string.sso_cer_title_qualification_medicine);
                tvNoticeTop.setText(R.string.sso_cer_push_qualification_valid_medicine);
                tvNoticeBottom.setText(R.string.sso_cer_push_qualification_medicine);
            }
            ivExampleLeft.setImageResource(R.drawable.qualification_doctor_example);

            if(!TextUtils.isEmpty(fileIdTop))
                LoadImageUtils.LoadImageInRoundingRadius(ivFileFront, fileIdTop, 4, R.drawable.qualification_doctor_def);
        }else if(requestCode==Constant.REQUEST_CODE_LICENSE) {
            toolbar_title.setText(R.string.sso_cer_title_license);
            tvNoticeTop.setText(R.string.sso_cer_push_license_valid);
            tvNoticeBottom.setText(R.string.sso_cer_push_license);
            ivExampleLeft.setImageResource(R.drawable.license_doctor_example);

            if(!TextUtils.isEmpty(fileIdTop))
                LoadImageUtils.LoadImageInRoundingRadius(ivFileFront, fileIdTop, 4, R.drawable.qualification_doctor_def);

        }else if(requestCode==Constant.REQUEST_CODE_BADGE) {
            toolbar_title.setText(R.string.sso_cer_title_badge);
            tvNoticeTop.setText(R.string.sso_cer_push_badge_valid);
            tvNoticeBottom.setText(R.string.sso_cer_push_badge);
            ivExampleLeft.setImageResource(R.drawable.badge_example);
            if(!TextUtils.isEmpty(fileIdTop))
                LoadImageUtils.LoadImageInRoundingRadius(ivFileFront, fileIdTop, 4, R.drawable.badge_def);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog belongs to this activity, so it is dismissed here when an upload is
        // still pending.
        if(loading != null)
            loading.dismiss();
    }
}
