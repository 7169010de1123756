/*
 * Checks that the password login and the new-password screen both load the bundled sm2index.html
 * page and pass the typed password to its getMd5Sm2 function, and that the agreement screen shows
 * a bundled document. Since the web view runs no script, the tests either read the last evaluated
 * JavaScript or answer its callback by hand with a chosen value. The Backend rule seeds only one
 * key value, APP_LOGIN_TYPE set to "1". assertPage checks both the loaded URL and that the asset
 * it names defines getMd5Sm2(pwd).
 */
package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.elbefen.declare.util.Md5Utils;
import cn.elbefen.sso.Activity.AgreeActivity;
import cn.elbefen.sso.Activity.LoginPhoneCodeActivity;
import cn.elbefen.sso.Activity.LoginUserPwdActivity;
import cn.elbefen.sso.Activity.SetNewPwdActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.Backend;

/**
 * The password pages: the login screen's password link, the page that turns a password into what
 * is sent (Robolectric's web view runs no script, so these stop at the page call), and the
 * bundled agreements.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordPagesTest {

    private static final String PAGE = "file:///android_asset/html/sm2index.html";

    /**
     * The only seeded setting; the first test waits for the phone screen's password link to be
     * shown before tapping it.
     */
    @Rule
    public Backend backend = new Backend("{\"keyValues\":[{\"key\":\"APP_LOGIN_TYPE\",\"value\":\"1\"}]}");

    @Test
    public void thePasswordLinkOpensThePasswordLoginWhichHashesThroughItsPage() throws Exception {
        LoginPhoneCodeActivity phoneScreen = Robolectric.buildActivity(LoginPhoneCodeActivity.class).setup().get();
        Backend.waitFor(() -> phoneScreen.findViewById(R.id.ll_message_click).isShown());
        phoneScreen.findViewById(R.id.ll_message_click).performClick();
        // The started intent is reused to build LoginUserPwdActivity, so whatever extras the link
        // adds reach it.
        Intent next = Backend.nextStarted();
        assertEquals(LoginUserPwdActivity.class.getName(), next.getComponent().getClassName());

        LoginUserPwdActivity pwdScreen = Robolectric.buildActivity(LoginUserPwdActivity.class, next).setup().get();
        WebView page = pwdScreen.findViewById(R.id.webView);
        assertPage(shadowOf(page).getLastLoadedUrl());
        ((EditText) pwdScreen.findViewById(R.id.edt_login_username)).setText("13800000000");
        ((EditText) pwdScreen.findViewById(R.id.edt_login_password)).setText("123456");
        pwdScreen.findViewById(R.id.cb_agree).performClick();
        // The clock advance keeps this tap apart from earlier ones, and the second of idling lets
        // the screen's delayed page call run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        pwdScreen.findViewById(R.id.tv_login_click).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The password goes in as a quoted JavaScript string literal, e.g. 123456 becomes
        // getMd5Sm2("123456").
        assertEquals("javascript:getMd5Sm2(\"123456\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void theNewPasswordIsHashedThroughThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPwdActivity.class)
                .putExtra(SetNewPwdActivity.INTENT_NEW_PWD_PHONE, "13800000000");
        SetNewPwdActivity reset = Robolectric.buildActivity(SetNewPwdActivity.class, intent).setup().get();
        WebView page = reset.findViewById(R.id.webView);
        assertPage(shadowOf(page).getLastLoadedUrl());
        ((EditText) reset.findViewById(R.id.edit_password_phone_new)).setText("Abc123!@");
        ((EditText) reset.findViewById(R.id.edit_verification_hint)).setText("Abc123!@");
        // Both fields hold the same value, and the script is asserted straight after the tap with
        // no idling.
        reset.findViewById(R.id.btn_save_new_pwd).performClick();
        assertEquals("javascript:getMd5Sm2(\"Abc123!@\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageThatAnswersNothingSetsNoPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPwdActivity.class)
                .putExtra(SetNewPwdActivity.INTENT_NEW_PWD_PHONE, "13800000000");
        SetNewPwdActivity reset = Robolectric.buildActivity(SetNewPwdActivity.class, intent).setup().get();
        WebView page = reset.findViewById(R.id.webView);
        ((EditText) reset.findViewById(R.id.edit_password_phone_new)).setText("Abc123!@");
        ((EditText) reset.findViewById(R.id.edit_verification_hint)).setText("Abc123!@");
        // a tap before the page has loaded: the web view answers the script with null
        reset.findViewById(R.id.btn_save_new_pwd).performClick();
        // The unquoted JavaScript null is what a page without the function answers; no reset
        // request may follow from it.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        Thread.sleep(300); // a request sent now would reach the server before the next one
        reset.findViewById(R.id.btn_save_new_pwd).performClick();
        // The second answer is a quoted MD5 string, the form a loaded page returns.
        String md5 = Md5Utils.encryption("Abc123!@");
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + md5 + "\"");
        // Waits for a reset request carrying that MD5; the count below then shows the null answer
        // sent nothing.
        Backend.waitFor(() -> backend.server.requests().stream().anyMatch(q -> q.contains("resetPasswordBytelephoneNumber") && q.contains(md5)));
        // only the page's answer went out as the new password
        assertEquals(1, backend.server.requests().stream().filter(q -> q.contains("resetPasswordBytelephoneNumber")).count());
    }

    @Test
    public void theAgreementFallsBackToTheBundledDocument() {
        // The viewer decodes with pdfium, native code that doesn't run here, so its decoding is held.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // TYPE 2 is expected to open the agreement titled 隐私协议.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreeActivity.class).putExtra(AgreeActivity.TYPE, 2);
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class, intent).setup().get();
        // The title is set once the screen settles on its document, so it is awaited.
        Backend.waitFor(() -> "隐私协议".equals(((TextView) agree.findViewById(R.id.toolbar_center_title)).getText().toString()));
        // With decoding held, the viewer is checked only for not having been recycled.
        assertFalse(((PDFView) agree.findViewById(R.id.pdfView_agree_content)).isRecycled());
    }

    /** The screen loads the bundled page, which defines the function the screen calls. */
    private static void assertPage(String url) throws Exception {
        assertEquals(PAGE, url);
        // Stripping the prefix leaves the asset path, e.g. html/sm2index.html for PAGE.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The whole asset is read as UTF-8 and searched for the function's declaration.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function getMd5Sm2(pwd)"));
        }
    }
}
