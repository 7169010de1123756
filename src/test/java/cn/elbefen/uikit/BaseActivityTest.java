package cn.elbefen.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The title bar a screen gets from BaseActivity when its layout includes uikit_toolbar. (No
 * first-commit screen can run yet without the core, sso and framework parts, so a screen that
 * only shows the title bar stands in for them.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class TitleBarActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.uikit_toolbar);
            setTitle("投诉");
        }
    }

    @Test
    public void titleBarShowsTitleAndBackClosesTheScreen() {
        TitleBarActivity activity = Robolectric.buildActivity(TitleBarActivity.class).setup().get();

        assertEquals("投诉", ((TextView) activity.findViewById(R.id.toolbar_center_title)).getText().toString());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightButtonShowsItsTextAndRunsItsAction() {
        TitleBarActivity activity = Robolectric.buildActivity(TitleBarActivity.class).setup().get();
        final boolean[] clicked = {false};
        activity.addRightBtn("发送", Color.BLUE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });

        TextView right = activity.findViewById(R.id.toolbar_right_title);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("发送", right.getText().toString());
        right.performClick();
        assertTrue(clicked[0]);
    }
}
