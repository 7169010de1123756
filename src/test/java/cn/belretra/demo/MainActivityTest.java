/*
 * Robolectric test that MainActivity's clear button empties the sign URL field after text has been
 * entered in it.
 */
package cn.belretra.demo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void clearEmptiesTheSignUrlField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.edt_sign_url);
        // Any non-empty text would do; the test only checks that the field ends up empty.
        field.setText("https://example.invalid/sign");

        activity.findViewById(R.id.btn_clear).performClick();

        assertEquals("", field.getText().toString());
    }
}
