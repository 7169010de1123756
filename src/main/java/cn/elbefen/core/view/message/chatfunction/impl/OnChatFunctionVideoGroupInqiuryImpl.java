/*
 * Starts a group video consultation from a chat. After the null checks it reads the logged-in user
 * and, when isAllowVideoLine is false, stops with a "正在通话中..." toast. It then checks album, camera
 * and overlay permissions on the context cast to Activity. Only when all three pass does it record
 * the chat id on the user info and open MemberIhcSelectActivity for the MEMBER_GROUP_VIDEO type.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 发送视频群问诊
 */

public class OnChatFunctionVideoGroupInqiuryImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        // The user info is read without a null check, so a logged-in user is required here.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        if (!mUserInfo.isAllowVideoLine) {
            Toast.makeText(ApplicationImpl.getAppContext(), "正在通话中...", Toast.LENGTH_LONG).show();
            return;
        }

        Activity topActivity = (Activity) context;
        boolean isAlbumPermission = CheckPermissionUtil.checkAlbumPermission(topActivity);
        boolean isCameraPermission= CheckPermissionUtil.checkCameraPermission(topActivity);
        boolean isAlertPermission = CheckPermissionUtil.checkDrawOverlays(topActivity);
        // If any check returns false, the method ends without launching anything.
        if(isAlbumPermission && isCameraPermission && isAlertPermission){
            // The chat id is stored on the user info object returned by the login service before
            // the selection screen opens.
            mUserInfo.chatGroupId = mChatInfo.getId();
            //群通话
            MemberIhcSelectActivity.Builder builder = new MemberIhcSelectActivity.Builder(ApplicationImpl.getAppContext());
            builder.launch(IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType(), IhcMemberEnum.MEMBER_GROUP_VIDEO.getDesc(), mChatInfo.getId());
        }
    }
}
