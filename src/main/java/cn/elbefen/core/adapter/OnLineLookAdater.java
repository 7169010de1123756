/*
 * Binds a list of VideoInquiry records to RecyclerView rows and fills in each row: status text and
 * colours, time, avatar, name, a details line, a consultation-type badge, a "quick" marker and an
 * attachment grid. addRest replaces the adapter's own list and stores a videoType.
 * setVideoImageChat compares that videoType with OnChatModel name types to pick doctor-side or
 * patient-side fields. convert hands every bind to setVideoImageChat. Row taps go to the listener
 * registered through setOnItemClickListener. Attachment taps either start the video player or post
 * an EventBus NotifyEvent that carries the whole attachment list and the index of the tapped item.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.onlineinquiry.ApptImages;
import cn.elbefen.core.module.home.onlineinquiry.DoctorDetail;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.view.home.HomeGridView;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.util.Textviews;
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

public class OnLineLookAdater extends BaseMultiItemQuickAdapter<VideoInquiry, OnLineLookAdater.VideoInquityViewHolder> {
    private OnLineLookAdater.OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * getItemCount reads this list, not the base adapter's data, so the list must be refilled
     * through addRest to stay in step with what setNewData displays.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();
    /**
     * Compared against OnChatModel name types on every bind. Until addRest is first called, rows
     * are bound with this default of 6.
     */
    private int videoType = 6;
    public OnLineLookAdater( Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_online_look_inquity_layout);
        // The lookup returns -1 for a position that has no item and 0 for every other position.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                VideoInquiry videoInquiry = getItem(position);
                if (videoInquiry == null) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * The old rows are cleared before the new ones are added, so duplicates in the list are kept.
     * A null list makes addAll throw after the old rows are already gone.
     */
    public void addRest(List<VideoInquiry> list, int videoType) {
        videoInquiryList.clear();
        this.videoType = videoType;
        videoInquiryList.addAll(list);
        setNewData(videoInquiryList);
    }

    @Override
    protected void convert(VideoInquityViewHolder helper, VideoInquiry videoInquiry) {
        // A null holder skips the bind. A null inquiry is dropped inside setVideoImageChat.
        if (helper == null) return;
        setVideoImageChat(helper, videoInquiry);
    }

    @Override
    public int getItemCount() {
        return videoInquiryList.size();
    }

    /**
     * Only the five views checked below can end the bind early. The name, type, row, grid and
     * quick views are used without a null check.
     */
    public void setVideoImageChat(VideoInquityViewHolder helper, VideoInquiry mVideoInquiry) {
        if (mVideoInquiry == null) return;
        if (helper == null) return;
        if (helper.tv__online_look_video_inquity_status == null) return;
        if (helper.tv_online_look_inquity_time == null) return;
        if (helper.iv__online_look_inquity_head_photo == null) return;
        if (helper.tv_online_look_video_inquiry_age_sex_brithday == null) return;
        if (helper.tv_online_look_video_inquiry_descibtion == null) return;

        // State -6 gets a special background. Every other state puts back the background captured
        // when the holder was created. Without that, a recycled row that last showed -6 would keep
        // its special background.
        if (mVideoInquiry.appointmentState == -6) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
            helper.tv__online_look_video_inquity_status.setBackgroundResource(R.drawable.bgt_online_video_inquiry_timeout_nopay_status);
        } else {
            helper.tv__online_look_video_inquity_status.setBackground(helper.statusDefaultBackground);
        }

        // Each state below sets one text colour. A state that matches none of them leaves the
        // colour the view already had, which on a recycled row is the previous row's colour.
        if (mVideoInquiry.appointmentState == 1) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FF39AE06"));
        }

        if (mVideoInquiry.appointmentState == -4) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FF1C7BEF"));
        }

        if (mVideoInquiry.appointmentState == -1) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        }
        if (mVideoInquiry.appointmentState == -5) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        }
        if (mVideoInquiry.appointmentState == -2) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        }
        if (mVideoInquiry.appointmentState == -3) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        }
        if (mVideoInquiry.appointmentState == 3) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FF1C7BEF"));
        }

        if (mVideoInquiry.appointmentState == 2) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        }

        if (mVideoInquiry.appointmentState == 4 || mVideoInquiry.appointmentState == 9 || mVideoInquiry.appointmentState == 8) {
            helper.tv__online_look_video_inquity_status.setTextColor(Color.parseColor("#8E8F8E"));
        }
        // For ORDER_MANANGE and ORDER_MANANGE_TIMEOUT the avatar comes from staffInfo.photo, or is
        // empty when staffInfo is null. Any other videoType uses faceUrl. Either value then passes
        // through CommonUtil.getImageUrl.
        String iamge = "";
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType() || videoType == OnChatModel.ORDER_MANANGE_TIMEOUT.getNameType()) {
            if (mVideoInquiry.staffInfo != null) {
                iamge = mVideoInquiry.staffInfo.photo;
            } else {
                iamge = "";
            }
        } else {
            iamge = mVideoInquiry.faceUrl;
        }
        iamge = CommonUtil.getImageUrl(iamge);
        helper.tv__online_look_video_inquity_status.setText(mVideoInquiry.appointmentStateDesc == null ? "" : mVideoInquiry.appointmentStateDesc);
        // startTimeStr is used twice: once inside the text given to getVideoModifiedTimeHome and
        // once appended after it. With dateStr "D" and startTimeStr "T" the result is
        // getVideoModifiedTimeHome("D T") + " T". With a null start time it is
        // getVideoModifiedTimeHome("D ") + " ".
        helper.tv_online_look_inquity_time.setText(TimeUtil.getVideoModifiedTimeHome(mVideoInquiry.dateStr + " " + (Textviews.isNull(mVideoInquiry.startTimeStr) ? "" : mVideoInquiry.startTimeStr)) + " "
                + (Textviews.isNull(mVideoInquiry.startTimeStr) ? "" : mVideoInquiry.startTimeStr));
        // Only ORDER_MANANGE uses the doctor loader. ORDER_MANANGE_TIMEOUT takes its avatar from
        // staffInfo above but is loaded here with the plain rounded loader.
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType()) {
            LoadImageUtils.LoadImageRadiusDoctor(context, helper.iv__online_look_inquity_head_photo, iamge);
        } else {
            LoadImageUtils.LoadImageRadius(context, helper.iv__online_look_inquity_head_photo, iamge);
        }
        // Both branches add a trailing space after a present name. A missing name gives an empty
        // string.
        String username = "";
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType()) {
            username += (Textviews.isNull(mVideoInquiry.doctorName) ? "" : mVideoInquiry.doctorName + " ");
        } else {
            username = mVideoInquiry.patientName != null ? mVideoInquiry.patientName + " " : "";
        }
        helper.tv_online_look_video_inquiry_name.setText(username);
        // Outside ORDER_MANANGE, the first sex label is shown only when patientSex is exactly "1".
        // Any other value, including null, gives the second label. The formatted birth date and
        // the age text (or an empty string) follow it.
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType()) {
            helper.tv_online_look_video_inquiry_age_sex_brithday.setText(mVideoInquiry.deptName);
        } else {
            helper.tv_online_look_video_inquiry_age_sex_brithday.setText(("1".equals(mVideoInquiry.patientSex) ? "男" : "女") + " " + TimeUtil.dateFormat(mVideoInquiry.patientBirthdate) + " " + (mVideoInquiry.patientAgeShowText != null ? mVideoInquiry.patientAgeShowText : ""));
        }
        helper.tv_online_look_video_inquiry_descibtion.setText(mVideoInquiry.patientRemark == null ? "病情描述: " + "无" : "病情描述: " + mVideoInquiry.patientRemark);
        // The listener is replaced on every bind and captures this bind's inquiry, so a recycled
        // row reports the record it currently shows.
        helper.ll_online_look_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mVideoInquiry);
                }
            }
        });

        // visitType 5 changes only the background and keeps the default label set just below. A
        // visitType that matches no branch keeps that default label but leaves the background from
        // the view's previous bind.
        if (mVideoInquiry.visitType == 5) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_iamge_inquiry);
        }
        String chatType = "图文问诊";
        if (mVideoInquiry.visitType == 6) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_video_inquiry_all_status);
            chatType = "视频问诊";
        }
        if (mVideoInquiry.visitType == 7) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_online_image_consult);
            chatType = "图文咨询";
        }
        // The marker is reset to GONE on every bind. It is shown only for visitType 8, and even
        // then it is hidden again for states 3, 4, 8 and 9.
        helper.tv_online_quick.setVisibility(View.GONE);
        if (mVideoInquiry.visitType == 8) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_message_item_quick_inquiry_all);
            helper.tv_online_quick.setVisibility(View.VISIBLE);
            if (mVideoInquiry.appointmentState == 3 || mVideoInquiry.appointmentState == 4 || mVideoInquiry.appointmentState == 9 || mVideoInquiry.appointmentState == 8) {
                helper.tv_online_quick.setVisibility(View.GONE);
            }
            chatType = "极速问诊";
        }
        // The enum-based checks run after the literal ones, so if an enum's chat type equals one
        // of 5 to 8, its background and label win.
        if (mVideoInquiry.visitType == InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType()) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_telephone_inquiry);
            chatType = "电话问诊";
        }
        if (mVideoInquiry.visitType == InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_telephone_consult);
            chatType = "电话咨询";
        }
        if (mVideoInquiry.visitType == InquiryTypeEnun.CONSULT_VIDEO.getChatType()) {
            helper.tv_online_look_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_online_video_consult);
            chatType = "视频咨询";
        }
        helper.tv_online_look_video_inquiry_type.setText(chatType);
        // Each listed videoType caps the badge at 6 ems. Any other videoType leaves the limit the
        // view already had.
        if (videoType == OnChatModel.ALLINQUIRY.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        if (videoType == OnChatModel.ONLINEINQUIRY.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        if (videoType == OnChatModel.ONLINECONSULINQUIRY.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        if (videoType == OnChatModel.VIDEOINQUIRY.getNameType()
                || videoType == OnChatModel.IMAGEINQUIRY.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        if (videoType == OnChatModel.QUICKINQUIRY.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        if (videoType == OnChatModel.ORDER_MANANGE.getNameType()) {
            helper.tv_online_look_video_inquiry_type.setMaxEms(6);
        }
        // A new grid adapter is created on every bind. It is filled only when there are
        // attachments, and the grid is hidden otherwise.
        HomeInquiryAdapter homeInquiryAdapter = new HomeInquiryAdapter(context);
        helper.grd_online_look_page_layout.setAdapter(homeInquiryAdapter);
        if (mVideoInquiry.apptImages != null && mVideoInquiry.apptImages.size() != 0) {
            helper.grd_online_look_page_layout.setVisibility(View.VISIBLE);

            homeInquiryAdapter.addRest(mVideoInquiry.apptImages);
        } else {
            helper.grd_online_look_page_layout.setVisibility(View.GONE);
        }
        // A tap on an attachment whose name is a video starts the player with its url and returns.
        // Any other tap opens the viewer on all attachments of this inquiry.
        helper.grd_online_look_page_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApptImages apptImages = mVideoInquiry.apptImages.get(position);
                if (CommonUtil.isVideo(apptImages.name)) {
                    new AdvancedPlayActivity.Builder(ApplicationImpl.getAppContext()).launch(apptImages.url, 1);
                    return;
                }
                List<ApptImages> list = mVideoInquiry.apptImages;
                ArrayList<MessageImage> images = new ArrayList<>();
                ArrayList<String> urls = new ArrayList<>();
                // currentIndex ends as the last position whose url equals the tapped url, and
                // stays 0 if none match. With urls [a, b, a], tapping either a gives 2.
                int currentIndex = 0;
                for (int j = 0; j < list.size(); j++) {
                    MessageImage messageImage = new MessageImage();
                    messageImage.name = list.get(j).name;
                    messageImage.url = list.get(j).url;
                    messageImage.size = list.get(j).size;
                    messageImage.coverUrl = list.get(j).url;
                    // media types: 3 video, 1 image, 5 other
                    if (CommonUtil.isVideo(list.get(j).name)) {
                        messageImage.mediaType = 3;
                    }
                    // A name that passes both the video and the image check ends with type 1,
                    // because the image check runs second.
                    if (CommonUtil.isImage(list.get(j).name)) {
                        messageImage.mediaType = 1;
                    }
                    if (!CommonUtil.isImage(list.get(j).name) && !CommonUtil.isVideo(list.get(j).name)) {
                        messageImage.mediaType = 5;
                    }
                    if (list.get(j).url.equals(apptImages.url)) {
                        currentIndex = j;
                    }
                    images.add(messageImage);
                    urls.add(messageImage.url);
                }
                // The event carries urls and images as parallel lists in the same order, so
                // currentIndex points into both.
                if (images.size() > 0) {
                    EventBus.getDefault().post(new NotifyEvent("MSG_IMAGE_VIEWER_SHOW_MESSAGE",
                            new ImageViewerArrayList(urls, currentIndex, images)));
                }

            }
        });
        helper.grd_online_look_page_layout.setFocusable(false);

    }


    /**
     * Looks up the row's views once when the holder is built, so each bind reuses them.
     */
    class VideoInquityViewHolder extends BaseViewHolder {
        private TextView tv_online_look_inquity_time;
        private TextView tv__online_look_video_inquity_status;
        private ImageView iv__online_look_inquity_head_photo;
        private TextView tv_online_look_video_inquiry_name;
        private TextView tv_online_look_video_inquiry_age_sex_brithday;
        private TextView tv_online_look_video_inquiry_descibtion;
        private TextView tv_online_look_video_inquiry_type;
        private LinearLayout ll_online_look_item;
        private HomeGridView grd_online_look_page_layout;
        private TextView tv_online_quick;
        private TextView tv_online_reception;
        private Drawable statusDefaultBackground;

        public VideoInquityViewHolder(View itemView) {
            super(itemView);
            tv_online_look_inquity_time = itemView.findViewById(R.id.tv_online_look_inquity_time);
            tv__online_look_video_inquity_status = itemView.findViewById(R.id.tv__online_look_video_inquity_status);
            // Captured before any bind, so it holds the layout's own background. setVideoImageChat
            // uses it to undo the -6 styling.
            statusDefaultBackground = tv__online_look_video_inquity_status != null ? tv__online_look_video_inquity_status.getBackground() : null;
            iv__online_look_inquity_head_photo = itemView.findViewById(R.id.iv__online_look_inquity_head_photo);
            tv_online_look_video_inquiry_name = itemView.findViewById(R.id.tv_online_look_video_inquiry_name);
            tv_online_look_video_inquiry_age_sex_brithday = itemView.findViewById(R.id.tv_online_look_video_inquiry_age_sex_brithday);
            tv_online_look_video_inquiry_descibtion = itemView.findViewById(R.id.tv_online_look_video_inquiry_descibtion);
            tv_online_look_video_inquiry_type = itemView.findViewById(R.id.tv_online_look_video_inquiry_type);
            ll_online_look_item = itemView.findViewById(R.id.ll_online_look_item);
            grd_online_look_page_layout = itemView.findViewById(R.id.grd_online_look_page_layout);
            tv_online_quick = itemView.findViewById(R.id.tv_online_quick);
            tv_online_reception = itemView.findViewById(R.id.tv_online_reception);
        }
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old. A null listener makes row
     * taps do nothing, because onClick checks for it.
     */
    public void setOnItemClickListener(OnLineLookAdater.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoInquiry myAppointment);
    }
}
