/*
 * Classifies custom chat message payloads, which are JSON strings parsed with GsonUtil into
 * MessageCustomInfo, by their type field, and for some types parses the same string again into a
 * richer class to read nested fields. The methods answer separate questions about one payload:
 * whether it is a handled custom message, whether it shows in the message list, which integer view
 * type or MessageType name pair it maps to, and what preview text a conversation shows for it.
 * They share only the string constants below and keep no state, so they can be called in any
 * order. Most methods catch every exception and fall back to a fixed answer, but getCumtomMessage,
 * getCustomMessageType and the custom branch of getSendCustomMessageType let parse errors reach
 * the caller.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.Article;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.GoodsInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.LiveCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.MedicalRecordsInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.OcrCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PreConsultationInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SecurityProgramInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemNoticeInfo;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 自定义消息处理帮助类
 *
 */
public class MessageCustomUtil {

    /**
     * Each constant is compared, case-sensitively and in full, with the type field of a parsed
     * payload, so a renamed value stops matching in every method below at once.
     */
    public static final String MESSAGE_CUSTOTMS_TTYPE = "IHC";//健康管理

    public static final String MESSAGE_CUSTOM_SYS_PLAIN = "SYS_PLAIN";//系统自定义消息

    public static final String MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY = "LIVE_STATUS_NOTIFY";//系统自定义消息

    public static final String MESSAGE_CUSTOM_TW_QUESTION = "TW_QUESTION";//图文问诊

    public static final String MESSAGE_CUSTOM_TW_RPLIST = "TW_RPLIST";//处方单消息


    public static final String MESSAGE_CUSTOM_TW_WAIT_FOR_ACCEPT = "TW_WAIT_FOR_ACCEPT";

    public static final String MESSAGE_CUSTOM_TW_STATUS_CHANGED = "TW_STATUS_CHANGED";//咨询状态变化通知，

    public static final String MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH = "TW_WAIT_FOR_FINISH";//问题待结单通知

    public static final String MESSAGE_CUSTOM_TW_SUPPORT_PLAN = "SUPPORT_PLAN";//价值医疗

    public static final String MESSAGE_CUSTOM_TW_FORWARD = "FORWARD";//处方单审核不通过的卡片

    public static final String MESSAGE_CUSTOM_VIDEO = "CUSTOM_VIDEO";//视频

    public static final String MESSAGE_CUSTOM_AUDIO = "CUSTOM_AUDIO";//音频

    public static final String MESSAGE_DOCTOR_LOCATION = "DOCTOR_LOCATION";//地图位置


    public static final String MESSAGE_SYS_NOTICE = "SYS_NOTICE";//系统通知

    public static final String MESSAGE_PRECONSULTATIONL = "PRECONSULTATION";//预问诊

    public static final String MESSAGE_OCR = "OCR";//OCR拍照识别


    public static final String MESSAGE_MEETING_SERVICE = "MEETING_SERVICE";//远程会诊

    public static final String MESSAGE_CASE_ADVICE = "CASE_ADVICE";//写病历

    public static final String SURVEY_FORM = "SURVEY_FORM";//问卷/调查表


    public static final String MESSAGE_MEDICALRECORDS = "MEDICAL_RECORDS";//病历

    public static final String MESSAGE_RECOMMEND_MALL = "GOODS";//商城

    public static final String MESSAGE_SECURITYPROGRAM = "ENSUREPLANTJ";//套餐

    public static final String MESSAGE_CUSTOM_ARTICLE = "ARTICLE";//文章

    public static final String MESSAGE_QUICK_REPLY = "QUICK_REPLY";//快捷咨询

    public static final String MESSAGE_CARD = "CARD";//卡片


    public static final String MESSAGE_COUNSEL_SUMMARY = "COUNSEL_SUMMARY";//问诊小结

    public static final String MESSAGE_FILE = "FILE";//文件

    public static final String MESSAGE_TW_CHANGE_VISIT  = "TW_CHANGE_VISIT";//双向转诊

    public static final String MESSAGE_PLAN_TASK = "PLAN_TASK";//计划任务


    /**
     * 判断是否为需要处理的自定义消息
     */

    public static boolean isNeedCustomMessage(String data) {
        // Any failure in this block returns false: malformed JSON, a null type (a switch on a null
        // String throws NullPointerException), or a missing content or info object in the second
        // parse.
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(data, MessageCustomInfo.class);
            // Only show equal to 1 is considered; any other value, including the int default 0
            // when the field is absent, skips the switch and reaches the final return false.
            if (1 == customInfo.show) {
                switch (customInfo.type) {
                    case MESSAGE_CUSTOM_TW_QUESTION:
                    case MESSAGE_CUSTOTMS_TTYPE:
                    case MESSAGE_CUSTOM_TW_RPLIST:
                    // Status-change payloads count as handled here whatever their status, while
                    // isNeedShowCustomMessage hides some statuses of the same type.
                    case MESSAGE_CUSTOM_TW_STATUS_CHANGED:
                    case MESSAGE_CUSTOM_TW_FORWARD:
                    case MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH:
                    case MESSAGE_CUSTOM_TW_SUPPORT_PLAN:
                    case MESSAGE_OCR:
                    case MESSAGE_RECOMMEND_MALL:
                    case MESSAGE_PRECONSULTATIONL:
                    case MESSAGE_MEDICALRECORDS:
                    case MESSAGE_SECURITYPROGRAM:
                    case MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY:
                    case MESSAGE_DOCTOR_LOCATION:
                    case MESSAGE_QUICK_REPLY:
                    case MESSAGE_CUSTOM_VIDEO:
                    case MESSAGE_CUSTOM_AUDIO:
                    case MESSAGE_COUNSEL_SUMMARY:
                    case MESSAGE_MEETING_SERVICE:
                    case MESSAGE_CASE_ADVICE:
                    case MESSAGE_CARD:
                    case MESSAGE_CUSTOM_ARTICLE:
                    case MESSAGE_PLAN_TASK:
                    case MESSAGE_FILE:
                    case SURVEY_FORM:
                    case MESSAGE_TW_CHANGE_VISIT:
                        return true;
                    case MESSAGE_CUSTOM_TW_WAIT_FOR_ACCEPT:
                    case MESSAGE_CUSTOM_SYS_PLAIN:
                        // Both types are parsed a second time as SystemCustomInfo only to reach
                        // content.info.doctor; the message counts as handled only when that text
                        // is non-empty.
                        SystemCustomInfo systemCustomInfo = new SystemCustomInfo();
                        systemCustomInfo = GsonUtil.GsonToBean(data, SystemCustomInfo.class);
                        if (!TextUtils.isEmpty(systemCustomInfo.content.info.doctor)) {
                            return true;
                        } else {
                            return false;
                        }
                    case MESSAGE_SYS_NOTICE:
                        // System notices go one level deeper, to content.info.doctor.content, and
                        // count only when that string is non-empty.
                        SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
                        systemNoticeInfo = GsonUtil.GsonToBean(data, SystemNoticeInfo.class);
                        if (!TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.content)) {
                            return true;
                        } else {
                            return false;
                        }
                    default:
                        return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    //是否需要在消息列表显示
    public static boolean isNeedShowCustomMessage(String data) {
        // A null or empty payload is rejected before parsing, so Gson never sees it.
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Starts false, so show values other than 1 and types missing from the switch both end up
        // hidden.
        boolean isShow = false;
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(data, MessageCustomInfo.class);
            if (1 == customInfo.show) {
                // Any type not listed, including a null one, leaves isShow false.
                switch (customInfo.type) {
                    case MESSAGE_CUSTOM_TW_WAIT_FOR_ACCEPT:
                    case MESSAGE_CUSTOM_SYS_PLAIN:
                        // Same doctor-text test as in isNeedCustomMessage, so these two types give
                        // the same answer in both methods.
                        SystemCustomInfo systemCustomInfo = new SystemCustomInfo();
                        systemCustomInfo = GsonUtil.GsonToBean(data, SystemCustomInfo.class);
                        if (TextUtils.isEmpty(systemCustomInfo.content.info.doctor)) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }
                        break;
                    case MESSAGE_CUSTOM_TW_QUESTION:
                    case MESSAGE_CUSTOTMS_TTYPE:
                    case MESSAGE_CUSTOM_TW_RPLIST:
                    case MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH:
                    case MESSAGE_CUSTOM_TW_SUPPORT_PLAN:
                    case MESSAGE_OCR:
                    case MESSAGE_RECOMMEND_MALL:
                    case MESSAGE_PRECONSULTATIONL:
                    case MESSAGE_MEDICALRECORDS:
                    case MESSAGE_SECURITYPROGRAM:
                    case MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY:
                    case MESSAGE_DOCTOR_LOCATION:
                    case MESSAGE_QUICK_REPLY:
                    case MESSAGE_CUSTOM_VIDEO:
                    case MESSAGE_CUSTOM_AUDIO:
                    case MESSAGE_COUNSEL_SUMMARY:
                    case MESSAGE_MEETING_SERVICE:
                    case MESSAGE_CASE_ADVICE:
                    case MESSAGE_CARD:
                    case MESSAGE_CUSTOM_ARTICLE:
                    case MESSAGE_CUSTOM_TW_FORWARD:
                    case MESSAGE_PLAN_TASK:
                    case MESSAGE_FILE:
                    case SURVEY_FORM:
                    case MESSAGE_TW_CHANGE_VISIT:
                        isShow = true;
                        break;
                    case MESSAGE_CUSTOM_TW_STATUS_CHANGED:
                        SystemCustomInfo statusChangeInfo = new SystemCustomInfo();
                        statusChangeInfo = GsonUtil.GsonToBean(data, SystemCustomInfo.class);
                        // Status values 2, 3, 5 and 6 hide the message and every other value shows
                        // it; for example status 4 gives true and status 3 gives false.
                        if (2 == (statusChangeInfo.content.status) || 3 == (statusChangeInfo.content.status) || 5 == (statusChangeInfo.content.status)||6 == (statusChangeInfo.content.status)) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }
                        break;
                    case MESSAGE_SYS_NOTICE:
                        SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
                        systemNoticeInfo = GsonUtil.GsonToBean(data, SystemNoticeInfo.class);
                        // A notice is shown only when its nested doctor content text is present
                        // and non-empty.
                        if (TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.content)) {
                            isShow = false;
                        } else {
                            isShow = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Unlike isNeedCustomMessage, an exception here makes the message visible, so a
            // non-empty payload that cannot be parsed or lacks nested objects returns true.
            isShow = true;
        }
        return isShow;
    }

    /**
     * Returns the raw type string. There is no try block, so a null extra or unparseable JSON
     * throws to the caller, and a payload without a type field gives null.
     */
    public static String getCumtomMessage(MessageInfo info) {
        String data = info.getExtra().toString();
        MessageCustomInfo customInfo = new MessageCustomInfo();
        customInfo = GsonUtil.GsonToBean(data, MessageCustomInfo.class);
        return customInfo.type;
    }

    /**
     * The message's own msgType is the starting value, and a payload type missing from the switch
     * keeps it; for example type QUICK_REPLY gives 8214, while an unknown type returns
     * getMsgType() unchanged.
     */
    public static int getCustomMessageType(MessageInfo info) {
        int type = info.getMsgType();
        String data = info.getExtra().toString();
        MessageCustomInfo customInfo = new MessageCustomInfo();
        customInfo = GsonUtil.GsonToBean(data, MessageCustomInfo.class);
        Log.d("预问诊","预计问诊的时间"+customInfo.type);
        // A null type makes this switch throw NullPointerException, and nothing in this method
        // catches it.
        switch (customInfo.type) {
            case MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY:
                type = 8193;
                break;
            case MESSAGE_CUSTOM_TW_QUESTION:
            // TW_QUESTION, IHC and SUPPORT_PLAN all fall through to 8194; isQuestionCustomMessage
            // tests the same three types.
            case MESSAGE_CUSTOTMS_TTYPE:
                //图文问诊、健康管理、价值医疗都使用这个类型
            case MESSAGE_CUSTOM_TW_SUPPORT_PLAN:
                type = 8194;
                break;
            case MESSAGE_CUSTOM_SYS_PLAIN:
                type = 8195;
                break;
            case MESSAGE_CUSTOM_TW_RPLIST:
                type = 8196;
                break;
            case MESSAGE_CUSTOM_TW_STATUS_CHANGED:
                type = 8198;
                break;
            case MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH:
                type = 8199;
                break;
            case MESSAGE_CUSTOM_TW_WAIT_FOR_ACCEPT:
                type = 8197;
                break;
            //处方单审核失败
            case MESSAGE_CUSTOM_TW_FORWARD:
                type = 8200;
                break;
            //系统通知
            case MESSAGE_SYS_NOTICE:
                type = 8201;
                break;
            case MESSAGE_OCR:
                type = 8208;
                break;
            case MESSAGE_RECOMMEND_MALL:
                type = 8209;
                break;
            case MESSAGE_PRECONSULTATIONL:
                type = 8210;
                break;
            //套餐
            case MESSAGE_SECURITYPROGRAM:
                type = 8211;
                break;
            //病历
            case MESSAGE_MEDICALRECORDS:
                type = 8212;
                break;
            //地理位置
            case MESSAGE_DOCTOR_LOCATION:
                type = 8213;
                break;
            //快捷咨询
            case MESSAGE_QUICK_REPLY:
                type = 8214;
                break;
            //视频
            case MESSAGE_CUSTOM_VIDEO:
                type = 8215;
                break;
            //音频
            case MESSAGE_CUSTOM_AUDIO:
                type = 8216;
                break;
            case MESSAGE_CUSTOM_ARTICLE:
                type = 8217;
                break;

            case MESSAGE_COUNSEL_SUMMARY:
                type = 8224;
                break;

            case MESSAGE_PLAN_TASK:
                type = 8225;
                break;
            //写病历
            case MESSAGE_CASE_ADVICE:
                type = 8226;
                break;
            //远程会诊
            case MESSAGE_MEETING_SERVICE:
                type = 8227;
                break;
            //卡片
            case MESSAGE_CARD:
                type = 8228;
                break;
            case MESSAGE_FILE:
                type = 8230;
                break;
            case SURVEY_FORM:
                type = 8231;
                break;
            case MESSAGE_TW_CHANGE_VISIT:
                type = 8232;
                break;




        }
        return type;
    }

        /**
         * Only msgType MSG_TYPE_TEXT, MSG_TYPE_IMAGE, MSG_TYPE_AUDIO and MSG_TYPE_CUSTOM are
         * handled. Any other value, and any custom type missing from the switch below, returns the
         * default-constructed MessageType.
         */
        public static MessageType getSendCustomMessageType(MessageInfo info) {
        // This default object is what the caller gets for any msgType other than the four checked
        // below.
        MessageType messageType = new MessageType();
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT){
            //文本
            messageType = new MessageType(info.getExtra().toString(), MessageEnum.MESSAGE_TEXT.getNameType());
            return messageType;
        }

        if (MessageInfo.MSG_TYPE_IMAGE == info.getMsgType()) {
            messageType = new MessageType(MessageEnum.MESSAGE_IMAGE.getName(), MessageEnum.MESSAGE_IMAGE.getNameType());
            return messageType;
        }

        if (MessageInfo.MSG_TYPE_AUDIO == info.getMsgType()) {
            messageType = new MessageType(MessageEnum.MESSAGE_VOICE.getName(), MessageEnum.MESSAGE_VOICE.getNameType());
            return messageType;
        }
        // Only MSG_TYPE_CUSTOM payloads are parsed as custom JSON, and this branch has no try
        // block. Here a parse failure or a null type throws to the caller.
        if (MessageInfo.MSG_TYPE_CUSTOM == info.getMsgType()) {
            String data = info.getExtra().toString();
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(data, MessageCustomInfo.class);
            // Only the listed types replace the default; for example TW_QUESTION, SYS_NOTICE and
            // QUICK_REPLY payloads still return the default-constructed MessageType.
            switch (customInfo.type) {
                case MESSAGE_RECOMMEND_MALL:
                    //商城
                    messageType = new MessageType(MessageEnum.MESSAGE_SHOP.getName(), MessageEnum.MESSAGE_SHOP.getNameType());
                    break;
                case MESSAGE_PRECONSULTATIONL:
                    //预问诊
                    messageType = new MessageType(MessageEnum.MESSAGE_PRO.getName(), MessageEnum.MESSAGE_PRO.getNameType());
                    break;
                case MESSAGE_SECURITYPROGRAM:
                    //套餐
                    messageType = new MessageType(MessageEnum.MESSAGE_SP.getName(), MessageEnum.MESSAGE_SP.getNameType());
                    break;
                case MESSAGE_MEDICALRECORDS:
                    //病历
                    messageType = new MessageType(MessageEnum.MESSAGE_CASE.getName(), MessageEnum.MESSAGE_CASE.getNameType());
                    break;
                case MESSAGE_DOCTOR_LOCATION:
                    //地理位置
                    messageType = new MessageType(MessageEnum.MESSAGE_LOCATION.getName(), MessageEnum.MESSAGE_LOCATION.getNameType());
                    break;
                case MESSAGE_CUSTOM_VIDEO:
                    //视频
                    messageType = new MessageType(MessageEnum.MESSAGE_VIDEO.getName(), MessageEnum.MESSAGE_VIDEO.getNameType());
                    break;
                case MESSAGE_CUSTOM_AUDIO:
                    //音频
                    messageType = new MessageType(MessageEnum.CUSTOM_AUDIO.getName(), MessageEnum.CUSTOM_AUDIO.getNameType());
                    break;
                case MESSAGE_CUSTOM_ARTICLE:
                    //文章
                    messageType = new MessageType(MessageEnum.ARTICLE.getName(), MessageEnum.ARTICLE.getNameType());
                    break;
                case MESSAGE_COUNSEL_SUMMARY:
                    //问诊小结
                    messageType = new MessageType(MessageEnum.CUSTOM_COUNSEL_SUMMARY.getName(), MessageEnum.CUSTOM_COUNSEL_SUMMARY.getNameType());
                    break;
                case MESSAGE_PLAN_TASK:
                    //计划任务
                    messageType = new MessageType(MessageEnum.CUSTOM_PLAN_TASK.getName(), MessageEnum.CUSTOM_PLAN_TASK.getNameType());
                    break;
                case MESSAGE_CASE_ADVICE:
                    //写病历
                    messageType = new MessageType(MessageEnum.MESSAGE_CASE_ADVICE.getName(), MessageEnum.MESSAGE_CASE_ADVICE.getNameType());
                    break;

                //远程会诊
                case MESSAGE_MEETING_SERVICE:
                    messageType = new MessageType(MessageEnum.MESSAGE_MEETING_SERVICE.getName(), MessageEnum.MESSAGE_MEETING_SERVICE.getNameType());
                    break;
                case MESSAGE_CARD:
                    //卡片
                    messageType = new MessageType(MessageEnum.MESSAGE_CARD.getName(), MessageEnum.MESSAGE_CARD.getNameType());
                    break;
                case MESSAGE_FILE:
                    //文件
                    messageType = new MessageType(MessageEnum.MESSAGE_FILE.getName(), MessageEnum.MESSAGE_FILE.getNameType());
                    break;
                case SURVEY_FORM:
                    messageType = new MessageType(MessageEnum.SURVEY_FORM.getName(), MessageEnum.SURVEY_FORM.getNameType());
                    break;

            }
        }
        return messageType;
    }


    public static boolean isStatusChangeCustomMessage(String jsonData) {
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(jsonData, MessageCustomInfo.class);
            // True only when both the outer type is LIVE_STATUS_NOTIFY and content.type is
            // "status_change"; a missing content object or content type throws inside the try and
            // gives false.
            if (customInfo.type.equals(MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY) &&
                    customInfo.content.type.equals("status_change")) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isQuestionCustomMessage(String jsonData) {
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(jsonData, MessageCustomInfo.class);
            // These are the three types that share view type 8194 in getCustomMessageType.
            if (customInfo.type.equals(MESSAGE_CUSTOM_TW_QUESTION) || customInfo.type.equals(MESSAGE_CUSTOM_TW_SUPPORT_PLAN)||customInfo.type.equals(MESSAGE_CUSTOTMS_TTYPE)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    public static boolean isQuestionFinishCustomMessage(String jsonData) {
        try {
            SystemCustomInfo customInfo = new SystemCustomInfo();
            // Parses directly as SystemCustomInfo, so both the type and content.status come from
            // that class.
            customInfo = GsonUtil.GsonToBean(jsonData, SystemCustomInfo.class);
            if (customInfo.type.equals(MESSAGE_CUSTOM_TW_STATUS_CHANGED)) {
                // Status 3, 5 or 6 marks the question finished. Status 2 is hidden by
                // isNeedShowCustomMessage but does not count as finished here.
                if (3 == customInfo.content.status || 5 == customInfo.content.status||6 == customInfo.content.status) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String getContentFromCustomMessageWithConversation(MessageInfo info) {
        // Each branch below sets this text. When a nested text field is absent, the method returns
        // null, not an empty string.
        String content = "";
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(info.getExtra().toString(), MessageCustomInfo.class);
            // The && binds before the ||, so LIVE_STATUS_NOTIFY qualifies only with content.type
            // "status_change"; other live notifications fall through the chain to the final else
            // and show the raw JSON.
            if ( (customInfo.type.equals(MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY) &&
                    customInfo.content.type.equals("status_change")) || customInfo.type.equals(MESSAGE_CUSTOM_TW_STATUS_CHANGED) || customInfo.type.equals(MESSAGE_CUSTOM_SYS_PLAIN)||customInfo.type.equals(MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH)) {
                SystemCustomInfo systemCustomInfo = new SystemCustomInfo();
                systemCustomInfo = GsonUtil.GsonToBean(info.getExtra().toString(), SystemCustomInfo.class);
                // For these four types the preview is content.info.doctor from a second parse as
                // SystemCustomInfo.
                content = systemCustomInfo.content.info.doctor;
            } else if ((customInfo.type.equals(MESSAGE_CUSTOM_TW_QUESTION))) {
                // A question without a content object, or without an id, falls back to the default
                // label before any substring test.
                if(customInfo.content==null){
                    content = "[图文问诊]";
                    return content;
                }
                if(customInfo.content.id==null){
                    content = "[图文问诊]";
                    return content;
                }
                // The substring tests run in order and each later match overwrites the earlier
                // label. For example an id containing "ZX" and "F" ends as [视频问诊], and an id
                // containing both "DW" and "DZ" ends as [电话咨询].
                if (customInfo.content.id.contains("ZX")) {
                    content = "[图文咨询]";
                }else {
                    content = "[图文问诊]";
                }
                if (customInfo.content.id.contains("F")) {
                    content = "[视频问诊]";
                }
                if (customInfo.content.id.contains("G")) {
                    content = "[图文问诊]";
                }
                if (customInfo.content.id.contains("DW")) {
                    content = "[电话问诊]";
                }
                if (customInfo.content.id.contains("DZ")){
                    content = "[电话咨询]";
                }

                Log.d("当期内容是2","======="+content);
            } else if ((customInfo.type.equals(MESSAGE_CUSTOM_TW_SUPPORT_PLAN))) {
                content = "[价值医疗]";
            } else  if ((customInfo.type.equals(MESSAGE_CUSTOTMS_TTYPE))) {
                content = "[健康管理]";
            } else if (customInfo.type.equals(MESSAGE_CUSTOM_TW_RPLIST)) {
                content = "[处方清单]";
            } else if (customInfo.type.equals(MESSAGE_CUSTOM_TW_FORWARD)) {
                content = "[处方审核失败]";
            } else if (customInfo.type.equals(MESSAGE_DOCTOR_LOCATION)) {
                content = "[地图位置]";
            } else if (customInfo.type.equals(MESSAGE_QUICK_REPLY)) {
                content = "[快捷咨询]";
            } else if (customInfo.type.equals(MESSAGE_CUSTOM_VIDEO)) {
                content = "[视频]";
            } else if (customInfo.type.equals(MESSAGE_CUSTOM_AUDIO)) {
                content = "[音频]";
            } else if (customInfo.type.equals(MESSAGE_CUSTOM_TW_WAIT_FOR_ACCEPT)) {
                // Waiting-for-accept reminders read the same content.info.doctor path, but through
                // QuestionRemindInfo.
                QuestionRemindInfo questionRemindInfo = new QuestionRemindInfo();
                questionRemindInfo = GsonUtil.GsonToBean(info.getExtra().toString(), QuestionRemindInfo.class);
                content = questionRemindInfo.content.info.doctor;
            } else if (customInfo.type.equals(MESSAGE_SYS_NOTICE)) {
                SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
                systemNoticeInfo = GsonUtil.GsonToBean(info.getExtra().toString(), SystemNoticeInfo.class);
                content = systemNoticeInfo.content.info.doctor.content;
            } else if (customInfo.type.equals(MESSAGE_OCR)) {
                // From here, several types take their preview from one named field of a
                // type-specific class (record name, goods name, question name, set-meal name or
                // title) instead of a fixed label.
                OcrCustomInfo ocrInfo = new OcrCustomInfo();
                ocrInfo = GsonUtil.GsonToBean(info.getExtra().toString(), OcrCustomInfo.class);
                content = ocrInfo.content.recordName;
            } else if (customInfo.type.equals(MESSAGE_RECOMMEND_MALL)) {
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo = GsonUtil.GsonToBean(info.getExtra().toString(), GoodsInfo.class);
                content = goodsInfo.content.goodsName;
            } else if (customInfo.type.equals(MESSAGE_PRECONSULTATIONL)) {
                PreConsultationInfo preConsultationInfo = new PreConsultationInfo();
                preConsultationInfo = GsonUtil.GsonToBean(info.getExtra().toString(), PreConsultationInfo.class);
                content = preConsultationInfo.content.questionName;
            } else if (customInfo.type.equals(MESSAGE_SECURITYPROGRAM)) {
                SecurityProgramInfo securityProgramInfo = new SecurityProgramInfo();
                securityProgramInfo = GsonUtil.GsonToBean(info.getExtra().toString(), SecurityProgramInfo.class);
                content = securityProgramInfo.content.setMealName;
            } else if (customInfo.type.equals(MESSAGE_MEDICALRECORDS)) {
                MedicalRecordsInfo medicalRecordsInfo = new MedicalRecordsInfo();
                medicalRecordsInfo = GsonUtil.GsonToBean(info.getExtra().toString(), MedicalRecordsInfo.class);
                content = medicalRecordsInfo.content.title;
            }  else if (customInfo.type.equals(MESSAGE_CUSTOM_ARTICLE)) {
                Article articleInfo = new Article();
                articleInfo = GsonUtil.GsonToBean(info.getExtra().toString(), Article.class);
                content = articleInfo.content.title;
            } else if (customInfo.type.equals(MESSAGE_COUNSEL_SUMMARY)) {
                content = "[问诊小结]";
            } else if (customInfo.type.equals(MESSAGE_PLAN_TASK)) {
                content = "[计划任务]";
            } else if (customInfo.type.equals(MESSAGE_CASE_ADVICE)) {
                content = "[写病历]";
            }  else if (customInfo.type.equals(MESSAGE_MEETING_SERVICE)) {
                content = "[远程会诊]";
            } else if (customInfo.type.equals(MESSAGE_CARD)) {
                content = "[医生名片]";
            } else if (customInfo.type.equals(MESSAGE_FILE)) {
                content = "[文件]";
            } else if (customInfo.type.equals(SURVEY_FORM)) {
                content = "[问卷/调查表]";
            } else if (customInfo.type.equals(MESSAGE_TW_CHANGE_VISIT)) {
                content = "[双向转诊]";
            }
            else {
                // Any type not handled above, including a type the other methods accept such as
                // LIVE_STATUS_NOTIFY without status_change, previews as the raw JSON string.
                content = info.getExtra().toString();
            }
        } catch (Exception e) {
            // On any exception, which includes a null type, a missing content object or malformed
            // JSON, the preview falls back to the raw extra string, or "" when info or its extra
            // is null.
            content = info != null&&info.getExtra()!=null?info.getExtra().toString():"";
            Log.d("当前的消息是",content+"======"+info);
        }
        return content;
    }

    /**
     * The result depends only on the payload: it is true for the same four status-type payloads as
     * the preview method when content.status is 3 or 5, and groupID is used only in the log line.
     */
    public static boolean deleteGroup(MessageInfo info, String groupID) {
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(info.getExtra().toString(), MessageCustomInfo.class);
            if ((customInfo.type.equals(MESSAGE_CUSTOM_LIVE_STATUS_NOTIFY) &&
                    customInfo.content.type.equals("status_change")) || customInfo.type.equals(MESSAGE_CUSTOM_TW_STATUS_CHANGED) || customInfo.type.equals(MESSAGE_CUSTOM_SYS_PLAIN)||customInfo.type.equals(MESSAGE_CUSTOM_TW_WAIT_FOR_FINISH)) {
                SystemCustomInfo systemCustomInfo = new SystemCustomInfo();
                systemCustomInfo = GsonUtil.GsonToBean(info.getExtra().toString(), SystemCustomInfo.class);
                String group_id = systemCustomInfo.content.info.doctor;
                Log.d("当前收到的删除群id8", systemCustomInfo.content.status+"====" + groupID);
                // Status 6, which isQuestionFinishCustomMessage counts as finished, does not
                // return true here.
                if (systemCustomInfo.content.status == 5||systemCustomInfo.content.status == 3) {
                    return true;
                }

            }
        } catch (Exception e) {

        }
        // Parse errors are swallowed, so malformed or non-matching payloads both return false.
        return false;
    }

    public static boolean isSystemNoticeInfo(MessageInfo info) {
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(info.getExtra().toString(), MessageCustomInfo.class);
            // Checks only the outer type; unlike the list filters, it does not require show equal
            // to 1 or non-empty notice text.
            if (customInfo.type.equals(MESSAGE_SYS_NOTICE)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    public static String getCommonUnRead(int unReadNum) {
        String unReadCount = String.valueOf(unReadNum);
        // Counts above 99 become the fixed ellipsis text; for example 99 gives "99", 100 gives
        // "···", and zero or negative counts are returned as their plain digits.
        if (unReadNum > 99) {
            unReadCount = "···";
        }
        return unReadCount;
    }

    public static String getResourceIDFromStatusChangeCustomMessage(MessageInfo info){
        String resource = "";
        try {
            MessageCustomInfo customInfo = new MessageCustomInfo();
            customInfo = GsonUtil.GsonToBean(info.getExtra().toString(), MessageCustomInfo.class);
            // Matches the literal type "live" with content.type "status_change", then parses again
            // as LiveCustomInfo to read content.resource. Any other payload, or any exception,
            // leaves the empty string.
            if ((customInfo.type.equals("live") &&
                    customInfo.content.type.equals("status_change"))) {
                LiveCustomInfo liveCustomInfo = new LiveCustomInfo();
                liveCustomInfo = GsonUtil.GsonToBean(info.getExtra().toString(), LiveCustomInfo.class);
                resource = liveCustomInfo.content.resource;
            }
        }catch (Exception e){

        }
        return resource;
    }
}
