/*
 * Shows a five-column grid of chat function shortcuts for the current chat. Filling the grid runs
 * as a chain: getGoodsAllow, then getOpenCaseAllow, then getChatRoomList. The first two each fetch
 * a permission flag, write it into the cached user info and save it. Both move on to the next step
 * even when their request fails. The last step fills the grid from the saved entries for this chat
 * type, or from the defaults if none are saved, showing at most four. Tapping an item first
 * resolves the order through getList and then dispatches to the function handler for that item's
 * type.
 */
package cn.elbefen.core.view.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.activity.ChatRoomSettingActivity;
import cn.elbefen.core.adapter.AdapterChatRoom;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunctionFactory;
import cn.elbefen.core.view.message.chattype.service.OnChatFactory;
import cn.elbefen.declare.api.IAppInfoFinalDb;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

public class ChatRoomLayout extends FrameLayout {

    /**
     * Starts as an empty ChatInfo and is replaced whenever getGoodsAllow or getOpenCaseAllow runs.
     * getList and the tap handlers read the current value.
     */
    private ChatInfo mChatInfo = new ChatInfo();
    private RecyclerView chat_room_recylerview;
    private AdapterChatRoom mAdapterChatRoom;
    /**
     * Replaced in initWidget by the login service's user. The permission flags are written onto
     * this object and it is saved back each time.
     */
    private UserInfo mUserInfo = new UserInfo();

    public ChatRoomLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public ChatRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ChatRoomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_room, this);
        chat_room_recylerview = findViewById(R.id.chat_room_recylerview);
        chat_room_recylerview.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapterChatRoom = new AdapterChatRoom(getContext());
        chat_room_recylerview.setAdapter(mAdapterChatRoom);
        // A tap runs the function only after getList succeeds. When the order's status is 5,
        // onFail is called and the tap does nothing.
        mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        mAdapterChatRoom.setOnItemChatListener(new AdapterChatRoom.OnItemChatListener() {
            @Override
            public void onItemChat(String chattype) {
                getList(new ChatRoomSettingLayout.OnCompleteListener() {
                    @Override
                    public void onSuccess(TeletextOrderInfo info) {
                        OnChatFunction onChatFunction = OnChatFunctionFactory.getChatService(chattype);
                        if (onChatFunction == null)
                            return;
                        // The context is cast to Activity, so this view must be inflated with an
                        // Activity context.
                        onChatFunction.onChatFunction(info, (Activity) getContext(), mChatInfo);
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }

            @Override
            public void onNewActivity() {
                if (getContext() == null)
                    return;
                new ChatRoomSettingActivity.Builder(getContext()).launch(mChatInfo);
            }
        });
    }

    /**
     * For ids containing SP, IC, YZ or PH anywhere in the string, no request is made and onSuccess
     * receives null. For example, the id "SP123" gives onSuccess(null), so every function handler
     * must accept a null order.
     */
    public void getList(final ChatRoomSettingLayout.OnCompleteListener mOnCompleteListener) {
        if (mOnCompleteListener == null)
            return;
        if (mChatInfo.getId().contains("SP")) {
            mOnCompleteListener.onSuccess(null);
            return;
        }
        if (mChatInfo.getId().contains("IC")) {
            mOnCompleteListener.onSuccess(null);
            return;
        }
        if (mChatInfo.getId().contains("YZ")) {
            mOnCompleteListener.onSuccess(null);
            return;
        }
        if (mChatInfo.getId().contains("PH")) {
            mOnCompleteListener.onSuccess(null);
            return;
        }
        // Any other id fetches the order detail. A null result calls neither callback. Status 5
        // calls onFail, and any other status passes the order on. A request error shows a toast
        // and calls neither callback.
        TeletextNetUtil.counselDetail(getContext(), mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                TeletextOrderInfo mTeletextOrderInfo = (TeletextOrderInfo) obj;
                if (mTeletextOrderInfo == null)
                    return;
                if (mTeletextOrderInfo.status == 5) {
                    mOnCompleteListener.onFail();
                } else {
                    mOnCompleteListener.onSuccess(mTeletextOrderInfo);
                }
            }

            @Override
            public void onError(String error, int errCode, String errmsg) {
                ToastCompat.makeText(TUIKit.getAppContext(),
                        "查询图文订单状态失败", ToastCompat.LENGTH_SHORT).show();
            }
        });
    }

    public void getGoodsAllow(ChatInfo chatInfo) {
        // mChatInfo is assigned before the null check, so passing null also clears the stored
        // chat. The id "admin" ends the chain here and no grid is loaded.
        mChatInfo = chatInfo;
        if (chatInfo == null)
            return;
        if ("admin".equals(chatInfo.getId()))
            return;
        // An id containing F or G gives "1", and every other id, including a null id, gives "2".
        // For example, "G100" gives "1" and "P100" gives "2".
        String chatType = chatInfo.getId() != null && (chatInfo.getId().contains("F") || chatInfo.getId().contains("G")) ? "1" : "2";
        TeletextNetUtil.getGoodsAllow(chatType, new IBaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Boolean.valueOf returns true only for the text "true", ignoring case, so any
                // other reply sets the flag to false.
                boolean isAllow = Boolean.valueOf(obj.toString());
                if (chatInfo == null)
                    return;
                mUserInfo.isAllowShap = isAllow;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                getOpenCaseAllow(chatInfo);
            }

            @Override
            public void onError(String error, int errCode, String errmsg) {
                // On error the goods flag is left unchanged and the chain still continues to the
                // next step.
                if (chatInfo == null)
                    return;
                getOpenCaseAllow(chatInfo);
            }
        });
    }

    /**
     * Reads info.getId() without a null check, so callers must pass a non-null chat. "admin" stops
     * the chain before any request is made.
     */
    public void getOpenCaseAllow(ChatInfo info) {
        mChatInfo = info;
        if ("admin".equals(info.getId()))
            return;
        OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_IS_ALLOW_OPEN_CASE.getNameType());
        if (onNetWorkService == null)
            return;
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                boolean isAllow = Boolean.valueOf(o.toString());
                // The flag is saved before the grid is filled. On failure the flag is left as it
                // was and the chain still moves on.
                mUserInfo.isAllowOpenCase = isAllow;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                getChatRoomList(info);
            }

            @Override
            public void onFail(String apiFail) {
                if (info == null)
                    return;
                getChatRoomList(info);
            }
        });
        onNetWorkService.onRequestGet(new Object());
    }

    /**
     * The grid needs a chat id. A null id shows a toast and loads nothing. The defaults come from
     * OnChatFactory for this id, and an empty default list stops here.
     */
    public void getChatRoomList(ChatInfo chatInfo) {
        if (getContext() == null)
            return;
        if (chatInfo.getId() == null) {
            Toast.makeText(getContext(), "用户没有IM聊天通道", Toast.LENGTH_LONG).show();
            return;
        }
        List<ChatRoomType> chatRoomTypes = OnChatFactory.getChatRoomList(chatInfo.getId());
        if (chatRoomTypes == null)
            return;
        if (mAdapterChatRoom == null)
            return;
        IAppInfoFinalDb appInfoFinalDb = ApplicationImpl.getIApplication().getAppFinalDb();
        if (appInfoFinalDb == null)
            return;
        if (chatRoomTypes.size() == 0)
            return;
        // Saved entries are looked up by the Chattype of the first default. If any are saved, they
        // take priority over the defaults.
        List<ChatRoomType> savedChatRoomTypes = appInfoFinalDb.findByType(chatRoomTypes.get(0).Chattype);
        List<ChatRoomType> finalList = new ArrayList<>();
        if (savedChatRoomTypes != null && savedChatRoomTypes.size() > 0) {
            // Only the first four entries are kept. For example, six saved entries keep indices 0
            // to 3, while three entries are copied unchanged.
            if (savedChatRoomTypes.size() > 4) {
                for (int i = 0; i < savedChatRoomTypes.size(); i++) {
                    if (i <= 3)
                        finalList.add(savedChatRoomTypes.get(i));
                    else
                        break;
                }
            } else {
                finalList.addAll(savedChatRoomTypes);
            }
            mAdapterChatRoom.addRest(finalList);
            // Returning here keeps the defaults from replacing the saved entries in the grid.
            return;
        }

        // The same four-entry cap applies to the defaults when nothing is saved for this type.
        if (chatRoomTypes.size() > 4) {
            for (int i = 0; i < chatRoomTypes.size(); i++) {
                if (i <= 3)
                    finalList.add(chatRoomTypes.get(i));
                else
                    break;
            }
        } else {
            finalList.addAll(chatRoomTypes);
        }

        mAdapterChatRoom.addRest(finalList);
    }


}
