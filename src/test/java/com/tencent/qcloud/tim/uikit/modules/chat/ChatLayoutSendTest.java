/*
 * Exercises ChatLayout and MessageListAdapter from the chat UI kit. The first test logs the IM SDK
 * in, builds a ChatLayout on a bare Activity for group T1G100, and sends a text message and a
 * custom file message. It then checks the chat manager's message list, send statuses, the
 * adapter's row count, and the holder and binding for the custom row. The other two tests build a
 * MessageListAdapter directly from custom messages whose extra is JSON, create one holder for the
 * first row's view type and bind it. They then check what the row shows and whether a tap reaches
 * the click listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.MessageCustomFileHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A text and a custom (file) message sent through a group chat's ChatLayout land, once each and in
 * order, in the list its adapter shows, and the custom one gets its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLayoutSendTest {

    @Test
    public void sentMessagesAreListedInOrder() {
        TIMManager.getInstance().login("doctor1", "sig", null);
        // Idling after login, after setChatInfo and after the sends lets posted SDK and UI work
        // finish before the next step reads its result.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatLayout chatLayout = new ChatLayout(activity);
        // initDefault runs before setChatInfo, so the layout is set up when the chat is assigned.
        chatLayout.initDefault();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId("T1G100");
        chatInfo.setType(TIMConversationType.Group);
        chatLayout.setChatInfo(chatInfo);
        shadowOf(Looper.getMainLooper()).idle();

        chatLayout.sendMessage(MessageInfoUtil.buildTextMessage("您好"));
        // The same FILE JSON goes into the custom element's bytes and into the MessageInfo's
        // extra, so the message and its displayed content agree.
        String json = "{\"type\":\"FILE\",\"show\":1,\"content\":{\"name\":\"报告.pdf\",\"url\":\"f/1\",\"size\":2048}}";
        MessageInfo custom = new MessageInfo();
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        message.addElement(elem);
        custom.setTIMMessage(message);
        custom.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        custom.setExtra(json);
        chatLayout.sendMessage(custom, false);
        shadowOf(Looper.getMainLooper()).idle();

        List<MessageInfo> list = chatLayout.getChatManager().getMessages();
        assertEquals(2, list.size());
        assertEquals("您好", list.get(0).getExtra());
        assertEquals(MessageInfo.MSG_TYPE_TEXT, list.get(0).getMsgType());
        // The second entry must equal the MessageInfo that was passed in. The text message must be
        // first, which keeps send order.
        assertEquals(custom, list.get(1));
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, list.get(0).getStatus());
        assertEquals(MessageInfo.MSG_STATUS_SEND_SUCCESS, list.get(1).getStatus());

        MessageListAdapter adapter = (MessageListAdapter) chatLayout.getMessageLayout().getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The view type the adapter reports for row 1 must produce a MessageCustomFileHolder.
        // Binding that holder must show the file name from the JSON content.
        int type = adapter.getItemViewType(1);
        MessageCustomHolder holder = adapter.onCreateViewHolder(chatLayout.getMessageLayout(), type);
        assertTrue(holder instanceof MessageCustomFileHolder);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("报告.pdf", ((TextView) holder.itemView.findViewById(R.id.tv_custom_file_name)).getText().toString());
    }

    @Test
    public void aReusedFileRowWithoutContentDoesNotOpenThePreviousFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageListAdapter adapter = new MessageListAdapter();
        List<MessageInfo> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) { }
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) { }
            public void onMessageHolderClick(View view, int position, MessageInfo messageInfo) { tapped.add(messageInfo); }
            public void onMessagePerson(MessageInfo messageInfo) { }
            public void onMessageUpdateLocal(MessageInfo messageInfo) { }
            public ChatInfo getChatInfo() { return null; }
        });
        List<MessageInfo> list = new ArrayList<>();
        list.add(custom("{\"type\":\"FILE\",\"show\":1,\"content\":{\"name\":\"报告.pdf\",\"url\":\"f/1\",\"size\":2048}}"));
        list.add(custom("{\"type\":\"FILE\",\"show\":1,\"content\":null}"));
        adapter.setDataSource(list);
        // A FrameLayout stands in for the parent only so that onCreateViewHolder has a view to
        // inflate against.
        MessageCustomHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        holder.itemView.findViewById(R.id.root).performClick();
        // After the rebind the name must be cleared to "", and tapping the root must not reach
        // onMessageHolderClick with either message.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_custom_file_name)).getText().toString());
        assertTrue(tapped.isEmpty());
    }

    @Test
    public void anAudioMessageShowsItsLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageListAdapter adapter = new MessageListAdapter();
        List<MessageInfo> list = new ArrayList<>();
        list.add(custom("{\"type\":\"CUSTOM_AUDIO\",\"show\":1,\"content\":{\"url\":\"a/1.mp3\",\"second\":10}}"));
        adapter.setDataSource(list);
        MessageCustomHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // A CUSTOM_AUDIO message with second 10 must show its length as "10''".
        assertEquals("10''", ((TextView) holder.itemView.findViewById(R.id.audio_time_tv)).getText().toString());
    }

    /**
     * Sets only the type and the JSON extra; no TIMMessage is attached.
     */
    private static MessageInfo custom(String json) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(json);
        return info;
    }
}
