/*
 * Builds a bottom bar of four toggle buttons, each a row with an icon and a label, and keeps the
 * set of selected inquiry types in modelType. All four toggles start selected. Each click flips
 * one toggle: it updates the map and the row's style, then reports the whole selection to the
 * listener, either as an int array or through onNoList when nothing is left. The icon's selected
 * flag is the toggle state that onClick reads, so that flag and the map must change together.
 */
package cn.elbefen.core.view.home.consult;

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
import cn.elbefen.core.view.home.inquiry.OnChatModel;

import java.util.HashMap;
import java.util.Map;

public class OnLineConsultButtomLayout extends FrameLayout implements View.OnClickListener {




    /**
     * Each toggle is a row, its icon and its label; the icon's selected flag is the state that
     * onClick tests.
     */
    private LinearLayout ll_online_buttom_text;
    private ImageView    iv_online_buttom_text;
    private TextView     tv_online_buttom_text;

    private LinearLayout ll_online_buttom_video_consult;
    private TextView     tv_online_buttom_video_consult;
    private ImageView    iv_online_video_text_consult;


    private LinearLayout ll_online_buttom_chat;
    private ImageView    iv_online_buttom_chat;
    private TextView     tv_online_buttom_chat;


    private LinearLayout ll_quick_buttom_chat;
    private ImageView    iv_quick_buttom_chat;
    private TextView     tv_quick_buttom_chat;

    /**
     * Holds the selected chat types, each stored as both key and value so values() yields the
     * selection. Because it is a HashMap, the order reported to the listener follows hashing, not
     * click order.
     */
    private Map<Integer, Integer> modelType = new HashMap<>();


    /**
     * Stays null until setOnSelectInquiryModelListener is called; until then clicks still flip
     * styles and the map but notify nobody.
     */
    private OnSelectInquiryModelListener mOnSelectInquiryModelListener;

    /**
     * Every constructor calls initWidget after super, so the child views exist whichever inflation
     * path creates this layout.
     */
    public OnLineConsultButtomLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public OnLineConsultButtomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnLineConsultButtomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context) {
        // Inflates into this view itself, so the findViewById calls below search the freshly
        // inflated children.
        inflate(context, R.layout.layout_online_consult_buttom, this);
        ll_online_buttom_text = findViewById(R.id.ll_online_buttom_text_consult);
        iv_online_buttom_text = findViewById(R.id.iv_online_buttom_text_consult);
        tv_online_buttom_text = findViewById(R.id.tv_online_buttom_text_consult);

        ll_online_buttom_chat = findViewById(R.id.ll_online_buttom_chat_consult);
        iv_online_buttom_chat = findViewById(R.id.iv_online_buttom_chat_consult);
        tv_online_buttom_chat = findViewById(R.id.tv_online_buttom_chat_consult);

        ll_quick_buttom_chat = findViewById(R.id.ll_quick_buttom_chat_consult);
        iv_quick_buttom_chat = findViewById(R.id.iv_quick_buttom_chat_consult);
        tv_quick_buttom_chat = findViewById(R.id.tv_quick_buttom_chat_consult);

        ll_online_buttom_video_consult = findViewById(R.id.ll_online_buttom_video_consult);
        tv_online_buttom_video_consult = findViewById(R.id.tv_online_buttom_video_consult);
        iv_online_video_text_consult = findViewById(R.id.iv_online_video_text_consult);


        // All four rows send clicks to onClick, which tells them apart by view id.
        ll_online_buttom_text.setOnClickListener(this);
        ll_online_buttom_chat.setOnClickListener(this);
        ll_quick_buttom_chat.setOnClickListener(this);
        ll_online_buttom_video_consult.setOnClickListener(this);

        // All four types start in the map, matching the selected styles applied below; onClick
        // decides add or remove from the icons' selected flags, so the map and the flags must
        // agree from the start.
        modelType.put(InquiryTypeEnun.ONLINE_SONSULT.getChatType(), InquiryTypeEnun.ONLINE_SONSULT
                .getChatType());
        modelType.put(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType(), InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
        modelType.put(InquiryTypeEnun.FAST_CONSULTATION.getChatType(), InquiryTypeEnun.FAST_CONSULTATION.getChatType());
        modelType.put(InquiryTypeEnun.CONSULT_VIDEO.getChatType(), InquiryTypeEnun.CONSULT_VIDEO.getChatType());

        setSelectStyle(ll_online_buttom_text, iv_online_buttom_text, R.drawable.bgt_inline_iamge_consult,
                       tv_online_buttom_text);

        setSelectStyle(ll_online_buttom_video_consult, iv_online_video_text_consult, R.drawable.bgt_inline_video_consult, tv_online_buttom_video_consult);


        setSelectStyle(ll_online_buttom_chat, iv_online_buttom_chat, R.drawable.bgt_home_phone_consult, tv_online_buttom_chat);

        setSelectStyle(ll_quick_buttom_chat, iv_quick_buttom_chat, R.drawable.bgt_home_quick_inquiry_select,
                       tv_quick_buttom_chat);


    }

    /**
     * Returns with no change if any of the three views is null. Otherwise it applies the shared
     * unselected background, clears the icon's selected flag, and shows the label in black at
     * quarter opacity.
     */
    public void setNoSelectStyle(LinearLayout linearLayout, ImageView iv, TextView textView) {
        if (linearLayout == null) {
            return;
        }
        if (iv == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        linearLayout.setBackgroundResource(R.drawable.bg_online_look_chat);
        iv.setSelected(false);
        textView.setTextColor(Color.parseColor("#FF000000"));
        textView.setAlpha(0.25f);
    }

    /**
     * Uses the same null guard as setNoSelectStyle. It applies the caller's background and a fully
     * opaque white label, and sets the icon selected, which is the flag onClick later reads.
     */
    public void setSelectStyle(LinearLayout linearLayout, ImageView iv, int Bgt, TextView textView) {
        if (linearLayout == null) {
            return;
        }
        if (iv == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        textView.setAlpha(1f);
        linearLayout.setBackgroundResource(Bgt);
        iv.setSelected(true);
    }

    /**
     * Each branch matches one row id and flips that toggle: a selected icon removes its type and
     * gets the unselected style, and an unselected one adds its type back with a selected style.
     * At most one branch matches, and the current selection is reported after every click.
     */
    @Override
    public void onClick(View view) {
        OnChatModel.IMAGEINQUIRY.getNameType();
        //图文
        if (view.getId() == R.id.ll_online_buttom_text_consult) {
            // Starting from all four selected, a first click here removes this type and sends the
            // other three; a second click puts it back.
            int model = InquiryTypeEnun.ONLINE_SONSULT.getChatType();
            if (iv_online_buttom_text.isSelected()) {
                modelType.remove(model);
                setNoSelectStyle(ll_online_buttom_text, iv_online_buttom_text, tv_online_buttom_text);
            } else if (!iv_online_buttom_text.isSelected()) {
                modelType.put(model, model);
                setSelectStyle(ll_online_buttom_text, iv_online_buttom_text, R.drawable.bgt_inline_iamge_inquiry,
                               tv_online_buttom_text);

            }
        }
        //电话
        if (view.getId() == R.id.ll_online_buttom_chat_consult) {
            int model = InquiryTypeEnun.TELEPHONE_CONSULT.getChatType();
            if (iv_online_buttom_chat.isSelected()) {
                modelType.remove(model);
                setNoSelectStyle(ll_online_buttom_chat, iv_online_buttom_chat, tv_online_buttom_chat);

            } else if (!iv_online_buttom_chat.isSelected()) {
                modelType.put(model, model);
                setSelectStyle(ll_online_buttom_chat, iv_online_buttom_chat,
                               R.drawable.bgt_home_video_inquiry_chat_status, tv_online_buttom_chat);
            }
        }
        //闪电问诊
        if (view.getId() == R.id.ll_quick_buttom_chat_consult) {
            int model = InquiryTypeEnun.FAST_CONSULTATION.getChatType();
            if (iv_quick_buttom_chat.isSelected()) {
                modelType.remove(model);
                setNoSelectStyle(ll_quick_buttom_chat, iv_quick_buttom_chat, tv_quick_buttom_chat);

            } else if (!iv_quick_buttom_chat.isSelected()) {

                modelType.put(model, model);
                setSelectStyle(ll_quick_buttom_chat, iv_quick_buttom_chat, R.drawable.bgt_home_quick_inquiry_select,
                               tv_quick_buttom_chat);
            }
        }
        //视频问诊
        if (view.getId() == R.id.ll_online_buttom_video_consult) {
            int model = InquiryTypeEnun.CONSULT_VIDEO.getChatType();
            if (iv_online_video_text_consult.isSelected()) {
                modelType.remove(model);
                setNoSelectStyle(ll_online_buttom_video_consult, iv_online_video_text_consult,
                                 tv_online_buttom_video_consult);

            } else if (!iv_online_video_text_consult.isSelected()) {
                modelType.put(model, model);
                setSelectStyle(ll_online_buttom_video_consult, iv_online_video_text_consult,
                               R.drawable.bgt_inline_video_consult, tv_online_buttom_video_consult);

            }
        }


        //选中问类型的通知
        Integer[] types = new Integer[modelType.values().size()];
        // Copies the map values into an Integer array, then unboxes them into int[]; with only
        // text and video left selected, the listener gets a two-element array.
        modelType.values().toArray(types);
        Log.d("当前选中的类型是", types.length + "====");
        int[] type = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            type[i] = types[i];
        }
        // With no listener nothing is reported. An empty selection goes to onNoList, not to
        // onSelect with an empty array.
        if (mOnSelectInquiryModelListener == null) {
            return;
        }
        if (types.length == 0) {
            mOnSelectInquiryModelListener.onNoList();
            return;
        }
        if (mOnSelectInquiryModelListener != null) {
            mOnSelectInquiryModelListener.onSelect(type);
        }


    }

    /**
     * GONE only hides the quick row; its type stays in modelType with its current state, so later
     * reports can still include it.
     */
    public void setNoShowQuick() {
        ll_quick_buttom_chat.setVisibility(GONE);
    }

    public void setShowQuick() {
        ll_quick_buttom_chat.setVisibility(VISIBLE);
    }


    public void setOnSelectInquiryModelListener(OnSelectInquiryModelListener onSelectInquiryModelListener) {
        this.mOnSelectInquiryModelListener = onSelectInquiryModelListener;
    }

    /**
     * onSelect receives the selected types after a click that leaves at least one; onNoList fires
     * when the click leaves none.
     */
    public interface OnSelectInquiryModelListener {
        void onSelect(int[] type);

        void onNoList();

    }

}
