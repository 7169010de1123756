/*
 * Handles a tap on a waiting-for-acceptance reminder, whose payload carries a tenant id and a room
 * id. When that tenant matches the logged-in user's tenant, it looks up the room's teletext order:
 * a completed order only shows a toast, otherwise the current screen closes and an event asks for
 * the chat room to open. For another tenant, it first switches tenant on the server, writes the
 * new tenant onto the user info, posts login-success and scroll-to-home events and closes the
 * current screen. Both paths that close the screen cast the context to Activity, so callers must
 * pass an Activity.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.ChangeTenantNetUtil;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.model.ChangeTenantInfo;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;

public class OnChatItemFunctionWaitForAcceptImpl implements OnChatItemFunction {
    @Override
    public void OnMessageItem(final MessageInfo messageInfo, ChatInfo chatInfo, final Context context) {
        if (messageInfo == null){
            return;
        }

        if (chatInfo == null){
            return;
        }

        if (context == null){
            return;
        }

        final QuestionRemindInfo remindInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),QuestionRemindInfo.class);
        if (remindInfo == null){
            return;
        }
        if (remindInfo.content == null){
            return;
        }
        if (remindInfo.content.info == null){
            return;
        }
        // The tenant id is required because it picks the path and is the target of the tenant
        // switch.
        if (remindInfo.content.info.tenantId == null){
            return;
        }
        // Without a logged-in user the tap does nothing.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(userInfo == null){
            return;
        }
        if (remindInfo.content.info.tenantId.equals(userInfo.tenantId)) {//同一租户
            // The lookup uses the reminder's room id, not the id of the chat where the reminder
            // was shown.
            TeletextNetUtil.counselDetail(context, remindInfo.content.info.roomId, new IBaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    final TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo)data ;
                    // Statuses 2, 3, 5 and 6 count as a finished consultation; any other status,
                    // such as 1 or 4, finishes this screen and posts the whole reminder as the
                    // event payload.
                    if (2 == teletextOrderInfo.status || 3 == teletextOrderInfo.status || 5 == teletextOrderInfo.status || 6 == teletextOrderInfo.status) {//问诊已完成
                        ToastCompat.makeText(TUIKit.getAppContext(), "该患者已经问诊完成" , Toast.LENGTH_SHORT).show();
                    }else {
                        ((Activity)context).finish();
                        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_TELETEXT_OPEN_CHATROOM",remindInfo));
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ToastCompat.makeText(TUIKit.getAppContext(),"查询图文订单状态失败" , Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here keeps a same-tenant reminder from ever switching tenant.
            return;
        }
        // The switch goes through the pool host name from NetConst.
        ChangeTenantNetUtil.changeTenant(context, remindInfo.content.info.tenantId, NetConst.getPoolHostName(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                final ChangeTenantInfo changeTenantInfo = (ChangeTenantInfo) data;
                // A null result is ignored silently: no user update, no events and the screen
                // stays open.
                if (changeTenantInfo != null) {
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    // The new tenant name and id are written onto the object the login service
                    // returns, before the events are posted, so handlers of those events can read
                    // the new tenant from that object.
                    userInfo.tenantName = changeTenantInfo.tenantName;
                    userInfo.tenantId = changeTenantInfo.tenantId;
                    EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGIN_SUCESS", ""));
                    EventBus.getDefault().post(new NotifyEvent("MSG_REGISTER_SCROLL_TO_HOME", ""));
                    ((Activity)context).finish();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed switch shows the server's message and leaves the user on the current
                // tenant and screen.
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
