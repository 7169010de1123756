/*
 * Serializable holder for three strings, imId, imSig and liveSig, each with a getter and setter.
 * There are no checks or defaults, so unset fields stay null.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;

public class UserSigBean implements Serializable {

    private String imId;
    private String imSig;
    private String liveSig;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImSig() {
        return imSig;
    }

    public void setImSig(String imSig) {
        this.imSig = imSig;
    }

    public String getLiveSig() {
        return liveSig;
    }

    public void setLiveSig(String liveSig) {
        this.liveSig = liveSig;
    }
}
