/*
 * Robolectric tests for the care team screens, run against a Backend rule that serves the doctors
 * and teams JSON below. Each test logs in as doctor d1, opens ActivityIhcTeam or
 * MemberIhcSelectActivity for group 9996IC1 through an intent, and polls with Backend.waitFor
 * until the background load has filled the adapter before it asserts. The helpers find the first
 * view of a class in the decor tree and read the names out of the list or grid adapter.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import cn.elbefen.core.activity.ActivityIhcTeam;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.module.adapter.MemberSelectModel;
import cn.elbefen.core.module.message.TeamIhc;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.MemberSelectLayout;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/**
 * A care team's member screen lists the members of the group it is opened for; its add-member picker
 * lists the doctors the search finds, those already in the team marked.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTeamTest {

    /**
     * Two doctors, d1 and d4, can be found by search. Team t1 (group 9996IC1) holds d1 with a
     * title and d2 with a nickname; t2 is a second team in another group.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"doc_d1\",\"displayName\":\"张医生\"},"
            + "{\"doctorId\":\"d4\",\"tenantId\":\"9996\",\"imId\":\"doc_d4\",\"displayName\":\"赵医生\"}],\"teams\":["
            + "{\"id\":\"t1\",\"groupId\":\"9996IC1\",\"memberInfoList\":["
            + "{\"imAccountId\":\"doc_d1\",\"memberName\":\"张医生\",\"skillsTitle2Name\":\"主任医师\"},"
            + "{\"imAccountId\":\"doc_d2\",\"memberName\":\"李医生\",\"nickName\":\"李主治\"}]},"
            + "{\"id\":\"t2\",\"groupId\":\"9996IC2\",\"memberInfoList\":[{\"imAccountId\":\"doc_d3\",\"memberName\":\"王医生\"}]}]}");

    @Test
    public void theTeamScreenListsTheMembersOfItsGroup() {
        backend.login("d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityIhcTeam.class)
                .putExtra(ActivityIhcTeam.GROUPID, "9996IC1");
        ActivityIhcTeam screen = Robolectric.buildActivity(ActivityIhcTeam.class, intent).setup().visible().get();
        GridView grid = find(screen.getWindow().getDecorView(), GridView.class);
        // The adapter is filled in the background, so the test waits for at least two entries and
        // compares only the first two.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);

        // A member with a title is shown as the title, a hyphen and the name; a member with a
        // nickname is shown by the nickname in place of the name.
        assertEquals(List.of("主任医师-张医生", "李主治"), names(grid).subList(0, 2));
    }

    @Test
    public void theMemberPickerListsTheSearchedDoctorsAndMarksThoseInTheTeam() {
        backend.login("d1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberIhcSelectActivity.class)
                .putExtra(MemberIhcSelectActivity.GROUPID, "9996IC1");
        MemberIhcSelectActivity picker = Robolectric.buildActivity(MemberIhcSelectActivity.class, intent).setup().visible().get();
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        // The picker lists the doctor search rather than the team, so it waits for exactly the two
        // doctors the backend holds.
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        MemberSelectModel first = (MemberSelectModel) rows.getAdapter().getItem(0);
        MemberSelectModel second = (MemberSelectModel) rows.getAdapter().getItem(1);
        // The selection mark follows team membership: doc_d1 is in team t1, so it is true; doc_d4
        // is not, so it is false.
        assertEquals("张医生 doc_d1 true", first.getDoctorName() + " " + first.getImAccountId() + " " + first.isSelectModel());
        assertEquals("赵医生 doc_d4 false", second.getDoctorName() + " " + second.getImAccountId() + " " + second.isSelectModel());
    }

    @Test
    public void theNextPageOfANameSearchKeepsTheName() {
        // Adds 22 doctors: 21 whose names match the search (indices 0 to 20) and one that does
        // not. A first page of 20 matches therefore leaves exactly one match for the next page.
        for (int i = 0; i <= 21; i++) {
            JsonObject doctor = new JsonObject();
            doctor.addProperty("doctorId", "s" + i);
            doctor.addProperty("imId", "doc_s" + i);
            doctor.addProperty("displayName", i < 21 ? "孙医生" + i : "钱医生");
            backend.server.store.add("doctors", doctor);
        }
        backend.login("d1");
        MemberIhcSelectActivity picker = picker(IhcMemberEnum.MEMBER_INSERT);
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        MemberSelectLayout layout = picker.findViewById(R.id.mMemberSelectLayout);
        // With 24 doctors in all, the unfiltered first page fills up at 20 rows, which shows that
        // paging is in effect before the search starts.
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        layout.searchDoctorName("孙");
        Backend.waitFor(() -> "孙医生0".equals(((MemberSelectModel) rows.getAdapter().getItem(0)).getDoctorName()));
        // Requests the next page; the assert checks that it brought only the one remaining match,
        // which means the name filter was kept.
        layout.setOffsetAuto();
        Backend.waitFor(() -> rows.getAdapter().getCount() > 20);

        assertEquals(List.of("孙医生20"), names(rows).subList(20, names(rows).size()));
    }

    @Test
    public void aNameSearchAfterScrollingTheTeamShowsOnlyTheMatches() {
        backend.login("d1");
        // MEMBER_MANAGER mode lists the team's own members, here d1 and d2 of group 9996IC1, and
        // searches among them.
        MemberIhcSelectActivity picker = picker(IhcMemberEnum.MEMBER_MANAGER);
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        MemberSelectLayout layout = picker.findViewById(R.id.mMemberSelectLayout);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        layout.searchDoctorName("李");
        Backend.waitFor(() -> names(rows).equals(List.of("李医生")));
        // The scroll moves the paging offset; the assert below checks that the next search still
        // replaces the list with only its matches.
        layout.setOffsetAuto();
        layout.searchDoctorName("张");
        Backend.waitFor(() -> names(rows).contains("张医生"));

        assertEquals(List.of("张医生"), names(rows));
    }

    @Test
    public void aPickedDoctorWithoutATitleIsAdded() {
        backend.login("d1");
        MemberIhcSelectActivity picker = picker(IhcMemberEnum.MEMBER_INSERT);
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        ((MemberSelectModel) rows.getAdapter().getItem(1)).onClickItem(null);

        MemberSelectLayout layout = picker.findViewById(R.id.mMemberSelectLayout);
        // The second row is doc_d4, the doctor not yet in the team; after clicking selects it,
        // addTeam must build a request whose first account is that doctor.
        assertEquals("doc_d4", layout.addTeam().getImAccountInfoList().get(0).getImAccountId());
    }

    private static MemberIhcSelectActivity picker(IhcMemberEnum type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberIhcSelectActivity.class)
                .putExtra(MemberIhcSelectActivity.GROUPID, "9996IC1")
                .putExtra(MemberIhcSelectActivity.MEMBER_TYPE, type.getMemberType());
        return Robolectric.buildActivity(MemberIhcSelectActivity.class, intent).setup().visible().get();
    }

    private static List<String> names(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.add(((MemberSelectModel) rows.getAdapter().getItem(i)).getDoctorName());
        }
        return out;
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((TeamIhc) grid.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    /**
     * Depth-first search of the view tree that returns the first view of the given class, or null
     * when none matches.
     */
    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T g = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
