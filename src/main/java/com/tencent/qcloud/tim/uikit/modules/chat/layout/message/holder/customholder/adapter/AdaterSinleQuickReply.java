/*
 * Shows quick-reply entries as a flat list, one text row per QuickReplyEntitie, with addRest
 * replacing them all. Tapping a row posts a text NotifyEvent on the default EventBus and then
 * calls the optional OnChatSingleListener. If the entry has a non-empty fileId, it then downloads
 * the image and posts an image event with the saved path once the file is stored. Unlike the
 * expandable quick-reply adapter, the listener here runs after the text event, not before it.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyEntitie;
import com.tencent.qcloud.tim.uikit.utils.ChatQuickReplyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdaterSinleQuickReply extends BaseAdapter {

    private Context context;
    /**
     * Private, so addRest is the only way the shown rows change.
     */
    private List<QuickReplyEntitie> quickReplyEntitiesList = new ArrayList<>();
    public AdaterSinleQuickReply(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies the given entries, so later changes to the caller's list are not seen
     * until addRest is called again.
     */
    public void addRest(List<QuickReplyEntitie> quickReplyEntities) {
        quickReplyEntitiesList.clear();
        quickReplyEntitiesList.addAll(quickReplyEntities);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return quickReplyEntitiesList.size();
    }

    @Override
    public Object getItem(int position) {
        return quickReplyEntitiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the root layout params from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_quick_reply_single, null);
            holder = new ChatViewHolder();
            holder.tv_quick_reply_child_single = convertView.findViewById(R.id.tv_quick_reply_child_single);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        holder.tv_quick_reply_child_single.setText(quickReplyEntitiesList.get(position).content);
        // The listener captures the position and not the entry, so it reads the list at click
        // time; after addRest, a tap sends whatever entry now sits at that position.
        holder.tv_quick_reply_child_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards taps on a row whose position no longer exists after addRest shrank the
                // list; such a tap does nothing.
                if(position>=quickReplyEntitiesList.size()){
                    return;
                }
                //1.发送文本
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_QUICK_REPLY_TEXT", quickReplyEntitiesList.get(position).content));
                // Runs after the text event is posted, so the host is told once the text has
                // already gone out.
                if(mOnChatSingleListener!=null){
                    mOnChatSingleListener.onChatSingle();
                }
                // 2.发送图片
                if (quickReplyEntitiesList.get(position).fileId != null && !quickReplyEntitiesList.get(position).fileId.equals("")) {
                    ChatQuickReplyUtils.downloadImage(context, CommonUtil.getImageUrl(quickReplyEntitiesList.get(position).fileId), quickReplyEntitiesList.get(position).fileId, new ChatQuickReplyUtils.OnSaveSuccessListener() {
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

    class ChatViewHolder {
        TextView tv_quick_reply_child_single;

    }
    //对外方法
    private OnChatSingleListener mOnChatSingleListener;
    /**
     * Lets the host react to a tap on any row, for example to close the reply panel.
     */
    public interface OnChatSingleListener{
        void onChatSingle();
    }
    /**
     * Replaces any earlier listener; passing null stops the callback but not the events.
     */
    public void setOnChatSingleListener(OnChatSingleListener onChatSingleListener){
        this.mOnChatSingleListener = onChatSingleListener;
    }
}
