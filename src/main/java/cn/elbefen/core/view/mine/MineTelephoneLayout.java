/*
 * Decides whether a telephone and referral-booking block is shown, through a data-bound
 * MineTelephoneModel. initWidget, an override of the BaseFrameLayout hook, inflates the bound
 * layout and binds a fresh model. Both request methods write only to that model from their network
 * callbacks, so initWidget must have run before either is called. getDate queries the
 * MINE_TELEPHONE_SHOW service and shows the block when the result reads "1". getReferralBookState
 * queries MINE_TELEPHONE_SHOW2 with the code "doctorReferralBook" and shows the block when either
 * the inner or the referral flag is set. Failures change nothing.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.MineTelephoneModel;
import cn.elbefen.core.mvvm.MineTelephoneBinding;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.core.netmodel.my.request.MineDoctorTelephoneRequest;
import cn.elbefen.core.netmodel.my.request.MineDoctorTelephoneRequest2;
import cn.elbefen.core.netmodel.my.result.DoctorBookOpenBean;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.uikit.BaseFrameLayout;

public class MineTelephoneLayout extends BaseFrameLayout {

    private MineTelephoneBinding  mMineTelephoneBinding;

   /**
    * The object the binding observes; the callbacks toggle showPhone and store booking data on it.
    */
   private MineTelephoneModel mMineTelephoneModel;

    public MineTelephoneLayout(@NonNull Context context) {
        super(context);
    }

    public MineTelephoneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineTelephoneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        mMineTelephoneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_telephone_list
                , this,true);

        mMineTelephoneModel = new MineTelephoneModel();

        mMineTelephoneBinding.setMMineTelephoneModel(mMineTelephoneModel);

    }


    /**
     * Sends the user's doctorId unchanged, unlike getReferralBookState, which passes it through
     * StringUtils.isNull first.
     */
    public  void  getDate(){

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        MineDoctorTelephoneRequest mineDoctorTelephoneRequest = new MineDoctorTelephoneRequest();
        mineDoctorTelephoneRequest.id = userInfo.doctorId;

        OnNetWorkService  onNetWorkService = OnMineFacory.
                getChatService(OnMineEnum.MINE_TELEPHONE_SHOW.getNameType());
        // If the factory returns no service for this type, no request is made and the model stays
        // as it was.
        if (onNetWorkService == null) {
            return;
        }

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                // Compares the result's string form, so a String "1" and an Integer 1 both show
                // the phone; any other value hides it.
                if("1".equals(data.toString())){

                    mMineTelephoneModel.setShowPhone(true);

                }else{

                    mMineTelephoneModel.setShowPhone(false);
                }
            }

            @Override
            public void onFail(String failmsg) {

            }
        });

        onNetWorkService.onRequest(mineDoctorTelephoneRequest);
    }


    public  void  getReferralBookState(){
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        MineDoctorTelephoneRequest2 referralBookRequest = new MineDoctorTelephoneRequest2();
        // The id goes through StringUtils.isNull before being sent, and the code field selects the
        // referral-book setting.
        referralBookRequest.id = StringUtils.isNull(userInfo.doctorId);
        referralBookRequest.code = "doctorReferralBook";

        OnNetWorkService  onNetWorkService = OnMineFacory.
                getChatService(OnMineEnum.MINE_TELEPHONE_SHOW2.getNameType());
        if (onNetWorkService == null) {
            return;
        }

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {

                DoctorBookOpenBean doctorBookOpenBean = (DoctorBookOpenBean)data;

                boolean isInnerOpenState = doctorBookOpenBean.isInnerOpenState();

                boolean isReferralOpenState = doctorBookOpenBean.isReferralOpenState();

                // Example: with inner false and referral true, the block is shown and the bean is
                // stored. With both flags false the block is hidden, but the bean stored by an
                // earlier call stays in the model.
                if(isReferralOpenState || isInnerOpenState){

                    mMineTelephoneModel.setShowPhone(true);
                    mMineTelephoneModel.setDoctorBookOpenBean(doctorBookOpenBean);

                }else{

                    mMineTelephoneModel.setShowPhone(false);
                }
            }

            @Override
            public void onFail(String failmsg) {

            }
        });

        onNetWorkService.onRequest(referralBookRequest);
    }


}
