package cn.elbefen.core.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.bean.ImMsgShowBean;
import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.core.view.home.chatRoom.service.OnChatPatientListener;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomFactory;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.api.iAppMessageListDb;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.uikit.BaseTAdapter;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.HeadersLayout;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdaterMessageList extends BaseTAdapter<MessageListModel> {
    private static final String TAG = "AdaterMessageList";
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private final UserInfo mUserInfo;
    /**
     * 暂时存放群信息
     */
    private final ConcurrentHashMap<String, ImMsgShowBean> mHashMap = new ConcurrentHashMap<>();
    public AdaterMessageList(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater  = LayoutInflater.from(context);
        // Read once here. Later changes to the user's image or video names are not seen by this
        // adapter.
        mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    }

    /**
     * @return View
     * @Description 返回列表布局
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.message_item_adapter_new, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        String groupId = mList.get(position).getGroupId();
        Log.d(TAG, "groupId = " + groupId);
        // An empty groupId leaves the row as inflated or recycled, possibly still showing another
        // row's data.
        if(!TextUtils.isEmpty(groupId)) {
            ImMsgShowBean bean = mHashMap.get(groupId);
            // Clear what a recycled row showed before, so nothing stale remains while group info
            // is loading.
            holder.unread_view.setVisibility(View.GONE);
            holder.tv_message_type.setVisibility(View.GONE);
            holder.tv_message_title_name.setText("");
            holder.tv_last_time.setText("");
            holder.tv_last_msg.setText("");
            // "admin" rows never fetch group info and never need a bean. Other rows fetch only on
            // a cache miss.
            if(!groupId.equals("admin") && bean == null) {
                getGroupInfo(holder, groupId);
            } else {
                updData(holder, bean, groupId);
            }
        }
        return view;
    }


    private void getGroupInfo(ViewHolder viewHolder, String groupId) {
        // With no service for this groupId, the row stays blank.
        OnChatRoomTypeService typeService = OnChatRoomFactory.getMessageListService(groupId);
        if(typeService == null) return;
        typeService.setMessageListPage(true);
        typeService.setOnChatPatientListener(new OnChatPatientListener() {
            @Override
            public void onSuccess(ChatInfo chatInfo) {
                if(chatInfo == null) return;
                Log.d(TAG, "chatName = " + chatInfo.getChatName() + ", id = " + chatInfo.getId());
                // subType 8 gets a fixed name. Otherwise "G" and "F" in the groupId pick the
                // user's names. When both letters occur, "F" wins because it is checked last. With
                // neither, the returned group name is kept.
                if (chatInfo.subType == 8) {
                    chatInfo.setGroupName("极速问诊");
                } else {
                    if(groupId.contains("G")) {
                        chatInfo.setGroupName(mUserInfo.mImageName);
                    }
                    if(groupId.contains("F")) {
                        chatInfo.setGroupName(mUserInfo.mVideoName);
                    }
                    Log.d(TAG, "groupName = " + chatInfo.getGroupName() + ", id = " + chatInfo.getId());
                }

                ImMsgShowBean bean = new ImMsgShowBean();
                bean.setId(chatInfo.getId());
                bean.setChatName(chatInfo.getChatName());
                bean.setGroupName(chatInfo.getGroupName());
                bean.setPatientIconUrls(chatInfo.getPatientIconUrls());
                String id = chatInfo.getId();
                mHashMap.put(id, bean);
                if(mContext != null) {
                    updData(viewHolder, bean, id);
                }
            }

            @Override
            public void onFail() {

            }
        });
        typeService.getChatInfo(groupId);
    }

    private void updData(ViewHolder holder,
                         ImMsgShowBean bean,
                         String groupId) {
        iAppMessageListDb appMessageListDb = ApplicationImpl.getIApplication().getAppMessageListDb();
        if (null == appMessageListDb) return;
        if(groupId.equals("admin")) {
            // The admin row shows only the first stored "admin" record. With none, it stays blank.
            List list = appMessageListDb.findByType("admin");
            if (list != null && list.size() > 0) {
                MessageListModel messageListModel = (MessageListModel) list.get(0);
                holder.headers_layout.setSystemMsgIcon();
                holder.tv_message_title_name.setText(StringUtils.isNull(messageListModel.getTitleNameIm()));
                holder.tv_last_time.setText(TimeUtil.getVideoModifiedTime(messageListModel.getMessageUpdateTime()));
                holder.tv_last_msg.setText(StringUtils.isNull(messageListModel.getLastMessage()));
                if (messageListModel.getUnReadNumber() == 0) {
                    holder.unread_view.setVisibility(View.GONE);
                } else {
                    holder.unread_view.setVisibility(View.VISIBLE);
                    holder.unread_view.setText(String.valueOf(messageListModel.getUnReadNumber()));
                }
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageListModel.onClickItem(v);
                    }
                });
            }
            return;
        }
        List<String> iconList = new ArrayList<>(bean.getPatientIconUrls());
        List messageList = appMessageListDb.findByType(groupId);
        // Only exactly one stored record is updated and shown. With zero or several, the row is
        // left blank.
        if(messageList.size() == 1) {
            final String chatName = bean.getChatName();
            final String groupName = bean.getGroupName();
            final MessageListModel messageListModel = (MessageListModel) messageList.get(0);
            // The fetched name, icons and group name are written back and saved at the update call
            // below.
            messageListModel.setTitleNameIm(chatName);
            messageListModel.setImageTitleUrl(iconList);
            messageListModel.setMessageTitle(groupName);
            String titleUrl = "";
            // Joins the icon URLs with commas, for example ["a","b","c"] gives "a,b,c". An empty
            // list gives "".
            for(int i = 0; i < iconList.size(); i++) {
                if(i < iconList.size() -1) {
                    titleUrl += iconList.get(i) + ",";
                } else {
                    titleUrl += iconList.get(i);
                }
            }
            messageListModel.setTitleUrl(titleUrl);
            Log.d(TAG, "titleUrl = " + titleUrl + ", timestamp = " + messageListModel.getTimetimestamp());
            appMessageListDb.update(messageListModel);
            holder.headers_layout.setHeaderUrls(iconList);
            holder.tv_message_title_name.setText(StringUtils.isNull(messageListModel.getTitleNameIm()));
            // The type label appears only when Textviews.isNull reports a group name.
            if (Textviews.isNull(groupName)) {
                holder.tv_message_type.setVisibility(View.GONE);
            } else {
                holder.tv_message_type.setVisibility(View.VISIBLE);
                holder.tv_message_type.setBackgroundResource(messageListModel.getResourId());
                holder.tv_message_type.setText(StringUtils.isNull(groupName));
            }
            holder.tv_last_time.setText(TimeUtil.getVideoModifiedTime(messageListModel.getMessageUpdateTime()));
            holder.tv_last_msg.setText(StringUtils.isNull(messageListModel.getLastMessage()));
            // The badge is hidden at zero, so a recycled row cannot keep an old count.
            if (messageListModel.getUnReadNumber() == 0) {
                holder.unread_view.setVisibility(View.GONE);
            } else {
                holder.unread_view.setVisibility(View.VISIBLE);
                holder.unread_view.setText(String.valueOf(messageListModel.getUnReadNumber()));
            }
            // Set on every bind, because a recycled row would otherwise open the previous record.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageListModel.onClickItem(v);
                }
            });
        } else {
            Log.d(TAG, "其它消息 groupId " + groupId);
        }

    }



    /**
     * Holds the row's child views so they are looked up once. It is stored as the row's tag.
     */
    private static class ViewHolder {
        public LinearLayout ll_item;
        public HeadersLayout headers_layout;
        public TextView tv_message_title_name;
        public TextView tv_message_type;
        public TextView tv_last_time;

        public TextView tv_last_msg;
        public UnreadCountTextView unread_view;

        public ViewHolder(View view) {
            ll_item = view.findViewById(R.id.ll_item);
            headers_layout = view.findViewById(R.id.headers_layout);
            tv_message_title_name = view.findViewById(R.id.tv_message_title_name);
            tv_message_type = view.findViewById(R.id.tv_message_type);
            tv_last_time = view.findViewById(R.id.tv_last_time);
            tv_last_msg = view.findViewById(R.id.tv_last_msg);
            unread_view = view.findViewById(R.id.unread_view);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

}
