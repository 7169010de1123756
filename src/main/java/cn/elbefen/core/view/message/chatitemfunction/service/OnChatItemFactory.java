/*
 * Maps a numeric chat item type code to a new handler implementing OnChatItemFunction.
 * getChatService compares the code with each OnChatItemFunctionEnum constant and builds the
 * matching implementation through createIRequest, which uses reflection. Each call creates a new
 * instance and nothing is cached. The result is null when no constant matches or when reflection
 * fails.
 */
package cn.elbefen.core.view.message.chatitemfunction.service;

import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionFileImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionInquiryComleteImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionLocationMapImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionLookCaseImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionMeetServiceImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionModicalRecordsImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionOrcImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionPlanTaskImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionPreConSultationImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionRecommendMallImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionSecurityProgramImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionSysNoticeImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionTWForWardImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionTWRplistImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemFunctionWaitForAcceptImpl;
import cn.elbefen.core.view.message.chatitemfunction.impl.OnChatItemQuestionEnterImpl;

public class OnChatItemFactory {
    //使用反射创建服务对外返回接口
    private static OnChatItemFunction createIRequest(Class targetClass) {
        // The class is looked up again by its own name and built with its no-argument constructor,
        // so each target needs an accessible no-argument constructor. Instantiation, access and
        // lookup failures print a stack trace and fall through to the null return.
        Class clz = null;
        try {
            clz = Class.forName(targetClass.getName());
            return (OnChatItemFunction) clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The checks are separate ifs, not else-ifs, so every comparison runs; a later match would
     * overwrite an earlier one. The enum's current codes are all distinct. Codes are read through
     * getChatItmeType on each call, so a setChatItmeType call changes which handler a code
     * selects.
     */
    public static OnChatItemFunction getChatService(int nameType) {
        OnChatItemFunction service = null;
        //显示地图消息内容
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_Map.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionLocationMapImpl.class);
        }
        //问诊状态
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_TW_WAIT_FOR_ACCEPT.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionWaitForAcceptImpl.class);
        }
        /*处理系统通知*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_SYS_NOTICE.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionSysNoticeImpl.class);
        }
        /*检验检查返回OCR*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_OCR.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionOrcImpl.class);
        }
        //商品拦截器
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_RECOMMEND_MALL.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionRecommendMallImpl.class);
        }
        /*推荐转诊拦截*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_TW_FORWARD.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionTWForWardImpl.class);
        }
        /*处方拦截的消息*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_TW_RPLIST.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionTWRplistImpl.class);
        }
        /*预问诊*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_PRE_CONSULTATION.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionPreConSultationImpl.class);
        }
        /*保障计划的详情*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_SECURITY_PROGRAM.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionSecurityProgramImpl.class);

        }
        /*查看病历的信息*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CUSTOM_MEDICAL_RECORDS.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionModicalRecordsImpl.class);
        }
        /*处理问诊结束后小结*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_COUNSEL_SUMMARY.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionInquiryComleteImpl.class);
        }
        /*处理任务计划提醒的通知*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_PLAN_TASK.getChatItmeType()) {
            // Code 8225 (plan-task reminder) selects the plan-task handler.
            service = createIRequest(OnChatItemFunctionPlanTaskImpl.class);
        }
        /*处理开病例的信息*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_CASE_ADVICE.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionLookCaseImpl.class);
        }
        /*处理远程会诊的详情*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_MEETING_SERVICE.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionMeetServiceImpl.class);

        }
        /*处理文件消息*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_FILE_CUSTOM.getChatItmeType()) {
            service = createIRequest(OnChatItemFunctionFileImpl.class);

        }
        /*调查问卷的信息*/
        if (nameType == OnChatItemFunctionEnum.MSG_TYPE_SURVEY_FORM.getChatItmeType()) {
            // Code 8231 (survey form) selects OnChatItemQuestionEnterImpl, which opens an H5 page
            // in WebViewActivity.
            service = createIRequest(OnChatItemQuestionEnterImpl.class);

        }

        // Stays null when the code matches no constant, for example 8198, so callers must check
        // for null before invoking OnMessageItem.
        return service;
    }
}
