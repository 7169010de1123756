/*
 * Shows a list of representative doctors in a RecyclerView and fills it through the
 * REPRESENT_DOCTOR_P presenter service, either by status (getData) or by search text (searchData).
 * Each request clears the list, hides the LoadStatusView, records which kind of request ran with
 * its arguments, and sends the logged-in doctor's doctorId and tenantId with a single page of up
 * to 1000 rows from offset 0. A non-empty result fills the adapter, an empty list shows the empty
 * view, and a null list or a failure shows the error view. The status view's refresh callback
 * reruns the last recorded request.
 */
package cn.elbefen.core.view.rmain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.RepresentAdapter;
import cn.elbefen.core.module.RepresentDoctor;
import cn.elbefen.core.module.RepresentDoctors;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchEnum;
import cn.elbefen.core.mvp.search.factory.OnPresenterSearchFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.HashMap;
import java.util.List;

public class RepresentMainLayout extends FrameLayout implements LoadStatusView.CallBack {

    private RepresentAdapter mAdapter;
    private LoadStatusView mLoadStatusView;
    private TextView mTvTopTab1Num;
    private String mSearchVal;
    /**
     * 0 until a request runs, then 1 after getData and 2 after searchData; onLoadStatusRefresh
     * uses it to choose what to rerun.
     */
    private int mRequestFlag;
    private int mStatus;

    public RepresentMainLayout(Context context) {
        super(context);
        initView();
    }

    public RepresentMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RepresentMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_represent_main, this);
        RecyclerView rvMainCenter = findViewById(R.id.rv_main_center);
        mLoadStatusView = findViewById(R.id.load_status_view);
        mLoadStatusView.setCallBack(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMainCenter.setLayoutManager(linearLayoutManager);
        mAdapter = new RepresentAdapter(getContext());
        rvMainCenter.setAdapter(mAdapter);
    }


    public void getData(int status) {
        // Clearing first means old rows and any previous empty or error view are gone while the
        // new request is in flight.
        mAdapter.clearData();
        mLoadStatusView.setVisibility(GONE);
        mRequestFlag = 1;
        mStatus = status;
        // The login service's user info is cast to UserInfo and dereferenced directly, so a
        // logged-in user is expected to be present.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("doctorId", userInfo.doctorId);
        pramas.put("tenantId", userInfo.tenantId);
        pramas.put("status", status);
        pramas.put("offset", 0);
        pramas.put("pagesize", 1000);
        // The callback is set on the service before onApply is called so the response has a
        // listener to arrive at.
        OnPresentService chatService = OnPresenterSearchFacory.getChatService(OnPresenterSearchEnum.REPRESENT_DOCTOR_P.getNameType());
        chatService.setOnPreCallback(new OnPreCallback() {

            @Override
            public void onSuccess(Object result) {
                // The result is cast to RepresentDoctors; a null list is treated as an error and
                // an empty one as no data, e.g. zero doctors with the given status shows the empty
                // view.
                List<RepresentDoctor> results = ((RepresentDoctors) result).getResultList();
                if (results != null) {
                    if (results != null && results.size() > 0) {
                        mAdapter.updData(results);
                    } else {
                        mAdapter.clearData();
                        mLoadStatusView.setVisibility(VISIBLE);
                        mLoadStatusView.showEmptyViewIfNeeded();
                    }
                } else {
                    if (mLoadStatusView != null) {
                        mAdapter.clearData();
                        mLoadStatusView.setVisibility(VISIBLE);
                        mLoadStatusView.showErrorViewIfNeeded();
                    }
                }
            }

            @Override
            public void onFail() {
                if (mLoadStatusView != null) {
                    mAdapter.clearData();
                    mLoadStatusView.setVisibility(VISIBLE);
                    mLoadStatusView.showErrorViewIfNeeded();
                }
            }

            @Override
            public void onToastMessage(String message) {
                // The application context is used so the toast does not depend on this view still
                // being attached.
                Toast.makeText(ApplicationImpl.getAppContext(), StringUtils.isNull(message, "Error"), Toast.LENGTH_LONG).show();
            }
        });
        chatService.onApply(pramas);
    }


    public void searchData(String searchVal, TextView tvTopTab1Num) {
        // A null or empty search returns before anything is cleared, so the current list, counter
        // and retry target stay as they were.
        if (TextUtils.isEmpty(searchVal)) {
            return;
        }
        mAdapter.clearData();
        mLoadStatusView.setVisibility(GONE);
        mRequestFlag = 2;
        mSearchVal = searchVal;
        // The counter view is stored so a retry can update the same TextView.
        mTvTopTab1Num = tvTopTab1Num;
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("doctorId", userInfo.doctorId);
        pramas.put("tenantId", userInfo.tenantId);
        pramas.put("doctorValue", searchVal);
        // Searches always send status 0, whatever status getData last used.
        pramas.put("status", 0);
        pramas.put("offset", 0);
        pramas.put("pagesize", 1000);
        OnPresentService chatService = OnPresenterSearchFacory.getChatService(OnPresenterSearchEnum.REPRESENT_DOCTOR_P.getNameType());
        chatService.setOnPreCallback(new OnPreCallback() {

            @Override
            public void onSuccess(Object result) {
                List<RepresentDoctor> results = ((RepresentDoctors) result).getResultList();
                if (results != null) {
                    // The counter shows the result size, 0 for an empty list, but is left
                    // unchanged when the list is null or the request fails.
                    tvTopTab1Num.setText(String.valueOf(results.size()));
                    if (results != null && results.size() > 0) {
                        mAdapter.updData(results);
                    } else {
                        mAdapter.clearData();
                        mLoadStatusView.setVisibility(VISIBLE);
                        mLoadStatusView.showEmptyViewIfNeeded();
                    }
                } else {
                    if (mLoadStatusView != null) {
                        mAdapter.clearData();
                        mLoadStatusView.setVisibility(VISIBLE);
                        mLoadStatusView.showErrorViewIfNeeded();
                    }
                }

            }

            @Override
            public void onFail() {
                if (mLoadStatusView != null) {
                    mAdapter.clearData();
                    mLoadStatusView.setVisibility(VISIBLE);
                    mLoadStatusView.showErrorViewIfNeeded();
                }

            }

            @Override
            public void onToastMessage(String message) {
                Toast.makeText(ApplicationImpl.getAppContext(), StringUtils.isNull(message, "Error"), Toast.LENGTH_LONG).show();
            }
        });
        chatService.onApply(pramas);
    }

    @Override
    public void onLoadStatusRefresh() {
        if (mRequestFlag == 1) {
            getData(mStatus);
        } else if (mRequestFlag == 2) {
            searchData(mSearchVal, mTvTopTab1Num);
        }
    }
}
