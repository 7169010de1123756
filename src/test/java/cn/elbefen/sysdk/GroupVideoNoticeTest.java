package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.elbefen.declare.data.NotifyEvent;

/**
 * A group video call's state change arrives as an IM custom message; the app hands it to the video
 * screens and services as MSG_TRTC_LIVE_STATE_CHANGE.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVideoNoticeTest {

    private final List<String> stateChanges = new ArrayList<>();

    @Subscribe
    public void onNotifyEvent(NotifyEvent event) {
        if ("MSG_TRTC_LIVE_STATE_CHANGE".equals(event.getMsg())) {
            stateChanges.add((String) event.getContext());
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aCallStateChangeFromAnotherMemberReachesTheVideoScreens() {
        EventBus.getDefault().register(this);
        String notice = "{\"type\":\"LIVE_STATUS_NOTIFY\",\"content\":{\"type\":\"status_change\","
                + "\"info\":{\"groupId\":\"g1\",\"roomId\":\"r1\",\"doctor\":\"已取消\"}}}";
        TIMManager.getInstance().login("p1", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(notice.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "g1").sendMessage(message, null);
        // The doctor's own device: the notice comes from the other member.
        TIMManager.getInstance().logout(null);

        shadowOf(Looper.getMainLooper()).idle();

        // (Each test's application has added its listener to the one IM instance of the JVM.)
        assertFalse(stateChanges.isEmpty());
        for (String change : stateChanges) {
            assertEquals(notice, change);
        }
    }
}
