/*
 * Renders live-room chat lines from LiveChat entries, which addrest replaces as a whole. Each row
 * uses one text view. A fixed entry notice is shown as the sender's name followed by the message.
 * Otherwise the first row gets colored HTML, and every later row is handed to FaceManager for
 * emoji handling together with the sender's name.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.livechat.LiveChat;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

public class ChatLiveAdapter extends BaseAdapter {
    private Context context;
    private List<LiveChat> mLiveChatList = new ArrayList<>();

    public ChatLiveAdapter(Context context) {
        this.context = context;
    }

    public void addrest(List<LiveChat> LiveChat) {
        mLiveChatList.clear();
        mLiveChatList.addAll(LiveChat);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLiveChatList.size();
    }

    /**
     * Returns null here and getItemId returns 0 for every position, so rows can only be told apart
     * by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatVideHolder msgRecordHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_message_layout, null);
            msgRecordHolder = new ChatVideHolder();
            msgRecordHolder.user_custom_name_tv = convertView.findViewById(R.id.user_custom_name_tv);
            msgRecordHolder.user_custom_message_tv = convertView.findViewById(R.id.user_custom_message_tv);
            convertView.setTag(msgRecordHolder);
        } else {
            msgRecordHolder = (ChatVideHolder) convertView.getTag();
        }
        // The separate name view is hidden on every bind; each branch below passes the name along
        // with the message instead.
        msgRecordHolder.user_custom_name_tv.setVisibility(View.GONE);
        // The literal is the receiver of equals, so a null message goes to the else branch rather
        // than throwing.
        if ("进入直播间".equals(mLiveChatList.get(position).message)) {
            msgRecordHolder.user_custom_message_tv.setText(mLiveChatList.get(position).fromUserName + " " +mLiveChatList.get(position).message);
        } else {
            String name = mLiveChatList.get(position).fromUserName;
            String message = mLiveChatList.get(position).message;
            // Only the first row gets the fixed colors; String.valueOf turns a null name or
            // message into the text "null" before escaping.
            if (position == 0) {
                // user text is escaped so it cannot inject markup into the HTML
                String content = "<font color='#F7B500'>"+ TextUtils.htmlEncode(String.valueOf(mLiveChatList.get(position).fromUserName)) + ": " +"</font><font color='#FFFFFF'>"+ TextUtils.htmlEncode(String.valueOf(mLiveChatList.get(position).message))+"</font>";
                msgRecordHolder.user_custom_message_tv.setText(Html.fromHtml(content));
            } else {
                FaceManager.handlerEmojiTextLive(msgRecordHolder.user_custom_message_tv, mLiveChatList.get(position).message, mLiveChatList.get(position).fromUserName);
            }

        }
        return convertView;
    }

    /**
     * Kept in the row's tag so recycled views skip findViewById.
     */
    class ChatVideHolder {
        public TextView user_custom_name_tv;
        public TextView user_custom_message_tv;
    }
}
