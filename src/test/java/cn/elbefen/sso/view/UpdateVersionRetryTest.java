/*
 * Opens the update screen for a required update whose APK URL is on an .invalid host, which never
 * resolves. A tap on the download button must start ApkDownService; after a pause and resume the
 * button must still be visible and a second tap must start the service again. tap sends a real
 * down and up touch pair rather than performClick, so the view's touch handling runs as it would
 * for a finger.
 */
package cn.elbefen.sso.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.elbefen.sso.Activity.UpdateVersionActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.service.apkdown.ApkDownService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The update prompt: a required update whose download was started, and the screen left before it
 * finished, can be started again when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionRetryTest {

    @Test
    public void aRequiredUpdateCanBeDownloadedAgainAfterComingBack() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateVersionActivity.class)
                .putExtra(UpdateVersionActivity.APKPATH, "https://update.invalid/doctor-9.9.9.apk")
                .putExtra(UpdateVersionActivity.VERSION, "9.9.9")
                .putExtra("isNeedUpdate", true)
                .putExtra("isFinish", true);
        // setup() resumes the screen, so the download button is on screen before the first tap.
        ActivityController<UpdateVersionActivity> controller = Robolectric.buildActivity(UpdateVersionActivity.class, intent).setup();
        View down = controller.get().findViewById(R.id.tv_update_version_down);

        tap(down);
        assertEquals(ApkDownService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Pausing and resuming is how leaving the screen and coming back is played out.
        controller.pause().resume();
        assertEquals(View.VISIBLE, down.getVisibility());
        tap(down);
        Intent again = shadowOf(app).getNextStartedService();
        // The null check turns a missing second start into an assertion failure rather than a
        // NullPointerException.
        assertEquals(ApkDownService.class.getName(), again == null ? null : again.getComponent().getClassName());
    }

    /** A finger's tap on the view, as the touch system delivers it. */
    private static void tap(View view) {
        // Both events share one down time; the up comes 50 ms later, at (1, 1) with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the click handling the up event posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
