/*
 * Patient-invitation screen that only supplies its layout; BaseFragment handles the inflation.
 */
package cn.elbefen.core.fragment.Home;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;

public class InvitationPatientsFragment extends BaseFragment {



    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_invitation_patients;
    }


}
