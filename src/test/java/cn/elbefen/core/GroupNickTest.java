/*
 * Sets a doctor's nick name in a group through the message factory's update-self-name service. It
 * then reads the group's names back through the package info's getImNickName. Group g1 is seeded
 * with members d1 and d2, each with an IM id and a nick. The test expects a failure message when
 * renaming in g2, a group with no members in the seed.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;

import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.setNickNameRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/** A doctor's nick name in a team group is what the group's member names then show. */
@RunWith(RobolectricTestRunner.class)
public class GroupNickTest {

    /**
     * Each member record ties a group, a doctor and an IM id to a nick. The IM id is the key the
     * read-back map uses.
     */
    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\",\"imId\":\"doc_d1\"}],"
            + "\"groupMembers\":[{\"groupId\":\"g1\",\"doctorId\":\"d1\",\"imId\":\"doc_d1\",\"nick\":\"张医生\"},"
            + "{\"groupId\":\"g1\",\"doctorId\":\"d2\",\"imId\":\"doc_d2\",\"nick\":\"李医生\"}]}");

    @Test
    public void theNewNickNameIsTheOneTheGroupShows() {
        backend.login("d1");
        // d1 is not a member of g2, so this rename answers with the backend's failure message, and
        // only the g1 rename succeeds.
        assertEquals("不在该群", rename("g2", "老张"));
        assertEquals("ok", rename("g1", "老张"));
        Object[] names = new Object[1];
        // The callback stores either the data or the error message, so the wait below ends on
        // success and on failure alike. A failure then shows as an unequal map.
        ApplicationImpl.getIApplication().getPackageInfo().getImNickName("g1", new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                names[0] = data;
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {
                names[0] = errorMsg;
            }
        });
        Backend.waitFor(() -> names[0] != null);
        // The map is keyed by IM id: only d1's entry takes the new nick, and d2's seeded nick is
        // unchanged.
        assertEquals(Map.of("doc_d1", "老张", "doc_d2", "李医生"), names[0]);
    }

    /** Sends the group chat's rename request; answers "ok" or the failure message. */
    private static String rename(String groupId, String nick) {
        // doctorId is fixed to d1, the doctor the test logged in.
        setNickNameRequest request = new setNickNameRequest();
        request.groupId = groupId;
        request.nickName = nick;
        request.doctorId = "d1";
        String[] said = new String[1];
        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_UPDATE_SELF_NAME.getNameType());
        // The callback is set before onRequest, so a quick answer cannot arrive with no listener.
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                said[0] = "ok";
            }

            @Override
            public void onFail(String msg) {
                said[0] = msg;
            }
        });
        service.onRequest(request);
        // The request is answered asynchronously, so the result is polled until one of the two
        // callbacks has written it.
        Backend.waitFor(() -> said[0] != null);
        return said[0];
    }
}
