/*
 * Shows the logged-in doctor's praised videos as a paged list, with pull-to-refresh, load-more,
 * and empty and error states. Pages of 10 are requested through PraiseDetailListUtil with this
 * view as the callback. onSuccess adds each page to videoPraiseList and hands the whole list to
 * the adapter, while onError steps the page counter back. mPage and totalCount are shared by the
 * refresh, load-more and callback paths, so each response is read against whatever mPage holds
 * when it arrives. Tapping an item fetches up to 500 entries in one request and opens the video
 * player at the tapped entry.
 */
package cn.elbefen.core.view.home.mypatient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.PraiseDetailListUtil;
import cn.elbefen.core.activity.VideoPlayerPageActivity;
import cn.elbefen.core.adapter.PraiseListAdapter;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.module.video.VideoPraise;
import cn.elbefen.core.module.video.VideoPraiseList;
import cn.elbefen.core.net.Request.AuthorVideoListRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutMyPraiseList extends FrameLayout implements IBaseCallBack,
        SwipeRefreshLayout.OnRefreshListener, PraiseListAdapter.OnItemListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 1-based page number sent with each request: refresh sets it to 1, load-more adds one, and a
     * failed load-more takes one away.
     */
    private int mPage = 1;
    private RecyclerView rl_praise_list;
    private SwipeRefreshLayout priase_swipe_layout;
    /**
     * Total count reported by the latest response; load-more checks it to decide whether more
     * pages exist.
     */
    private int totalCount;
    /**
     * Holds every page loaded so far; the adapter is handed this same list after each page.
     */
    private List<VideoPraise> videoPraiseList = new ArrayList<>();
    private PraiseListAdapter adapterPraise;
    private LoadStatusView load_status_view;
    
    public LayoutMyPraiseList(Context context) {
        super(context);
        initWidget(context);
    }

    public LayoutMyPraiseList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public LayoutMyPraiseList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }
    

    /**
     * Each constructor calls this, so the views, adapter and listeners exist before any request is
     * made.
     */
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_mypraise_list, this);
        rl_praise_list = findViewById(R.id.rl_praise_list);
        priase_swipe_layout = findViewById(R.id.priase_swipe_layout);
        load_status_view = findViewById(R.id.load_status_view);
        rl_praise_list.setLayoutManager(new LinearLayoutManager(context));
        adapterPraise = new PraiseListAdapter(context);
        rl_praise_list.setAdapter(adapterPraise);
        adapterPraise.setOnItemListener(this);
        priase_swipe_layout.setOnRefreshListener(this);
        adapterPraise.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops when everything reported is already held, for example when totalCount is
                // 23 and 23 items are loaded.
                if (totalCount == videoPraiseList.size() && totalCount > 0) {
                    return;
                }

                // A first page with fewer than 10 items (the page size) means there is no second
                // page.
                if (mPage == 1 && videoPraiseList.size() < 10) {
                    return;
                }
                // A total of 0 means there is no data, or no response has arrived yet.
                if (totalCount == 0) {
                    return;
                }
                // The page is raised before the request goes out; onError lowers it again if that
                // request fails.
                mPage++;
                getDateList();
            }
        }, rl_praise_list);

    }


    @Override
    public void onRefresh() {
        // Cached items are dropped before page 1 is requested, so a refresh starts from scratch.
        mPage = 1;
        videoPraiseList.clear();
        getDateList();
    }

    @Override
    public void onSuccess(Object data) {
        // This local shadows the field of the same name; this.videoPraiseList is the list that
        // builds up.
        VideoPraiseList videoPraiseList = (VideoPraiseList) data;
        if (videoPraiseList == null) {
            return;
        }

        // A page-1 result replaces what is held, and later pages are appended.
        if (mPage == 1) {
            this.videoPraiseList.clear();

        }
        totalCount = videoPraiseList.totalCount;
        // A zero total shows the empty state in place of the list and stops the refresh spinner.
        if (totalCount == 0) {
            rl_praise_list.setVisibility(View.GONE);
            load_status_view.setVisibility(View.VISIBLE);
            load_status_view.showEmptyViewIfNeeded();
            priase_swipe_layout.setRefreshing(false);
            return;
        }

       if(videoPraiseList.resultList==null){
           return;
       }

        // An empty first page also shows the empty state, while an empty later page is ignored and
        // changes nothing.
        if (videoPraiseList.resultList.size() == 0 && mPage == 1) {
            rl_praise_list.setVisibility(View.GONE);
            load_status_view.setVisibility(View.VISIBLE);
            load_status_view.showEmptyViewIfNeeded();
            priase_swipe_layout.setRefreshing(false);
            return;
        }

        if (videoPraiseList.resultList.size() == 0) {
            return;
        }
        // The new page is appended first, then the whole list is passed to addrest.
        this.videoPraiseList.addAll(videoPraiseList.resultList);
        adapterPraise.addrest(this.videoPraiseList);

        priase_swipe_layout.setRefreshing(false);

    }

    @Override
    public void onError(String errorCode, int httpStatus, String msg) {
        // If items are already showing they stay. On a load-more failure (mPage > 1) the page
        // steps back, so the next attempt asks for the same page again. Only an empty list
        // switches to the error view.
        priase_swipe_layout.setRefreshing(false);
        if (adapterPraise.getItemCount() > 0) {
            if (mPage > 1) {
                mPage--;
                adapterPraise.loadMoreFail();
            }
            return;
        }
        rl_praise_list.setVisibility(View.GONE);
        load_status_view.setVisibility(View.VISIBLE);
        load_status_view.showErrorViewIfNeeded();
    }
    
    /**
     * Requests page mPage with size 10 for the logged-in doctor's id; the result comes back to
     * this view's onSuccess or onError.
     */
    public void getDateList(){
        // The cast assumes the login service returns a UserInfo.
        String loginId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        AuthorVideoListRequest authorRequest = new AuthorVideoListRequest(loginId, mPage, 10);
        PraiseDetailListUtil.getPraiseLiat(authorRequest, this);
    }

    @Override
    public void onItemListener(VideoPraise item) {
        String loginId = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).doctorId;
        if (!TextUtils.isEmpty(loginId)) {
            // A single request for page 1 with size 500 gives the player the full list, not just
            // the pages loaded here.
            AuthorVideoListRequest authorRequest = new AuthorVideoListRequest(loginId, 1, 500);
            PraiseDetailListUtil.getPraiseLiat(authorRequest, new IBaseCallBack() {
                @Override
                public void onSuccess(Object data) {

                    VideoPraiseList videos = (VideoPraiseList) data;

                    if (videos == null) {
                        return;
                    }

                    if(videos.resultList==null){
                        return;
                    }

                    // One VideoCardInfo is built per entry, and the tapped entry's index is found
                    // by matching ids. With no match, position stays 0.
                    ArrayList<VideoCardInfo> list = new ArrayList<VideoCardInfo>();
                    int i = 0;
                    position = 0;


                    for (VideoPraise video : videos.resultList) {
                        String url = video.url;
                        String fileId = video.videoId;
                        String id = video.userId;
                        String name = video.name;
                        String coverUrl = video.coverUrl;
                        String videourl = video.videoSourceId;
                        String modifiedTime = video.modifiedTime;
                        String mark = video.mark;

                        VideoCardInfo info = new VideoCardInfo();
                        info.coverUrl = url;
                        info.fileId = fileId;
                        info.userId = id;
                        info.url = url;
                        info.status = video.status;
                        info.name = name;
                        // This later assignment is the one that remains, so coverUrl holds the
                        // entry's coverUrl.
                        info.coverUrl = coverUrl;
                        info.id = id;
                        info.modifiedTime = modifiedTime;
                        info.createTime = video.createTime;
                        info.mark = mark;
                        list.add(info);

                        // item.id must not be null here. Example: if the tapped item is third in
                        // the response, position becomes 2.
                        if (item.id.equals(video.id)) {
                            position = i;
                        }
                        i++;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), VideoPlayerPageActivity.class);
                    // The card list goes in as a Serializable extra, along with the index to start
                    // playing from.
                    intent.putExtra(VideoPlayerPageActivity.VIDEO_CARD_LIST_INFO, (Serializable) list);
                    intent.putExtra(VideoPlayerPageActivity.VIDEO_CARD_LIST_INFO_CURRENT_POS, position);
                    getContext().startActivity(intent);

                }

                // A failure here is ignored, so no player opens and nothing is shown.
                @Override
                public void onError(String errorCode, int httpStatus, String msg) {

                }
            });
        }
    }

    /**
     * Written by the item-click callback, reset to 0 for each response, and read when the intent
     * is built.
     */
    int position = 0;

    /**
     * This interface method does nothing; load-more requests are handled by the anonymous listener
     * set in initWidget.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
