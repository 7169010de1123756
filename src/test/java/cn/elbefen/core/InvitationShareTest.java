/*
 * Logs d1 in and opens the invitation screen, whose share-poster button opens a dialog with friend
 * and timeline buttons. With no WeChat package installed, a share shows a toast and adds nothing
 * to the requests WXAPIFactory.sent() returns; once a package named com.tencent.mm is installed in
 * Robolectric's package manager, the friend and timeline buttons each add one request with the
 * matching scene and the same title, description and non-empty image bytes. The second test checks
 * the tab titles and the page layouts of both the invitation and the invitation-history screens
 * through the shared tabs helper. The share helper reopens the dialog for each share.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.activity.MyInvitationActivity;
import cn.elbefen.core.activity.MyInvitationHistoryActivity;
import cn.elbefen.core.view.mine.myinvitation.history.view.InvitationDoctorsHistoryLayout;
import cn.elbefen.core.view.mine.myinvitation.history.view.InvitationPatientsHistoryLayout;
import cn.elbefen.core.view.mine.myinvitation.view.InvitationDoctorsLayout;
import cn.elbefen.core.view.mine.myinvitation.view.InvitationPatientsLayout;
import cn.elbefen.declare.util.PreferencesUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/** The invitation poster is shared to a WeChat chat and the timeline; without WeChat the share says so and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class InvitationShareTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im1\"}]}");

    @Test
    public void thePosterReachesWeChat() throws Exception {
        backend.login("d1");
        // With an app id stored, the first share below lacks only the WeChat package, which is
        // installed further down.
        PreferencesUtil.putPreferences("WECHAT_APP_ID", "wx0123456789abcdef");
        MyInvitationActivity screen = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        // Runs the work setup posted to the main looper so the screen has finished building before
        // any click.
        shadowOf(Looper.getMainLooper()).idle();
        // Requests are counted from this baseline, not from zero, and later indices are taken
        // relative to it.
        int before = WXAPIFactory.sent().size();

        share(screen, R.id.view_share_to_wx_friend);
        assertEquals("未安装微信或未配置微信分享", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WXAPIFactory.sent().size());

        // Installing a PackageInfo under this package name is what turns the next shares from the
        // toast into sent requests.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(weChat);
        share(screen, R.id.view_share_to_wx_friend);
        share(screen, R.id.view_share_to_wx_timeline);

        List<SendMessageToWX.Req> sent = WXAPIFactory.sent();
        assertEquals(before + 2, sent.size());
        // Requests are kept in send order: the friend share at index before has the session scene,
        // the timeline share after it the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(before).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(before + 1).scene);
        for (SendMessageToWX.Req req : sent.subList(before, before + 2)) {
            assertEquals("注册邀请", req.message.title);
            assertEquals("成为多点执业医生", req.message.description);
            // Only the presence of thumbnail and image bytes is checked, not their content.
            assertTrue(req.message.thumbData.length > 0);
            assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        }
    }

    @Test
    public void eachInvitationTabShowsItsOwnPage() {
        backend.login("d1");
        tabs(Robolectric.buildActivity(MyInvitationActivity.class).setup().get(),
                InvitationDoctorsLayout.class, InvitationPatientsLayout.class);
        tabs(Robolectric.buildActivity(MyInvitationHistoryActivity.class).setup().get(),
                InvitationDoctorsHistoryLayout.class, InvitationPatientsHistoryLayout.class);
    }

    /** Tab 0 is titled and shows the doctors page, tab 1 the patients page. */
    private static void tabs(Activity screen, Class<?> doctors, Class<?> patients) {
        // Idling the main looper lets the pager attach its fragments so each getItem(i).getView()
        // has a view.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.custom_viewPager)).getAdapter();
        assertEquals("邀请医生", pages.getPageTitle(0));
        assertEquals("邀请患者", pages.getPageTitle(1));
        // Each page is identified by the class of the first child of its fragment's root view.
        assertTrue(doctors.isInstance(((ViewGroup) pages.getItem(0).getView()).getChildAt(0)));
        assertTrue(patients.isInstance(((ViewGroup) pages.getItem(1).getView()).getChildAt(0)));
    }

    private static void share(MyInvitationActivity screen, int button) {
        // Each share starts from the poster button because a button click in the dialog may close
        // it; ShadowDialog hands back the dialog opened last.
        screen.findViewById(R.id.txt_share_poster).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Idling lets the click's posted work, the toast or the send, finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
