/*
 * Seeds one doctor of tenant 9996 and one consultation whose order number is the group 9996G21.
 * The IM SDK, logged in as the patient, sends two messages to that group and one to 9997G21. The
 * test then logs in as the doctor and opens the messages tab of MainActivity. It checks that
 * exactly one row is listed, with the later message and an unread count of 2, and that tapping the
 * row starts ChatRoomActivity for 9996G21. The login helper waits until the SDK reports the
 * account as logged in, so each send goes out under the intended sender.
 */
package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.sysdk.Activity.MainActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

/**
 * A doctor whose conversations are one group of his organisation and one of another sees that one
 * group in the messages tab, with its last message and unread count, and its row opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabOneGroupTest {

    /**
     * The doctor's tenantId 9996 matches the prefix of 9996G21 but not of 9997G21. The
     * consultation's orderNo is the same string as the group id.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im-d21\"}],"
            + "\"groupMembers\":[{\"groupId\":\"9996G21\",\"imId\":\"im-p21\",\"userId\":\"p21\",\"nick\":\"王小明\"}],"
            + "\"consultations\":[{\"orderNo\":\"9996G21\",\"doctorId\":\"d1\",\"status\":\"2\",\"serviceName\":\"图文问诊\","
            + "\"patientId\":\"p21\",\"patientResp\":{\"name\":\"王小明\"}}]}");

    @Test
    public void theDoctorsOnlyGroupIsListedAndOpensItsChat() {
        backend.login("d1");
        login("im-p21");
        // Two messages to one group give the unread count of 2 and make "复诊开药" the last message.
        for (String said : new String[] {"头疼三天了", "复诊开药"}) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G21").sendMessage(text(said), null);
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9997G21").sendMessage(text("别家问诊"), null);
        login("im-d21");
        // Both groups are fetched under the doctor's login before the tab opens. Because 9997G21
        // is then present for the doctor, its absence from the list has to come from the list's
        // own selection.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G21");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9997G21");

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().select(MainActivity.TAB_MESSAGE);
        ListView list = host.get().findViewById(R.id.lv_im_message_list);
        // The wait covers both a row existing and its last-message text. Without the second part,
        // the assertions could run against a row that is not yet filled in.
        Backend.waitFor(() -> list.getChildCount() > 0
                && "复诊开药".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_last_msg)).getText().toString()));
        // One adapter item means only 9996G21 is listed, although the doctor has two group
        // conversations.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_view)).getText().toString());

        // The field is zeroed before the tap as well, since a value left by an earlier test may
        // lie ahead of this test's clock.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        row.findViewById(R.id.ll_item).performClick();
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L); // the last tap time outlives this test's clock
        Intent chat = Backend.nextStarted();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9996G21", ((ChatInfo) chat.getSerializableExtra("ChatInfo")).getId());
        host.destroy();
    }

    private static void login(String account) {
        TIMManager.getInstance().login(account, "sig", null);
        Backend.waitFor(() -> account.equals(TIMManager.getInstance().getLoginUser()));
    }

    /**
     * Builds a message with a single text element.
     */
    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }
}
