/*
 * Shows video consultation records as list rows. addRest replaces the adapter's own list and
 * passes it to the base adapter, and convert sends each row to setVideoImageChat. That method
 * fills the row's text and image, picks the status colors and wires the click handlers. Row taps
 * and taps on tv_video_inquity_give go to one registered OnItemClickListener. Taps on the nested
 * attachment grid either start the video player or post an image-viewer event on EventBus. The
 * item count is read from the held list, so data should enter through addRest.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.onlineinquiry.ApptImages;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.view.home.HomeGridView;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses a single item type (0), so every row is inflated from the same layout and bound through the
 * custom view holder below.
 */
public class VideoInquityAdater extends BaseMultiItemQuickAdapter<VideoInquiry, VideoInquityAdater.VideoInquityViewHolder> {

    /**
     * Backing list owned by the adapter; getItemCount reads its size, so it must hold the same
     * rows the base adapter shows.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    private Context context;
    /**
     * Optional callback; every click path checks it for null, so rows work with no listener set.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts with no data; rows appear only after addRest.
     */
    public VideoInquityAdater(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_vido_inquity_layout);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // missing items report -1, present ones 0
                return getItem(position) == null ? -1 : 0;
            }
        });
    }

    /**
     * Copies the caller's elements into the owned list instead of keeping the caller's list, so
     * later changes to the argument do not change the rows. A null argument makes addAll throw; an
     * empty one clears the list.
     */
    public void addRest(List<VideoInquiry> videoInquiryies) {
        videoInquiryList.clear();
        videoInquiryList.addAll(videoInquiryies);
        // Passes the same list instance that getItemCount counts, so the base adapter's data and
        // the reported count stay the same size.
        setNewData(videoInquiryList);
    }

    @Override
    protected void convert(VideoInquityAdater.VideoInquityViewHolder videoInquityViewHolder, VideoInquiry videoInquiry) {
        // A null holder skips binding; a null item is handled inside setVideoImageChat.
        if (videoInquityViewHolder == null) return;
        setVideoImageChat(videoInquityViewHolder, videoInquiry);
    }

    /**
     * Overrides the base count with the owned list's size rather than the base adapter's data.
     */
    @Override
    public int getItemCount() {
        return videoInquiryList.size();
    }

    /**
     * Binds one record to a holder and replaces every click listener on the row. Because each bind
     * installs new listeners, a recycled row always reports the record it was last bound to.
     */
    public void setVideoImageChat(VideoInquityViewHolder mVideoInquityViewHolder, VideoInquiry mVideoInquiry) {
        if (mVideoInquiry == null) {
            return;
        }
        // Each known appointmentState maps to a text color and background pair. States -1, -2, -3
        // and -5 share one pair, and 1, 4, 8 and 9 share another. A state not listed here changes
        // neither, so the view keeps what it last showed.
        if (mVideoInquiry.appointmentState == -6) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_timeout_nopay_status);
        }

        if (mVideoInquiry.appointmentState == 1) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FF39AE06"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_complete_status);
        }
        if (mVideoInquiry.appointmentState == -4) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FF1C7BEF"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_look_status);
        }
        if (mVideoInquiry.appointmentState == -1) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_need_pay_status);
        }
        if (mVideoInquiry.appointmentState == -5) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_need_pay_status);
        }

        if (mVideoInquiry.appointmentState == -2) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_need_pay_status);
        }
        if (mVideoInquiry.appointmentState == -3) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_need_pay_status);
        }

        if (mVideoInquiry.appointmentState == 3) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FFFA6400"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_wait_sure_status);
        }
        if (mVideoInquiry.appointmentState == 2) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FF1C7BEF"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_look_status);
        }
        if (mVideoInquiry.appointmentState == 4 || mVideoInquiry.appointmentState == 9 || mVideoInquiry.appointmentState == 8) {
            mVideoInquityViewHolder.tv_video_inquity_status.setTextColor(Color.parseColor("#FF39AE06"));
            mVideoInquityViewHolder.tv_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_complete_status);
        }
        String photoUrl = CommonUtil.getImageUrl(mVideoInquiry.faceUrl);

        // A null description shows empty text rather than the word null.
        mVideoInquityViewHolder.tv_video_inquity_status.setText(mVideoInquiry.appointmentStateDesc == null ? "" : mVideoInquiry.appointmentStateDesc);
        // Date and start time are joined with one space into a single string before formatting,
        // for example a date plus a time gives "date time".
        mVideoInquityViewHolder.tv_video_inquity_date.setText(TimeUtil.dateFormat(mVideoInquiry.dateStr + " " + mVideoInquiry.startTimeStr));
        LoadImageUtils.LoadImageInRadius(mVideoInquityViewHolder.iv_video_inquity_head_photo, photoUrl, 8, R.drawable.doctor_header_default);
        mVideoInquityViewHolder.tv_video_inquiry_name.setText(mVideoInquiry.patientName);
        // Sex "1" selects the first fixed label and any other non-null value selects the second. A
        // null sex and a null age text each become empty, and the three parts are joined with
        // spaces.
        mVideoInquityViewHolder.tv_video_inquiry_age_sex_brithday.setText((mVideoInquiry.patientSex == null ? "" :
                (mVideoInquiry.patientSex.equals("1") ? "男" : "女")) + " " + TimeUtil.dateFormat(mVideoInquiry.patientBirthdate) + " " +
                (mVideoInquiry.patientAgeShowText != null ? mVideoInquiry.patientAgeShowText : ""));
        // A null remark shows the prefix with a fixed placeholder instead of an empty value.
        mVideoInquityViewHolder.tv_video_inquiry_descibtion.setText((mVideoInquiry.patientRemark == null ? "病情描述: 无" : "病情描述: " + mVideoInquiry.patientRemark));
        mVideoInquityViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mVideoInquiry);
                }
            }
        });
        mVideoInquityViewHolder.tv_video_inquity_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSendGive(mVideoInquiry);
                }
            }
        });
        // The tv_video_inquity_give view shows only when visitType is 5, 6 or 7 and
        // appointmentState is 4. For example, visitType 6 with state 4 shows it, and visitType 6
        // with state 2 hides it. Setting GONE in every other case keeps a recycled row from
        // showing it for the wrong record.
        if ((mVideoInquiry.visitType == 5 || mVideoInquiry.visitType == 6 || mVideoInquiry.visitType == 7)
                && mVideoInquiry.appointmentState == 4) {
            mVideoInquityViewHolder.tv_video_inquity_give.setVisibility(View.VISIBLE);
            mVideoInquityViewHolder.tv_video_inquity_give.setTextColor(Color.parseColor("#1C7BEF"));
            mVideoInquityViewHolder.tv_video_inquity_give.setBackgroundResource(R.drawable.bgt_online_video_inquiry_cancle_status);
        } else {
            mVideoInquityViewHolder.tv_video_inquity_give.setVisibility(View.GONE);
        }

        // A fresh grid adapter is made on each bind, so attachments from the row's previous record
        // never carry over.
        HomeInquiryAdapter mHomeInquiryAdapter=new HomeInquiryAdapter(context);
        mVideoInquityViewHolder.grd_online_look_page_layout.setAdapter(mHomeInquiryAdapter);
        // The grid is hidden when attachments are null or empty. Otherwise it is shown and filled.
        if (mVideoInquiry.apptImages != null && mVideoInquiry.apptImages.size() != 0) {
            mVideoInquityViewHolder.grd_online_look_page_layout.setVisibility(View.VISIBLE);
            mHomeInquiryAdapter.addRest(mVideoInquiry.apptImages);
        } else {
            mVideoInquityViewHolder.grd_online_look_page_layout.setVisibility(View.GONE);
        }

        // The click position indexes apptImages directly, so it relies on the grid adapter listing
        // attachments in the same order.
        mVideoInquityViewHolder.grd_online_look_page_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApptImages clickApptImages = mVideoInquiry.apptImages.get(position);
                // A video attachment opens the player with its url and returns at once. No viewer
                // list is built.
                if (CommonUtil.isVideo(clickApptImages.name)) {
                    new AdvancedPlayActivity.Builder(ApplicationImpl.getAppContext()).launch(clickApptImages.url, 1);
                    return;
                }
                List<ApptImages> apptImagesList = mVideoInquiry.apptImages;
                ArrayList<MessageImage> mMessageImages = new ArrayList();
                ArrayList<String> mUrls = new ArrayList();
                // Stays 0 unless a url matches. If two attachments share the clicked url, the
                // later index wins because the loop keeps overwriting it.
                int currentIndex = 0;
                for (int i = 0; i < apptImagesList.size(); ++i) {
                    MessageImage messageImage = new MessageImage();
                    messageImage.name = apptImagesList.get(i).name;
                    messageImage.url = apptImagesList.get(i).url;
                    messageImage.size = apptImagesList.get(i).size;
                    messageImage.coverUrl = apptImagesList.get(i).url;
                    // The checks run in order: video sets 3, image sets 1, and a name matching
                    // neither sets 5. A name matching both ends as 1, because the image check runs
                    // later.
                    if (CommonUtil.isVideo(apptImagesList.get(i).name)) {
                        messageImage.mediaType = 3;
                    }
                    if (CommonUtil.isImage(apptImagesList.get(i).name)) {
                        messageImage.mediaType = 1;
                    }
                    if (!CommonUtil.isImage(apptImagesList.get(i).name) && !CommonUtil.isVideo(apptImagesList.get(i).name)) {
                        messageImage.mediaType = 5;
                    }
                    // The clicked attachment is found by url equality, not by the grid position. A
                    // null url on any attachment would throw here.
                    if (apptImagesList.get(i).url.equals(clickApptImages.url)) {
                        currentIndex = i;
                    }
                    mMessageImages.add(messageImage);
                    mUrls.add(messageImage.url);
                }
                // Sends all attachments, their urls and the start index to the viewer as one
                // event.
                if (mMessageImages.size() > 0) {
                    EventBus.getDefault().post(new NotifyEvent("MSG_IMAGE_VIEWER_SHOW_MESSAGE", new ImageViewerArrayList(mUrls, currentIndex, mMessageImages)));
                }
            }
        });
        mVideoInquityViewHolder.grd_online_look_page_layout.setFocusable(false);
    }

    /**
     * Looks up all row views once at construction so each bind only sets values.
     */
    class VideoInquityViewHolder extends BaseViewHolder {

        private TextView tv_video_inquity_date, tv_video_inquity_status;
        private ImageView iv_video_inquity_head_photo;
        private TextView tv_video_inquiry_name, tv_video_inquiry_age_sex_brithday, tv_video_inquiry_descibtion, tv_video_inquity_give;
        private HomeGridView grd_online_look_page_layout;
        private LinearLayout ll_item;

        public VideoInquityViewHolder(View itemView) {
            super(itemView);
            tv_video_inquity_date = itemView.findViewById(R.id.tv_video_inquity_date);
            tv_video_inquity_status = itemView.findViewById(R.id.tv_video_inquity_status);
            iv_video_inquity_head_photo = itemView.findViewById(R.id.iv_video_inquity_head_photo);
            tv_video_inquiry_name = itemView.findViewById(R.id.tv_video_inquiry_name);
            tv_video_inquiry_age_sex_brithday = itemView.findViewById(R.id.tv_video_inquiry_age_sex_brithday);
            tv_video_inquiry_descibtion = itemView.findViewById(R.id.tv_video_inquiry_descibtion);
            tv_video_inquity_give = itemView.findViewById(R.id.tv_video_inquity_give);
            ll_item = itemView.findViewById(R.id.ll_item);
            grd_online_look_page_layout = itemView.findViewById(R.id.grd_online_look_page_layout);
        }
    }

    /**
     * Replaces any earlier listener. Rows bound before this call pick up the new one when clicked,
     * because their handlers read the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callbacks for a row tap and a tap on tv_video_inquity_give. Both receive the bound record.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoInquiry mVideoInquiry);

        void onSendGive(VideoInquiry mVideoInquiry);
    }
}
