/*
 * Holds a single integer reject flag that starts at zero.
 */
package cn.elbefen.core.module.mine;

public class CloseSessionDate {
    public int reject = 0;
}
