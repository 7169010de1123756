/*
 * Runs two flows against a seeded Backend stub. firstMemberAfterMeetingLogin logs a doctor in by
 * SMS code on the meeting login screen and has the resulting web page push the OpenMettingMembers
 * route for room 8811. Once another doctor's TRTCCloud has joined, it opens manage members and
 * returns the first row's name. It runs once for each of two doctors, so the expected first row
 * follows the logged-in doctor. The second test opens a room for 8812 with w1 as applyUserId. It
 * sends one audio control message first from a plain member, then from w1's IM id, and checks that
 * only the second changes the microphone label.
 */
package cn.elbefen.framework.trtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.activity.LoginMettingActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.R;
import cn.elbefen.framework.activity.MeetVoiceManageActivity;
import cn.elbefen.framework.activity.TRTCFloatingVideoActivity;
import cn.elbefen.framework.entity.MeetUserId;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.WebViewBusiness;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

/**
 * After the meeting login, the room's manage-members list shows the logged-in doctor first; in the
 * room only the host's control messages switch the local microphone.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMembersTest {

    /**
     * All three doctors share a tenant; q1 has no phone or signature and only takes part as a room
     * member.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":["
            + "{\"doctorId\":\"z1\",\"tenantId\":\"9996\",\"displayName\":\"赵医生\",\"telephoneNumber\":\"13811110001\",\"imId\":\"meet_zhao\",\"imSig\":\"sig-z\"},"
            + "{\"doctorId\":\"w1\",\"tenantId\":\"9996\",\"displayName\":\"王医生\",\"telephoneNumber\":\"13811110002\",\"imId\":\"meet_wang\",\"imSig\":\"sig-w\"},"
            + "{\"doctorId\":\"q1\",\"tenantId\":\"9996\",\"displayName\":\"钱医生\",\"imId\":\"meet_qian\"}]}");

    @Test
    public void theMeetingUserIsListedFirstInManageMembers() {
        // Each call logs in one doctor and lets the other join, and expects the logged-in doctor's
        // own display name first.
        assertEquals("赵医生", firstMemberAfterMeetingLogin("z1", "13811110001", "meet_wang"));
        assertEquals("王医生", firstMemberAfterMeetingLogin("w1", "13811110002", "meet_zhao"));
    }

    @Test
    public void onlyTheHostsControlMessageMutesTheLocalMicrophone() {
        UserInfo user = backend.login("z1");
        // The meeting fields are set by hand from z1's own values instead of going through the
        // meeting login.
        user.meetId = "z1";
        user.meetToken = user.token;
        user.imAccount = "meet_zhao";
        user.userSig = "sig-z";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCFloatingVideoActivity.class)
                .putExtra(TRTCFloatingVideoActivity.INTENT_ROOM_ID, "8812").putExtra(TRTCFloatingVideoActivity.INTENT_applyUserId, "w1");
        ActivityController<TRTCFloatingVideoActivity> room = Robolectric.buildActivity(TRTCFloatingVideoActivity.class, intent).setup();
        TRTCCloud host = new TRTCCloud();
        TRTCCloud member = new TRTCCloud();
        host.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, "meet_wang", "sig", "8812", "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        member.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, "meet_qian", "sig", "8812", "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Three users: the local doctor plus the two clouds below; waitFor keeps the looper
        // running until both joins are seen.
        Backend.waitFor(() -> room.get().userIdList.size() == 3);
        TextView voice = room.get().findViewById(R.id.tv_open_voice);
        // The label before any message, kept to show that the member's message leaves it
        // unchanged.
        String micOn = voice.getText().toString();
        // The same payload is sent from both clouds, so the sender is the only difference between
        // the two checks.
        byte[] muteAll = "{\"device\":\"audio\",\"userid\":\"\",\"status\":0}".getBytes();

        member.sendSEIMsg(muteAll, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(micOn, voice.getText().toString());
        host.sendSEIMsg(muteAll, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the host's message the label reads "解除静音".
        assertEquals("解除静音", voice.getText().toString());
        // Both clouds leave and the room is destroyed before the test ends.
        host.exitRoom();
        member.exitRoom();
        room.destroy();
    }

    /** Meeting login by phone, the page opens room 8811, the other doctor joins; the first name in manage members. */
    private String firstMemberAfterMeetingLogin(String doctorId, String phone, String otherIm) {
        backend.login(doctorId);
        // The form is the first child of home_login_layout. The steps below rely on its child
        // order: 0 is the phone field, 1 the code field, 2 the send-code button and 3 the login
        // button.
        ViewGroup form = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LoginMettingActivity.class).setup().get()
                .findViewById(R.id.home_login_layout)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(2).performClick();
        // Waits until the stub server has issued a code for this phone, then types that code.
        Backend.waitFor(() -> backend.server.smsCode(phone) != null);
        ((EditText) form.getChildAt(1)).setText(backend.server.smsCode(phone));
        form.getChildAt(3).performClick();

        // Login finishes by starting WebViewActivity; Backend.nextStarted hands back that intent.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, Backend.nextStarted()).setup();
        // Permissions and overlay drawing are granted first. Earlier started intents are then
        // cleared, so the next one taken after the route push is the room's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // webViewBusiness is private and read by reflection; pushNative is the entry a page uses,
        // here opening members for room 8811.
        ReflectionHelpers.<WebViewBusiness>getField(page.get(), "webViewBusiness").pushNative("{\"router\":\"OpenMettingMembers\",\"param\":{\"roomId\":\"8811\",\"meetingType\":2}}");
        ActivityController<TRTCFloatingVideoActivity> room = Robolectric.buildActivity(TRTCFloatingVideoActivity.class, Backend.nextStarted()).setup();
        TRTCCloud other = new TRTCCloud();
        other.enterRoom(new TRTCCloudDef.TRTCParams(1400000001, otherIm, "sig", "8811", "", ""), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Two users: the local doctor and the other doctor's cloud.
        Backend.waitFor(() -> room.get().userIdList.size() == 2);

        // The click starts MeetVoiceManageActivity, built from that intent to reach its member
        // list.
        room.get().findViewById(R.id.ll_manage_member).performClick();
        ListView members = Robolectric.buildActivity(MeetVoiceManageActivity.class, Backend.nextStarted())
                .setup().get().findViewById(R.id.meet_voice_list);
        // Teardown happens before reading; the name comes from the list's first MeetUserId.
        other.exitRoom();
        room.destroy();
        page.destroy();
        return ((MeetUserId) members.getAdapter().getItem(0)).name;
    }
}
