/*
 * Serializable holder of two independent on/off flags, each read and written through its own
 * accessor pair; the no-argument constructor leaves both false.
 */
package cn.elbefen.core.netmodel.my.result;

import java.io.Serializable;

public class DoctorBookOpenBean implements Serializable {
    private boolean innerOpenState;//到院预约
    private boolean referralOpenState;//转诊会诊


    public DoctorBookOpenBean() {
    }

    /**
     * Sets both flags at once, inner state first and then referral state.
     */
    public DoctorBookOpenBean(boolean innerOpenState, boolean referralOpenState) {
        this.innerOpenState = innerOpenState;
        this.referralOpenState = referralOpenState;
    }

    public boolean isInnerOpenState() {
        return innerOpenState;
    }

    public void setInnerOpenState(boolean innerOpenState) {
        this.innerOpenState = innerOpenState;
    }

    public boolean isReferralOpenState() {
        return referralOpenState;
    }

    public void setReferralOpenState(boolean referralOpenState) {
        this.referralOpenState = referralOpenState;
    }
}
