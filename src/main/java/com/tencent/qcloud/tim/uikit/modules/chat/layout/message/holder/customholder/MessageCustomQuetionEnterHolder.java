/*
 * Binds a chat item for a plan task entry. It parses the message extra into a PlanTask, shows its
 * business name, and forwards taps on the root to the shared item-click listener. Each bind first
 * clears the background, text and tap handler, so an early return or a logged parse failure leaves
 * an empty item.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTask;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTaskContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomQuetionEnterHolder extends MessageCustomHolder {

    private TextView tv_adapter_quetion_entter_name;
    private RelativeLayout root;

    public MessageCustomQuetionEnterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_question_enter;
    }

    @Override
    public void initVariableViews() {
        // The base initVariableViews runs before this layout's own views are looked up.
        super.initVariableViews();
        tv_adapter_quetion_entter_name = rootView.findViewById(R.id.tv_adapter_quetion_entter_name);
        root = rootView.findViewById(R.id.root);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            msgContentFrame.setBackground(null);
            tv_adapter_quetion_entter_name.setText("");
            root.setOnClickListener(null);
            //在此处做数据解析
            PlanTask planTask = new PlanTask();
            // The extra is parsed from its toString form; a null result throws at the next line
            // and lands in the catch, which only logs.
            planTask = GsonUtil.GsonToBean(msg.getExtra().toString(), PlanTask.class);
            if (planTask.content == null) {
                return;
            }

            PlanTaskContent content = planTask.content;
            if (content == null) {
                return;
            }
            // A null business name is shown as an empty text.
            tv_adapter_quetion_entter_name.setText(content.businessName == null ? "" : content.businessName);

            // Null-checked, so taps do nothing while no item-click listener is set.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                    }
                }
            });
        } catch (Exception e) {
            Log.w("MessageCustomQuetionEnterHolder", "failed to parse plan task", e);
        }
    }

}
