package cn.elbefen.core.view.message.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.declare.api.iAppMessageListDb;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ConversationProviderUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The conversation list of the message tab. getList reads the IM conversations, keeps those of the
 * tenant's consultation groups (ConversationProviderUtil), writes their last message, time and
 * unread count into the stored message list and shows the stored rows, newest first; then posts
 * MSG_IM_MESSAGE_UPDATE_UNREAD with the total unread count. The conversations of the kit's reload
 * (loadConversationFail) are shown the same way.
 */
public class MessageViewModel extends BaseObservable {

    private List<MessageListModel> messageListModelList = new ArrayList<>();

    @Bindable
    public List<MessageListModel> getMessageListModelList() {
        return messageListModelList;
    }

    public void setMessageListModelList(List<MessageListModel> messageListModelList) {
        this.messageListModelList = messageListModelList;
        notifyPropertyChanged(BR.messageListModelList);
    }

    public void getList() {
        ConversationManagerKit.getInstance().setConversationListener(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object conversations) {
                saveConversations((List<ConversationInfo>) conversations);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProviderUtil.getTenantConversation((List<ConversationInfo>) data, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object conversations) {
                        saveConversations((List<ConversationInfo>) conversations);
                    }

                    @Override
                    public void onError(String error, int errorCode, String errorMsg) {
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Removes the group's row from the stored list and from the shown one.
     */
    public void deleteGroupId(String groupId) {
        if (groupId == null) return;
        iAppMessageListDb db = ApplicationImpl.getIApplication().getAppMessageListDb();
        if (db != null) {
            List rows = db.findByType(groupId);
            for (Object row : rows) {
                db.delete(row);
            }
        }
        List<MessageListModel> list = new ArrayList<>();
        for (MessageListModel model : messageListModelList) {
            if (!groupId.equals(model.getGroupId())) {
                list.add(model);
            }
        }
        setMessageListModelList(list);
    }

    private void saveConversations(List<ConversationInfo> conversations) {
        iAppMessageListDb db = ApplicationImpl.getIApplication().getAppMessageListDb();
        if (db == null || conversations == null) return;
        List<MessageListModel> list = new ArrayList<>();
        int unread = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (ConversationInfo conversation : conversations) {
            List rows = db.findByType(conversation.getId());
            boolean stored = rows.size() > 0;
            MessageListModel model = stored ? (MessageListModel) rows.get(0) : new MessageListModel();
            if (!stored) {
                model.setGroupId(conversation.getId());
                if ("admin".equals(conversation.getId())) {
                    model.setTitleNameIm("系统消息");
                }
            }
            MessageInfo last = conversation.getLastMessage();
            if (last != null) {
                Object extra = last.getExtra();
                model.setLastMessage(last.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM || extra == null ? "[消息]" : extra.toString());
                model.setTimetimestamp(last.getMsgTime());
                model.setMessageUpdateTime(format.format(new Date(last.getMsgTime() * 1000)));
            }
            model.setUnReadNumber(conversation.getUnRead());
            unread += conversation.getUnRead();
            if (stored) {
                db.update(model);
            } else {
                db.save(model);
            }
            list.add(model);
        }
        Collections.sort(list, new Comparator<MessageListModel>() {
            @Override
            public int compare(MessageListModel a, MessageListModel b) {
                return Long.compare(b.getTimetimestamp(), a.getTimetimestamp());
            }
        });
        setMessageListModelList(list);
        EventBus.getDefault().post(new NotifyEvent("MSG_IM_MESSAGE_UPDATE_UNREAD", unread));
    }
}
