/*
 * Drives a WebViewActivity through the WebViewBusiness object its WebView exposes as "_JSBridge",
 * and checks what the host does for each bridge call. Each test logs a doctor into the seeded
 * Backend rule and opens a page with openPage, which fills the three fields shared by the tests
 * and the @After teardown. It then calls pushNative, pop or getUserInfo on the bridge and inspects
 * the next started intent, the latest dialog or toast, or the backend's session store. Every test
 * must call openPage before any bridge call, because closePage destroys whatever pageScreen holds.
 */
package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import cn.elbefen.core.activity.LoginMettingActivity;
import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.core.activity.TeletextPriceActivity;
import cn.elbefen.core.activity.VideoLivePlayerActivity;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.activity.TRTCFloatingVideoActivity;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.sysdk.Activity.MainActivity;
import stubserver.Backend;

/**
 * What the host does for the web page's bridge calls: the meeting room with the meeting IM account,
 * logout after the page's prompt, picking (approved videos only) and playing videos, and a
 * patient's price.
 */
@RunWith(RobolectricTestRunner.class)
public class HostWebPageTest {

    /**
     * The seed has one doctor d1 with IM credentials, three videos and one service price. Only v1
     * and v2 have status 1; v3 has status 0. The picking test waits for exactly two rows, which
     * matches the two status-1 videos.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"doc_d1\",\"imSig\":\"im-sig-d1\"}],"
            + "\"videos\":[{\"id\":\"v1\",\"doctorId\":\"d1\",\"mark\":\"冬季养生\",\"fileId\":\"f1\",\"status\":1,\"createTime\":\"2026-12-01 09:00:00\"},"
            + "{\"id\":\"v2\",\"doctorId\":\"d1\",\"mark\":\"春季过敏\",\"fileId\":\"f2\",\"status\":1,\"createTime\":\"2026-12-05 09:00:00\"},"
            + "{\"id\":\"v3\",\"doctorId\":\"d1\",\"mark\":\"审核中\",\"fileId\":\"f3\",\"status\":0,\"createTime\":\"2026-12-10 09:00:00\"}],"
            + "\"servicePrices\":[{\"doctorId\":\"d1\",\"type\":1,\"price\":19,\"customPriceMax\":100,\"allowCustomPatient\":1}]}");

    /**
     * Set by openPage. The controller is kept so closePage can destroy the activity. The bridge is
     * read from the WebView's shadow rather than built here.
     */
    private ActivityController<WebViewActivity> pageScreen;
    private WebViewActivity page;
    private WebViewBusiness bridge;

    @After
    public void closePage() {
        pageScreen.destroy();
    }

    @Test
    public void meetingMembersEnterTheRoomWithTheUsersMeetingImAccount() {
        UserInfo user = backend.login("d1");
        // While the meet token differs from the login token, the first push is expected to end in
        // a toast and start nothing.
        user.meetToken = "expired";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        openPage();
        // Camera, audio, storage and overlay permission are granted before either push. This way
        // the only thing that changes between the two attempts is the meet token.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        String members = "{\"router\":\"OpenMettingMembers\",\"param\":{\"roomId\":\"8801\",\"meetingType\":2}}";

        bridge.pushNative(members);
        // The toast is awaited first, so the check that nothing started runs only after the push
        // has been handled.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(page).getNextStartedActivity());

        // A second attempt with meetToken equal to token is expected to open the room.
        user.meetToken = user.token;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        bridge.pushNative(members);
        Intent room = Backend.nextStarted();
        assertEquals(TRTCFloatingVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("8801", room.getStringExtra(TRTCFloatingVideoActivity.INTENT_ROOM_ID));
        // The stored user must now carry the IM account and signature from the backend's d1 record
        // (doc_d1, im-sig-d1), read back through the login service.
        UserInfo stored = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        assertEquals("doc_d1", stored.imAccount);
        assertEquals("im-sig-d1", stored.userSig);
        // Building the room from the captured intent shows that its extras are enough for the room
        // to stay open after setup.
        assertFalse(Robolectric.buildActivity(TRTCFloatingVideoActivity.class, room).setup().get().isFinishing());
    }

    @Test
    public void pageLogoutAsksWithThePagesPromptFirst() {
        UserInfo user = backend.login("d1");
        // The meet tenant is set and the page is opened at the meeting URL, so that pop takes the
        // logout-prompt path described below.
        user.meetTenantId = "1006";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        openPage(NetConst.getBaseMeetH5Url() + "/teleconference/my-conference");
        bridge.getUserInfo();

        // The meeting page is done: closing it on the meeting tenant asks to log out.
        bridge.pop("{}");
        // The negative button only dismisses the prompt: the session must still exist and the page
        // must stay open.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the click posted to the main looper, so the assertions see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(backend.server.session(user.token));
        assertFalse(page.isFinishing());

        // The second pop must show the same prompt again. Accepting it must start the meeting
        // login screen and remove the session from the backend.
        bridge.pop("{}");
        AlertDialog prompt = dialog();
        assertEquals("您要退出系统吗？", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginMettingActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        assertNull(backend.server.session(user.token));
    }

    @Test
    public void pageVideoIsPickedFromMyVideosAndPlayedFromItsAddress() {
        backend.login("d1");
        ApplicationImpl.setCerStatus(5);
        openPage();

        // A SenceSelectVideo push is expected to start the picker with the extra isH5 set to "H5".
        bridge.pushNative("{\"router\":\"SenceSelectVideo\",\"param\":{}}");
        Intent pick = Backend.nextStarted();
        assertEquals("H5", pick.getStringExtra("isH5"));
        MyVideoListActivity videos = Robolectric.buildActivity(MyVideoListActivity.class, pick).setup().visible().get();
        RecyclerView list = videos.findViewById(cn.elbefen.core.R.id.view_teletext_list);
        // Two rows means v3 (status 0) is left out.
        Backend.waitFor(() -> list.getChildCount() == 2);
        // Tapping the second row picks v1. Since v1's createTime is earlier than v2's, this
        // expects the list to show the newest video first. The tap must also finish the picker.
        list.getChildAt(1).performClick();
        assertTrue(videos.isFinishing());
        // The pick reaches the page as JavaScript run in the WebView. Only the last evaluated
        // script is checked, and only for v1's id field.
        assertTrue(shadowOf(findWebView(page.getWindow().getDecorView())).getLastEvaluatedJavascript().contains("\"id\":\"v1\""));

        // The url given in the push must arrive unchanged in the VideoCardInfo passed to the
        // player.
        bridge.pushNative("{\"router\":\"SencePlayVideo\",\"param\":{\"id\":\"v1\",\"url\":\"http://127.0.0.1/v1.mp4\",\"mark\":\"冬季养生\"}}");
        Intent play = Backend.nextStarted();
        assertEquals(VideoLivePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v1.mp4", ((VideoCardInfo) play.getSerializableExtra(VideoLivePlayerActivity.VIDEO_CARD_INFO)).url);
    }

    @Test
    public void patientPriceOpensThePriceScreenUnderTheConsultationsName() {
        backend.login("d1");
        // A MainActivity is set up next to the page and destroyed at the end of this test,
        // separately from the page that closePage destroys.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        openPage();

        // A page that names no patient opens nothing.
        bridge.pushNative("{\"router\":\"ScenePatientPriceSetting\",\"param\":{}}");
        // Idling lets any posted handling of the push run before the test asserts that nothing
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        bridge.pushNative("{\"router\":\"ScenePatientPriceSetting\",\"param\":{\"patientId\":\"p7\"}}");
        Intent price = Backend.nextStarted();
        assertEquals(TeletextPriceActivity.class.getName(), price.getComponent().getClassName());
        TeletextPriceActivity screen = Robolectric.buildActivity(TeletextPriceActivity.class, price).setup().get();
        // The price screen must show the consultation's service name as its title text.
        assertEquals("图文问诊", ((TextView) screen.findViewById(cn.elbefen.core.R.id.tv_price_name)).getText().toString());
        host.destroy();
    }

    private void openPage() {
        // The default page is the base H5 address with "/page" appended.
        openPage(NetConst.getBaseH5Url() + "/page");
    }

    private void openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewBusiness.INTENT_EXTRA_KEY_ROUTER, url);
        pageScreen = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        page = pageScreen.get();
        // The cast expects the interface registered under "_JSBridge" to be a WebViewBusiness.
        bridge = (WebViewBusiness) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("_JSBridge");
        // Clearing intents queued during setup means nextStarted and getNextStartedActivity see
        // only what the bridge calls start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog posted by the preceding bridge call show before the latest
        // one is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Searches the view tree depth-first and returns the first WebView in child order, or null if
     * the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
