/*
 * Shows the summary screen after a live broadcast ends. setLiveID stores the broadcast record,
 * starts a server request for its statistics through getDate, and then arranges the header to suit
 * the record's liveModel. The request callback fills in the counters, duration and sales total.
 * Both buttons close the host activity, and the second one opens the history list first. The host
 * context must be a VideoOnLineCompleteActivity, because the click handler casts to it.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.core.activity.VideoHistoryListActivity;
import cn.elbefen.core.activity.VideoOnLineCompleteActivity;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

/**
 * Describe:直播完成
 */
public class VideoOnLineCompleteLayout extends FrameLayout implements View.OnClickListener {

    private TextView tv_video_online_complete_play_times;
    private TextView tv_video_online_complete_look_times;
    private TextView tv_video_online_complete_chat_times;
    private ImageView iv_video_play_complete_out;
    private Button btn_video_online_complete_look;
    /**
     * Stays empty until setLiveID copies the record's id; getDate sends whatever value is here.
     */
    private String liveID = "";
    private LinearLayout ll_video_play_complete_out;
    private LinearLayout ll_title_describ;
    private LinearLayout ll_title_persons;
    private LinearLayout ll_video_photo;
    private TextView tv_video_name;
    private ImageView iv_video_complete_photo;
    private TextView tv_video_online_complete_consult_persons;
    private TextView tv_video_online_complete_goods_number;
    private TextView tv_video_online_complete_sum;
    private VideoHistory mVideoHistory;

    /**
     * The record must be non-null, because its id and liveModel are read right away. The
     * statistics request is started before the header is arranged, and the header uses only this
     * record, not the server reply.
     */
    public void setLiveID(VideoHistory mVideoHistory) {
        this.mVideoHistory = mVideoHistory;
        liveID = mVideoHistory.id;
        getDate();//获取直播信息
        setHeadLayout();
    }
    public VideoOnLineCompleteLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public VideoOnLineCompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VideoOnLineCompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * The exit row keeps whatever visibility the layout gives it until the host calls this.
     */
    public void setExit() {
        if (ll_video_play_complete_out != null) {
            ll_video_play_complete_out.setVisibility(VISIBLE);
        }
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_video_online_complete, this);
        tv_video_online_complete_play_times = findViewById(R.id.tv_video_online_complete_play_times);
        tv_video_online_complete_look_times = findViewById(R.id.tv_video_online_complete_look_times);
        tv_video_online_complete_chat_times = findViewById(R.id.tv_video_online_complete_chat_times);
        iv_video_play_complete_out = findViewById(R.id.iv_video_play_complete_out);
        btn_video_online_complete_look = findViewById(R.id.btn_video_online_complete_look);
        ll_video_play_complete_out = findViewById(R.id.ll_video_play_complete_out);

        ll_title_describ = findViewById(R.id.ll_title_describ);
        ll_title_persons = findViewById(R.id.ll_title_persons);
        ll_video_photo = findViewById(R.id.ll_video_photo);

        tv_video_name = findViewById(R.id.tv_video_name);
        iv_video_complete_photo = findViewById(R.id.iv_video_complete_photo);
        tv_video_online_complete_consult_persons = findViewById(R.id.tv_video_online_complete_consult_persons);
        tv_video_online_complete_goods_number = findViewById(R.id.tv_video_online_complete_goods_number);
        tv_video_online_complete_sum = findViewById(R.id.tv_video_online_complete_sum);

        // These listeners are set without null checks, so the layout must contain both ids or
        // inflation ends in a NullPointerException.
        ll_video_play_complete_out.setOnClickListener(this);
        btn_video_online_complete_look.setOnClickListener(this);

    }

    /**
     * Only two containers are checked for null. tv_video_name and ll_title_persons are used
     * directly, and mVideoHistory must already be set, which setLiveID does before calling this
     * method.
     */
    public void setHeadLayout() {
        if (ll_title_describ == null) {
            return;
        }
        if (ll_video_photo == null) {
            return;
        }

        // Each cast needs the view's parent in the inflated layout to be a LinearLayout; any other
        // parent gives a ClassCastException.
        LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) ll_video_photo.getLayoutParams();
        LinearLayout.LayoutParams describeParams = (LinearLayout.LayoutParams) ll_title_describ.getLayoutParams();
        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) tv_video_name.getLayoutParams();
        LinearLayout.LayoutParams personsParams = (LinearLayout.LayoutParams) ll_title_persons.getLayoutParams();

        // In model 0 the photo block is stacked vertically and centred, with a centred title and
        // persons row. Margins on LayoutParams are in raw pixels, so 100 px looks smaller on a
        // denser screen.
        if (mVideoHistory.liveModel == 0) {
            photoParams.gravity = Gravity.CENTER;
            ll_video_photo.setOrientation(LinearLayout.VERTICAL);

            describeParams.topMargin = 100;
            describeParams.gravity = Gravity.CENTER;

            nameParams.topMargin = 12;

            personsParams.gravity = Gravity.CENTER;
            photoParams.topMargin = 90;
        }
        // In model 1 the photo block runs horizontally and is left-aligned, and the name margin
        // stays as laid out. For any other liveModel the params are set back unchanged.
        if (mVideoHistory.liveModel == 1) {
            photoParams.gravity = Gravity.LEFT;
            photoParams.topMargin = 100;

            ll_video_photo.setOrientation(LinearLayout.HORIZONTAL);
            describeParams.topMargin = 150;
        }

        // Setting the modified params back on each view requests a new layout, so the changed
        // margins and gravity take effect.
        ll_title_describ.setLayoutParams(describeParams);
        ll_video_photo.setLayoutParams(photoParams);
        tv_video_name.setLayoutParams(nameParams);
        ll_title_persons.setLayoutParams(personsParams);

        tv_video_name.setText(mVideoHistory.doctorName);
        LoadImageUtils.LoadImageInRadius(iv_video_complete_photo, mVideoHistory.doctorFaceUrl, 100, R.drawable.bg_video_list);
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if this layout is hosted by any other activity.
        if (v.getId() == R.id.ll_video_play_complete_out) {
            ((VideoOnLineCompleteActivity)getContext()).finish();
        }
        if (v.getId() == R.id.btn_video_online_complete_look) {
            // The history list is launched before the summary activity finishes, so the list takes
            // the summary screen's place.
            new VideoHistoryListActivity.Builder(getContext()).launch();
            ((VideoOnLineCompleteActivity)getContext()).finish();
        }

    }

    /**
     * 获取直播信息
     */
    public void getDate() {
        // The reply arrives through the callback; the text views are written only when the
        // returned record is not null.
        VideoOnLineUtils.getLiveRecoreByID(liveID, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                VideoHistory item = (VideoHistory) data;
                if (item != null) {
                    // Joining the count to "" passes text to setText. If the count is an int, this
                    // avoids setText(int), which would look it up as a string resource id.
                    tv_video_online_complete_look_times.setText("" + item.watchNum);
                    tv_video_online_complete_chat_times.setText("" + item.chatNum);
                    tv_video_online_complete_consult_persons.setText("" + item.numberOfConsulting);
                    tv_video_online_complete_goods_number.setText("" + item.saleGoodsNum);
                    // The total is divided by 100.00 as a double, so 12345 shows as "123.45元" and
                    // 5000 as "50.0元". intValue drops any fractional part first.
                    tv_video_online_complete_sum.setText(item.saleTotalCount.intValue() / 100.00 + "元");

                    // liveTimeSecond is formatted by TimeUtil into the displayed duration and
                    // logged before it is shown.
                    String length = TimeUtil.getTimeFromInt(item.liveTimeSecond);
                    Log.d("VideoLength", length);
                    tv_video_online_complete_play_times.setText(length);
                }
            }

            @Override
            public void onError(String errorCode, int errorCodeExtra, String message) {
                // On failure the server message is shown, and every counter keeps the text the
                // layout started with.
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });


    }

}
