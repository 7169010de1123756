/*
 * Renders an inquiry detail card by parsing the message extra into a QuestionCustomInfo and
 * letting its type pick one of two fillings. Types SUPPORT_PLAN and IHC fill patient fields
 * straight from content and hide the badge, the wait-time row and the diagnosis rows. Any other
 * type reads the logged-in UserInfo for the wait status and sub-type, labels the badge from
 * substrings of content.id, then fills patient data and an image grid from content.info. Every
 * failure inside the bind is caught and logged, so a bad payload leaves the row partly filled
 * rather than stopping the list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.adapter.CardImageAdapter;
import cn.elbefen.uikit.adapter.CardNewImageAdapter;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GroupIDTypeEnum;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 图文详情布局
 */
public class MessageCustomTeletextDetailsHolder extends MessageCustomHolder{

    public MessageCustomTeletextDetailsHolder(View itemView) {
        super(itemView);
    }

    //聊天界面头部的信息视图
    private TextView card_txt_name;//用户账户名称
    /**
     * Holds the badge text naming the service kind. Its coloured container is rl_card_type, whose
     * background follows the same choice.
     */
    private TextView card_type;

    private TextView card_txt_age;
    private TextView card_txt_phone;
    private TextView card_txt_birthday;
    private TextView card_txt_description_info;
    private TextView card_txt_diagnostic_data;
    private TextView card_txt_description;

    private RelativeLayout rl_card_type;
    //计算时间界面
    private RelativeLayout ll_need_inquiry_time;
    private TextView tv_need_inquiry_time;

    /**
     * 图文详情
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_teletextdetails;
    }

    @Override
    public void initVariableViews() {

        card_txt_name = rootView.findViewById(R.id.card_txt_name);
        card_type = rootView.findViewById(R.id.card_type);

        card_txt_age = rootView.findViewById(R.id.card_txt_age);
        card_txt_phone = rootView.findViewById(R.id.card_txt_phone);
        card_txt_birthday = rootView.findViewById(R.id.card_txt_birthday);
        card_txt_description_info = rootView.findViewById(R.id.card_txt_description_info);
        card_txt_diagnostic_data = rootView.findViewById(R.id.card_txt_diagnostic_data);
        card_txt_description = rootView.findViewById(R.id.card_txt_description);
        rl_card_type = rootView.findViewById(R.id.rl_card_type);
        ll_need_inquiry_time = rootView.findViewById(R.id.ll_need_inquiry_time);
        tv_need_inquiry_time = rootView.findViewById(R.id.tv_need_inquiry_time);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        // The base class lays out the shared row parts before parsing, so they are set even when
        // the payload is rejected below.
        super.layoutViewsEX(msg, position);
        try{

            QuestionCustomInfo infoDetail = new QuestionCustomInfo();
            infoDetail = GsonUtil.GsonToBean(msg.getExtra().toString(),QuestionCustomInfo.class);

            // A null parse result returns without touching visibility, so the frame keeps whatever
            // state the recycled holder had.
            if (infoDetail == null){

                return;
            }

            // A card with no content hides the whole message frame, so any later bind that passes
            // this check must show the frame again, as the next statement does.
            if (infoDetail.content == null){

                msgContentFrame.setVisibility(View.GONE);
                return;
            }
            msgContentFrame.setVisibility(View.VISIBLE);

            // Without an item listener, the bind stops before any card field is written, so the
            // listener has to be attached before rows are bound for cards to show data.
            if (onItemClickListener == null){

                return;
            }

            // Every view that a branch below may hide is first made visible again, because one
            // holder is reused for messages of different types.
            msgContentFrame.setBackground(null);
            // The image grid starts hidden and is shown again only at the end of the id-based
            // path.
            rootView.findViewById(R.id.image_recyclerView).setVisibility(View.GONE);
            card_type.setVisibility(View.VISIBLE);
            rl_card_type.setVisibility(View.VISIBLE);
            ll_need_inquiry_time.setVisibility(View.VISIBLE);
            card_txt_description.setVisibility(View.VISIBLE);
            card_txt_diagnostic_data.setVisibility(View.VISIBLE);

            // SUPPORT_PLAN cards use supperPlanName as the description. Their badge text is set,
            // but the badge views are hidden. A payload with no type ends in the catch block.
            if (infoDetail.type.equals("SUPPORT_PLAN")){
                //行业名称
                card_type.setText("价值医疗");
                card_type.setVisibility(View.GONE);
                rl_card_type.setVisibility(View.GONE);
                ll_need_inquiry_time.setVisibility(View.GONE);
                //用户名称
                card_txt_name.setText(infoDetail.content.patientName);
                //用户手机
                card_txt_phone.setText(CommonUtil.getPhone(infoDetail.content.patientMobile));
                //用户年龄
                card_txt_age.setText(infoDetail.content.patientAge);
                //用户生日
                card_txt_birthday.setText(infoDetail.content.patientBirthday);

                card_txt_description_info.setText(infoDetail.content.supperPlanName);
                //隐藏综合信息布局
                card_txt_description.setVisibility(View.GONE);
                card_txt_diagnostic_data.setVisibility(View.GONE);
                return;
            }

            // Mirrors the SUPPORT_PLAN branch, except that content.name becomes the description
            // text.
            if (infoDetail.type.equals("IHC")){
                //行业名称
                card_type.setText("健康管理");
                card_type.setVisibility(View.GONE);
                rl_card_type.setVisibility(View.GONE);
                ll_need_inquiry_time.setVisibility(View.GONE);
                //用户名称
                card_txt_name.setText(infoDetail.content.patientName);
                //用户手机
                card_txt_phone.setText(CommonUtil.getPhone(infoDetail.content.patientMobile));
                //用户年龄
                card_txt_age.setText(infoDetail.content.patientAge);
                //用户生日
                card_txt_birthday.setText(infoDetail.content.patientBirthday);

                card_txt_description_info.setText(infoDetail.content.name);
                //隐藏综合信息布局
                card_txt_description.setVisibility(View.GONE);
                card_txt_diagnostic_data.setVisibility(View.GONE);

                return;
            }

            // Past this point the card is id-based. Without an id, nothing more is filled, and the
            // text fields keep what an earlier bind put there.
            if (infoDetail.content.id == null){

                return;
            }

            // Wait status, sub-type and label names come from the logged-in user, not from the
            // message, so all id-based cards on screen reflect the same user state.
            UserInfo userInfo = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo());
            //等待的界面
            if (userInfo.isWaitStatus){
                // createTime goes through getDateTimeDifference, so an unparsable or future time
                // leaves only the label with an empty duration.
                tv_need_inquiry_time.setText("等待： "+ getDateTimeDifference(userInfo.createTime));
            }

            if (!userInfo.isWaitStatus){
                tv_need_inquiry_time.setText("状态：问诊中 ");
            }

            // Stays empty when no substring check below matches, which then clears the badge text.
            String mCardTypeString = "";

            //二阶段判断是否是极速问诊

            if (userInfo.subType == 8){

                // Sub-type 8 bypasses every id check and uses a fixed label and background.
                rl_card_type.setBackgroundResource(R.drawable.bg_button_quick_inquiry);

                mCardTypeString = "极速问诊";

            }else {

                //视频问诊
                if (infoDetail.content.id.contains("F")){

                    // The checks below are not exclusive: each matching substring overwrites label
                    // and background, so the last match wins. For example, an id containing both G
                    // and PH ends up with the PH label and background.
                    mCardTypeString = userInfo.mVideoName;
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_video_inquiry_complete_status);
                }
                //图片问诊
                if (infoDetail.content.id.contains("G")){

                    mCardTypeString = userInfo.mImageName;
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_iamge_inquiry);

                }
                //在线图文会诊
                if (infoDetail.content.id.contains("ZX")){

                    // The online image and video consult labels come from GroupIDTypeEnum. The
                    // video check also uses the enum's own group-id marker rather than a literal.
                    mCardTypeString = GroupIDTypeEnum.IMAGE_CONSULT.getName();
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_online_image_consult);

                }
                //在线视频会诊
                if (infoDetail.content.id.contains(GroupIDTypeEnum.VIDEO_CONSULT.getGroupIdType())){

                    mCardTypeString = GroupIDTypeEnum.VIDEO_CONSULT.getName();
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_online_video_consult);

                }

                if (infoDetail.content.id.contains("IC")){

                    mCardTypeString = "价值医疗";
                    rl_card_type.setBackgroundResource(R.drawable.bg_button_health_manage);
                }
                //公共卫生
                if (infoDetail.content.id.contains("PH")){

                    mCardTypeString = "公共卫生";
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_common_health);

                }

                //电话问诊
                if (infoDetail.content.id.contains(GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType())){

                    mCardTypeString = GroupIDTypeEnum.TELEPHONE_INQUIRY.getName();
                    rl_card_type.setBackgroundResource(R.drawable.bg_button_telephone_inquiry);


                }

                //电话会诊
                if (infoDetail.content.id.contains(GroupIDTypeEnum.TELEPHONE_CONSULT.getGroupIdType())){

                    mCardTypeString = GroupIDTypeEnum.TELEPHONE_CONSULT.getName();
                    rl_card_type.setBackgroundResource(R.drawable.bgt_home_telephone_consult);


                }

            }

            if (userInfo.subType == 8){

                rl_card_type.setBackgroundResource(R.drawable.bg_button_quick_inquiry);

            }

            // Without info or patientInfo, the badge label computed above is never written to
            // card_type.
            if (infoDetail.content.info == null){

                return;
            }

            if (infoDetail.content.info.patientInfo == null){

                return;
            }


            //行业名称
            card_type.setText(mCardTypeString);
            //用户名称
            card_txt_name.setText(infoDetail.content.info.patientInfo.name);
            //用户手机
            card_txt_phone.setText(CommonUtil.getPhone(infoDetail.content.info.patientInfo.mobile));
            //用户年龄
            card_txt_age.setText(infoDetail.content.info.patientInfo.ageShowText);
            //用户生日
            card_txt_birthday.setText(infoDetail.content.info.patientInfo.birthday);

            card_txt_description_info.setText(infoDetail.content.info.question);

            // There are two image sources: info.images is a comma-separated string turned into a
            // list by CommonUtil, and apptImages is a ready list.
            List<String> imagesList = CommonUtil.stringToArrayList(infoDetail.content.info.images, ",");
            List imagesCardList = infoDetail.content.apptImages;
            RecyclerView imageRecyclerView = rootView.findViewById(R.id.image_recyclerView);

            Log.d("当前长度是",imagesList.size()+"===="+imagesCardList.size());

            // apptImages wins whenever it is non-empty, and the split string is used only when
            // apptImages is empty. If the string splits into two entries and apptImages is empty,
            // CardImageAdapter shows two cells. A single apptImages entry switches to
            // CardNewImageAdapter and ignores the string.
            if (imagesList.size() > 0 && imagesCardList.size() == 0){

                imageRecyclerView.setVisibility(View.VISIBLE);
                CardImageAdapter imageAdapter = new CardImageAdapter();
                // A new adapter and a three-column grid are attached on each bind, so no image
                // list carries over from a recycled row. Nested scrolling of the inner grid is
                // turned off.
                imageRecyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(),3));
                imageRecyclerView.setAdapter(imageAdapter);
                imageRecyclerView.setNestedScrollingEnabled(false);
                imageRecyclerView.setFocusableInTouchMode(false);
                imageRecyclerView.requestFocus();
                imageAdapter.addData(imagesList);

            }else if (imagesCardList.size() > 0){

                imageRecyclerView.setVisibility(View.VISIBLE);
                CardNewImageAdapter imageAdapter = new CardNewImageAdapter();
                imageRecyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(),3));
                imageRecyclerView.setAdapter(imageAdapter);
                imageRecyclerView.setNestedScrollingEnabled(false);
                imageRecyclerView.setFocusableInTouchMode(false);
                imageRecyclerView.requestFocus();
                imageAdapter.addData(imagesCardList);

            }else {

                imageRecyclerView.setVisibility(View.GONE);
            }

        }catch (Exception e){

            // Exceptions are only logged, and views set before the failure stay as they are.
            Log.d("当前的异常是",e.toString());

        }



    }

    //获取相差时间
    public String getDateTimeDifference(String time){
        // Returns the time elapsed from time until now, as days, hours and minutes. time must
        // match yyyy-MM-dd HH:mm:ss in the default time zone. A parse failure, or a time that is
        // not in the past, gives an empty string.
        String result = "";
        try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date beginDate = sdf.parse(time);
                Date endDate = new Date();
                    if (endDate.getTime() <= beginDate.getTime()) {
                      return result;
                } else {
              // One minute is added before truncating, so the minute count rounds up. A start 1
              // day 2 h 30 min 20 s ago gives 95,480,000 ms, which splits into 1 day, 2 hours and
              // 31 minutes. A start 10 seconds ago gives 70,000 ms, shown as 1 minute.
              long msDiff = endDate.getTime() - beginDate.getTime()+60*1000;// 毫秒数差
            long msPerSecond = 1000; // 1秒=1000毫秒
            long msPerMinute = msPerSecond * 60; // 1分钟=60秒
            long msPerHour = msPerMinute * 60; // 1小时=60分钟
            long msPerDay = msPerHour * 24; // 1天=24小时
            long days = msDiff / msPerDay;// 相差的天数
            long hours = (msDiff - (days * msPerDay)) / msPerHour; // 相差的小时数
            long minutes = (msDiff - (days * msPerDay) - (hours * msPerHour)) / msPerMinute; // 相差的分钟数
                    // The day part appears only when days is positive, and the hour part only when
                    // days or hours is positive. Minutes always appear.
                    if (days > 0) {
                result = days + "天" + hours + "小时" + minutes + "分钟";
            } else {
                    if (hours > 0) {
                        result = hours + "小时" + minutes + "分钟";
                     } else {
                        result = minutes + "分钟";
                    }
            }
        }
        } catch (ParseException e ) {

        }

        return result;
        }

}
