package cn.elbefen.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elbefen.core.activity.DoctorCardActivity;

/**
 * The title bar a screen gets from BaseActivity when its layout includes uikit_toolbar: the
 * doctor-card screen's send button sits on its right, and back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void titleBarShowsTheScreensButtonAndBackClosesTheScreen() {
        DoctorCardActivity activity = Robolectric.buildActivity(DoctorCardActivity.class).setup().get();

        TextView right = activity.findViewById(R.id.toolbar_right_title);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("发送", right.getText().toString());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
