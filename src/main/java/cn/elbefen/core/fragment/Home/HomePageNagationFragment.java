/*
 * Shows one page of the home navigation grid, eight items per page. The full item list and the
 * page index arrive as fragment arguments. Each resume slices out this page's items, hands them to
 * the navigation layout, and sets an item listener that opens a call dialog when
 * Constants.MyDrugState is false. The fragment stays registered on EventBus from attach to detach,
 * and a refresh event re-runs the same slicing. The dialog's call button requests the call
 * permission if needed, and the permission result then places the call to a fixed number.
 */
package cn.elbefen.core.fragment.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.core.common.Constants;
import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.view.home.HomePageNavigationLayout;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.sso.view.ButtomDialogLevelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class HomePageNagationFragment extends Fragment {
    /**
     * This is replaced by the argument list in onActivityCreated and may become null if that key
     * is missing.
     */
    private List<HomeNavigationItem > mHomeNavigationItemList = new ArrayList<>();
    private HomePageNavigationLayout fragment_home_page_navigation;
    /**
     * The zero-based page index. Page n covers items n*8 through n*8+7.
     */
    private int currentPosition = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page_nagation, null);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here, or this line throws. The cast is unchecked.
        mHomeNavigationItemList = (List<HomeNavigationItem>) getArguments().getSerializable("HomePageNagationFragment");
        currentPosition = getArguments().getInt("position");
        // The view lookup happens here rather than in onCreateView, so onResume depends on
        // onActivityCreated having run first.
        fragment_home_page_navigation = getView().findViewById(R.id.fragment_home_page_navigation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty list leaves the layout untouched and sets no listener.
        if (mHomeNavigationItemList == null){
            return;
        }
        if (mHomeNavigationItemList.size()==0){
            return;
        }
        List<HomeNavigationItem> list = new ArrayList<>();
        for (int i=0;i<mHomeNavigationItemList.size();i++){
            // For example, with currentPosition 1 and 13 items, indices 8 through 12 are copied,
            // so the page holds five items. A page index beyond the list yields an empty page.
            if (i>=currentPosition*8&&i<(currentPosition+1)*8){
                list.add(mHomeNavigationItemList.get(i));
            }
        }

        fragment_home_page_navigation.addRest(list);
        // The listener is set again on every resume. The state flag is read at click time, so it
        // reflects the latest drug request.
        fragment_home_page_navigation.setOnItemListener(new HomePageNavigationLayout.OnItemListener() {
            @Override
            public void onItemListener() {
                if (!Constants.MyDrugState){
                    showCallPhoneDialog();
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach keeps the subscription tied to the
        // host activity.
        EventBus.getDefault().register(HomePageNagationFragment.this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(HomePageNagationFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyEvent event) {
        switch (event.getMsg()) {

            // Calling onResume directly rebuilds the page from the arguments already stored. It
            // does not fetch new items.
            case "MSG_TYPE_HOME_REFRESH_NAGATION":
                onResume();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom dialog from the call_phone_dialog layout. Both close controls dismiss it,
     * and the call control starts the permission-then-call flow.
     */
    void showCallPhoneDialog(){
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mainView = inflater.inflate(R.layout.call_phone_dialog, null);
        TextView tv_close = mainView.findViewById(R.id.tv_close);
        TextView tv_call_phone = mainView.findViewById(R.id.tv_call_phone);
        LinearLayout ll_close = mainView.findViewById(R.id.ll_close);
        final ButtomDialogLevelView buttomDialogLevelView = new ButtomDialogLevelView(getActivity(), mainView, false, false);
        buttomDialogLevelView.show();
        //以下代码是为了设置宽度
        Display display = getActivity().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = buttomDialogLevelView.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is set after show(), when the window exists, to 80% of the screen. For a
        // 1080-pixel-wide display that gives 864.
        layoutParams.width = (int) (display.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        buttomDialogLevelView.getWindow().setAttributes(layoutParams); //设置生效
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogLevelView.dismiss();
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogLevelView.dismiss();
            }
        });
        tv_call_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the permission, the request goes out with code 1 and the call
                        // happens later in onRequestPermissionsResult. With the permission already
                        // granted, the call is placed at once.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //没有权限
                            requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS}, 1);

                        } else {
                            call();
                        }
                        // The dialog is dismissed on both paths, before any permission result
                        // arrives.
                        buttomDialogLevelView.dismiss();
                    }
                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result, CALL_PHONE, is checked. An empty array, such as from a
                // cancelled request, shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    Toast.makeText(getActivity(), "你没有权限，需要申请权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void call() {
        try {
            // ACTION_CALL dials immediately instead of opening the dialer, which is why CALL_PHONE
            // is required.
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is a fixed literal. It does not come from the navigation items.
            Uri data = Uri.parse("tel:" + "10000000000");
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
