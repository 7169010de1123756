/*
 * Shows the invitation history for doctors in a layout, hands that layout a tab layout supplied
 * from outside, and reloads the layout each time the fragment resumes.
 */
package cn.elbefen.core.fragment.Mine;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.mine.myinvitation.history.view.InvitationDoctorsHistoryLayout;
import cn.elbefen.framework.base.CustomTabLayout;

public class InvitationDoctorsHistoryFragment extends BaseFragment {

    /**
     * Found in initView, so it stays null until the view exists.
     */
    private InvitationDoctorsHistoryLayout mInvitationDoctorsHistoryLayout;
    private CustomTabLayout mCustomTabLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_invitation_doctors_history;
    }

    @Override
    protected void initView(View view) {
        mInvitationDoctorsHistoryLayout = view.findViewById(R.id.InvitationDoctorsHistoryLayout);
        // The tab layout only reaches the view if setCustomTabLayout was called before initView; a
        // later call only stores the field.
        if (mCustomTabLayout != null){
            mInvitationDoctorsHistoryLayout.setCustomTabLayout(mCustomTabLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that happens before initView has found the layout.
        if (mInvitationDoctorsHistoryLayout != null){
            mInvitationDoctorsHistoryLayout.onResume();
        }
    }

    public void setCustomTabLayout(CustomTabLayout mCustomTabLayout) {
        this.mCustomTabLayout = mCustomTabLayout;
    }
}
