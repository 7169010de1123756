/*
 * Plain data holder with an id and a photo; VideoInquiry keeps one as staffInfo.
 */
package cn.elbefen.core.module.home.onlineinquiry;

public class DoctorDetail {

    public String id;
    public String photo;

}
