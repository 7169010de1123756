/*
 * Builds the accept/refuse bar by hand on a bare AppCompatActivity and wires it to a hidden chat
 * container and a hidden input layout. The tests then check both the views the bar toggles and the
 * consultation records the backend holds afterwards. Orders 9996G1 and 9996G2 both start at status
 * 1. The assertions expect 19 after accepting, 4 after refusing and 5 after finishing. Each test
 * also checks that the other order keeps its status, so every action is scoped to one group id. A
 * before-hook logs d1 in, so every request runs as that doctor.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.adapter.AdapterChatRoom;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatRoomLayout;

import cn.elbefen.core.view.message.ChatRoomAcceptLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.util.List;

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
 * order is taken on the server; refusing offers the server's reasons and the order is refused with the picked one. An
 * accepted order can be prescribed for and finished from the chat's function grid; once finished,
 * prescribing is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationAcceptTest {

    /**
     * Two value sets share the cancel-reason code and become the offered reasons, while the third
     * has another code. The diagnosis on visit V1 and patient p1 belongs to 9996G1. 9996G2 has
     * only an order number, doctor and status.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"keyValues\":[{\"key\":\"TITAN_FACE_RECOGNITION_RECEIVE\",\"value\":\"N\"}],"
            + "\"valueSets\":[{\"setCode\":\"THC_TITAN_CANCEL_REASON\",\"name\":\"号源已满\"},"
            + "{\"setCode\":\"THC_TITAN_CANCEL_REASON\",\"name\":\"暂不接诊\"},{\"setCode\":\"THC_TITAN_SEX\",\"name\":\"男\"}],"
            + "\"diagnoses\":[{\"visitId\":\"V1\",\"patientId\":\"p1\",\"doctorId\":\"d1\",\"name\":\"感冒\"}],"
            + "\"consultations\":[{\"orderNo\":\"9996G1\",\"doctorId\":\"d1\",\"status\":\"1\",\"visitNumber\":\"V1\","
            + "\"patientId\":\"p1\",\"info\":{\"doctorName\":\"张医生\"},\"patientResp\":{\"name\":\"王小明\"}},"
            + "{\"orderNo\":\"9996G2\",\"doctorId\":\"d1\",\"status\":\"1\"}]}");

    /**
     * These three fields are set by open() and read by the assertions of whichever test called it.
     */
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
        // Accepting runs through the server, and the chat container turning visible is the signal
        // that the answer was handled.
        Backend.waitFor(() -> room.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, input.getVisibility());
        // Only the accepted order moves to 19, and 9996G2 stays at 1.
        assertEquals("19", status("9996G1"));
        assertEquals("1", status("9996G2"));
    }

    @Test
    public void anAcceptedOrderIsPrescribedThenFinishedAndThenRefusesPrescribing() {
        open("9996G1");
        bar.findViewById(R.id.txt_receive).performClick();
        Backend.waitFor(() -> "19".equals(status("9996G1")));
        // The bar's context is the activity made in open(), reused here to host the function grid.
        AppCompatActivity activity = (AppCompatActivity) bar.getContext();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = activity.getComponentName();
        // The shadowed ActivityManager is given a single running task whose top activity is this
        // one.
        shadowOf(activity.getSystemService(ActivityManager.class)).setTasks(List.of(top));
        ChatRoomLayout grid = new ChatRoomLayout(activity);
        activity.setContentView(grid);
        grid.getGoodsAllow(chat("9996G1"));
        RecyclerView tiles = grid.findViewById(R.id.chat_room_recylerview);
        // The grid first loads its own tiles. The two added tiles are then clicked as child 0 for
        // prescribing and child 1 for finishing, so the clicks rely on addRest putting them first.
        Backend.waitFor(() -> tiles.getChildCount() > 2);
        ((AdapterChatRoom) tiles.getAdapter()).addRest(List.of(tile("OPEN_RECIPE"), tile("COMPLETE_INQUIRY")));
        // Draining the main looper lays out the adapter change before getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();

        tiles.getChildAt(0).findViewById(R.id.ll_chat_item).performClick();
        // Prescribing starts an activity whose router extra begins with the supplier route and a
        // prescribeInfo parameter.
        assertTrue(Backend.nextStarted().getStringExtra("router").startsWith("/ziang/supplier?prescribeInfo="));

        tiles.getChildAt(1).findViewById(R.id.ll_chat_item).performClick();
        // Finishing asks for confirmation first, so the test waits until the latest dialog exists
        // and has its ok button.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        Backend.waitFor(() -> "5".equals(status("9996G1")));

        // Request counts are taken before the third click. Prescribing after finishing must still
        // fetch counselDetail but must not query main diagnoses.
        long asked = requests("counselDetail");
        long diagnosed = requests("queryMainDiagnoses");
        tiles.getChildAt(0).findViewById(R.id.ll_chat_item).performClick();
        Backend.waitFor(() -> requests("counselDetail") > asked);
        // After counselDetail is seen, a fixed half-second pause gives any later diagnosis request
        // or activity start time to happen before the test checks that none did.
        long settled = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(diagnosed, requests("queryMainDiagnoses"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusingOffersTheServersReasonsAndSendsThePickedOne() {
        open("9996G2");
        bar.findViewById(R.id.txt_refuse).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The reason container holds one child per cancel-reason value set, which is two here; the
        // sex value set is left out.
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.fl_char_refuse_tag);
        Backend.waitFor(() -> reasons.getChildCount() == 2);
        // The test picks the second reason, and the assertion below expects that same text saved
        // as cancelReason.
        reasons.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_sure).performClick();
        Backend.waitFor(() -> "4".equals(status("9996G2")));

        assertEquals("暂不接诊", backend.records("consultations", "orderNo", "9996G2").get(0).get("cancelReason").getAsString());
        assertEquals(View.GONE, bar.getVisibility());
        // Refusing hides both the bar and the chat container, unlike accepting, which shows the
        // container.
        assertEquals(View.GONE, room.getVisibility());
        assertEquals("1", status("9996G1"));
    }

    /**
     * Each call builds a fresh activity. The container and input start GONE, so accepting can be
     * seen turning them visible.
     */
    private void open(String groupId) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bar = new ChatRoomAcceptLayout(activity);
        room = new LinearLayout(activity);
        room.setVisibility(View.GONE);
        input = new InputLayout(activity);
        input.setVisibility(View.GONE);
        bar.setmChatInfo(chat(groupId));
        bar.setLl_chat_room(room);
        bar.setmInputLayout(input);
        activity.setContentView(bar);
    }

    /**
     * Only the group id is set, and the bar and grid look the order up by it.
     */
    private static ChatInfo chat(String groupId) {
        ChatInfo chat = new ChatInfo();
        chat.setId(groupId);
        return chat;
    }

    /**
     * A grid tile whose only field is the function key it runs.
     */
    private static ChatRoomType tile(String function) {
        ChatRoomType t = new ChatRoomType();
        t.inquiryType = function;
        return t;
    }

    /**
     * Counts every request sent so far in this test whose text contains the given path.
     */
    private long requests(String path) {
        return backend.server.requests().stream().filter(q -> q.contains(path)).count();
    }

    /**
     * Reads status as a string from the first record with this order number; with no such record,
     * get(0) throws.
     */
    private String status(String orderNo) {
        return backend.records("consultations", "orderNo", orderNo).get(0).get("status").getAsString();
    }
}
