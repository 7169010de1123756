/*
 * Shows past live sessions in a grid with a cover, title, creation time, a playback status label
 * and a duration, and passes the tapped VideoHistoryItem to an OnItemVideoClickListener. addrest
 * refills videoHistoryList in place and hands that same list to setNewData, so the base adapter
 * and getItemCount both read one list. Rows use the layout registered for view type 0 and bind
 * through VideoHistoryViewHolder.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.VideoHistoryItem;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.ugckit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryAdapter extends BaseMultiItemQuickAdapter<VideoHistoryItem, VideoHistoryAdapter.VideoHistoryViewHolder> {
    private Context context;
    private OnItemVideoClickListener mOnItemClickListener;


    /**
     * After addrest this same list object is also the base adapter's data, so refilling it in
     * place keeps the two in step.
     */
    private List<VideoHistoryItem> videoHistoryList = new ArrayList<>();

    public VideoHistoryAdapter(Context context) {
        super(null);
        this.context = context;
        // Type 0 is the only view type given a layout here.
        addItemType(0, R.layout.item_video_history);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                VideoHistoryItem item = getItem(position);
                // Every position spans one column, including a position with no item.
                if (item == null) {
                    return 1;
                }
                return 1;
            }
        });
    }

    public void addrest(List<VideoHistoryItem> mvideoHistoryList) {
        videoHistoryList.clear();
        videoHistoryList.addAll(mvideoHistoryList);
        // The same list object is passed on every call, after it has been cleared and refilled
        // with the caller's items.
        setNewData(videoHistoryList);
    }

    @Override
    protected void convert(VideoHistoryViewHolder holder, final VideoHistoryItem mVideoHistoryItem) {
        // Binding stops when either the holder or the item is null.
        if (holder == null) {
            return;
        }
        if (mVideoHistoryItem == null) {
            return;
        }
        if (mVideoHistoryItem == null) {
            return;
        }
        if (holder == null) {
            return;
        }
        LoadImageUtils.LoadImageInAllRoundingRadius(holder.iv_video_history_list, mVideoHistoryItem.videoFaceUrl, 8, R.drawable.bg_video_history_list);
        holder.tv_video_history_title.setText(mVideoHistoryItem.liveTitle);
        holder.tv_video_history_create_time.setText(mVideoHistoryItem.createTime);
        // A whetherPlayBacked value of 0 shows "转码中" and any other value shows "回放". A value of 3
        // also hides the label.
        holder.tv_video_history_status.setText(mVideoHistoryItem.whetherPlayBacked == 0 ? "转码中" : "回放");
        holder.tv_video_history_status.setVisibility(mVideoHistoryItem.whetherPlayBacked == 3 ? View.GONE : View.VISIBLE);
        // The duration is computed for every row but shown only when both times are present and
        // whetherPlayBacked is not 0. For example, a row with value 0 always shows an empty
        // duration.
        long timeLong = DateTimeUtil.dateToStamp(mVideoHistoryItem.endTime) - DateTimeUtil.dateToStamp(mVideoHistoryItem.startTime);
        if (mVideoHistoryItem.startTime != null && mVideoHistoryItem.endTime != null && mVideoHistoryItem.whetherPlayBacked != 0) {
            holder.tv_video_history_time.setText(DateTimeUtil.getVideoTimeLength(context, timeLong));
        } else {
            holder.tv_video_history_time.setText("");
        }
        holder.ll_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the item bound to this row rather than its position.
                    mOnItemClickListener.onItemClickListener(mVideoHistoryItem);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports the size of videoHistoryList, which is 0 until the first addrest.
        return videoHistoryList.size();
    }

    /**
     * Looks up the row's six views by id once per inflated row, so convert only sets their
     * content.
     */
    class VideoHistoryViewHolder extends BaseViewHolder {
        private ImageView iv_video_history_list;
        private TextView tv_video_history_title;
        private TextView tv_video_history_time;
        private TextView tv_video_history_status;
        private LinearLayout ll_video_item;
        private TextView tv_video_history_create_time;

        public VideoHistoryViewHolder(View itemView) {
            super(itemView);
            iv_video_history_list = itemView.findViewById(R.id.iv_video_history_list);
            tv_video_history_title = itemView.findViewById(R.id.tv_video_history_title);
            tv_video_history_time = itemView.findViewById(R.id.tv_video_history_time);
            tv_video_history_status = itemView.findViewById(R.id.tv_video_history_status);
            ll_video_item = itemView.findViewById(R.id.ll_video_item);
            tv_video_history_create_time = itemView.findViewById(R.id.tv_video_history_create_time);
        }
    }

    public interface OnItemVideoClickListener {
        public void onItemClickListener(VideoHistoryItem mVideoHistoryItem);

    }

    public void setOnItemClickListener(OnItemVideoClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
