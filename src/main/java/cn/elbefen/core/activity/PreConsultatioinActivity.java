/*
 * Runs the pre-consultation step of a chat. It reads the chat info and department id from the
 * launch intent and registers with EventBus while it lives. A NotifyEvent carrying a
 * PreConsultationInfo opens the matching questionnaire page in WebViewActivity. The finish
 * message, or the web page returning RESULT_CODE_PREVIOUS_URL, closes the screen.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.module.preConsultation.PreConsultationInfo;
import cn.elbefen.core.view.home.preConsultation.PreConsultationLayout;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预问诊
 */
public class PreConsultatioinActivity extends BaseActivity {
    private PreConsultationLayout id_PreConsultationLayout;
    /**
     * Supplies the group id, patient account and visit number placed in the questionnaire URL.
     */
    private ChatInfo chatInfo;
    private String deptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_consultation);
        id_PreConsultationLayout = this.findViewById(R.id.id_PreConsultationLayout);
        chatInfo = (ChatInfo)getIntent().getSerializableExtra("chatInfo");
        // Only read back through getDeptId.
        deptId = getIntent().getStringExtra("deptId");
        EventBus.getDefault().register(this);
    }

    public String getDeptId(){
        return deptId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and calls this on the
     * thread that posted the event, whatever the method's name suggests.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if ("MSG_TYPE_PRECONSULTATION".equals(event.getMsg())) {
            Object context = event.getContext();
            // Events with this message but any other payload type are ignored.
            if (context != null && context instanceof PreConsultationInfo) {
                PreConsultationInfo preInfo = (PreConsultationInfo)context;
                // Values are URL-encoded into the query string. isView is always empty and
                // visitType is always 2.
                String routerUrl = String.format("/h5/preconsultation?groupId=%s&questionId=%s&questionName=%s&toAccount=%s&visitNumber=%s&isView=%s&templateId=%s&visitType=2",
                        Uri.encode(String.valueOf(chatInfo.getId())),
                        Uri.encode(String.valueOf(preInfo.questionId)),
                        Uri.encode(String.valueOf(preInfo.name)),
                        Uri.encode(String.valueOf(chatInfo.getPatientId())),
                        Uri.encode(String.valueOf(chatInfo.getVisitNumber())),
                        "",
                        Uri.encode(String.valueOf(preInfo.id)));

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("router", routerUrl);
                // 34 is the request code passed with this web page.
                startActivityForResult(intent, 34);
            }
        }else if ("MSG_TYPE_PRECONSULTATION_FINISH".equals(event.getMsg())){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code. Any child screen that returns
        // RESULT_CODE_PREVIOUS_URL closes this screen.
        if (resultCode == WebViewBusiness.RESULT_CODE_PREVIOUS_URL){
            finish();
        }
    }
}
