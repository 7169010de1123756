/*
 * Bean for one team member, holding an IM account id and name, a member id, a leader flag,
 * skillName2 and an isPatient flag that starts false. Each field is private and reached through a
 * plain getter and setter, and addTeamRequest keeps a list of these beans.
 */
package cn.elbefen.core.netmodel.message.request;

public class aCCountTeam {

    private String imAccountId;
    private String imAccountName;
    private String memberId;
    /**
     * isLeader is an int rather than a boolean and stays 0 until set; the shown code gives its
     * values no meaning.
     */
    private int isLeader;
    private String skillName2;

    private boolean isPatient = false;

    /**
     * The accessor pair is isPatient/setPatient, so JavaBeans-style tools see a boolean property
     * named patient.
     */
    public boolean isPatient() {
        return isPatient;
    }

    public void setPatient(boolean patient) {
        isPatient = patient;
    }

    public String getSkillName2() {
        return skillName2;
    }

    public void setSkillName2(String skillName2) {
        this.skillName2 = skillName2;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getImAccountId() {
        return imAccountId;
    }

    public void setImAccountId(String imAccountId) {
        this.imAccountId = imAccountId;
    }

    public String getImAccountName() {
        return imAccountName;
    }

    public void setImAccountName(String imAccountName) {
        this.imAccountName = imAccountName;
    }
}
