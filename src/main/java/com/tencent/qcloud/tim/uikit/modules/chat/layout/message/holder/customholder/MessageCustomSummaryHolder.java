/*
 * Shows a consultation summary message, read from the message extra parsed into Summary, as a
 * fixed title, the chief complaint and a tappable header. The bind first clears the description
 * and the header listener, then walks content, info and the diagnosis list, returning early at the
 * first missing piece. As a result, only a summary whose first diagnosis entry has a diagnose gets
 * its complaint shown and its click wired.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.Summary;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SummaryContent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SummaryInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SummaryItem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.util.List;

/**
 * 咨询小结
 */
public class MessageCustomSummaryHolder extends MessageCustomHolder {
    private LinearLayout ll_summary_title;
    private TextView tv_summary_title;
    private TextView tv_summary_project;
    private TextView tv_summary_desc;

    public MessageCustomSummaryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_summary;
    }

    @Override
    public void initVariableViews() {
        // Unlike the sibling holders, calls the parent's view lookup before finding this layout's
        // own views.
        super.initVariableViews();
        ll_summary_title = rootView.findViewById(R.id.ll_summary_title);
        tv_summary_title = rootView.findViewById(R.id.tv_summary_title);
        tv_summary_project = rootView.findViewById(R.id.tv_summary_project);
        tv_summary_desc = rootView.findViewById(R.id.tv_summary_desc);
    }
    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{
            msgContentFrame.setBackground(null);
            // Reset before parsing so a recycled row shows no stale complaint and ignores taps
            // when the bind returns early.
            tv_summary_desc.setText("");
            ll_summary_title.setOnClickListener(null);
            Summary summary = new Summary();
            summary = GsonUtil.GsonToBean(msg.getExtra().toString(), Summary.class);
            if(summary.content == null){
                return;
            }
            SummaryContent content = summary.content;
            if (content == null) return;

            // A null info throws on the next dereference, and the catch ends the bind with the
            // reset state.
            SummaryInfo info = content.info;
            tv_summary_title.setText("咨询小结");
            List<SummaryItem> mData = info.diagnoseList;
            if(mData == null){
                return;
            }
            if(mData.size() == 0){
                return;
            }
            // Only the first entry of diagnoseList is checked, so a list whose first item has a
            // null diagnose stops here even if later items have one.
            SummaryItem item = mData.get(0);
            if(item == null){
                return;
            }
            if(item.diagnose == null){
                return;
            }

            // A null complaint leaves the description empty; otherwise the complaint is prefixed
            // with a fixed label.
            tv_summary_desc.setText(info.chiefComplaint == null ? "" : "主诉: " + info.chiefComplaint);
            ll_summary_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onMessageHolderClick(msgContentFrame,position,msg);
                    }
                }
            });


        }catch(Exception e) {
        }
    }
}
