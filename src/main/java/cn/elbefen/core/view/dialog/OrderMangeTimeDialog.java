/*
 * Bottom sheet that edits a timeout value in minutes and saves it with the request type held in
 * showType. onCreate sizes the window to full screen width and half the screen height, then wires
 * the views. The screen height is kept in height so the tips popup can be placed relative to the
 * sheet's top edge. Confirm validates the typed value and sends a ManageOrderRequestt through the
 * service looked up from OnHomeFacory; either callback then posts a refresh NotifyEvent and closes
 * the sheet. Every touch handler first closes the tips popup, so a new one never opens on top of
 * an old one.
 */
package cn.elbefen.core.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.netmodel.home.request.ManageOrderRequestt;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderMangeTimeDialog extends Dialog {


    private TextView tv_order_mamange_cancle;
    private TextView tv_order_mamange_sure;
    private TextView tv_order_mamange_tile;

    private EditText edt_order_manage_time;


   private ImageView iv_tips;

    private RelativeLayout rl_tips;

    /**
     * Used both as the type of the saved request and as the payload of the refresh event. Only the
     * four-argument constructor sets it, so the one-argument constructor leaves it 0 and leaves
     * title and vueTime null.
     */
    public int showType;
    public String title;
    /**
     * Used to prefill the input; a value that Textviews.isNull rejects leaves the field as laid
     * out.
     */
    public String vueTime;
    private OnClickMapCallBack mOnClickMapCallBack;

    /**
     * Each open replaces this reference, so dismissPopupWindow can only close the most recently
     * opened popup.
     */
    private PopupWindow popupWindow;

    public OrderMangeTimeDialog(Context context, int showType,String title,String vueTime) {
        super(context, R.style.BottomChatDialog);
        this.showType = showType;
        this.title = title;
        this.vueTime = vueTime;
    }

    public OrderMangeTimeDialog(Context context) {
        super(context, R.style.BottomChatDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_manage);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        // Kept in a field because openSimplePopUpWindow needs it. The window is bottom-gravity and
        // half this tall, so the sheet's top edge sits at height/2.
        height = wm.getDefaultDisplay().getHeight();

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only a 10 px bottom padding remains on the decor view, so the transparent background
        // shows a small gap under the sheet.
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = w; // 设置宽度
        lp.height = height / 2; // 可以是固定值,根据需求自调
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false); // 外部点击不取消
        setCancelable(true);//  可以用“返回键”取消
        getWindow().setWindowAnimations(cn.elbefen.framework.R.style.Dialog_FS); // 添加动画
        initViews();

    }
    private int height;

    private void initViews(){
        rl_tips = findViewById(R.id.rl_tips);
        iv_tips = findViewById(R.id.iv_tips);

        tv_order_mamange_cancle = findViewById(R.id.tv_order_mamange_cancle);
        tv_order_mamange_sure = findViewById(R.id.tv_order_mamange_sure);
        edt_order_manage_time = findViewById(R.id.edt_order_manage_time);
        tv_order_mamange_tile = findViewById(R.id.tv_order_mamange_tile);
        // title is null when the one-argument constructor was used, and the TextView then shows
        // nothing.
        tv_order_mamange_tile.setText(title);
        if(!Textviews.isNull(vueTime)){
            edt_order_manage_time.setText(vueTime);
        }
        // Returning false lets the EditText still handle the touch, so it gains focus and places
        // the cursor; the listener only closes the popup along the way.
        edt_order_manage_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopupWindow();
                return false;
            }
        });

        tv_order_mamange_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                String showTime = edt_order_manage_time.getText().toString();
                // An empty field does nothing: no message is shown and the sheet stays open.
                if(Textviews.isNull(showTime)){
                    return;
                }
                // Worked case: "0" shows the first toast, "3" shows the minimum-5 toast, and "5"
                // or more goes on to the request. The typed string itself is sent, not the parsed
                // number, so "05" is sent as typed.
                if(Integer.valueOf(showTime) == 0){
                    ToastUtil.toastLongMessage("请输入数字");
                    return;
                }
                if(Integer.valueOf(showTime) < 5){
                    ToastUtil.toastLongMessage("超时未接诊不可小于5分钟");
                    return;
                }
                ManageOrderRequestt orderRequestt = new ManageOrderRequestt();
                orderRequestt.overAcceptTime = ""+showTime;
                orderRequestt.type = showType;
                // If no service is registered for this setting type, the tap ends silently and the
                // sheet stays open.
                OnNetWorkService netService = OnHomeFacory.getChatService(OnHomeEnum.HOME_ORDER_MANAGE_SETTING.getNameType());
                if(netService == null){
                    return;
                }
                netService.setOnNetCallback(new OnNetCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // Success and failure take the same path: the refresh event is posted and
                        // the sheet closes whatever the outcome, and the failure message is not
                        // shown.
                        EventBus.getDefault().post(new NotifyEvent("MSG_BUSINESS_SETTING_REFRESH_PRICE", showType));
                        dismiss();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        EventBus.getDefault().post(new NotifyEvent("MSG_BUSINESS_SETTING_REFRESH_PRICE", showType));
                        dismiss();
                    }
                });
                netService.onRequest(orderRequestt);
            }
        });

        tv_order_mamange_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                dismiss();
            }
        });
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // The popup is closed before this check, so a tap rejected by
                // AppUtils.isFastClick(2000) still hides an open popup but opens no new one.
                if (AppUtils.isFastClick(2000)) {
                        return;
                }
                openSimplePopUpWindow(v);
            }
        });
    }
    /**
     * Inflates the tips layout at full width and shows it with rl_tips as the parent view. It is
     * not focusable, so input stays with the dialog, and it is outside-touchable with a
     * background, so touches elsewhere can close it.
     */
    private void openSimplePopUpWindow(View view) {

        @SuppressLint("InflateParams")
        View simpleWindowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_popupwindow, null);

        int x = 0;
        int y = 0;

        popupWindow = new PopupWindow(simpleWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // y puts the popup's top above the sheet's top edge at height/2. With height 1920 and a
        // dip2px result of 810 for 270, y = 960 - 810 = 150 px from the top.
        popupWindow.showAtLocation(rl_tips, Gravity.TOP, x, y  + height/2- ScaleUtils.dip2px(getContext(),270));
    }
    /**
     * Does nothing when no popup was ever opened or the last one is already closed.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    public void setmOnClickMapCallBack(OnClickMapCallBack mOnClickMapCallBack) {
           this.mOnClickMapCallBack = mOnClickMapCallBack;
    }

    public interface OnClickMapCallBack {
        void onOpenGaode();
        void onOpenBaidu();
    }



}
