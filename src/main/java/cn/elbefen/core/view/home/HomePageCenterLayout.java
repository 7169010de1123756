/*
 * A data-bound home card showing consultation counts. It creates two model objects, binds them to
 * the layout, and passes them to factory-supplied services. setGone hands the HomeShow model to a
 * network service. getDate then makes this view the presenter's callback and applies the count
 * model. onSuccess copies five counts and the user's image and video names into the existing bound
 * HomeVideoCountInfo instead of replacing it, so the binding keeps the same reference.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.HomeShow;
import cn.elbefen.core.module.patient.HomeVideoCountInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvvm.HomePageCenterBinding;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * @Name HomePageCenterLayout
 * @Pack cn.elbefen.core.view.home
 */
public class HomePageCenterLayout extends FrameLayout implements OnPreCallback {
    private HomeVideoCountInfo mHomeVideoCountInfo;
    private HomeShow mHomeShow;

    public HomePageCenterLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }


    /**
     * The models must be created and bound before getDate runs, because the services receive these
     * exact instances.
     */
    public void initWidget(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        HomePageCenterBinding homePageCenterBinding = DataBindingUtil.inflate(layoutInflater, R.layout.home_page_center, this, true);
        mHomeVideoCountInfo = new HomeVideoCountInfo();
        homePageCenterBinding.setMHomeVideoCountInfo(mHomeVideoCountInfo);
        mHomeShow = new HomeShow();
        homePageCenterBinding.setMHomeShow(mHomeShow);
        getDate();
    }

    /**
     * Sends mHomeShow to the service registered for the text-image show type. When the factory has
     * no service for that type, nothing is requested.
     */
    public void setGone() {
        OnNetWorkService netWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_TEXT_IMAGE_IS_SHOW.getNameType());
        if (netWorkService == null) {
            return;
        }
        netWorkService.onRequest(mHomeShow);
    }

    public void getDate() {
        // setGone runs even if the presenter lookup below finds nothing.
        setGone();
        OnPresentService onPresentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TEXT_IMAGE_COUNT.getNameType());
        if (onPresentService == null) {
            return;
        }
        // The callback is set before onApply so that results reach onSuccess, onFail or
        // onToastMessage on this view.
        onPresentService.setOnPreCallback(this);
        /**
         * 设置首页数据
         */
        onPresentService.onApply(mHomeVideoCountInfo);
    }


    @Override
    public void onSuccess(Object o) {
        // Expects a HomeVideoCountInfo payload. Each field is copied one by one into
        // mHomeVideoCountInfo.
        HomeVideoCountInfo homeVideoCountInfo = (HomeVideoCountInfo) o;
        mHomeVideoCountInfo.setConsultNum(homeVideoCountInfo.getConsultNum());
        mHomeVideoCountInfo.setVideoNum(homeVideoCountInfo.getVideoNum());
        mHomeVideoCountInfo.setOutpatientNum(homeVideoCountInfo.getOutpatientNum());
        mHomeVideoCountInfo.setImageTextNum(homeVideoCountInfo.getImageTextNum());
        mHomeVideoCountInfo.setFastNum(homeVideoCountInfo.getFastNum());
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // The names are only overwritten when the user info has them. A null keeps whatever the
        // model held before.
        if (userInfo.mImageName != null) {
            mHomeVideoCountInfo.setImageName(userInfo.mImageName);
        }
        if (userInfo.mVideoName != null) {
            mHomeVideoCountInfo.setVideoName(userInfo.mVideoName);
        }
        Log.d("当前的类型是1", userInfo.mImageName + "=====");
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onToastMessage(String message) {
        // The Toast needs a context, so without one the message is dropped.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }


}
