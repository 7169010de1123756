/*
 * A share poster view that shows a cover image, a doctor's avatar, name and signature, and a QR
 * code fetched from the server. The constructors inflate the layout and look up the child views.
 * setName then fills in the static parts and triggers getDate, which asks VideoOnLineUtils for a
 * code tied to the stored group id. It loads the returned file into the QR image. Because getDate
 * reads the groupID field, setName must run first for the request to carry the intended id.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.core.module.video.Code;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.uikit.utils.LoadImageUtils;

public class CodeVideoLayout extends FrameLayout {

    /**
     * Child layout that receives the poster container in initWidget, presumably to capture or
     * share it.
     */
    private VideoOnLineCodeShareLayout code_share_layout;
    private LinearLayout ll_code_poster;
    private ImageView iv_code_share;
    private ImageView iv_code_icon;
    private TextView tv_doctor_name;
    private ImageView iv_code_code;
    private TextView tv_doctor_describtion;
    private String imageUrl="";
    /**
     * Holds the id with a "##" prefix once setName has run; it stays "" until then.
     */
    private String groupID="";
    private String doctorName="";
    private String doctorIcon="";
    private String description;
    public CodeVideoLayout(Context context) {
        super(context);
        initWidget(context);
    }
    public CodeVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public CodeVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Must be called after construction, because every view used here is looked up in initWidget.
     * Cover corners use radius 90 and the avatar uses radius 45, both falling back to bg_code.
     */
    public void setName(String imageUrl,String groupID,String doctorName,String doctorIcon,String description) {
        this.imageUrl=imageUrl;
        this.groupID="##"+groupID;
        this.doctorName=doctorName;
        this.doctorIcon=doctorIcon;
        this.description=description;
        // Logs the raw id argument, not the prefixed field.
        Log.d("groupIDgroupID1",groupID);

        //封面
        LoadImageUtils.LoadImageInTopRoundingRadius(iv_code_share, imageUrl, 90, R.drawable.bg_code);
        //名字
        tv_doctor_name.setText(doctorName);
        //医生头像
        LoadImageUtils.LoadImageInRadius(iv_code_icon, doctorIcon, 45, R.drawable.bg_code);
        //医生签名
        tv_doctor_describtion.setText(description);
        //二维码
        getDate("pacCommon/wxopen");


    }

    /**
     * Called from every constructor, so the child fields are set before any public method can be
     * used.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_code_video_share, this);
        iv_code_share = findViewById(R.id.iv_code_share);
        ll_code_poster = findViewById(R.id.ll_code_poster);
        iv_code_icon = findViewById(R.id.iv_code_icon);
        tv_doctor_name = findViewById(R.id.tv_doctor_name);
        iv_code_code = findViewById(R.id.iv_code_code);
        tv_doctor_describtion = findViewById(R.id.tv_doctor_describtion);
        code_share_layout = findViewById(R.id.code_share_layout);

        code_share_layout.setLl_code_poster(ll_code_poster);
    }
    /**
     * Sends the stored groupID with the given path; for example, after setName("...", "42", ...)
     * the request carries "##42".
     */
    public void getDate(String originUrl){
        VideoOnLineUtils.getWeChatUrl(groupID, originUrl, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is cast to Code without a check, and the QR image is loaded
                        // from the global file path plus its fileId, with square corners.
                        Code code = (Code) o;
                        //二维码
                        LoadImageUtils.LoadImageInRadius(iv_code_code, ApplicationImpl.getGlobalFilePath() + code.fileId, 0, R.drawable.bg_video_list);
                    }

                    @Override
                    public void onError(String error, int errorCode, String errorMsg) {

                    }
                }
        );
    }
}
