/*
 * Builds the settings panel of the mine screen. It inflates one layout, points every entry view at
 * this single click handler, and hides some entries based on the logged-in user's doctor type.
 * onClick routes each click by view id: it opens an activity, loads a web page by router path, or
 * runs logout. The exit entry is disabled while logout runs and is re-enabled only on error, since
 * success finishes the host activity.
 */
package cn.elbefen.core.view.setting;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.AboutActivity;
import cn.elbefen.core.activity.AccountBindActivity;
import cn.elbefen.core.activity.BusinessSettingsActivity;
import cn.elbefen.core.activity.WorkSettingActivity;
import cn.elbefen.core.activity.mine.PushSettttingActivitty;
import cn.elbefen.core.activity.mine.UpDateSettttingActivitty;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.ChangePwdActivity;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.utils.NewIntentUtils;

public class MineSettingLayout extends FrameLayout implements View.OnClickListener {
    private TextView view_mine_about;
    /**
     * Has no click listener; it is looked up only so it can be hidden for doctor type 2.
     */
    private RelativeLayout rl_swtich;
    private TextView view_mine_password_setting;
    private TextView view_exit;
    private TextView view_doctorPrivacyPolicy;
    private View view_mine_update_version;
    private View view_mine_quick_reply_setting;
    private View view_mine_business_settings;
    private View view_mine_accout_bind;
    private View view_word_not_work_setting;
    private View view_mine_business_push;

    /**
     * Every constructor ends in initViews, so the layout is built the same way whether the view is
     * created in code or inflated from XML.
     */
    public MineSettingLayout(Context context) {
        super(context);
        initViews();
    }

    public MineSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MineSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this FrameLayout, which is
        // why the findViewById calls below can find them.
        inflate(getContext(), R.layout.layout_mine_setting, this);
        view_mine_about = findViewById(R.id.view_mine_about);
        view_mine_password_setting = findViewById(R.id.view_mine_password_setting);
        view_mine_about.setOnClickListener(this);
        view_mine_password_setting.setOnClickListener(this);
        rl_swtich = findViewById(R.id.rl_swtich);
        view_exit = findViewById(R.id.view_exit);
        view_exit.setOnClickListener(this);
        view_doctorPrivacyPolicy = findViewById(R.id.view_doctorPrivacyPolicy);
        view_doctorPrivacyPolicy.setOnClickListener(this);
        view_mine_update_version = findViewById(R.id.view_mine_update_version);
        view_mine_quick_reply_setting = findViewById(R.id.view_mine_quick_reply_setting);
        view_mine_quick_reply_setting.setOnClickListener(this);
        view_mine_business_settings = findViewById(R.id.view_mine_business_settings);
        view_mine_business_settings.setOnClickListener(this);
        view_mine_accout_bind = findViewById(R.id.view_mine_accout_bind);
        view_mine_accout_bind.setOnClickListener(this);
        view_word_not_work_setting = findViewById(R.id.view_word_not_work_setting);
        view_word_not_work_setting.setOnClickListener(this);
        view_mine_update_version.setOnClickListener(this);
        view_mine_business_push = findViewById(R.id.view_mine_business_push);
        view_mine_business_push.setOnClickListener(this);
        // getUserInfo returns Object, so it is cast to UserInfo. The user is read once per
        // construction, so later changes to the user do not alter visibility here.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // An empty doctorType leaves every entry visible and skips the parse below.
        if(userInfo.doctorType.equals("")){
            return;
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text. For example, "2"
        // parses to 2 and hides three entries, while "1" leaves them shown.
        int doctorType = Integer.valueOf(userInfo.doctorType);
        if (doctorType == 2) {
            //替他医生不显示账户绑定和业务设置
            rl_swtich.setVisibility(GONE);
            view_mine_accout_bind.setVisibility(GONE);
            view_mine_business_settings.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // When canNewIntent returns false, the click is dropped before any branch runs.
        if (!NewIntentUtils.canNewIntent()) {
            return;
        }
        // The first four entries form an else-if chain and the rest are separate ifs. Each test
        // compares the clicked view's id, so the entry whose id matches decides the action.
        if (R.id.view_mine_about == view.getId()) {
            //关于
            Intent intent = new Intent(getContext(), AboutActivity.class);
            getContext().startActivity(intent);
        } else if (R.id.view_mine_password_setting == view.getId()) {
            //修改密码
            Intent intent = new Intent(getContext(), ChangePwdActivity.class);
            getContext().startActivity(intent);
        } else if (R.id.view_exit == view.getId()) {
            // Disabling the exit entry first stops repeated taps from sending more logout requests
            // while one is pending.
            view_exit.setClickable(false);
            SsoNetUtil.logout(getContext(), new IBaseCallBack() {
                // On success the host is finished through a cast to BaseActivity, so this layout
                // must sit inside a BaseActivity; the exit entry stays disabled.
                @Override
                public void onSuccess(Object model) {
                    ((BaseActivity) getContext()).finish();
                }

                // On failure the exit entry becomes clickable again so the user can retry.
                @Override
                public void onError(String errorMsg, int error, String code) {
                    view_exit.setClickable(true);
                }
            });
        } else if (R.id.view_doctorPrivacyPolicy == view.getId()) {
            //查看医生隐私权协议
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // WebViewActivity reads the page to show from the router extra; the quick reply entry
            // below uses the same key.
            intent.putExtra("router", "/agreement/doctorPrivacyPolicy");
            getContext().startActivity(intent);
        }
        if(R.id.view_mine_business_settings == view.getId()){
            //业务设置
            Intent intent = new Intent(getContext(), BusinessSettingsActivity.class);
            getContext().startActivity(intent);
        }
        if (view.getId() == R.id.view_mine_quick_reply_setting) {
            //快速回复
            String router = String.format("/fastReply/home?everJK=r8vac4o1ajb");
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("router", router);
            getContext().startActivity(intent);
        }
        if(view.getId() == R.id.view_mine_accout_bind){
            // Account binding, work settings and push settings start through their activity's
            // Builder and launch, not a plain Intent.
            new AccountBindActivity.Builder(getContext())
                    .launch();
        }
        if(view.getId() == R.id.view_word_not_work_setting){
            new WorkSettingActivity.Builder(getContext()).launch();
        }
        if(view.getId() == R.id.view_mine_update_version){
            //版本更新
            Intent intent = new Intent(getContext(), UpDateSettttingActivitty.class);
            getContext().startActivity(intent);
        }
        if(view.getId() == R.id.view_mine_business_push){
            //推送消息设置
            new PushSettttingActivitty.Builder(getContext()).launch();
        }
    }
}
