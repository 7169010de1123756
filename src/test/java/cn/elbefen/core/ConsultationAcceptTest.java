package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.core.view.message.ChatRoomAcceptLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Backend;

/**
 * The accept/refuse bar of a waiting image-text consultation: accepting opens the chat and the
 * order is taken on the server; refusing asks for a reason and the order is refused with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationAcceptTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"keyValues\":[{\"key\":\"TITAN_FACE_RECOGNITION_RECEIVE\",\"value\":\"N\"}],"
            + "\"consultations\":[{\"orderNo\":\"9996G1\",\"doctorId\":\"d1\",\"status\":\"1\"},"
            + "{\"orderNo\":\"9996G2\",\"doctorId\":\"d1\",\"status\":\"1\"}]}");

    private ChatRoomAcceptLayout bar;
    private LinearLayout room;
    private InputLayout input;

    @Before
    public void logIn() {
        backend.login("d1");
    }

    @Test
    public void acceptingTakesTheOrderAndOpensTheChat() {
        open("9996G1");
        bar.findViewById(R.id.txt_receive).performClick();
        Backend.waitFor(() -> room.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("2", status("9996G1"));
        assertEquals("1", status("9996G2"));
    }

    @Test
    public void refusingSendsTheReasonAndClosesTheChat() {
        open("9996G2");
        bar.findViewById(R.id.txt_refuse).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_chat_refuse)).setText("号源已满");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_sure).performClick();
        Backend.waitFor(() -> "4".equals(status("9996G2")));

        assertEquals("号源已满", backend.records("consultations", "orderNo", "9996G2").get(0).get("cancelReason").getAsString());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, room.getVisibility());
        assertEquals("1", status("9996G1"));
    }

    private void open(String groupId) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bar = new ChatRoomAcceptLayout(activity);
        room = new LinearLayout(activity);
        room.setVisibility(View.GONE);
        input = new InputLayout(activity);
        input.setVisibility(View.GONE);
        ChatInfo chat = new ChatInfo();
        chat.setId(groupId);
        bar.setmChatInfo(chat);
        bar.setLl_chat_room(room);
        bar.setmInputLayout(input);
        activity.setContentView(bar);
    }

    private String status(String orderNo) {
        return backend.records("consultations", "orderNo", orderNo).get(0).get("status").getAsString();
    }
}
