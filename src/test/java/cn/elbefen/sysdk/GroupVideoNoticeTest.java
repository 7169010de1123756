/*
 * Checks that a group call status notice sent as an IM custom element reaches EventBus as exactly
 * one MSG_TRTC_LIVE_STATE_CHANGE event carrying the raw JSON, even after the group video link
 * screen has started the IM again. The test instance registers itself on EventBus and records
 * those payloads in stateChanges; @After unregisters it. The first test logs in d1, confirms the
 * link screen's join dialog and waits for searchDocAccountTenants before sending the notice as
 * member p1. The second starts TRTCGruopVideoService, taps invite in its window and expects the
 * member picker in invite mode.
 */
package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.elbefen.core.activity.NotificationGroupVideo;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.trtc.TRTCGruopVideoService;
import stubserver.Backend;

/**
 * A group video call's state change arrives as an IM custom message; the app hands it to the video
 * screens and services as MSG_TRTC_LIVE_STATE_CHANGE, once however often the IM is started. Invite
 * during a call picks more members for the same call.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVideoNoticeTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> stateChanges = new ArrayList<>();

    /**
     * Called by EventBus for every NotifyEvent posted while registered; only the call state
     * message is kept.
     */
    @Subscribe
    public void onNotifyEvent(NotifyEvent event) {
        if ("MSG_TRTC_LIVE_STATE_CHANGE".equals(event.getMsg())) {
            stateChanges.add((String) event.getContext());
        }
    }

    @After
    public void unregister() {
        // EventBus.getDefault() is shared across tests, so the instance is removed after each one.
        EventBus.getDefault().unregister(this);
    }

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"liveSessions\":[{\"roomID\":\"r1\",\"groupId\":\"g1\",\"state\":\"1\"}]}");

    @Test
    public void aCallStateChangeFromAnotherMemberReachesTheVideoScreensOnce() {
        backend.login("d1");
        EventBus.getDefault().register(this);
        // The group video link's screen starts the IM again when the doctor joins.
        ActivityController<NotificationGroupVideo> link = Robolectric.buildActivity(NotificationGroupVideo.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sy://video?groupId=g1&roomId=r1"))).setup();
        // The join dialog appears after server answers, so it is awaited until showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clearing the last tap time means the confirm tap is not measured against a tap left from
        // earlier.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        ShadowDialog.getLatestDialog().findViewById(cn.elbefen.framework.R.id.tv_delete_buttom_sure).performClick();
        // The searchDocAccountTenants request shows the join went on past the dialog.
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(r -> r.contains("searchDocAccountTenants")));
        link.destroy();
        String notice = "{\"type\":\"LIVE_STATUS_NOTIFY\",\"content\":{\"type\":\"status_change\","
                + "\"info\":{\"groupId\":\"g1\",\"roomId\":\"r1\",\"doctor\":\"已取消\"}}}";
        // Logging in as p1 makes the notice come from another member.
        TIMManager.getInstance().login("p1", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(notice.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
        // The custom element carries the UTF-8 bytes of the notice; no send callback is given.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "g1").sendMessage(message, null);
        // The doctor's own device: the notice comes from the other member.
        TIMManager.getInstance().logout(null);

        // Idling delivers whatever the IM queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry equal to the sent JSON: a second IM start must not deliver the notice
        // twice.
        assertEquals(List.of(notice), stateChanges);
    }

    @Test
    public void inviteDuringAGroupCallOpensTheMemberPickerInInviteMode() {
        // The room id and live signature are the extras the service is started with.
        Intent start = new Intent().putExtra("KEY_SDK_SY_USER_ROOMID", "r1").putExtra("KEY_SDK_SY_USER_LIVESIG", "live-sig");
        // create() then startCommand with flags 0 and start id 1, as the system would start it.
        Robolectric.buildService(TRTCGruopVideoService.class, start).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Every window added through the window manager is searched for the invite button and
        // removed afterwards.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            View invite = window.findViewById(cn.elbefen.framework.R.id.tv_group_video_invite);
            if (invite != null) {
                invite.performClick();
            }
            windows.removeViewImmediate(window);
        }

        Intent picker = Backend.nextStarted();
        assertEquals(MemberIhcSelectActivity.class.getName(), picker.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails unless the invite type is itself 0.
        assertEquals(IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType(), picker.getIntExtra(MemberIhcSelectActivity.MEMBER_TYPE, 0));
    }
}
