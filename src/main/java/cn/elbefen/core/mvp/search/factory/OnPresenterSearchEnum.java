/*
 * Keys for choosing a search presenter. Each constant pairs a description with a nameType equal to
 * its own name, and OnPresenterSearchFacory matches request strings against nameType by substring.
 */
package cn.elbefen.core.mvp.search.factory;

public enum OnPresenterSearchEnum {

    SEARCH_COMMON("查询公共患者","SEARCH_COMMON"),
    SEARCCH_HOME_VIEEO_IMAGE_PATIENT("首页查询图文问诊视频问诊在线咨询的列表","SEARCCH_HOME_VIEEO_IMAGE_PATIENT"),
    REPRESENT_DOC_COUNT_P("查询医生沟通人员邀请各状态医生数量","REPRESENT_DOC_COUNT_P"),
    REPRESENT_DOCTOR_P("查询医生沟通人员下级医生列表","REPRESENT_DOCTOR_P");


    private String name;
    private String nameType;

    OnPresenterSearchEnum(String name, String nameType) {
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
     * Enum constants are shared, so changing nameType here changes factory matching for the whole
     * process.
     */
    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
