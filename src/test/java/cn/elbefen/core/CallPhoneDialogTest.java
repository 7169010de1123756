package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.elbefen.core.module.message.CallPhoneModel;
import cn.elbefen.core.view.dialog.CallPhoneDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The encrypted-call dialog: the dial button closes it and calls the number it shows (the model's
 * confirm only posts DIALOG_DISMISS, so the dialog dials on its own); cancel only closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneDialogTest {

    @Test
    public void dialCallsTheShownNumberAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CallPhoneDialog cancelled = show(activity);
        button(cancelled, 3).performClick();
        assertFalse(cancelled.isShowing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        CallPhoneDialog dialled = show(activity);
        button(dialled, 4).performClick();
        assertFalse(dialled.isShowing());
        Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:17000000001", call.getDataString());
    }

    private static CallPhoneDialog show(Activity activity) {
        CallPhoneModel model = new CallPhoneModel();
        model.setName("您的号码将被加密拨打给患者\"张三\"");
        model.setPhone("17000000001");
        model.setMyPhone("13800000000");
        CallPhoneDialog dialog = new CallPhoneDialog(activity, model);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The dialog's children in layout order: notice, number, patient's number, cancel, dial. */
    private static android.view.View button(CallPhoneDialog dialog, int index) {
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        return ((ViewGroup) root.getChildAt(0)).getChildAt(index);
    }
}
