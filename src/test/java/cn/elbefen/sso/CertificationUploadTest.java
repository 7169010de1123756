/*
 * Opens CertificationActivity for doctorType 1 as doctor d1 against a Backend stub that also seeds
 * a key value. One test follows the upload screen through a gallery pick to a stored server file
 * and back into the form. The other fills the form and answers both upload rows as the upload
 * screen would. It then submits and checks the status screen and the stored certification record.
 */
package cn.elbefen.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.elbefen.sso.Activity.CertificationActivity;
import cn.elbefen.sso.Activity.CertificationStatusActivity;
import cn.elbefen.sso.Activity.FilesPushActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.Backend;

/**
 * A pharmacist's certification: a one-photo certificate is picked and uploaded, and the form with
 * the phone number goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationUploadTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"keyValues\":[{\"key\":\"TITAN_FACE_RECOGNITION_APPLYCERT\",\"value\":\"N\"}]}");

    private CertificationActivity form;

    @Before
    public void openPharmacistForm() {
        backend.login("d1");
        // doctorType 1 is the variant under test; the second test checks that the representative
        // phone field is shown for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class).putExtra("doctorType", 1);
        form = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
    }

    @Test
    public void aOnePhotoCertificateIsUploaded() throws Exception {
        form.findViewById(R.id.layout_push_qualification).performClick();
        // The click starts FilesPushActivity for a result; open.intent both builds that screen and
        // is used later to hand its result back to the form.
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        FilesPushActivity push = Robolectric.buildActivity(FilesPushActivity.class, open.intent).setup().get();

        // Storage permission is granted before the image is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        push.findViewById(R.id.iv_file_front).performClick();
        // Picks the gallery option from the popup the image tap opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(push).getNextStartedActivityForResult();
        // Answers the gallery request with the URI of a PNG written to the cache directory.
        shadowOf(push).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        push.findViewById(R.id.btn_push).performClick();
        // The screen finishing marks the upload as done.
        Backend.waitFor(push::isFinishing);

        // The screen returns result code 1, and the form is fed that same code next.
        assertEquals(1, shadowOf(push).getResultCode());
        String fileId = shadowOf(push).getResultIntent().getStringExtra("extra_file_id_top");
        assertNotNull(backend.server.file(fileId));
        // Hands the upload screen's result to the form against the original request; the
        // qualification image then shows.
        shadowOf(form).receiveResult(open.intent, 1, shadowOf(push).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_push_qualification).getVisibility());
    }

    @Test
    public void thePharmacistSubmitsWithTheirPhone() {
        ((EditText) form.findViewById(R.id.et_name)).setText("李药师");
        ((EditText) form.findViewById(R.id.et_ip)).setText("110101199001011234");
        EditText phone = form.findViewById(R.id.et_represent_phone);
        assertTrue(phone.isShown());
        phone.setText("13800000000");
        form.findViewById(R.id.cb_agree).performClick();
        // The ID row takes two file ids, top and bottom; the qualification row takes only the top
        // one.
        uploaded(R.id.layout_push_ip, new Intent().putExtra("extra_file_id_top", "f1").putExtra("extra_file_id_bottom", "f2"));
        uploaded(R.id.layout_push_qualification, new Intent().putExtra("extra_file_id_top", "f3"));

        // The clock moves a second before each tap in this test, as uploaded does too.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        form.findViewById(R.id.btn_commit).performClick();

        // A submit starts CertificationStatusActivity, and the server holds a certifications
        // record for d1 with the entered name.
        assertEquals(CertificationStatusActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        assertEquals("李药师", backend.records("certifications", "doctorId", "d1").get(0).get("name").getAsString());
    }

    /** Taps an upload row and answers as the upload screen does. */
    private void uploaded(int row, Intent result) {
        // The row's tap starts the upload screen; that started intent is the request the fake
        // result answers, with code 1 as the upload screen returns.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        form.findViewById(row).performClick();
        shadowOf(form).receiveResult(Backend.nextStarted(), 1, result);
    }

    private static Uri photo() throws Exception {
        // Writes an 8 by 8 PNG to the cache directory and returns its file URI for the gallery
        // result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
