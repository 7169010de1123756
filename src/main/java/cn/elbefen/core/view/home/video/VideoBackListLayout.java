/*
 * Shows a vertical list of playback entries and opens the chosen one in the player activity.
 * setPlayList keeps a copy of the entries for click lookup and also passes the given list to the
 * adapter. The adapter reports taps back by position, which is looked up in that copy.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.VideoBackLIstAdapter;
import cn.elbefen.core.module.adapter.PaybackList;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoBackListLayout extends FrameLayout implements VideoBackLIstAdapter.OnItemVideoClickListener {


    private VideoBackLIstAdapter mVideoHistoryAdapter;

    private RecyclerView rl_video_history_list;

    /**
     * Local copy that onItemClickListener indexes into; it is cleared and refilled on each
     * setPlayList call, so positions match only the latest list.
     */
    private List<PaybackList> playbackList = new ArrayList<>();

    public VideoBackListLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public VideoBackListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public void setPlayList(List<PaybackList> playbackList){
        this.playbackList.clear();
        this.playbackList.addAll(playbackList);
        if (mVideoHistoryAdapter != null) {
             mVideoHistoryAdapter.addrest(playbackList);
        }
    }

    public VideoBackListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Runs from every constructor, so the adapter and its click listener exist before setPlayList
     * is first called.
     */
    public void initWidget(Context context){
        inflate(context, R.layout.layout_video_back_lisr,this);

        rl_video_history_list = findViewById(R.id.rl_video_history_list);
        rl_video_history_list.setLayoutManager(new LinearLayoutManager(context));
        mVideoHistoryAdapter = new VideoBackLIstAdapter(context);
        rl_video_history_list.setAdapter(mVideoHistoryAdapter);
        mVideoHistoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickListener(int postion) {
        //进入视频拉流播放
        if(playbackList != null && playbackList.size() != 0 && playbackList.size() != postion) {

            // Looks up the entry at the tapped position and launches playback with its URL and
            // live model.
            new AdvancedPlayActivity.Builder(getContext())
                    .launch(playbackList.get(postion).playbackUrl, playbackList.get(postion).liveModel);

        }
    }
}
