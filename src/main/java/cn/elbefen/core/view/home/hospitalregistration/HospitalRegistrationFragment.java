/*
 * Fragment that only supplies layout_fragment_my_patient as its layout; everything else comes from
 * BaseFragment.
 */
package cn.elbefen.core.view.home.hospitalregistration;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;

public class HospitalRegistrationFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_my_patient;
    }
}
