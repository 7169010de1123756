/*
 * Lists playback recordings with a cover image, the start time as the title and a duration, and
 * reports a tapped row by position to an OnItemVideoClickListener. addrest copies the given
 * recordings into the adapter's own list, replacing any earlier ones, and redraws every row.
 * onBindViewHolder then reads each row's entry from that list by position.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.PaybackList;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.ugckit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放列表数据
 */
public class VideoBackLIstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemVideoClickListener mOnItemClickListener;

    /**
     * Owned by the adapter. addrest copies entries into it rather than keeping the caller's list.
     */
    private List<PaybackList> playbackList = new ArrayList<>();

    public VideoBackLIstAdapter(Context context) {
        this.context = context;
    }


    public void addrest(List<PaybackList> mPlayback) {
        // Clears the list before copying, so after the call the adapter shows exactly the given
        // recordings, in their order.
        playbackList.clear();
        playbackList.addAll(mPlayback);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoHistoryViewHolder mHolder = (VideoHistoryViewHolder) holder;
        LoadImageUtils.LoadImageInRadius(mHolder.iv_video_history_list, playbackList.get(position).videoFaceUrl, 8, R.drawable.bg_video_list);
        mHolder.tv_video_history_title.setText(playbackList.get(position).startTime);
        // The duration is the end stamp minus the start stamp. For example, stamps 1000 and 61000
        // pass 60000 to getVideoTimeLength. The subtraction runs before the null check, but the
        // result is shown only when both times are present.
        long timeLong = DateTimeUtil.dateToStamp(playbackList.get(position).endTime) - DateTimeUtil.dateToStamp(playbackList.get(position).startTime);
        if (playbackList.get(position).startTime != null && playbackList.get(position).endTime != null) {
            mHolder.tv_video_history_time.setText(DateTimeUtil.getVideoTimeLength(context, timeLong));
        } else {
            mHolder.tv_video_history_time.setText("");
        }
        mHolder.ll_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound. addrest rebinds every row,
                // so this position matches playbackList after each reload.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return playbackList.size();
    }

    class VideoHistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_video_history_list;
        private TextView tv_video_history_title;
        private TextView tv_video_history_time;
        private TextView tv_video_history_status;
        private LinearLayout ll_video_item;

        public VideoHistoryViewHolder(View itemView) {
            super(itemView);
            iv_video_history_list = itemView.findViewById(R.id.iv_video_history_list);
            tv_video_history_title = itemView.findViewById(R.id.tv_video_history_title);
            tv_video_history_time = itemView.findViewById(R.id.tv_video_history_time);
            tv_video_history_status = itemView.findViewById(R.id.tv_video_history_status);
            ll_video_item = itemView.findViewById(R.id.ll_video_item);
        }
    }

    public interface OnItemVideoClickListener {
        public void onItemClickListener(int adapterPosition);

    }

    /**
     * Setting null stops tap reporting, because the click handler checks for a listener before
     * calling it.
     */
    public void setOnItemClickListener(OnItemVideoClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
