/*
 * A frame layout that inflates a data-bound doctor card view and wires a DoctorCardViewModel and
 * an AdapterDoctorCard into that binding. initWidget builds the adapter, hands it to the view
 * model and sets both on the binding. sendMessage then asks the view model for the doctor cards
 * that match a message and a type.
 */
package cn.elbefen.core.view.message.doctorcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterDoctorCard;
import cn.elbefen.core.module.message.DoctorCard;
import cn.elbefen.core.module.message.DoctorCardViewModel;
import cn.elbefen.core.mvvm.LayoutDoctorCardBinding;
import cn.elbefen.uikit.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DoctorCardLayout extends BaseFrameLayout {

    private DoctorCardViewModel mDoctorCardViewModel;
    private AdapterDoctorCard mAdapterDoctorCard;

    public DoctorCardLayout(Context context) {
        super(context);
    }

    public DoctorCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoctorCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attachToRoot set to true, so the card becomes a child of this view. A single
     * adapter instance is shared by the view model and the binding, so both work on the same data.
     */
    @Override
    protected void initWidget(Context context) {
        LayoutDoctorCardBinding mLayoutDoctorCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_doctor_card,
                this,
                true);

        AdapterDoctorCard adapterDoctorCard = new AdapterDoctorCard(getContext());
        mDoctorCardViewModel = new DoctorCardViewModel(adapterDoctorCard);
        mLayoutDoctorCardBinding.setMDoctorCardViewModel(mDoctorCardViewModel);
        mLayoutDoctorCardBinding.setMAdapterDoctorCard(adapterDoctorCard);
    }


    public List<DoctorCard> sendMessage(String msg, String type) {
        // Returns an empty list instead of null when initWidget has not set the view model, so
        // callers can iterate the result directly.
        if (mDoctorCardViewModel != null)
            return mDoctorCardViewModel.getDoctorList(msg, type);
        else
            return new ArrayList<>();
    }


}
