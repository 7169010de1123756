/*
 * Carries a single name string as a doctor search request body.
 */
package cn.elbefen.core.netmodel.my.request;

public class MineSearchDoctorRequest {

    public String name;
}
