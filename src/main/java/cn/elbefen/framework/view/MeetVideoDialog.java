/*
 * Full-size video pane that takes video views out of a TRTCNewVideoView, shows them large, and
 * gives them back when closed. setLayout supplies the main camera view, the TRTCNewVideoView that
 * owns it and the share view, and the layout to reveal on close. initView then checks the share
 * view's visibility. If it is visible, the screen share fills the pane and the local camera goes
 * into a small inset; otherwise the camera fills the pane alone. Each move first detaches the view
 * from its current parent, since Android refuses to add a view that already has one. setShare and
 * setMyself switch between these two arrangements while the pane is open.
 */
package cn.elbefen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.elbefen.framework.R;
import cn.elbefen.framework.trtc.TRTCNewVideoView;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class MeetVideoDialog extends BaseFrameLayout {

    /**
     * Large area that receives the borrowed view.
     */
    private RelativeLayout rl_video_layout;
    private RelativeLayout rl_cancle_dialog;
    /**
     * Small inset that holds the local camera only while a share is shown; it is GONE otherwise.
     */
    private RelativeLayout rl_my_self_shareing;

    private Context mContext;

    private TXCloudVideoView mTXCloudVideoView;
    private TRTCNewVideoView mTRTCNewVideoView;
    private RelativeLayout mLayout;
    public MeetVideoDialog(Context context) {
        super(context);
    }

    public MeetVideoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetVideoDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Must be called before setShare or setMyself, since they and initView use the stored views;
     * the containers looked up in initWidget must already exist.
     */
    public void setLayout(TXCloudVideoView tXCloudVideoView, TRTCNewVideoView TRTCNewVideoView,RelativeLayout layout) {
        mTXCloudVideoView = tXCloudVideoView;
        mTRTCNewVideoView = TRTCNewVideoView;
        mLayout = layout;
        initView();
    }

    private void initView() {
        // With no camera view given, nothing is moved, but the close handler below is still
        // installed.
        if(mTXCloudVideoView != null){
            TXCloudVideoView cloudVideoViewShare = mTRTCNewVideoView.getTXCloudVideoViewShare();
            int visibility = cloudVideoViewShare.getVisibility();
            // A visible share view means a screen share is running: it takes the big area and the
            // local camera moves to the inset.
            if(visibility == View.VISIBLE){
                RelativeLayout parent = (RelativeLayout)cloudVideoViewShare.getParent();
                if(parent != null){
                    parent.removeView(cloudVideoViewShare);
                }
                rl_video_layout.addView(cloudVideoViewShare);

                RelativeLayout parentMy = (RelativeLayout)mTRTCNewVideoView.getTXCloudVideoView().getParent();
                if(parentMy != null){
                    parentMy.removeView(mTRTCNewVideoView.getTXCloudVideoView());
                }
                mTRTCNewVideoView.setVideoShow();
                rl_my_self_shareing.addView(mTRTCNewVideoView.getTXCloudVideoView());

                rl_my_self_shareing.setVisibility(VISIBLE);
            }else{
                RelativeLayout parent = (RelativeLayout)mTXCloudVideoView.getParent();
                if(parent != null){
                    parent.removeView(mTXCloudVideoView);
                }
                rl_video_layout.addView(mTXCloudVideoView);
                rl_my_self_shareing.setVisibility(GONE);
            }

        }

        // Closing undoes the move: the views go back into mTRTCNewVideoView, the original layout
        // is shown again and this pane is hidden. Each initView call installs a new listener that
        // replaces the previous one.
        rl_cancle_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TXCloudVideoView cloudVideoViewShare = mTRTCNewVideoView.getTXCloudVideoViewShare();
                int visibility = cloudVideoViewShare.getVisibility();
                if(visibility == View.VISIBLE){
                    RelativeLayout parent = (RelativeLayout)cloudVideoViewShare.getParent();
                    if(parent != null){
                        parent.removeView(cloudVideoViewShare);
                    }
                    if(mTRTCNewVideoView != null) {
                        mTRTCNewVideoView.addView(cloudVideoViewShare);
                        TXCloudVideoView myVideoView = mTRTCNewVideoView.getTXCloudVideoView();
                        // The local camera is moved back only if it is still in the inset;
                        // otherwise it is left where it is.
                        if(myVideoView.getParent() == rl_my_self_shareing){
                            rl_my_self_shareing.removeView(myVideoView);
                            mTRTCNewVideoView.addView(myVideoView);
                        }
                        mTRTCNewVideoView.getButttomTop();
                    }
                    mTRTCNewVideoView.setVideoHide();
                    mTRTCNewVideoView.setShareShow();
                    mTRTCNewVideoView.getButttomTop();
                    mLayout.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);

                }else{
                    // No share was showing, so only the main camera view is returned to
                    // mTRTCNewVideoView.
                    RelativeLayout parent = (RelativeLayout)mTXCloudVideoView.getParent();
                    if(parent != null){
                        parent.removeView(mTXCloudVideoView);
                    }
                    if(mTRTCNewVideoView != null) {
                        mTRTCNewVideoView.addView(mTXCloudVideoView);
                    }
                    mTRTCNewVideoView.setShareHide();
                    mTRTCNewVideoView.setVideoShow();
                    mTRTCNewVideoView.getButttomTop();
                    mLayout.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Turns share and video on in mTRTCNewVideoView before initView, which rebuilds the
     * arrangement from the share view's visibility.
     */
    public void setShare() {
        mTRTCNewVideoView.setShareShow();
        mTRTCNewVideoView.setVideoShow();
        initView();
    }

    /**
     * Detaches the share view without adding it anywhere else, then gives the big area to the main
     * camera view and hides the inset.
     */
    public void setMyself() {
        TXCloudVideoView cloudVideoViewShare = mTRTCNewVideoView.getTXCloudVideoViewShare();
        RelativeLayout parent = (RelativeLayout)cloudVideoViewShare.getParent();
        if(parent != null){
            parent.removeView(cloudVideoViewShare);
        }
        RelativeLayout parentMy = (RelativeLayout)mTXCloudVideoView.getParent();
        if(parentMy != null){
            parentMy.removeView(mTXCloudVideoView);
        }
        rl_video_layout.addView(mTXCloudVideoView);
        rl_my_self_shareing.setVisibility(GONE);
        mTRTCNewVideoView.setShareHide();
        mTRTCNewVideoView.setVideoShow();
    }

    /**
     * Looks up the containers that initView and the close handler fill.
     */
    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.dialog_meet_video,this);
        rl_video_layout = findViewById(R.id.rl_video_layout);
        rl_cancle_dialog = findViewById(R.id.rl_cancle_dialog);
        rl_my_self_shareing = findViewById(R.id.rl_my_self_shareing);
    }
}
