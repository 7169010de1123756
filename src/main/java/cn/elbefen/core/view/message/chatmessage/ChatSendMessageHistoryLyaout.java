/*
 * Loads older IM messages one page at a time when the chat list asks for history, and stores
 * call-duration reminder settings in the logged-in UserInfo. sendMessageToPatient registers a
 * history listener on the ChatLayout. Each request whose seq is below the last one fetches the
 * next page through ImMessageUtil.getImList, converts every MessageIM with a parser chosen by
 * OnChatMessasgeFactory, and passes the page to the adapter. currentSeq, pageNo and isRefuse are
 * shared between the registration and the asynchronous callbacks, and init() restores their
 * starting values for a new conversation.
 */
package cn.elbefen.core.view.message.chatmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import cn.elbefen.core.Utils.net.ImMessageUtil;
import cn.elbefen.core.module.IM.Timevalue;
import cn.elbefen.core.module.IM.VideoLengthEntity;
import cn.elbefen.core.module.message.MessageIM;
import cn.elbefen.core.module.message.ResultList;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessageHisttory;
import cn.elbefen.core.view.message.chathistory.service.OnChatMessasgeFactory;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新时分页加载IM历史消息
 */
public class ChatSendMessageHistoryLyaout extends FrameLayout {
    /**
     * The first history request raises this to 1, so pages count from 1.
     */
    private int pageNo = 0;
    private boolean isRefuse = false;
    /**
     * Starts above any expected seq, so the first real seq passes the descending check in
     * onHistoryList.
     */
    private int currentSeq = 10000000;

    public ChatSendMessageHistoryLyaout(Context context) {
        super(context);
    }

    public ChatSendMessageHistoryLyaout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSendMessageHistoryLyaout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*重置分页状态*/
    public void init() {
        // Resets paging and clears isRefuse.
        currentSeq = 10000000;
        pageNo = 0;
        isRefuse = false;
    }

    /*发送下载历史列表消息*/
    public void sendMessageToPatient(ChatLayout allChatLayout, ChatInfo mChatInfo) {
        if (allChatLayout == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        /*团队号的消息*/
        if (mChatInfo.getId().equals("admin")) {
            return;
        }
        // isRefuse is set here and cleared only by a history response that yields messages or by
        // an error. Until then, repeated calls return before registering or fetching call
        // durations.
        if (isRefuse) {
            return;
        }
        isRefuse = true;
        allChatLayout.setOnHistoryListListener(new AbsChatLayout.OnHistoryListListener() {
            @Override
            public void onHistoryList(MessageListAdapter mAdapter, int Seq) {
                // A seq of 1 never triggers a request.
                if (Seq == 1) {
                    return;
                }
                // Only strictly lower seqs load a page. With currentSeq 500, a seq of 500 or 600
                // is ignored, while 420 sets currentSeq to 420 and advances pageNo.
                if (currentSeq <= Seq) {
                    return;
                }
                // Saved so onError can undo this request's changes to currentSeq.
                final int prevSeq = currentSeq;
                currentSeq = Seq;
                pageNo = pageNo + 1;
                ImMessageUtil.getImList(pageNo, Seq, mChatInfo.getId(), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        ResultList resultList = (ResultList) o;
                        if (resultList == null) {
                            return;
                        }

                        List<MessageIM> list = resultList.resultList;
                        // An empty page returns without clearing isRefuse, so later
                        // sendMessageToPatient calls return early until init() runs.
                        if (list.size() == 0) {
                            return;
                        }
                        List<MessageInfo> listInfo = new ArrayList<>();
                        /*容错这些信息需要一遍循环*/
                        for (MessageIM messageIM : list) {
                            /*按消息类型获取解析服务*/
                            OnChatMessageHisttory chatService = OnChatMessasgeFactory.getChatService(messageIM);
                            // Messages whose type has no parser are dropped from the page.
                            if (chatService == null) {
                                continue;
                            }
                            // One server message can expand into several MessageInfo entries, and
                            // all of them are kept in order.
                            List<MessageInfo> mListElem = chatService.onChatMessageHistory(messageIM, mChatInfo);
                            listInfo.addAll(mListElem);
                        }
                        if (listInfo.size() == 0) {
                            return;
                        }
                        // Only this page's converted messages are handed to the adapter.
                        mAdapter.setListDataSource(listInfo);
                        Log.d("当前历史信息时间的长度是", listInfo.size() + "=====");
                        isRefuse = false;
                    }

                    @Override
                    public void onError(String errCode, int msgCode, String errMsg) {
                        // Rolls back only when no newer request has replaced currentSeq. If the
                        // request for 420 fails after one for 300 has started, currentSeq stays
                        // 300 and pageNo is not reduced.
                        if (currentSeq == Seq) {
                            currentSeq = prevSeq;
                            pageNo = pageNo - 1;
                        }
                        isRefuse = false;
                    }
                });
            }
        });
        /*获取音频或者视频的通话时长*/
        OnNetWorkService chatService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_VIDEO_NEED_AUDIO.getNameType());
        // The call-duration fetch runs each time registration is reached, independent of history
        // paging, and is skipped if the factory has no service for that type.
        if (chatService == null) {
            return;
        }
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object mResult) {
                VideoLengthEntity mVideo = (VideoLengthEntity) mResult;
                /*保存在UserInfo里面*/
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.videoVisitTimeRemind = mVideo.videoVisitTimeRemind;
                for (Timevalue timevalue : mVideo.setList) {
                    userInfo.setList.put(timevalue.timevalue, timevalue.timevalue);
                }
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                Log.d("当前通话时间", mVideo.videoVisitTimeRemind + "======渠道的");
            }

            @Override
            public void onFail(String errMessage) {

            }
        });
        // The callback is set before the request so the response reaches it. The request itself
        // has an empty argument.
        chatService.onRequest("");
    }
}
