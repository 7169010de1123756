/*
 * Compound view that shows an agree checkbox and a line of clickable agreement titles, each of
 * which opens AgreeActivity. The titles come from SsoNetUtil.getLogo, fetched on construction and
 * again on every setShowAgree call. They fall back to the user and privacy agreement strings when
 * the fetch fails or returns no list. Checkbox clicks are forwarded as the checked state to an
 * optional OnClickCheckListener.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.sso.Activity.AgreeActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.Agreements;
import cn.elbefen.sso.model.Logo;
import cn.elbefen.sso.utils.SsoNetUtil;

import java.util.ArrayList;
import java.util.List;

public class AgreementLayout extends FrameLayout {
    private CheckBox cbAgree;
    private TextView tvAgree;
    /**
     * Controls both the checkbox's visibility and whether the gray lead-in text goes before the
     * titles; getSpan reads it each time it builds the text.
     */
    private boolean isShowAgree = true;

    private OnClickCheckListener mOnClickCheckListener;


    public AgreementLayout(Context context) {
        super(context);
        initWidget(context);
    }
    public AgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public AgreementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Fetches again so the text is rebuilt with or without the lead-in to match the new setting.
     */
    public void setShowAgree(boolean isShowAgree) {
        this.isShowAgree = isShowAgree;
        cbAgree.setVisibility(isShowAgree?VISIBLE:GONE);
        getLogo();
    }

    public void setAgreeCheck(boolean isCheck) {
        cbAgree.setChecked(isCheck);
    }

    /**
     * Runs from each constructor; the child views must be looked up before getLogo, because its
     * callbacks write to tvAgree.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_agreement,this);
        cbAgree = findViewById(R.id.cb_agree);
        tvAgree = findViewById(R.id.tv_agree);

        // Only user clicks reach the listener; setAgreeCheck changes the state without calling it.
        cbAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginButtonAvailable();
            }
        });
        getLogo();
    }

    private void checkLoginButtonAvailable() {
        if(cbAgree.isChecked()){
            if(mOnClickCheckListener!=null)
                mOnClickCheckListener.onClickCheck(true);
        }else{
            if(mOnClickCheckListener!=null)
                mOnClickCheckListener.onClickCheck(false);
        }
    }

    public void setOnClickCheckListener(OnClickCheckListener mOnClickCheckListener) {
        this.mOnClickCheckListener = mOnClickCheckListener;
    }

    public interface OnClickCheckListener{
        void onClickCheck(boolean isCheck);
    }


    public void getLogo(){

        SsoNetUtil.getLogo(new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                Logo result = (Logo) o;
                // A null result leaves tvAgree as it was, with no fallback titles shown.
                if(result==null){
                    return;
                }
                tvAgree.setVisibility(View.VISIBLE);
                tvAgree.setHighlightColor(Color.TRANSPARENT);
                // LinkMovementMethod is what lets taps reach the ClickableSpans, and the
                // transparent highlight hides the tap highlight.
                tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
                tvAgree.setText(getSpan(result.agreements));
            }

            @Override
            public void onError(String message, int code, String stackTrace) {
                tvAgree.setHighlightColor(Color.TRANSPARENT);
                tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
                tvAgree.setVisibility(View.VISIBLE);
                // An empty list makes getSpan use the two default titles.
                tvAgree.setText(getSpan(new ArrayList<Agreements>()));
            }
        });

    }

    /**
     * Appends each title in 《》 brackets and gives it a blue clickable span. text mirrors the
     * builder's content, so its length gives each title's end offset. Example: with the
     * 9-character lead-in and a 4-character name, agr has 6 characters, text grows to 15 and both
     * spans cover 9 to 15.
     */
    private SpannableStringBuilder getSpan(List<Agreements> agreements) {
        // The default entries carry only a name, and that name is what the opened screen receives.
        if(agreements==null||agreements.size()==0){
            agreements = new ArrayList<>();
            Agreements userAgrement = new Agreements();
            userAgrement.name = getContext().getString(R.string.user_agrement);
            agreements.add(userAgrement);
            Agreements privateAgrement = new Agreements();
            privateAgrement.name = getContext().getString(R.string.private_agrement);
            agreements.add(privateAgrement);
        }
        // With isShowAgree false the lead-in is empty and its gray span covers 0 to 0.
        String text = isShowAgree?" 我已阅读并同意 ":"";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for(int i=0;i< agreements.size();i++){
            Agreements mAgreements = agreements.get(i);
            String agr = "《"+mAgreements.name+"》";
            spannableStringBuilder.append(agr);
            text += agr;
            // The 1-based position in the list, sent as the "type" extra together with the whole
            // entry; both are captured per iteration, so each span opens its own entry.
            int agreementType = i+1;
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(getContext(), AgreeActivity.class);
                    intent.putExtra("type", agreementType);
                    intent.putExtra("agreements", mAgreements);
                    getContext().startActivity(intent);
                }
            };
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); //点击的内容取消下划线
                }
                @Override
                public void onClick(View widget) {
                    onClick.onClick(widget);
                }
            }, text.length()-agr.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0681FC")), text.length()-agr.length(),
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

}
