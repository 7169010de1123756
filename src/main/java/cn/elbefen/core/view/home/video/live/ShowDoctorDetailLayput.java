/*
 * Inflates the doctor detail layout, binds a new ShowDoctorModel to it, and lets callers push a
 * detail string into that model. Updates arriving before initWidget has created the model are
 * dropped instead of failing.
 */
package cn.elbefen.core.view.home.video.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.mvvm.LiveVideoShowBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class ShowDoctorDetailLayput extends BaseFrameLayout {

    private ShowDoctorModel mShowDoctorModel;

    public ShowDoctorDetailLayput(Context context) {
        super(context);
    }

    public ShowDoctorDetailLayput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowDoctorDetailLayput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // The binding holds the model created on the next line; no Activity is passed to it,
        // unlike the edit-video layouts.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_doctor_show_detail,this,true);
        ((LiveVideoShowBinding)binding).setMShowDoctorModel(mShowDoctorModel = new ShowDoctorModel());

    }

    /**
     * Returns silently while the model is null; otherwise the text becomes the model's
     * doctorDetail, which the bound layout reads.
     */
    public void setVideoImage(String text){
        if(null == mShowDoctorModel){
            return;
        }
        mShowDoctorModel.setDoctorDetail(text);
    }



}
