/*
 * Seeds d1 and a team for group g1 whose only member is im-d1. execute takes a member service from
 * OnMemberMessageFacory by the enum's member type, attaches a callback that appends "ok" or "fail"
 * plus the error to outcomes, and runs it on a request built by request. The first test adds im-a
 * and im-b and then deletes im-b, reading the stored member list after each; the second sends
 * empty add and delete requests and expects only toasts, no team-member call and no outcome.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elbefen.core.netmodel.message.request.aCCountTeam;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.member.serrvice.OnCallback;
import cn.elbefen.core.view.message.member.serrvice.OnMemberMessageFacory;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * Adding and removing care-team members: the chosen accounts join or leave the group's team on the
 * server and the screen hears of the outcome; with nobody chosen nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"im-d1\"}],"
            + "\"teams\":[{\"id\":\"t1\",\"groupId\":\"g1\",\"memberInfoList\":[{\"imAccountId\":\"im-d1\"}]}]}");
    /**
     * A CopyOnWriteArrayList lets the callbacks append while the test thread reads its size in
     * waitFor.
     */
    private final List<String> outcomes = new CopyOnWriteArrayList<>();

    @Before
    public void logIn() {
        backend.login("d1");
    }

    @Test
    public void addAndDeleteChangeTheMembersOfTheGroupsTeam() {
        execute(IhcMemberEnum.MEMBER_INSERT, request("g1", "im-a", "im-b"));
        Backend.waitFor(() -> outcomes.size() == 1);
        // New accounts are appended after the existing member, in the order of the request.
        assertEquals(List.of("im-d1", "im-a", "im-b"), members());

        execute(IhcMemberEnum.MEMBER_DELETE, request("g1", "im-b"));
        Backend.waitFor(() -> outcomes.size() == 2);
        assertEquals(List.of("ok", "ok"), outcomes);
        assertEquals(List.of("im-d1", "im-a"), members());
    }

    @Test
    public void nobodyChosenSendsNothing() {
        execute(IhcMemberEnum.MEMBER_INSERT, request("g1"));
        Backend.waitFor(() -> "请选择需要添加的成员".equals(ShadowToast.getTextOfLatestToast()));
        execute(IhcMemberEnum.MEMBER_DELETE, request("g1"));
        Backend.waitFor(() -> "请选择需要删除的成员".equals(ShadowToast.getTextOfLatestToast()));
        // The whole request log is searched as one string for the team-member endpoint name.
        assertFalse(backend.server.requests().toString().contains("TeamOutsideMember"));
        assertTrue(outcomes.isEmpty());
        assertEquals(List.of("im-d1"), members());
    }

    /**
     * Reads g1's team from the stub server and returns its imAccountId values in stored order;
     * get(0) throws if the group has no team.
     */
    private List<String> members() {
        List<String> ids = new ArrayList<>();
        for (JsonElement m : backend.records("teams", "groupId", "g1").get(0).getAsJsonArray("memberInfoList")) {
            ids.add(m.getAsJsonObject().get("imAccountId").getAsString());
        }
        return ids;
    }

    /**
     * Every call attaches a new callback, but all of them write to the same outcomes list, so
     * counts add up across calls.
     */
    private void execute(IhcMemberEnum type, addTeamRequest request) {
        OnMemberService service = OnMemberMessageFacory.getChatService(type.getMemberType());
        service.setOnCallback(new OnCallback() {
            @Override
            public void onSuccess() {
                outcomes.add("ok");
            }

            @Override
            public void onFail(String error) {
                outcomes.add("fail " + error);
            }
        });
        service.onExecute(request);
    }

    /**
     * With no accounts the list stays empty, which is the nobody-chosen case; the request's
     * account list must already exist, since members are added to it.
     */
    private static addTeamRequest request(String groupId, String... accounts) {
        addTeamRequest request = new addTeamRequest();
        request.setGroupId(groupId);
        for (String account : accounts) {
            aCCountTeam member = new aCCountTeam();
            member.setImAccountId(account);
            request.getImAccountInfoList().add(member);
        }
        return request;
    }
}
