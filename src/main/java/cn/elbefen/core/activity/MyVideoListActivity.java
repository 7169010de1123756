/*
 * Shows the user's video list and a toolbar menu that offers to record a video or start a live,
 * each gated by a permission check. The list layout receives the "isH5" intent extra and reports
 * item taps back here; the tapped URL goes to WebViewBusiness, and this screen closes when that
 * call reports back. The two menu actions share request codes with onRequestPermissionsResult,
 * which counts denials per code and repeats the same launch once the check passes.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.view.home.video.MyVideoListLayout;
import cn.elbefen.framework.tencentvideo.TCVideoRecordActivity;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.popup.VideoMorePopup;
import cn.elbefen.uikit.utils.DisplayUtil;

public class MyVideoListActivity extends BaseActivity implements View.OnClickListener, MyVideoListLayout.OnVideoClickistener {
    private ImageView toolbar_right_image;
    private MyVideoListLayout mMyVideoListLayout;
    private VideoMorePopup mVideoMorePopup;
    /**
     * Request code for the record action; onRequestPermissionsResult matches on it to add denials
     * to mRecordVideo and to retry opening the recorder.
     */
    public static final int RECORD_COOD = 0x3E9;
    /**
     * Running count of denied results for RECORD_COOD across requests; reset to 0 only after it
     * passes 4 and the settings hint is shown.
     */
    private int mRecordVideo=0;
    public static final int VIDEOLIVE_COOD = 0x3EA;
    /**
     * Running count of denied results for VIDEOLIVE_COOD, kept and reset the same way as
     * mRecordVideo.
     */
    private int mVideoLine=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvideolist);
        // Read before initViews because initViews forwards isH5 to the list layout; a missing
        // extra gives null, which replaces the "" default.
        isH5 = getIntent().getStringExtra("isH5");
        initViews();
    }

    /**
     * Field initializers run before onCreate, so this "" is only the value until onCreate reads
     * the extra.
     */
    private String isH5="";

    @Override
    protected void initViews() {
        toolbar_right_image = findViewById(R.id.toolbar_right_image);
        toolbar_right_image.setVisibility(View.VISIBLE);
       mMyVideoListLayout =  findViewById(R.id.id_MyVideoListLayout);
        toolbar_right_image.setOnClickListener(this);
        mMyVideoListLayout.setIsH5(isH5);
        mMyVideoListLayout.setOnVideoItemListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards every return to the foreground to the list layout, not just the first show.
        if(mMyVideoListLayout!=null){
            mMyVideoListLayout.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.toolbar_right_image == v.getId()) {
            // Filled with the icon's on-screen x and y, which are used to place the popup below
            // it.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The popup is built once and reused; both listeners are set again on every click.
            if (mVideoMorePopup == null) {
                mVideoMorePopup = new VideoMorePopup(this, v);
            }
            mVideoMorePopup.setVideoMorePopupListener(new VideoMorePopup.IVideoMorePopupListener() {
                @Override
                public void onVideoRecordClick() {
                    // When the check fails, the popup stays open and nothing starts here;
                    // onRequestPermissionsResult repeats the check for the same code and opens the
                    // recorder then.
                    boolean hasPermission = CheckPermissionUtil.hasPermission(MyVideoListActivity.this, RECORD_COOD);
                    if(hasPermission){
                        mVideoMorePopup.dismiss();
                        Intent intent = new Intent(MyVideoListActivity.this, TCVideoRecordActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onVideoPublishClick() {
                    boolean hasPermission = CheckPermissionUtil.hasPermission(MyVideoListActivity.this, VIDEOLIVE_COOD);
                    if(hasPermission){
                        mVideoMorePopup.dismiss();
                        (new VideoOnLineActivity.Builder(MyVideoListActivity.this)).launch();
                        // The list is closed after the live screen is launched, so Back from the
                        // live screen does not return here.
                        finish();
                    }
                }
            });

            mVideoMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mVideoMorePopup.dismiss();
                }
            });

            // x is the icon's left edge moved 55 dp to the left; y drops by half plus a third of
            // the icon width, using integer division, e.g. width 96 px gives 48 + 32 = 80 px below
            // the icon top.
            mVideoMorePopup.show(location[0] - DisplayUtil.dipToPixels(this, 55), location[1] + v.getWidth() / 2 + v.getWidth() / 3);
        }
    }

    @Override
    public void onVideoItem(String url) {
        // The tapped URL is handed to WebViewBusiness, and this activity finishes only when its
        // onFinish callback fires.
        WebViewBusiness.setOnVideo(url, new WebViewBusiness.onFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Indexes grantResults with the same i, so it relies on both arrays having the same
        // length.
        for (int i = 0; i < permissions.length; i++) {
            Log.d("当前的许可以及回调", requestCode + "===" + permissions[i] + "===" + grantResults[i]);
            // Each denied permission in one result counts, so three denials in a single request
            // add 3.
            if (requestCode == RECORD_COOD&& grantResults[i] == PackageManager.PERMISSION_DENIED) {
                mRecordVideo++;
            }
            if (requestCode == VIDEOLIVE_COOD&& grantResults[i] == PackageManager.PERMISSION_DENIED) {
                mVideoLine++;
            }
        }
        if (requestCode == RECORD_COOD) {
            // The hint needs more than 4 accumulated denials, e.g. a request that denies two
            // permissions three times reaches 6; it then resets the count and skips the launch for
            // that result.
            if(mRecordVideo>4){
                Toast.makeText(getApplicationContext(),"请去设置打开权限提示框，app需要权限",Toast.LENGTH_LONG).show();
                mRecordVideo=0;
                return;
            }
            // Re-checks after the result and opens the recorder only if the check now passes.
            boolean hasPermission = CheckPermissionUtil.hasPermission(this, RECORD_COOD);
            if(hasPermission){
                Intent intent = new Intent(MyVideoListActivity.this, TCVideoRecordActivity.class);
                startActivity(intent);
            }
        }
        if (requestCode == VIDEOLIVE_COOD) {
            if(mVideoLine>4){
                Toast.makeText(getApplicationContext(),"请去设置打开权限提示框，app需要权限",Toast.LENGTH_LONG).show();
                mVideoLine=0;
                return;
            }
            // Same retry for the live action, which also closes the list after launching the live
            // screen.
            boolean hasPermission = CheckPermissionUtil.hasPermission(this, VIDEOLIVE_COOD);
            if(hasPermission){
                (new VideoOnLineActivity.Builder(MyVideoListActivity.this)).launch();
                finish();
            }
        }
    }
}
