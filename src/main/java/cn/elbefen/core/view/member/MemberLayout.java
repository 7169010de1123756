/*
 * Member-management screen with two tabs, a THC patient list and an IHC panel, plus a button that
 * opens the invitation screen. setClickThc and setClickIhc switch which panel is visible. The
 * selected tab gets a drawable background and full alpha, and the other tab is dimmed to 0.3.
 * getDate switches back to the THC tab, clears the list and reloads it. refreshList only reloads,
 * without clearing or changing the tab. The class extends FrameLayout directly and calls
 * initWidget from every constructor.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.MyInvitationActivity;
import cn.elbefen.core.view.mine.MineIhcLayout;

/***
 * 会员管理
 */
public class MemberLayout extends FrameLayout implements View.OnClickListener {

    private TextView tv_member_thc;
    private TextView tv_member_ihc;
    private TextView tv_patient_invitation; // 患者邀请
    private MemberPatientLayout member_thc;
    private MineIhcLayout member_ihc;

    public MemberLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MemberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_member, this);
        tv_member_thc = findViewById(R.id.tv_member_thc);
        tv_patient_invitation = findViewById(R.id.tv_patient_invitation);
        tv_member_ihc = findViewById(R.id.tv_member_ihc);
        member_ihc = findViewById(R.id.member_ihc);
        member_thc = findViewById(R.id.member_thc);

        tv_member_thc.setOnClickListener(this);
        tv_member_ihc.setOnClickListener(this);
        tv_patient_invitation.setOnClickListener(this);
    }

    /**
     * Goes back to the THC tab first so the reloaded list is the one on screen.
     */
    public void getDate() {
        setClickThc();
        if (member_thc != null) {
            // clearList runs before getdate, so the reload starts from an empty list.
            member_thc.clearList();
        }
        if (member_thc != null) {
            member_thc.getdate();
        }
    }

    /**
     * Reloads the THC list without clearing it and without changing the selected tab.
     */
    public void refreshList() {
        if (member_thc != null) {
            member_thc.getdate();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_member_thc) {
            setClickThc();
        }
        if (view.getId() == R.id.tv_member_ihc) {
            setClickIhc();
        }

        if (view.getId() == R.id.tv_patient_invitation) {
            // Opens the invitation screen without changing the selected tab.
            Intent inviteIntent = new Intent(getContext(), MyInvitationActivity.class);
            getContext().startActivity(inviteIntent);
        }
    }

    public void setClickThc() {
        member_ihc.setVisibility(GONE);
        member_thc.setVisibility(VISIBLE);
        tv_member_thc.setBackgroundResource(R.drawable.bg_membert_ihc);
        tv_member_thc.setAlpha(1f);
        tv_member_ihc.setBackgroundResource(R.color.bg_all);
        tv_member_ihc.setAlpha(0.3f);
    }

    public void setClickIhc() {
        member_thc.setVisibility(GONE);
        member_ihc.setVisibility(VISIBLE);
        // The IHC data is requested again every time its tab is chosen, including repeated taps on
        // an already selected tab.
        member_ihc.getDate();
        tv_member_thc.setBackgroundResource(R.color.bg_all);
        tv_member_thc.setAlpha(0.3f);
        tv_member_ihc.setBackgroundResource(R.drawable.bg_membert_ihc);
        tv_member_ihc.setAlpha(1f);
    }
}
