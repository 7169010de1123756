/*
 * Wraps a single int, timevalue, which defaults to 0.
 */
package cn.elbefen.core.module.IM;

public class Timevalue {
    public int timevalue;
}
