package cn.elbefen.core.module.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.view.home.chatRoom.service.OnChatPatientListener;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomFactory;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.api.iAppMessageListDb;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.AppUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.GroupIDTypeEnum;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;

public class MessageListModel extends BaseObservable {

    @Id
    private int id;
    private String groupId;
    private String titleNameIm;
    private String lastMessage;
    private int unReadNumber;
    private int deleteStatus;
    private String messageTitle;
    private List<String> imageTitleUrl;
    /**
     * Default icon, kept until setGroupId finds a matching group marker.
     */
    private int resourId = R.drawable.bgt_home_iamge_inquiry;
    private String titleUrl;
    private String messageUpdateTime;
    private long timetimestamp;

    public MessageListModel() {
        this.imageTitleUrl = new ArrayList<String>();
    }


    @Bindable
    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
        notifyPropertyChanged(BR.deleteStatus);
    }

    @Bindable
    public String getTitleUrl() {
        return titleUrl;
    }

    /**
     * Also splits titleUrl on commas into imageTitleUrl, so "a.png,b.png" gives [a.png, b.png].
     * Trailing empty pieces are dropped, so "a.png," gives [a.png]. A null titleUrl leaves
     * imageTitleUrl as it was.
     */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
        notifyPropertyChanged(BR.titleUrl);
        if (titleUrl == null) return;
        String[] titleUrlS = titleUrl.split(",");
        List<String> urls = new ArrayList<String>();
        for (int i = 0; i < titleUrlS.length; i++) {
            urls.add(titleUrlS[i]);
        }
        setImageTitleUrl(urls);
    }

    /**
     * A message titled 极速问诊 always shows the quick-inquiry drawable, whatever resourId holds.
     */
    @Bindable
    public int getResourId() {
        if (messageTitle != null && messageTitle.equals("极速问诊")) {
            return com.tencent.qcloud.tim.uikit.R.drawable.bg_button_quick_inquiry;
        }
        return resourId;
    }

    public void setResourId(int resourId) {
        this.resourId = resourId;
        notifyPropertyChanged(BR.resourId);
    }

    /**
     * Picks the icon from tenant-prefixed markers. With tenantId T1, a groupId containing T1G gets
     * the image-inquiry drawable, and T1F123 gets the video one. contains() matches anywhere, so
     * the first marker tested wins and SZ is tested last. When nothing matches, resourId keeps its
     * previous value. groupId must be non-null, and a logged-in UserInfo is needed for tenantId.
     */
    public void setBgResouce(String groupId) {
        String tentId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        String IMAGE_GROUP = tentId + "G";
        String VIDEO_GROUP = tentId + "F";
        String IMAGE_GROUP_CONSULT = tentId + "ZX";
        String CHTONIC_GROUP = tentId + "SP";
        String SEXOLOGY_GROUP = tentId + "IC";
        String COMMON_GROUP = tentId + "SZ";
        String JSSW_GROUP = tentId + "PH";
        // The suffixes for these two markers come from GroupIDTypeEnum, not from literals.
        String TELEVISION_GROUP = tentId + GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType();
        String VIDEO_CONSULTATION_GROUP = tentId + GroupIDTypeEnum.TELEPHONE_CONSULT.getGroupIdType();

        if (groupId.contains(IMAGE_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_iamge_inquiry);
        } else if (groupId.contains(VIDEO_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_video_inquiry_complete_status);
        } else if (groupId.contains(IMAGE_GROUP_CONSULT)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_online_image_consult);
        } else if (groupId.contains(CHTONIC_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bg_button_health_manage);
        } else if (groupId.contains(SEXOLOGY_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bg_button_ihe);
        } else if (groupId.contains(JSSW_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_common_health);
        } else if (groupId.contains(TELEVISION_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_telephone_inquiry);
        } else if (groupId.contains(VIDEO_CONSULTATION_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_telephone_consult);
        } else if (groupId.contains(COMMON_GROUP)) {
            setResourId(com.tencent.qcloud.tim.uikit.R.drawable.bgt_home_online_video_consult);
        }
    }

    @Bindable
    public long getTimetimestamp() {
        return timetimestamp;
    }

    public void setTimetimestamp(long timetimestamp) {
        this.timetimestamp = timetimestamp;
        notifyPropertyChanged(BR.timetimestamp);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getMessageUpdateTime() {
        return messageUpdateTime;
    }

    public void setMessageUpdateTime(String messageUpdateTime) {
        this.messageUpdateTime = messageUpdateTime;
        notifyPropertyChanged(BR.messageUpdateTime);
    }

    @Bindable
    public List<String> getImageTitleUrl() {
        return imageTitleUrl;
    }

    public void setImageTitleUrl(List<String> imageTitleUrl) {
        this.imageTitleUrl = imageTitleUrl;
        notifyPropertyChanged(BR.imageTitleUrl);
        Log.d("当前的类似名称", imageTitleUrl + "====" + groupId);
    }

    @Bindable
    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
        notifyPropertyChanged(BR.unReadNumber);
    }

    @Bindable
    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
        notifyPropertyChanged(BR.messageTitle);
        Log.d("当前的类似名称", messageTitle + "====" + groupId);
    }

    @Bindable
    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
        notifyPropertyChanged(BR.lastMessage);
    }

    @Bindable
    public String getTitleNameIm() {
        return titleNameIm;
    }

    public void setTitleNameIm(String titleNameIm) {
        this.titleNameIm = titleNameIm;
        notifyPropertyChanged(BR.titleNameIm);
    }

    @Bindable
    public String getGroupId() {
        return groupId;
    }

    /**
     * Setting groupId also recomputes the icon, so it needs a non-null value and a logged-in user.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
        setBgResouce(groupId);
    }

    /**
     * Does nothing when no chat-room service exists for groupId. On success it opens
     * ChatRoomActivity, then clears the unread count in the stored row and on this model. onFail
     * does nothing.
     */
    public void gotoChat() {
        OnChatRoomTypeService onChatRoomTypeService = OnChatRoomFactory.getChatRoomService(groupId);
        if (onChatRoomTypeService == null) return;
        onChatRoomTypeService.setOnChatPatientListener(new OnChatPatientListener() {
            @Override
            public void onSuccess(ChatInfo chatInfo) {
                // These markers are matched bare, without the tenant prefix. For such groups the
                // group name becomes the chat name.
                if (groupId.contains("IC")
                        || groupId.contains("SP")
                        || groupId.contains("PH")) {
                    chatInfo.setChatName(chatInfo.getGroupName());
                }
                chatInfo.setPatientName(titleNameIm);
                chatInfo.setChartType(groupId);
                Intent intent = new Intent();
                intent.setClass(ApplicationImpl.getAppContext(), ChatRoomActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                intent.putExtras(bundle);
                ApplicationImpl.getAppContext().startActivity(intent);
                iAppMessageListDb appMessageList_db = ApplicationImpl.getIApplication().getAppMessageListDb();
                // Returning here also skips clearing this model's own unread count.
                if (appMessageList_db == null) return;
                // Only the first stored row for this groupId is reset, and any further rows keep
                // their counts.
                List storedModels = appMessageList_db.findByType(groupId);
                if (storedModels.size() > 0) {
                    MessageListModel messageListModel = (MessageListModel) storedModels.get(0);
                    messageListModel.setUnReadNumber(0);
                    appMessageList_db.update(messageListModel);
                }
                setUnReadNumber(0);
            }

            @Override
            public void onFail() {

            }
        });
        onChatRoomTypeService.getChatInfo(groupId);
    }

    /**
     * Skipped whenever AppUtils.isFastClick() returns true.
     */
    public void onClickItem(View view) {
        if (AppUtils.isFastClick()) return;
        gotoChat();
    }
}
