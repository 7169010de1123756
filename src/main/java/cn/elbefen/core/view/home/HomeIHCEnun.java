/*
 * Maps integer codes to display labels for two groups of constants: execution states first, then
 * inquiry or consultation types. Each constant also has a selection flag, and every constant
 * starts with it set to true. The setters change the shared constant for the whole process.
 */
package cn.elbefen.core.view.home;

public enum HomeIHCEnun {
    HOME_WAIT_EXECUTE(1,"待执行",true),
    HOME_EXECUTEING(2,"执行中",true),
    HOME_EXECUTE_COMPLETE(3,"已完成",true),
    HOME_EXECUTE_STOP(4,"已取消",true),
    HOME_EXECUTE_FAIL(5,"失败",true),
    HOME_EXECUTE_DATE_OUT(6,"过期",true),
    /**
     * Codes are unique only within a group. 5 and 6 are reused here after the execution states,
     * and 1 appears again below, so a number alone does not pick out one constant.
     */
    HOME_IMAGE_INQUIRY(5,"图文问诊",true),
    HOME_VIDEO_INQUIRY(6,"视频问诊",true),
    HOME_ONLINE_INQUIRY(7,"图文咨询",true),
    HOME_HOSPTAIL_INQUIRY(1,"院内挂号",true),
    HOME_TELEPHONE_CONSULTATION(10,"电话问诊",true),
    HOME_TELEPHONE_CONSULT(11,"电话咨询",true),
    HOME_FAST_CONSULTATION(8,"极速问诊",true),
    HOME_CONSULT_VIDEO(12,"视频咨询",true);
    private int executeStatuse;
    private String executeStatuseDesc;
    private boolean isSelect;

    HomeIHCEnun(int executeStatuse, String executeStatuseDesc, boolean isSelect) {
        this.executeStatuse = executeStatuse;
        this.executeStatuseDesc = executeStatuseDesc;
        this.isSelect = isSelect;
    }

    public int getExecuteStatuse() {
        return executeStatuse;
    }

    public void setExecuteStatuse(int executeStatuse) {
        this.executeStatuse = executeStatuse;
    }

    public String getExecuteStatuseDesc() {
        return executeStatuseDesc;
    }

    public void setExecuteStatuseDesc(String executeStatuseDesc) {
        this.executeStatuseDesc = executeStatuseDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
