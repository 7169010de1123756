/*
 * Opens a chat room against the Backend rule and checks two things: the tiles of its function
 * panel, and the appointment lookup the room sends for a fast order. Each test logs doctor d1 in
 * on the backend and logs the IM client in. It waits until the IM login user reads back. It then
 * builds ChatRoomActivity from an intent whose "ChatInfo" extra is a group chat for one seeded
 * order number.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.activity.PreConsultatioinActivity;
import cn.elbefen.core.view.message.ChatFunctionEnum;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/** A tile of the chat's "+" panel runs its function for the open consultation; the header asks for the patient's time by the order's type. */
@RunWith(RobolectricTestRunner.class)
public class ChatTileTest {

    /**
     * Only 9996G7 carries subType 8, a visit number and a patient. Its visit number V7 also has a
     * matching arrange record, while 9996G6 carries just an order number, doctor and status.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im-d6\"}],"
            + "\"consultations\":[{\"orderNo\":\"9996G6\",\"doctorId\":\"d1\",\"status\":\"2\"},"
            + "{\"orderNo\":\"9996G7\",\"doctorId\":\"d1\",\"status\":\"2\",\"subType\":8,\"visitNumber\":\"V7\",\"patientResp\":{\"name\":\"李女士\"}}],"
            + "\"arranges\":[{\"visitNumber\":\"V7\",\"doctorId\":\"d1\"}]}");

    @Test
    public void thePreInquiryTileOpensItsForm() {
        backend.login("d1");
        TIMManager.getInstance().login("im-d6", "sig", null);
        // IM login completes asynchronously, so the room is built only after getLoginUser returns
        // this id.
        Backend.waitFor(() -> "im-d6".equals(TIMManager.getInstance().getLoginUser()));
        ChatInfo chat = new ChatInfo();
        chat.setId("9996G6");
        chat.setType(TIMConversationType.Group);
        chat.setChatName("王先生");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("ChatInfo", chat);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().visible().get();
        RecyclerView tiles = room.findViewById(R.id.chat_room_recylerview);
        // The test waits first for the adapter to hold five tiles and then for five laid-out
        // children. Only then can getChildAt(3) return a real row, which is expected to be the
        // fourth tile, the pre-inquiry function.
        Backend.waitFor(() -> tiles.getAdapter().getItemCount() == 5);
        Backend.waitFor(() -> tiles.getChildCount() == 5);
        TextView name = tiles.getChildAt(3).findViewById(R.id.tv_chat_room);
        assertEquals(ChatFunctionEnum.PRE_INQUIRY.getName(), name.getText().toString());

        tiles.getChildAt(3).performClick();

        // The click is judged only by the class name of the next started intent's component.
        assertEquals(PreConsultatioinActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFastOrderAsksForThePatientsTimeAsAFastConsultation() {
        backend.login("d1");
        TIMManager.getInstance().login("im-d7", "sig", null);
        Backend.waitFor(() -> "im-d7".equals(TIMManager.getInstance().getLoginUser()));
        ChatInfo chat = new ChatInfo();
        chat.setId("9996G7");
        chat.setType(TIMConversationType.Group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("ChatInfo", chat);
        // No handle on the activity is kept, because the check below reads only the requests it
        // sends.
        Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().visible();

        String[] asked = new String[1];
        // The lambda stores the first request whose text contains appointment/detail in a
        // one-element array, so the value outlives the wait.
        Backend.waitFor(() -> (asked[0] = backend.server.requests().stream()
                .filter(r -> r.contains("appointment/detail")).findFirst().orElse(null)) != null);
        // The request text doubles as the failure message. It must ask with visitType 8, the same
        // number as the order's subType.
        assertTrue(asked[0], asked[0].contains("\"visitType\":8"));
    }
}
