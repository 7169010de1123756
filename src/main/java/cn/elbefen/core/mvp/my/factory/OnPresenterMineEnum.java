package cn.elbefen.core.mvp.my.factory;

/**
 * Each constant pairs a readable description with the key that the mine presenter factory
 * searches for inside a requested type string.
 */
public enum OnPresenterMineEnum {
    FIRST_REGISTER_STATUS("我的页面查询当前账号的审核状态", "FIRST_REGISTER_STATUS");
    private String name;
    private String nameType;

    OnPresenterMineEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public String getNameType() {
        return nameType;
    }
}
