/*
 * Builds a bottom popup that offers two ways to get an image: take a photo with the camera or pick
 * one from the gallery. Constructing it inflates the layout, wires both buttons to this class's
 * onClick and shows the popup at once, anchored to the activity's root view. A release of a touch
 * above the inner panel closes it. Each button first closes the popup and then checks runtime
 * permissions. If any is missing it asks for them with its own request code; otherwise it hands
 * off to ImgUtil, and only the camera path receives imgName.
 */
package cn.elbefen.sso.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elbefen.sso.R;
import cn.elbefen.sso.utils.ImgUtil;

public class CameraSelectPop extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "CameraSelectPop";
    /**
     * Held as an Activity rather than a Context because showAtLocation needs its root view and
     * requestPermissions needs an Activity.
     */
    private Activity mContext;
    private String imgName;
    private View mView;

    public CameraSelectPop(Activity context,String imgName) {
        super(context);
        this.mContext = context;
        this.imgName = imgName;

        // Init also shows the window, so the activity must already hold a view with id layout_root
        // when this runs.
        Init();
    }

    private void Init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_pop_camera, null);
        Button take_photo_btn = mView.findViewById(R.id.btn_camera);
        Button select_photo_btn = mView.findViewById(R.id.btn_gallery);

        select_photo_btn.setOnClickListener(this);
        take_photo_btn.setOnClickListener(this);

        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchored at the bottom and centred horizontally with zero offsets, so the panel sits
        // flush against the bottom edge at full width.
        this.showAtLocation((View) mContext.findViewById(R.id.layout_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Touch y is in mView's coordinates and getTop is relative to ll_pop's parent.
                // When ll_pop sits directly in mView, a release above its top edge counts as a tap
                // outside the panel.
                int height = mView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event is what lets ACTION_UP reach this listener at all.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_camera) {
            // The popup closes before the permission check, so it is gone whichever branch
            // follows.
            this.dismiss();

            //拍照所需权限
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If either permission is missing, both are requested together under code 300 and
                // the camera is not opened on this click.
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
            }else{
                ImgUtil.selectCamera(mContext,imgName);
            }
        } else if (v.getId() == R.id.btn_gallery) {
            this.dismiss();
             // The gallery path checks only write-storage permission and uses request code 200 to
             // tell its result apart from the camera request.
             if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                 ActivityCompat.requestPermissions(mContext, new String[]{
                         Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
             }else{
                 ImgUtil.selectGallery(mContext);
             }
        }
    }
}
