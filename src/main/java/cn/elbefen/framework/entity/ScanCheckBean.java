/*
 * Serializable bean holding an operation string and a toast string, read and written only through
 * plain getters and setters.
 */
package cn.elbefen.framework.entity;

import java.io.Serializable;

public class ScanCheckBean implements Serializable {
    private String opration;

    private String toast;

    public String getOpration() {
        return opration;
    }

    public void setOpration(String opration) {
        this.opration = opration;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
