/*
 * Hosts a group video call in two system overlay windows: a full call view and a small draggable
 * 200×60 dp bar. onCreate prepares both window parameter sets. Each start whose intent carries a
 * room id and signature removes any earlier overlays, starts a 60 s countdown, inflates both
 * views, enters the room and wires the title, bottom and center callbacks. Most of the state lies
 * in which of the two views is visible, and EventBus events for foreground changes, show-again
 * requests and call notifications flip it. Leave paths exit the room, set
 * UserInfo.isAllowVideoLine to true and call onDestroy, which removes the windows and stops the
 * service.
 */
package cn.elbefen.framework.trtc;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.ShowAgainEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.R;
import cn.elbefen.framework.dialog.VideoGeoupDialog;
import cn.elbefen.framework.event.AppStatusEvent;
import cn.elbefen.framework.view.groupvideo.TRTCGroupVideoButtom;
import cn.elbefen.framework.view.groupvideo.TRTCGroupVideoCenter;
import cn.elbefen.framework.view.groupvideo.TRTCGroupVideoTitle;
import cn.elbefen.uikit.utils.CommonUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.info.GroupVideo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class  TRTCGruopVideoService extends Service {
    /**
     * Created on each valid start and cancelled and cleared by releaseMediaPlayer. If nobody
     * cancels it within 60 s, onFinish collapses the call and asks the user.
     */
    CallingCountDownTimer mCallingCountDownTimer;
    /**
     * Both managers come from the same WINDOW_SERVICE in onCreate. The Out pair holds the small
     * bar, and the drag handler moves it by changing the bar's x and y.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManagerOut;
    private WindowManager.LayoutParams layoutParamsOut;
    private View displayView;
    private View displayViewOut;
    /**
     * Last raw touch position; each ACTION_MOVE adds the offset from here to the bar window.
     */
    private int x;
    private int y;
    /**
     * Cleared on ACTION_DOWN and set again on ACTION_UP, so each gesture records its own starting
     * point in firstDownX and firstDownY.
     */
    private boolean isFirstDown = true;
    private TRTCGroupVideoTitle mTRTCGroupVideoTitle;
    private TRTCGroupVideoCenter mTRTCGroupVideoCenter;
    private TRTCGroupVideoButtom mTRTCGroupVideoButtom;
    /**
     * Read from the intent and cleared by the first OnOut, so the notification branch runs at most
     * once per start.
     */
    private boolean mFromNotification;
    /**
     * Saved by the notification OnOut; OnInvite puts them back into UserInfo when the current
     * values are empty.
     */
    private String mGroupId;//群的id
    private List<String> mJoinList;//添加人员的
    private  boolean isFront=false;
    private int firstDownX;
    private int firstDownY;
    /**
     * True once an AppStatusEvent has arrived since the last start. OnOut follows isFront only
     * when this is set.
     */
    private  boolean exeAppStatusEvent=false;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset so OnOut shows the bar by default until this start receives a foreground or
        // background event.
        exeAppStatusEvent=false;
        initWidget(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void initWidget(Intent intent) {
        // A restarted service can receive a null intent. It, like a missing room id or signature,
        // returns before any existing overlays are touched.
        if(intent==null){
            return;
        }
        String mRoomId = intent.getStringExtra("KEY_SDK_SY_USER_ROOMID");
        String userSig = intent.getStringExtra("KEY_SDK_SY_USER_LIVESIG");
        mFromNotification = intent.getBooleanExtra("fromNotification", false);
        if(Textviews.isNull(mRoomId)){
            return;
        }
        if(Textviews.isNull(userSig)){
            return;
        }
        // Cancels the previous countdown so only one 60 s timer runs after a restart.
        releaseMediaPlayer();
        // getParent() is non-null only while a view is attached. Removing old views first keeps a
        // repeated start from leaving a second pair of overlays on screen.
        if(displayView!=null&&displayView.getParent()!=null){
            windowManager.removeView(displayView);
        }
        if(displayViewOut!=null&&displayViewOut.getParent()!=null){
            windowManagerOut.removeView(displayViewOut);
        }
        // 60000 ms total with 1000 ms ticks. onTick is empty, so only onFinish has an effect.
        mCallingCountDownTimer = new TRTCGruopVideoService.CallingCountDownTimer(1000*60, 1000);
        mCallingCountDownTimer.start();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        displayView = layoutInflater.inflate(R.layout.activity_trtc_group, null);
        displayViewOut = layoutInflater.inflate(R.layout.activity_trtc_group_out, null);
        mTRTCGroupVideoTitle = displayView.findViewById(R.id.mTRTCGroupVideoTitle);
        mTRTCGroupVideoCenter = displayView.findViewById(R.id.mTRTCGroupVideoCenter);
        mTRTCGroupVideoButtom = displayView.findViewById(R.id.mTRTCGroupVideoButtom);
        Log.d("当前的IMid112",""+mRoomId);
        mTRTCGroupVideoCenter.enterRoom(mRoomId, userSig);
        mTRTCGroupVideoTitle.setOnVideoListener(new TRTCGroupVideoTitle.OnVideoListener() {
            @Override
            public void OnOut() {
                // Notification path: the members now in the join map are saved to UserInfo and to
                // local fields for a later invite. MSG_TRTC_FINICH_HOME is posted, and the call
                // collapses to the bar.
                if (mFromNotification) {
                    mFromNotification = false;
                    UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    mUserInfo.joinList.clear();
                    mUserInfo.joinList.addAll(mTRTCGroupVideoCenter.getJoinMap().values());
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                    mGroupId=mUserInfo.groupId;
                    mJoinList = mUserInfo.joinList;
                    EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_FINICH_HOME", ""));
                    displayViewOut.setVisibility(View.VISIBLE);
                    displayView.setVisibility(View.GONE);
                } else {

                    // After an app status event, a backgrounded app hides both views and a
                    // foreground app shows the bar. With no such event the bar is always shown.
                    if(exeAppStatusEvent){
                        if (isFront) {
                            displayViewOut.setVisibility(View.VISIBLE);
                            displayView.setVisibility(View.GONE);
                        } else {
                            displayViewOut.setVisibility(View.GONE);
                            displayView.setVisibility(View.GONE);
                        }
                    }else{
                        displayViewOut.setVisibility(View.VISIBLE);
                        displayView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnInvite() {
                displayViewOut.setVisibility(View.GONE);
                displayView.setVisibility(View.GONE);
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                mUserInfo.joinList.clear();
                mUserInfo.joinList.addAll(mTRTCGroupVideoCenter.getJoinMap().values());
                // If nobody is in the join map now, the list and group id saved by the
                // notification OnOut are used, so member selection still gets its context.
                if(mUserInfo.joinList.isEmpty()&&mJoinList!=null&&mJoinList.size()>0){
                    mUserInfo.joinList = mJoinList;
                }
                if(TextUtils.isEmpty(mUserInfo.groupId)&&!TextUtils.isEmpty(mGroupId)){
                    mUserInfo.groupId=mGroupId;
                }
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                // Both overlays were hidden above while members are picked;
                // MSG_TRTC_INVATE_SUCCESS shows the full view again.
                ApplicationImpl.getIApplication().getPackageInfo().openSelectMember(getApplicationContext(), mUserInfo.groupId);

            }
        });
        displayViewOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInterceptTouchEvent = false;
                // Dragging works on raw screen coordinates. Example: a down at (100,100) and a
                // move to (105,103) shift the window by (5,3).
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        // 设置第一次点击的位置
                        if (isFirstDown) {
                            isFirstDown = false;
                            firstDownX = x;
                            firstDownY = y;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isFirstDown = true;
                        // ACTION_UP does not update x and y, so they hold the last DOWN or MOVE
                        // position. A drag from (100,100) to (130,100) differs by 30 > 8 px, so
                        // true is returned and the click listener does not fire. A 3 px jitter
                        // returns false, and the tap expands the call.
                        if(Math.abs(x - firstDownX)>8||Math.abs(y - firstDownY)>8){
                            // 由于mView的setOnClickListener和mView的setOnTouchListener都存在时，后者会覆盖前者，
                            // 因此这里用偏移来判断setOnTouchListener是否拦截了事件。
                            // 将这次点击事件标记为拦截事件
                           isInterceptTouchEvent=true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = nowX;
                        y = nowY;
                        // Gravity is LEFT|TOP, so x and y are offsets from the top-left corner,
                        // and adding raw deltas makes the bar follow the finger.
                        layoutParamsOut.x = layoutParamsOut.x + movedX;
                        layoutParamsOut.y = layoutParamsOut.y + movedY;
                        windowManagerOut.updateViewLayout(displayViewOut, layoutParamsOut);
                        break;
                    default:
                        break;
                }

                return isInterceptTouchEvent;
            }
        });
        displayViewOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayViewOut.setVisibility(View.GONE);
                displayView.setVisibility(View.VISIBLE);
            }
        });
        // If onCreate did not get a WindowManager, nothing is attached, and the bottom and center
        // listeners and EventBus registration below are skipped.
        if(windowManager==null)return;
        windowManager.addView(displayView, layoutParams);
        windowManagerOut.addView(displayViewOut, layoutParamsOut);
        // A fresh start always opens on the full call view with the bar hidden.
        displayViewOut.setVisibility(View.GONE);
        displayView.setVisibility(View.VISIBLE);

        mTRTCGroupVideoButtom.setOnClickButtom(new TRTCGroupVideoButtom.OnClickButtom() {
            @Override
            public void OnClickCancle() {
                // Hang-up: posts the finish notice, leaves the room, marks video calls allowed
                // again, cancels the countdown and tears the overlays down.
                EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_FINICH_HOME", ""));
                mTRTCGroupVideoCenter.outRoom();
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                mUserInfo.isAllowVideoLine = true;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                releaseMediaPlayer();
                onDestroy();
            }

            @Override
            public void OnClickVoice(boolean isOpen) {
                mTRTCGroupVideoCenter.setMuteLoacation(isOpen);
            }

            @Override
            public void OnClickLouudpeadker(boolean isOpen) {

            }

            @Override
            public void OnClickCamera(boolean isOpen) {
                mTRTCGroupVideoCenter.setVideo(isOpen);
            }

            @Override
            public void onClickSwitch() {
                mTRTCGroupVideoCenter.switchCamera();
            }
        });
        // initWidget runs on every start, and EventBus throws when a subscriber is already
        // registered. The try discards that exception on repeated starts.
        try{
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        mTRTCGroupVideoCenter.setOnOutListener(new TRTCGroupVideoCenter.OnOutListener() {
            @Override
            public void onOUnt() {
                // Remote end of the call: the same teardown as hang-up, without posting
                // MSG_TRTC_FINICH_HOME.
                mTRTCGroupVideoCenter.outRoom();
                onDestroy();
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                mUserInfo.isAllowVideoLine = true;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                releaseMediaPlayer();
            }

            @Override
            public void onjoin() {
                // Cancelling the timer here means the 60 s dialog appears only when this callback
                // has not come within that time.
                releaseMediaPlayer();
            }
        });
    }

    /**
     * 接收处理前后台切换事件
     * @param event event
     */
    @Subscribe
    public void onAppStatusEvent(AppStatusEvent event) {
        // Both flags are stored before the null check, so an event that arrives before the views
        // exist still steers a later OnOut.
        exeAppStatusEvent=true;
        isFront = event.isFront;
        if(displayViewOut==null||displayView==null){
            return;
        }
        // In the foreground, a hidden full view brings up the bar, while a visible full view
        // leaves both hidden. In the background both are hidden.
        if (isFront) {
            if(displayView.getVisibility() == View.GONE) {
                displayViewOut.setVisibility(View.VISIBLE);
            }else{
                displayViewOut.setVisibility(View.GONE);
                displayView.setVisibility(View.GONE);
            }
        } else {
            displayViewOut.setVisibility(View.GONE);
            displayView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onShowAgainEvent(ShowAgainEvent event){
        // A visible bar wins: the full view is re-shown only when the bar is not showing.
        if (displayViewOut != null && displayViewOut.getVisibility() == View.VISIBLE) {
            return;
        }
        if (displayView != null) {
            displayView.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // The payload is JSON parsed with Gson, and any missing level returns. Teardown happens
        // only when info.doctor equals the fixed literal below and mCurrentPersion() returns at
        // most 1.
        if ("MSG_TRTC_LIVE_STATE_CHANGE".equals(event.getMsg())) {
            if (mTRTCGroupVideoCenter == null)
                return;
            String data = (String) event.getContext();
            GroupVideo mGroupVideo = new Gson().fromJson(data, GroupVideo.class);
            if (mGroupVideo == null) return;
            GroupVideo.VideoMember content = mGroupVideo.content;
            if (content == null) {
                return;
            }
            GroupVideo.Info info = content.info;
            if (info == null) {
                return;
            }
            if (Textviews.isNull(info.doctor)){
               return;
            }
            if(!info.doctor.equals("已取消")){
                return;
            }
            if(mTRTCGroupVideoCenter.mCurrentPersion()>1){
                return;
            }
            releaseMediaPlayer();
            onDestroy();
            if(mTRTCGroupVideoCenter!=null){
                mTRTCGroupVideoCenter.outRoom();
            }
        }
        // A failed room entry tears the service down the same way as a leave.
        if ("MSG_TRTC_LIVE_ENTER_FAIL".equals(event.getMsg())) {
            onDestroy();
            if(mTRTCGroupVideoCenter!=null){
                mTRTCGroupVideoCenter.outRoom();
            }
            releaseMediaPlayer();
        }
        if ("MSG_TRTC_INVATE_SUCCESS".equals(event.getMsg())) {
            displayViewOut.setVisibility(View.GONE);
            displayView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManagerOut = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_FOCUSABLE keeps key input with the app below, NOT_TOUCH_MODAL passes touches outside
        // the window through, and KEEP_SCREEN_ON holds the display on during the call. Width and
        // height keep the LayoutParams default MATCH_PARENT, so the full view covers the screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.windowAnimations = 0;

        layoutParamsOut = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParamsOut.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParamsOut.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParamsOut.format = PixelFormat.TRANSLUCENT;
        layoutParamsOut.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParamsOut.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParamsOut.windowAnimations = 0;
        // Only the bar gets a fixed size, converted from dp to pixels: 200 wide and 60 high.
        layoutParamsOut.width = ScaleUtils.dip2px(getApplicationContext(), 200);
        layoutParamsOut.height = ScaleUtils.dip2px(getApplicationContext(), 60);
    }

    @Override
    public void onDestroy() {
        // Leave paths call this directly, and the system may call it again after stopSelf.
        // removeView throws for a view that is not attached, so the try absorbs a second call.
        super.onDestroy();
        try{
            EventBus.getDefault().unregister(this);
            if(displayView!=null){
                displayView.setVisibility(View.GONE);
            }
            if(displayViewOut!=null){
                displayViewOut.setVisibility(View.GONE);
            }
            if(windowManager!=null){
                windowManager.removeView(displayView);
            }
            if(windowManagerOut!=null){
                windowManagerOut.removeView(displayViewOut);
            }
            stopSelf();
        }catch (Exception e){
        }
    }
    /**
     * Cancels and clears the countdown. Once the field is null, later calls do nothing.
     */
    public  void releaseMediaPlayer(){
        if (mCallingCountDownTimer != null) {
            mCallingCountDownTimer.cancel();
            mCallingCountDownTimer=null;
        }
    }
    public class CallingCountDownTimer extends CountDownTimer {//重写父类的方法

        public CallingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            //当60s倒计时结束的时候就会回调这个方法，在这里面可以做执行60s到后需要执行的事件
            if(CommonUtil.activity==null){
                return;
            }
            displayViewOut.setVisibility(View.VISIBLE);
            displayView.setVisibility(View.GONE);
            VideoGeoupDialog mVideoGeoupDialog = new VideoGeoupDialog(CommonUtil.activity, "");
            if (mVideoGeoupDialog.isShowing()) return;
            mVideoGeoupDialog.setOnDeleteListener(new VideoGeoupDialog.OnButtomSureDeleteListener() {
                @Override
                public void onSure() {
                    // Continue: the call expands back to the full view, and the expired timer is
                    // cleared.
                    mVideoGeoupDialog.dismiss();
                    releaseMediaPlayer();
                    displayViewOut.setVisibility(View.GONE);
                    displayView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancle() {
                    // Give up: leaves the room, tears down the overlays and marks video calls
                    // allowed again.
                    mVideoGeoupDialog.dismiss();
                    mTRTCGroupVideoCenter.outRoom();
                    onDestroy();
                    UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    mUserInfo.isAllowVideoLine = true;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                }

            });
            mVideoGeoupDialog.show();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
