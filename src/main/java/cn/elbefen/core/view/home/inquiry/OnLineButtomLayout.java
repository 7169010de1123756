/*
 * A row of four toggle buttons (image inquiry, telephone consultation, video inquiry and quick
 * consultation) from which the user picks any combination of inquiry types. Each button's
 * ImageView selected flag holds its on/off state, and the modelType map holds the same set of chat
 * types so it can be turned into an array. Construction inflates the layout, wires every row to
 * this click handler and starts with all four types selected. Each click flips one button's style
 * and map entry, then reports the whole current set to the listener, or reports that none is left.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.InquiryTypeEnun;

import java.util.HashMap;
import java.util.Map;

public class OnLineButtomLayout extends FrameLayout implements View.OnClickListener {
    private LinearLayout ll_online_buttom_text;
    private ImageView iv_online_buttom_text;
    private TextView tv_online_buttom_text;

    private LinearLayout ll_online_buttom_chat;
    private ImageView iv_online_buttom_chat;
    private TextView tv_online_buttom_chat;

    private LinearLayout ll_online_buttom_video;
    private ImageView iv_online_buttom_video;
    private TextView tv_online_buttom_video;

    //快速咨询
    private LinearLayout ll_quick_buttom_chat;
    private ImageView iv_quick_buttom_chat;
    private TextView tv_quick_buttom_chat;

    /**
     * Used as a set: key and value are both the chat type, so a type is present at most once.
     * Starts with all four types to match the all-selected styling set in initWidget.
     */
    private Map<Integer, Integer> modelType = new HashMap<>();

    /**
     * May stay null; clicks then still toggle styles and the map but notify no one.
     */
    private OnSelectInquiryModelListener mOnSelectInquiryModelListener;

    public OnLineButtomLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public OnLineButtomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnLineButtomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Called from every constructor; the layout must be inflated before the findViewById calls, or
     * they find nothing. No listener can be set yet, so the initial all-selected state is never
     * reported; callers must assume all four types until the first click.
     */
    public void initWidget(Context context){
        inflate(context, R.layout.layout_online_buttom,this);
        ll_online_buttom_text= findViewById(R.id.ll_online_buttom_text);
        iv_online_buttom_text= findViewById(R.id.iv_online_buttom_text);
        tv_online_buttom_text= findViewById(R.id.tv_online_buttom_text);

        ll_online_buttom_chat= findViewById(R.id.ll_online_buttom_chat);
        iv_online_buttom_chat= findViewById(R.id.iv_online_buttom_chat);
        tv_online_buttom_chat= findViewById(R.id.tv_online_buttom_chat);

        ll_online_buttom_video= findViewById(R.id.ll_online_buttom_video);
        iv_online_buttom_video= findViewById(R.id.iv_online_buttom_video);
        tv_online_buttom_video= findViewById(R.id.tv_online_buttom_video);

        ll_quick_buttom_chat= findViewById(R.id.ll_quick_buttom_chat);
        iv_quick_buttom_chat= findViewById(R.id.iv_quick_buttom_chat);
        tv_quick_buttom_chat= findViewById(R.id.tv_quick_buttom_chat);


        ll_online_buttom_text.setOnClickListener(this);
        ll_online_buttom_chat.setOnClickListener(this);
        ll_online_buttom_video.setOnClickListener(this);
        ll_quick_buttom_chat.setOnClickListener(this);

        // These entries must match the selected styling applied below, because onClick decides
        // whether to add or remove a type from the view's selected flag, not from the map.
        modelType.put(InquiryTypeEnun.IMAGE_INQUIRY.getChatType(), InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
        modelType.put(InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),  InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
        modelType.put(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),  InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
        modelType.put(InquiryTypeEnun.FAST_CONSULTATION.getChatType(),  InquiryTypeEnun.FAST_CONSULTATION.getChatType());

        setSelectStyle(ll_online_buttom_text,iv_online_buttom_text,R.drawable.bgt_inline_iamge_inquiry,tv_online_buttom_text);
        setSelectStyle(ll_online_buttom_chat,iv_online_buttom_chat,R.drawable.bgt_home_video_inquiry_chat_status,tv_online_buttom_chat);
        setSelectStyle(ll_online_buttom_video,iv_online_buttom_video,R.drawable.bgt_home_video_inquiry_select,tv_online_buttom_video);
        setSelectStyle(ll_quick_buttom_chat,iv_quick_buttom_chat,R.drawable.bgt_home_quick_inquiry_select,tv_quick_buttom_chat);
    }

    /**
     * If any of the three views is null, nothing is restyled at all. Unselected means a shared
     * neutral background, black text at 25% opacity and a cleared selected flag.
     */
    public void setNoSelectStyle(LinearLayout linearLayout,ImageView imageView,TextView textView){
        if(linearLayout==null)return;
        if(imageView==null)return;
        if(textView==null)return;
        linearLayout.setBackgroundResource(R.drawable.bg_online_look_chat);
        imageView.setSelected(false);
        textView.setTextColor(Color.parseColor("#FF000000"));
        textView.setAlpha(0.25f);
    }
    /**
     * Each button passes its own selected background. Setting the ImageView selected flag here is
     * what makes the next click on the same button deselect it.
     */
    public void setSelectStyle(LinearLayout linearLayout,ImageView imageView,int resourceId,TextView textView){
        if(linearLayout==null)return;
        if(imageView==null)return;
        if(textView==null)return;
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setAlpha(1.0f);
        linearLayout.setBackgroundResource(resourceId);
        imageView.setSelected(true);
    }


    @Override
    public void onClick(View v) {
        // The four blocks below share one pattern: a selected icon means deselect (remove the
        // type, neutral style), otherwise select (add the type, own background). For example, a
        // first click on a button after construction deselects it.
        if (v.getId() == R.id.ll_online_buttom_text) {
            int chatType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
            if (iv_online_buttom_text.isSelected()) {//取消选择
                modelType.remove(chatType);
                setNoSelectStyle(ll_online_buttom_text, iv_online_buttom_text, tv_online_buttom_text);
            } else if (!iv_online_buttom_text.isSelected()) {//选择
                modelType.put(chatType, chatType);
                setSelectStyle(ll_online_buttom_text, iv_online_buttom_text, R.drawable.bgt_inline_iamge_inquiry, tv_online_buttom_text);
            }
        }
        // This "chat" row stands for TELEPHONE_CONSULTATION, not for the chat type its name
        // suggests.
        if (v.getId() == R.id.ll_online_buttom_chat) {
            int chatType =  InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType();
            if (iv_online_buttom_chat.isSelected()) {
                modelType.remove(chatType);
                setNoSelectStyle(ll_online_buttom_chat, iv_online_buttom_chat, tv_online_buttom_chat);
            } else if (!iv_online_buttom_chat.isSelected()) {
                modelType.put(chatType, chatType);
                setSelectStyle(ll_online_buttom_chat, iv_online_buttom_chat, R.drawable.bgt_home_video_inquiry_chat_status, tv_online_buttom_chat);
            }

        }
        if (v.getId() == R.id.ll_online_buttom_video) {
            int chatType = InquiryTypeEnun.VIDEO_INQUIRY.getChatType();
            if (iv_online_buttom_video.isSelected()) {
                modelType.remove(chatType);
                setNoSelectStyle(ll_online_buttom_video, iv_online_buttom_video, tv_online_buttom_video);
            } else if (!iv_online_buttom_video.isSelected()) {
                modelType.put(chatType, chatType);
                setSelectStyle(ll_online_buttom_video, iv_online_buttom_video, R.drawable.bgt_home_video_inquiry_select, tv_online_buttom_video);
            }
        }
        if (v.getId() == R.id.ll_quick_buttom_chat) {
            int chatType = InquiryTypeEnun.FAST_CONSULTATION.getChatType();
            if (iv_quick_buttom_chat.isSelected()) {
                modelType.remove(chatType);
                setNoSelectStyle(ll_quick_buttom_chat, iv_quick_buttom_chat, tv_quick_buttom_chat);
            } else if (!iv_quick_buttom_chat.isSelected()) {
                modelType.put(chatType, chatType);
                setSelectStyle(ll_quick_buttom_chat, iv_quick_buttom_chat, R.drawable.bgt_home_quick_inquiry_select, tv_quick_buttom_chat);
            }
        }
        // Reads the current set after the toggle. HashMap iteration order is unspecified, so
        // listeners must not rely on the order of the array. Example: with all four selected,
        // deselecting video leaves three entries, so onSelect receives an array of length 3.
        Integer[] types = new Integer[modelType.values().size()];
        modelType.values().toArray(types);
        Log.d("当前选中的类型是", types.length + "====");
        // Copies into a primitive array by unboxing each Integer, because onSelect takes int[].
        int[] select = new int[types.length];
        for(int i=0;i<types.length;i++){
            select[i] = types[i];
        }
        if(mOnSelectInquiryModelListener == null) return;
        // An empty selection goes to onNoList instead of onSelect, so onSelect never gets an empty
        // array.
        if(types.length == 0) {
            mOnSelectInquiryModelListener.onNoList();
            return;
        }
        if(mOnSelectInquiryModelListener!=null){
            mOnSelectInquiryModelListener.onSelect(select);
        }
    }

    /**
     * Only hides the quick row. Its type keeps its map entry and selected state, so
     * FAST_CONSULTATION can still appear in arrays passed to onSelect.
     */
    public void setQuickNoClick() {
        ll_quick_buttom_chat.setVisibility(GONE);
    }

    public void setQuickClick() {
        ll_quick_buttom_chat.setVisibility(VISIBLE);
    }


    /**
     * onSelect receives the distinct chat types selected after a click; onNoList fires when a
     * click leaves none.
     */
    public interface OnSelectInquiryModelListener{
        void onSelect(int[] modes);
        void onNoList();
    }

    public void setOnSelectInquiryModelListener(OnSelectInquiryModelListener mOnSelectInquiryModelListener) {
        this.mOnSelectInquiryModelListener = mOnSelectInquiryModelListener;
    }
}
