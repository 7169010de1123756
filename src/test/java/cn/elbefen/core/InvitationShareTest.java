package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import cn.elbefen.core.activity.MyInvitationActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** The invitation poster is shared to a WeChat chat; without an AppID the share says so and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class InvitationShareTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im1\"}]}");

    @Test
    public void thePosterReachesWeChat() throws Exception {
        backend.login("d1");
        MyInvitationActivity screen = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int before = WXAPIFactory.sent().size();

        share(screen);
        assertEquals("未安装微信或未配置微信分享", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.sent().size());

        // The shipped wx_app_id is empty (a device needs the app's real AppID): give the screen one.
        Resources own = screen.getResources();
        Field resources = ContextThemeWrapper.class.getDeclaredField("mResources");
        resources.setAccessible(true);
        resources.set(screen, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == cn.elbefen.third.R.string.wx_app_id ? "wx0123456789abcdef" : super.getString(id);
            }
        });
        share(screen);

        List<SendMessageToWX.Req> sent = WXAPIFactory.sent();
        assertEquals(before + 1, sent.size());
        SendMessageToWX.Req req = sent.get(before);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("注册邀请", req.message.title);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    private static void share(MyInvitationActivity screen) {
        screen.findViewById(R.id.txt_share_poster).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.view_share_to_wx_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
