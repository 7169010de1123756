/*
 * Drives the face service's dialog through to the check page the backend serves. It reads the
 * callback address out of that page's HTML and hands the address to the `H5Activity` WebView's
 * client, as if the page had navigated there. Whichever callback method runs sets the result,
 * which `check` returns as "passed" or "failed".
 */
package cn.elbefen.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.framework.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/**
 * The face check: the app's face service opens the check page the backend answers; the page goes
 * back to the app's callback address, and the result passes only for the doctor's own name and ID.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    /**
     * Two doctors with different names and ID numbers; d1 logs in, and the failing check uses d2's
     * ID number.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":["
            + "{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"displayName\":\"张医生\",\"cardNumber\":\"11010119900101123X\"},"
            + "{\"doctorId\":\"d2\",\"tenantId\":\"9996\",\"displayName\":\"李医生\",\"cardNumber\":\"110101198502024321\"}]}");

    @Test
    public void theCheckPassesOnlyForTheDoctorsOwnNameAndIdNumber() throws Exception {
        backend.login("d1");
        // Passes although the ID ends in a lower-case x while d1's stored number ends in X.
        assertEquals("passed", check("张医生", "11010119900101123x"));
        // d1's own name with d2's ID number must fail.
        assertEquals("failed", check("张医生", "110101198502024321"));
    }

    /** The wallet app the check goes through on a device, installed here. */
    private static ResolveInfo resolver() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "Launcher";
        return info;
    }

    private String check(String name, String idNumber) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // With this resolver registered, the package manager finds an activity for that VIEW
        // intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(alipay, resolver());
        // One-element array so the anonymous callback can hand its outcome to the caller.
        String[] result = new String[1];
        ApplicationImpl.getIApplication().getIFaceServicce().gotoFace(activity, name, idNumber, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                result[0] = "passed";
            }

            @Override
            public void onError(String method, int code, String msg) {
                result[0] = "failed";
            }
        });
        // Clicking the dialog's `iv_approve_appplay` view is expected to start `H5Activity`, which
        // `nextStarted` returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_approve_appplay).performClick();
        Intent page = Backend.nextStarted();
        String html;
        // Fetches the page at the intent's `EXTRA_URL` and reads it whole as UTF-8.
        try (InputStream in = new URL(page.getStringExtra(H5Activity.EXTRA_URL)).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher back = Pattern.compile("location\\.replace\\(\"(face://[^\"]+)\"\\)").matcher(html);
        back.find();
        // The activity is built from the same intent that was started. Passing the captured
        // address to its `WebViewClient` completes the check without running the page's script.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
        WebView web = h5.findViewById(R.id.h5_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1));
        // Waits until one of the two callback methods has set the result.
        Backend.waitFor(() -> result[0] != null);
        return result[0];
    }
}
