/*
 * Shows the logged-in user's card: tenant name, phone and a QR code built from local login data,
 * plus a name, photo and title fetched through a presenter service. Loading starts only in
 * onHiddenChanged(false), which calls initData for local fields and then refreshData and
 * getDetail, which both request the HOME_TITLE_DETAIL service with their own callbacks.
 * Pull-to-refresh reruns only refreshData. Clicks open settings, save ll_card_container as a
 * gallery image, or pass its bitmap to a share dialog. Every view field is assigned in
 * onCreateView, so all later calls depend on the view having been created.
 */
package cn.elbefen.core.fragment.represent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.activity.RepresentSettingActivity;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.view.dialog.ShareDialog;
import cn.elbefen.core.view.home.HomeTextView;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.third.utils.CodeDiagramUtils;
import cn.elbefen.uikit.utils.BitmapUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import me.drakeet.support.toast.ToastCompat;

/**
 * 首页 我的代表
 */

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Pull-to-refresh container; each refreshData outcome, including the fast-click skip, calls
     * finishRefresh on it so the header leaves its refreshing state.
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    private ImageView iv_home_doctor_head;
    private HomeTextView tv_hospital_name;
    private TextView tv_doctor_name;
    private TextView tv_doctor_occupation;
    private ImageView iv_qr_code;
    private TextView tv_card_name;
    private TextView tv_card_phone;
    private ImageView iv_home_doctor_head2;
    /**
     * The layout drawn into a bitmap for both saving and sharing, so the poster is whatever this
     * container shows at click time.
     */
    private LinearLayout ll_card_container;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments back.
     */
    public static MineFragment getInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        View view = inflater.inflate(R.layout.fragment_r_mine, container, false);

        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        iv_home_doctor_head = view.findViewById(R.id.iv_home_doctor_head);
        tv_hospital_name = view.findViewById(R.id.tv_hospital_name);
        tv_doctor_name = view.findViewById(R.id.tv_doctor_name);
        tv_doctor_occupation = view.findViewById(R.id.tv_doctor_occupation);
        iv_qr_code = view.findViewById(R.id.iv_qr_code);
        tv_card_name = view.findViewById(R.id.tv_card_name);
        tv_card_phone = view.findViewById(R.id.tv_card_phone);
        iv_home_doctor_head2 = view.findViewById(R.id.iv_home_doctor_head2);
        ll_card_container = view.findViewById(R.id.ll_card_container);

        ImageView iv_setting = view.findViewById(R.id.iv_setting);
        LinearLayout ll_save_poster = view.findViewById(R.id.ll_save_poster);
        LinearLayout ll_share_poster = view.findViewById(R.id.ll_share_poster);
        iv_setting.setOnClickListener(this);
        ll_save_poster.setOnClickListener(this);
        ll_share_poster.setOnClickListener(this);
        // Must run after mSmartRefreshLayout is assigned above, since setRefreshListener uses it
        // straight away.
        setRefreshListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MineFragment", "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("MineFragment", "onHiddenChanged");
        // Data loads only here and not in onResume, which only logs. The framework calls this on
        // show and hide transactions, so the card stays empty until the host shows the fragment
        // after a hide, unless the host calls this itself.
        if (!hidden) {
            initData();
            refreshData();
            getDetail();
        }
    }

    private void setRefreshListener() {
        mSmartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Fast repeated pulls are dropped by the AppUtils.isFastClick() check in refreshData.
                refreshData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The login service's result is cast to UserInfo and read without a null check, so a
        // logged-in user must exist when this runs.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        String doctorId = userInfo.doctorId;
        String tenantId = userInfo.tenantId;
        tv_hospital_name.setText(StringUtils.isNull(userInfo.tenantName));
        tv_card_phone.setText(StringUtils.isNull(userInfo.phone));
        // The base URL is appended to the format pattern, so it must not contain a '%'. For
        // example, tenantId "t1" and doctorId "d9" give
        // ".../doctor-apply/register?tenantId=t1&doctorId=d9".
        String url = String.format(NetConst.getBaseH5Url() + "/doctor-apply/register?tenantId=%s&doctorId=%s", StringUtils.isNull(tenantId), StringUtils.isNull(doctorId));
        // Regenerates a 500 by 500 pixel QR bitmap each time the fragment is shown.
        Bitmap bitmap = CodeDiagramUtils.createQRImage(url, 500, 500);
        iv_qr_code.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_setting) {
            Intent intent = new Intent(getContext(), RepresentSettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.ll_save_poster) {
            // getContext() is cast to Activity for the permission check; when the check returns
            // false, nothing is saved and no toast appears.
            boolean checkAlbumPermission = CheckPermissionUtil.checkAlbumPermission((Activity) getContext());
            if (checkAlbumPermission) {
                // If the card cannot be rendered and the bitmap is null, the click ends without
                // any message.
                Bitmap bitmap = BitmapUtil.createViewToBitmap(ll_card_container);
                if (bitmap != null) {
                    String filePath = FileUtil.saveBmp2Gallery(getContext(), bitmap);
                    // A null or empty path from saveBmp2Gallery counts as a failed save.
                    if (!TextUtils.isEmpty(filePath)) {
                        ToastCompat.makeText(TUIKit.getAppContext(), "海报已保存到系统相册", Toast.LENGTH_SHORT).show();
                    } else {
                        ToastCompat.makeText(TUIKit.getAppContext(), "保存海报失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (id == R.id.ll_share_poster) {
            // Sharing skips the album permission check and hands the rendered bitmap straight to
            // ShareDialog.
            Bitmap bitmap = BitmapUtil.createViewToBitmap(ll_card_container);
            ShareDialog shareDialog = new ShareDialog(getContext(), bitmap);
            shareDialog.show();
        }
    }

    /**
     * 刷新医生姓名和头像
     */
    private void refreshData() {
        // When AppUtils reports a fast repeat, the header is closed and no request is made. This
        // also applies to the call from onHiddenChanged.
        if (AppUtils.isFastClick()) {
            mSmartRefreshLayout.finishRefresh();
            return;
        }
        OnPresentService chatServices = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        // If the factory has no service for this type, no request is sent.
        if (chatServices == null) return;
        // The callback is set before onApply so that the response reaches it.
        chatServices.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                // finishRefresh runs in each callback branch, so any reply from the service closes
                // the refresh header.
                mSmartRefreshLayout.finishRefresh();
                RespDoctorInfo respDoctorInfo = (RespDoctorInfo) object;
                tv_doctor_name.setText(StringUtils.isNull(respDoctorInfo.name));
                tv_card_name.setText(StringUtils.isNull(respDoctorInfo.name));
                // The photo path is the global file prefix plus the relative path from the
                // response. The same image goes to the header avatar and the card avatar, with
                // home_doctor_default_head as the default drawable.
                String photo = ApplicationImpl.getGlobalFilePath() + respDoctorInfo.photo;
                LoadImageUtils.LoadImageRadiusDoctor(getContext(), iv_home_doctor_head, photo, R.drawable.home_doctor_default_head);
                LoadImageUtils.LoadImageRadiusDoctor(getContext(), iv_home_doctor_head2, photo, R.drawable.home_doctor_default_head);
            }

            @Override
            public void onFail() {
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onToastMessage(String message) {
                mSmartRefreshLayout.finishRefresh();
            }

        });
        // Sends a new Object as the request argument, while getDetail sends null for the same
        // service type.
        chatServices.onApply(new Object());
    }

    /**
     * 获取职称
     */
    private void getDetail() {
        // Requests the same service type as refreshData but reads only the designation. It runs
        // right after refreshData when the fragment is shown.
        OnPresentService chatServices = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if (chatServices == null) return;
        chatServices.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object object) {
                RespDoctorInfo respDoctorInfo = (RespDoctorInfo) object;
                // Skips the update when the response is null or the view has not been bound yet.
                if (tv_doctor_occupation != null && respDoctorInfo != null) {
                    tv_doctor_occupation.setText(StringUtils.isNull(respDoctorInfo.getDoctorDesignation()));
                }
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onToastMessage(String message) {
                // Shows service messages as a long toast, whereas refreshData's callback only
                // closes the refresh header.
                Toast.makeText(ApplicationImpl.getAppContext(), StringUtils.isNull(message), Toast.LENGTH_LONG).show();
            }

        });
        chatServices.onApply(null);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
