/*
 * Runs several consultation features against one seeded backend. Doctor d1 is logged in before
 * each test and given a phone number, the video-line flag and department dep1. Most tests reach a
 * feature through tap(), which loads a ChatRoomLayout's grid for a ChatInfo, injects one tile with
 * the wanted function key and clicks it. The others go through the push service, the online
 * inquiry screen or an order-setting row. Results are read from started intents, dialogs and
 * toasts, or from backend records through str().
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.activity.OnLineInquiryActivity;
import cn.elbefen.core.adapter.AdapterChatRoom;
import cn.elbefen.core.adapter.OnLineLookAdater;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.dialog.CallPhoneDialog;
import cn.elbefen.core.view.home.ordermanage.OrderSettingModelLayout;
import cn.elbefen.core.view.message.ChatRoomLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.sysdk.Service.PushTencentService;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * Consultation jobs against the backend: the quick-inquiry grab list and popup, prescribing in a plan room
 * through its bound inquiry, the masked call, extending an inquiry by 24 h and the supervised-order
 * time limits.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobsTest {

    /**
     * Race order q2 already belongs to d2, and q1 has no doctor. Quick arranges Q1–Q5 differ in
     * doctor, visit type (8 or 5), appointment state (2 or 3) and department. Only Q1 and Q2 are
     * doctorless, type 8, state 2 and in dep1. Two middle numbers against three orders let the
     * call test run out on the third.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"doc_d1\"},"
            + "{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}],\"tenants\":[{\"tenantId\":\"9996\",\"balance\":\"10\"}],"
            + "\"raceOrders\":[{\"id\":\"q1\",\"patientName\":\"王小明\",\"appDesc\":\"发热\",\"sex\":1,\"age\":\"30\"},"
            + "{\"id\":\"q2\",\"patientName\":\"李四\",\"doctorId\":\"d2\"}],"
            + "\"bindGroups\":[{\"doctorId\":\"d1\",\"ihcGroupId\":\"9996SP1\",\"visitGroup\":\"9996G7\",\"patientName\":\"王小明\"},"
            + "{\"doctorId\":\"d1\",\"ihcGroupId\":\"9996SP2\",\"visitGroup\":\"9996G8\",\"patientName\":\"李四\"}],"
            + "\"mobilePackages\":[{\"doctorId\":\"d1\",\"userdata\":\"u1\"}],"
            + "\"middleNumbers\":[{\"number\":\"17000000001\"},{\"number\":\"17000000002\"}],"
            + "\"arranges\":[{\"visitNumber\":\"V1\",\"orderNo\":\"9996G1\"}," + quick("Q1", "赵一", null, 8, 2, "dep1") + ","
            + quick("Q2", "钱二", null, 8, 2, "dep1") + "," + quick("Q3", "孙三", "d1", 8, 3, "dep1") + "," + quick("Q4", "周四", "d1", 5, 2, "dep1") + ","
            + quick("Q5", "吴五", null, 8, 2, "dep2") + "],"
            + "\"consultations\":[" + order("1", "13900000001") + "," + order("2", "13900000002") + "," + order("3", "13900000003") + "]}");

    /**
     * Rebuilt before each test. It hosts the grids and dialogs, and its application is where
     * started intents are read.
     */
    private AppCompatActivity activity;

    /**
     * Builds an accepted consultation (status 19) whose identifiers all end in n. For example, n =
     * "2" gives order 9996G2, id c2, visit V2 and patient p2. Each starts with delayCount 0.
     */
    private static String order(String n, String mobile) {
        return "{\"orderNo\":\"9996G" + n + "\",\"id\":\"c" + n + "\",\"doctorId\":\"d1\",\"status\":\"19\",\"visitNumber\":\"V" + n
                + "\",\"patientId\":\"p" + n + "\",\"patientMobile\":\"" + mobile + "\",\"answerTime\":\"2026-01-01 10:00:00\","
                + "\"delayCount\":0,\"info\":{\"finishTime\":86400000},\"patientResp\":{\"name\":\"患者" + n + "\"}}";
    }

    /**
     * A null doctorId leaves the key out of the JSON, so the arrange has no doctor rather than a
     * null one.
     */
    private static String quick(String visitNumber, String name, String doctorId, int type, int state, String deptId) {
        return "{\"visitNumber\":\"" + visitNumber + "\",\"patientName\":\"" + name + "\",\"visitType\":" + type + ",\"appointmentState\":" + state
                + ",\"deptId\":\"" + deptId + "\"" + (doctorId == null ? "" : ",\"doctorId\":\"" + doctorId + "\"") + "}";
    }

    @Before
    public void logIn() {
        UserInfo user = backend.login("d1");
        user.telephoneNumber = "13800000000";
        user.isAllowVideoLine = true;
        user.deptId = "dep1";
        // The fields are set on the user that login returned and then stored again, so app code
        // reads the phone number, video flag and department through the login service.
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theGrabPopupShowsTheInquiryAndGrabsItButNotOneTakenByAnother() {
        // CommonUtil.activity is pointed at the test activity before any push arrives.
        CommonUtil.activity = activity;
        grabPopup("q1");
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_name);
        Backend.waitFor(() -> "王小明".equals(name.getText().toString()));
        assertEquals("发热", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_discrib)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_rob).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_sure).performClick();
        // A successful grab writes d1 as the race order's doctor.
        Backend.waitFor(() -> "d1".equals(str("raceOrders", "id", "q1", "doctorId")));

        // q2 is seeded with d2, so the same two clicks must end in the taken-order toast and leave
        // d2 in place.
        grabPopup("q2");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_rob).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_buttom_sure).performClick();
        Backend.waitFor(() -> "该订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("d2", str("raceOrders", "id", "q2", "doctorId"));
    }

    @Test
    public void theGrabListTabListsTheDepartmentsOpenQuickInquiriesNotTheDoctorsOthers() {
        OnLineInquiryActivity screen = Robolectric.buildActivity(OnLineInquiryActivity.class).setup().visible().get();
        Backend.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
        // The screen's fragments are told apart by their videoType argument, and the grab list is
        // the one with 2.
        View grab = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("videoType") == 2).findFirst().get().getView();
        OnLineLookAdater rows = (OnLineLookAdater) ((RecyclerView) grab.findViewById(R.id.view_video_inquiry_list)).getAdapter();
        Backend.waitFor(() -> !rows.getData().isEmpty());
        // List equality is order-sensitive, so the rows must come in seed order. Q3 and Q4 (d1's
        // own) and Q5 (dep2) must be absent.
        assertEquals(List.of("赵一", "钱二"), rows.getData().stream().map(v -> v.patientName).collect(Collectors.toList()));
    }

    @Test
    public void prescribingInAPlanRoomOpensTheInquiryBoundToThatRoom() {
        // Plan room 9996SP2 is bound in the seed to inquiry group 9996G8. The started ChatInfo
        // must carry that group and the bound patient name, not the room id.
        tap(chat("9996SP2", null), "OPEN_RECIPE_SP");
        ChatInfo opened = (ChatInfo) Backend.nextStarted().getSerializableExtra("ChatInfo");
        assertEquals("9996G8", opened.getId());
        assertEquals("李四", opened.getChatName());
    }

    @Test
    public void theMaskedCallDialsTheMiddleNumberOfEachPairUntilNoneIsFree() {
        // All three telephony permissions are granted so the call path can start an ACTION_CALL
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        // The doctor's number is paired with the first free middle number per order: G1 gets …01
        // and G2 gets …02. Calling G1 again returns …01, so an existing pairing is reused rather
        // than taking a new number.
        assertEquals("tel:17000000001", call("9996G1"));
        assertEquals("tel:17000000002", call("9996G2"));
        assertEquals("tel:17000000001", call("9996G1"));

        // With both middle numbers held, G3 gets a toast instead of a dialog. That is why this
        // call goes through tap rather than call(), which waits for the dialog.
        tap(chat("9996G3", "V3"), "CALL_PHONE");
        Backend.waitFor(() -> "暂无可用的中间号".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two bindings exist for the doctor's number after four attempts, confirming the
        // repeat and the refusal added none.
        assertEquals(2, backend.records("phoneBindings", "bNumber", "13800000000").size());
    }

    @Test
    public void extendingGivesTheInquiry24HoursAndReopensItsChat() {
        // Extending asks for confirmation in a dialog. Pressing ok reopens the chat with the same
        // group id.
        tap(chat("9996G1", "V1"), "LENGTHEN_INQUIRY");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        ChatInfo opened = (ChatInfo) Backend.nextStarted().getSerializableExtra("ChatInfo");

        assertEquals("9996G1", opened.getId());
        // The delay count goes from 0 to 1 on G1 only.
        assertEquals("1", str("consultations", "orderNo", "9996G1", "delayCount"));
        assertEquals("0", str("consultations", "orderNo", "9996G2", "delayCount"));
    }

    @Test
    public void aTimeLimitSavedTwiceUpdatesItsOneRowAndTooShortIsRefused() {
        // The row is built from an attribute set giving its name and view type 5, the same way XML
        // inflation would pass them.
        OrderSettingModelLayout row = new OrderSettingModelLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.setting_name, "图文问诊").addAttribute(R.attr.setting_view_type, "5").build());
        activity.setContentView(row);
        // Saving 30 and then 45 for the same doctor must leave one superviseOrders record, so a
        // second save updates rather than inserts.
        setLimit(row, "30");
        setLimit(row, "45");
        assertEquals(1, backend.records("superviseOrders", "doctorId", "d1").size());

        // 3 minutes is refused with a toast, and the stored overAcceptTime keeps the last accepted
        // 45.
        setLimit(row, "3");
        Backend.waitFor(() -> "超时未接诊不可小于5分钟".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("45", str("superviseOrders", "doctorId", "d1", "overAcceptTime"));
    }

    /**
     * Idles the looper so the row's children exist, then opens the edit dialog from the second
     * child of the row's first child. It types the minutes and confirms. It then waits until
     * tv_price shows them, except for "3": that value is refused and never shown, so the wait ends
     * at once and the caller waits for the toast.
     */
    private void setLimit(OrderSettingModelLayout row, String minutes) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) row.getChildAt(0)).getChildAt(1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_order_manage_time)).setText(minutes);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_mamange_sure).performClick();
        TextView price = row.findViewById(R.id.tv_price);
        Backend.waitFor(() -> "3".equals(minutes) || minutes.equals(price.getText().toString()));
    }

    /**
     * Resetting dialogs keeps the instanceof wait from matching a dialog left from an earlier
     * call. The fifth child of the dialog content's root is the one pressed, and the returned
     * value is the tel: data of the ACTION_CALL intent.
     */
    private String call(String groupId) {
        ShadowDialog.reset();
        tap(chat(groupId, null), "CALL_PHONE");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(4).performClick();
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        return dial.getDataString();
    }

    /**
     * Resets dialogs, then feeds the push service a shown notification of type 1 whose router is
     * the race order id. Draining the main looper lets the popup appear, so getLatestDialog
     * returns it.
     */
    private void grabPopup(String id) {
        ShadowDialog.reset();
        new PushTencentService().onNotificationShowedResult(activity,
                new XGPushShowedResult("sy://push?type=1&router=" + id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a function of the chat's "+" grid, as the chat room offers it. */
    private void tap(ChatInfo chat, String function) {
        // The grid's own tiles must be laid out (more than one child) before the single tile is
        // added. Clicking child 0 then relies on addRest placing the added tile first.
        ChatRoomLayout grid = new ChatRoomLayout(activity);
        activity.setContentView(grid);
        grid.getGoodsAllow(chat);
        RecyclerView tiles = grid.findViewById(R.id.chat_room_recylerview);
        Backend.waitFor(() -> tiles.getChildCount() > 1);
        ChatRoomType tile = new ChatRoomType();
        tile.inquiryType = function;
        ((AdapterChatRoom) tiles.getAdapter()).addRest(List.of(tile));
        shadowOf(Looper.getMainLooper()).idle();
        tiles.getChildAt(0).findViewById(R.id.ll_chat_item).performClick();
    }

    /**
     * visitNumber may be null when the function under test does not use it.
     */
    private static ChatInfo chat(String id, String visitNumber) {
        ChatInfo chat = new ChatInfo();
        chat.setId(id);
        chat.setVisitNumber(visitNumber);
        return chat;
    }

    /**
     * Reads a field of the first matching record as a string, or null when that record lacks the
     * field.
     */
    private String str(String coll, String key, String value, String field) {
        com.google.gson.JsonElement v = backend.records(coll, key, value).get(0).get(field);
        return v == null ? null : v.getAsString();
    }
}
