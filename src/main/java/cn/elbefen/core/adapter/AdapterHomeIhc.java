/*
 * Binds a list of ThcItem plan entries to list rows, with one row per entry. addRest replaces the
 * whole backing list and asks the attached list view to redraw, after which getView is called for
 * each visible position. getView inflates a row once and keeps its child views in an IhcViewHolder
 * stored as the row's tag, so recycled rows skip the lookups. Each bind first resets the status
 * badge, the completed icon and the text colours. It then fills the text fields and chooses at
 * most one badge: overdue time, completed, or delay count.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.ThcItem;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterHomeIhc extends BaseAdapter {
    Context context;
    /**
     * The adapter owns this list. addRest copies entries into it instead of keeping the caller's
     * list, so later changes to the caller's list are not seen until addRest runs again.
     */
    private List<ThcItem> resultList = new ArrayList<>();

    public AdapterHomeIhc(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends, because the old entries are cleared before the new ones are
     * added. An empty argument leaves the adapter with zero rows.
     */
    public void addRest(List<ThcItem> resultList) {
        this.resultList.clear();
        this.resultList.addAll(resultList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return resultList.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent){
        IhcViewHolder ihcViewHolder;

        // A null itemView means no row can be recycled, so the layout is inflated and its views
        // are looked up once. Otherwise the holder saved in the tag is reused.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_home_ihc, null);
            ihcViewHolder = new IhcViewHolder();
            ihcViewHolder.iv_home_footer_ihc_left_icon = itemView.findViewById(R.id.iv_home_footer_ihc_left_icon);
            ihcViewHolder.iv_home_footer_ihc_left = itemView.findViewById(R.id.iv_home_footer_ihc_left);
            ihcViewHolder.tv_home_footer_ihc_name = itemView.findViewById(R.id.tv_home_footer_ihc_name);
            ihcViewHolder.tv_home_footer_ihc_address = itemView.findViewById(R.id.tv_home_footer_ihc_address);
            ihcViewHolder.tv_home_footer_ihc_time = itemView.findViewById(R.id.tv_home_footer_ihc_time);
            ihcViewHolder.tv_home_footer_ihc_history = itemView.findViewById(R.id.tv_home_footer_ihc_history);
            ihcViewHolder.tv_home_footer_ihc_status = itemView.findViewById(R.id.tv_home_footer_ihc_status);
            ihcViewHolder.iv_home_ihc_icon = itemView.findViewById(R.id.iv_home_ihc_icon);
            itemView.setTag(ihcViewHolder);
        } else {
            ihcViewHolder = (IhcViewHolder) itemView.getTag();
        }
        ThcItem thcItem = resultList.get(position);
        // A null entry returns the row without binding anything.
        if (thcItem == null) {
            return itemView;
        }
        // Recycled rows still carry the previous entry's badge, icon, image and colours, so these
        // are reset to defaults before binding. Without this, a completed row's grey text or badge
        // would show on the next entry that reuses it.
        ihcViewHolder.tv_home_footer_ihc_status.setVisibility(View.GONE);
        ihcViewHolder.iv_home_footer_ihc_left.setImageDrawable(null);
        ihcViewHolder.iv_home_ihc_icon.setVisibility(View.GONE);

        ihcViewHolder.tv_home_footer_ihc_name.setTextColor(Color.BLACK);
        ihcViewHolder.tv_home_footer_ihc_address.setTextColor(Color.BLACK);
        ihcViewHolder.tv_home_footer_ihc_time.setTextColor(Color.BLACK);
        ihcViewHolder.tv_home_footer_ihc_history.setTextColor(Color.BLACK);

        // The patient name is written only when patientInfo is present.
        if (thcItem.patientInfo != null) {
            ihcViewHolder.tv_home_footer_ihc_name.setText(thcItem.patientInfo.name);
        }
        ihcViewHolder.tv_home_footer_ihc_address.setText(thcItem.name);
        ihcViewHolder.tv_home_footer_ihc_time.setText(TimeUtil.dateFormat1(thcItem.planExecuteTime));
        ihcViewHolder.tv_home_footer_ihc_history.setText(thcItem.planName);
        // The small dot is shown when is_read is true and hidden otherwise.
        ihcViewHolder.iv_home_footer_ihc_left_icon.setVisibility(thcItem.is_read ? View.VISIBLE : View.GONE);
        if (thcItem.executeStatus == 1 || thcItem.executeStatus == 2) {//待执行
            ihcViewHolder.iv_home_footer_ihc_left.setBackgroundResource(R.drawable.bg_home_line_ihc_wait_execue);
        }
        if (thcItem.executeStatus == 3 || thcItem.executeStatus == 4) {//已完成
            ihcViewHolder.iv_home_footer_ihc_left.setBackgroundResource(R.drawable.bg_home_line_ihc_complete_execue);
        }
        //计算时间差
        long currentTimeStamp = TimeUtil.dateToStamp(TimeUtil.getTody2());
        long toStamp = TimeUtil.dateToStamp(thcItem.planExecuteTime);
        long endTimeStamp = currentTimeStamp / 1000;
        long startTimeStamp = toStamp / 1000;
        // The difference is turned into a string and parsed back with Long.valueOf before
        // formatting, so the number passed on is the same value.
        String dates = endTimeStamp - startTimeStamp + "";//当前系统时间-执行时间（秒）
        String overdueTime = TimeUtil.formatTimeHomeIhc(Long.valueOf(dates));
        // The overdue badge applies only to status 1, and only when formatTimeHomeIhc returns a
        // non-empty string. It returns early so the delay badge below cannot replace it. A status
        // 1 entry with an empty result falls through to the delay check.
        if (thcItem.executeStatus == 1 && overdueTime != null && !overdueTime.equals("") && overdueTime.length() > 0) {
            ihcViewHolder.tv_home_footer_ihc_status.setText("超" + overdueTime);
            ihcViewHolder.tv_home_footer_ihc_status.setTextColor(Color.WHITE);
            ihcViewHolder.tv_home_footer_ihc_status.setBackgroundResource(R.drawable.bg_home_footer_ihc_item);
            ihcViewHolder.tv_home_footer_ihc_status.setVisibility(View.VISIBLE);
            ihcViewHolder.iv_home_ihc_icon.setVisibility(View.GONE);
            return itemView;
        }

        // Status 3 shows the completed label and icon, turns all four texts light grey and sets
        // the line image. It then returns so no delay badge is added. Status 4 does not take this
        // branch.
        if (thcItem.executeStatus == 3) {//已完成
            ihcViewHolder.tv_home_footer_ihc_status.setText("已完成");
            ihcViewHolder.tv_home_footer_ihc_status.setTextColor(Color.parseColor("#FF5ABF24"));
            ihcViewHolder.iv_home_ihc_icon.setVisibility(View.VISIBLE);
            ihcViewHolder.tv_home_footer_ihc_status.setVisibility(View.VISIBLE);
            ihcViewHolder.tv_home_footer_ihc_status.setBackgroundColor(Color.WHITE);
            ihcViewHolder.tv_home_footer_ihc_name.setTextColor(Color.parseColor("#bfc0bf"));
            ihcViewHolder.tv_home_footer_ihc_address.setTextColor(Color.parseColor("#bfc0bf"));
            ihcViewHolder.tv_home_footer_ihc_time.setTextColor(Color.parseColor("#bfc0bf"));
            ihcViewHolder.tv_home_footer_ihc_history.setTextColor(Color.parseColor("#bfc0bf"));
            ihcViewHolder.iv_home_footer_ihc_left.setImageResource(R.drawable.bg_home_line_ihc_complete_execue);
            return itemView;
        }
        // The delay badge is skipped for status 2. Any other status that reaches here, including 1
        // and 4, shows it when delayNum is above 0. With delayNum 0 the badge stays hidden from
        // the reset above.
        if (thcItem.executeStatus != 2) {
            if (thcItem.delayNum > 0) {
                ihcViewHolder.tv_home_footer_ihc_status.setText("推迟" + thcItem.delayNum + "次");
                ihcViewHolder.tv_home_footer_ihc_status.setTextColor(Color.WHITE);
                ihcViewHolder.tv_home_footer_ihc_status.setBackgroundResource(R.drawable.bg_home_footer_ihc_item);
                ihcViewHolder.iv_home_ihc_icon.setVisibility(View.GONE);
                ihcViewHolder.tv_home_footer_ihc_status.setVisibility(View.VISIBLE);
            }
        }
        Log.d("当前的数据状态", thcItem.executeStatus + "=====" + thcItem.delayNum);
        return itemView;
    }

    /**
     * Holds the row's child views so getView looks them up only when a row is inflated.
     */
    class IhcViewHolder {
        ImageView iv_home_footer_ihc_left_icon;//已读小圆点

        ImageView iv_home_footer_ihc_left;//状态线：待执行、已完成
        TextView tv_home_footer_ihc_name; //用户名称
        TextView tv_home_footer_ihc_address;//地址段
        TextView tv_home_footer_ihc_time;   //时间
        TextView tv_home_footer_ihc_history;//计划名称
        TextView tv_home_footer_ihc_status;  //状态：超时时长、推迟次数、已完成

        ImageView iv_home_ihc_icon;//已完成图标
    }
}
