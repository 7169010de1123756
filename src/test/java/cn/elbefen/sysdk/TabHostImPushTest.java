package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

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
import java.util.List;

import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sysdk.Activity.MainActivity;
import stubserver.Backend;

/**
 * The tab host and the IM and push it starts: push is registered for whoever logs in, and a
 * message that arrives while the messages tab is open shows in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHostImPushTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}]}");

    @Test
    public void pushIsRegisteredForTheDoctorWhoLogsInAfterAnother() {
        backend.login("d1");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> !backend.records("pushRegistrations", "doctorId", "d1").isEmpty());
        SsoNetUtil.logout(first.get(), null);
        Backend.waitFor(() -> ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token.isEmpty());
        first.destroy();

        backend.login("d2");
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> !backend.records("pushRegistrations", "doctorId", "d2").isEmpty());
        second.destroy();
    }

    @Test
    public void aMessageArrivingWhileTheMessagesTabIsOpenShowsInItsList() {
        backend.login("d1");
        login("im-p7");
        TIMConversation patient = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        patient.sendMessage(text("头疼三天了"), null);
        login("im-d7");
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        main.select(MainActivity.TAB_MESSAGE);
        ListView list = main.findViewById(cn.elbefen.core.R.id.lv_im_message_list);
        Backend.waitFor(() -> lastMessages(list).equals(List.of("头疼三天了")));

        login("im-p7");
        patient = TIMManager.getInstance().getConversation(TIMConversationType.Group, "9996G7");
        // The doctor's device is back on line before the patient's message reaches it.
        TIMManager.getInstance().login("im-d7", "sig", null);
        patient.sendMessage(text("复诊开药"), null);

        Backend.waitFor(() -> lastMessages(list).equals(List.of("复诊开药")));
        assertEquals("im-d7", TIMManager.getInstance().getLoginUser());
        host.destroy();
    }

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

    private static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        return message;
    }
}
