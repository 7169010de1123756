/*
 * Binds the list of MessageInfo to rows, choosing each row's holder by view type: non-custom
 * messages get MessageContentHolder, custom ones the holder for the type MessageCustomUtil
 * reports, and custom ones that must not show an empty MessageCustomNoItem row. The list is held
 * by reference, replaced by setDataSource and extended at the front by setListDataSource, each
 * followed by a full refresh. On every bind the holder gets the current click listener and lays
 * itself out, and then a custom-draw listener, if one is set, may draw into custom rows.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.*;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the message rows: plain messages in MessageContentHolder, custom ones in the holder of
 * their custom type (MessageCustomUtil.getCustomMessageType), hidden ones as an empty row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageCustomHolder> {

    /**
     * View types 0 and 1 are reserved here; any other view type is a custom type taken straight
     * from MessageCustomUtil.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_HIDDEN = 1;

    /**
     * setDataSource stores the caller's list itself, not a copy, so later changes made to it by
     * the caller show up on the next refresh.
     */
    private List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageLayout.OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public void setDataSource(List<MessageInfo> dataSource) {
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Puts older messages (history pages) before those shown.
     */
    public void setListDataSource(List<MessageInfo> older) {
        if (older == null || older.isEmpty()) {
            return;
        }
        // Inserts at index 0 in the given order, e.g. shown [c, d] plus older [a, b] gives [a, b,
        // c, d]; this changes the list handed to setDataSource, which must therefore accept
        // additions.
        mDataSource.addAll(0, older);
        // A full refresh is used because every shown row's position moves by older.size().
        notifyDataSetChanged();
    }

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    public MessageInfo getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mDataSource.get(position);
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Holders receive the listener only in onBindViewHolder, so visible rows are rebound to
        // pick it up; setOnCustomMessageDrawListener doesn't do this and only affects rows bound
        // later.
        notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = mDataSource.get(position);
        // Only MSG_TYPE_CUSTOM messages get a custom view type; all other message types share
        // TYPE_CONTENT.
        if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM) {
            return TYPE_CONTENT;
        }
        try {
            // A null extra throws NullPointerException on toString, which the catch turns into
            // TYPE_HIDDEN, as it does any error from MessageCustomUtil.
            if (!MessageCustomUtil.isNeedShowCustomMessage(info.getExtra().toString())) {
                return TYPE_HIDDEN;
            }
            int type = MessageCustomUtil.getCustomMessageType(info);
            // A custom message whose type resolves to nothing more specific than MSG_TYPE_CUSTOM
            // is hidden rather than shown as plain content.
            return type == MessageInfo.MSG_TYPE_CUSTOM ? TYPE_HIDDEN : type;
        } catch (Exception e) {
            return TYPE_HIDDEN;
        }
    }

    @NonNull
    @Override
    public MessageCustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder starts from the same outer row layout; each holder class then inflates its
        // own content into the row's frame.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
        // Cases match the values returned by MessageCustomUtil.getCustomMessageType; a value with
        // no case, and TYPE_CONTENT, fall to default.
        switch (viewType) {
            case 8193:
                return new MessageCustomLiveHolder(view);
            case 8194:
                return new MessageCustomTeletextDetailsHolder(view);
            case 8195:
                return new MessageCustomSysPlainContentHolder(view);
            case 8196:
                return new MessageCustomTeletextTwRplistHolder(view);
            case 8197:
                // These constructors also receive viewType; 8198, 8199 and 8208 all map to one
                // holder class.
                return new MessageCustomWaitForAcceptHolder(view, viewType);
            case 8198:
            case 8199:
            case 8208:
                return new MessageCustomContentHolder(view, viewType);
            case 8200:
                return new MessageCustomTeletextForWardHolder(view);
            case 8201:
                return new MessageCustomSystemNoticetHolder(view, viewType);
            case 8209:
                return new MessageCustomRecommendMallHolder(view);
            case 8210:
                return new MessageCustomPreConsultationHolder(view);
            case 8211:
                return new MessageCustomSecurityProgramHolder(view);
            case 8212:
                return new MessageCustomMedicalRecordsHolder(view);
            case 8213:
                return new MessageCustomMap(view);
            case 8214:
                return new MessageCustomQuickReply(view);
            case 8215:
                return new MessageCustomVideoSend(view);
            case 8216:
                return new MessageCustomAudioHolder(view);
            case 8217:
                return new MessageCustomArticleHolder(view);
            case 8224:
                return new MessageCustomSummaryHolder(view);
            case 8225:
                return new MessageCustomTaskHolder(view);
            case 8226:
                return new MessageCustomCaseHolder(view);
            case 8227:
                return new MessageCustomLongMeetHolder(view);
            case 8228:
                return new MessageCustomDoctorCardHolder(view);
            case 8230:
                return new MessageCustomFileHolder(view);
            case 8231:
                return new MessageCustomQuetionEnterHolder(view);
            case 8232:
                return new MessageCustomTwChangeVisitHolder(view);
            case TYPE_HIDDEN:
                return new MessageCustomNoItem(view);
            default:
                return new MessageContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageCustomHolder holder, int position) {
        MessageInfo info = mDataSource.get(position);
        // Set on each bind because holders are recycled across positions and the listener may have
        // changed since the holder was created.
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.layoutViews(info, position);
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mOnCustomMessageDrawListener != null) {
            // Runs after layoutViews, so anything the host adds through addMessageContentView
            // replaces the content the holder just laid out.
            mOnCustomMessageDrawListener.onDraw(holder, info);
        }
    }
}
