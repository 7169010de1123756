/*
 * Two patients each send one text message to a group, 9996G1 at time 1000 and 9996ZX2 at time
 * 2000, then the doctor logs in and both group conversations are fetched. MessageViewModel.getList
 * must then list both, newest first, with their last messages and an unread count, keep 9996G1 in
 * the message store, and feed the unread total to the reply badge of a HomePageCenterInquiryLayout
 * shown in a bare activity; deleteGroupId removes 9996G1 from the list and the store at once. The
 * second test asks the admin chat service for its chat info and expects onFail. login and say
 * drive the IM SDK directly.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.core.view.home.HomePageCenterInquiryLayout;
import cn.elbefen.core.view.home.chatRoom.service.OnChatPatientListener;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomFactory;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.core.view.message.viewmodel.MessageViewModel;
import cn.elbefen.declare.api.iAppMessageListDb;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/**
 * The message tab's conversation list: the tenant's consultation groups that a patient has joined,
 * newest first, with their last message and unread count, kept in the message store, and the
 * home page's reply entry shows the unread total; a deleted group leaves the list and the store.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void consultationGroupsAreListedNewestFirstAndCanBeDeleted() {
        // This class has no backend rule; the user is placed straight into the login service.
        UserInfo user = new UserInfo();
        user.doctorId = "d1";
        user.tenantId = "9996";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // say logs in as each patient first, so each message is sent by its patient, and the
        // timestamps decide the order.
        say("im-p1", "9996G1", "头疼三天了", 1000);
        say("im-p2", "9996ZX2", "复诊开药", 2000);
        // The doctor logs in only after both messages are sent.
        login("im-d1");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G1");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996ZX2");

        // The reply entry is shown in a bare activity so it is attached to a window when the
        // unread total reaches it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageCenterInquiryLayout entry = new HomePageCenterInquiryLayout(home);
        home.setContentView(entry);

        MessageViewModel model = new MessageViewModel();
        model.getList();
        Backend.waitFor(() -> model.getMessageListModelList().size() == 2);

        List<MessageListModel> list = model.getMessageListModelList();
        // 9996ZX2 comes first because its message time, 2000, is later than 9996G1's 1000.
        assertEquals("9996ZX2", list.get(0).getGroupId());
        assertEquals("复诊开药", list.get(0).getLastMessage());
        assertEquals("9996G1", list.get(1).getGroupId());
        assertEquals("头疼三天了", list.get(1).getLastMessage());
        assertEquals(1, list.get(1).getUnReadNumber());
        iAppMessageListDb store = ApplicationImpl.getIApplication().getAppMessageListDb();
        assertEquals(1, store.findByType("9996G1").size());
        // The badge is compared with the sum of both rows' counts, so the check does not fix
        // 9996ZX2's own count.
        int unread = list.get(0).getUnReadNumber() + list.get(1).getUnReadNumber();
        assertEquals(String.valueOf(unread), ((TextView) entry.findViewById(R.id.tv_home_page_wait_reply_number)).getText().toString());

        // The assertions follow without waiting, so deletion must change the list and the store
        // before deleteGroupId returns.
        model.deleteGroupId("9996G1");
        assertEquals(1, model.getMessageListModelList().size());
        assertTrue(store.findByType("9996G1").isEmpty());
    }

    @Test
    public void aSystemMessageChatReportsAFailedImLogin() {
        UserInfo user = new UserInfo();
        user.doctorId = "d2";
        user.docAccountId = "im-d2";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // A one-element array lets the anonymous listener write a result the test can read.
        String[] outcome = new String[1];
        OnChatRoomTypeService system = OnChatRoomFactory.getChatRoomService("admin");
        system.setOnChatPatientListener(new OnChatPatientListener() {
            @Override
            public void onSuccess(ChatInfo patientInfo) {
                outcome[0] = "opened";
            }

            @Override
            public void onFail() {
                outcome[0] = "failed";
            }
        });
        system.getChatInfo("admin");
        // Waits until either callback has run, then requires that it was onFail.
        Backend.waitFor(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
    }

    /**
     * Passes a fixed signature and no callback, then waits until the SDK reports this account as
     * the logged-in user.
     */
    private static void login(String account) {
        TIMManager.getInstance().login(account, "sig", null);
        Backend.waitFor(() -> account.equals(TIMManager.getInstance().getLoginUser()));
    }

    /**
     * Builds a message with one text element and the given timestamp and sends it to the group
     * with no callback, after logging in as the patient.
     */
    private static void say(String patient, String groupId, String text, long time) {
        login(patient);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        message.setTimestamp(time);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, null);
    }
}
