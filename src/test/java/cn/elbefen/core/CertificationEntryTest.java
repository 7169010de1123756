/*
 * Runs the certification check on a bare Robolectric activity while the user is marked uncertified
 * with apply type 1. It then clicks the certify button on the latest dialog, so the check must
 * have shown that dialog synchronously. Finally it reads the next activity the bare activity
 * started, which must be the certification screen carrying the type as "doctorType".
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.elbefen.core.Utils.net.CerigincatUtils;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sso.Activity.CertificationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * An uncertified pharmacist who taps "certify" in the tips dialog gets the certification form of
 * their own type.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationEntryTest {

    @Test
    public void uncertifiedUserOpensTheFormOfTheirType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationImpl.setCerStatus(1);
        ApplicationImpl.setApplyType(1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        CerigincatUtils.isCertificationPass(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_certified).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing "doctorType" extra fails here
        // instead of passing.
        assertEquals(1, started.getIntExtra("doctorType", 0));
    }
}
