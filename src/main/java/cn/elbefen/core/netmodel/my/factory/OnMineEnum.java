/*
 * Keys for the mine-page requests: each constant pairs a display name with a nameType string equal
 * to its own constant name. OnMineFacory tests a type string for each nameType as a substring to
 * pick which service to build.
 */
package cn.elbefen.core.netmodel.my.factory;

public enum OnMineEnum {

    /**
     * 我的页面账号绑定
     */
    MINE_MEET_ACCOUNT_BIND("我的页面账号绑定", "MINE_MEET_ACCOUNT_BIND"),
    /**
     * 我的页面解除账号绑定
     */
    MINE_MEET_ACCOUNT_UBBIND("我的页面解除账号绑定", "MINE_MEET_ACCOUNT_UBBIND"),
    /**
     * 查询当前是不是上班
     */
    MINE_SEARCH_INQUITY("查询当前是不是上班", "MINE_SEARCH_INQUITY"),
    /**
     * 当前上班问诊类型设置
     */
    MINE_SETTING_INQUITY("当前上班问诊类型设置", "MINE_SETTING_INQUITY"),
    /**
     * 医生通讯录是不是展示
     */
    MINE_TELEPHONE_SHOW("医生通讯录是不是展示", "MINE_TELEPHONE_SHOW"),
    /**
     * 医生通讯录列表
     */
    MINE_TELEPHONE_LIST("医生通讯录列表", "MINE_TELEPHONE_LIST"),
    /**
     * 展示医生哪个通讯录
     */
    MINE_TELEPHONE_SHOW2("展示医生哪个通讯录", "MINE_TELEPHONE_SHOW2");

    /**
     * Both fields have public setters, so changing a constant's nameType at runtime changes the
     * matching in OnMineFacory for every caller.
     */
    private String name;
    private String nameType;

    OnMineEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
