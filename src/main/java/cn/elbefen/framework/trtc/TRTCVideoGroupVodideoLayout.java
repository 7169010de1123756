/*
 * Manages a fixed pool of eighteen video tiles for a multi-user call, binds each user id to a free
 * tile, and places the tiles in a three-column grid inside the inflated container. Tiles are
 * created once and hidden, and each is identified only by the user id stored on its cloud video
 * view: an empty id marks a free slot, and most lookups scan the pool comparing ids
 * case-insensitively. A size change rebuilds the layout parameter tables and re-adds all tiles
 * before placing them, so grid placement depends on a first size change having happened.
 * Membership calls update slot ids, a person map and a counter, then call initGridLayout, which
 * asks the app's package-info service for a name map asynchronously and gives the local user the
 * first cell and everyone else the following cells in pool order. Tapping a tile hands it to the
 * enlarged dialog view.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.R;
import cn.elbefen.framework.view.MeetVideoDialog;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TRTCVideoGroupVodideoLayout extends RelativeLayout {

    private final static String TAG = TRTCVideoViewLayout.class.getSimpleName();

    public final static int MODE_FLOAT = 1;
    public final static int MODE_GRID  = 2;
    /**
     * Size of the tile pool and of both the float and 18-cell grid parameter tables; every
     * index-based loop relies on these three lists having the same length.
     */
    public final static int MAX_USER   = 18;

    /**
     * Container that holds all pool tiles; it is filled from the inflated layout and is emptied
     * and refilled on every size change.
     */
    private RelativeLayout                 mLayout;
    /**
     * Dialog view used to show one tile enlarged; it receives the tapped tile together with the
     * container.
     */
    private MeetVideoDialog meet_big_video;
    private ArrayList<TRTCNewVideoView>    mVideoViewList;
    private int                            mMode;
    private Context                        mContext;
    private String                         mSelfUserId;
    /**
     * Incremented when a slot is claimed or onRoomEnter runs and decremented for each slot freed;
     * it is only logged here, not used to size the grid.
     */
    private int mCount = 0;

    private ArrayList<RelativeLayout.LayoutParams> mFloatParamList;
    private ArrayList<RelativeLayout.LayoutParams> mGrid4ParamList;
    private ArrayList<RelativeLayout.LayoutParams> mGrid9ParamList;

    /**
     * Held weakly, so a listener the caller does not keep a strong reference to can be collected
     * and the reference will then yield null.
     */
    private WeakReference<ITRTCVideoViewLayoutListener> mListener = new WeakReference<ITRTCVideoViewLayoutListener>(null);

    /**
     * Maps a network quality level to a signal drawable in reverse order, so level 1 gets signal6
     * and level 6 gets signal1.
     */
    HashMap<Integer, Integer> mapNetworkQuality = null;

    /**
     * Keyed and valued by user id; it tracks everyone who entered, including the local user added
     * by onSelfEnter, and is only read for its size in logs.
     */
    private Map<String,String> personMap=new HashMap<>();
    public TRTCVideoGroupVodideoLayout(Context context) {
        super(context);
        initView(context);
    }

    public TRTCVideoGroupVodideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCVideoGroupVodideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RelativeLayout getLayout() {
        return mLayout;
    }

    public MeetVideoDialog getBigLayout() {
        return meet_big_video;
    }

    public void setUserId(String roomId) {
        mSelfUserId = roomId;
    }

    public void setListener(ITRTCVideoViewLayoutListener listener) {
        mListener = new WeakReference<ITRTCVideoViewLayoutListener>(listener);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating into this view with itself as root must happen before the findViewById calls
        // below, which look up children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.room_show_meet_view, this);

        mLayout = findViewById(R.id.layout_video_view);

        meet_big_video = findViewById(R.id.meet_big_video);//放大的ROOT

        // Builds the tile pool here so the lists exist before any size change or member call reads
        // them.
        initTXCloudVideoView();

        //初始化网络状态的信息
        mapNetworkQuality = new HashMap<>();
        mapNetworkQuality.put(6, R.drawable.signal1);
        mapNetworkQuality.put(5, R.drawable.signal2);
        mapNetworkQuality.put(4, R.drawable.signal3);
        mapNetworkQuality.put(3, R.drawable.signal4);
        mapNetworkQuality.put(2, R.drawable.signal5);
        mapNetworkQuality.put(1, R.drawable.signal6);

        // Grid is the only mode this class sets; changeMode also sets it.
        mMode = MODE_GRID;
    }

    /**
     * Runs whenever the view is measured at a new size; the order matters because addAllVideoView
     * reads the float table and initGridLayout reads the grid table built just before.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged: ");
        initFloatLayoutParams();
        initGridLayoutParams();
        addAllVideoView();
        initGridLayout();
    }

    /**
     * 重新加入所有的view
     */
    private void addAllVideoView() {
        // Empties the container and re-adds all eighteen tiles, free ones included, each with the
        // float parameters at the same index; mFloatParamList must already hold at least as many
        // entries as the pool.
        mLayout.removeAllViews();
        for (int i = 0; i < mVideoViewList.size(); i++) {
            TRTCNewVideoView v = mVideoViewList.get(i);
            v.setLayoutParams(mFloatParamList.get(i));
            mLayout.addView(v);
        }
    }

    /**
     * Recomputes both grid tables from the screen metrics rather than from this view's own size,
     * so a view smaller than the screen still gets screen-sized cells.
     */
    public void initGridLayoutParams() {
        mGrid4ParamList = new ArrayList<RelativeLayout.LayoutParams>();
        mGrid9ParamList = new ArrayList<RelativeLayout.LayoutParams>();

        int statusH = getStatusBarHeight(this.mContext);
        TXLog.i(TAG, "statusH:" + statusH);

        int windowW = getScreenWidth(this.mContext);
        int windowH = getScreenHeight(mContext);

        // Margins are zero dp, so cells touch each other and the container edges.
        int margin = dip2px(0);
        int marginBottom = dip2px(0);
        initGrid4Param(statusH, windowW, windowH, margin, marginBottom);
        initGrid9Param(statusH, windowW, windowH, margin, marginBottom);

    }

    /**
     * Builds a two-by-two table: the left cells align to the parent's left edge, the right cells
     * align to the right edge, and the lower row is pushed down by one cell height.
     */
    private void initGrid4Param(int statusH, int windowW, int windowH, int margin, int marginBottom) {
        int width  = windowW / 2;
        // Height subtracts the status bar and a 64 dp strip; for example, on a 1920 px screen with
        // a 72 px status bar at density 3 (64 dp = 192 px), each cell is (1920 - 72 - 192) / 2 =
        // 828 px tall.
        int height = (windowH- statusH - ScaleUtils.dip2px(getContext(),64))/ 2;

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.topMargin = margin;
        params1.leftMargin = margin;
        params1.rightMargin = margin;

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.topMargin = margin;
        params2.rightMargin = margin;
        params2.leftMargin = margin;

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, height);
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.bottomMargin = 0;
        params3.topMargin = height;
        params3.leftMargin = margin;
        params3.rightMargin = margin;

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(width, height);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params4.topMargin = height;
        params4.bottomMargin = 0;
        params4.rightMargin = margin;
        params4.leftMargin = width;
        mGrid4ParamList.add(params1);
        mGrid4ParamList.add(params2);
        mGrid4ParamList.add(params3);
        mGrid4ParamList.add(params4);
    }

    /**
     * 宫格布局
     *
     * @param statusH
     * @param windowW
     * @param windowH
     * @param margin
     * @param marginBottom
     */
    private void initGrid9Param(int statusH, int windowW, int windowH, int margin, int marginBottom) {
        // Cells are a third of the screen width and a third of the remaining height; for example,
        // 1080 x 1920 px with a 72 px status bar at density 3 gives 360 x 552 px cells. Rows go
        // left, centre, right, and row k is pushed down by k cell heights.
        int width  = (windowW - margin * 2) / 3;
        int height = (windowH - statusH - margin * 2 - marginBottom - ScaleUtils.dip2px(getContext(),64)) / 3;

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.topMargin = margin;
        params1.leftMargin = margin;

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.topMargin = margin;

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width, height);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params3.topMargin = margin;
        params3.rightMargin = margin;

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(width, height);
        params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params4.leftMargin = margin;
        // Second row starts one cell height below the top; rows three to five follow the same
        // pattern with 2, 3 and 4 times the height.
        params4.topMargin = margin + height;

        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(width, height);
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params5.topMargin = margin + height;

        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(width, height);
        params6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params6.topMargin = margin + height;
        params6.rightMargin = margin;

        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(width, height);
        params7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params7.leftMargin = margin;
        params7.topMargin = margin + 2 * height;

        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(width, height);
        params8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params8.topMargin = margin + 2 * height;

        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(width, height);
        params9.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params9.topMargin = margin + 2 * height;
        params9.rightMargin = margin;

        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(width, height);
        params10.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params10.leftMargin = margin;
        params10.topMargin = margin+ 3 * height;

        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(width, height);
        params11.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params11.topMargin = margin + 3 * height;

        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(width, height);
        params12.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params12.topMargin = margin + 3 * height;
        params12.rightMargin = margin;

        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(width, height);
        params13.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params13.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params13.leftMargin = margin;
        params13.topMargin = margin + 4 * height;

        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(width, height);
        params14.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params14.topMargin = margin + 4 * height;

        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(width, height);
        params15.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params15.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params15.topMargin = margin + 4 * height;
        params15.rightMargin = margin;

        RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(width, height);
        // The sixth row is anchored to the parent's bottom edge instead of using a top offset, so
        // its position depends on the container height rather than on the cell height.
        params16.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params16.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params16.leftMargin = margin;
        params16.bottomMargin = margin + marginBottom;

        RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(width, height);
        params17.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params17.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params17.bottomMargin = margin + marginBottom;

        RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams(width, height);
        params18.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params18.bottomMargin = margin + marginBottom;
        params18.rightMargin = margin;

        // Insertion order defines the grid index: index 0 is the top-left cell reserved for the
        // local user, and indices 1 to 17 are taken in order by the other users.
        mGrid9ParamList.add(params1);
        mGrid9ParamList.add(params2);
        mGrid9ParamList.add(params3);
        mGrid9ParamList.add(params4);
        mGrid9ParamList.add(params5);
        mGrid9ParamList.add(params6);
        mGrid9ParamList.add(params7);
        mGrid9ParamList.add(params8);
        mGrid9ParamList.add(params9);
        mGrid9ParamList.add(params10);
        mGrid9ParamList.add(params11);
        mGrid9ParamList.add(params12);
        mGrid9ParamList.add(params13);
        mGrid9ParamList.add(params14);
        mGrid9ParamList.add(params15);
        mGrid9ParamList.add(params16);
        mGrid9ParamList.add(params17);
        mGrid9ParamList.add(params18);
    }

    /**
     * All eighteen entries are the same 120 x 180 dp box at the top-left corner, because offset
     * stays 0; tiles placed with these parameters stack on top of one another.
     */
    public void initFloatLayoutParams() {
        mFloatParamList = new ArrayList<RelativeLayout.LayoutParams>();
        // dip2px rounds to the nearest pixel; for example, 120 dp at density 1.5 gives 180.5
        // truncated to 180 px.
        int width =dip2px(120);
        int height =dip2px(180);
        int offset =  0;
        for (int i = 0; i < MAX_USER; i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.leftMargin = offset;
            params.topMargin = 0;
            mFloatParamList.add(params);
        }
    }

    /**
     * Creates every tile up front and wires its click handlers once, so later membership changes
     * only rebind user ids and never create or destroy views.
     */
    public void initTXCloudVideoView() {
        mVideoViewList = new ArrayList<TRTCNewVideoView>();
        for (int i = 0; i < MAX_USER; i++) {
            final TRTCNewVideoView videoViewVideoView = new TRTCNewVideoView(mContext);
            addFloatViewClickListener(videoViewVideoView);
            // New tiles start hidden; onMemberLeave hides a tile again when its user leaves.
            videoViewVideoView.setVisibility(GONE);
            mVideoViewList.add(i, videoViewVideoView);
        }
    }

    /**
     * Index must be within 0 to 17, or ArrayList.get throws.
     */
    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        return mVideoViewList.get(index).getTXCloudVideoView();
    }

    /**
     * Returns the first tile whose stored id matches case-insensitively, or null when no tile
     * holds that user.
     */
    public TXCloudVideoView getCloudVideoViewByUseId(String userId) {
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                return trtcNewVideoView.getTXCloudVideoView();
            }
        }
        return null;
    }

    /**
     * A tile counts as free when its stored id is null or empty; this returns null when all
     * eighteen are bound.
     */
    public TXCloudVideoView getFreeCloudVideoView() {
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(TextUtils.isEmpty(uid) ){
                return trtcNewVideoView.getTXCloudVideoView();
            }
        }
        return null;
    }

    /**
     * Uses the float table, gives each cloud view its pool index as a tag, and lets every tile
     * except the first be dragged and raised above the others.
     */
    private void initFloatLayout() {
        for (int i = 0; i < mVideoViewList.size(); i++) {
            //获取数据
            TRTCNewVideoView videoView = mVideoViewList.get(i);
            // The cast requires every tile's cloud view to be a TRTCVideoView, since setMoveable
            // is called on it.
            TRTCVideoView txCloudVideoView = (TRTCVideoView)videoView.getTXCloudVideoView();
            //设置布局
            if (i < mFloatParamList.size()) {
                txCloudVideoView.setLayoutParams(mFloatParamList.get(i));
            }
            //设置点击
            txCloudVideoView.setTag(R.string.str_tag_pos, i);
            txCloudVideoView.setClickable(true);
            //设置可不可以移动
            if (i == 0) {
                txCloudVideoView.setMoveable(false);
            } else {
                txCloudVideoView.setMoveable(true);
            }
            if (i != 0) {
                // Index 0 is never brought to front, so it stays underneath the draggable tiles.
                mLayout.bringChildToFront(txCloudVideoView);
            }
        }
    }

    /**
     * Installs the same enlarge behaviour on a tile's main cloud view and on its share view; both
     * handlers hand the main cloud view to the dialog.
     */
    private void addFloatViewClickListener(final TRTCNewVideoView mTRTCNewVideoView) {
        mTRTCNewVideoView.getTXCloudVideoView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the tile shows its placeholder head instead of video, the tap only shows a
                // long toast and nothing is enlarged.
                if (mTRTCNewVideoView.isShowHead()) {
                    Toast.makeText(ApplicationImpl.getAppContext(), "当前视频关闭了不能大屏", Toast.LENGTH_LONG).show();
                    return;
                }
                // The container is made visible before the empty-slot check, so tapping a free
                // tile still changes its visibility.
                mLayout.setVisibility(VISIBLE);
                TXCloudVideoView txCloudVideoView = mTRTCNewVideoView.getTXCloudVideoView();
                // A free slot has no user id, so there is nothing to enlarge.
                if (txCloudVideoView.getUserId() == null) {
                    return;
                }
                // The dialog receives the container as well as the tile.
                meet_big_video.setLayout(txCloudVideoView, mTRTCNewVideoView, mLayout);
                meet_big_video.setVisibility(VISIBLE);
                TXLog.i(TAG, "click on pos1111: " + "/userId: " + txCloudVideoView.getUserId());
            }
        });

        // Share-view tap goes through the same head check, empty-slot check and dialog hand-off as
        // the main view.
        mTRTCNewVideoView.getTXCloudVideoViewShare().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTRTCNewVideoView.isShowHead()) {
                    Toast.makeText(ApplicationImpl.getAppContext(), "当前视频关闭了不能大屏", Toast.LENGTH_LONG).show();
                    return;
                }
                mLayout.setVisibility(VISIBLE);
                TXCloudVideoView txCloudVideoView = mTRTCNewVideoView.getTXCloudVideoView();
                if (txCloudVideoView.getUserId() == null) {
                    return;
                }
                meet_big_video.setLayout(txCloudVideoView, mTRTCNewVideoView, mLayout);
                meet_big_video.setVisibility(VISIBLE);
                TXLog.i(TAG, "click on pos: " + "/userId: " + txCloudVideoView.getUserId());
            }
        });
    }

    /**
     * Places the bound tiles in the 18-cell grid; it returns without doing anything when the app
     * has no package-info service, and otherwise the placement happens later in the callback.
     */
    public void initGridLayout() {
        Log.d("当前的大小是",personMap.size()+"===="+mCount);
        iAppPackageInfo iAppPackageInfo= ApplicationImpl.getIApplication().getPackageInfo();
        UserInfo userInfo= (cn.elbefen.declare.module.UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(iAppPackageInfo==null)return;
        // Group id comes from the logged-in user's info; the result arrives through IBaseCallBack,
        // and the error path places tiles without setting names.
        iAppPackageInfo.getImList(userInfo.groupId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Result is cast to a map from user id to display name; a null result leaves tiles
                // where they were.
                Map<String ,String> map= (Map<String, String>) o;
                if(map==null){
                    return;
                }
                int i = 0;
                ArrayList<RelativeLayout.LayoutParams> layoutParams = new ArrayList<RelativeLayout.LayoutParams>();
                // Always the 18-cell table; before the first size change it is still null, and
                // every tile is then skipped by the check below.
                layoutParams = mGrid9ParamList;
                // Cell 0 is reserved for the local user, so other users are counted from 1.
                i = 1;
                for(int j = 0; j< mVideoViewList.size(); j++) {
                    TRTCNewVideoView view = mVideoViewList.get(j);
                    // Clears click handling on the tile wrapper itself; the listeners set on its
                    // inner cloud and share views stay in place.
                    view.setClickable(false);
                    view.setOnClickListener(null);
                    String userId = view.getTXCloudVideoView().getUserId();
                    // Free slots are skipped and do not consume a cell, so bound users pack into
                    // consecutive cells whatever their pool positions.
                    if (layoutParams == null || TextUtils.isEmpty(userId)) {
                        continue;
                    }
                    // Names are set only when the map has a non-empty entry for this id, so an
                    // unknown id keeps its previous name.
                    String trtcUserName= map.get(userId);
                    if(!TextUtils.isEmpty(trtcUserName)){
                        view.setName(trtcUserName);
                        view.setNameCenter(trtcUserName);
                    }

                    // Local user always takes cell 0, wherever it sits in the pool; any other tile
                    // also bound to that id would share the cell.
                    if (userId.equalsIgnoreCase(mSelfUserId)) {
                        if (layoutParams != null) {
                            view.setLayoutParams(layoutParams.get(0));
                        }
                    } else {
                        // Once cells 1 to 17 are used, further users keep their current
                        // parameters; for example, with the local user in pool slot 5 and users in
                        // slots 0 to 4, those five get cells 1 to 5 and the local user gets cell
                        // 0.
                        if (i < layoutParams.size()) {
                            view.setLayoutParams(layoutParams.get(i));
                            ++i;
                        }
                    }
                }
            }

            // Same placement as onSuccess without applying names, so a failed name lookup still
            // lays out the tiles.
            @Override
            public void onError(String detailMessage, int errCode, String errMessage) {
                ArrayList<RelativeLayout.LayoutParams> layoutParams = new ArrayList<RelativeLayout.LayoutParams>();
                    layoutParams = mGrid9ParamList;
                int i = 1;
                for(int j = 0; j< mVideoViewList.size(); j++) {
                    TRTCNewVideoView view = mVideoViewList.get(j);
                    view.setClickable(false);
                    view.setOnClickListener(null);
                    String userId = view.getTXCloudVideoView().getUserId();
                    if (layoutParams == null || TextUtils.isEmpty(userId)) {
                        continue;
                    }
                    if (userId.equalsIgnoreCase(mSelfUserId)) {
                        if (layoutParams != null) {
                            view.setLayoutParams(layoutParams.get(0));
                        }
                    } else {
                        if (i < layoutParams.size()) {
                            view.setLayoutParams(layoutParams.get(i));
                            ++i;
                        }
                    }
                }
            }
        });




    }

    /**
     * Only ever switches to grid and re-runs the placement; it returns MODE_GRID (2).
     */
    public int changeMode() {
        mMode = MODE_GRID;
        initGridLayout();
        return mMode;
    }


    /**
     * 在指定位置追加事件消息
     *
     * @param userId    用户ID
     * @param eventMsg 事件消息
     */
    public void appendEventMessage(String userId, String eventMsg) {
        // Only the first tile bound to the user receives the message, because of the break; ids
        // compare case-insensitively.
        for (int i = 0; i < mVideoViewList.size(); i++) {
            if (userId.equalsIgnoreCase(mVideoViewList.get(i).getTXCloudVideoView().getUserId())) {
                mVideoViewList.get(i).getTXCloudVideoView().appendEventInfo(eventMsg);
                break;
            }
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example, 64 dp at density 2.75
     * gives 176.5, truncated to 176 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Applies the debug log type only to tiles bound to a user; free slots are skipped.
     */
    public void showDebugView(int type) {
        for (int i = 0; i < mVideoViewList.size(); i++) {
            TXCloudVideoView videoView = mVideoViewList.get(i).getTXCloudVideoView();
            if(videoView == null || TextUtils.isEmpty(videoView.getUserId())){
                continue;
            }
            videoView.showVideoDebugLog(type);
        }
    }

    /**
     * 用户进房
     *
     * @param userId
     */

    public TRTCNewVideoView onMemberEnter(String userId) {
        // Binds a user to a tile and returns it: an empty id returns null, an id already bound
        // returns its existing tile without touching the counter or layout, and otherwise the
        // first free slot is claimed. Null is returned when all eighteen slots are taken.
        Log.e(TAG, "onMemberEnter: userId = " + userId);
        if(TextUtils.isEmpty(userId)){
            return null;
        }
        // Person map is updated before the duplicate check, so repeated entries for one id still
        // leave a single map entry.
        personMap.put(userId,userId);
        Log.d("当前的大小是1",personMap.size()+"===="+userId+"====="+mCount);
        TRTCNewVideoView claimedView = null;
        // Checking for an existing binding first prevents one user from claiming two slots.
        TRTCNewVideoView existing = onNewEnterPerson(userId);
        if (existing != null) {
            return existing;
        }
        // posIdx and posLast are only logged; placement is decided by initGridLayout.
        int posIdx = 0;
        int posLast = mVideoViewList.size();
        for(int i = 0; i< mVideoViewList.size(); ++i) {
            TRTCNewVideoView view = mVideoViewList.get(i);
            if(view == null){
                continue;
            }
            String uid  = view.getTXCloudVideoView().getUserId();
            Log.e(TAG, "onMemberEnter1: userId = " + userId + "========" + uid);
            Log.d("当前隐藏掉的5",uid+"====="+userId);
            if(userId.equalsIgnoreCase(uid))
                return view;
            // Only the first free slot is claimed; the counter goes up once per successful claim.
            // The tile's visibility is not changed here.
            if(claimedView == null && TextUtils.isEmpty(uid)){
                view.getTXCloudVideoView().setUserId(userId);
                mCount++;
                claimedView = view;
                posIdx = i;
                continue;
            }
            // Records where the local user's tile sits for the log line below.
            if(!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(mSelfUserId)){
                posLast = i;
            }
        }
        TXLog.i("lyj", "onMemberEnter->posIdx: " + posIdx + ", posLast: " + posLast);
        // Grid is rebuilt even when no slot was free, so existing tiles are re-placed either way.
        initGridLayout();
        return claimedView;
    }

    /**
     * Frees every tile bound to the id, hides it and lowers the counter once per freed tile;
     * unlike the lookups above, the id must match exactly, including case.
     */
    public void onMemberLeave(String userId) {
        Log.e(TAG, "onMemberLeave: userId = " + userId);
        personMap.remove(userId);
        int posIdx = 0;
        int posLast = mVideoViewList.size()-1;
        for(int i = 0; i< mVideoViewList.size(); ++i) {
            TRTCNewVideoView view = mVideoViewList.get(i);
            // Free slots are skipped before the comparison, so a null stored id is never
            // dereferenced.
            if(view == null || view.getTXCloudVideoView().getUserId() == null){
                continue;
            }

            if(view.getTXCloudVideoView().getUserId().equals(userId)){
                view.getTXCloudVideoView().setUserId(null);
                view.setVisibility(GONE);
                // Counter drops only when a tile is actually freed; leaving with an unknown id
                // leaves it unchanged.
                mCount--;
                posIdx = i;
                continue;
            }
            if(view.getTXCloudVideoView().getUserId().equalsIgnoreCase(mSelfUserId)){
                posLast = i;
            }
        }
        Log.d("当前的大小是2",personMap.size()+"===="+mCount);
        // Freed tiles have empty ids, so the re-run placement skips them and the remaining users
        // close up into consecutive cells.
        initGridLayout();
    }


    /**
     * Records the local user in the person map only; it neither claims a slot nor changes the
     * counter.
     */
    public void onSelfEnter(String id){
        personMap.put(id,id);
    }

    /**
     * Counts the room entry and re-runs the grid placement without binding any slot.
     */
    public void onRoomEnter(){
        mCount++;
        initGridLayout();
    }

    /**
     * Returns 0 for a null context, which would make every grid cell 0 px wide.
     */
    public  int getScreenWidth( Context context ) {
        if ( context == null ) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public  int getScreenHeight( Context context ) {
        if ( context == null ) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns -1 when it is not found;
     * subtracting -1 in the cell height formulas then adds one pixel.
     */
    public  int getStatusBarHeight( Context context ){
        int result = -1;
        int resId  = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if ( resId > 0 ) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }


    /**
     * 设置用户是否显示头像
     * @param userId
     * @param showVideo
     */
    public void showHeadView(String userId, boolean showVideo){

        // showVideo true calls setCenterShow and false calls setCenterNoShow on every tile bound
        // to the id; a null id does nothing.
        if (userId == null )
            return;
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                if(showVideo){
                    trtcNewVideoView.setCenterShow();
                }else {
                    trtcNewVideoView.setCenterNoShow();
                }
            }
        }
    }

    /**
     * 设置用户是否暂停视频
     * @param userId
     * @param showVideo
     */
    public void stopVideo(String userId, boolean showVideo){

        // Toggles only the head TextView of every matching tile: true makes it visible, false
        // removes it from layout.
        if (userId == null )
            return;
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                TextView tv = trtcNewVideoView.findViewById(R.id.tv_meet_video_head);
                if(showVideo){
                    if (tv != null){
                        tv.setVisibility(VISIBLE);
                    }
                }else {
                    if (tv != null){
                        tv.setVisibility(GONE);
                    }
                }
            }
        }
    }
    /**
     * 设置用户是否全体静音
     * @param showVideo
     */
    public void stopVoiceAll( boolean showVideo){
        // Applies to every slot in the pool, free ones included; true calls closeVoice and false
        // calls openVoice.
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            Log.d("当前收到的消息是3", "====" + showVideo + "====" );
            if(showVideo){

                trtcNewVideoView.closeVoice();
            }else {
                trtcNewVideoView.openVoice();
            }
        }
    }

    /**
     * 设置用户是否静音
     * @param userId
     * @param showVideo
     */
    public void stopVoice(String userId, boolean showVideo){

        // Same mapping as stopVoiceAll, limited to tiles bound to the given id; a null id does
        // nothing.
        if (userId == null )
            return;
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                Log.d("当前收到的消息是3", userId + "====" + showVideo );
                if(showVideo){
                    trtcNewVideoView.closeVoice();
                }else {
                    trtcNewVideoView.openVoice();
                }
            }
        }
    }
    /**
     * Updates the name on every tile bound to the id; an unmatched id changes nothing.
     */
    public void setNewMemberName(String userId,String userName){
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                trtcNewVideoView.setName(userName);
            }
        }
    }
    /**
     * Hides the centre area of each tile bound to the id.
     */
    public void setNoShowName(String userId){
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                trtcNewVideoView.setCenterNoShow();
            }
        }
    }
    /**
     * Shows the centre area of each tile bound to the id.
     */
    public void setShowName(String userId){
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                trtcNewVideoView.setCenterShow();
            }
        }
    }
    /**
     * Writes the full name into the name field and the first character into the head field, for
     * example "Alice" gives "A", and shows the centre area; a null or empty name leaves the head
     * text unchanged.
     */
    public void setName(String userId,String userName){
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                TextView tv =  trtcNewVideoView.findViewById(R.id.tv_meet_video_head);
                TextView name =  trtcNewVideoView.findViewById(R.id.tv_meet_name);
                if (name != null){
                    name.setText(userName);
                    trtcNewVideoView.setCenterShow();
                }
                if (userName != null && userName.length() > 0) {
                    userName = userName.substring(0, 1);
                    tv.setText(userName);
                    trtcNewVideoView.setCenterShow();
                }
            }
        }
    }

    /**
     * Like setName but appends the job in parentheses, for example "Li" with "Engineer" becomes
     * "Li(Engineer)", unless Textviews.isNull reports the job as null; it does not call
     * setCenterShow.
     */
    public void freshToolbarLayoutOnMemberEnter(String userId, String userName , String jobs) {

        for (TRTCNewVideoView trtcNewVideoView : mVideoViewList) {
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if (uid != null && (uid.equalsIgnoreCase(userId))) {
                TextView tv = trtcNewVideoView.findViewById(R.id.tv_meet_video_head);
                TextView name = trtcNewVideoView.findViewById(R.id.tv_meet_name);
                if (name != null) {
                    if (Textviews.isNull(jobs)) {
                        name.setText(userName);
                    } else {
                        name.setText(userName + "(" + jobs + ")");
                    }
                }
                if (userName != null && userName.length() > 0) {
                    userName = userName.substring(0, 1);
                    tv.setText(userName);
                }
            }
        }
    }
    /**
     * Returns the first tile whose stored id matches case-insensitively, or null; onMemberEnter
     * uses it to reject duplicate entries.
     */
    public TRTCNewVideoView onNewEnterPerson(String userId){
        for(TRTCNewVideoView trtcNewVideoView : mVideoViewList){
            String uid = trtcNewVideoView.getTXCloudVideoView().getUserId();
            if(uid != null && (uid.equalsIgnoreCase(userId)) ){
                return trtcNewVideoView;
            }
        }
        return null;
    }


    /**
     * Callback contract for remote video, audio and fill-mode changes per user; the layout holds
     * the implementation only through the weak reference.
     */
    public interface ITRTCVideoViewLayoutListener {
        void onEnableRemoteVideo(String userId, boolean enable);
        void onEnableRemoteAudio(String userId, boolean enable);
        void onChangeVideoFillMode(String userId, boolean fillMode);
    }
}
