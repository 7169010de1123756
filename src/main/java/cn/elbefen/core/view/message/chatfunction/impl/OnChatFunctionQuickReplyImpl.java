/*
 * Loads the doctor's quick replies and hands them to the chat screen through an
 * MSG_TYPE_QUICK_REPLY event. For group ids containing IC or SP it first fetches the team's
 * replies by team id, then fetches the personal list; other groups fetch only the personal list.
 * Both results accumulate in one shared QuickReplyDate, so the team step must finish before the
 * personal step reads it.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.DoctorQuickReplyUetUtils;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyCustom;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyDate;

import org.greenrobot.eventbus.EventBus;

public class OnChatFunctionQuickReplyImpl implements OnChatFunction {


    /**
     * Created on each invocation with the chat id as groupId. Team replies go into resultListTeam
     * and personal ones into resultList.
     */
    private QuickReplyDate mQuickReplyDateList;

    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, final Context context, final ChatInfo chatInfo) {
        mQuickReplyDateList = new QuickReplyDate();
        mQuickReplyDateList.groupId = chatInfo.getId();

        // A team fetch error still continues to the personal fetch, so team replies are optional.
        if (!chatInfo.getId().contains("IC") && !chatInfo.getId().contains("SP")) {
            getPersion(context);
        } else {
            DoctorQuickReplyUetUtils.replyList(chatInfo.getTeamId(), new IBaseCallBack() {
                @Override
                public void onSuccess(Object obj) {

                    if (context == null){
                        return;
                    }

                    if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
                        ((Activity) context).finish();
                    }
                    QuickReplyDate mQuickReplyDate = (QuickReplyDate) obj;
                    QuickReplyCustom mQuickReplyCustom = new QuickReplyCustom();
                    mQuickReplyCustom.mQuickReplyDate = mQuickReplyDate;
                    mQuickReplyDateList.resultListTeam = mQuickReplyCustom.mQuickReplyDate.resultList;
                    getPersion(context);
                }

                @Override
                public void onError(String code, int nNetState, String desc) {
                    getPersion(context);
                }
            });
        }
    }

    /**
     * An empty key asks replyList for the personal list. onChatFunction must have created the
     * shared container first.
     */
    public void getPersion(final Context context){
        DoctorQuickReplyUetUtils.replyList("", new IBaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (context == null){
                    return;
                }
                if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
                    ((Activity) context).finish();
                }
                QuickReplyDate mQuickReplyDate = (QuickReplyDate) obj;
                QuickReplyCustom mQuickReplyCustom = new QuickReplyCustom();
                mQuickReplyDateList.resultList = mQuickReplyDate.resultList;
                mQuickReplyCustom.mQuickReplyDate = mQuickReplyDateList;
                // Only the personal list gates the event. With three team replies and no personal
                // ones, the doctor gets the setup toast and no event is posted.
                if (mQuickReplyCustom.mQuickReplyDate.resultList == null) {
                    Toast.makeText(context, "请去我的页面设置快捷回复", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mQuickReplyCustom.mQuickReplyDate.resultList.size() == 0) {
                    Toast.makeText(context, "请去我的页面设置快捷回复", Toast.LENGTH_LONG).show();
                    return;
                }

                // The event carries the combined container, including the team list when it was
                // fetched.
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_QUICK_REPLY", mQuickReplyCustom));

            }

            // Errors on the personal fetch are ignored, so nothing is shown.
            @Override
            public void onError(String code, int nNetState, String desc) {

            }
        });
    }
}
