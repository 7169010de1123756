/*
 * Home screen fragment. Each time it resumes, and each time it becomes visible again after being
 * hidden, it runs two requests. The first fetches registration status, and on success refreshes
 * the home layout, but only when the application-wide certification status equals the success
 * constant. The second fetches drug data and records success or failure in Constants.MyDrugState,
 * which the navigation fragment reads before deciding whether to show its call dialog.
 */
package cn.elbefen.core.fragment.Home;

import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.common.Constants;
import cn.elbefen.core.fragment.BaseFragment;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.view.home.HomePageLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.Constant;

/**
 * 主页
 */

public class HomePageFragment extends BaseFragment {
    private HomePageLayout mHomePageLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_home;
    }

    @Override
    protected void initView(View view) {
        // The layout is stored for the certification callback. It stays null if the layout has no
        // view with this id.
        mHomePageLayout = view.findViewById(R.id.HomePageLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        isCertfication();
        getDrug();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the same refresh is repeated here
        // when the fragment is shown again.
        if (!hidden) {
            isCertfication();
            getDrug();
        }
    }

    public void isCertfication() {

        OnPresentService chatService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.FIRST_REGISTER_STATUS.getNameType());
        // The factory can return null, in which case no request is made.
        if (chatService == null) {
            return;
        }
        chatService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object msg) {
                // The callback ignores msg and relies on the certification status stored in
                // ApplicationImpl.
                if (ApplicationImpl.getCerStatus() != Constant.STATUS_CERTIFICATION_SUCCESS) {
                    return;
                }
                // This null check covers a callback that arrives when initView found no layout.
                if (mHomePageLayout != null) {
                    mHomePageLayout.onResume();
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onToastMessage(String msg) {

            }
        });
        chatService.onApply(getActivity());
    }

    public void getDrug() {
        OnNetWorkService chatService = OnHomeFacory.getChatService(OnHomeEnum.MYDRUG.getNameType());
        if (chatService == null) {
            return;
        }
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The flag keeps its previous value until a reply arrives, then becomes true on
                // success and false on failure.
                Constants.MyDrugState = true;
            }

            @Override
            public void onFail(String msg) {
                Constants.MyDrugState = false;
            }
        });
        // An empty Object is passed as the request payload.
        chatService.onRequestGet(new Object());
    }
}
