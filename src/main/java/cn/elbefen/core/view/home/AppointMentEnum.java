/*
 * Pairs each appointment state with a display label and a signed integer code. Codes run from -6
 * to 4, with the negative ones on the unpaid and cancelled states. Both setters rewrite the shared
 * constant for every caller in the process.
 */
package cn.elbefen.core.view.home;

public enum AppointMentEnum {
    APPOINT_OUT_TIME_NO_PAY("超时未支付", -6),
    APPOINT_WAIT_PAY("待支付", -4),
    APPOINT_CANCLE("已取消", -1),
    APPOINT_SUCCESS("预约成功", 1),
    APPOINT_WAIT_INQUITY("待接诊", 2),
    APPOINT_INQUITYING("问诊中", 3),
    APPOINT_COMPLETE("已结诊", 4);

    private String appintName;

    private int appintStatus;

    AppointMentEnum(String appintName, int appintStatus) {
        this.appintName = appintName;
        this.appintStatus = appintStatus;
    }

    public String getAppintName() {
        return appintName;
    }

    public void setAppintName(String appintName) {
        this.appintName = appintName;
    }

    public int getAppintStatus() {
        return appintStatus;
    }

    public void setAppintStatus(int appintStatus) {
        this.appintStatus = appintStatus;
    }
}
