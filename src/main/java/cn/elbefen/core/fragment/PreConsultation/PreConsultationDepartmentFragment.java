/*
 * Binds the PreConsultationFragmentLayout from the shared preconsultation group layout, sets its
 * category to 3 in initView, and passes each later onResume on to that layout.
 */
package cn.elbefen.core.fragment.PreConsultation;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.view.home.preConsultation.PreConsultationFragmentLayout;

public class PreConsultationDepartmentFragment extends BaseFragment {

    private PreConsultationFragmentLayout id_PreConsultationFragmentLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_preconsultation_group;
    }

    @Override
    protected void initView(View v) {
        id_PreConsultationFragmentLayout = v.findViewById(R.id.id_PreConsultationFragmentLayout);
        // Category 3 is the only difference from the sibling fragments, which inflate the same
        // layout with 1, 2 and 4.
        id_PreConsultationFragmentLayout.setCategory(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field stays null until initView has run, so an earlier resume forwards nothing.
        if(id_PreConsultationFragmentLayout != null){
            id_PreConsultationFragmentLayout.onResume();
        }
    }
}
