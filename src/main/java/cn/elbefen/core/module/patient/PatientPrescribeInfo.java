/*
 * Plain holder linking a set of prescriptions to the doctor, organization, patient, provider and
 * visit they belong to. Strings default to empty, ints default to 0, and recipeIds starts as an
 * empty list rather than null.
 */
package cn.elbefen.core.module.patient;

import java.util.ArrayList;
import java.util.List;

public class PatientPrescribeInfo {
    public String doctorId = "";	//开处方医生id
    public String doctorName = "";	//开处方医生名称
    public String orgId = "";	//租户ID
    public String orgName = "";	//医院名称
    public String groupId = "";
    public int rejectedPrescription = 0;
    public String patientId = "";	//用户ID
    public String patientName = "";	//用户名称
    public String providerId = "";	//供应商ID
    public String providerName = "";	//供应商名称
    public String visitNumber = "";
    public String serviceOrderId = "";	//诊疗流水号
    public int visitType = 0;	//挂号类型
    public int insuranceType = 0;

    //处方列表
    public List<String> recipeIds = new ArrayList<>();


}
