/*
 * Renders a plan-task chat message. The message extra is parsed from JSON into a PlanTask, and its
 * content's name, execute text and execute time fill three text views inside the detail block.
 * initVariableViews must run before layoutVariableViews so that the view fields are bound. A tap
 * on the detail block is passed to the shared item listener with the row position and message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTask;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PlanTaskContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

/**
 * 计划任务布局
 */
public class MessageCustomTaskHolder extends MessageCustomHolder{

    public MessageCustomTaskHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looked up once per holder, then refilled on every layoutVariableViews call as rows are
     * recycled.
     */
    private TextView tv_adapter_plan_task_name;
    private TextView tv_adapter_plan_task_question;
    private TextView tv_adapter_plan_task_desc;
    private TextView tv_adapter_plan_task_date;
    private LinearLayout ll_adapter_plan_task_detail;
    /**
     * 计划任务
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_plan_task;
    }

    @Override
    public void initVariableViews() {

        super.initVariableViews();
        tv_adapter_plan_task_name = rootView.findViewById(R.id.tv_adapter_plan_task_name);
        tv_adapter_plan_task_question = rootView.findViewById(R.id.tv_adapter_plan_task_question);
        tv_adapter_plan_task_desc = rootView.findViewById(R.id.tv_adapter_plan_task_desc);
        tv_adapter_plan_task_date = rootView.findViewById(R.id.tv_adapter_plan_task_date);
        ll_adapter_plan_task_detail = rootView.findViewById(R.id.ll_adapter_plan_task_detail);
    }

    /**
     * Binds the plan task parsed from the message extra. Texts and the click listener are cleared
     * first, so an exception, which ends the bind silently, leaves nothing from an earlier message.
     */
    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        // The base layoutViewsEX lays out the shared row parts before the task-specific views are
        // filled.
        super.layoutViewsEX(msg, position);
        tv_adapter_plan_task_question.setText("");
        tv_adapter_plan_task_desc.setText("");
        tv_adapter_plan_task_date.setText("");
        ll_adapter_plan_task_detail.setOnClickListener(null);
        try{

            // Drops the bubble background so only the inflated task layout's own styling shows.
            msgContentFrame.setBackground(null);
            PlanTask planTask = new PlanTask();
            planTask = GsonUtil.GsonToBean(msg.getExtra().toString(),PlanTask.class);

            // A payload without a content object stops here and leaves the just-cleared views
            // blank.
            if (planTask.content == null){
                return;
            }

            PlanTaskContent planTaskContent = planTask.content;

            if (planTaskContent == null){
                return;
            }

            tv_adapter_plan_task_question.setText(planTaskContent.name == null ?"":planTaskContent.name);
            tv_adapter_plan_task_desc.setText(planTaskContent.executeJson == null ?"":planTaskContent.executeJson);
            // Long.valueOf accepts executeTime only as a whole number. Any other value throws,
            // which leaves the date blank after the question and description are already set.
            tv_adapter_plan_task_date.setText(TimeUtil.getStandardTime(Long.valueOf(planTaskContent.executeTime)));

            ll_adapter_plan_task_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, not at bind time, so a listener attached
                    // after binding still gets the click, with msgContentFrame as the reported
                    // view.
                    if (onItemClickListener != null){
                        onItemClickListener.onMessageHolderClick(msgContentFrame,position,msg);
                    }
                }
            });

        }catch (Exception e){

        }
    }

}
