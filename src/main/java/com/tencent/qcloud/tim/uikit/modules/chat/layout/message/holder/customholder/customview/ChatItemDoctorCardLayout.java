/*
 * Shows a doctor card inside a chat item. initWidget inflates the layout through data binding and
 * binds it to one RespDoctorInfo that this view owns. setResp later copies fields from an incoming
 * RespDoctorInfo into that bound instance, and the setters' change notifications refresh the
 * layout. setResp depends on initWidget having run first, because the bound model and the flow
 * layout are both set there.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.declare.view.FlowLayout;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.qcloud.tim.uikit.DoctorCardItemBinding;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.RespDoctorInfo;

public class ChatItemDoctorCardLayout extends BaseFrameLayout {


    /**
     * Bound model created once in initWidget. setResp changes this object instead of replacing it,
     * so the binding keeps pointing at the same instance.
     */
    private RespDoctorInfo mRespDoctorInfo;
    private FlowLayout fl_home_title_tag;


    public ChatItemDoctorCardLayout(Context context)
    {
        super(context);
    }

    public ChatItemDoctorCardLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ChatItemDoctorCardLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context)
    {
        DoctorCardItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_item_doctor_card_layout, this, true);
        mRespDoctorInfo = new RespDoctorInfo();
        dataBinding.setMRespDoctorInfo(mRespDoctorInfo);

        fl_home_title_tag = findViewById(R.id.fl_mine_title_tag);

    }

    public void setResp(RespDoctorInfo respDoctorInfo)
    {
        mRespDoctorInfo.setName(respDoctorInfo.getDoctorName());
        // The designation joins two fields with a bar, so "Chief" and "Cardiology" become
        // "Chief|Cardiology". A null side is rendered as "null" by string concatenation.
        mRespDoctorInfo.setDoctorDesignation(respDoctorInfo.skillsTitle2Name + "|" + respDoctorInfo.ihStaffSubjectName);
        mRespDoctorInfo.setPhoto(respDoctorInfo.photo);
        mRespDoctorInfo.setDoctorDesc(respDoctorInfo.infoRemark);
        // The tag text goes directly to the flow layout instead of through the bound model.
        fl_home_title_tag.addMineListView(respDoctorInfo.infoText);
    }


}
