/*
 * Shows an agreement checkbox and a line of clickable agreement titles. Clicks on the checkbox are
 * passed on to an optional listener. The titles come from SsoNetUtil.getAppAgreementConfig, which
 * runs at construction and again on every setShowAgree call. On success the agreement list is
 * chosen by ApplicationImpl.getApplyType(). On error an empty list is used, and getSpan swaps it
 * for two default titles taken from string resources. Each title opens AgreeActivity with its
 * 1-based position and its Agreements object.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sso.Activity.AgreeActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.Agreements;
import cn.elbefen.sso.model.Logo;
import cn.elbefen.sso.utils.SsoNetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同意按钮
 */
public class RegisterAgreementLayout extends FrameLayout {

    /**
     * Checkbox whose clicks are reported through mOnClickCheckListener; the view itself does not
     * block anything when it is unchecked.
     */
    private CheckBox cbAgree;
    private TextView tvAgree;

    /**
     * Receives the checkbox state after each user click, not on programmatic setChecked calls,
     * because it is driven by a click listener.
     */
    public interface OnClickCheckListener {
        void onClickCheck(boolean isChecked);
    }

    private OnClickCheckListener mOnClickCheckListener;

    /**
     * Read by getSpan when a reply arrives, not when the request is sent, so it decides whether
     * the grey lead-in text comes before the titles. Defaults to true, which covers the fetch
     * started during construction.
     */
    private boolean isShowAgree = true;

    public RegisterAgreementLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public RegisterAgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public RegisterAgreementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Refetches so the text is rebuilt with or without the lead-in. Any reply delivered after this
     * call, including one from the construction-time fetch, uses the new value.
     */
    public void setShowAgree(boolean showAgree) {
        isShowAgree = showAgree;
        cbAgree.setVisibility(showAgree ? VISIBLE : GONE);
        getLogo();
    }

    /**
     * Called from every constructor. The views must be inflated and looked up before getLogo runs,
     * because both of its callbacks write to tvAgree.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_agreement, this);
        cbAgree = findViewById(R.id.cb_agree);
        tvAgree = findViewById(R.id.tv_agree);
        cbAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLoginButtonAvailable();
            }
        });
        getLogo();
    }

    /**
     * Forwards the current checked state; with no listener set, the click has no effect beyond
     * toggling the box.
     */
    private void checkLoginButtonAvailable() {
        if (cbAgree.isChecked()) {
            if (mOnClickCheckListener != null)
                mOnClickCheckListener.onClickCheck(true);
        } else {
            if (mOnClickCheckListener != null)
                mOnClickCheckListener.onClickCheck(false);
        }
    }

    public void setOnClickCheckListener(OnClickCheckListener onClickCheckListener) {
        this.mOnClickCheckListener = onClickCheckListener;
    }

    /**
     * @Description 获取协议内容
     */
    public void getLogo() {
        SsoNetUtil.getAppAgreementConfig(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {

                Logo logo = (Logo) data;
                // A null result returns early and leaves tvAgree as the layout defined it; the
                // error path, by contrast, always shows default titles.
                if (logo == null) {
                    return;
                }
                tvAgree.setVisibility(VISIBLE);
                tvAgree.setHighlightColor(Color.TRANSPARENT);
                // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent
                // highlight hides the tap background on a pressed span.
                tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
                // Apply type 0, 1 and 2 each select their own list. Any other value leaves the
                // text unchanged, even though the view has just been made visible.
                if (ApplicationImpl.getApplyType() == 0) {
                    tvAgree.setText(getSpan(logo.doctorAgreements));
                } else if (ApplicationImpl.getApplyType() == 1) {
                    tvAgree.setText(getSpan(logo.medicinerAgreements));
                } else if (ApplicationImpl.getApplyType() == 2) {
                    tvAgree.setText(getSpan(logo.informationAgreements));
                }


            }

            @Override
            public void onError(String code, int status, String msg) {
                tvAgree.setHighlightColor(Color.TRANSPARENT);
                tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
                tvAgree.setVisibility(VISIBLE);
                // An empty list makes getSpan fall back to the two default titles.
                tvAgree.setText(getSpan(new ArrayList<Agreements>()));
            }
        });


    }

    /**
     * Builds the styled text. Example: with the lead-in shown (9 chars) and titles A then B, "《A》"
     * takes offsets 9 to 12 and "《B》" takes 12 to 15, each with its own clickable and blue span.
     */
    private SpannableStringBuilder getSpan(List<Agreements> agreements) {

        // A null or empty list is replaced by two Agreements that have only a name set; those
        // objects are what their clicks pass to AgreeActivity.
        if (agreements == null || agreements.size() == 0) {
            agreements = new ArrayList<Agreements>();
            Agreements userAgreement = new Agreements();
            userAgreement.name = getContext().getString(R.string.user_agrement);
            agreements.add(userAgreement);
            Agreements privacyAgreement = new Agreements();
            privacyAgreement.name = getContext().getString(R.string.private_agrement);
            agreements.add(privacyAgreement);
        }


        // Mirrors the builder's text as it grows, so its length is always the end offset of the
        // title just appended; both must be appended in step.
        String allagrement = "";
        if (!isShowAgree) {
            allagrement = "";
        } else {
            allagrement = " 我已阅读并同意 ";
        }

        SpannableStringBuilder spannableStrings = new SpannableStringBuilder();
        spannableStrings.append(allagrement);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableStrings.setSpan(colorSpan1, 0, allagrement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int index = 0; index < agreements.size(); index++) {
            Agreements mAgreements = agreements.get(index);
            String agreement = "《" + mAgreements.name + "》";
            spannableStrings.append(agreement);
            allagrement += agreement;

            // 1-based position in the displayed list, so the first title sends type 1.
            final int agreementType = index + 1;
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AgreeActivity.class);
                    intent.putExtra("type", agreementType);
                    intent.putExtra("agreements", mAgreements);
                    getContext().startActivity(intent);
                }
            };

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // Keeps the span colour from the base paint but removes the default link
                    // underline.
                    paint.setUnderlineText(false);
                }

                @Override
                public void onClick(View v) {
                    onClick.onClick(v);
                }
            };
            // The span runs from the start of the title just added to the current end, so it
            // covers the brackets and the name; the blue colour uses the same range.
            spannableStrings.setSpan(clickableSpan, allagrement.length() - agreement.length(), allagrement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrings.setSpan(new ForegroundColorSpan(Color.parseColor("#0681FC")), allagrement.length() - agreement.length(), allagrement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        return spannableStrings;
    }


}
