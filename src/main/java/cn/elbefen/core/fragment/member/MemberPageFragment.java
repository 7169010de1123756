/*
 * Hosts a member list view that is bound in initView from the base class's layout id. It reloads
 * through getDate when the fragment is shown again and through refreshList on each resume. Both
 * calls are skipped if the view was not found.
 */
package cn.elbefen.core.fragment.member;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.member.MemberLayout;

public class MemberPageFragment extends BaseFragment {

    private MemberLayout member_layout;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_member;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        member_layout = view.findViewById(R.id.member_layout);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens when the fragment is hidden. The member data is reloaded only when it is
        // shown again.
        if (hidden) return;
        if (member_layout != null) {
            member_layout.getDate();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //刷新会员列表
        if (member_layout != null) {
            member_layout.refreshList();
        }
    }
}
