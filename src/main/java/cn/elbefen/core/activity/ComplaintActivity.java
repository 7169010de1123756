/*
 * Collects and submits a complaint. The user picks a type from a bottom dialog and types the text
 * while a counter shows its length. On commit, the code checks that a type is set and the text is
 * not blank, then asks for confirmation in a dialog. commitComplaint then sends a parameter map
 * through a presenter service from a factory, and the presenter callbacks decide whether the page
 * closes.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.sso.view.BottomDlg;
import cn.elbefen.uikit.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明： 提交投诉
 */

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 所选类型
     */
    private RelativeLayout rl_select_type;

    /**
     * 投诉内容
     */
    private EditText et_complaint;

    /**
     * 投诉内容字数
     */
    private TextView tv_content_num;

    /**
     * 已选类型
     */
    private TextView tv_selected_type;

    /**
     * 提交投诉
     */
    private TextView tv_commit;

    /**
     * 类别
     */
    private String mTypeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initView();
    }

    private void initView() {
        setTitle("投诉");
        rl_select_type = findViewById(R.id.rl_select_type);
        et_complaint = findViewById(R.id.et_complaint);
        tv_content_num = findViewById(R.id.tv_content_num);
        tv_selected_type = findViewById(R.id.tv_selected_type);
        tv_commit = findViewById(R.id.tv_commit);
        // All three clickable views share this activity's onClick, which dispatches on the view
        // id.
        rl_select_type.setOnClickListener(this);
        et_complaint.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        addLefticon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                softKeyBoard(et_complaint, false);
                finish();
            }
        });
        et_complaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter changes only for lengths 0 to 299, shown as for example "42/300". At
                // 300 or more the method returns early, so the last count shown stays on screen.
                int complaintLength = s.length();
                if (complaintLength >= 300) {
                    return;
                }
                tv_content_num.setText(complaintLength + "/300");
            }
        });

    }

    /**
     * 键盘的收放
     *
     * @param mEditText
     * @param mIsShow
     */
    public void softKeyBoard(EditText mEditText, boolean mIsShow) {
        // Hiding uses the edit text's window token. It does nothing if the input method service is
        // unavailable.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            if (mIsShow) {
                imm.showSoftInput(mEditText, 0);
            } else {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the keyboard before the type dialog opens. A confirmed choice sets both the stored
        // type and its label, while cancelling clears only the stored type and leaves the label as
        // it was.
        if (id == R.id.rl_select_type) {
            softKeyBoard(et_complaint, false);
            BottomDlg.dlgTips(this, new BottomDlg.OnClickCallBack() {
                @Override
                public void onSureClick(String typeName) {
                    mTypeStr = typeName;
                    tv_selected_type.setText(typeName);
                }

                @Override
                public void onCancelClick() {
                    mTypeStr = "";
                }
            });

        } else if (id == R.id.et_complaint) {
            // Tapping the text field asks for the keyboard explicitly.
            softKeyBoard(et_complaint, true);

        } else if (id == R.id.tv_commit) {
            softKeyBoard(et_complaint, false);
            // Both checks run before the confirm dialog. A null or empty type is rejected first,
            // then text that is empty after trimming, for example three spaces.
            if (TextUtils.isEmpty(mTypeStr)) {
                Toast.makeText(ComplaintActivity.this, "请选择类型", Toast.LENGTH_LONG).show();
                return;
            }
            String content = et_complaint.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(ComplaintActivity.this, "请描述投诉信息", Toast.LENGTH_LONG).show();
                return;
            }
            Log.d("ComplaintActivity","mTypeStr" + mTypeStr);
            // The trimmed content is captured when commit is tapped, so edits made while the
            // confirm dialog is open are not sent.
            DialogUtils.dlgContentTips(this, "您确定提交本次投诉吗？", new DialogUtils.OnClickCallBack() {
                @Override
                public void onSureClick() {
                    commitComplaint(content);
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }

    private void commitComplaint(String content) {
        // The type and text are packed into one string joined by "[]" under the patientId key,
        // with type fixed at 1000. For example, type A with text "late" gives "A[]late".
        Map<String, Object> parm = new HashMap<>();
        parm.put("patientId", mTypeStr + "[]" + content);
        parm.put("type", 1000);
        // The service is looked up by the complaint enum's name. If the factory returns null, the
        // method returns and nothing is sent or shown.
        OnPresentService onPresentService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.CHAT_COMPLAINT_P.getNameType());
        if (onPresentService == null) {
            return;
        }
        // Only success ends in complaintResult, which closes the page. A failure shows its message
        // (onToastMessage, followed by onFail) and the page stays open.
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object baseModel) {
                complaintResult();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String msg) {
                Toast.makeText(ComplaintActivity.this, TextUtils.isEmpty(msg) ? "投诉提交失败" : msg, Toast.LENGTH_LONG).show();
            }
        });
        // The callback is attached before onApply, so it is in place to receive this request's
        // result.
        onPresentService.onApply(parm);
    }

    private void complaintResult() {
        Toast.makeText(ComplaintActivity.this, "投诉提交成功", Toast.LENGTH_LONG).show();
        finish();
    }
}
