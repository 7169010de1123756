/*
 * Builds the "my invitation" page from the base class's layout hook and sets up only the toolbar.
 * The toolbar gets a white background and a hidden back control, and its right-hand title opens
 * the invitation history screen. The visibility and resume hooks only call the base class.
 */
package cn.elbefen.core.fragment.myinvitation;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.MyInvitationHistoryActivity;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.member.MemberLayout;

/**
 * 功能描述：(我的邀请)
 */
public class MyInvitationFragment extends BaseFragment {
    private MemberLayout member_layout;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_myinvitation_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //设置头布局内容
        view.findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#ffffff"));
        // INVISIBLE, unlike GONE, keeps the back control's space, so the other toolbar items stay
        // where the layout puts them.
        view.findViewById(R.id.ll_title_back).setVisibility(View.INVISIBLE);
        TextView tvRightTitle = view.findViewById(R.id.toolbar_right_title);
        tvRightTitle.setVisibility(View.VISIBLE);
        // The right-hand title starts out hidden in the layout, so it has to be made visible and
        // given its text here before it can be clicked.
        tvRightTitle.setText(getResources().getString(R.string.text_my_invitation_history));
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the history activity from this fragment's host activity.
                Intent intent = new Intent(getActivity(), MyInvitationHistoryActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
