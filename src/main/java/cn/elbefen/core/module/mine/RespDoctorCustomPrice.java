package cn.elbefen.core.module.mine;

/**
 * The doctor's service package for one price type (cms/v1.1/getServiceItem): the current price,
 * the highest price the doctor may set, and what the doctor may change.
 */
public class RespDoctorCustomPrice {
    private double price;            //当前价格（元）
    private double customPriceMax;   //医生可定的最高价格
    private int allowCustom;         //1 显示不可点击  2 隐藏
    private int allowCustomPatient;  //1 允许给患者定价
    private String orgId;            //医院ID
    private String departmentCode;   //科室编码

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCustomPriceMax() {
        return customPriceMax;
    }

    public void setCustomPriceMax(double customPriceMax) {
        this.customPriceMax = customPriceMax;
    }

    public int getAllowCustom() {
        return allowCustom;
    }

    public void setAllowCustom(int allowCustom) {
        this.allowCustom = allowCustom;
    }

    public int getAllowCustomPatient() {
        return allowCustomPatient;
    }

    public void setAllowCustomPatient(int allowCustomPatient) {
        this.allowCustomPatient = allowCustomPatient;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }
}
