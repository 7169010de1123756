/*
 * Loads the signed-in doctor's live-record history page by page and shows it as a list with
 * pull-to-refresh, load-more and empty or error status views. Refresh and the status view's retry
 * reset the page to 1, load-more advances it, and both go through getDate. Its callback merges
 * each page into two lists: resultList keeps the raw records for counting, while
 * mVideoHistoryItemList flattens each record into one item per playback URL for display. Tapping
 * an item checks its playback state and opens the player.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.core.adapter.VideoHistoryAdapter;
import cn.elbefen.core.module.adapter.PaybackList;
import cn.elbefen.core.module.adapter.VideoHistoryItem;
import cn.elbefen.core.module.adapter.VideoHistoryList;
import cn.elbefen.core.net.Request.VideoOnLineHistoryListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryListLayout extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener,
                                                             VideoHistoryAdapter.OnItemVideoClickListener,
                                                             BaseQuickAdapter.RequestLoadMoreListener,
                                                             LoadStatusView.CallBack {

    /**
     * 1-based page index; getDate sends it and onLoadMoreRequested increments it.
     */
    private int currentPage = 1;
    /**
     * Raw records from every loaded page; its size is compared with totalCount to stop paging,
     * since the flattened list can hold more items than records.
     */
    private List<VideoHistoryItem> resultList = new ArrayList<>();
    private List<VideoHistoryItem> mVideoHistoryItemList = new ArrayList<>();
    /**
     * Server-reported record total, updated on every successful response.
     */
    private  int totalCount = 0;

    private VideoHistoryAdapter mVideoHistoryAdapter;

    private RecyclerView rl_video_history_list;
    private SwipeRefreshLayout video_history_swipe_layout;
    private LoadStatusView load_status_view;

    public VideoHistoryListLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public VideoHistoryListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoHistoryListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context){
        inflate(context, R.layout.layout_video_history_list,this);
        load_status_view = findViewById(R.id.load_status_view);
        video_history_swipe_layout = findViewById(R.id.video_history_swipe_layout);
        rl_video_history_list = findViewById(R.id.rl_video_history_list);
        rl_video_history_list.setLayoutManager(new LinearLayoutManager(context));
        mVideoHistoryAdapter = new VideoHistoryAdapter(context);
        rl_video_history_list.setAdapter(mVideoHistoryAdapter);

        video_history_swipe_layout.setOnRefreshListener(this);
        mVideoHistoryAdapter.setOnItemClickListener(this);
        load_status_view.setCallBack(this);
        mVideoHistoryAdapter.setOnLoadMoreListener(this,rl_video_history_list);

        // The first page is requested as soon as the view is built.
        getDate();


    }

    @Override
    public void onRefresh() {
        currentPage =1;
        getDate();
    }

    public void getDate(){
         // Both ids come from the login service's user info, which must be a UserInfo for the
         // casts to succeed.
         String doctorId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
         String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;

         final int requestPage = currentPage;
         // Requests 10 records per page.
         VideoOnLineUtils.getLiveRecordList(new VideoOnLineHistoryListRequest(requestPage, doctorId, 10, tenantId), new IBaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                VideoHistoryList videoHistoryList = (VideoHistoryList) response;

                if (videoHistoryList == null) return;
                List<VideoHistoryItem> list = videoHistoryList.resultList;
                totalCount = videoHistoryList.totalCount;
                // The page is taken from when the request was sent; a response for a page that is
                // no longer current is dropped.
                if (requestPage != currentPage) return;
                // Page 1 replaces everything, whether it came from a refresh or the first load;
                // later pages append.
                if (requestPage == 1) {
                    resultList.clear();
                    mVideoHistoryItemList.clear();
                }

                if (list != null) {
                    resultList.addAll(list);
                    for (VideoHistoryItem record : list) {
                        //获取当页的playbackList，
                        if (record.playbackList != null && record.playbackList.size() != 0) {
                            //多个url循环
                            for (PaybackList playback : record.playbackList) {
                                // Each playback entry becomes its own item that takes its URL and
                                // times from the playback and its title, cover, state and live
                                // model from the parent record; a record with two playback URLs
                                // therefore shows as two rows.
                                VideoHistoryItem history = new VideoHistoryItem();
                                history.playbackUrl = playback.playbackUrl;
                                history.videoFaceUrl = record.videoFaceUrl;
                                history.startTime = playback.startTime;
                                history.endTime = playback.endTime;
                                history.createTime = playback.createTime;
                                history.whetherPlayBacked = record.whetherPlayBacked;
                                history.liveTitle = record.liveTitle;
                                history.liveModel = record.liveModel;
                                mVideoHistoryItemList.add(history);
                            }

                        } else {
                            // Records with no playback entries are shown as they are.
                            mVideoHistoryItemList.add(record);
                        }
                    }
                }

                // The whole accumulated flattened list is handed over on every page, not only the
                // new items.
                mVideoHistoryAdapter.addrest(mVideoHistoryItemList);

                // Empty is judged on the flattened list, so getting no records at all on page 1
                // shows the empty state.
                if (mVideoHistoryItemList.size() == 0) {
                    load_status_view.showEmptyViewIfNeeded();
                    rl_video_history_list.setVisibility(GONE);
                } else {
                    rl_video_history_list.setVisibility(VISIBLE);
                }
                video_history_swipe_layout.setRefreshing(false);
            }


            @Override
            public void onError(String code,int status,String message){
                // Any failure, including one during load-more, hides the whole list behind the
                // error view.
                load_status_view.showErrorViewIfNeeded();
                rl_video_history_list.setVisibility(GONE);
                video_history_swipe_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClickListener(VideoHistoryItem videoHistoryItem) {

        if (videoHistoryItem == null) return;

         //0转码中 3直播回放已经被删除
        if (videoHistoryItem.whetherPlayBacked == 0) {
            Toast.makeText(getContext(),"转码中，不能播放",Toast.LENGTH_LONG).show();
            return;
        }else if (videoHistoryItem.whetherPlayBacked == 3) {
            Toast.makeText(getContext(),"该直播回放已经被删除",Toast.LENGTH_LONG).show();
            return;
        }

        // Only items not in the two blocked states reach the player, using the flattened item's
        // own URL.
        new AdvancedPlayActivity.Builder(getContext())
                .launch(videoHistoryItem.playbackUrl,videoHistoryItem.liveModel);
    }


    @Override
    public void onLoadMoreRequested() {
        // Paging stops once every reported record is loaded; e.g. with totalCount 25 and 10 per
        // page, pages 1 to 3 give 10, 20 and 25 records, and the next request returns here. A
        // total of 0 never stops it here.
        if (totalCount == resultList.size() && totalCount > 0) {
            return;
        }
        currentPage ++;
        getDate();
    }

    @Override
    public void onLoadStatusRefresh() {
        // Retry from the status view behaves as a pull-to-refresh.
        onRefresh();
    }

}
