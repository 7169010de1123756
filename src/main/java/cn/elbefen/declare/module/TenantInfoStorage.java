/*
 * Plain holder of tenant display fields. Each starts as an empty string, so none is null until
 * assigned.
 */
package cn.elbefen.declare.module;

/**
 * 保存一些用于显示在首页的机构信息
 */
public class TenantInfoStorage {
    public String groupDomainName = "";
    public String fullGroupDomainName = "";
    public String groupName = "";
    public String medicalInstitutionCode = "";
    public String tenantId = "";
}
