/*
 * Builds its views in code. On the left is a weighted column with the title and one-line content;
 * on the right is a column with the time and a red unread badge. getData asks the
 * MESSAGE_NURSING_P presenter for the newest notice, sending the doctor and tenant ids. On success
 * it hands the result to show, which stores it and fills or hides the row. A click opens that
 * stored notice in WebViewActivity.
 */
package cn.elbefen.core.view.message.nursing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.bean.NursingMsgBean;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.framework.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The nursing-notice row above the conversation list: the newest notice with its time and unread
 * count. It stays hidden until a notice arrives; a tap opens the notice's page.
 */
public class NursingMsgLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvUnread;
    private NursingMsgBean mNursingMsgBean;

    public NursingMsgLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public NursingMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public NursingMsgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Sizes go through dp, so 12 becomes 36 px at density 3.0.
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = text(context, 16, Color.parseColor("#333333"));
        tvTitle.setText("移动护理消息");
        tvContent = text(context, 13, Color.parseColor("#999999"));
        tvContent.setSingleLine(true);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(tvTitle);
        texts.addView(tvContent);
        // Width 0 with weight 1 gives the text column all the space the side column leaves, so
        // long content gets an ellipsis instead of pushing the time out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.setGravity(Gravity.END);
        tvTime = text(context, 12, Color.parseColor("#999999"));
        tvUnread = text(context, 11, Color.WHITE);
        tvUnread.setBackgroundColor(Color.parseColor("#F44336"));
        tvUnread.setPadding(dp(5), 0, dp(5), 0);
        side.addView(tvTime);
        side.addView(tvUnread);
        addView(side, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row starts hidden; only show, given a notice with a title or content, makes it
        // visible.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotice();
            }
        });
    }

    /**
     * Asks for the logged-in doctor's newest notice and shows it; without a user nothing is asked.
     */
    public void getData() {
        // The cast expects the login service's user object to be a UserInfo. A null user stops
        // here, and no request is sent.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) return;
        OnPresentService service = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MESSAGE_NURSING_P.getNameType());
        // When the factory has no service for the key, the row stays as it is.
        if (service == null) return;
        service.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The result is cast to NursingMsgBean; a null result hides the row in show.
                show((NursingMsgBean) obj);
            }

            // Failures and toast messages are dropped, leaving the row unchanged.
            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String msg) {
            }
        });
        Map<String, String> request = new HashMap<>();
        request.put("doctorId", userInfo.doctorId);
        request.put("tenantId", userInfo.tenantId);
        service.onApply(request);
    }

    private void show(NursingMsgBean bean) {
        mNursingMsgBean = bean;
        // && binds tighter than ||, so the row hides when the bean is null or when both content
        // and title are empty. Either one being present is enough to show it.
        if (bean == null || TextUtils.isEmpty(bean.content) && TextUtils.isEmpty(bean.title)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An empty title keeps the previous one, which at first is the fixed default text.
        if (!TextUtils.isEmpty(bean.title)) {
            tvTitle.setText(bean.title);
        }
        tvContent.setText(bean.content == null ? "" : bean.content);
        tvTime.setText(bean.createTime == null ? "" : bean.createTime);
        // The badge shows only for a positive count: 0 hides it, while 3 shows "3".
        tvUnread.setVisibility(bean.unreadCount > 0 ? VISIBLE : GONE);
        tvUnread.setText(String.valueOf(bean.unreadCount));
    }

    private void openNotice() {
        // Without a stored notice or with an empty url, a tap does nothing.
        if (mNursingMsgBean == null || TextUtils.isEmpty(mNursingMsgBean.url)) return;
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("router", mNursingMsgBean.url);
        // isFullPath is 1 when the url starts with "http", which covers "https" too. A relative
        // path gives 0.
        intent.putExtra("isFullPath", mNursingMsgBean.url.startsWith("http") ? 1 : 0);
        intent.putExtra("isNursingMsg", true);
        // Starting an activity from a non-Activity context needs NEW_TASK, otherwise startActivity
        // throws.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int value) {
        // The cast truncates toward zero: 5 dp at density 2.75 is 13.75, which gives 13 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
