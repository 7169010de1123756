package cn.elbefen.sysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.sysdk.Activity.MainActivity;
import cn.elbefen.sysdk.Service.PushTencentService;
import stubserver.Backend;

/**
 * A tapped "auto-accepted consultation" notification over the tab host: 去看看 opens that
 * consultation's chat, 知道了 only closes the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAcceptedNoticeTest {

    /**
     * Doctor d1 of tenant 9996 is the one both tests log in as.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}]}");

    @Test
    public void lookOpensTheTappedNoticesConsultationAndGotItOpensNothing() {
        backend.login("d1");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        // The cancel button closes the first notice.
        tap("9996G31", "p31", "赵一").findViewById(R.id.tv_delete_buttom_cancle).performClick();
        // The sure button accepts the second notice.
        tap("9996G32", "p32", "钱二").findViewById(R.id.tv_delete_buttom_sure).performClick();

        Intent chat = Backend.nextStarted();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("ChatInfo");
        // The chat carries the second notice's group, patient and name, not the first's.
        assertEquals(List.of("9996G32", "p32", "钱二"), List.of(info.getId(), info.getPatientId(), info.getChatName()));
        // No further start means the dismissed notice opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Destroying the host keeps it from outliving the test.
        host.destroy();
    }

    @Test
    public void aNoticeTappedWithNoScreenOpenShowsNothing() {
        backend.login("d1");
        // A plain activity is created and destroyed so no screen is open when the notice is
        // tapped.
        Robolectric.buildActivity(android.app.Activity.class).setup().destroy();
        assertNull(tap("9996G34", "p34", "孙四"));
    }

    /** The push service's click broadcast for a notice of that group and patient; answers the dialog it shows. */
    private static Dialog tap(String groupId, String patientId, String patientName) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent names the receiver class, so only PushTencentService gets it; Uri.encode
        // keeps non-ASCII names intact inside the URI.
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED).setClassName(context, PushTencentService.class.getName())
                .putExtra(XGPushBaseReceiver.EXTRA_ACTIVITY, "sy://push?groupId=" + groupId + "&patientId=" + patientId
                        + "&patientName=" + Uri.encode(patientName)));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric clears its dialog record between tests, so this is null when the tap showed
        // nothing.
        return ShadowDialog.getLatestDialog();
    }
}
