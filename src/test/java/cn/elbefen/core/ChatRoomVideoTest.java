/*
 * Opens chat rooms as the doctor im-h7a against a stub backend seeded with one doctor. It checks
 * that a local video that is uploading is sent only once, even when its row is bound again. It
 * also checks that tapping a video sent by another account starts the player with that video's
 * URL. The conversation's stored messages are read through the IM SDK callback and collected in a
 * list that the test polls. Rooms are tracked in a list and destroyed after each test.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.declare.data.ApplicationImpl;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Backend;

/** Videos in a chat room: a local video is uploaded and sent once, a sent one plays when tapped. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomVideoTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9995\",\"imId\":\"im-h7a\"}]}");

    private final List<ActivityController<ChatRoomActivity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        backend.login("d1");
    }

    @After
    public void closeRooms() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void aVideoShownAgainWhileUploadingIsSentOnce() throws Exception {
        ChatRoomActivity room = open("9995PH71");
        File video = new File(room.getCacheDir(), "h7visit.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // A file of 4096 zero bytes is enough for the upload here. Its content is not a
            // playable video.
            out.write(new byte[4096]);
        }
        // The same path is passed for both arguments of the video message.
        MessageInfo info = MessageInfoUtil.buildVideoCustomSuccessMessage(video.getPath(), video.getPath());
        chat(room).sendMessageVido(info, false);
        // Binding row 0 twice shows the uploading video again. The test requires that this does
        // not cause a second send.
        row(room, 0);
        row(room, 0);

        // Waits until the message's extra reports status 2 and the conversation holds a message.
        Backend.waitFor(() -> info.getExtra().toString().contains("\"status\":2") && !sent("9995PH71").isEmpty());
        // Polls for 1.5 more seconds so a duplicate send has time to appear before the count is
        // checked.
        long settle = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(1, sent("9995PH71").size());
    }

    @Test
    public void aSentVideoOfUnknownSizePlaysWhenTapped() {
        login("im-h7b");
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element has type CUSTOM_VIDEO with video and cover URLs, a length and status
        // 2, and has no size field.
        elem.setData("{\"type\":\"CUSTOM_VIDEO\",\"show\":1,\"content\":{\"VideoPath\":\"http://x/v.mp4\",\"convertPath\":\"http://x/v.jpg\",\"videoLeng\":5,\"status\":2}}".getBytes());
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9995PH72").sendMessage(message, null);
        ChatRoomActivity room = open("9995PH72");

        row(room, 0).findViewById(R.id.msg_content_fl).performClick();
        Intent player = Backend.nextStarted();
        assertEquals(AdvancedPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player must be given the element's VideoPath as "video_url".
        assertEquals("http://x/v.mp4", player.getStringExtra("video_url"));
    }

    /** The messages stored in the room's conversation. */
    private static List<TIMMessage> sent(String room) {
        List<List<TIMMessage>> got = new ArrayList<>();
        // Asks for up to 20 messages with null as the starting message. Errors are ignored and
        // leave the list empty.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room).getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                got.add(messages);
            }
        });
        Backend.waitFor(() -> !got.isEmpty());
        // Returns the single batch that the callback delivered.
        return got.get(0);
    }

    private static void login(String account) {
        TIMManager.getInstance().login(account, "sig", null);
        Backend.waitFor(() -> account.equals(TIMManager.getInstance().getLoginUser()));
    }

    private ChatRoomActivity open(String room) {
        // Logs in only when im-h7a is not already the current IM user.
        if (!"im-h7a".equals(TIMManager.getInstance().getLoginUser())) {
            login("im-h7a");
        }
        ChatInfo info = new ChatInfo();
        info.setId(room);
        info.setType(TIMConversationType.Group);
        Intent intent = new Intent(ApplicationImpl.getAppContext(), ChatRoomActivity.class).putExtra("ChatInfo", info);
        opened.add(Robolectric.buildActivity(ChatRoomActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static ChatLayout chat(ChatRoomActivity room) {
        return room.findViewById(R.id.id_chat_layout);
    }

    /** The row of the message at position, as the list binds it. */
    private static View row(ChatRoomActivity room, int position) {
        ChatLayout chat = chat(room);
        // Waits until the message at position exists, then creates and binds a new holder for its
        // view type without going through layout.
        Backend.waitFor(() -> chat.getChatManager().getMessages().size() > position);
        MessageListAdapter adapter = (MessageListAdapter) chat.getMessageLayout().getAdapter();
        MessageCustomHolder holder = adapter.onCreateViewHolder(chat.getMessageLayout(), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
