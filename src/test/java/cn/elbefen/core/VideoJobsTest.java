/*
 * Robolectric tests that drive the app's video call services, group video link screen, member
 * picker, live playback and live history screens, and a praise count helper against the seeded
 * backend, then check either the backend's stored records or the visible views. In most tests the
 * user returned by `logIn` is put into the login service before a component is built. The test
 * then starts the component, waits with `Backend.waitFor` on a condition over records or views,
 * and asserts. The `state` helper reads the `liveState` of the live session stored for a room. The
 * call tests use it to show that only the room a call was started for changes.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.MyVideoOnLinePlay;
import cn.elbefen.core.activity.NotificationGroupVideo;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.activity.VideoHistoryListActivity;
import cn.elbefen.core.activity.VideoOnLineActivity;
import cn.elbefen.core.Utils.net.PraiseDetailListUtil;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.view.home.video.MyVideoOnLinePlayLayout;
import cn.elbefen.core.view.home.video.VideoHistoryListLayout;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.module.adapter.MemberSelectModel;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.trtc.TRTCFloatingVideoService;
import cn.elbefen.framework.trtc.TRTCGruopVideoService;

import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Backend;

/**
 * Video jobs against the backend: a 1:1 and a group call report their states for their own room,
 * and an ended live shows in the live history.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Seeds one doctor d1, two live sessions in rooms 1234 and 5678, a team in group g1 with a
     * single member d2, and two lives of d1 with one playback URL each. Only room 5678 carries
     * `groupId` g1, so the group call, group link and invite tests use it, while 1234 serves the
     * one-to-one call. Neither session starts with a `liveState`.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"doc_d1\",\"liveSig\":\"sig\"}],"
            + "\"liveSessions\":[{\"roomID\":\"1234\",\"state\":\"1\"},{\"roomID\":\"5678\",\"groupId\":\"g1\",\"state\":\"1\"}],"
            + "\"teams\":[{\"id\":\"t1\",\"groupId\":\"g1\",\"memberInfoList\":[{\"imAccountId\":\"doc_d2\",\"memberId\":\"d2\",\"memberName\":\"李医生\",\"skillsTitle2Name\":\"主治医师\"}]}],"
            + "\"lives\":[{\"id\":\"L1\",\"doctorId\":\"d1\",\"status\":\"1\",\"liveTitle\":\"控糖\",\"playbackList\":[{\"playbackUrl\":\"http://x/1.m3u8\"}]},"
            + "{\"id\":\"L2\",\"doctorId\":\"d1\",\"status\":\"1\",\"liveTitle\":\"护心\",\"playbackList\":[{\"playbackUrl\":\"http://x/2.m3u8\"}]}]}");

    private UserInfo user;

    @Before
    public void logIn() {
        user = backend.login("d1");
        // This `UserInfo` object is the one later handed to the login service, so the signature is
        // set on it directly.
        user.liveSig = "sig";
        // the ring-back tone is a clip the media player can play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aOneToOneCallReportsWaitingAfterEntryThenCancelForItsRoom() {
        // The user is installed before the service is built, so the call runs as d1.
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCFloatingVideoService.class)
                .putExtra(TRTCFloatingVideoService.INTENT_ROOM_ID, "1234");
        // `create()` then `startCommand(0, 1)` delivers the intent with room 1234 to the service's
        // start-command handling, with flags 0 and start id 1.
        ServiceController<TRTCFloatingVideoService> call = Robolectric.buildService(TRTCFloatingVideoService.class, intent).create();
        call.startCommand(0, 1);
        // `mVideoViewLayout` is private, so reflection reads it; the same object is polled below
        // for its `mCount` field.
        Object screen = ReflectionHelpers.getField(call.get(), "mVideoViewLayout");
        // Both conditions must hold: room 1234's stored `liveState` is "5" (the waiting report the
        // test name describes), and the layout's `mCount` is 1.
        Backend.waitFor(() -> "5".equals(state("1234")) && (int) ReflectionHelpers.getField(screen, "mCount") == 1);

        // Clicking the service's cancel view must move room 1234's state to "1".
        ReflectionHelpers.<android.view.View>getField(call.get(), "view_trtc_canel").performClick();
        Backend.waitFor(() -> "1".equals(state("1234")));
        // Room 5678 never got a `liveState` property, so `state` returns null; this shows the call
        // reported only for its own room.
        assertEquals(null, state("5678"));
    }

    @Test
    public void hangingUpWhileTheWaitingReportIsInFlightDoesNotCrash() {
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go into `crashes` instead of the default handler. Any error
        // raised after the early hang-up therefore shows in the assertion below.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCFloatingVideoService.class)
                    .putExtra(TRTCFloatingVideoService.INTENT_ROOM_ID, "1234");
            ServiceController<TRTCFloatingVideoService> call = Robolectric.buildService(TRTCFloatingVideoService.class, intent).create();
            call.startCommand(0, 1);
            // Idling the main looper once runs the tasks the start posted, so the waiting report
            // is underway. The cancel click then comes without waiting for state "5".
            shadowOf(Looper.getMainLooper()).idle();
            ReflectionHelpers.<android.view.View>getField(call.get(), "view_trtc_canel").performClick();
            Object screen = ReflectionHelpers.getField(call.get(), "mVideoViewLayout");
            Backend.waitFor(() -> (int) ReflectionHelpers.getField(screen, "mCount") == 1);
            // An empty list prints as "[]", so any collected throwable fails the test with its
            // text.
            assertEquals("[]", crashes.toString());
        } finally {
            // The handler is global; resetting it in `finally` keeps later tests from inheriting
            // this collector even when an assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aGroupCallReportsWaitingForItsRoom() {
        // The user's room is set to 5678 before install, matching the room and signature the group
        // service gets as extras.
        user.mRoomID = "5678";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCGruopVideoService.class)
                .putExtra("KEY_SDK_SY_USER_ROOMID", "5678").putExtra("KEY_SDK_SY_USER_LIVESIG", "sig");
        Robolectric.buildService(TRTCGruopVideoService.class, intent).create().startCommand(0, 1);
        Backend.waitFor(() -> "5".equals(state("5678")));
        // Room 1234 must remain without a `liveState`, so the group call touched only 5678.
        assertEquals(null, state("1234"));
    }

    @Test
    public void aGroupVideoLinkOpensOnlyARoomTheServerHas() {
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // Room 9999 is not among the stored sessions, so this activity is expected to finish on
        // its own.
        NotificationGroupVideo gone = Robolectric.buildActivity(NotificationGroupVideo.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sy://video?groupId=g1&roomId=9999"))).setup().get();
        Backend.waitFor(gone::isFinishing);
        NotificationGroupVideo open = Robolectric.buildActivity(NotificationGroupVideo.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sy://video?groupId=g1&roomId=5678"))).setup().get();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(open.isFinishing());
    }

    @Test
    public void membersInvitedDuringAGroupCallJoinItsRoom() {
        // The user is placed in room 5678, the session whose doctors list the invite is expected
        // to fill.
        user.mRoomID = "5678";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberIhcSelectActivity.class)
                .putExtra(MemberIhcSelectActivity.MEMBER_TYPE, IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType())
                .putExtra(MemberIhcSelectActivity.GROUPID, "g1");
        MemberIhcSelectActivity picker = Robolectric.buildActivity(MemberIhcSelectActivity.class, intent).setup().visible().get();
        // Reaches the `ListView` as the first child of the first child of `mMemberSelectLayout`;
        // any change to that view nesting breaks this cast.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.mMemberSelectLayout)).getChildAt(0)).getChildAt(0);
        // One row is expected: d2, the only member of team t1 in group g1.
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        ((MemberSelectModel) rows.getAdapter().getItem(0)).setSelectModel(true);
        // `addDeleteUpdate` submits the selected member; the picker finishes once the server has
        // answered.
        picker.addDeleteUpdate();
        Backend.waitFor(picker::isFinishing);
        // The invite writes a `doctors` array into room 5678's session, whose first entry's
        // `tlsId` is the member's `imAccountId` "doc_d2".
        assertEquals("doc_d2", backend.records("liveSessions", "roomID", "5678").get(0)
                .getAsJsonArray("doctors").get(0).getAsJsonObject().get("tlsId").getAsString());
    }

    @Test
    public void anEndedLiveAppearsInTheLiveHistory() {
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // Only `id` and `pushStreamUrl` are filled; the live id and room also go in as separate
        // extras.
        VideoHistory live = new VideoHistory();
        live.id = "L1";
        live.pushStreamUrl = "rtmp://127.0.0.1/live/L1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVideoOnLinePlay.class)
                .putExtra(MyVideoOnLinePlay.VIDEOHISTORY, live).putExtra(MyVideoOnLinePlay.LIVEID, "L1")
                .putExtra(MyVideoOnLinePlay.ROOMID, "grpL1")
                ;
        // `playOut` on the play layout opens a confirm dialog; its sure button ends the live,
        // after which the activity finishes.
        MyVideoOnLinePlay play = Robolectric.buildActivity(MyVideoOnLinePlay.class, intent).setup().get();
        ((MyVideoOnLinePlayLayout) play.findViewById(R.id.myvideo_online_play)).playOut();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_sure).performClick();
        Backend.waitFor(play::isFinishing);

        VideoHistoryListActivity history = Robolectric.buildActivity(VideoHistoryListActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rl_video_history_list);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The count must be exactly 1: only L1, the live just ended, is listed, while L2 keeps
        // status "1" and is left out.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aLiveEndedAfterAnEmptyHistoryShowsOnRefresh() {
        List<JsonObject> lives = backend.records("lives", "doctorId", "d1");
        // All of d1's lives are removed, so the history first loads empty and the list is hidden
        // (`GONE`).
        backend.server.store.remove("lives", lives);
        VideoHistoryListActivity history = Robolectric.buildActivity(VideoHistoryListActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rl_video_history_list);
        Backend.waitFor(() -> rows.getVisibility() == View.GONE);

        // L1 is put back with status "4", the value this test treats as ended, while the screen is
        // already open.
        lives.get(0).addProperty("status", "4");
        backend.server.store.add("lives", lives.get(0));
        // The content view's first child is the page, and its first child is the
        // `VideoHistoryListLayout`; calling `onRefresh` makes the list reload from the server.
        ViewGroup page = (ViewGroup) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        ((VideoHistoryListLayout) page.getChildAt(0)).onRefresh();
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // After the refresh finds a row, the list must become visible again.
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void theLiveCodeRowWithoutALoadedLiveAsksToSetOneUp() {
        backend.server.stop(); // no network: the live config never loads
        VideoOnLineActivity start = Robolectric.buildActivity(VideoOnLineActivity.class).setup().get();
        // Without a loaded config, the live video row ends up `GONE`; the code row must then
        // answer with the toast below.
        Backend.waitFor(() -> start.findViewById(R.id.rl_video_online_video).getVisibility() == View.GONE);
        start.findViewById(R.id.ll_video_code).performClick();
        assertEquals("请设置直播在后台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAllListCountIsTheDoctorsPraiseTotal() {
        // One thumb record for d1 with `read` "1"; the expected count is 1.
        JsonObject thumb = new JsonObject();
        thumb.addProperty("doctorId", "d1");
        thumb.addProperty("read", "1");
        backend.server.store.add("thumbs", thumb);
        // A one-element array lets the anonymous callback hand its result out to the test.
        Object[] count = new Object[1];
        PraiseDetailListUtil.getAllListCount("2024-01-01", "2024-12-31", new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                count[0] = data;
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                // The error branch also stores a value, so the wait ends and the assertion fails
                // with the server message instead of waiting on.
                count[0] = "error " + errorMsg;
            }
        });
        Backend.waitFor(() -> count[0] != null);
        // `assertEquals(Object, Object)` boxes 1 to an Integer, so the callback must deliver an
        // `Integer` 1; a Long or the string "1" would fail.
        assertEquals(1, count[0]);
    }

    private String state(String room) {
        // `get(0)` throws if no session matches `room`. A session without a `liveState` property
        // yields null.
        com.google.gson.JsonElement v = backend.records("liveSessions", "roomID", room).get(0).get("liveState");
        return v == null ? null : v.getAsString();
    }
}
