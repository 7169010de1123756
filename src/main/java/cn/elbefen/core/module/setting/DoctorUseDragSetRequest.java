/*
 * Request body for the medication-use reminder switch; unlike the sibling requests it keeps the
 * value private and as an int, 0 meaning off, read and changed through a getter and setter.
 */
package cn.elbefen.core.module.setting;

public class DoctorUseDragSetRequest {
    private int isRationalMedication;//药品使用提醒 0-否

    public DoctorUseDragSetRequest(int isRationalMedication) {
        this.isRationalMedication = isRationalMedication;
    }

    public int getIsRationalMedication() {
        return isRationalMedication;
    }

    public void setIsRationalMedication(int isRationalMedication) {
        this.isRationalMedication = isRationalMedication;
    }
}
