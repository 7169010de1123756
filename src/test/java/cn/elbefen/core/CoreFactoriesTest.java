/*
 * Checks, without a backend, which concrete class each static factory returns for its keys. The
 * factories covered are mine-presenter, global network, chat status, member message, chat history
 * and inquiry request. Classes are compared with equals, so a subclass of the expected service
 * would fail. Two tests go further. One turns a stored text message from the logged-in account
 * into a shown message. The other captures the request the waiting list builds, through its
 * callback, and checks its visit types.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.mvp.my.factory.OnPresenterMineEnum;
import cn.elbefen.core.mvp.my.factory.OnPresenterMineFacory;
import cn.elbefen.core.mvp.my.impl.OnPresentServiceMineSeachAccounttImpl;
import cn.elbefen.core.netmodel.global.factory.OnGlobalEnum;
import cn.elbefen.core.netmodel.global.factory.OnGlobalFacory;
import cn.elbefen.core.netmodel.global.impl.OnNetWorkServiceGlobalKeyImpl;
import cn.elbefen.core.view.home.AppointMentEnum;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.OnLIneWaitLayout;
import cn.elbefen.core.view.home.inquiry.OnlineWaitSelectLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestInquiryFactory;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.core.view.message.ChatMessageTypeEnum;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.chataccept.impl.OnChatStatusAcceptImpl;
import cn.elbefen.core.view.message.chataccept.impl.OnChatStatusRefuseImpl;
import cn.elbefen.core.view.message.chataccept.service.ChatStatusEnum;
import cn.elbefen.core.view.message.chataccept.service.OnChatStatusFactory;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryCusTomImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryImageImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttorySoundImpl;
import cn.elbefen.core.view.message.chathistory.impl.OnChatMessageHisttoryTextImpl;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessasgeFactory;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceAddMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceDeleteMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceGraoupVideoInvateImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceGraoupVideoMemberImpl;
import cn.elbefen.core.view.message.member.impl.OnMemberServiceUpdateMemberImpl;
import cn.elbefen.core.view.message.member.serrvice.OnMemberMessageFacory;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which service each of the module's factories hands out for each of its keys, and nothing for an
 * unknown one.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFactoriesTest {

    @Test
    public void mineGlobalAndChatStatusKeysPickTheirServices() {
        // These factories are keyed by the enum's getNameType string. A key none of them knows,
        // such as "OTHER", yields null rather than an exception.
        assertEquals(OnPresentServiceMineSeachAccounttImpl.class,
                OnPresenterMineFacory.getChatService(OnPresenterMineEnum.FIRST_REGISTER_STATUS.getNameType()).getClass());
        assertNull(OnPresenterMineFacory.getChatService("OTHER"));
        assertEquals(OnNetWorkServiceGlobalKeyImpl.class,
                OnGlobalFacory.getChatService(OnGlobalEnum.GLOBAL_KEY.getNameType()).getClass());
        // A null key also yields null from the global factory.
        assertNull(OnGlobalFacory.getChatService(null));
        assertEquals(OnChatStatusAcceptImpl.class, OnChatStatusFactory.getChatService(ChatStatusEnum.CHAT_ACCEPT.getNameType()).getClass());
        assertEquals(OnChatStatusRefuseImpl.class, OnChatStatusFactory.getChatService(ChatStatusEnum.CHATT_RESUSE.getNameType()).getClass());
        assertNull(OnChatStatusFactory.getChatService("OTHER"));
    }

    @Test
    public void eachMemberTypeHasItsOwnService() {
        // The member factory is keyed by the int getMemberType, one service per member action.
        assertEquals(OnMemberServiceAddMemberImpl.class, OnMemberMessageFacory.getChatService(IhcMemberEnum.MEMBER_INSERT.getMemberType()).getClass());
        assertEquals(OnMemberServiceDeleteMemberImpl.class, OnMemberMessageFacory.getChatService(IhcMemberEnum.MEMBER_DELETE.getMemberType()).getClass());
        assertEquals(OnMemberServiceUpdateMemberImpl.class, OnMemberMessageFacory.getChatService(IhcMemberEnum.MEMBER_MANAGER.getMemberType()).getClass());
        assertEquals(OnMemberServiceGraoupVideoMemberImpl.class, OnMemberMessageFacory.getChatService(IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()).getClass());
        assertEquals(OnMemberServiceGraoupVideoInvateImpl.class, OnMemberMessageFacory.getChatService(IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()).getClass());
        // 99 matches no member type, so no service comes back.
        assertNull(OnMemberMessageFacory.getChatService(99));
    }

    @Test
    public void historyMessagesAreReadByTheirElementType() {
        // The history factory chooses by the MsgType inside the stored message's MsgBody JSON.
        // historyService builds a body holding just that field.
        assertEquals(OnChatMessageHisttoryTextImpl.class, historyService(ChatMessageTypeEnum.TIMTextElem).getClass());
        assertEquals(OnChatMessageHisttoryImageImpl.class, historyService(ChatMessageTypeEnum.TIMImageElem).getClass());
        assertEquals(OnChatMessageHisttoryCusTomImpl.class, historyService(ChatMessageTypeEnum.TIMCustomElem).getClass());
        assertEquals(OnChatMessageHisttorySoundImpl.class, historyService(ChatMessageTypeEnum.TIMSoundElem).getClass());

        // The logged-in user's docAccountId equals the stored message's fromAccount. That match is
        // what the isSelf assertion checks.
        UserInfo user = new UserInfo();
        user.doctorId = "d1";
        user.docAccountId = "acc-1";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        MessageIM stored = new MessageIM();
        stored.fromAccount = "acc-1";
        stored.msgTimestamp = "2026-12-01 10:00:00";
        stored.msg = "{\"From_Account\":\"acc-1\",\"MsgBody\":[{\"MsgType\":\"TIMTextElem\",\"MsgContent\":{\"Text\":\"你好\"}}]}";
        // The factory picks the text service from MsgType, and that service then converts the one
        // stored record into messages for the given chat.
        List<MessageInfo> shown = OnChatMessasgeFactory.getChatService(stored).onChatMessageHistory(stored, new ChatInfo());
        assertEquals(1, shown.size());
        // The text content ends up in the message's extra.
        assertEquals("你好", shown.get(0).getExtra());
        assertTrue(shown.get(0).isSelf());
    }

    @Test
    public void theWaitingListAsksForEachNonFastTypeItListsAsASecondType() {
        UserInfo user = new UserInfo();
        user.doctorId = "d1";
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(user);
        // The same ALLINQUIRY key picks the service and is passed again to onRequest, together
        // with one appointment status and two freshly built layouts.
        OnRequestService service = OnRequestInquiryFactory.getChatService(OnChatModel.ALLINQUIRY.getNameType());
        InquiryRequest[] sent = new InquiryRequest[1];
        // The callback keeps the built request in a one-element array instead of sending it
        // anywhere.
        service.setOnCallbackRequest(request -> sent[0] = request);
        Context context = RuntimeEnvironment.getApplication();
        service.onRequest(OnChatModel.ALLINQUIRY.getNameType(), new int[] {AppointMentEnum.APPOINT_INQUITYING.getAppintStatus()},
                new OnlineWaitSelectLayout(context), new OnLIneWaitLayout(context));
        // Each requested visit type must be in visitTypeSeconds exactly when it is not the
        // fast-consultation type. For example, the fast type may be in visitTypes but must not be
        // in visitTypeSeconds.
        for (int type : sent[0].visitTypes) {
            assertEquals(type != InquiryTypeEnun.FAST_CONSULTATION.getChatType(), sent[0].visitTypeSeconds.contains(type));
        }
    }

    /**
     * Builds the least JSON the factory needs to choose: one body element with only MsgType. The
     * return type is Object because only getClass is compared.
     */
    private static Object historyService(ChatMessageTypeEnum type) {
        MessageIM message = new MessageIM();
        message.msg = "{\"MsgBody\":[{\"MsgType\":\"" + type.getChatType() + "\"}]}";
        return OnChatMessasgeFactory.getChatService(message);
    }
}
