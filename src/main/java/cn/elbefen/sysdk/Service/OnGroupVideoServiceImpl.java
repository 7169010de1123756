/*
 * Reacts to a group video notification by sending the server a query about its group and room and,
 * when that succeeds, showing a shared GroupVideoDialog over the activity held in CommonUtil.
 * onGroupVideo first drops notifications that lack a room id, live signature, type or members,
 * then sends the query through the service the message factory returns. The callback checks the
 * user's isAllowVideoLine flag and the isshow guard before showing the dialog. The dialog's
 * listener clears isshow on success or dismiss, so a new dialog can be shown only after the
 * previous one has finished.
 */
package cn.elbefen.sysdk.Service;

import android.content.Context;
import android.util.Log;

import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.VideoIsHaveRequestt;
import cn.elbefen.core.view.dialog.GroupVideoDialog;
import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.OnGroupVideoService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.info.GroupVideo;

public class OnGroupVideoServiceImpl implements OnGroupVideoService {
    private static OnGroupVideoService mOnGroupVideoService;
    private IApplication mApp;
    private OnGroupVideoServiceImpl(IApplication app){
        mApp = app;
    }

    public static OnGroupVideoService Init(IApplication app){
        if (mOnGroupVideoService == null){
            mOnGroupVideoService = new OnGroupVideoServiceImpl(app);
        }
        return getInstance();
    }

    public static OnGroupVideoService getInstance() {
        return mOnGroupVideoService;
    }

    /**
     * Set just before a dialog is shown and cleared by the dialog listener; while it is true,
     * later successful responses are ignored.
     */
    private boolean isshow = false;
    @Override
    public void onGroupVideo( final Context context , Object param){
        // param must be a GroupVideo; any other type throws ClassCastException here.
        final GroupVideo groupVideo = (GroupVideo) param;
        // Each guard returns before any request is built, so incomplete notifications, or the case
        // with no current activity, make no network call.
        if(Textviews.isNull(groupVideo.content.info.roomId))return;
        if(Textviews.isNull(groupVideo.content.info.liveSig))return;
        if(Textviews.isNull(groupVideo.type))return;
        if(groupVideo.content.info.memberList.size() == 0)return;
        if(CommonUtil.activity == null)return;

        final VideoIsHaveRequestt videoIsHaveRequestt = new VideoIsHaveRequestt();
        videoIsHaveRequestt.groupId = groupVideo.content.info.groupId;
        videoIsHaveRequestt.roomId = groupVideo.content.info.roomId;

        OnNetWorkService netWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_IS_HAVE.getNameType());

        // When the factory returns no service for this message type, the notification is dropped.
        if(netWorkService == null){
            return;
        }

        netWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {

                // The flag is read when the response arrives and the response data itself is not
                // inspected, so a user without isAllowVideoLine never sees the dialog.
                if(!((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).isAllowVideoLine){
                    return;
                }

                if(isshow) {
                    return;
                }else{
                    isshow = true;
                }

                // The listener resets isshow on both outcomes, so the next notification can show a
                // dialog again.
                GroupVideoDialog.getSingleton(CommonUtil.activity,groupVideo).setonDialogShowListener(new GroupVideoDialog.onDialogShowListener() {
                    @Override
                    public void onSuccess() {
                        isshow = false;
                    }

                    @Override
                    public void onDiss() {
                        isshow = false;
                    }
                });

                Log.d("当前通知发送的" , ""+GroupVideoDialog.getSingleton(CommonUtil.activity,groupVideo).isShowing());
                // show is called only when the dialog is not already on screen.
                if( !GroupVideoDialog.getSingleton(CommonUtil.activity,groupVideo).isShowing()){
                    GroupVideoDialog.getSingleton(CommonUtil.activity,groupVideo).show();
                }

            }

            @Override
            public void onFail(String msg) {
            }
        });

        netWorkService.onRequest(videoIsHaveRequestt);

    }
}
