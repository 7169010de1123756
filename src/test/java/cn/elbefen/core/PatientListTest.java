/*
 * Robolectric tests for the patients tab, service plans, patient search and member groups, against
 * a stub backend seeded with doctors d1 and d2, four patients (p1, p2 and p4 for d1, p3 for d2),
 * plans, plan members and plan visits. Tests log in as d1, switch MainActivity to the patients tab
 * by posting SwitchFragmentEvent(3) where the tab is needed, and compare the texts of laid-out
 * list rows through rows. Group membership is changed by calling the app's presenters directly
 * through send. The result is checked by opening MemberGroupActivity again, which reloads the
 * group from the server. The tall screen qualifier matters because rows reads only the children
 * the ListView has laid out.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.activity.MemberGroupActivity;
import cn.elbefen.core.activity.MineIhcPlanListActivity;
import cn.elbefen.core.activity.SearchActivity;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberAddGroupRequest;
import cn.elbefen.core.netmodel.member.request.MemberDeleteGroupRequest;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sysdk.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Backend;

/** The patients tab lists the doctor's own patients under their index letters; search and groups take the doctor's patients. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show every row
public class PatientListTest {

    @Rule
    public Backend backend = new Backend("{\"tenants\":[{\"tenantId\":9996,\"tenantName\":\"示例医院\"}],"
            + "\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"cerStatus\":5,\"doctorType\":\"1\"},{\"doctorId\":\"d2\",\"tenantId\":\"9996\"}],"
            + "\"patients\":[{\"patientId\":\"p1\",\"doctorId\":\"d1\",\"patientName\":\"赵丽\",\"letter\":\"Z\",\"follow\":\"0\",\"sex\":\"2\",\"age\":52},"
            + "{\"patientId\":\"p2\",\"doctorId\":\"d1\",\"patientName\":\"王小明\",\"letter\":\"W\",\"follow\":\"0\",\"sex\":\"1\",\"age\":35},"
            + "{\"patientId\":\"p3\",\"doctorId\":\"d2\",\"patientName\":\"孙强\",\"letter\":\"S\",\"follow\":\"0\",\"sex\":\"1\",\"age\":40},"
            + "{\"patientId\":\"p4\",\"doctorId\":\"d1\",\"patientName\":\"吴芳\",\"letter\":\"W\",\"follow\":\"0\",\"sex\":\"2\",\"age\":28}],"
            + "\"planOrders\":[{\"planId\":\"P1\",\"doctorId\":\"d1\",\"name\":\"术后随访\",\"planType\":\"IHC\"},"
            + "{\"planId\":\"P2\",\"doctorId\":\"d1\",\"name\":\"慢病管理\",\"planType\":\"SP\"},{\"planId\":\"P3\",\"doctorId\":\"d2\",\"planType\":\"IHC\"}],"
            + "\"planPatients\":[{\"planId\":\"P1\",\"doctorId\":\"d1\",\"patientId\":\"p1\"},{\"planId\":\"P1\",\"doctorId\":\"d1\",\"patientId\":\"p2\"}],"
            + "\"planVisits\":[{\"planId\":\"P1\",\"doctorId\":\"d1\",\"date\":\"2026-10-03\"},{\"planId\":\"P1\",\"doctorId\":\"d1\",\"date\":\"2026-10-20\"},"
            + "{\"planId\":\"P1\",\"doctorId\":\"d1\",\"date\":\"2026-11-05\"},{\"planId\":\"P2\",\"doctorId\":\"d1\",\"date\":\"2026-11-06\"}]}");

    @Test
    public void theDoctorsPatientsAreListedByLetter() {
        backend.login("d1");
        // The tenant id is stored before the activity is built; 9996 is d1's tenant in the seed.
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        EventBus.getDefault().post(new SwitchFragmentEvent(3));
        // Only d1's three patients may appear, so p3 of d2 is absent, and the two W patients come
        // before the Z one.
        Backend.waitFor(() -> main.findViewById(R.id.lv_memeber_divide_groups) != null
                && rows(main.findViewById(R.id.lv_memeber_divide_groups), R.id.card_txt_name).equals(List.of("吴芳", "王小明", "赵丽")));

        ListView list = main.findViewById(R.id.lv_memeber_divide_groups);
        // Headers are one per letter present: p2 and p4 share a single W header, and no S header
        // appears because p3 is not d1's.
        assertEquals(List.of("W", "Z"), rows(list, R.id.tv_member_list));
    }

    @Test
    public void aCollectedPatientIsListedAboveUnderItsLetter() {
        // p2 is marked as followed before login, so the first list load already carries the flag.
        backend.records("patients", "patientId", "p2").get(0).addProperty("follow", "1");
        backend.login("d1");
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        EventBus.getDefault().post(new SwitchFragmentEvent(3));
        Backend.waitFor(() -> main.findViewById(R.id.lv_memeber_divide_groups) != null
                && rows(main.findViewById(R.id.lv_memeber_divide_groups), R.id.card_txt_name).equals(List.of("王小明", "吴芳", "王小明", "赵丽")));

        // The followed patient is shown once in a block above and again in its normal place. Each
        // of those places has its own W header, giving "W", "W", "Z".
        assertEquals(List.of("W", "W", "Z"), rows(main.findViewById(R.id.lv_memeber_divide_groups), R.id.tv_member_list));
    }

    @Test
    public void theServicePlansShowTheirPatientsAndMonthlyVisits() {
        backend.login("d1");
        PreferencesUtil.putPreferences("tenantid", 9996);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        EventBus.getDefault().post(new SwitchFragmentEvent(3));
        // Two plans are expected because d1 owns P1 and P2 (of different plan types), while P3
        // belongs to d2.
        Backend.waitFor(() -> main.findViewById(R.id.mine_ihc_list) != null && ((ListView) main.findViewById(R.id.mine_ihc_list)).getCount() == 2);
        ListView plans = main.findViewById(R.id.mine_ihc_list);
        // The row is built straight from the adapter, so the check does not depend on the list
        // having laid out that child.
        View first = plans.getAdapter().getView(0, null, plans);
        Backend.waitFor(() -> "术后随访".contentEquals(((TextView) first.findViewById(R.id.tv_ihc_mine_name)).getText()));
        // P1 has two planPatients rows (p1 and p2), so the count string is formatted with 2.
        assertEquals(main.getString(R.string.ihc_member, 2), ((TextView) first.findViewById(R.id.tv_ihc_mine_count)).getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineIhcPlanListActivity.class);
        intent.putExtra(MineIhcPlanListActivity.MINE_IHC_PLAN_ID, "P1");
        MineIhcPlanListActivity detail = Robolectric.buildActivity(MineIhcPlanListActivity.class, intent).setup().get();
        TextView average = detail.findViewById(R.id.tv_member_avg_month_time);
        // P1 has three visits, two in October and one in November, which gives 3 visits over 2
        // months = 1.5. P2's November visit is not part of P1 and so is not counted.
        Backend.waitFor(() -> average.getText().toString().equals(detail.getString(R.string.member_avg_month_time, "1.5")));
    }

    @Test
    public void theSearchFindsTheDoctorsPatientsByName() {
        backend.login("d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The open-from extra picks which search the screen offers; the list used below sits
        // inside SearchPatientLayout.
        intent.putExtra(SearchActivity.OPEN_FROM, SearchActivity.SEARCH_FROM_TEXLETEXT);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        View search = screen.findViewById(R.id.SearchPatientLayout);
        ListView list = search.findViewById(R.id.lv_serch_common_item_list);
        ((EditText) search.findViewById(R.id.txt_search_common_input)).setText("王");
        // Of d1's patients, only p2's name contains the searched character, so one result is
        // expected.
        Backend.waitFor(() -> list.getCount() == 1);
        ((EditText) search.findViewById(R.id.txt_search_common_input)).setText("孙强");
        // The full name of d2's patient p3 yields nothing, showing that search only covers the
        // logged-in doctor's patients.
        Backend.waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void membersJoinAndLeaveAGroupOfTheDoctorsPatients() {
        backend.login("d1");
        MemberGroupActivity empty = group("g1");
        Backend.waitFor(() -> empty.findViewById(R.id.layout_empty) == null); // answered: the status view was shown
        assertEquals(1, ((ListView) empty.findViewById(R.id.lv_memeber_divide_groups)).getCount()); // the title row, no patients
        MemberAddGroupRequest add = new MemberAddGroupRequest();
        add.groupId = "g1";
        add.patientIds = List.of("p3");
        // p3 belongs to d2, so adding it to d1's group is refused with a message instead of
        // success.
        assertEquals("患者不存在", send(OnPresenterMemberEnum.MEMBER_ADD_GROUP, add));
        add.patientIds = List.of("p1", "p2");
        assertEquals("ok", send(OnPresenterMemberEnum.MEMBER_ADD_GROUP, add));
        MemberDeleteGroupRequest out = new MemberDeleteGroupRequest();
        out.groupId = "g1";
        out.patientIds.add("p1");
        // After adding p1 and p2 and removing p1, only p2 should remain; the group is reopened
        // below to read that from the server.
        assertEquals("ok", send(OnPresenterMemberEnum.MEMBER_DELETE_GROUP_MEMBER, out));

        MemberGroupActivity group = group("g1");
        Backend.waitFor(() -> rows(group.findViewById(R.id.lv_memeber_divide_groups), R.id.card_txt_name).equals(List.of("王小明")));
    }

    /**
     * Each call builds a new activity for the given group id, so every call loads the group's
     * current members again.
     */
    private static MemberGroupActivity group(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberGroupActivity.class);
        intent.putExtra(MemberGroupActivity.GROUPID, id);
        return Robolectric.buildActivity(MemberGroupActivity.class, intent).setup().visible().get();
    }

    /** Runs one of the app's patient presenters; answers "ok" or the message it shows. */
    private static String send(OnPresenterMemberEnum type, Object request) {
        String[] said = new String[1];
        // The presenter is looked up from the factory by the enum's name type. onSuccess records
        // "ok" and onToastMessage records the message. onFail leaves the slot null, so that
        // outcome does not satisfy the wait below.
        OnPresentService service = OnPresenterMemberFacory.getChatService(type.getNameType());
        service.setOnPreCallback(new OnPreCallback() {
            public void onSuccess(Object obj) {
                said[0] = "ok";
            }

            public void onFail() {
            }

            public void onToastMessage(String msg) {
                said[0] = msg;
            }
        });
        service.onApply(request);
        Backend.waitFor(() -> said[0] != null);
        return said[0];
    }

    /** The texts of one view in the shown patient rows (visible ones only). */
    private static List<String> rows(ListView list, int id) {
        // Only children that are laid out are read, so rows scrolled off screen would be missed.
        // Views that are missing, hidden or have empty text add nothing, which is how header rows
        // without a visible letter drop out of name lists.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE && text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
