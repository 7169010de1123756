/*
 * Pairs each inquiry mode with a display label and an integer type code read through getNameType;
 * the search layout passes ORDER_MANANGE's -10 to its adapter. Because the setters change the
 * constant itself, any change is seen by all users of that constant.
 */
package cn.elbefen.core.view.home.inquiry;

public enum OnChatModel
{
    VIDEOINQUIRY("视频问诊", 6),
    IMAGEINQUIRY("图文问诊", 5),
    ALLINQUIRY("首页待接诊",-1),
    QUICKINQUIRY("极速问诊",8),//要跳转电子病历
    ONLINEINQUIRY("在线问诊",-9),
    ORDER_MANANGE("督导订单管理",-10),
    ORDER_MANANGE_TIMEOUT("督导订单管理超时未接诊",-11),
    CONSULT_VIDEO("视频咨询", 12),
    ONLINECONSULINQUIRY("图文咨询",7);
    private String name;

    private int nameType;

    OnChatModel(String name, int nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameType() {
        return nameType;
    }

    public void setNameType(int nameType) {
        this.nameType = nameType;
    }
}
