/*
 * Serializable holder for a total count plus a list of RepresentStatusCount rows, each carrying
 * profile text, a status code with its text forms, and several integer tallies. Both classes only
 * store and return values through plain getters and setters, with no checks or derived values. The
 * list is stored and returned as the same reference, so mutating the returned list changes this
 * object. Neither class declares a serialVersionUID, so Java derives one from the class shape and
 * adding or removing a field changes it.
 */
package cn.elbefen.core.module;

import java.io.Serializable;
import java.util.List;

public class RepresentDocStatus implements Serializable{
     /**
      * Independent of resultList's size; nothing keeps the two in step, so a total of 40 with a
      * list of 10 rows is a valid state.
      */
     private int totalCount;
     /**
      * Null until setResultList is called, and getResultList returns it as is, including null.
      */
     private List<RepresentStatusCount> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<RepresentStatusCount> getResultList() {
        return resultList;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes to that list show
     * through this object.
     */
    public void setResultList(List<RepresentStatusCount> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static, so rows hold no reference to an enclosing RepresentDocStatus and can be built and
     * serialized on their own. Every String field starts null and every int at 0 until set.
     */
    public static class RepresentStatusCount implements Serializable{
        /**
         * Integer code kept beside the text fields statusName and statusValue; the setters do not
         * keep the three consistent.
         */
        private int status;
        private String statusName;
        private String id;
        private String name;
        private String typeName;
        private String mobile;
        private String photo;
        /**
         * Times and dates here are plain strings stored without parsing, so their format is
         * whatever the setter receives.
         */
        private String invitationTime;
        private String applyTime;
        private String orgName;
        private String deptName;
        private String statusValue;
        private String sexValue;
        private String sex;
        private String territory;
        private String skillsTitle1Name;
        private String skillsTitle2Name;
        private String docAccountId;
        private String doctorId;
        private String registerTime;
        //数字
        private int totalNum;
        /**
         * Each tally defaults to 0 and is set on its own; nothing checks that the others add up to
         * totalNum.
         */
        private int authenticationNum;
        private int notExamineNum;
        private int notAuthenticationNum;
        private int rejectNum;

        /**
         * The getter and setter pairs below pass values in and out without validation, and a null
         * string is stored as given.
         */
        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getAuthenticationNum() {
            return authenticationNum;
        }

        public void setAuthenticationNum(int authenticationNum) {
            this.authenticationNum = authenticationNum;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDocAccountId() {
            return docAccountId;
        }

        public void setDocAccountId(String docAccountId) {
            this.docAccountId = docAccountId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvitationTime() {
            return invitationTime;
        }

        public void setInvitationTime(String invitationTime) {
            this.invitationTime = invitationTime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNotAuthenticationNum() {
            return notAuthenticationNum;
        }

        public void setNotAuthenticationNum(int notAuthenticationNum) {
            this.notAuthenticationNum = notAuthenticationNum;
        }

        public int getNotExamineNum() {
            return notExamineNum;
        }

        public void setNotExamineNum(int notExamineNum) {
            this.notExamineNum = notExamineNum;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public int getRejectNum() {
            return rejectNum;
        }

        public void setRejectNum(int rejectNum) {
            this.rejectNum = rejectNum;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexValue() {
            return sexValue;
        }

        public void setSexValue(String sexValue) {
            this.sexValue = sexValue;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public String getTerritory() {
            return territory;
        }

        public void setTerritory(String territory) {
            this.territory = territory;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
