/*
 * Tests MainActivity with a Backend rule that seeds two doctors of tenant 9996. The first test
 * counts push registrations across a login, a logout, a start with nobody logged in and a second
 * login. The middle two tests log the IM SDK in as a patient to send group messages and as a
 * doctor to receive them, then read each row's last message through lastMessages. The last test
 * recreates the activity and counts visible fragments in the main container. The login helper
 * waits for the SDK's login user. The bare TIMManager.login calls do not wait, which lets a send
 * race the doctor coming back online.
 */
package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sysdk.Activity.MainActivity;
import stubserver.Backend;

/**
 * The tab host and the IM and push it starts: push is registered for whoever logs in (for nobody
 * without a login), and a message that arrives while the messages tab is open shows in its list
 * (one of the organisation's groups only).
 */
@RunWith(RobolectricTestRunner.class)
public class TabHostImPushTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}]}");

    @Test
    public void pushIsRegisteredForTheDoctorWhoLogsInAfterAnother() {
        backend.login("d1");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // A registration record for d1 must appear in the backend before the logout.
        Backend.waitFor(() -> !backend.records("pushRegistrations", "doctorId", "d1").isEmpty());
        SsoNetUtil.logout(first.get(), null);
        // The logout counts as done once the stored user's token is empty.
        Backend.waitFor(() -> ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token.isEmpty());
        first.destroy();
        // Started again with nobody logged in, it registers nothing.
        ActivityController<MainActivity> none = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets any work posted by the start without a login run before the final request
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        none.destroy();

        backend.login("d2");
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> !backend.records("pushRegistrations", "doctorId", "d2").isEmpty());
        second.destroy();
        // Exactly two requests matching "doctor/registerPush": one for d1 and one for d2, none for
        // the start with nobody logged in. Requests are matched by substring.
        assertEquals(2, backend.server.requests().stream().filter(r -> r.contains("doctor/registerPush")).count());
    }

    @Test
    public void aMessageArrivingWhileTheMessagesTabIsOpenShowsInItsList() {
        backend.login("d1");
        login("im-p7");
        // The conversation is fetched while the patient is logged in and is reused for the later
        // send.
        TIMConversation patient = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        patient.sendMessage(text("头疼三天了"), null);
        login("im-d7");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        main.select(MainActivity.TAB_MESSAGE);
        ListView list = main.findViewById(cn.elbefen.core.R.id.lv_im_message_list);
        // Waiting for a list equal to exactly one message confirms that the group shows as a
        // single row.
        Backend.waitFor(() -> lastMessages(list).equals(List.of("头疼三天了")));

        login("im-p7");
        // The patient's conversation is fetched again after the patient's second login, so the
        // send goes out as the patient.
        patient = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        // The doctor's device is back on line before the patient's message reaches it.
        TIMManager.getInstance().login("im-d7", "sig", null);
        patient.sendMessage(text("复诊开药"), null);

        // The list must again hold exactly one row, now with the new text. The new message
        // replaces the row's last message rather than adding a second row.
        Backend.waitFor(() -> lastMessages(list).equals(List.of("复诊开药")));
        // The doctor's login, started without waiting, must have completed by the time the message
        // shows.
        assertEquals("im-d7", TIMManager.getInstance().getLoginUser());
        host.destroy();
    }

    @Test
    public void aMessageInAnotherOrganisationsGroupStaysOutOfTheList() {
        backend.login("d1");
        login("im-p19");
        for (String group : new String[] {"9996G19", "9996G20", "9997G19"}) {
            // Each text names its group, for example "问诊9996G19", so a row's last message tells
            // which group it belongs to.
            TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(text("问诊" + group), null);
        }
        login("im-d19");
        for (String group : new String[] {"9996G19", "9996G20", "9997G19"}) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, group);
        }
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().select(MainActivity.TAB_MESSAGE);
        ListView list = host.get().findViewById(cn.elbefen.core.R.id.lv_im_message_list);
        // Two rows means the two 9996 groups are listed and 9997G19 is not.
        Backend.waitFor(() -> lastMessages(list).size() == 2);

        login("im-p19");
        TIMConversation other = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9997G19");
        TIMConversation own = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G20");
        TIMManager.getInstance().login("im-d19", "sig", null);
        // The other organisation's message is sent first. Waiting on the own group's text then
        // also gives the earlier send time to arrive.
        other.sendMessage(text("别家复诊"), null);
        own.sendMessage(text("本院复诊"), null);

        Backend.waitFor(() -> lastMessages(list).contains("本院复诊"));
        // Compared as a set, so row order does not matter. 9996G20 now shows "本院复诊", 9996G19 keeps
        // its first message, and "别家复诊" shows nowhere.
        assertEquals(Set.of("本院复诊", "问诊9996G19"), new HashSet<>(lastMessages(list)));
        host.destroy();
    }

    @Test
    public void afterTheScreenIsRecreatedOnlyOneTabShows() {
        backend.login("d1");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        host.recreate();
        List<Fragment> shown = new ArrayList<>(host.get().getSupportFragmentManager().getFragments());
        // Keeps only fragments in main_container that are not hidden. Exactly one must remain
        // after recreate.
        shown.removeIf(f -> f.getId() != R.id.main_container || f.isHidden());
        assertEquals(1, shown.size());
        host.destroy();
    }

    /**
     * Returns an empty list while the ListView has no adapter. Each item is read as a
     * MessageListModel.
     */
    private static List<String> lastMessages(ListView list) {
        List<String> messages = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            messages.add(((MessageListModel) adapter.getItem(i)).getLastMessage());
        }
        return messages;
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
