/*
 * Holds one entry of a multi-type list as a view type plus exactly one payload object. Each
 * constructor overload stores the type and its own payload. The matching getter returns that
 * payload, and every other payload getter returns null. The type is never checked against the
 * payload, so the caller must pair them, for example CARD_TELETEXT_ORDER_NUM with a
 * TeletextOrderInfo. The card type values are not contiguous: 1 to 5, 8 and 10.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.home.LatestOnlinePatientsInfo;
import cn.elbefen.core.module.invitation.DocInvitationDocHisInfo;
import cn.elbefen.core.module.invitation.DocInvitationPatientHisInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.module.video.VideoCardInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseMultiItem implements MultiItemEntity {

    public static final int CARD_ONLINE_PATIENTS = 1;//在线服务预约类型以及图文会诊未读消息
    public static final int CARD_TELETEXT_ORDER_NUM = 2;//图文会诊未接单数目
    public static final int CARD_MYPATIENTS_COMMON = 3;//普通会诊
    public static final int CARD_MYPATIENTS_FORM_MYPATIENT = 8;//来自我的病人预约
    public static final int CARD_INVITATION_DOC = 4;//邀请会诊-邀请医生
    public static final int CARD_INVITATION_PATIENT = 5;//邀请会诊-我的病人
    public static final int CARD_VIDEO_CARD = 10;//医咖说


    public static final int LINE_VIDEO_CARD_NUM = 2;

    @Retention(RetentionPolicy.CLASS)
    public @interface ItemType {
    }

    private int mItemType;
    /**
     * Explicitly null unless the CardInfo overload is used; the other payload fields rely on
     * Java's default null in the same way.
     */
    private CardInfo mCardInfo = null;//卡片
    private LatestOnlinePatientsInfo mLatestOnlinePatientsInfo;
    private TeletextOrderInfo mTeletextOrderInfo;
    private DocInvitationDocHisInfo mDocInvitationDocHisInfo;
    private DocInvitationPatientHisInfo mDocInvitationPatientHisInfo;
    private VideoCardInfo mVideoCardInfo;

    /**
     * Because each overload sets only its own payload, an item never carries two payloads, and
     * building a second view of the same data needs a new item.
     */
    public BaseMultiItem(int mItemType, CardInfo mCardInfo) {
        this.mItemType = mItemType;
        this.mCardInfo = mCardInfo;
    }

    public BaseMultiItem(int mItemType, LatestOnlinePatientsInfo mLatestOnlinePatientsInfo) {
        this.mItemType = mItemType;
        this.mLatestOnlinePatientsInfo = mLatestOnlinePatientsInfo;
    }

    public BaseMultiItem(int mItemType, DocInvitationDocHisInfo mDocInvitationDocHisInfo) {
        this.mItemType = mItemType;
        this.mDocInvitationDocHisInfo = mDocInvitationDocHisInfo;
    }

    public BaseMultiItem(int mItemType, DocInvitationPatientHisInfo mDocInvitationPatientHisInfo) {
        this.mItemType = mItemType;
        this.mDocInvitationPatientHisInfo = mDocInvitationPatientHisInfo;
    }

    public BaseMultiItem(int mItemType, TeletextOrderInfo mTeletextOrderInfo) {
        this.mItemType = mItemType;
        this.mTeletextOrderInfo = mTeletextOrderInfo;
    }

    public BaseMultiItem(int mItemType, VideoCardInfo mVideoCardInfo) {
        this.mItemType = mItemType;
        this.mVideoCardInfo = mVideoCardInfo;
    }

    /**
     * Returns the type given at construction; a multi-item adapter compares it against the card
     * constants to choose the layout and which getter to read.
     */
    @Override
    public int getItemType() {
        return mItemType;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }

    public LatestOnlinePatientsInfo getLatestOnlinePatientsInfo() {
        return mLatestOnlinePatientsInfo;
    }

    /**
     * Returns the TeletextOrderInfo payload, which is null unless the item was built with the
     * TeletextOrderInfo overload.
     */
    public TeletextOrderInfo getTeletextCardInfo() {
        return mTeletextOrderInfo;
    }

    public DocInvitationDocHisInfo getDocInvitationDocHisInfo() {
        return mDocInvitationDocHisInfo;
    }

    public DocInvitationPatientHisInfo getDocInvitationPatientHisInfo() {
        return mDocInvitationPatientHisInfo;
    }

    public VideoCardInfo getVideoCardInfo() {
        return mVideoCardInfo;
    }
}
