/*
 * Holds one team plan: order and team ids, the patient, patient IM and purchaser details, doctor
 * photos, and two MemberInfo lists. The constructor creates all three lists empty so code can add
 * to them at once, while the nested Patient, PatientIm and Purchaser objects start null. The
 * nested types are inner classes, so each instance belongs to an enclosing TeamPlan.
 */
package cn.elbefen.core.module.IM;

import java.util.ArrayList;
import java.util.List;

public class TeamPlan {
    public String orderId;
    public String id;
    /**
     * Patient, PatientIm and Purchaser are non-static inner classes, so code outside this class
     * creates them as plan.new Patient(), which needs an existing TeamPlan.
     */
    public Patient patient;
    public PatientIm patientIm;
    public Purchaser purchaser;
    public List<String> doctorPhotos;
    public String teamId;
    /**
     * Holds MemberInfo entries, as patientList does; both start empty, not null.
     */
    public List<MemberInfo> memberInfoList;
    public List<MemberInfo> patientList;
    public String name;
    public String groupName;

    public TeamPlan() {
        this.doctorPhotos = new ArrayList<String>();
        this.memberInfoList = new ArrayList<MemberInfo>();
        this.patientList = new ArrayList<MemberInfo>();
    }

    /**
     * isLeader, isOutsideDoctor and doctorId are private with accessors, unlike the public fields
     * above; the int flags default to 0 until set.
     */
    private int isLeader;

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    private int isOutsideDoctor;

    public int getIsOutsideDoctor() {
        return isOutsideDoctor;
    }

    public void setIsOutsideDoctor(int isOutsideDoctor) {
        this.isOutsideDoctor = isOutsideDoctor;
    }

    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }


    /**
     * Patient lacks the visitNumber field that Purchaser and PatientIm carry.
     */
    public class Patient {
        public String patientName;
        public String sex;
        public String age;
        public String birthday;
        public String patientPhoto;
        public String patientId;
    }

    public class Purchaser {
        public String patientName;
        public String sex;
        public String age;
        public String birthday;
        public String patientPhoto;
        public String patientId;
        public String visitNumber;
    }

    /**
     * Has the same fields as Purchaser but is a distinct type, so the two cannot be assigned to
     * each other.
     */
    public class PatientIm {
        public String patientName;
        public String sex;
        public String age;
        public String birthday;
        public String patientPhoto;
        public String patientId;
        public String visitNumber;
    }

    /**
     * Member record with private fields behind getters and setters; its int flags isPatientIm,
     * isOutsideDoctor and isLeader default to 0, and its strings default to null.
     */
    public class MemberInfo {
        private String age;
        private String sex;
        private String nickName;
        private int isPatientIm;
        private int isOutsideDoctor;
        private String memberId;
        private String skillsTitle2Name;
        private String memberName;
        private String profilePhoto;
        private String thcDoctorId;
        private String imAccountId;
        private String patientId;
        /**
         * Belongs to this member and is separate from the plan-level isLeader declared in TeamPlan
         * itself.
         */
        private int isLeader;


        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getIsPatientIm() {
            return isPatientIm;
        }

        public void setIsPatientIm(int isPatientIm) {
            this.isPatientIm = isPatientIm;
        }

        public int getIsOutsideDoctor() {
            return isOutsideDoctor;
        }

        public void setIsOutsideDoctor(int isOutsideDoctor) {
            this.isOutsideDoctor = isOutsideDoctor;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getSkillsTitle2Name() {
            return skillsTitle2Name;
        }

        public void setSkillsTitle2Name(String skillsTitle2Name) {
            this.skillsTitle2Name = skillsTitle2Name;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public String getThcDoctorId() {
            return thcDoctorId;
        }

        public void setThcDoctorId(String thcDoctorId) {
            this.thcDoctorId = thcDoctorId;
        }

        public String getImAccountId() {
            return imAccountId;
        }

        public void setImAccountId(String imAccountId) {
            this.imAccountId = imAccountId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }
    }


}
