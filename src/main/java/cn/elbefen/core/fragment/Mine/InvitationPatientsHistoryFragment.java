/*
 * Shows the invitation history for patients, passes an externally supplied tab layout to that
 * view, and reloads the view whenever the fragment resumes.
 */
package cn.elbefen.core.fragment.Mine;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.mine.myinvitation.history.view.InvitationPatientsHistoryLayout;
import cn.elbefen.framework.base.CustomTabLayout;

public class InvitationPatientsHistoryFragment extends BaseFragment {

    private InvitationPatientsHistoryLayout mInvitationPatientsHistoryLayout;
    private CustomTabLayout mCustomTabLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_invitation_patients_history;
    }

    @Override
    protected void initView(View view) {
        mInvitationPatientsHistoryLayout = view.findViewById(R.id.id_InvitationPatientsHistoryLayout);
        // setCustomTabLayout has to be called before the view is built; a call made afterwards is
        // never forwarded to the layout.
        if (mCustomTabLayout != null){
            mInvitationPatientsHistoryLayout.setCustomTabLayout(mCustomTabLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume that happens before initView has assigned the layout.
        if (mInvitationPatientsHistoryLayout != null){
            mInvitationPatientsHistoryLayout.onResume();
        }
    }

    public void setCustomTabLayout(CustomTabLayout mCustomTabLayout) {
        this.mCustomTabLayout = mCustomTabLayout;
    }
}
