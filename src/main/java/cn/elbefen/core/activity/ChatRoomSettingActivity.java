/*
 * Lets the user reorder chat room types for the chat passed in the intent. The settings layout
 * reports each new order through OnLocalSaveListener, and that report replaces the held copy. When
 * the activity is destroyed, a non-empty copy is written to the app database. Each entry's list
 * index becomes its stored position, and a refresh event is posted for each entry.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatRoomSettingLayout;
import cn.elbefen.declare.api.IAppInfoFinalDb;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomSettingActivity extends BaseActivity {
    public static final String CHAT_ROOM_GROUP_ID = "CHAT_ROOM_GROUP_ID";

    private ChatRoomSettingLayout chat_room_setting_layout;

    private ChatInfo mChatInfo = new ChatInfo();
    /**
     * Holds the latest order reported by the layout. It stays empty until the first report, and
     * while it is empty nothing is saved on destroy.
     */
    private List<ChatRoomType> mChatRoomTypeListFinish =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_setting);
        // Replaces the default ChatInfo with the serialized one the Builder put in the extras; the
        // result is null if the activity was started without that extra.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_ROOM_GROUP_ID);
        initWidget();
    }

    public void initWidget() {
        chat_room_setting_layout = findViewById(R.id.chat_room_setting_layout);
        chat_room_setting_layout.getChatList(mChatInfo);
        chat_room_setting_layout.setOnLocalSaveListener(new ChatRoomSettingLayout.OnLocalSaveListener() {
            @Override
            public void onLocal(List<ChatRoomType> data) {
                // Clearing first keeps only the most recent report. For example, a report of three
                // items followed by one of two leaves two.
                mChatRoomTypeListFinish.clear();
                mChatRoomTypeListFinish.addAll(data);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the save runs in onDestroy, the order is written when the page goes away rather
        // than on each change.
        if(mChatRoomTypeListFinish.size() > 0){
            Save();
        }
    }

    public void Save(){
        IAppInfoFinalDb appInfoFinalDb = ApplicationImpl.getIApplication().getAppFinalDb();
        if(appInfoFinalDb == null){
            finish();
            return;
        }else{
            for (int i = 0; i < mChatRoomTypeListFinish.size(); i++) {
                ChatRoomType mChatRoomTypeLocal = mChatRoomTypeListFinish.get(i);
                // Stored rows are fetched by chat type and then matched on inquiryType, which
                // decides between updating an existing row and saving a new one.
                List<ChatRoomType> data = appInfoFinalDb.findByTypeTwo(mChatRoomTypeLocal.Chattype);
                ChatRoomType chatRoomTypeLocal = null;
                boolean isStored = false;
                for (int j = 0; j < data.size(); j++) {
                    if(mChatRoomTypeLocal.inquiryType.equals(data.get(j).inquiryType)){
                        chatRoomTypeLocal = data.get(j);
                        isStored = true;
                        break;
                    }
                }
                if(isStored){
                    Log.d("当前的位置是",chatRoomTypeLocal.nameInquiry+"===="+i);
                    // The index in the reported list becomes the stored position; for example, the
                    // third entry gets currentPosition 2.
                    chatRoomTypeLocal.currentPosition = i;
                    appInfoFinalDb.update(chatRoomTypeLocal);
                }else{
                    Log.d("当前的位置是1",mChatRoomTypeLocal.nameInquiry+"===="+i);
                    mChatRoomTypeLocal.currentPosition = i;
                    appInfoFinalDb.save(mChatRoomTypeLocal);
                }
                // This is posted inside the loop, so listeners receive as many update events as
                // there are entries.
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_UPDATE_ITEM", ""));
            }
        }
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(ChatInfo mChatInfo) {
            Intent intent = new Intent(mContext, ChatRoomSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CHAT_ROOM_GROUP_ID, mChatInfo);
            intent.putExtras(bundle);
            return intent;
        }

        public void launch(ChatInfo mChatInfo) {
            mContext.startActivity(build(mChatInfo));
        }
    }
}
