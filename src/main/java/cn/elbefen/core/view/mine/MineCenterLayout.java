/*
 * Shows a set of consultation and video counts through data binding. initWidget inflates the bound
 * layout and gives it one HomeVideoCountInfo, which stays the bound object for the life of the
 * view. getDate asks the presenter registered under HOME_TEXT_IMAGE_COUNT to load into that
 * object, with this view as the callback. onSuccess copies the returned counts field by field into
 * the same bound object, then fills in image and video names from the logged-in user when they are
 * present. MineLayout calls getDate again each time it resumes.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvvm.MineCenterBinding;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;

public class MineCenterLayout extends FrameLayout implements OnPreCallback{

    /**
     * The layout is bound to this one instance, so updates must go through its setters; replacing
     * the reference would leave the binding showing the old object.
     */
    private HomeVideoCountInfo mHomeVideoCountInfo;


    public MineCenterLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public MineCenterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MineCenterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }




    public void initWidget(Context context){
        MineCenterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mine_center_layout,
                this, true);
        // Created before getDate runs, because onApply receives it and onSuccess later writes into
        // it.
        mHomeVideoCountInfo = new HomeVideoCountInfo();
        binding.setMHomeVideoCountInfo(mHomeVideoCountInfo);
        getDate();
    }

    public void getDate(){

        // If the factory returns no service for this type, no request is made and the counts keep
        // their current values.
        OnPresentService  chatService =  OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TEXT_IMAGE_COUNT.getNameType());
        if (chatService == null) {
            return;
        }
        chatService.setOnPreCallback(MineCenterLayout.this);
        chatService.onApply(mHomeVideoCountInfo);
    }

    @Override
    public void onSuccess(Object data) {
        // The result is cast to HomeVideoCountInfo, and its fields are copied rather than the
        // object assigned, so the binding stays attached to mHomeVideoCountInfo.
        HomeVideoCountInfo mHomeVideoCountInfoNew = (HomeVideoCountInfo) data;
        mHomeVideoCountInfo.setConsultNum(((HomeVideoCountInfo) data).getConsultNum());
        mHomeVideoCountInfo.setVideoNum(((HomeVideoCountInfo) data).getVideoNum());
        mHomeVideoCountInfo.setOutpatientNum(((HomeVideoCountInfo) data).getOutpatientNum());
        mHomeVideoCountInfo.setImageTextNum(((HomeVideoCountInfo) data).getImageTextNum());
        mHomeVideoCountInfo.setFastNum(mHomeVideoCountInfoNew.getFastNum());
        mHomeVideoCountInfo.setTelephoneConsultationNum(mHomeVideoCountInfoNew.getTelephoneConsultationNum());
        mHomeVideoCountInfo.setTelephoneConsultNum(mHomeVideoCountInfoNew.getTelephoneConsultNum());
        mHomeVideoCountInfo.setConsultVideoNum(mHomeVideoCountInfoNew.getConsultVideoNum());

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        // A null name on the user leaves the previously shown label in place instead of blanking
        // it.
        if(userInfo.mImageName!=null) {
            mHomeVideoCountInfo.setImageName(userInfo.mImageName);
        }
        if(userInfo.mVideoName!=null) {
            mHomeVideoCountInfo.setVideoName(userInfo.mVideoName);
        }

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToastMessage(String toastMessage) {

    }
}
