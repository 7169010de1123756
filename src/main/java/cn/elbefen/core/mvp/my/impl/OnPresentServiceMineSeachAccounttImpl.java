/*
 * Fetches the logged-in doctor's account and certification state for the current tenant and turns
 * it into a status string for the mine screen. onApply first checks that the attached presenter
 * callback is an OnPreCallbackMineStatusService. It then sends a SearchDocAccountTenantsRequest
 * through the home network factory. The network callback writes the response into global
 * application state before passing the built text to onSetStatus. The caller's params are ignored,
 * and the tenant comes from the stored user.
 */
package cn.elbefen.core.mvp.my.impl;

import android.text.TextUtils;

import cn.elbefen.core.R;
import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.mvp.my.service.OnPreCallbackMineStatusService;
import cn.elbefen.core.net.Request.SearchDocAccountTenantsRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.Constant;

public class OnPresentServiceMineSeachAccounttImpl extends OnPresentService {

    /**
     * Typed view of mOnPreCallback, reassigned on every onApply that passes the type check.
     */
    private OnPreCallbackMineStatusService mOnPreCallbackMineStatusService;

    @Override
    public void onApply(Object params) {
        if (null == mOnPreCallback) {
            return;
        }
        // A callback of any other type gets no request at all, since only onSetStatus can receive
        // this result.
        if (!(mOnPreCallback instanceof OnPreCallbackMineStatusService)) {
            return;
        }
        mOnPreCallbackMineStatusService = (OnPreCallbackMineStatusService) mOnPreCallback;
        // The network callback captures this same UserInfo object, then changes and saves it
        // there.
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        SearchDocAccountTenantsRequest searchRequest = new SearchDocAccountTenantsRequest();
        searchRequest.tenantId = userInfo.tenantId;
        OnNetWorkService onNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.FIRST_REGISTER_STATUS.getNameType());
        if (null == onNetWorkService) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                DocAccountTenantsInfo tenantsInfo = (DocAccountTenantsInfo) data;
                if (tenantsInfo == null) {
                    return;
                }
                String statusText = "";
                // The status is stored globally first and then read back, so the branches below
                // use whatever ApplicationImpl holds.
                ApplicationImpl.setCerStatus(tenantsInfo.cerStatus);
                int cerStatus = ApplicationImpl.getCerStatus();
                userInfo.doctorId = tenantsInfo.doctorId;
                userInfo.tenantId = tenantsInfo.tenantId;
                // Saving the changed user keeps the doctorId and tenantId returned by the server.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

                // An empty domain keeps the previous tenant pool domain instead of clearing it.
                if (!TextUtils.isEmpty(tenantsInfo.fullGroupDomainName)) {
                    NetConst.TENANT_POOL_DOMAIN_NAME = tenantsInfo.fullGroupDomainName;
                }
                String boottomNameStatus = "";

                // Certified and certified-closed states produce plain text with no separator;
                // every other state is joined with a bottom label.
                if (Constant.STATUS_CERTIFICATION_SUCCESS == cerStatus) {
                    statusText = ApplicationImpl.getAppContext().getString(R.string.mine_is_certified);
                } else if (Constant.STATUS_CERTIFICATION_SUCCESS_CLOSE == cerStatus) {
                    statusText = ApplicationImpl.getAppContext().getString(R.string.mine_is_certified_close);
                } else {
                    // Example: NONE with licensed hospitals allowed gives "<not set text>===<go
                    // certified text>", FAILED with them disallowed gives "资料未设置===", and an
                    // unmatched status gives just "===".
                    if (Constant.STATUS_CERTIFICATION_NONE == cerStatus) {
                        //未认证
                        if (ApplicationImpl.getIsAllowLicensedHospital()) {
                            boottomNameStatus = ApplicationImpl.getAppContext().getString(R.string.mine_go_certified);
                        }
                        statusText = ApplicationImpl.getAppContext().getString(R.string.mine_data_not_set);

                    } else if (Constant.STATUS_CERTIFICATION_DOING == cerStatus) {
                        // These two states use literal strings rather than resources and never set
                        // a bottom label.
                        statusText = "资料未设置";
                        if (ApplicationImpl.getIsAllowLicensedHospital()) {
                            statusText = "审核中";
                        }

                    } else if (Constant.STATUS_CERTIFICATION_FAILED == cerStatus) {
                        statusText = "资料未设置";
                        if (ApplicationImpl.getIsAllowLicensedHospital()) {
                            statusText = "认证失败";
                        }

                    }
                    // status text and bottom label are joined by "==="
                    statusText = statusText + "===" + boottomNameStatus;
                }

                if (mOnPreCallbackMineStatusService != null) {
                    mOnPreCallbackMineStatusService.onSetStatus(statusText);
                }

            }

            // Failures are dropped, so the view gets neither a status update nor an error message.
            @Override
            public void onFail(String errMsg) {

            }
        });
        // The callback is set before onRequest so the response reaches it.
        onNetWorkService.onRequest(searchRequest);
    }
}
