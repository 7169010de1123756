/*
 * Plain holder of one doctor row: each field has a getter and a setter that store and return the
 * value as it is, with no checks or conversion. The strings may be null when never set.
 */
package cn.elbefen.core.module;

/**
 * A doctor that the representative looks after (doctor/searchCommunicateDocList), with the
 * certification status that decides where a tap on the row leads.
 */
public class RepresentDoctor {
    /**
     * doctorId and docAccountId are kept apart, so callers must pick the one their request needs.
     */
    private String doctorId; //医生ID
    private String docAccountId; //医生账号ID
    private String name; //姓名
    private String photo; //头像相对路径
    private String deptName; //科室
    private String skillsTitle1Name; //职称1
    private String skillsTitle2Name; //职称2
    private String infoRemark; //介绍
    private String infoText; //标签
    /**
     * Being an int, status reads 0 when never set, which is none of the codes listed; setStatus
     * also accepts any other int.
     */
    private int status; //-1 待认证 1 待审核 2 已认证 3 已驳回
    private int applyType; //申请类型

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDocAccountId() {
        return docAccountId;
    }

    public void setDocAccountId(String docAccountId) {
        this.docAccountId = docAccountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSkillsTitle1Name() {
        return skillsTitle1Name;
    }

    public void setSkillsTitle1Name(String skillsTitle1Name) {
        this.skillsTitle1Name = skillsTitle1Name;
    }

    public String getSkillsTitle2Name() {
        return skillsTitle2Name;
    }

    public void setSkillsTitle2Name(String skillsTitle2Name) {
        this.skillsTitle2Name = skillsTitle2Name;
    }

    public String getInfoRemark() {
        return infoRemark;
    }

    public void setInfoRemark(String infoRemark) {
        this.infoRemark = infoRemark;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }
}
