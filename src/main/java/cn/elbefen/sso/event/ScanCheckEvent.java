/*
 * Event value with an isCloseAct flag and a toast string, both set in the constructor and public
 * afterwards.
 */
package cn.elbefen.sso.event;

public class ScanCheckEvent {

    public boolean isCloseAct;
    public String toast;

    public ScanCheckEvent(boolean isCloseAct, String toast) {
        this.isCloseAct = isCloseAct;
        this.toast = toast;
    }
}
