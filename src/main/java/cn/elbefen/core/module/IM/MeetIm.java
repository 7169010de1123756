/*
 * Holds the imAccount and userSig strings together; both start null.
 */
package cn.elbefen.core.module.IM;

public class MeetIm {
    public String imAccount;
    public String userSig;
}
