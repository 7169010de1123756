package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.elbefen.core.netmodel.message.request.aCCountTeam;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.member.serrvice.OnCallback;
import cn.elbefen.core.view.message.member.serrvice.OnMemberMessageFacory;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding and removing care-team members: the chosen accounts go to the team endpoint and the
 * screen hears of the outcome; with nobody chosen nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest {

    private StandInServer server;
    private final List<String> outcomes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.answers.put("outsideMember/addTeamOutsideMember", "true");
        server.answers.put("outsideMember/deleteTeamOutsideMember", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addAndDeleteSendTheChosenAccountsOfTheGroup() {
        execute(IhcMemberEnum.MEMBER_INSERT, request("g1", "im-a", "im-b"));
        StandInServer.waitFor(() -> outcomes.size() == 1);
        execute(IhcMemberEnum.MEMBER_DELETE, request("g1", "im-b"));
        StandInServer.waitFor(() -> outcomes.size() == 2);

        assertEquals(List.of("ok", "ok"), outcomes);
        String added = server.requests("addTeamOutsideMember").get(0);
        assertTrue(added, added.contains("\"groupId\":\"g1\"") && added.contains("im-a") && added.contains("im-b"));
        String deleted = server.requests("deleteTeamOutsideMember").get(0);
        assertTrue(deleted, deleted.contains("im-b") && !deleted.contains("im-a"));
    }

    @Test
    public void nobodyChosenSendsNothing() {
        execute(IhcMemberEnum.MEMBER_INSERT, request("g1"));
        StandInServer.waitFor(() -> "请选择需要添加的成员".equals(ShadowToast.getTextOfLatestToast()));
        execute(IhcMemberEnum.MEMBER_DELETE, request("g1"));
        StandInServer.waitFor(() -> "请选择需要删除的成员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("TeamOutsideMember").isEmpty());
        assertTrue(outcomes.isEmpty());
    }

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
