/*
 * Collects a reason for an order, either from a tapped tag fetched through TRTCVideoUtil or from
 * typed text, and passes it with the order number to OnChatRefuseListener. getSingleton hands out
 * one shared instance. That instance is set back to null on cancel, on confirm, and on the cancel
 * control when a listener is set, so the next call builds a fresh dialog. setOnChatRefuseListener
 * must be called before the user confirms. onCreate builds the views and fills the FlowLayout in
 * the fetch's success callback. On confirm, a tapped tag wins over typed text.
 */
package cn.elbefen.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.view.FlowLayout;
import cn.elbefen.framework.R;
import cn.elbefen.framework.entity.RefuseItem;
import cn.elbefen.framework.entity.RefuseList;
import cn.elbefen.framework.trtc.net.TRTCVideoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatRefuseDialog extends Dialog implements View.OnClickListener {
    private TextView tv_delete_buttom_sure;
    private RelativeLayout tv_delete_buttom_cancle;
    private Context mContext;
    private String orderNo;
    private FlowLayout fl_char_refuse_tag;

    /**
     * Tag texts in display order; each tag view's id is its index here, which the tag click
     * handler uses to look it up.
     */
    private List<String> mTagList = new ArrayList<String>();

    private EditText edt_chat_refuse;



    /**
     * Last tapped tag; it stays set even if the text is edited afterwards, and onClick sends it
     * first.
     */
    private String selectMessage = "";

    /**
     * Private so that instances come only from getSingleton.
     */
    private ChatRefuseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Log.d("当前的上下文", "" + mContext);
    }

    /**
     * Volatile so the double-checked read in getSingleton sees a fully built dialog; nulled
     * wherever the dialog closes so it is not reused.
     */
    public static volatile ChatRefuseDialog mChatRefuseDialog;

    /**
     * The outer check skips the lock once an instance exists, and the inner check stops two
     * threads from both creating one. mContext matters only on creation; later callers get the
     * existing dialog with its first context.
     */
    public static ChatRefuseDialog getSingleton(Context mContext) {
        if (mChatRefuseDialog == null) {
            synchronized (ChatRefuseDialog.class) {
                if (mChatRefuseDialog == null) {
                    mChatRefuseDialog = new ChatRefuseDialog(mContext, R.style.BottomChatDialog);
                }
            }
        }
        return mChatRefuseDialog;
    }


    private OnChatRefuseListener mOnChatRefuseListener;

    /**
     * Both values are read only on confirm or cancel, so they may be set before or after show.
     */
    public void setOnChatRefuseListener(OnChatRefuseListener mOnChatRefuseListener, String orderNo) {
        this.mOnChatRefuseListener = mOnChatRefuseListener;
        this.orderNo = orderNo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_refuse);
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Back or an outside touch cancels the dialog, which runs the cancel listener below and
        // clears the shared instance.
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.Dialog_FS);
        initView();

    }

    private void initView() {
        tv_delete_buttom_sure = findViewById(R.id.tv_delete_buttom_sure);
        tv_delete_buttom_cancle = findViewById(R.id.ll_delete_buttom_cancle);
        fl_char_refuse_tag = findViewById(R.id.fl_char_refuse_tag);
        edt_chat_refuse = findViewById(R.id.edt_chat_refuse);
        tv_delete_buttom_sure.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);


        // onError does nothing, leaving the FlowLayout in its layout state.
        TRTCVideoUtil.getValueListBySetCode(new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                RefuseList refuseList = (RefuseList) result;
                if (null == refuseList) return;
                List<RefuseItem> refuseItems = refuseList.resultList;
                if (refuseItems == null) return;
                for (RefuseItem item : refuseItems) {
                    // Names are appended to mTagList, and their indices become the view ids below.
                    mTagList.add(item.name);
                }
                // The FlowLayout is hidden first and shown only when the first tag is added, so an
                // empty result keeps it gone.
                fl_char_refuse_tag.removeAllViews();
                fl_char_refuse_tag.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 3, 20, 3);
                for (int i = 0; i < mTagList.size(); ++i) {
                    TextView tv = new TextView(getContext());
                    tv.setText(mTagList.get(i));
                    tv.setTextColor(getContext().getResources().getColor(R.color.black));
                    tv.setPadding(20, 20, 20, 20);
                    tv.setTextSize(12);
                    // For example, the third tag gets id 2, and the click handler maps it back to
                    // mTagList.get(2).
                    tv.setId(i);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int clickPosition = v.getId();
                            // The bounds check keeps an unexpected id from throwing.
                            if (clickPosition >= 0 && clickPosition < mTagList.size()) {
                                selectMessage = mTagList.get(clickPosition);
                                // Also copies the tag into the text box, so the user sees the
                                // chosen reason.
                                edt_chat_refuse.setText(selectMessage);
                            }
                        }
                    });
                    tv.setBackgroundResource(R.drawable.bg_chat_dialog_text);
                    tv.setLayoutParams(layoutParams);
                    fl_char_refuse_tag.addView(tv);
                    fl_char_refuse_tag.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errMsg, int errCode, String layerException) {

            }
        });


        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel by back or an outside touch only drops the shared instance; the
                // listener's onCancle is not called.
                mChatRefuseDialog = null;
            }
        });




    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_buttom_sure) {
            if (mOnChatRefuseListener == null) return;
            String input = edt_chat_refuse.getText().toString();
            // If both the tag and the text are empty, a toast is shown and the dialog stays open.
            if ((selectMessage == null || selectMessage.equals("")) && (input == null || input.equals(""))) {
                Toast.makeText(mContext, "请输入后者选择取消原因", Toast.LENGTH_LONG).show();
                return;
            }
            // Tag first: if tag "A" was tapped and the text then changed to "B", onSure still
            // receives "A".
            if (selectMessage != null && selectMessage.length() > 0) {
                mOnChatRefuseListener.onSure(selectMessage, orderNo);
                mChatRefuseDialog = null;
                dismiss();
                return;
            }
            if (input != null && input.length() > 0) {
                mOnChatRefuseListener.onSure(input, orderNo);
                mChatRefuseDialog = null;
                dismiss();
                return;

            }


        }
        // With no listener the dialog is only dismissed, and the shared instance is kept for the
        // next getSingleton.
        if (v.getId() == R.id.ll_delete_buttom_cancle) {
            if (mOnChatRefuseListener != null) {
                mOnChatRefuseListener.onCancle();
                mChatRefuseDialog = null;
            }
            dismiss();

        }


    }

    /**
     * onSure receives the chosen reason and the orderNo stored by setOnChatRefuseListener.
     */
    public interface OnChatRefuseListener {
        void onSure(String message, String orderNo);

        void onCancle();
    }

}
