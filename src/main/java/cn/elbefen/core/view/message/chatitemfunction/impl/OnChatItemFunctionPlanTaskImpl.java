/*
 * Handles a tap on a plan-task message by parsing its extra JSON into PlanTask and opening the
 * task detail page for its content id in WebViewActivity.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTask;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTaskContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionPlanTaskImpl implements OnChatItemFunction {

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {

        // No argument is null-checked here; any exception in parsing or launching, such as from a
        // null messageInfo or context, is caught and dropped, so the tap just does nothing.
        try {
            PlanTask planTask = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), PlanTask.class);
            if (planTask.content == null) {
                return;
            }
            PlanTaskContent planTaskContent = planTask.content;
            if (planTaskContent == null) {
                return;
            }
            // e.g. content id 42 gives /ihc/taskdetail?taskId=42.
            String router = String.format("/ihc/taskdetail?taskId=%s", planTaskContent.id);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("router", router);
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

}
