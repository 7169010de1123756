/*
 * Lists the request kinds the search factory can build; each constant pairs a Chinese description
 * with a key string equal to its own name.
 */
package cn.elbefen.core.netmodel.search.factory;

public enum OnSearchEnum {

    /**
     * name:函数注释;
     * nameType：请求标识
     */
    SEARCCH_HOME_VIEEO_IMAGE_PATIENT("首页查询图文问诊视频问诊在线咨询的列表", "SEARCCH_HOME_VIEEO_IMAGE_PATIENT"),
    SEARCCH_MEMBER_IHC("患者健康管理里面查询患者信息", "SEARCCH_MEMBER_IHC"),
    REPRESENT_DOC_COUNT_NET("查询医生沟通人员邀请各状态医生数量", "REPRESENT_DOC_COUNT_NET"),
    REPRESENT_DOCTOR_NET("查询医生沟通人员下级医生列表", "REPRESENT_DOCTOR_NET");


    private String name;
    private String nameType;

    OnSearchEnum(String name, String nameType) {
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

    /**
     * Enum constants are shared across the process, so changing a key here changes what the
     * factory matches for every later lookup.
     */
    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
