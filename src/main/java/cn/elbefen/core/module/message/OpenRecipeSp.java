/*
 * Holds a visit group and a patient name.
 */
package cn.elbefen.core.module.message;

public class OpenRecipeSp {

    public String visitGroup;
    public String patientName;
}
