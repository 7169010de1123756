package cn.elbefen.core.netmodel.my.request;

/**
 * Same id as MineDoctorTelephoneRequest, with orgId and code sent alongside it.
 */
public class MineDoctorTelephoneRequest2 {

//    id	int	是		当前登陆者编号

    public String id;
    public String orgId;

    public String code;
}
