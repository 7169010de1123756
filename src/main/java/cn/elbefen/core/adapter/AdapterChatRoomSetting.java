/*
 * Lists chat function entries so they can be rearranged. Each row shows a ChatRoomType's name and
 * an icon chosen by its inquiryType, and there is no extra trailing row. addRest replaces the
 * backing list, and tapping a row hands that row's ChatRoomType object to OnItemChatClickListener.
 * itemMove reorders the backing list by adjacent swaps, tells the RecyclerView the item moved,
 * then passes the whole reordered list to OnMoveFinishListener. The item count equals the list
 * size, so positions map one-to-one onto list indices.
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
import java.util.Collections;
import java.util.List;

public class AdapterChatRoomSetting extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds the row order. itemMove changes it in place, and this same list object is handed to
     * OnMoveFinishListener.
     */
    private List<ChatRoomType> mChatRoomTypeList = new ArrayList<>();
    private OnItemChatClickListener mOnItemChatClickListener ;
    /**
     * Both listeners are optional. Each is checked for null right before use, so either may be set
     * at any time.
     */
    private OnMoveFinishListener mOnMoveFinishListener ;

    public AdapterChatRoomSetting(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the entries into the adapter's own list and redraws all rows; the caller's list
     * object is not kept.
     */
    public void addRest(List<ChatRoomType> list) {
        mChatRoomTypeList.clear();
        mChatRoomTypeList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ChatViewHolder viewHolder = (ChatViewHolder) holder;
        if (viewHolder == null) return;
        // The position is used directly as an index because getItemCount equals the list size; an
        // index outside the list makes List.get throw.
        final ChatRoomType mChatRoomType = mChatRoomTypeList.get(position);
        // A null entry returns before the text, click listener and icon are set, so the recycled
        // row keeps its earlier content and tap action.
        if(mChatRoomType == null) return;

        viewHolder.tv_chat_room_setting.setText(mChatRoomType.nameInquiry);
        // The listener captures the bound ChatRoomType object itself, not the position, so a tap
        // reports the entry that was shown at bind time.
        viewHolder.ll_chat_room_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemChatClickListener!=null)
                    mOnItemChatClickListener.onChatItem(mChatRoomType);
            }
        });
        // These are independent if checks, not else-if, so all of them run. None resets the image
        // when no name matches. The same inquiryType-to-icon pairs appear in AdapterChatRoom's
        // bind, so both must be changed together for the icons to agree.
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.WRITE_CASE.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_writingmedicalrecords);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.OPEN_RECIPE.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_prescribing);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.OPEN_RECIPE_SP.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_prescribing);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_INQUIRY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_video);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_SONSULT.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_video);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.VIDEO_INQUIRY_GROUP.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.video_call_phone);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.QUICK_REPLY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.quick_reply);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.RECOMMEND_SHOP.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_shopping);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.ADD_VISIT.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_follow);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.PRE_INQUIRY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_preconsultation);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.SAFEGUARD_PLAN.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_securityprogram);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.COMPLETE_INQUIRY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_finishteletext);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.LENGTHEN_INQUIRY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_lengtheninquiry);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.COLLECT.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_favourite);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.IHC_PLAN.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_ihc_plan);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.RECODE_VIDEO.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_picture);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.LOCAL_VIDEO.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_more_picture);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.LOCATION_MAP.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.im_locaiton_map);
        }

        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.COLLECT_PHOEO_VIDEO.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.ic_icon_collect_photo_video);
        }


        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.SEND_ESSAY.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.send_essasy);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.COMBO.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.combo);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.LONG_MEET.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.long_meet);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.DOCTOR_CARD.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.chat_item_doctor_card);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.CALL_PHONE.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.call_phone);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.QUESTION_ENTER.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.question_enter);
        }
        if(mChatRoomType.inquiryType.equals(ChatFunctionEnum.INQUIRY_REMIND.getNameType())){
            viewHolder.iv_chat_room_setting.setImageResource(R.drawable.inquiry_remind);
        }
    }

    /**
     * Moves the entry at fromPosition to toPosition and shifts the entries between them by one.
     * Moving 1 to 3 swaps (1,2) then (2,3), so the entry ends at index 3 and the former entries 2
     * and 3 move to 1 and 2. Moving 3 to 1 swaps (3,2) then (2,1). Equal positions do no swaps but
     * still notify and call the listener. When the positions differ, both must be valid indices or
     * Collections.swap throws.
     */
    void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {//向下拖动
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mChatRoomTypeList, i, i + 1);
            }
        } else {//向上拖动 或不动
            for (int j = fromPosition; j > toPosition; j--) {
                Collections.swap(mChatRoomTypeList, j, j - 1);
            }
        }
        // Called only after the list already holds the new order, so the data and the single-move
        // animation agree.
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets the adapter's own list, not a copy, after every call, including moves
        // where nothing changed.
        if(mOnMoveFinishListener!=null)
            mOnMoveFinishListener.onMoveFinish(mChatRoomTypeList);
    }
    @Override
    public int getItemCount() {
        return mChatRoomTypeList.size();
    }
    /**
     * Looks up the three views once per created row, so each bind only fills them in.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tv_chat_room_setting;
        ImageView iv_chat_room_setting;
        LinearLayout ll_chat_room_Setting;
        public ChatViewHolder(View itemView) {
            super(itemView);
            tv_chat_room_setting = itemView.findViewById(R.id.tv_chat_room_setting);
            iv_chat_room_setting = itemView.findViewById(R.id.iv_chat_room_setting);
            ll_chat_room_Setting = itemView.findViewById(R.id.ll_chat_room_Setting);
        }
    }

    public void setOnMoveFinishListener(OnMoveFinishListener onMoveFinishListener) {
        mOnMoveFinishListener = onMoveFinishListener;
    }

    public void setOnItemChatClickListener(OnItemChatClickListener onItemChatClickListener) {
        mOnItemChatClickListener = onItemChatClickListener;
    }

    /**
     * Receives the ChatRoomType shown in the tapped row.
     */
    public interface OnItemChatClickListener{
        void onChatItem(ChatRoomType chatRoomType);
    }
    /**
     * Receives the full list in its new order after each itemMove.
     */
    public interface OnMoveFinishListener{
        void onMoveFinish(List<ChatRoomType> list);
    }
}
