/*
 * Holds a user, the patient's info and the question text.
 */
package cn.elbefen.core.module.message;

public class Msginfo {
    public String user;
    public PatientInfo patientInfo;
    public String question;
}
