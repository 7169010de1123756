/*
 * Shows a row of chat function tiles plus one trailing "more" tile. Each ChatRoomType becomes a
 * label and an icon chosen by its inquiryType. addRest replaces the whole backing list and redraws
 * it. getItemCount reports one position beyond the list, and onBindViewHolder draws that extra
 * position as the trailing tile. Taps go to OnItemChatListener, which gets either the tapped
 * item's inquiryType or an onNewActivity call for the trailing tile; the listener may be set
 * before or after binding, since each tap reads the field when it happens.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.core.view.message.ChatFunctionEnum;

import java.util.ArrayList;
import java.util.List;

public class AdapterChatRoom extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list owned by the adapter. addRest copies entries into it rather than keeping the
     * caller's list, so later structural changes to the caller's list show up here only after
     * addRest is called again.
     */
    private List<ChatRoomType> mChatRoomTypeList = new ArrayList<>();
    /**
     * Null until setOnItemChatListener is called; taps are ignored while it is null.
     */
    private OnItemChatListener mOnItemChatListener ;

    public AdapterChatRoom(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears and then refills the list, then calls notifyDataSetChanged so every row, including
     * the trailing tile, is bound again. An empty list leaves only the trailing tile.
     */
    public void addRest(List<ChatRoomType> list) {
        mChatRoomTypeList.clear();
        mChatRoomTypeList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_room, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChatViewHolder viewHolder = (ChatViewHolder) holder;
        if (viewHolder == null) return;
        // A fresh listener is attached on every bind, so a recycled view reports the position it
        // now shows, not the one it was first created for.
        viewHolder.ll_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mOnItemChatListener == null) return;
                // A position equal to the list size is the extra slot added by getItemCount. With
                // three entries, positions 0 to 2 are items and position 3 is the trailing tile.
                if(position == mChatRoomTypeList.size()){
                    mOnItemChatListener.onNewActivity();
                }else {
                    mOnItemChatListener.onItemChat(mChatRoomTypeList.get(position).inquiryType);
                }
            }
        });
        // Uses the same test as the click handler, so the trailing tile's look and its tap action
        // always match. The text is cleared because a recycled view may still hold an item's name.
        if(mChatRoomTypeList.size() == position){
            viewHolder.iv_chat_room.setImageResource(R.drawable.chat_more);
            viewHolder.tv_chat_room.setText("");
        }else {
            ChatRoomType chatRoomType = mChatRoomTypeList.get(position);
            // A null entry returns after the click listener is set, so its text and icon are not
            // updated on this bind.
            if(chatRoomType == null) return;
            viewHolder.tv_chat_room.setText(chatRoomType.nameInquiry);

            // Each check is a separate if rather than else-if, so every comparison runs. When none
            // matches, the image view is left as it was. Several inquiryType values share one
            // icon, as the prescribing and video pairs below do.
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.WRITE_CASE.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_writingmedicalrecords);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.OPEN_RECIPE.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_prescribing);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.OPEN_RECIPE_SP.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_prescribing);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_INQUIRY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_video);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_SONSULT.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_video);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.video_call_phone);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.QUICK_REPLY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.quick_reply);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.RECOMMEND_SHOP.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_shopping);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.ADD_VISIT.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_follow);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.PRE_INQUIRY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_preconsultation);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.SAFEGUARD_PLAN.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_securityprogram);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.COMPLETE_INQUIRY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_finishteletext);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_lengtheninquiry);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.COLLECT.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_favourite);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.IHC_PLAN.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_ihc_plan);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.RECODE_VIDEO.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_picture);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.LOCAL_VIDEO.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_more_picture);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.LOCATION_MAP.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.im_locaiton_map);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.ic_icon_collect_photo_video);
            }

            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.SEND_ESSAY.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.send_essasy);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.COMBO.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.combo);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.LONG_MEET.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.long_meet);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.DOCTOR_CARD.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.chat_item_doctor_card);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.CALL_PHONE.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.call_phone);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.QUESTION_ENTER.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.question_enter);
            }
            if(chatRoomType.inquiryType.equals(ChatFunctionEnum.INQUIRY_REMIND.getNameType())){
                viewHolder.iv_chat_room.setImageResource(R.drawable.inquiry_remind);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the trailing tile. An empty list still
        // gives a count of 1.
        return mChatRoomTypeList.size() + 1;
    }

    public void setOnItemChatListener(OnItemChatListener onItemChatListener) {
        mOnItemChatListener = onItemChatListener;
    }

    /**
     * Looks up the label, the icon and the clickable container once per created view, so each bind
     * only sets their content.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chat_room;
        ImageView iv_chat_room;
        LinearLayout ll_chat_item;

        public ChatViewHolder(View itemView) {
            super(itemView);
            tv_chat_room = itemView.findViewById(R.id.tv_chat_room);
            iv_chat_room = itemView.findViewById(R.id.iv_chat_room);
            ll_chat_item = itemView.findViewById(R.id.ll_chat_item);
        }
    }

    /**
     * onItemChat gets the inquiryType string of a real entry; onNewActivity fires only for the
     * trailing tile.
     */
    public interface OnItemChatListener{
        void onItemChat(String inquiryType);
        void onNewActivity();
    }
}
