/*
 * Shows a mixed list of cards in a RecyclerView grid: recent online patients, teletext orders, the
 * doctor's own patients, doctor and patient invitation history, and videos. The public update
 * methods wrap each result list into BaseMultiItem entries tagged with an item type, and either
 * replace the adapter data or append to it. The adapter then picks a layout and span per type, and
 * convert sends each holder to the matching private binder. Each binder fills the card's views and
 * sets a click listener. Depending on the card, the listener opens a chat room, a web page, or the
 * video player, or hands a video back to a listener when isH5 is "H5".
 */
package cn.elbefen.core.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.VideoNetUtil;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.activity.VideoPlayerPageActivity;
import cn.elbefen.core.module.BaseMultiItem;
import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.module.home.LatestOnlinePatientsInfo;
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfo;
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfoList;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfo;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfoList;
import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.module.video.VideoAuthorList;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.net.Request.AuthorVideoListRequest;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

/**
 * Item types 1 to 5 and 10 are the only ones with a registered layout, a span of 2, and a binder
 * in convert.
 */
public class CardListItemAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {

    /**
     * Read on each video card click, not when binding. Only the exact value "H5" switches clicks
     * from opening the player to reporting the video through mOnVideoItemListener. Null, empty or
     * any other value keeps player mode.
     */
    public String isH5 = "";
    /**
     * Null until setOnVideoItemListener is called. In H5 mode, an approved video click then does
     * nothing.
     */
    private OnVideoItemListener mOnVideoItemListener;

    /**
     * Receives a video as the Gson JSON of its VideoCardInfo, and only for videos whose status is
     * 1.
     */
    public interface OnVideoItemListener {
        void onVideoItem(String videoItem);
    }

    /**
     * Passes null so the adapter starts empty until an update method supplies data. Types 4 and 5
     * share one layout, and their binders differ only in what they write into it.
     */
    public CardListItemAdapter() {
        super(null);
        addItemType(1, R.layout.layout_card_online_patients);
        addItemType(2, R.layout.layout_card_teletext_order_num);
        addItemType(3, R.layout.layout_card_mypatients);
        addItemType(4, R.layout.layout_card_invitationpeople);
        addItemType(5, R.layout.layout_card_invitationpeople);
        addItemType(10, R.layout.layout_video_list_item);

        // Gives the registered card types 2 spans each and anything else 1. How wide 2 spans is
        // depends on the span count of the GridLayoutManager that the RecyclerView uses.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // getItem is looked up by adapter position, so a position with no item gets -1
                // instead of a span size.
                BaseMultiItem cardInfo = getItem(position);
                if (cardInfo == null)
                    return -1;
                int itemType = cardInfo.getItemType();
                if ((itemType == 1
                        || itemType == 2
                        || itemType == 3
                        || itemType == 4
                        || itemType == 5
                        || itemType == 10)) {
                    // All six registered types fall in this branch. For example, a video item
                    // (type 10) takes 2 spans.
                    return 2;
                }

                // Only reached for item types that the constructor never registered.
                return 1;
            }
        });
    }

    /**
     * Set this before the user taps a video card, because the click handler reads the field when
     * the tap happens.
     */
    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    /**
     * Dispatches on the holder's view type, which comes from the item type given to BaseMultiItem.
     * A type with no case is left unbound.
     */
    @Override
    protected void convert(BaseViewHolder holder, BaseMultiItem helper) {
        // A null item leaves the recycled holder showing whatever it held before.
        if (null == helper)
            return;
        switch (holder.getItemViewType()) {
            case 1:
                updateOnlinePatientsCard(holder, helper);
                break;
            case 2:
                updateTeletextOrderNumCard(holder, helper);
                break;
            case 3:
                updateMyPatientCard(holder, helper);
                break;
            case 4:
                updateInvitationDocCard(holder, helper);
                break;
            case 5:
                updateInvitationPatientCard(holder, helper);
                break;
            case 10:
                updateVideoCard(holder, helper);
                break;
        }
    }


    /**
     * Public counterpart of the private video binder with the same name, overloaded by its
     * parameters. A null list clears the adapter. When isAddList is true the new items are
     * appended for paging; otherwise they replace the data. For example, 3 results with isAddList
     * false leave exactly 3 items.
     */
    public void updateVideoCard(int itemType, VideoAuthorList videoAuthorList, boolean isAddList) {
        if (videoAuthorList == null) {
            setNewData(null);
            return;
        }
        List<BaseMultiItem> multipleItems = new ArrayList<>();
        // A list object without resultList returns before either call, so the adapter keeps its
        // current items.
        if (videoAuthorList.resultList == null)
            return;
        for (int i = 0; i < videoAuthorList.resultList.size(); i++) {
            multipleItems.add(new BaseMultiItem(itemType, videoAuthorList.resultList.get(i)));
        }
        if (isAddList) {
            addData(multipleItems);
        } else {
            setNewData(multipleItems);
        }

    }

    /**
     * Same wrap-and-replace-or-append flow as the video list. itemType should be 4 so that convert
     * shows these entries with the doctor invitation binder.
     */
    public void updateDocInvitationDocHisList(int itemType, DocInvitationDocHisInfoList docInvitationDocHisInfoList, boolean isAddList) {
        if (docInvitationDocHisInfoList == null) {
            setNewData(null);
            return;
        }
        List<BaseMultiItem> multipleItems = new ArrayList<>();
        if (docInvitationDocHisInfoList.resultList == null)
            return;
        for (int i = 0; i < docInvitationDocHisInfoList.resultList.size(); i++) {
            multipleItems.add(new BaseMultiItem(itemType, docInvitationDocHisInfoList.resultList.get(i)));
        }
        if (isAddList) {
            addData(multipleItems);
        } else {
            setNewData(multipleItems);
        }
    }

    /**
     * Same flow for patient invitation history. Type 5 is the type convert binds with the patient
     * invitation binder.
     */
    public void updateDocInvitationPatientHisList(int itemType, DocInvitationPatientHisInfoList docInvitationPatientHisInfoList, boolean isAddList) {
        if (docInvitationPatientHisInfoList == null) {
            setNewData(null);
            return;
        }
        List<BaseMultiItem> multipleItems = new ArrayList<>();
        if (docInvitationPatientHisInfoList.resultList == null)
            return;
        for (int i = 0; i < docInvitationPatientHisInfoList.resultList.size(); i++) {
            multipleItems.add(new BaseMultiItem(itemType, docInvitationPatientHisInfoList.resultList.get(i)));
        }
        if (isAddList) {
            addData(multipleItems);
        } else {
            setNewData(multipleItems);
        }
    }

    /**
     * Shared by the teletext order and my-patients cards. Both binders read getTeletextCardInfo,
     * so itemType 2 or 3 picks which card layout the same data gets.
     */
    public void updateCommonCardList(int itemType, TeletextCardInfoList teletextCardInfoList, boolean isAddList) {
        if (teletextCardInfoList == null) {
            setNewData(null);
            return;
        }
        List<BaseMultiItem> multipleItems = new ArrayList<>();
        if (teletextCardInfoList.resultList == null)
            return;
        for (int i = 0; i < teletextCardInfoList.resultList.size(); i++) {
            multipleItems.add(new BaseMultiItem(itemType, teletextCardInfoList.resultList.get(i)));
        }
        if (isAddList) {
            addData(multipleItems);
        } else {
            setNewData(multipleItems);
        }
    }

    /**
     * Binds a recent online patient card. A missing model leaves the holder untouched. Any
     * exception while binding is caught and dropped, so the card may be only partly filled.
     */
    private void updateOnlinePatientsCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        LatestOnlinePatientsInfo latestOnlinePatientsInfo = helper.getLatestOnlinePatientsInfo();
        if (null == latestOnlinePatientsInfo)
            return;
        try {
            ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(latestOnlinePatientsInfo.patientName);
            String sex = "";
            // Only the string "1" is shown as male (男). Every other value, null included, is shown
            // as female (女).
            if ("1".equals(latestOnlinePatientsInfo.patientSex)) {
                sex = "男";
            } else {
                sex = "女";
            }
            ((TextView) viewHolder.getView(R.id.card_txt_sex)).setText(sex);
            ((TextView) viewHolder.getView(R.id.card_txt_birthday)).setText(CommonUtil.getBirthday(latestOnlinePatientsInfo.birthday));
            ((TextView) viewHolder.getView(R.id.card_txt_age)).setText(latestOnlinePatientsInfo.ageShowText);
            // The order number's letter picks the badge. "G" is tested first, so an order number
            // such as "G12F" gets the teletext labels and the interrogation registration label.
            if (latestOnlinePatientsInfo.orderNo != null && latestOnlinePatientsInfo.orderNo.contains("G")) {
                ((TextView) viewHolder.getView(R.id.label_head)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.label_teletext));
                ((TextView) viewHolder.getView(R.id.label_end)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.label_interrogation));
                viewHolder.getView(R.id.iv_label).setBackgroundResource(R.drawable.bg_card_teletext_label);
                ((TextView) viewHolder.getView(R.id.card_registration_time)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.card_intregistration_time));
            } else if (latestOnlinePatientsInfo.orderNo != null && latestOnlinePatientsInfo.orderNo.contains("F")) {
                ((TextView) viewHolder.getView(R.id.label_head)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.label_trtc));
                ((TextView) viewHolder.getView(R.id.label_end)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.label_further_consultation));
                viewHolder.getView(R.id.iv_label).setBackgroundResource(R.drawable.bg_card_trtc_label);
                ((TextView) viewHolder.getView(R.id.card_registration_time)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.card_registration_time));
            } else {
                ((TextView) viewHolder.getView(R.id.label_head)).setText("");
                ((TextView) viewHolder.getView(R.id.label_end)).setText("");
                // Order numbers with neither letter get empty labels and no badge background, and
                // the registration time label is not set.
                viewHolder.getView(R.id.iv_label).setBackgroundResource(0);
            }
            ((TextView) viewHolder.getView(R.id.card_orgName_info)).setText(latestOnlinePatientsInfo.orgName);
            ((TextView) viewHolder.getView(R.id.card_registration_time_info)).setText(latestOnlinePatientsInfo.date);
            // The listener captures this card's model, so it is replaced each time the holder is
            // rebound to another item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When NewIntentUtils.canNewIntent returns false, the click is dropped before
                    // any screen or request starts.
                    if (false == NewIntentUtils.canNewIntent()) {
                        return;
                    }
                    // Type 1 opens the group chat whose id is the order number itself, with no
                    // network call first.
                    if (1 == latestOnlinePatientsInfo.type) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.Group);
                        chatInfo.setId(latestOnlinePatientsInfo.orderNo);
                        chatInfo.setChatName(latestOnlinePatientsInfo.patientName);
                        chatInfo.setPatientId(latestOnlinePatientsInfo.patientId);
                        chatInfo.setVisitNumber(latestOnlinePatientsInfo.visitNumber);
                        Intent intent = new Intent();
                        intent.setClass(viewHolder.itemView.getContext(), ChatRoomActivity.class);
                        Bundle bundle = new Bundle();
                        // The chat room gets the ChatInfo as a Serializable extra under the key
                        // "ChatInfo".
                        bundle.putSerializable("ChatInfo", chatInfo);
                        intent.putExtras(bundle);
                        viewHolder.itemView.getContext().startActivity(intent);
                    } else if (2 == latestOnlinePatientsInfo.type) {
                        // Without a member id no session is requested, and a short toast says the
                        // other side cannot be treated.
                        if (!TextUtils.isEmpty(latestOnlinePatientsInfo.memberId)) {

                            // The instanceof test makes a missing or non-UserInfo login result
                            // skip the request silently.
                            Object obj = ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                            if (null != obj && obj instanceof UserInfo) {
                                UserInfo userInfo = (UserInfo) obj;
                                // The logged-in doctor is added as the doctor and the patient as
                                // the member, both by id and display name.
                                CreateLiveSessionRequest request = new CreateLiveSessionRequest(false, "", "", userInfo.docAccountId);
                                Doctor doctor = new Doctor(userInfo.docAccountId, userInfo.displayName);
                                request.doctors.add(doctor);
                                Member member = new Member(latestOnlinePatientsInfo.patientId, latestOnlinePatientsInfo.patientName);
                                request.members.add(member);

                                if (null == viewHolder) {
                                    return;
                                }
                                if (null == viewHolder.itemView) {
                                    return;
                                }
                                // Asynchronous. The chat screen opens only from onSuccess, using
                                // the holder's context at that time.
                                IMLiveNetUtil.createLiveSession(viewHolder.itemView.getContext(), false,
                                        request, new IBaseCallBack() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                // The callback result is cast directly to
                                                // CreateLiveSessionResult.
                                                CreateLiveSessionResult resultInfo = (CreateLiveSessionResult) obj;
                                                ChatInfo chatInfo = new ChatInfo();
                                                chatInfo.setType(TIMConversationType.Group);
                                                chatInfo.setId(resultInfo.groupId);
                                                chatInfo.setChatName(latestOnlinePatientsInfo.patientName);
                                                chatInfo.setPatientId(latestOnlinePatientsInfo.patientId);
                                                chatInfo.setVisitNumber(latestOnlinePatientsInfo.visitNumber);
                                                Intent intent = new Intent();
                                                intent.setClass(viewHolder.itemView.getContext(), ChatRoomActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("ChatInfo", chatInfo);
                                                intent.putExtras(bundle);
                                                viewHolder.itemView.getContext().startActivity(intent);
                                            }

                                            // On failure nothing is shown and no screen opens.
                                            @Override
                                            public void onError(String errCode, int errorCode, String errorMsg) {

                                            }
                                        });
                            }

                        } else {
                            ToastCompat.makeText(TUIKit.getAppContext(), "对方没有开通会员端小程序，无法接诊", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Binds a teletext order card. The patient fields come from the nested patientResp.
     */
    private void updateTeletextOrderNumCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        final TeletextOrderInfo cardInfo = helper.getTeletextCardInfo();
        if (null == cardInfo)
            return;
        try {

            // Every empty field is written as "" rather than skipped. Holders are recycled, so
            // skipping would leave the previous item's text on the card.
            if (!TextUtils.isEmpty(cardInfo.patientResp.name))
                ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(cardInfo.patientResp.name);
            else
                ((TextView) viewHolder.getView(R.id.card_txt_name)).setText("");
            if (!TextUtils.isEmpty(cardInfo.patientResp.sex)) {
                String sex = "";
                // "1" shows male and any other non-empty value female. An empty sex field clears
                // the text instead.
                if (cardInfo.patientResp.sex.equals("1")) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                ((TextView) viewHolder.getView(R.id.card_txt_sex)).setText(sex);
            } else
                ((TextView) viewHolder.getView(R.id.card_txt_sex)).setText("");

            if (!TextUtils.isEmpty(cardInfo.patientResp.birthday))
                ((TextView) viewHolder.getView(R.id.card_txt_birthday)).setText(cardInfo.patientResp.birthday);
            else
                ((TextView) viewHolder.getView(R.id.card_txt_birthday)).setText("");
            ((TextView) viewHolder.getView(R.id.card_txt_age)).setText(CommonUtil.getAge(String.valueOf(cardInfo.patientResp.age)));
            if (!TextUtils.isEmpty(cardInfo.createTime))
                ((TextView) viewHolder.getView(R.id.card_intregistration_time_info)).setText(cardInfo.createTime);
            else
                ((TextView) viewHolder.getView(R.id.card_intregistration_time_info)).setText("");
            // The price gets the 元 suffix, so "30" is shown as "30元".
            if (!TextUtils.isEmpty(cardInfo.price))
                ((TextView) viewHolder.getView(R.id.card_consultation_fee_info)).setText(cardInfo.price + "元");
            else
                ((TextView) viewHolder.getView(R.id.card_consultation_fee_info)).setText("");
            // The payment status is cleared only when a patient name exists; otherwise it keeps
            // its current text.
            if (!TextUtils.isEmpty(cardInfo.patientResp.name))
                ((TextView) viewHolder.getView(R.id.card_payment_status)).setText("");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (false == NewIntentUtils.canNewIntent()) {
                        return;
                    }
                    // Cast directly without a type check. A null login result makes the click do
                    // nothing.
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    if (null != userInfo) {
                        // A relative web route that carries the login token, the order number as
                        // groupId, and the doctor account id as roleId. WebViewActivity receives
                        // it under the "router" extra.
                        String requestUrl = String.format("/snapshot/index?token=%s&groupId=%s&roleId=%s", userInfo.token, cardInfo.orderNo, userInfo.docAccountId);
                        Intent intent = new Intent(viewHolder.itemView.getContext(), WebViewActivity.class);
                        intent.putExtra("router", requestUrl);
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Binds a card from the doctor's own patient list. It uses the same TeletextOrderInfo model as
     * the order card, plus the avatar and label fields.
     */
    private void updateMyPatientCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        final TeletextOrderInfo cardInfo = helper.getTeletextCardInfo();
        if (null == cardInfo)
            return;
        try {

            ImageView headImageView = viewHolder.getView(R.id.iv_patient_avatar);
            if (!TextUtils.isEmpty(cardInfo.faceUrl)) {

                // The corner radius of 30 dp is converted to pixels for this device. The bundled
                // patient head image is shown while loading or on failure.
                LoadImageUtils.LoadImageInRoundingRadius(headImageView, cardInfo.faceUrl, ScaleUtils.dip2px(headImageView.getContext(), 30), R.drawable.home_footer_patient_head);
            } else {
                // The same default head is set directly when there is no face URL, which replaces
                // a recycled holder's old avatar.
                headImageView.setImageDrawable(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.home_footer_patient_head));
            }
            ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(cardInfo.patientResp.name);
            String sex = "";
            if ("1".equals(cardInfo.patientResp.sex)) {
                sex = "男";
            } else {
                sex = "女";
            }
            ((TextView) viewHolder.getView(R.id.card_txt_sex)).setText(sex);
            ((TextView) viewHolder.getView(R.id.card_txt_birthday)).setText(CommonUtil.getBirthday(cardInfo.patientResp.birthday));
            ((TextView) viewHolder.getView(R.id.card_txt_age)).setText(cardInfo.patientResp.ageShowText);

            if (!TextUtils.isEmpty(cardInfo.labelName)) {
                // strip trailing commas, then show the labels separated by " | "
                String labelName = cardInfo.labelName;
                // The isEmpty check above guarantees at least one character, so taking the last
                // one is valid.
                String lastWord = labelName.substring(labelName.length() - 1);
                while (lastWord.equals(",")) {
                    labelName = labelName.substring(0, labelName.length() - 1);
                    // Guards the case where the string is all commas. For example, ",," shrinks to
                    // "" and the loop stops on the empty last character.
                    lastWord = labelName.isEmpty() ? "" : labelName.substring(labelName.length() - 1);
                }
                // Inner commas become separators, so "a,b,," ends up as "a | b".
                labelName = labelName.replace(",", " | ");
                ((TextView) viewHolder.getView(R.id.card_info)).setText(labelName);
            } else {
                ((TextView) viewHolder.getView(R.id.card_info)).setText("");
            }

            // This listener checks login before canNewIntent, so canNewIntent is only consulted
            // when a user is logged in.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    if (null == userInfo) {
                        return;
                    }
                    if (false == NewIntentUtils.canNewIntent()) {
                        return;
                    }
                    // doctorIdList is sent as Gson JSON, URL-encoded so its brackets and quotes
                    // fit in a query value. orderId is always empty and mFrom is always "1" from
                    // this card.
                    String requestUrl = String.format("/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s",
                            cardInfo.patientId, URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)), userInfo.tenantId, userInfo.doctorId, "", "1");
                    Intent intent = new Intent(viewHolder.itemView.getContext(), WebViewActivity.class);
                    intent.putExtra("router", requestUrl);
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Binds a doctor invitation history card. The shown certification state follows only whether a
     * name is present.
     */
    private void updateInvitationDocCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        DocInvitationDocHisInfo docInvitationDocHisInfo = helper.getDocInvitationDocHisInfo();
        if (null == docInvitationDocHisInfo)
            return;

        try {

            ImageView headImageView = viewHolder.getView(R.id.iv_patient_avatar);
            if (!TextUtils.isEmpty(docInvitationDocHisInfo.avatarPic)) {
                // The radius 20 is passed as is, with no dip conversion. A load error shows the
                // iv_error image.
                LoadImageUtils.LoadImageInRoundingRadius(headImageView, docInvitationDocHisInfo.avatarPic, 20, R.drawable.iv_error);
            } else {
                headImageView.setImageDrawable(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.doctor_header_default));
            }

            // A non-empty name shows the name, the certified icon and the certified text.
            // Otherwise the card shows the placeholder 医生 with 未认证 and hides the icon.
            if (!TextUtils.isEmpty(docInvitationDocHisInfo.name)) {
                ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(docInvitationDocHisInfo.name);
                viewHolder.getView(R.id.iv_certified_ico).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.iv_certified_text)).setText(viewHolder.itemView.getContext().getResources().getString(R.string.mine_is_certified));

            } else {
                ((TextView) viewHolder.getView(R.id.card_txt_name)).setText("医生");
                ((TextView) viewHolder.getView(R.id.iv_certified_text)).setText("未认证");
                viewHolder.getView(R.id.iv_certified_ico).setVisibility(View.GONE);
            }


            ((TextView) viewHolder.getView(R.id.card_registration_time_info)).setText(docInvitationDocHisInfo.createTime);
            // Only 11-character numbers are masked, keeping the first 3 and last 4, so
            // "12345678901" becomes "123****8901". Any other length is blanked.
            if (!TextUtils.isEmpty(docInvitationDocHisInfo.mobile) && docInvitationDocHisInfo.mobile.length() == 11) {
                String phoneMobile = docInvitationDocHisInfo.mobile.substring(0, 3) + "****" + docInvitationDocHisInfo.mobile.substring(7, 11);
                ((TextView) viewHolder.getView(R.id.card_phone)).setText(phoneMobile);
            } else {
                ((TextView) viewHolder.getView(R.id.card_phone)).setText("");
            }

            // The click only calls canNewIntent and opens nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewIntentUtils.canNewIntent();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Binds a patient invitation history card in the layout shared with the doctor invitation
     * card.
     */
    private void updateInvitationPatientCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        DocInvitationPatientHisInfo docInvitationPatientHisInfo = helper.getDocInvitationPatientHisInfo();
        if (null == docInvitationPatientHisInfo)
            return;

        try {

            ImageView headImageView = viewHolder.getView(R.id.iv_patient_avatar);
            if (!TextUtils.isEmpty(docInvitationPatientHisInfo.headImg)) {
                LoadImageUtils.LoadImageInRoundingRadius(headImageView, docInvitationPatientHisInfo.headImg, 20, R.drawable.iv_error);
            } else {
                headImageView.setImageDrawable(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.doctor_header_default));
            }

            // Status 1 shows the bound patient's name with 已绑定患者. Any other status shows the
            // nickname with 未建档. Both fall back to 会员 when the name is empty.
            if (1 == docInvitationPatientHisInfo.status) {
                if (!TextUtils.isEmpty(docInvitationPatientHisInfo.patientName)) {
                    ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(docInvitationPatientHisInfo.patientName);
                } else {
                    ((TextView) viewHolder.getView(R.id.card_txt_name)).setText("会员");
                }
                ((TextView) viewHolder.getView(R.id.iv_certified_text)).setText("已绑定患者");
            } else {
                if (!TextUtils.isEmpty(docInvitationPatientHisInfo.nickname)) {
                    ((TextView) viewHolder.getView(R.id.card_txt_name)).setText(docInvitationPatientHisInfo.nickname);
                } else {
                    ((TextView) viewHolder.getView(R.id.card_txt_name)).setText("会员");
                }
                ((TextView) viewHolder.getView(R.id.iv_certified_text)).setText("未建档");
            }
            // The certified icon is always hidden here, because the shared layout may show it
            // after being recycled from a doctor card.
            viewHolder.getView(R.id.iv_certified_ico).setVisibility(View.GONE);


            ((TextView) viewHolder.getView(R.id.card_registration_time_info)).setText(docInvitationPatientHisInfo.createTime);
            // Same masking rule as the doctor card, so only 11-character phone numbers are shown,
            // in the 3-plus-4 form.
            if (!TextUtils.isEmpty(docInvitationPatientHisInfo.phone) && docInvitationPatientHisInfo.phone.length() == 11) {
                String phoneMobile = docInvitationPatientHisInfo.phone.substring(0, 3) + "****" + docInvitationPatientHisInfo.phone.substring(7, 11);
                ((TextView) viewHolder.getView(R.id.card_phone)).setText(phoneMobile);
            } else {
                ((TextView) viewHolder.getView(R.id.card_phone)).setText("");
            }

            // As on the doctor card, a click here calls canNewIntent and starts nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewIntentUtils.canNewIntent();
                }
            });

        } catch (Exception e) {

        }

    }


    /**
     * Binds a video card. An empty fileId marks a video that cannot play yet: the cover is loaded
     * with the GaoSi variant and the status text is shown.
     */
    private void updateVideoCard(BaseViewHolder viewHolder, BaseMultiItem helper) {
        if (helper == null)
            return;
        final VideoCardInfo cardInfo = helper.getVideoCardInfo();
        if (null == cardInfo)
            return;
        try {

            ImageView headImageView = viewHolder.getView(R.id.iv_cover);
            TextView videoStatusTextView = viewHolder.getView(R.id.tv_video_status);
            // Null and "" count the same. Only a non-empty fileId gets the plain top-rounded cover
            // and a hidden status text.
            if (!(cardInfo.fileId != null && !cardInfo.fileId.equals(""))) {
                LoadImageUtils.LoadImageInTopRoundingRadiusGaoSi(headImageView, cardInfo.coverUrl, 60, R.drawable.bg_video_list);
                videoStatusTextView.setVisibility(View.VISIBLE);
            } else {
                LoadImageUtils.LoadImageInTopRoundingRadius(headImageView, cardInfo.coverUrl, 60, R.drawable.bg_video_list);
                videoStatusTextView.setVisibility(View.GONE);
            }
            ((TextView) viewHolder.getView(R.id.iv_video_status)).setVisibility(View.GONE);
            if (1 == cardInfo.status) {
                String statusStr = viewHolder.itemView.getContext().getResources().getString(R.string.txt_video_publish);
                ((TextView) viewHolder.getView(R.id.iv_video_status)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.iv_video_status)).setText(statusStr);
            }
            ((TextView) viewHolder.getView(R.id.txt_video_mark)).setText(cardInfo.mark);
            // createTime is formatted by the IM kit's TimeUtil before display.
            String modifiedTimeStr = TimeUtil.getVideoModifiedTime(cardInfo.createTime);
            ((TextView) viewHolder.getView(R.id.txt_video_modified_time)).setText(modifiedTimeStr);


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In H5 mode the click never opens the player. Only videos with status 1 are
                    // handed to the listener; any other status gets a long toast asking for an
                    // approved video.
                    if (isH5 != null && isH5.equals("H5")) { //返回视频给H5
                        if (cardInfo.status == 1) {
                            if (mOnVideoItemListener != null) {
                                mOnVideoItemListener.onVideoItem(new Gson().toJson(cardInfo));
                            }
                        } else {
                            // mContext is the context field from the base adapter, not the
                            // holder's view context used elsewhere.
                            Toast.makeText(mContext, "请选择审核通过的视频", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Outside H5 mode, a video without a fileId only gets a toast saying it is
                        // still caching.
                        if (!(cardInfo.fileId != null && !cardInfo.fileId.equals(""))) {
                            Toast.makeText(mContext, "视频缓存中，请稍后", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The canNewIntent gate runs after the fileId check, so the caching toast
                        // is shown even when canNewIntent would return false.
                        if (false == NewIntentUtils.canNewIntent()) {
                            return;
                        }

                        // A null user or empty doctorId makes the click do nothing.
                        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        if (null != userInfo && !TextUtils.isEmpty(userInfo.doctorId)) {
                            // Re-fetches this doctor's video list with the values 1 and 500 passed
                            // to AuthorVideoListRequest. The player opens only when the fetch
                            // succeeds.
                            VideoNetUtil.authorList(viewHolder.itemView.getContext(), new AuthorVideoListRequest(userInfo.doctorId, 1, 500), new IBaseCallBack() {
                                @Override
                                public void onSuccess(Object obj) {
                                    VideoAuthorList authorList = (VideoAuthorList) obj;
                                    // The fetched list, not this adapter's data, is passed to the
                                    // player as a Serializable extra.
                                    List<VideoCardInfo> modifyList = authorList.resultList;
                                    Intent intent = new Intent(viewHolder.itemView.getContext(), VideoPlayerPageActivity.class);
                                    intent.putExtra(VideoPlayerPageActivity.VIDEO_CARD_LIST_INFO, (Serializable) modifyList);
                                    // The holder's position here is taken when the response
                                    // arrives. It is used as the start index into the fetched
                                    // list.
                                    intent.putExtra(VideoPlayerPageActivity.VIDEO_CARD_LIST_INFO_CURRENT_POS, viewHolder.getPosition());

                                    viewHolder.itemView.getContext().startActivity(intent);
                                }

                                // On a failed fetch nothing is shown and the player does not open.
                                @Override
                                public void onError(String errCode, int errorCode, String errorMsg) {

                                }
                            });
                        }
                    }


                }
            });


        } catch (Exception e) {

        }

    }

    /**
     * Replaces any earlier listener. Passing null turns off H5-mode reporting.
     */
    public void setOnVideoItemListener(OnVideoItemListener onVideoItemListener) {
        mOnVideoItemListener = onVideoItemListener;
    }

}
