/*
 * Paging request whose audit-status filter defaults to the single value 0.
 */
package cn.elbefen.core.net.Request;

public class WaitCheckPrecipeRequest {
    public int[] auditStatusList = { 0 };
    public int offset;
    public int pagesize;
}
