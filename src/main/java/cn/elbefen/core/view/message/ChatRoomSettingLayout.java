/*
 * Shows a two-column, drag-sortable grid of chat-room function items for one chat and runs the
 * function of a tapped item. getChatList must be called first with the chat's info: it stores the
 * info and fills the grid from a saved order or from the default list, and later taps read that
 * stored chat id. A tap goes through getList, which either answers at once or fetches the order
 * detail over the network. That result is then handed to the function service for the item's type,
 * which may close the host Activity. Finished drags are passed out through OnLocalSaveListener.
 */
package cn.elbefen.core.view.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.adapter.AdapterChatRoomSetting;
import cn.elbefen.core.adapter.ItemDragCallback;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunctionFactory;
import cn.elbefen.core.view.message.chattype.service.OnChatFactory;
import cn.elbefen.declare.api.IAppInfoFinalDb;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import me.drakeet.support.toast.ToastCompat;

/**
 * 创建房间操作背景板常规操作
 */
public class ChatRoomSettingLayout extends FrameLayout {

    private RecyclerView rl_chat_room_settting;
    private AdapterChatRoomSetting mAdapterChatRoomSetting;
    /**
     * Optional; while it is null, finished drags are not reported anywhere.
     */
    private OnLocalSaveListener mOnLocalSaveListener;
    /**
     * Starts as an empty ChatInfo so a tap before getChatList has an object to read; getChatList
     * replaces it, even with null.
     */
    private ChatInfo mChatInfo = new ChatInfo();

    public ChatRoomSettingLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public ChatRoomSettingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ChatRoomSettingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Shared by all three constructors; inflates the layout into this view and wires the grid,
     * drag handling and item listeners, so the adapter already exists when getChatList is called.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_chat_room_setting, this);
        rl_chat_room_settting = findViewById(R.id.rl_chat_room_settting);
        mAdapterChatRoomSetting = new AdapterChatRoomSetting(getContext());
        rl_chat_room_settting.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rl_chat_room_settting.setAdapter(mAdapterChatRoomSetting);

        // ItemDragCallback moves items inside the adapter, and attaching the helper to the grid is
        // what makes its items draggable.
        final ItemDragCallback callback = new ItemDragCallback(mAdapterChatRoomSetting);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rl_chat_room_settting);

        // When a drag ends, the adapter reports the whole list in its new order, and that list is
        // forwarded unchanged to the save listener.
        mAdapterChatRoomSetting.setOnMoveFinishListener(new AdapterChatRoomSetting.OnMoveFinishListener() {
            @Override
            public void onMoveFinish(List<ChatRoomType> list) {
                if (mOnLocalSaveListener != null)
                    mOnLocalSaveListener.onLocal(list);
            }
        });
        mAdapterChatRoomSetting.setOnItemChatClickListener(new AdapterChatRoomSetting.OnItemChatClickListener() {
            @Override
            public void onChatItem(final ChatRoomType mChatRoomType) {
                // The order detail is resolved before the function runs, so the function receives
                // the current order, or null for the chat ids that getList answers without a
                // request.
                getList(new OnCompleteListener() {
                    @Override
                    public void onSuccess(TeletextOrderInfo mTeletextOrderInfo) {
                        // If no service is registered for this item's type, the tap does nothing.
                        OnChatFunction chatService = OnChatFunctionFactory.getChatService(mChatRoomType.inquiryType);
                        if (chatService == null)
                            return;
                        // The context is cast to Activity, so this view must be hosted directly in
                        // an Activity.
                        chatService.onChatFunction(mTeletextOrderInfo, (Activity) getContext(), mChatInfo);
                        // Each check is a substring match on inquiryType. For these function types
                        // the chat screen stays open, and any other type closes the host Activity
                        // after its function runs.
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.COMPLETE_INQUIRY.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.OPEN_RECIPE_SP.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.IHC_PLAN.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.COMBO.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.SAFEGUARD_PLAN.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.OPEN_RECIPE.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.QUICK_REPLY.getNameType()))
                            return;
                        if (mChatRoomType.inquiryType.contains(ChatFunctionEnum.CALL_PHONE.getNameType()))
                            return;
                        ((Activity) getContext()).finish();
                    }

                    // Reached when the order's status is 5; the tap is then dropped with no
                    // feedback.
                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }


    /**
     * Answers through the listener at most once. It calls back immediately with null for some chat
     * ids, or with the order detail after the network call, or not at all on error or an empty
     * response. A null listener makes the call a no-op.
     */
    public void getList(OnCompleteListener mOnCompleteListener) {
        if (mOnCompleteListener == null)
            return;
        // These substrings match the chatType codes that ChatTypeEnum gives to safeguard plan, IHC
        // plan, doctor helper and public health chats. For example, an id containing "IC" gets
        // onSuccess(null) and no request is sent.
        if (mChatInfo.getId().contains("SP")) {
            mOnCompleteListener.onSuccess(null);
            return;
        } else if (mChatInfo.getId().contains("IC")) {
            mOnCompleteListener.onSuccess(null);
            return;
        } else if (mChatInfo.getId().contains("YZ")) {
            mOnCompleteListener.onSuccess(null);
            return;
        } else if (mChatInfo.getId().contains("PH")) {
            mOnCompleteListener.onSuccess(null);
            return;
        }
        // Only the remaining chat ids reach this point; the id is sent to fetch the text-and-image
        // order detail.
        TeletextNetUtil.counselDetail(getContext(), mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                TeletextOrderInfo mTeletextOrderInfo = (TeletextOrderInfo) o;
                if (mTeletextOrderInfo == null)
                    return;
                // Status 5 is routed to onFail instead of onSuccess; every other status passes the
                // order on.
                if (mTeletextOrderInfo.status == 5) {
                    mOnCompleteListener.onFail();
                } else
                    mOnCompleteListener.onSuccess(mTeletextOrderInfo);
            }

            @Override
            public void onError(String msg, int code, String errorMsg) {
                // On error only a toast is shown, and the listener is not called.
                ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the chat before any check, so later taps use this value even when the method returns
     * early.
     */
    public void getChatList(ChatInfo mChatInfo) {
        this.mChatInfo = mChatInfo;
        if (getContext() == null)
            return;
        if (mChatInfo == null) {
            Toast.makeText(getContext(), "用户没有IM聊天通道", Toast.LENGTH_LONG).show();
            return;
        }
        // A null or empty list for this id leaves the grid unchanged.
        List<ChatRoomType> list = OnChatFactory.getChatRoomList(mChatInfo.getId());
        if (list == null)
            return;
        if (list.size() == 0)
            return;
        //暂时以第一操作聊天类型栏目选择操作
        IAppInfoFinalDb appFinalDb = ApplicationImpl.getIApplication().getAppFinalDb();
        if (appFinalDb == null)
            return;
        // Only the first item's Chattype is used as the key for a saved order. A non-empty saved
        // list replaces the default list; otherwise the default list is shown.
        List mRestList = appFinalDb.findByType(list.get(0).Chattype);
        if (mAdapterChatRoomSetting == null)
            return;
        if (mRestList != null && mRestList.size() > 0) {
            mAdapterChatRoomSetting.addRest(mRestList);
        } else {
            mAdapterChatRoomSetting.addRest(list);
        }
    }

    public void setOnLocalSaveListener(OnLocalSaveListener mOnLocalSaveListener) {
        this.mOnLocalSaveListener = mOnLocalSaveListener;
    }

    /**
     * Receives the reordered items after each finished drag.
     */
    public interface OnLocalSaveListener {
        void onLocal(List<ChatRoomType> list);
    }

    /**
     * Result of getList; onSuccess may receive null for chat ids that skip the request.
     */
    public interface OnCompleteListener {
        void onSuccess(TeletextOrderInfo mTeletextOrderInfo);

        void onFail();
    }


}
