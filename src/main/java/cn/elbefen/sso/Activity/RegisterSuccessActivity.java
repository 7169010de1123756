/*
 * Shows the guide screen after registration and sends the user on from there. onCreate loads the
 * layout, reads the phone extra, then wires four buttons to one onClick. Three of them open
 * CertificationActivity, each with a different doctorType; the fourth goes to
 * LoginPhoneCodeActivity and finishes this screen.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;

/**
 * 注册成功的引导页
 */
public class RegisterSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Phone number from the launching intent, passed through StringUtils.isNull in intentData;
     * only the doctorType 2 branch forwards it.
     */
    private String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_success_activity);
        // intentData runs before initView, so mPhone is set before any button can be clicked.
        intentData();
        initView();
    }

    private void intentData() {
        mPhone = getIntent().getStringExtra("phone");
        mPhone = StringUtils.isNull(mPhone);
    }

    /**
     * 初始化View
     */
    private void initView() {
        Button btn_certification_medicine = findViewById(R.id.btn_certification_medicine);
        Button btn_certification = findViewById(R.id.btn_certification);
        Button btn_certification_rep = findViewById(R.id.btn_certification_rep);
        Button btn_close = findViewById(R.id.btn_close);
        btn_certification.setOnClickListener(this);
        btn_certification_medicine.setOnClickListener(this);
        btn_certification_rep.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three certification branches share the same target and the
        // fromSelDoctorOrMedicine flag and differ only in doctorType (0, 1 or 2). They leave this
        // activity on the back stack.
        int id = v.getId();
        if(id == R.id.btn_certification){
            //启动医生认证
            Intent intent = new Intent(this, CertificationActivity.class);
            intent.putExtra("doctorType", 0);
            intent.putExtra("fromSelDoctorOrMedicine", true);
            startActivity(intent);
        }else if(id == R.id.btn_certification_medicine){
            //启动药师认证
            Intent intent = new Intent(this, CertificationActivity.class);
            intent.putExtra("doctorType", 1);
            intent.putExtra("fromSelDoctorOrMedicine", true);
            startActivity(intent);
        }else if(id == R.id.btn_certification_rep){
            //启动往代认证
            Intent intent = new Intent(this, CertificationActivity.class);
            intent.putExtra("doctorType", 2);
            intent.putExtra("phone", mPhone);
            intent.putExtra("fromSelDoctorOrMedicine", true);
            startActivity(intent);
        }else if(id == R.id.btn_close){
            toLogin();
        }
    }

    /**
     * 跳转致登录界面
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginPhoneCodeActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from the login page does not return here.
        finish();
    }

}
