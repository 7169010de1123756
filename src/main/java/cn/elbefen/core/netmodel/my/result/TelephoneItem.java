/*
 * Plain string holder for one contact entry: a name, subject and title names, a mobile number, a
 * face image URL and two letter fields, each with a getter and setter and no checks, so every
 * field stays null until set.
 */
package cn.elbefen.core.netmodel.my.result;

public class TelephoneItem {
    private String name;
    private String ihStaffSubjectName;
    private String skillsTitle2Name;
    private String mobileIh;
    private String faceUrl;
    /**
     * Neither letter field is derived here from the name or from the other; both hold whatever the
     * caller or deserializer stores.
     */
    private String letter;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIhStaffSubjectName() {
        return ihStaffSubjectName;
    }

    public void setIhStaffSubjectName(String ihStaffSubjectName) {
        this.ihStaffSubjectName = ihStaffSubjectName;
    }

    public String getSkillsTitle2Name() {
        return skillsTitle2Name;
    }

    public void setSkillsTitle2Name(String skillsTitle2Name) {
        this.skillsTitle2Name = skillsTitle2Name;
    }

    public String getMobileIh() {
        return mobileIh;
    }

    public void setMobileIh(String mobileIh) {
        this.mobileIh = mobileIh;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
