/*
 * Pairs each clickable custom chat message kind with an integer type code and a description.
 * OnChatItemFactory compares incoming codes with getChatItmeType to pick a handler. Keep the codes
 * distinct, because the factory's chain of checks lets a later match override an earlier one.
 */
package cn.elbefen.core.view.message.chatitemfunction.service;

public enum OnChatItemFunctionEnum {
    MSG_TYPE_CUSTOM_Map(8213,"地图详情"),
    MSG_TYPE_CUSTOM_TW_WAIT_FOR_ACCEPT(8197,"问诊状态"),/*问诊状态*/
    MSG_TYPE_CUSTOM_SYS_NOTICE(8201,"系统通知"),/*系统通知*/
    MSG_TYPE_CUSTOM_OCR(8208,"检验检查ORC"),/*检验检查返回OCR*/
    MSG_TYPE_CUSTOM_RECOMMEND_MALL(8209,"商品详情"),//商品拦截器
    MSG_TYPE_CUSTOM_TW_FORWARD(8200,"病例详情"),/*推荐转诊拦截*/
    MSG_TYPE_CUSTOM_TW_RPLIST(8196,"处方清单"),/*处方拦截的消息*/
    MSG_TYPE_CUSTOM_PRE_CONSULTATION(8210,"预问诊"),/*预问诊*/
    MSG_TYPE_CUSTOM_SECURITY_PROGRAM(8211,"保障计划详情"),/*保障计划的详情*/
    MSG_TYPE_CUSTOM_MEDICAL_RECORDS(8212,"查看病例详情 "),/*查看病历的信息*/
    MSG_TYPE_COUNSEL_SUMMARY(8224,"问诊小结 "),/*处理问诊结束后小结*/
    MSG_TYPE_PLAN_TASK(8225,"任务计划详情 "),/*处理任务计划提醒的通知*/
    MSG_TYPE_CASE_ADVICE(8226,"开病例消息提 "),/*处理开病例的信息*/
    MSG_TYPE_MEETING_SERVICE(8227,"远程会诊详情"),/*处理远程会诊的详情*/
    MSG_TYPE_FILE_CUSTOM(8230,"文件下载"),/*处理文件消息*/
    MSG_TYPE_SURVEY_FORM(8231,"问卷调查"),/*调查问卷*/
    ;

    /**
     * The code can be changed through the public setter. Enum constants are single shared
     * instances, so a change applies across the whole app and alters what the factory matches.
     */
    private int ChatItmeType;
    private String ChatItmedesc;
    private OnChatItemFunctionEnum(int ChatItmeType,String ChatItmedesc){
        this.ChatItmeType=ChatItmeType;
        this.ChatItmedesc=ChatItmedesc;
    }

    public int getChatItmeType() {
        return ChatItmeType;
    }

    public void setChatItmeType(int chatItmeType) {
        ChatItmeType = chatItmeType;
    }

    public String getChatItmedesc() {
        return ChatItmedesc;
    }

    public void setChatItmedesc(String chatItmedesc) {
        ChatItmedesc = chatItmedesc;
    }
}
