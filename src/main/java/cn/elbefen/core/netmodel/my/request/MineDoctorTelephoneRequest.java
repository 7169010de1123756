package cn.elbefen.core.netmodel.my.request;

/**
 * Request body carrying only the logged-in user's id, held as a String.
 */
public class MineDoctorTelephoneRequest {

//    id	int	是		当前登陆者编号

    public String id;
}
