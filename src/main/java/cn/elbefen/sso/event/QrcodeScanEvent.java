/*
 * Event value carrying a cancel flag plus optional scanResult and checkResult strings, filled in
 * by one of three constructors.
 */
package cn.elbefen.sso.event;

public class QrcodeScanEvent {

    public boolean isCancel;
    public String scanResult;
    public String checkResult;

    /**
     * Fields that a constructor does not set stay null.
     */
    public QrcodeScanEvent(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public QrcodeScanEvent(boolean isCancel, String scanResult) {
        this.isCancel = isCancel;
        this.scanResult = scanResult;
    }

    /**
     * checkResult comes before scanResult here, and both are strings, so swapping them at a call
     * site still compiles.
     */
    public QrcodeScanEvent(boolean isCancel, String checkResult, String scanResult) {
        this.isCancel = isCancel;
        this.checkResult = checkResult;
        this.scanResult = scanResult;
    }
}
