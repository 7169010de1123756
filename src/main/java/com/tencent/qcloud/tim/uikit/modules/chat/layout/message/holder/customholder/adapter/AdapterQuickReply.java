/*
 * Backs an expandable list in which each QuickReplyItem is a group and its quickReplyEntities are
 * the children under it. addRest swaps in a new list, and the list view then pulls counts and
 * views through the BaseExpandableListAdapter callbacks. Group rows show or hide their icons by
 * item type, and the arrow icon follows the expanded state. Tapping a child first calls the
 * optional send listener, then posts a text NotifyEvent on the default EventBus. If the entry has
 * a fileId, it also downloads that image and posts a second event with the saved file path.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyEntitie;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyItem;
import com.tencent.qcloud.tim.uikit.utils.ChatQuickReplyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterQuickReply extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Public and read directly by every callback, so code that changes it from outside must also
     * call notifyDataSetChanged for the list to redraw.
     */
    public List<QuickReplyItem> QuickReplyItemList = new ArrayList<>();


    public AdapterQuickReply(Context context) {
        this.context = context;
    }


    /**
     * Clears first and then copies, so the caller's list is not held and later changes to it are
     * not seen here; passing the same list object that is held here leaves it empty.
     */
    public void addRest(List<QuickReplyItem> list) {
        QuickReplyItemList.clear();
        QuickReplyItemList.addAll(list);
        notifyDataSetChanged();

    }


    @Override
    public int getGroupCount() {
        int groupCount;
        // A last item of type 0 is left out, because ChatRoomQuickReplyLayout lists its entries
        // flat below the groups. For example, 4 items show 3 groups then, else 4.
        if (QuickReplyItemList.size() > 0 && QuickReplyItemList.get(QuickReplyItemList.size() - 1).type == 0) {
            groupCount = QuickReplyItemList.size() - 1;
        } else {
            groupCount=QuickReplyItemList.size();
        }
        return groupCount;
    }


    @Override
    public int getChildrenCount(int groupPos) {
        // Child positions index straight into the group's quickReplyEntities, so getChild and
        // getChildView follow the same order as this count.
        return QuickReplyItemList.get(groupPos).quickReplyEntities.size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return QuickReplyItemList.get(groupPos);
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        return QuickReplyItemList.get(groupPos).quickReplyEntities.get(childPos);
    }

    @Override
    public long getGroupId(int groupPos) {
        // Ids are just positions, so they shift whenever addRest reorders or replaces the groups.
        return groupPos;
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        // Only the child position is used, so children in different groups share the same ids.
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderFirst holderFirst;

        if (convertView == null) {
            // Inflating without a parent means the root layout params in the XML are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_quick_reply_first, null);
            holderFirst = new ViewHolderFirst();
            holderFirst.iv_quick_reply_first = convertView.findViewById(R.id.iv_quick_reply_first);
            holderFirst.tv_quick_reply_first = convertView.findViewById(R.id.tv_quick_reply_first);
            holderFirst.iv_quick_reply_return = convertView.findViewById(R.id.iv_quick_reply_return);
            convertView.setTag(holderFirst);
        } else {
            holderFirst = (ViewHolderFirst) convertView.getTag();
        }
        QuickReplyItem mQuickReplyItem = QuickReplyItemList.get(groupPos);
        // Views are recycled, so each known type sets both icons' visibility; for a type other
        // than 0 or 1, the icons keep whatever state the reused view had.
        if (mQuickReplyItem.type==0){
            holderFirst.iv_quick_reply_first.setVisibility(View.GONE);
            holderFirst.iv_quick_reply_return.setVisibility(View.GONE);

        }

        if (mQuickReplyItem.type==1){
            holderFirst.iv_quick_reply_first.setVisibility(View.VISIBLE);
            holderFirst.iv_quick_reply_return.setVisibility(View.VISIBLE);
        }

        holderFirst.tv_quick_reply_first.setText(mQuickReplyItem.groupName);

        // This is called again when a group toggles, so the arrow image tracks the current
        // expanded state on every bind.
        if (isExpanded) {
            holderFirst.iv_quick_reply_return.setImageResource(R.drawable.chat_room_quick_reply_open);
        } else {
            holderFirst.iv_quick_reply_return.setImageResource(R.drawable.chat_room_quick_reply_no_open);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_quick_reply_sencod, null);
            holderChild = new ViewHolderChild();
            holderChild.tv_quick_reply_child = convertView.findViewById(R.id.tv_quick_reply_child);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }
        final QuickReplyEntitie mQuickReplyEntitie = QuickReplyItemList.get(groupPos).quickReplyEntities.get(childPos);

        holderChild.tv_quick_reply_child.setText(mQuickReplyEntitie.content);

        // The click listener is set again on every bind, so a recycled view sends the entry now
        // shown at its position and not an earlier one.
        holderChild.tv_quick_reply_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before any event is posted, so the host reacts to the tap
                // before the messages go out.
                if (mOnItemChatSendMessageListener != null) {
                    mOnItemChatSendMessageListener.onChatSendMessage();
                }

                //1.发送文本
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_QUICK_REPLY_TEXT", mQuickReplyEntitie.content));
                // 2.发送图片
                if (mQuickReplyEntitie.fileId != null && !mQuickReplyEntitie.fileId.equals("")) {
                    // The download finishes later through the callback, so the image event always
                    // comes after the text event; if the save never succeeds, no image event is
                    // posted.
                    ChatQuickReplyUtils.downloadImage(context, CommonUtil.getImageUrl(mQuickReplyEntitie.fileId), mQuickReplyEntitie.fileId, new ChatQuickReplyUtils.OnSaveSuccessListener() {
                        @Override
                        public void onSaveSuccess(String filePath) {
                            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_QUICK_REPLY_IMAGE", filePath));
                        }
                    });
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    class ViewHolderFirst {
        TextView tv_quick_reply_first;
        ImageView iv_quick_reply_first;
        ImageView iv_quick_reply_return;
    }

    class ViewHolderChild {
        TextView tv_quick_reply_child;
    }

    /**
     * Optional; while it is null, taps still post their events.
     */
    private OnItemChatSendMessageListener mOnItemChatSendMessageListener;

    public interface OnItemChatSendMessageListener {
        void onChatSendMessage();
    }

    public void setOnItemChatSendMessageListener(OnItemChatSendMessageListener onItemChatSendMessageListener) {
        this.mOnItemChatSendMessageListener = onItemChatSendMessageListener;
    }
}
