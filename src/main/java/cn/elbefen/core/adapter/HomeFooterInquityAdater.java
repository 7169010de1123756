/*
 * Renders the home-page reminder rows for `VideoInquiry` appointments in a list. `addRest`
 * replaces the data, and `getView` inflates a row or reuses one, caching its views in a holder,
 * then delegates to `setHomeInquity`. That method fills in the time, the status style, a type
 * label and badge chosen by `visitType`, the patient summary, the description, and a nested
 * `HomeInquiryAdapter` grid of attachments. A row click goes to the listener set by
 * `setOnItemClickListener`. An attachment click either launches the video player for a video name
 * or posts an EventBus `NotifyEvent` carrying all the attachments and the clicked index.
 */
package cn.elbefen.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.onlineinquiry.ApptImages;
import cn.elbefen.core.module.home.onlineinquiry.VideoInquiry;
import cn.elbefen.core.view.home.HomeGridView;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.baidu.cloud.videoplayer.demo.AdvancedPlayActivity;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 首页图文问诊提醒
 */
public class HomeFooterInquityAdater extends BaseAdapter {

    /**
     * The adapter owns this list; `addRest` replaces its contents wholesale.
     */
    private List<VideoInquiry> videoInquiryList = new ArrayList<>();

    public int modelInquity = 0;

    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public HomeFooterInquityAdater(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't show until the next
     * `addRest`; a null argument makes `addAll` throw.
     */
    public void addRest(List<VideoInquiry> videoInquiries) {
        videoInquiryList.clear();
        videoInquiryList.addAll(videoInquiries);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return videoInquiryList.size();
    }

    /**
     * Items aren't exposed through the adapter API: `getItem` gives null and `getItemId` gives 0
     * for every position, so rows are bound straight from `videoInquiryList` by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoInquityViewHolder videoInquityViewHolder = null;
        // A view is inflated only when no recycled row is offered; its lookups are cached in the
        // holder stored as the view's tag, and recycled views fetch it back with `getTag`.
        if (convertView == null) {
            videoInquityViewHolder = new VideoInquityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_footer_inquity_layout, null);
            videoInquityViewHolder.tv_home_footer_inquity_time = convertView.findViewById(R.id.tv_home_footer_inquity_time);
            videoInquityViewHolder.tv__footer_video_inquity_status = convertView.findViewById(R.id.tv__footer_video_inquity_status);
            videoInquityViewHolder.iv__footer_inquity_head_photo = convertView.findViewById(R.id.iv__footer_inquity_head_photo);
            videoInquityViewHolder.tv_footer_video_inquiry_name_age_sex_brithday = convertView.findViewById(R.id.tv_footer_video_inquiry_name_age_sex_brithday);
            videoInquityViewHolder.tv_footer_video_inquiry_descibtion = convertView.findViewById(R.id.tv_footer_video_inquiry_descibtion);
            videoInquityViewHolder.ll_footer_item = convertView.findViewById(R.id.ll_footer_item);
            videoInquityViewHolder.tv_footer_video_inquiry_type = convertView.findViewById(R.id.tv_footer_video_inquiry_type);
            videoInquityViewHolder.grd_home_footer_page_layout = convertView.findViewById(R.id.grd_home_footer_page_layout);
            convertView.setTag(videoInquityViewHolder);
        } else {
            videoInquityViewHolder = (VideoInquityViewHolder) convertView.getTag();
        }
        // Every bind rewrites all fields, because a recycled row still shows the values of the
        // inquiry it last displayed.
        setHomeInquity(videoInquityViewHolder, videoInquiryList.get(position));
        return convertView;
    }


    /**
     * The listener may stay null; the row click handler checks it before calling.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Caches the row's child views so `findViewById` runs only once per inflated row.
     */
    class VideoInquityViewHolder {
        private TextView tv_home_footer_inquity_time;//首页底部图文问诊提醒时间
        private TextView tv__footer_video_inquity_status;//首页底部图文问诊提醒状态
        private HomeGridView grd_home_footer_page_layout;//首页图文问诊展示gridView
        private ImageView iv__footer_inquity_head_photo;//首页底部图文头像
        private TextView tv_footer_video_inquiry_name_age_sex_brithday;//name+性别+年龄 姓名+男+58岁
        private TextView tv_footer_video_inquiry_descibtion;//描述
        private LinearLayout ll_footer_item;
        private TextView tv_footer_video_inquiry_type;

    }

    /**
     * Binds one inquiry to a holder. Each property is first reset to a default and then overridden
     * by the conditions below, so a recycled row never keeps styling left over from another
     * inquiry. A null inquiry leaves the row untouched.
     */
    public void setHomeInquity(VideoInquityViewHolder videoInquityViewHolder, final VideoInquiry videoInquiry) {
        if (videoInquiry == null) {
            return;
        }
        // Reads the logged-in user's info; its `mImageName` and `mVideoName` become the type
        // labels for `visitType` 5 and 6.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        videoInquityViewHolder.iv__footer_inquity_head_photo.setBackgroundResource(R.drawable.home_footer_patient_head);
        // Sets the default status color and full alpha first; `appointmentState` 3 and 4 then
        // override the color, and state 4 also lowers the alpha to 0.45.
        videoInquityViewHolder.tv__footer_video_inquity_status.setTextColor(Color.parseColor("#FFEE4433"));
        videoInquityViewHolder.tv_home_footer_inquity_time.setText(videoInquiry.dateStr + " " + videoInquiry.startTimeStr);
        videoInquityViewHolder.tv__footer_video_inquity_status.setAlpha(1);
        if (videoInquiry.appointmentState == 3) {
            videoInquityViewHolder.tv__footer_video_inquity_status.setTextColor(Color.parseColor("#FF1C7BEF"));
            videoInquityViewHolder.tv__footer_video_inquity_status.setAlpha(1);
        }
        if (videoInquiry.appointmentState == 4) {
            videoInquityViewHolder.tv__footer_video_inquity_status.setTextColor(Color.parseColor("#B1000000"));
            videoInquityViewHolder.tv__footer_video_inquity_status.setAlpha((float) 0.45);
        }

        // Sets the default label and badge. The checks that follow are independent `if`s rather
        // than an `else` chain, so if several match, the last one wins.
        String chatTypeName = "图文问诊";
        videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_iamge_inquiry);
        if (videoInquiry.visitType == 1) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_hospital_inquiry);
            chatTypeName = "院内挂号";
        }
        if (videoInquiry.visitType == 5) {
            chatTypeName = mUserInfo.mImageName;
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_iamge_inquiry);
        }
        if (videoInquiry.visitType == 6) {
            chatTypeName = mUserInfo.mVideoName;
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_video_inquiry_all_status);
        }
        if (videoInquiry.visitType == 7) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_online_image_consult);
            chatTypeName = "图文咨询";
        }
        if (videoInquiry.visitType == 8) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_message_item_quick_inquiry_all);
            chatTypeName = "极速问诊";
        }
        if (videoInquiry.visitType == InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType()) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_telephone_inquiry);
            chatTypeName = "电话问诊";
        }
        if (videoInquiry.visitType == InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_telephone_consult);
            chatTypeName = "电话咨询";
        }
        if (videoInquiry.visitType == InquiryTypeEnun.CONSULT_VIDEO.getChatType()) {
            videoInquityViewHolder.tv_footer_video_inquiry_type.setBackgroundResource(R.drawable.bgt_home_online_video_consult);
            chatTypeName = "视频咨询";
        }


        Log.d("当前的名称类型", chatTypeName + "=====");
        videoInquityViewHolder.tv_footer_video_inquiry_type.setText(chatTypeName);

        // A null state description shows as empty text rather than the word "null".
        videoInquityViewHolder.tv__footer_video_inquity_status.setText(videoInquiry.appointmentStateDesc == null ? "" : videoInquiry.appointmentStateDesc);
        // The placeholder background set above stays behind the avatar that `LoadImageUtils` loads
        // from the resolved URL.
        String imageUrl = CommonUtil.getImageUrl(videoInquiry.faceUrl);
        LoadImageUtils.LoadImageRadius(context, videoInquityViewHolder.iv__footer_inquity_head_photo, imageUrl);
        // Builds a space-separated summary from only the non-null parts, each followed by a space.
        // For example, a name of "Li", a sex of "1" and an age text of "58岁" give "Li 男 58岁 ". Any
        // sex value other than "1" shows the other label.
        String name = "";
        if (videoInquiry.patientName != null) {
            name = name + videoInquiry.patientName + " ";
        }
        if (videoInquiry.patientSex != null) {
            name = name + (videoInquiry.patientSex.equals("1") ? "男" : "女") + " ";
        }

        // When both are present, the age derived from the birthdate and `patientAgeShowText` are
        // both appended.
        if (videoInquiry.patientBirthdate != null) {
            String age = TimeUtil.dateFormat(videoInquiry.patientBirthdate);
            name = name + age + " ";
        }
        if (videoInquiry.patientAgeShowText != null) {
            name = name + videoInquiry.patientAgeShowText + " ";
        }
        videoInquityViewHolder.tv_footer_video_inquiry_name_age_sex_brithday.setText(name);

        // The prefix always shows, with a fixed placeholder when the remark is null.
        String desc = videoInquiry.patientRemark == null ? "病情描述: 无" : "病情描述: " + videoInquiry.patientRemark;
        videoInquityViewHolder.tv_footer_video_inquiry_descibtion.setText(desc);
        // `mOnItemClickListener` is read at click time, so a listener set after the rows were
        // bound still receives clicks.
        videoInquityViewHolder.ll_footer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(videoInquiry);
                }
            }
        });
        // Each bind creates a fresh nested adapter. This check and the next one cover
        // complementary cases, so the grid's visibility is set on every bind.
        if (videoInquiry.apptImages != null && videoInquiry.apptImages.size() > 0) {
            videoInquityViewHolder.grd_home_footer_page_layout.setVisibility(View.VISIBLE);
            HomeInquiryAdapter adapter = new HomeInquiryAdapter(context);
            videoInquityViewHolder.grd_home_footer_page_layout.setAdapter(adapter);
            adapter.addRest(videoInquiry.apptImages);
        }
        if (videoInquiry.apptImages == null || videoInquiry.apptImages.size() == 0) {
            videoInquityViewHolder.grd_home_footer_page_layout.setVisibility(View.GONE);
        }

        // The click listener is attached even when the grid is hidden; it reads the attachments
        // captured from this bind's inquiry.
        videoInquityViewHolder.grd_home_footer_page_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (videoInquiry.apptImages == null) {
                    return;
                }
                AdvancedPlayActivity.Builder builder;
                ApptImages apptImages = videoInquiry.apptImages.get(position);
                // A video name launches the player directly with that attachment's URL and does
                // not build the viewer list.
                if (CommonUtil.isVideo(apptImages.name)) {
                    builder = new AdvancedPlayActivity.Builder(ApplicationImpl.getAppContext());
                    builder.launch(apptImages.url, 1);
                } else {
                    // Otherwise, every attachment goes into the viewer, including videos and other
                    // files, and each is tagged with a `mediaType` derived from its name.
                    // `currentIndex` ends as the last index whose URL equals the clicked one; with
                    // unique URLs, clicking position 2 gives 2. A null URL in the list makes
                    // `equals` throw.
                    List<ApptImages> apptImagesList = videoInquiry.apptImages;
                    ArrayList<MessageImage> imageViewerList = new ArrayList<>();
                    ArrayList<String> urlList = new ArrayList<>();
                    int currentIndex = 0;
                    for (int i = 0; i < apptImagesList.size(); i++) {
                        MessageImage messageImage = new MessageImage();
                        messageImage.name = apptImagesList.get(i).name;
                        messageImage.url = apptImagesList.get(i).url;
                        messageImage.size = apptImagesList.get(i).size;
                        messageImage.coverUrl = apptImagesList.get(i).url;
                        if (CommonUtil.isVideo(apptImagesList.get(i).name)) {
                            messageImage.mediaType = 3;
                        }
                        if (CommonUtil.isImage(apptImagesList.get(i).name)) {
                            messageImage.mediaType = 1;
                        }
                        if (!CommonUtil.isImage(apptImagesList.get(i).name) && !CommonUtil.isVideo(apptImagesList.get(i).name)) {
                            messageImage.mediaType = 5;
                        }
                        if (apptImagesList.get(i).url.equals(apptImages.url)) {
                            currentIndex = i;
                        }
                        imageViewerList.add(messageImage);
                        urlList.add(messageImage.url);
                    }
                    // The viewer is opened indirectly: whatever subscribes to this event on the
                    // default EventBus receives the URLs, the start index and the items.
                    if (imageViewerList.size() > 0) {
                        EventBus.getDefault().post(new NotifyEvent("MSG_IMAGE_VIEWER_SHOW_MESSAGE", new ImageViewerArrayList(urlList, currentIndex, imageViewerList)));
                    }
                }
            }
        });
    }

    /**
     * Callback that hands the whole `VideoInquiry` of the clicked row to the page.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoInquiry videoInquiry);

    }


}
