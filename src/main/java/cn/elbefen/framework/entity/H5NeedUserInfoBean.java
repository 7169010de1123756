/*
 * Holds the logged-in user's details for a web page. The fields have setters only, so the object
 * is filled field by field and its values leave only through serialization by field name.
 */
package cn.elbefen.framework.entity;

/**
 * getUserInfo 交给 H5 页面的用户信息（按字段名序列化为 json）
 */
public class H5NeedUserInfoBean {
    /**
     * The field names are the keys the page sees, so renaming a field changes what the page
     * receives even though no code here reads the field.
     */
    private String displayName;
    private String doctorId;
    private String loginTime;
    private String clinicId;
    private String clinicName;
    private String token;
    private String tenantId;
    private String templateId;
    private String baseUrl;
    private String docAccountId;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDocAccountId(String docAccountId) {
        this.docAccountId = docAccountId;
    }
}
