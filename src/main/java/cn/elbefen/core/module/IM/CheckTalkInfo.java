/*
 * Holds a single flag, reject, which starts false until set.
 */
package cn.elbefen.core.module.IM;

public class CheckTalkInfo {
    public boolean reject = false;
}
