/*
 * Base for chat functions that need the patient's order state. getPatientStatus asks the network
 * layer for the current chat's order detail and reports the outcome to whatever OnPatientListener
 * is set when the reply arrives. Subclasses still supply onChatFunction.
 */
package cn.elbefen.core.view.message.chatfunction.service;

import android.content.Context;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import me.drakeet.support.toast.ToastCompat;

public abstract class OnBaseChatFunction implements OnChatFunction {
    /**
     * Optional and public. Each callback checks it for null, so a result that arrives with no
     * listener set is dropped.
     */
    public OnPatientListener mOnPatientListener;

    /**
     * 获取患者当前处于什么样的状态
     *
     * @param chatInfo
     */
    public void getPatientStatus(final ChatInfo chatInfo, final Context context) {
        TeletextNetUtil.counselDetail(context, chatInfo.getId(),
                new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                        // The cast expects the network layer to deliver a TeletextOrderInfo. A
                        // null detail ends the call with neither listener method invoked.
                        TeletextOrderInfo teletextOrderDetail = (TeletextOrderInfo) data;
                        if (null == teletextOrderDetail) {
                            return;
                        }
                        if (mOnPatientListener != null) {
                            mOnPatientListener.onSuccess(teletextOrderDetail);
                        }
                    }

                    @Override
                    public void onError(String url, int code, String message) {

                        // The failure toast shows even when no listener is set.
                        ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败", Toast.LENGTH_SHORT).show();
                        if (mOnPatientListener != null) {
                            mOnPatientListener.onFail();
                        }
                    }
                });
    }


    public void setOnPatientListener(OnPatientListener onPatientListener) {
        this.mOnPatientListener = onPatientListener;
    }

    public interface OnPatientListener {
        void onSuccess(TeletextOrderInfo teletextOrderInfo);

        void onFail();
    }
}
