/*
 * Maps each push notification category to the integer code that PushSetttingModel compares against
 * its videoType, plus a display name. Codes run from 1 to 5 in declaration order.
 */
package cn.elbefen.core.module.mine;

public enum PushEnum {
    PATIENT_UPLOAD_TASK(1,"患者上传任务反馈"),
    SYS_NOTAFICATTION(2,"系统通知"),
    PATIENT_IPU_TASK(3,"患者ipu任务"),
    IM_MESSAGE(4,"IM消息"),
    EQUITY_ORDER(5,"权益预约提醒");
    private int push_type;
    private String push_name;

    private  PushEnum(int push_type,String push_name) {
        this.push_type =push_type;
        this.push_name =push_name;
    }

    public int getPush_type() {
        return push_type;
    }

    /**
     * The setters change the shared enum constant, so a changed code is seen everywhere that
     * constant is compared.
     */
    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public String getPush_name() {
        return push_name;
    }

    public void setPush_name(String push_name) {
        this.push_name = push_name;
    }
}
