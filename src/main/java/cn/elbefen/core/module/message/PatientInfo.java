/*
 * Patient profile with sound and description entries, age and its display text, name, sex, id
 * number, birthday, mobile and a temporary flag.
 */
package cn.elbefen.core.module.message;

public class PatientInfo {

    public String Sound;
    public String Desc;
    public int age;
    public String name;
    public int sex;
    public String idNo;
    public boolean temporary;
    public String birthday;
    public String mobile;
    public String ageShowText;
}
