/*
 * Runs TRTCGruopVideoService for the logged-in doctor in room 1234 against a Backend stub. A
 * separate TRTCCloud then joins that room and leaves it. While the member is in, the user's
 * isAllowVideoLine stays false. After the member leaves it turns true, and the service's shared
 * TRTCCloud is a different instance. The test takes these two changes as the call having ended.
 */
package cn.elbefen.framework.trtc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/** A group video call: a member joins and leaves again, and the doctor's call ends on its own. */
@RunWith(RobolectricTestRunner.class)
public class GroupVideoLeaveTest {

    /**
     * Seeds doctor d1 and a live session for room 1234, the room the service is started with.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im1\"}],"
            + "\"liveSessions\":[{\"roomID\":\"1234\",\"state\":\"1\"}]}");

    @Test
    public void theLastMemberLeavingEndsTheCall() {
        UserInfo user = backend.login("d1");
        user.mRoomID = "1234";
        // The flag starts false and is stored through the login service, so its turning true can
        // only come from the service's handling of the room.
        user.isAllowVideoLine = false;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        Intent intent = new Intent(ApplicationImpl.getAppContext(), TRTCGruopVideoService.class);
        intent.putExtra("KEY_SDK_SY_USER_ROOMID", "1234");
        intent.putExtra("KEY_SDK_SY_USER_LIVESIG", "sig");
        TRTCGruopVideoService service = Robolectric.buildService(TRTCGruopVideoService.class, intent)
                .create().startCommand(0, 1).get();
        // Kept so the end of the test can show the shared instance was replaced.
        TRTCCloud own = TRTCCloud.sharedInstance(service);
        shadowOf(Looper.getMainLooper()).idle();

        TRTCCloud member = new TRTCCloud();
        // The room is given as the number 1234, the same room the service joined by string.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(1400000001, "im2", "sig2", 1234, "", "");
        member.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        shadowOf(Looper.getMainLooper()).idle();
        // A member entering does not yet set the flag.
        assertFalse(user().isAllowVideoLine);

        member.exitRoom();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(user().isAllowVideoLine);
        assertNotSame(own, TRTCCloud.sharedInstance(service));
    }

    /**
     * Reads through the login service each time, so the check sees the object it holds at that
     * moment rather than the local user.
     */
    private static UserInfo user() {
        return (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    }
}
