/*
 * Carries fixed default filter values and paging numbers in public, mutable fields.
 */
package cn.elbefen.core.net.Home;

public class HosptailRecipeRequest {
    public int[] auditStatus = {0,3};
    public int[] visitTypes = {5};
    public int type = 1;
    public int[] dispensingWay = {1,2};
    public int pagesize = 1;
    public int offset = 10;
}
